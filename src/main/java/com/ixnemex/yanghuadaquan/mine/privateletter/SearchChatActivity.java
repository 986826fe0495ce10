/*
 * Lets the user search their contacts by keyword and open a chat with a chosen result. Pressing
 * search or enter in the edit text sends the user's uid and the trimmed keyword to the friend
 * index endpoint. The reply's nested item lists are flattened into items and handed to the list
 * adapter, and either the list or a no-result message is shown. The keyword is kept in a field so
 * each row can colour the matching part of the name. Tapping a row opens ChatActivity for that
 * person, and the keyboard is shown on resume and hidden on pause or when the outer layouts are
 * touched.
 */
package com.ixnemex.yanghuadaquan.mine.privateletter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.entity.FriendsEntity;
import com.ixnemex.yanghuadaquan.utils.CharacterParser;
import com.ixnemex.yanghuadaquan.utils.FixInputMethodManagerLeak;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;
import com.ixnemex.yanghuadaquan.utils.Global;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchChatActivity extends MBaseAty implements AdapterView.OnItemClickListener, View.OnTouchListener {
    @BindView(R.id.et_search_chat)
    EditText etSearchChat;
    @BindView(R.id.tv_search_chat_cancle)
    TextView tvSearchChatCancle;
    @BindView(R.id.tv_search_chat_loading)
    ImageView tvSearchChatLoading;
    @BindView(R.id.lv_search_chat_list)
    ListView lvSearchChatList;
    @BindView(R.id.tv_search_chat_no)
    TextView tvSearchChatNo;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.ll_ll)
    LinearLayout llLl;

    /**
     * Flattened search results. The adapter is given this same list object, so row positions in
     * the ListView match indexes here, which onItemClick relies on.
     */
    private List<FriendsEntity.DataBean.ItemsBean> items;

    private SearchResultAdapter adapter;
    private CharacterParser characterParser;

    /**
     * Self-reference used as the Context for inflating rows, loading avatars and building the chat
     * intent from inner classes.
     */
    private SearchChatActivity activity;

    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        items = new ArrayList<>();
        characterParser = CharacterParser.getInstance();

        // Touches on either outer layout go to onTouch, which dismisses the keyboard when the user
        // taps outside the field.
        llLl.setOnTouchListener(this);
        llSearch.setOnTouchListener(this);

        etSearchChat.setFocusable(true);
        etSearchChat.setFocusableInTouchMode(true);
        etSearchChat.requestFocus();

        adapter = new SearchResultAdapter();
        lvSearchChatList.setAdapter(adapter);
        lvSearchChatList.setOnItemClickListener(this);

        // Asks the window to show the keyboard when it gains focus, so typing can start at once.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        etSearchChat.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId,
                event));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views are bound before super.onCreate runs, so the bound
        // fields are already non-null during the base class's creation.
        setContentView(R.layout.activity_search_chat);
        ButterKnife.bind(this);
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.tv_search_chat_cancle)
    public void onViewClicked() {
        finish();
    }

    private void searchChat() {
        // Stored in a field rather than a local variable because getView reads it later to
        // highlight matches. Rows drawn after a new search use the latest keyword.
        keyword = etSearchChat.getText().toString().trim();
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        map.put("keyword", keyword);
        // The same JSON string is used both to build the headers and as the request body.
        String data = new Gson().toJson(map);
        mainApiService.subscribeAndTrack(new DisposableObserver<FriendsEntity>() {
            // On error nothing on screen changes, so the previous results stay visible.
            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onNext(FriendsEntity friendsEntity) {
                // A null or empty data list is treated as no results.
                List<FriendsEntity.DataBean> data = friendsEntity.getData();
                // Old results are cleared on every reply, so an empty reply clears the previous
                // list.
                if (items != null) {
                    items.clear();
                }
                // Each non-null group contributes its non-null item list. For example, groups
                // holding 2 items, null, and 3 items give 5 rows in that order.
                for (int i = 0; data != null && i < data.size(); i++) {
                    if (data.get(i) == null) {
                        continue;
                    }
                    List<FriendsEntity.DataBean.ItemsBean> items1 = data.get(i).getItems();
                    if (items1 != null) {
                        items.addAll(items1);
                    }
                }
                // Passes the same list object again. This refreshes the adapter even though its
                // reference was already this list after the first search.
                adapter.setItems(items);
                // With zero rows the list is hidden and the "no matching contacts" text is shown
                // instead. Otherwise the text is hidden.
                if (items.size() == 0) {
                    lvSearchChatList.setVisibility(View.GONE);
                    tvSearchChatNo.setVisibility(View.VISIBLE);
                    tvSearchChatNo.setText("没有搜索到相关联系人");
                } else {
                    tvSearchChatNo.setVisibility(View.GONE);
                    lvSearchChatList.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onComplete() {

            }
        }, mainApiService.getService().getFriendIndex(Global.getHeaders(data), data));
    }

    private class SearchResultAdapter extends BaseAdapter {
        private List<FriendsEntity.DataBean.ItemsBean> items;

        public SearchResultAdapter() {
            items = new ArrayList<>();
        }

        /**
         * Keeps the caller's list by reference without copying it, then notifies the ListView to
         * redraw.
         */
        public void setItems(List<FriendsEntity.DataBean.ItemsBean> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null for a null list or an index past the end instead of throwing.
            return items == null ? null : position >= items.size() ? null : items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FriendsEntity.DataBean.ItemsBean item = (FriendsEntity.DataBean.ItemsBean) getItem(position);
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                // A new row is inflated only when there is no recycled view. Recycled views reuse
                // the ViewHolder in their tag.
                convertView = View.inflate(activity, R.layout.item_search_chat, null);
                holder.avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
                holder.name = (TextView) convertView.findViewById(R.id.tv_sort_name);
                TextView tvSort = (TextView) convertView.findViewById(R.id.tv_sort);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String imgUrl = item.getAvatar();
            GlideUtil.displayCenterCrop(activity, 0, holder.avatar, imgUrl, -1);
            // Colours the name using the keyword of the most recent search.
            holder.name.setText(characterParser.getColoredName(keyword, item.getUsername()));
            return convertView;
        }

        class ViewHolder {
            ImageView avatar;
            TextView name;
        }
    }

    /**
     * Last searched keyword. It is null until the first search runs.
     */
    private String keyword;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FriendsEntity.DataBean.ItemsBean item = items.get(position);

        Intent intent = new Intent();
        // If ChatActivity is already in the task, the activities above it are cleared and that
        // instance is brought forward.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("conv_title", item.getUsername());
        intent.putExtra("targetId", item.getUid());
        intent.putExtra("targetAppKey", "YOUR_JMESSAGE_APP_KEY");
        intent.setClass(activity, ChatActivity.class);

        startActivity(intent);
    }

    @Override
    protected void onPause() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard before the screen leaves the foreground.
        imm.hideSoftInputFromWindow(etSearchChat.getWindowToken(), 0);
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Refocuses the field and shows the keyboard each time the screen returns.
        etSearchChat.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etSearchChat, 0);
        super.onResume();
    }

    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        // IME_NULL covers the enter key of a hardware keyboard. Returning true consumes the
        // action, so the editor does not handle it further.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
            // 搜索，进行自己要的操作...
            searchChat();
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.ll_ll:
            case R.id.ll_search:
                // Moving focus to the outer layout takes it away from the edit text before the
                // keyboard is hidden.
                llSearch.setFocusable(true);
                llSearch.setFocusableInTouchMode(true);
                llSearch.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etSearchChat.getWindowToken(), 0);
                break;
        }
        // Returning false leaves the touch unconsumed, so the touched views still receive it.
        return false;
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy while the activity is still intact.
        FixInputMethodManagerLeak.fixInputMethodManagerLeak(this);
        super.onDestroy();
    }
}
