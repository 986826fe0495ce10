/*
 * Shows a flower index screen: a header holding an identify button and a five-column grid of hot
 * flowers, above a four-column grid of flowers grouped by their zimu value, with a side index bar
 * that jumps between groups. initView creates the lists, adapters and header; initData and
 * pull-to-refresh both call loadFlowerIndex, whose observer flattens the grouped response into the
 * shared items list. Only a non-refresh load installs the section decoration and sets the adapter.
 * An RxBus double-click event starts a refresh, and onDestroyView unbinds the views and
 * unregisters from the bus.
 */
package com.ixnemex.yanghuadaquan.knowledge.findflower;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.hc.base.util.ItemInfo;
import com.hc.base.util.RxBus;
import com.hc.base.util.ToastUtil;
import com.ixnemex.yanghuadaquan.MyApplication;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.base.BaseFragment;
import com.ixnemex.yanghuadaquan.knowledge.entity.FindFlowerIndexEntity;
import com.ixnemex.yanghuadaquan.knowledge.floweridentifiy.FlowerIdentificationActivity;
import com.ixnemex.yanghuadaquan.utils.DisplayUtil;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.NetworkUtil;
import com.ixnemex.yanghuadaquan.wedgit.GridSectionDecoration;
import com.ixnemex.yanghuadaquan.wedgit.IndexLayout;
import com.ixnemex.yanghuadaquan.wedgit.SectionDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class FindFlowerIndexFragment extends BaseFragment implements OnRefreshListener, View.OnClickListener {

    @BindView(R.id.iv_find_flower_index)
    ImageView ivFindFlowerIndex;
    @BindView(R.id.rlv_find_flower_index)
    RecyclerView rlvFindFlowerIndex;
    @BindView(R.id.srl_find_flower_index)
    SmartRefreshLayout srlFindFlowerIndex;
    @BindView(R.id.il_find_flower_index)
    IndexLayout ilFindFlowerIndex;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;

    /**
     * headView is inflated once in initView and handed to flowerAdapter, where it takes adapter
     * position 0; this is why flower positions elsewhere are offset by one.
     */
    private View headView;
    private RecyclerView hotRecyclerView;
    private ImageView identifyButton;//识花按钮
    /**
     * hotItems and items are created in initView, and onNext skips filling them while they are
     * null, so a response arriving before initView is dropped.
     */
    private List<FindFlowerIndexEntity.HotBean> hotItems;
    // 热门花的适配器
    private HotFlowerAdapter hotAdapter;
    /**
     * items is the flat list of every group's entries in response order; the section decoration
     * and createIndexView read it live, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<FindFlowerIndexEntity.ListBean.ItemsBean> items;
    // 鲜花的适配器
    private FlowerItemAdapter flowerAdapter;
    private GridLayoutManager layoutManager;
    // 是否正在下拉刷新
    private boolean refreshing = false;
    /**
     * Kept so that each new fade can cancel the previous one before starting.
     */
    private AlphaAnimation fadeOutAnimation = null;
    private AlphaAnimation fadeInAnimation = null;
    private Unbinder unbinder;
    private int itemSpacing;

    /**
     * The RxBus stream for this class's simple name; the same name is used to unregister it in
     * onDestroyView.
     */
    private Observable<ItemInfo> eventSubscription;

    /**
     * 短暂显示提醒，1秒后隐藏
     */
    private void showRefreshTip() {
        // tvRefresh is null after unbind, so the tip is skipped once the view is gone. It fades in
        // over 500 ms, and the fade-out is posted for 1000 ms later and also lasts 500 ms, so the
        // tip is gone about 1.5 s after it appears.
        if (tvRefresh != null) {
            tvRefresh.setVisibility(View.VISIBLE);
            fadeInView(tvRefresh, 500);
            new Handler().postDelayed(this::hideRefreshTip, 1000);
        }
    }

    /**
     * 隐藏提醒
     */
    private void hideRefreshTip() {
        // If the view was unbound during the delay, tvRefresh is null here and fadeOutView returns
        // without doing anything.
        fadeOutView(tvRefresh, 500);
    }

    /**
     * 渐渐隐藏
     *
     * @param view     View
     * @param duration 动画持续时间
     */
    private void fadeOutView(View view, int duration) {
        // A negative duration is ignored; zero is accepted.
        if (view == null || duration < 0) {
            return;
        }
        if (fadeOutAnimation != null) {
            fadeOutAnimation.cancel();
        }
        fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimation.setDuration(duration);
        view.startAnimation(fadeOutAnimation);
        //动画结束后隐藏
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tvRefresh.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * 渐渐显示
     *
     * @param view     View
     * @param duration 动画持续时间
     */
    private void fadeInView(View view, int duration) {
        if (view == null || duration < 0) {
            return;
        }
        if (fadeInAnimation != null) {
            fadeInAnimation.cancel();
        }
        fadeInAnimation = new AlphaAnimation(0f, 1.0f);
        fadeInAnimation.setDuration(duration);
        view.startAnimation(fadeInAnimation);
    }


    public static FindFlowerIndexFragment newInstance() {
        return new FindFlowerIndexFragment();
    }

    private void loadFlowerIndex() {
        // subscribeAndTrack pairs this observer with the getFlowerIndex request built at the end
        // of the call, which is sent with headers from Global.getHeaders.
        presenter.subscribeAndTrack(new DisposableObserver<FindFlowerIndexEntity>() {
            @Override
            public void onNext(FindFlowerIndexEntity indexEntity) {
                //显示提醒
                showRefreshTip();
                if (null != srlFindFlowerIndex) {
                    srlFindFlowerIndex.finishRefresh();
                    srlFindFlowerIndex.finishLoadMore();
                }
                if (indexEntity != null) {
                    List<FindFlowerIndexEntity.HotBean> hotBeanList = indexEntity.getHot();
                    List<FindFlowerIndexEntity.ListBean> listBeans = indexEntity.getList();
                    // hotItems is refilled as the fragment's own copy, while hotAdapter receives
                    // the response list itself; the header is attached to flowerAdapter only when
                    // a hot list arrives.
                    if (hotBeanList != null
                            && hotItems != null) {
                        hotItems.clear();
                        hotItems.addAll(hotBeanList);
                        hotAdapter.setDatas(hotBeanList);
                        flowerAdapter.setHeadView(headView);
                    }

                    // A missing or empty group list leaves the previous items, decoration and
                    // index bar untouched.
                    if (listBeans != null
                            && listBeans.size() > 0
                            && items != null
                    ) {
                        items.clear();
                        // Example: group A with 3 entries and group B with 5 give items of 8
                        // entries, A's first; in the adapter they take positions 1 to 8, after the
                        // header.
                        for (int i = 0; i < listBeans.size(); i++) {
                            items.addAll(listBeans.get(i).getItems());
                        }

                        flowerAdapter.setDatas(items);
                        // Every successful load returns the grid to the header at position 0.
                        layoutManager.scrollToPositionWithOffset(0, 0);

                        // The index bar lists the hot label first, then each distinct zimu in the
                        // order the groups arrive; a repeated zimu appears once.
                        List<String> indexs = new ArrayList<>();
                        //添加热门
                        indexs.add("热门");
                        for (FindFlowerIndexEntity.ListBean listBean : listBeans) {
                            if (!indexs.contains(listBean.getZimu())) {
                                indexs.add(listBean.getZimu());
                            }
                        }
                        //避免多次设置以下事件
                        if ( !refreshing) {
                            //设置索引头部分隔栏
                            SectionDecoration decoration = new GridSectionDecoration(items.size(), 4, itemSpacing) {
                                @Override
                                public String getSectionTitle(int position) {
                                    if (position==0)return "热门";
                                    position--;
                                    if (position<items.size())return items.get(position).getZimu();
                                    return "";
                                }
                            };
                            decoration.setViewFactory( position -> createIndexView(position));
                            if (rlvFindFlowerIndex != null) {
                                if (rlvFindFlowerIndex.getItemDecorationCount()>0){
                                    rlvFindFlowerIndex.removeItemDecoration(decoration);
                                }
                                // The adapter is set only on a non-refresh load, after the
                                // decoration; refreshes keep it and change only its data through
                                // setDatas.
                                rlvFindFlowerIndex.addItemDecoration(decoration);
                                rlvFindFlowerIndex.setAdapter(flowerAdapter);
                            }
                            if (null != ilFindFlowerIndex) {
                                ilFindFlowerIndex.setIndexBarHeightRatio(0.9f);
                            }
                        }
                        //设置索引栏
                        ilFindFlowerIndex.getIndexBar().setIndexsList(indexs);
                        ilFindFlowerIndex.getIndexBar().setIndexChangeListener((s -> {
                            scrollToIndex(listBeans, s);
                        }));


                    }
                }
            }

            // Position 0 gets an empty TextView, so the header row shows no section label; any
            // other position gets the inflated label with its icon hidden and the zimu of items at
            // position - 1.
            private View createIndexView(int position) {
                View indexView = LayoutInflater.from(getContext()).inflate(R.layout.item_univ_index_set_cart, null);
                TextView text = indexView.findViewById(R.id.tv_index_name);
                ImageView icon = indexView.findViewById(R.id.iv_shop_cart);
                if (position == 0) {
                    return new TextView(getContext());
                } else {
                    icon.setVisibility(View.GONE);
                    text.setTextColor(getContext().getResources().getColor(R.color.color_666666));
                    text.setText(items.get(position - 1).getZimu());
                    indexView.setBackgroundColor(getResources().getColor(R.color.color_F1F1F1));
                    return indexView;
                }

            }

            @Override
            public void onError(Throwable e) {
                if (null != srlFindFlowerIndex) {
                    srlFindFlowerIndex.finishRefresh(false);
                    srlFindFlowerIndex.finishLoadMore(false);
                }
                ToastUtil.showToast(MyApplication.getContext(), "加载失败");
            }


            @Override
            public void onComplete() {

            }


            /**
             * 根据索引 跳转item位置
             */
            private void scrollToIndex(List<FindFlowerIndexEntity.ListBean> flowerItemEntities,String s) {
                if ( "热门".equals(s)) {
                    //跳转到顶部
                    layoutManager.scrollToPositionWithOffset(0, 0);
                } else {
                    // get(0) is safe because onNext only sets the listener when listBeans is
                    // non-empty; the first group starts right after the header, at position 1.
                    if (s.equals(flowerItemEntities.get(0).getZimu())) {
                        layoutManager.scrollToPositionWithOffset(1, 0);
                    } else {
                        int index=0;
                        for (int i = 1; i < flowerItemEntities.size(); i++) {
                            index+=flowerItemEntities.get(i-1).getItems().size();
                            if (s.equals(flowerItemEntities.get(i).getZimu())){
                                break;
                            }
                        }
                        layoutManager.scrollToPositionWithOffset(index+1, 0);
                    }

                }
            }

        }, presenter.getService().getFlowerIndex(Global.getHeaders("")));
    }

    /**
     * 网络监听
     */
    private void onBusEvent(ItemInfo eventBusModel) throws Exception {
        // Declared to throw Exception so it can be called from the RxJava Consumer lambda in
        // initView, whose accept method may throw.
        onNetworkEvent(eventBusModel);
    }

    public void onNetworkEvent(ItemInfo eventBusModel) {
        // Only the double-click event code is handled; any other event is ignored.
        if (eventBusModel.id == Global.CODE.RXBUS_DOUBLE_CLICK) {
            if (NetworkUtil.isNetworkAvailable(getContext())) {
                // The maximum header drag rate is 1 while autoRefresh starts and is then restored
                // to 1.5, the value onRefresh also sets; autoRefresh leads the layout to call
                // onRefresh through the listener registered in initView.
                srlFindFlowerIndex.setHeaderMaxDragRate(1f);
                srlFindFlowerIndex.finishLoadMore();
                srlFindFlowerIndex.autoRefresh();
                srlFindFlowerIndex.setHeaderMaxDragRate(1.5f);
            } else {
                ToastUtil.showToast(MyApplication.getContext(), "网络异常");
            }
        }
    }


    /**
     * 刷新数据。
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Setting this before loading makes onNext skip the decoration and adapter setup that the
        // first load already did.
        refreshing = true;
        srlFindFlowerIndex.setHeaderMaxDragRate(1.5f);
        loadFlowerIndex();
    }

    @Override
    public void initData() {
        super.initData();
        // Resets the flag so that this load installs the decoration and sets the adapter.
        refreshing = false;
        loadFlowerIndex();
    }

    @Override
    public void initView() {
        super.initView();
        // A sender must post to this class's simple name to reach the fragment; events are handled
        // on the main thread because the handler touches views.
        eventSubscription = RxBus.getInstance().register(this.getClass().getSimpleName(), ItemInfo.class);
        eventSubscription.observeOn(AndroidSchedulers.mainThread()).subscribe(eventBusModel -> {
                    onBusEvent(eventBusModel);
                }
        );
        // Starts hidden; showRefreshTip makes it visible after each response.
        tvRefresh.setVisibility(View.GONE);

        //加载小花
        RequestBuilder<GifDrawable> requestBuilder = Glide.with(getActivity())
                .asGif();
        requestBuilder
                .load(R.drawable.loading_anim)
                .into(ivFindFlowerIndex);
        //刷新
        srlFindFlowerIndex.setOnRefreshListener(this);
        // Both lists must exist before any response arrives, because onNext skips filling a null
        // list.
        items = new ArrayList<>();
        hotItems = new ArrayList<>();
        //鲜花头部
        headView = LayoutInflater.from(getContext()).inflate(R.layout.item_header_find_flower_index, null, false);
        identifyButton = headView.findViewById(R.id.iv_identify_flower);// 识花按钮
        hotRecyclerView = headView.findViewById(R.id.rlv_hot_flower);//热门
        //点击识花
        identifyButton.setOnClickListener(this);
        GridLayoutManager hms = new GridLayoutManager(getContext(), 5);
        hotRecyclerView.setLayoutManager(hms);
        hotAdapter = new HotFlowerAdapter(getContext(), R.layout.item_hot_flower);
        hotRecyclerView.setAdapter(hotAdapter);
        //鲜花主体
        layoutManager = new GridLayoutManager(getContext(), 4);
        rlvFindFlowerIndex.setLayoutManager(layoutManager);
        flowerAdapter = new FlowerItemAdapter(getActivity(), R.layout.item_flower_list);
        // Position 0 is the header and spans all four columns; every flower takes a single cell.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position == 0 ? 4 : 1;
            }
        });
        // Splits the width left over after four 85 dp cells into eight parts, two per column.
        // Example: on a 1080 px screen where dp2px(85) is 255, 1080 - 1020 = 60, and 60 / 8 = 7
        // after integer division.
        itemSpacing = (DisplayUtil.getScreenWidth() - DisplayUtil.dp2px(85) * 4) / 8;

    }

    @Override
    public void onClick(View v) {
        // The identify button is the only view given this listener; it opens
        // FlowerIdentificationActivity.
        if (v.getId() == R.id.iv_identify_flower) {
            startActivity(new Intent(getContext(), FlowerIdentificationActivity.class));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find_flower_index, container, false);
        // ButterKnife.bind fills the @BindView fields through FindFlowerIndexFragment_ViewBinding;
        // the returned Unbinder is kept to clear them in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, which the null checks in the load callbacks
        // and in showRefreshTip rely on when a response arrives late. The bus is unregistered
        // under the same name used in initView.
        unbinder.unbind();
        if (eventSubscription != null) {
            RxBus.getInstance().unregister(this.getClass().getSimpleName(), eventSubscription);
        }
    }

}
