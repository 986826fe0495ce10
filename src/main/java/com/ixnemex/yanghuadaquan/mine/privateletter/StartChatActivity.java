/*
 * Lets the user pick a friend to start a private chat with. initWeight builds the list and an
 * adapter with check boxes hidden, then loadFriends asks the server for friends grouped by initial
 * letter, flattens the groups into one list and attaches the adapter, section headers and a letter
 * index bar that scrolls to a group. Tapping a friend calls checkChat: on status 1 the activity
 * finds or creates a single JMessage conversation and opens ChatActivity with the friend's id and
 * name, and on status 0 it shows the server's message. Both requests do nothing on error.
 */
package com.ixnemex.yanghuadaquan.mine.privateletter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;

import com.google.gson.Gson;
import com.hc.base.util.ToastUtil;
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.entity.ResultEntity;
import com.ixnemex.yanghuadaquan.jmessage.Event;
import com.ixnemex.yanghuadaquan.jmessage.EventType;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.entity.FriendsEntity;
import com.ixnemex.yanghuadaquan.utils.DisplayUtil;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.wedgit.IndexLayout;
import com.ixnemex.yanghuadaquan.wedgit.SectionDecoration;

import io.reactivex.observers.DisposableObserver;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StartChatActivity extends MBaseAty implements FriendsAdapter.OnItemClickListener {

    @BindView(R.id.iv_start_chat_back)
    ImageView ivStartChatBack;
    @BindView(R.id.ll_start_chat_search)
    LinearLayout llStartChatSearch;
    @BindView(R.id.rlv_start_chat_list)
    RecyclerView rlvStartChatList;
    @BindView(R.id.il_start_chat_index)
    IndexLayout ilStartChatIndex;
    /**
     * Holds this instance so the anonymous observers and the index listener can reach the
     * activity; set in onCreate.
     */
    private StartChatActivity activity;
    /**
     * The same list object is shared with the adapter and the section decoration, so clearing and
     * refilling it in place keeps all three in step.
     */
    private List<FriendsEntity.DataBean.ItemsBean> friends;
    private FriendsAdapter adapter;
    private LinearLayoutManager layoutManager;

    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        friends = new ArrayList<>();
        layoutManager = new LinearLayoutManager(this);
        rlvStartChatList.setLayoutManager(layoutManager);
        adapter = new FriendsAdapter(this, friends);
        // Mode 1 hides the check boxes, so rows here only respond to taps.
        adapter.setMode(1);
        adapter.setOnItemClickListener(this);
        loadFriends();
    }

    private void loadFriends() {
        Map<String, String> requestBean = new HashMap<>();
        // The request body is the current user's uid serialised to JSON, and the same JSON also
        // goes to Global.getHeaders.
        requestBean.put("uid", UserSessionManager.getUserInfo().getUid());
        Gson gson = new Gson();
        String json = gson.toJson(requestBean);
        mainApiService.subscribeAndTrack(new DisposableObserver<FriendsEntity>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(FriendsEntity entity) {
                List<FriendsEntity.DataBean> data = entity.getData();
                // An empty or missing response leaves the list and screen as they were.
                if (data != null && data.size() > 0) {
                    if (friends != null) {
                        friends.clear();
                        // Group keys are collected once each, in the order the groups arrive, to
                        // feed the index bar.
                        List<String> indexList = new ArrayList<>();
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i) != null) {
                                List<FriendsEntity.DataBean.ItemsBean> list = data.get(i).getItems();
                                if (!indexList.contains(data.get(i).getFpy())) {
                                    indexList.add(data.get(i).getFpy());
                                }
                                // Groups are appended in server order, e.g. groups A [x, y] and B
                                // [z] give friends [x, y, z] and index list [A, B].
                                activity.friends.addAll(list);
                            }
                        }
                        adapter.updateFriends(activity.friends);
                        layoutManager.scrollToPositionWithOffset(0, 0);
                        SectionDecoration decoration = new SectionDecoration() {
                            @Override
                            public String getGroupName(int pos) {
                                // Gives the decoration the group key of the row at pos, read from
                                // the shared list.
                                return friends.get(pos).getFpy();
                            }
                        };
                        decoration.setGroupHeight(DisplayUtil.dp2px(30f));
                        decoration.setGroupBackground(getResources().getColor(R.color.colorF8));
                        decoration.setTextSize(DisplayUtil.dp2px(16f));
                        decoration.setTextColor(getResources().getColor(R.color.color6));
                        rlvStartChatList.addItemDecoration(decoration);
                        // The adapter is attached only after the first successful load, so the
                        // list stays empty until then.
                        rlvStartChatList.setAdapter(adapter);
                        ilStartChatIndex.setIndexBarHeightRatio(0.9f);
                        ilStartChatIndex.getIndexBar().setIndexsList(indexList);
                        // Picking a letter on the index bar scrolls the list to the first friend
                        // in that group.
                        ilStartChatIndex.getIndexBar().setIndexChangeListener(index -> scrollToLetter(index));
                    }
                }
            }

            /**
             * 滚动到指定位置
             */
            private void scrollToLetter(String index) {
                // Linear search for the first friend whose key equals the letter; offset 0 puts
                // that row at the top, and a letter with no match leaves the list where it is.
                for (int i = 0; i < friends.size(); i++) {
                    if (index.equals(friends.get(i).getFpy())) {
                        layoutManager.scrollToPositionWithOffset(i, 0);
                        break;
                    }
                }
            }

        }, mainApiService.getService().getFriendIndex(Global.getHeaders(json), json));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout, view binding and the activity field are set before super.onCreate, so they are
        // already in place if the base class's onCreate runs setup that uses them.
        setContentView(R.layout.activity_start_chat);
        ButterKnife.bind(this);
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onItemClick(View view, int position) {
        startChat(position);
    }

    /**
     * 创建聊天会话
     */
    private void startChat(final int position) {
        // The friend is read by the tapped position before the request, so the callback works with
        // this item even if the list is reloaded in the meantime.
        final FriendsEntity.DataBean.ItemsBean item = friends.get(position);
        Map<String, String> requestBean = new HashMap<>();
        requestBean.put("uid", UserSessionManager.getUid());
        requestBean.put("fid", item.getUid());
        Gson gson = new Gson();
        String json = gson.toJson(requestBean);
        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(ResultEntity entity) {
                if (entity.getStatus() == 1) {
                    // An existing single conversation with this friend is reused; a new one is
                    // created only when none exists, and only then is a createConversation event
                    // posted on the default EventBus.
                    Conversation conversation = JMessageClient.getSingleConversation(item.getUid(), "JMESSAGE_APP_KEY_PLACEHOLDER");
                    if (conversation == null) {
                        conversation = Conversation.createSingleConversation(item.getUid(), "JMESSAGE_APP_KEY_PLACEHOLDER");
                        EventBus.getDefault().post(new Event.Builder()
                                .setType(EventType.createConversation)
                                .setConversation(conversation)
                                .build());

                    }
                    Intent intent = new Intent();
                    // If a ChatActivity is already in the task, the activities above it are closed
                    // and that instance is reached instead of stacking another one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("targetId", item.getUid());
                    intent.putExtra("targetAppKey", "JMESSAGE_APP_KEY_PLACEHOLDER");
                    intent.putExtra("conv_title", item.getUsername());
                    intent.setClass(activity, ChatActivity.class);
                    startActivity(intent);
                } else if (0 == entity.getStatus()) {
                    ToastUtil.showToast(activity, entity.getMsg());
                }
            }

        }, mainApiService.getService().checkChat(Global.getHeaders(json), json));
    }

    @OnClick({R.id.iv_start_chat_back, R.id.ll_start_chat_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_start_chat_back:
                finish();
                break;
            case R.id.ll_start_chat_search:
                startActivity(new Intent(activity, SearchChatActivity.class));
                break;
            default:
                break;
        }
    }
}
