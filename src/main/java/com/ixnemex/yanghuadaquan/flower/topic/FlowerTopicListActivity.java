/*
 * Shows a paged list of flower topics and opens a topic's page on tap; its title-bar add button
 * opens the post editor for signed-in users. Pages come from searchTopics, with page as a
 * zero-based counter: refresh resets it and clears the list, load-more increments it, and a failed
 * load steps it back. Upload progress for a post arrives on an RxBus channel named after this
 * class and is shown in a ProgressView. The channel is registered in initWeight and released in
 * onDestroy.
 */
package com.ixnemex.yanghuadaquan.flower.topic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hc.base.adapter.BaseRecyclerAdapter;
import com.hc.base.util.DialogUtil;
import com.hc.base.util.ItemInfo;
import com.hc.base.util.RxBus;
import com.hc.base.wedgit.LoadingDialog;
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.flower.entity.TopicEntity;
import com.ixnemex.yanghuadaquan.flower.flowersend.FlowerSendActivity;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.ProgressView;
import com.ixnemex.yanghuadaquan.utils.UtilDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

/**
 * 话题列表：点击进入话题详情，右上角发布花现（上传进度经 RxBus 回到本页）
 */
public class FlowerTopicListActivity extends MBaseAty implements BaseRecyclerAdapter.OnItemClickListener,
        OnRefreshListener, OnLoadMoreListener {

    private RecyclerView rlvTopicList;
    private SmartRefreshLayout srlTopicList;
    private ProgressView pvUpProgress;

    private List<TopicEntity> topicList = new ArrayList<>();
    private TopicListAdapter adapter;
    private LoadingDialog loadingDialog;
    private Observable<ItemInfo> busSubscription;
    private int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initWeight uses these view fields, so they must be assigned before anything calls it.
        setContentView(R.layout.activity_flower_topic_list);
        rlvTopicList = findViewById(R.id.rlv_topic_list);
        srlTopicList = findViewById(R.id.srl_topic_list);
        pvUpProgress = findViewById(R.id.pv_up_progress);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWeight() {
        super.initWeight();
        setTitle("话题");
        setImg(R.mipmap.add_icon);
        //发布时进度监听
        busSubscription = RxBus.getInstance().register(getClass().getSimpleName(), ItemInfo.class);
        // The tag is the simple class name, so only events posted under that name reach this page.
        // Updates are moved to the main thread before they touch the progress view.
        busSubscription.observeOn(AndroidSchedulers.mainThread()).subscribe(info -> pvUpProgress.rxBusCall(0, info));
        loadingDialog = DialogUtil.createDialog(this);
        srlTopicList.setOnRefreshListener(this);
        srlTopicList.setOnLoadMoreListener(this);
        rlvTopicList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TopicListAdapter(this);
        adapter.setOnItemClickListener(this);
        rlvTopicList.setAdapter(adapter);
        DialogUtil.showDialog(loadingDialog);
        loadTopics();
    }

    private void loadTopics() {
        Map<String, Object> map = new HashMap<>();
        // The request body is {"detail":1,"nowpage":page}. The same JSON string goes to
        // Global.getHeaders and to the call, so the headers are built from the exact body that is
        // sent.
        map.put("detail", 1);
        map.put("nowpage", page);
        String json = new Gson().toJson(map);
        mainApiService.subscribeAndTrack(new DisposableObserver<List<TopicEntity>>() {
            @Override
            public void onNext(List<TopicEntity> list) {
                DialogUtil.dismissDialog(loadingDialog);
                srlTopicList.finishRefresh();
                srlTopicList.finishLoadMore();
                // Page 0 means a refresh or the first load, so old topics are dropped before the
                // new page is added.
                if (page == 0) {
                    topicList.clear();
                }
                // A null or empty page ends paging, and the load-more footer stays in its no-more
                // state until onRefresh clears it.
                if (list == null || list.size() == 0) {
                    srlTopicList.finishLoadMoreWithNoMoreData();
                } else {
                    topicList.addAll(list);
                }
                // The whole accumulated list is handed to the adapter after every response,
                // including an empty one.
                adapter.setDatas(topicList);
            }

            @Override
            public void onError(Throwable e) {
                // Undoes the increment from onLoadMore: if loading page 2 fails, page goes back to
                // 1, so the next load-more asks for page 2 again. Page 0 is left as it is.
                if (page > 0) {
                    page--;
                }
                DialogUtil.dismissDialog(loadingDialog);
                srlTopicList.finishRefresh();
                srlTopicList.finishLoadMore();
            }

            @Override
            public void onComplete() {
            }
        }, mainApiService.getService().searchTopics(Global.getHeaders(json), json));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.right_image_include) {
            if (!UserSessionManager.isLoggedIn()) {
                UtilDialog.login(this);
            } else if (Global.onCloseUser() && Global.onNotSpeak()) {
                Intent intent = new Intent(this, FlowerSendActivity.class);
                intent.putExtra("data3", 3);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // position is used directly as an index into topicList, the list the adapter was given.
        TopicEntity topic = topicList.get(position);
        Intent intent = new Intent(this, TopicActivity.class);
        intent.putExtra("data", topic.getId());
        intent.putExtra("data2", topic.getName());
        startActivity(intent);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 0;
        // Clears the no-more-data state left by an empty page, so load-more works again after a
        // refresh.
        srlTopicList.setNoMoreData(false);
        loadTopics();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        loadTopics();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (busSubscription != null) {
            // Unregisters with the same tag and observable used at registration.
            RxBus.getInstance().unregister(getClass().getSimpleName(), busSubscription);
        }
    }

    static class TopicListAdapter extends BaseRecyclerAdapter<TopicEntity> {

        TopicListAdapter(Context context) {
            super(context, R.layout.item_topic_list);
        }

        @Override
        protected void bindDatas(RecyclerView.ViewHolder holder, TopicEntity topic, int position, int count) {
            // Only ContentViewHolder rows are filled; any other holder type is passed over
            // untouched.
            if (holder instanceof BaseRecyclerAdapter.ContentViewHolder) {
                ContentViewHolder viewHolder = (ContentViewHolder) holder;
                GlideUtil.displayCenterCrop(context, R.drawable.icon_picture_no,
                        (ImageView) viewHolder.findView(R.id.iv_topic_item_img), topic.getImgurl(), 3);
                // A topic named rose shows as #rose#, and counts "12" and "340" show as 12参与
                // 340阅读.
                viewHolder.setText(R.id.tv_topic_item_name, "#" + topic.getName() + "#");
                viewHolder.setText(R.id.tv_topic_item_des, topic.getCount() + "参与  " + topic.getViews() + "阅读");
            }
        }
    }
}
