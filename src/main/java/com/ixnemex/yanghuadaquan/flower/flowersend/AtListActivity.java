/*
 * Shows the signed-in user's friends in a list grouped under section headers with a side index
 * bar, lets the user tick friends to mention, and hands the ticks back to the caller. initWeight
 * wires the adapter and runs loadFriends, which runs again after every edit of the search text.
 * Each response refills the shared friends list, re-applies ticks from atSelections, and replaces
 * the section decoration and index entries. onItemClick and onCheck keep atSelections in step with
 * each row's check flag, and the confirm button returns atSelections as the "data" string list
 * with RESULT_OK.
 */
package com.ixnemex.yanghuadaquan.flower.flowersend;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.entity.FriendsEntity;
import com.ixnemex.yanghuadaquan.mine.privateletter.FriendsAdapter;
import com.ixnemex.yanghuadaquan.utils.DisplayUtil;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.wedgit.IndexLayout;
import com.ixnemex.yanghuadaquan.wedgit.SectionDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.observers.DisposableObserver;

/**
 * 艾特列表
 */

public class AtListActivity extends MBaseAty implements FriendsAdapter.OnItemClickListener, FriendsAdapter.OnCheckListener {
    @BindView(R.id.iv_at_cancle)
    ImageView ivAtCancle;
    @BindView(R.id.rlv_at_list)
    RecyclerView rlvAtList;
    @BindView(R.id.il_at_index)
    IndexLayout ilAtIndex;
    @BindView(R.id.tv_at_ok)
    TextView tvAtOk;
    @BindView(R.id.et_at_search)
    TextView etAtSearch;
    /**
     * Same object as this, used inside the anonymous observer to reach friends.
     */
    private AtListActivity activity;
    private LinearLayoutManager layoutManager;
    private FriendsAdapter adapter;
    /**
     * Single list instance shared with the adapter and read by the section decoration, so it is
     * cleared and refilled in place rather than replaced.
     */
    private List<FriendsEntity.DataBean.ItemsBean> friends;
    /**
     * Search text sent with every load; it starts empty and is overwritten from the search field
     * after each edit.
     */
    private String keyword = "";
    /**
     * Kept so the next load can remove it before adding a fresh one.
     */
    private SectionDecoration indexDecoration;
    private ArrayList<String> atSelections = new ArrayList<>();//已选择@的数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout is set and views are bound before super.onCreate, so the bound fields are already
        // filled if the base class uses them during its own onCreate.
        setContentView(R.layout.activity_at_list);
        ButterKnife.bind(this);
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.iv_at_cancle, R.id.tv_at_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Cancel closes without calling setResult, so the caller gets RESULT_CANCELED and no
            // data.
            case R.id.iv_at_cancle:
                finish();
                break;
            case R.id.tv_at_ok:
                // Returns every selection made on this screen, including friends whose rows the
                // current search filter hides.
                Intent intent = new Intent();
                intent.putStringArrayListExtra("data", atSelections);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        // The adapter receives this exact list, so the clear and addAll calls in loadFriends
        // change what it holds.
        friends = new ArrayList<>();
        layoutManager = new LinearLayoutManager(this);
        rlvAtList.setLayoutManager(layoutManager);
        adapter = new FriendsAdapter(this, friends);
        adapter.setMode(0);
        adapter.setOnCheckListener(this);
        adapter.setOnItemClickListener(this);
        // The first load uses the empty keyword.
        loadFriends();
        etAtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit sends a new request carrying the whole current text; nothing delays
                // requests between keystrokes.
                keyword = etAtSearch.getText().toString();
                loadFriends();
            }
        });
    }

    /**
     * 加载好友列表
     */
    private void loadFriends() {
        // The same JSON string is passed both to Global.getHeaders and as the request body.
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUserInfo().getUid());
        map.put("type", "1");
        map.put("keyword", keyword);
        String s = new Gson().toJson(map);
        mainApiService.subscribeAndTrack(new DisposableObserver<FriendsEntity>() {
            @Override
            public void onNext(FriendsEntity friendsEntity) {
                List<FriendsEntity.DataBean> data = friendsEntity.getData();
                // The old list is cleared on every response, so an empty result shows no rows.
                if (friends != null) {
                    friends.clear();
                }
                // Section keys in first-seen order without repeats; e.g. groups with fpy A, B, A
                // give index entries [A, B], while all three groups' items are appended to friends
                // in that order.
                List<String> fpys = new ArrayList<>();
                for (int i = 0; data != null && i < data.size(); i++) {
                    if (data.get(i) != null) {
                        List<FriendsEntity.DataBean.ItemsBean> items = data.get(i).getItems();
                        if (!fpys.contains(data.get(i).getFpy())) {
                            fpys.add(data.get(i).getFpy());
                        }
                        activity.friends.addAll(items);
                    }
                }
                // Rows from a new load start checked only when atSelections already holds them,
                // and atSelections keeps what was chosen before.
                for (int i = 0; i < friends.size(); i++) {
                    friends.get(i).setCheck(atSelections.contains(friends.get(i).getUid() + "," + "@" + friends.get(i).getUsername() + " "));
                }
                adapter.updateFriends(activity.friends);
                // Jumps back to the first row, since positions from the previous result no longer
                // apply.
                layoutManager.scrollToPositionWithOffset(0, 0);
                // Removes the previous decoration so headers from the old result are not drawn
                // over the new ones.
                if (indexDecoration != null) {
                    rlvAtList.removeItemDecoration(indexDecoration);
                }
                indexDecoration = new SectionDecoration() {
                    @Override
                    public String getSectionTag(int position) {
                        // Reads the shared list at draw time, so headers follow whatever rows the
                        // adapter currently holds.
                        return friends.get(position).getFpy();
                    }
                };
                indexDecoration.setSectionHeight(DisplayUtil.dp2px(30.0F));
                indexDecoration.setSectionBackgroundColor(getResources().getColor(R.color.c_FGFGFG));
                indexDecoration.setTextSize(DisplayUtil.dp2px(16.0F));
                indexDecoration.setTextColor(getResources().getColor(R.color.c_333333));
                rlvAtList.addItemDecoration(indexDecoration);
                // The adapter is set again after every response.
                rlvAtList.setAdapter(adapter);
                ilAtIndex.setIndexBarHeightRatio(0.9F);
                ilAtIndex.getIndexBar().setIndexsList(fpys);
                // Tapping an index letter scrolls to the first row of that section.
                ilAtIndex.getIndexBar().setIndexChangeListener(selection -> scrollToSection(selection));
            }

            // A failed request changes nothing, so the previous list and index stay on screen.
            @Override
            public void onError(Throwable t) {
            }

            @Override
            public void onComplete() {
            }
        }, mainApiService.getService().getFriendIndex(Global.getHeaders(s), s));
    }

    @Override
    public void onItemClick(View view, int position) {
        // Toggles the row: an unchecked row adds its key, and a checked one removes it.
        boolean check = friends.get(position).isCheck();
        if (!check) {
            atSelections.add(friends.get(position).getUid() + "," + "@" + friends.get(position).getUsername() + " ");
        } else {
            // Walks backwards so that removing an entry does not shift the ones still to be
            // compared, and every copy of the key is removed.
            for (int i = atSelections.size() - 1; i >= 0; i--) {
                if (atSelections.get(i).equals(friends.get(position).getUid() + "," + "@" + friends.get(position).getUsername() + " ")) {
                    atSelections.remove(i);
                }
            }
        }
        friends.get(position).setCheck(!check);
        // Requests a rebind of that row alone, with the same payload onCheck passes.
        adapter.notifyItemChanged(position, "111");
    }


    /**
     * 滑动到指定位置
     */
    private void scrollToSection(String section) {
        // Scans from the top and stops at the first row whose fpy equals the section; if none
        // matches, the list does not move.
        for (int i = 0; i < friends.size(); i++) {
            if (section.equals(friends.get(i).getFpy())) {
                layoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }

    @Override
    public void onCheck(int position, boolean isCheck) {
        // Unlike onItemClick, the new state comes from the adapter; adding does not look for an
        // existing copy, while the removal branch deletes every copy.
        if (isCheck) {
            atSelections.add(friends.get(position).getUid() + "," + "@" + friends.get(position).getUsername() + " ");
        } else {
            for (int i = atSelections.size() - 1; i >= 0; i--) {
                if (atSelections.get(i).equals(friends.get(position).getUid() + "," + "@" + friends.get(position).getUsername() + " ")) {
                    atSelections.remove(i);
                }
            }
        }
        friends.get(position).setCheck(isCheck);
        adapter.notifyItemChanged(position, "111");
    }
}
