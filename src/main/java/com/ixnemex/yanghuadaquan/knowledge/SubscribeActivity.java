/*
 * Lets the user edit subscriptions in two four-column grids, one for current subscriptions and one
 * for recommended ones. initWeight builds the lists and adapters, and initData loads both lists.
 * Tapping an item moves it to the other grid, and dragging reorders items within a grid. The save
 * button sends the current subscription ids in list order, which dragging changes, and on status 1
 * returns RESULT_OK so OtherPageFragment reloads its tabs.
 */
package com.ixnemex.yanghuadaquan.knowledge;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hc.base.util.ToastUtil;
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.entity.ResultEntity;
import com.ixnemex.yanghuadaquan.knowledge.entity.SubscribeEntity;
import com.ixnemex.yanghuadaquan.knowledge.entity.SubscribeitemEntity;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.UtilDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.observers.DisposableObserver;

/**
 * Function:订阅页面
 */
public class SubscribeActivity extends MBaseAty implements SubscribeAdapter.OnSubscribedListener, SubscribeAdapter.OnNotSubscribedListener {
    /**
     * Used as the Context and for finish inside the anonymous callbacks.
     */
    private SubscribeActivity activity;
    @BindView(R.id.rlv_subscribe_my)
    RecyclerView rlvSubscribeMy;
    @BindView(R.id.rlv_subscribe_add)
    RecyclerView rlvSubscribeAdd;
    private SubscribeAdapter addSubscribeAdapter;
    private SubscribeAdapter mySubscribeAdapter;
    /**
     * Rebuilt from mySubscribes on each save click and sent as subs.
     */
    private List<String> selectedSids;//提交的订阅ID
    /**
     * Created once in initWeight and then only changed in place. The drag helpers hold these same
     * instances, so assigning new lists would leave dragging working on the old ones.
     */
    private List<SubscribeEntity> mySubscribes;
    private List<SubscribeEntity> recommendSubscribes;
    /**
     * Shared by both drag helpers and set only when the grid uses a GridLayoutManager; otherwise
     * they keep their default 0, which allows no movement.
     */
    private int dragFlags;
    private int swipeFlags;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_subscribe);
        ButterKnife.bind(this);
        activity = this;
        super.onCreate(savedInstanceState);
        setTitle("");
        setSuretext("保存");
        setSureColor(R.color.maintextView);
        // Saving needs a login; otherwise the login dialog appears. The sid list is rebuilt each
        // time, so repeated taps never send duplicates, and an empty subscription list is sent as
        // an empty subs array.
        gettvOkInclude().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserSessionManager.isLoggedIn()) {
                    selectedSids.clear();
                    if (mySubscribes != null && mySubscribes.size() > 0) {
                        for (int i = 0; i < mySubscribes.size(); i++) {
                            selectedSids.add(mySubscribes.get(i).getSid());
                        }
                    }
                    submitSubscribe();
                } else UtilDialog.login(activity);
            }
        });
    }

    //第一步 初始化拖动排序功能
    private void attachDragHelper(RecyclerView rlvSubscribeMy, final List<SubscribeEntity> mySubscribes, final SubscribeAdapter addSubscribeAdapter) {
        // Drags reorder the list and notify the adapter given here, and swiping is off. For the
        // upper grid these are mySubscribes and mySubscribeAdapter, whatever the parameter name
        // says.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN;
                    swipeFlags = 0;
                }
                return makeMovementFlags(dragFlags, swipeFlags);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                //起始位置
                int fromPostion = viewHolder.getAdapterPosition();
                //结束位置
                int toPostion = target.getAdapterPosition();
                // Adjacent swaps shift the items in between: dragging from 1 to 3 swaps 1 with 2,
                // then 2 with 3. The dragged item lands at 3, and the two it passed over each move
                // up one.
                if (fromPostion < toPostion) {
                    // 分别把中间所有的item的位置重新交换
                    for (int i = fromPostion; i < toPostion; i++) {
                        Collections.swap(mySubscribes, i, i + 1);
                    }
                } else {
                    for (int i = fromPostion; i > toPostion; i--) {
                        Collections.swap(mySubscribes, i, i - 1);
                    }
                }
                // Only the move is animated during the drag; clearView rebinds every cell once the
                // drag ends.
                addSubscribeAdapter.notifyItemMoved(fromPostion, toPostion);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                addSubscribeAdapter.notifyDataSetChanged();
            }
        });
        //绑定到这个RecyclerView中
        itemTouchHelper.attachToRecyclerView(rlvSubscribeMy);
    }

    //第二步 提交订阅
    private void submitSubscribe() {
        // Sends uid when the user is logged in, and the ordered sid list as subs.
        Map<String, Object> params = new HashMap<>();
        if (UserSessionManager.isLoggedIn()) params.put("uid", UserSessionManager.getUid());
        params.put("subs", selectedSids);
        String headerParams = new Gson().toJson(params);
        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(ResultEntity data) {
                // The server message is always toasted. Only status 1 ends the page with
                // RESULT_OK, which OtherPageFragment's onActivityResult turns into a tab reload;
                // any other status keeps the page open.
                try {
                    ToastUtil.showToast(activity, data.getMsg());
                    if (data.getStatus() == 1) {
                        setResult(RESULT_OK);
                        activity.finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onComplete() {
            }
        }, mainApiService.getService().editSubscribe(Global.getHeaders(headerParams), headerParams));
    }

    //第三步 获取订阅Item 数据
    private void loadSubscribeData() {
        Map<String, Object> params = new HashMap<>();
        if (UserSessionManager.isLoggedIn()) params.put("uid", UserSessionManager.getUid());
        String headerParams = new Gson().toJson(params);
        mainApiService.subscribeAndTrack(new DisposableObserver<SubscribeitemEntity>() {
            @Override
            public void onError(Throwable throwable) {
                // Disabling save after a failed load stops the empty lists from being submitted as
                // the user's subscriptions.
                ToastUtil.showToast(activity, "加载失败");
                gettvOkInclude().setEnabled(false);
            }

            @Override
            public void onNext(SubscribeitemEntity data) {
                // Appends to the lists created in initWeight, so initWeight must have run first.
                // Calling this again would append the entries a second time.
                mySubscribes.addAll(data.getMineSubscibe());
                recommendSubscribes.addAll(data.getRecSubscibe());
                mySubscribeAdapter.setDatas(mySubscribes);
                addSubscribeAdapter.setDatas(recommendSubscribes);
            }

            @Override
            public void onComplete() {
            }
        }, mainApiService.getService().getSubscribeItem(Global.getHeaders(headerParams), headerParams));
    }

    //已订阅项被点击 取消订阅
    @Override
    public void onSubscribed(int position) {
        // The entry is read before removal, because remove shifts the later indices; it then joins
        // the end of the recommended list.
        SubscribeEntity subscribeEntity = mySubscribes.get(position);
        recommendSubscribes.add(subscribeEntity);
        mySubscribes.remove(position);
        addSubscribeAdapter.notifyDataSetChanged();
        mySubscribeAdapter.notifyDataSetChanged();
    }

    //推荐项被点击 添加订阅
    @Override
    public void onNotSubscribed(int position) {
        // The reverse move: the entry joins the end of mySubscribes, so the next save sends it.
        SubscribeEntity subscribeEntity = recommendSubscribes.get(position);
        mySubscribes.add(subscribeEntity);
        recommendSubscribes.remove(position);
        addSubscribeAdapter.notifyDataSetChanged();
        mySubscribeAdapter.notifyDataSetChanged();
    }

    @Override
    public void initData() throws NullPointerException {
        super.initData();
        loadSubscribeData();
    }

    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        // All three lists must exist before the adapters and drag helpers below capture them and
        // before loadSubscribeData fills them.
        mySubscribes = new ArrayList<>();
        recommendSubscribes = new ArrayList<>();
        selectedSids = new ArrayList<>();
        //我的订阅数据
        GridLayoutManager mySubscribeManager = new GridLayoutManager(activity, 4);
        rlvSubscribeMy.setLayoutManager(mySubscribeManager);
        mySubscribeAdapter = new SubscribeAdapter(activity, R.layout.mxh_subscribe_item);
        mySubscribeAdapter.setSubscribed(true);
        rlvSubscribeMy.setAdapter(mySubscribeAdapter);
        mySubscribeAdapter.setOnSubscribedListener(this);
        attachDragHelper(rlvSubscribeMy, mySubscribes, mySubscribeAdapter);
        //推荐订阅数据
        GridLayoutManager addSubscribeManager = new GridLayoutManager(activity, 4);
        rlvSubscribeAdd.setLayoutManager(addSubscribeManager);
        addSubscribeAdapter = new SubscribeAdapter(activity, R.layout.mxh_subscribe_item);
        addSubscribeAdapter.setSubscribed(false);
        rlvSubscribeAdd.setAdapter(addSubscribeAdapter);
        addSubscribeAdapter.setOnNotSubscribedListener(this);
        attachDragHelper(rlvSubscribeAdd, recommendSubscribes, addSubscribeAdapter);
    }
}
