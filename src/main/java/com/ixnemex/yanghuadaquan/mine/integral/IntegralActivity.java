/*
 * Shows the user's points screen: totals and rank progress, an optional advert banner, and a paged
 * list of points-shop products. onCreate binds the views, and initWeight sets up the list, the
 * loading dialog and the scroll listener, then requests the advert once. onResume resets paging
 * and reloads the task summary and product page 0 each time the screen returns. The product and
 * advert responses each set a flag and call scrollWhenReady, which jumps to the shop block only
 * when the launching intent asked for it and both responses have arrived. Scroll offset fades in a
 * floating title bar, and onClick routes to other screens using rank figures kept from the task
 * response.
 */
package com.ixnemex.yanghuadaquan.mine.integral;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.hc.base.adapter.BaseRecyclerAdapter;
import com.hc.base.util.DialogUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.SwipMBaseAty;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.entity.IntegralTaskEntity;
import com.ixnemex.yanghuadaquan.mine.entity.OpenAdvertEntity;
import com.ixnemex.yanghuadaquan.mine.entity.ProductListEntity;
import com.ixnemex.yanghuadaquan.mine.integral.play.PrizeDrawActivity;
import com.ixnemex.yanghuadaquan.mine.shopping.IntegralIntroActivity;
import com.ixnemex.yanghuadaquan.mine.shopping.ProductAdapter;
import com.ixnemex.yanghuadaquan.mine.shopping.ProductDetailActivity;
import com.ixnemex.yanghuadaquan.mine.shopping.RecordActivity;
import com.ixnemex.yanghuadaquan.network.api.HhyxV3ApiService;
import com.ixnemex.yanghuadaquan.utils.DisplayUtil;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.statusbar.StatusBarUtil;
import com.ixnemex.yanghuadaquan.wedgit.MyScrollView;
import com.ixnemex.yanghuadaquan.wedgit.RoundImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的积分
 */
public class IntegralActivity extends SwipMBaseAty implements BaseRecyclerAdapter.OnItemClickListener, OnLoadMoreListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_my_integral_back)
    ImageView ivMyIntegralBack;

    @BindView(R.id.tv_my_integral_detail)
    TextView tvMyIntegralDetail;
    @BindView(R.id.tv_my_integral_integral)
    TextView tvMyIntegralIntegral;
    @BindView(R.id.tv_my_integral_sign)
    TextView tvMyIntegralSign;
    @BindView(R.id.rl_integral)
    RelativeLayout rlIntegral;
    @BindView(R.id.tv_my_integral_rank)
    TextView tvMyIntegralRank;
    @BindView(R.id.iv_my_integral_rank)
    ImageView ivMyIntegralRank;
    @BindView(R.id.pb_my_integral_rank)
    ProgressBar pbMyIntegralRank;
    @BindView(R.id.ll_my_integral_rank)
    LinearLayout llMyIntegralRank;
    @BindView(R.id.ll_block)
    LinearLayout llBlock;
    @BindView(R.id.iv_my_integral_award)
    RoundImageView ivMyIntegralAward;
    @BindView(R.id.tv_shop)
    TextView tvShop;

    /**
     * Its vertical offset drives changeTitleAlpha, and scrollToBlock moves it directly.
     */
    @BindView(R.id.sc_my_integral)
    MyScrollView scMyIntegral;
    @BindView(R.id.rlv_my_integral_shop)
    RecyclerView rlvMyIntegralShop;
    @BindView(R.id.cf_my_integral_shop)
    ClassicsFooter cfMyIntegralShop;
    @BindView(R.id.srl_my_integral_shop)
    SmartRefreshLayout srlMyIntegralShop;
    @BindView(R.id.rl_bk)
    RelativeLayout rlBk;

    @BindView(R.id.tv_my_integral_total)
    TextView tvMyIntegralTotal;
    @BindView(R.id.tv_my_integral_record)
    TextView tvMyIntegralRecord;
    @BindView(R.id.tv_my_integral_intro)
    TextView tvMyIntegralIntro;
    @BindView(R.id.iv_my_integral_back_f)
    ImageView ivMyIntegralBackF;
    @BindView(R.id.tv_title_f)
    TextView tvTitleF;
    /**
     * Floating title bar that replaces tvTitle and the back icon once the page scrolls past the
     * top.
     */
    @BindView(R.id.rl_my_integral_float)
    RelativeLayout rlMyIntegralFloat;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.tv_my_integral_user_integral)
    TextView tvMyIntegralUserIntegral;
    @BindView(R.id.iv_my_integral_avatar)
    ImageView ivMyIntegralAvatar;


    private ProductAdapter productAdapter;
    /**
     * Backing list handed to the adapter; cleared on page 0 and appended on later pages, and
     * onItemClick indexes it by adapter position.
     */
    private List<ProductListEntity> products;
    /**
     * Alias of this, used as the Context inside anonymous observers.
     */
    private IntegralActivity activity;
    private LoadingDialog loadingDialog;
    /**
     * Created in initWeight; product requests go through it and are cancelled in onDestroy.
     */
    private HhyxV3ApiService shopPresenter;
    /**
     * Guide overlay shown only when the launching intent carries the boolean extra "data" as true.
     */
    @BindView(R.id.rl_lottery_guide)
    RelativeLayout rlLotteryGuide;
    @BindView(R.id.iv_lottery_guide)
    ImageView ivLotteryGuide;

    /**
     * Total points string from the latest task response, passed to RankActivity; null until that
     * response arrives.
     */
    private String integral;
    /**
     * Rank figures from the task response; they stay 0 until it arrives, and onClick passes them
     * on as they are.
     */
    private int level, nextLevel, nextMin;
    /**
     * Zero-based page index sent as "p"; page 0 means a fresh load that shows the dialog and
     * clears the list.
     */
    private int page = 0;
    /**
     * loadingMore is true only while a footer-triggered request is pending, so the callbacks know
     * to close the footer; needScroll comes from the "data2" extra and is cleared after the one
     * scroll.
     */
    private boolean loadingMore = false, needScroll;
    /**
     * Gates for scrollWhenReady; productsLoaded is reset in onResume, while advertLoaded is set
     * once because loadAdvert runs only from initWeight.
     */
    private boolean productsLoaded, advertLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.integral_aty);
        // Binding must follow setContentView and precede initWeight, which reads the bound views.
        ButterKnife.bind(this);
        activity = this;
        initWeight();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the list restarts at page 0 and the points are
        // refetched; because needScroll is cleared after the first scroll, later reloads do not
        // scroll again.
        loadingMore = false;
        page = 0;
        productsLoaded = false;
        loadIntegralTask();
        loadProducts();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (shopPresenter != null) {
            shopPresenter.cancelAll();
        }
    }

    /**
     * 初始化控件
     */
    public void initWeight() throws NullPointerException {
        shopPresenter = new HhyxV3ApiService();
        loadingDialog = DialogUtil.createDialog(activity);
        products = new ArrayList<>();
        // "data" controls the lottery guide overlay; "data2" requests an automatic scroll to the
        // shop once content has loaded.
        boolean sign = getIntent().getBooleanExtra("data", false);
        needScroll = getIntent().getBooleanExtra("data2", false);
        if (sign) {
            rlLotteryGuide.setVisibility(View.VISIBLE);
        } else {
            rlLotteryGuide.setVisibility(View.GONE);
        }

        // With nested scrolling off, the list scrolls as part of MyScrollView instead of on its
        // own.
        rlvMyIntegralShop.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rlvMyIntegralShop.setLayoutManager(layoutManager);
        productAdapter = new ProductAdapter(this, R.layout.list_item_product);
        rlvMyIntegralShop.setAdapter(productAdapter);
        productAdapter.setOnItemClickListener(this);
        // Pull-to-refresh is disabled; only load-more from the footer is used, delivered to
        // onLoadMore.
        srlMyIntegralShop.setEnableRefresh(false);
        srlMyIntegralShop.setOnLoadMoreListener(this);
        srlMyIntegralShop.setHeaderMaxDragRate(1.0f);
        cfMyIntegralShop.setFinishDuration(0);

        // Shows the stored avatar, falling back to the default head image.
        GlideUtil.displayCenterCrop(activity, R.mipmap.mine_img_user_head, ivMyIntegralAvatar, UserSessionManager.getUserInfo().getAvatar(), -1);

        scMyIntegral.setmOnScrollViewListenner((mScrollView, l, t, oldl, oldt) -> changeTitleAlpha(mScrollView, l, t, oldl, oldt));

        // The advert is requested only here, not on resume.
        loadAdvert();
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(activity, ProductDetailActivity.class);
        // Position matches products because the adapter is always given this same list.
        intent.putExtra("data", products.get(position).getProid());
        startActivity(intent);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        loadingMore = true;
        // The page is advanced before the request; onError moves it back, so after page 2 fails
        // the next load-more asks for page 2 again.
        page += 1;
        loadProducts();
    }

    /**
     * 随滚动距离改变标题栏透明度
     */
    private void changeTitleAlpha(MyScrollView mScrollView, int l, int t, int oldl, int oldt) {
        if (t <= 0) {
            tvTitle.setVisibility(View.VISIBLE);
            ivMyIntegralBack.setVisibility(View.VISIBLE);
            rlMyIntegralFloat.setVisibility(View.GONE);
            rlMyIntegralFloat.setBackgroundColor(Color.argb((int) 0, 0, 0, 0));
            StatusBarUtil.setLightStatusBar(getWindow(), false);
        } else if (t > 0 && t < 120) {
            rlMyIntegralFloat.setVisibility(View.VISIBLE);
            float scale = (float) t / 120;
            float alpha = (255 * scale);
            tvTitleF.setTextColor(Color.argb((int) alpha, 0, 0, 0));
            rlMyIntegralFloat.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
            tvTitle.setVisibility(View.GONE);
            ivMyIntegralBack.setVisibility(View.GONE);
            StatusBarUtil.setLightStatusBar(getWindow(), true);
        } else {
            // This branch only sets colours; visibility is left as an earlier call set it.
            rlMyIntegralFloat.setBackgroundColor(getResources().getColor(R.color.white));
            tvTitleF.setTextColor(getResources().getColor(R.color.black));
            StatusBarUtil.setLightStatusBar(getWindow(), true);
        }
    }

    /**
     * 跳转浮动位置
     */
    private void scrollToBlock() {
        // Sets the bar to its fully scrolled look directly rather than waiting for
        // changeTitleAlpha.
        rlMyIntegralFloat.setVisibility(View.VISIBLE);
        rlMyIntegralFloat.setBackgroundColor(getResources().getColor(R.color.white));
        tvTitleF.setTextColor(getResources().getColor(R.color.black));
        StatusBarUtil.setLightStatusBar(getWindow(), true);

        // Target offset is the height of the header, the block row and the advert image, plus 20dp
        // of spacing, which lands at the shop list.
        int y = rlIntegral.getHeight() + llBlock.getHeight() + ivMyIntegralAward.getHeight();
        y += DisplayUtil.dp2px(20);
        scMyIntegral.scrollTo(0, y);
        needScroll = false;
    }

    /**
     * 商品和广告都加载完成后再滚动到商城位置
     */
    private void scrollWhenReady() {
        // Called from both the product and advert callbacks, so whichever arrives last triggers
        // the scroll; the delay lets the new content lay out before scrollToBlock reads view
        // heights.
        if (needScroll && advertLoaded && productsLoaded) {
            scMyIntegral.postDelayed(this::scrollToBlock, 300);
        }
    }

    /**
     * 加载积分商品
     */
    private void loadProducts() {
        if (page == 0) {
            // Only the first page shows the blocking dialog; load-more pages rely on the footer.
            DialogUtil.showDialog(loadingDialog);
        }
        Map<String, Object> map = new HashMap<>();
        // Request body is {"p": page, "pcount": 10}; the same JSON string is used for the shop
        // headers and for the body.
        map.put("p", page);
        map.put("pcount", 10);
        String str = Global.getGson().toJson(map);
        shopPresenter.subscribeAndTrack(new DisposableObserver<List<ProductListEntity>>() {
            @Override
            public void onError(Throwable e) {
                // On failure the dialog is closed for page 0, and a load-more closes the footer as
                // failed and rolls the page back.
                if (page == 0) {
                    DialogUtil.dismissDialog(loadingDialog);
                }
                if (loadingMore) {
                    srlMyIntegralShop.finishLoadMore(false);
                    loadingMore = false;
                    page--;
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(List<ProductListEntity> entity) {
                // Page 0 clears the list first, so a reload from onResume replaces the items
                // instead of duplicating them.
                if (page == 0) {
                    DialogUtil.dismissDialog(loadingDialog);
                    products.clear();
                    productAdapter.setDatas(products);
                }
                if (loadingMore) {
                    srlMyIntegralShop.finishLoadMore();
                    loadingMore = false;
                }
                // A null or empty page adds nothing, but products still count as loaded for the
                // scroll gate.
                if (entity != null && entity.size() > 0) {
                    products.addAll(entity);
                    productAdapter.setDatas(products);
                }
                productsLoaded = true;
                scrollWhenReady();
            }
        }, shopPresenter.getService().listIntegralProducts(Global.getShopHeaders(str), str));
    }

    /**
     * 加载我的积分任务
     */
    public void loadIntegralTask() {
        Map<String, Object> map = new HashMap<>();
        // Body carries the user id and a fixed index of "1"; errors are ignored, leaving earlier
        // values on screen.
        map.put("uid", UserSessionManager.getUid());
        map.put("index", "1");
        String str = new Gson().toJson(map);
        presenter.subscribeAndTrack(new DisposableObserver<IntegralTaskEntity>() {

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(IntegralTaskEntity t) {
                if (t.getJifen() != null && !t.getJifen().isEmpty()) {
                    integral = t.getJifen();
                    // Rank text reads points over the current level's max, for example "350/500".
                    tvMyIntegralRank.setText(t.getJifen() + "/" + t.getLevel().getMax());
                    tvMyIntegralTotal.setText(t.getJifen());
                }
                if (t.getActionjifen() != null && !t.getActionjifen().isEmpty()) {
                    // Caches available points in the saved user info before showing them.
                    UserSessionManager.getUserInfo().setActionjifen(t.getActionjifen());
                    UserSessionManager.saveUserInfo(UserSessionManager.getUserInfo());
                    SpannableString spannableString = new SpannableString("可用积分：" + t.getActionjifen() + "分");
                    // The prefix "可用积分：" is 5 characters, so the colour starts at the number; for
                    // "80" the text "可用积分：80分" has length 8 and the span covers indexes 5 to 8.
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_ff9168)), 5, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvMyIntegralUserIntegral.setText(spannableString);
                }
                if (t.getLevel() != null) {
                    level = t.getLevel().getI();
                    // Level 0 uses rank_0, levels 1 to 8 use the nv images, 9 to 17 map to rank_1
                    // through rank_9, and any other level clears the image with resource 0.
                    if (level == 0) {
                        ivMyIntegralRank.setImageResource(R.mipmap.mine_img_rank_0);
                    } else if (level == 1) {
                        ivMyIntegralRank.setImageResource(R.mipmap.mine_img_rank_nv1);
                    } else if (level == 2) {
                        ivMyIntegralRank.setImageResource(R.mipmap.mine_img_rank_nv2);
                    } else if (level == 3) {
                        ivMyIntegralRank.setImageResource(R.mipmap.mine_img_rank_nv3);
                    } else if (level == 4) {
                        ivMyIntegralRank.setImageResource(R.mipmap.mine_img_rank_nv4);
                    } else if (level == 5) {
                        ivMyIntegralRank.setImageResource(R.mipmap.mine_img_rank_nv5);
                    } else if (level == 6) {
                        ivMyIntegralRank.setImageResource(R.mipmap.mine_img_rank_nv6);
                    } else if (level == 7) {
                        ivMyIntegralRank.setImageResource(R.mipmap.mine_img_rank_nv7);
                    } else if (level == 8) {
                        ivMyIntegralRank.setImageResource(R.mipmap.mine_img_rank_nv8);
                    } else if (level == 9) {
                        ivMyIntegralRank.setImageResource(R.mipmap.mine_img_rank_1);
                    } else if (level == 10) {
                        ivMyIntegralRank.setImageResource(R.mipmap.mine_img_rank_2);
                    } else if (level == 11) {
                        ivMyIntegralRank.setImageResource(R.mipmap.mine_img_rank_3);
                    } else if (level == 12) {
                        ivMyIntegralRank.setImageResource(R.mipmap.mine_img_rank_4);
                    } else if (level == 13) {
                        ivMyIntegralRank.setImageResource(R.mipmap.mine_img_rank_5);
                    } else if (level == 14) {
                        ivMyIntegralRank.setImageResource(R.mipmap.mine_img_rank_6);
                    } else if (level == 15) {
                        ivMyIntegralRank.setImageResource(R.mipmap.mine_img_rank_7);
                    } else if (level == 16) {
                        ivMyIntegralRank.setImageResource(R.mipmap.mine_img_rank_8);
                    } else if (level == 17) {
                        ivMyIntegralRank.setImageResource(R.mipmap.mine_img_rank_9);
                    } else {
                        ivMyIntegralRank.setImageResource(0);
                    }
                }
                if (t.getNextlevel() != null) {
                    nextLevel = t.getNextlevel().getI();
                    nextMin = t.getNextlevel().getMin();
                    int currentMin = t.getLevel().getMin();
                    int jifenInt = Integer.parseInt(t.getJifen());
                    // Progress is the percentage of the way from the current level's min to the
                    // next level's min, computed in float and truncated; with min 100, next min
                    // 500 and 300 points, (300-100)/(500-100) = 0.5, giving 50.
                    int progress = (int) ((float) (jifenInt - currentMin) / (nextMin - currentMin) * 100);
                    pbMyIntegralRank.setProgress(progress);
                }

            }

            @Override
            public void onComplete() {

            }
        }, presenter.getService().getIntegralTasks(Global.getHeaders(str), str));
    }

    /**
     * 加载积分页广告
     */
    public void loadAdvert() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        new Gson().toJson(map);
        presenter.subscribeAndTrack(new DisposableObserver<OpenAdvertEntity>() {

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(OpenAdvertEntity t) {
                // Only isopen 1 shows the banner, loaded by Glide without animation; any other
                // value hides it. Both branches mark the advert as loaded so a missing advert does
                // not block the scroll, while a failed request leaves advertLoaded false and the
                // pending scroll never runs.
                if (t.getIsopen() == 1) {
                    ivMyIntegralAward.setVisibility(View.VISIBLE);
                    RequestOptions requestOptions = new RequestOptions().dontAnimate();
                    RequestBuilder<Drawable> requestBuilder = Glide.with(activity).load(t.getUrl());
                    requestBuilder.apply(requestOptions);
                    requestBuilder.into(ivMyIntegralAward);
                    advertLoaded = true;
                    scrollWhenReady();
                } else {
                    ivMyIntegralAward.setVisibility(View.GONE);
                    advertLoaded = true;
                    scrollWhenReady();
                }
            }

            @Override
            public void onComplete() {

            }
        }, presenter.getService().isAdvertOpen(Global.getHeaders("")));

    }

    @OnClick({R.id.iv_lottery_guide, R.id.iv_my_integral_back, R.id.tv_my_integral_sign, R.id.tv_my_integral_integral,
            R.id.tv_my_integral_detail, R.id.tv_my_integral_record, R.id.tv_my_integral_intro, R.id.ll_my_integral_rank,
            R.id.iv_my_integral_back_f, R.id.iv_my_integral_award})
    public void onClick(View view) {
        Intent intent;
        // The guide image hides its overlay and opens the prize draw with "data" true, while the
        // banner opens it without extras. Both back icons finish the screen, and the sign and
        // integral entries both open IntegralTaskActivity. The rank row passes the figures from
        // the last task response, which are null or 0 if it has not arrived yet.
        switch (view.getId()) {
            case R.id.iv_lottery_guide:
                rlLotteryGuide.setVisibility(View.GONE);
                intent = new Intent(this, PrizeDrawActivity.class);
                intent.putExtra("data", true);
                startActivity(intent);
                break;
            case R.id.iv_my_integral_award:
                startActivity(new Intent(this, PrizeDrawActivity.class));
                break;
            case R.id.iv_my_integral_back:
            case R.id.iv_my_integral_back_f:
                finish();
                break;
            case R.id.ll_my_integral_rank:
                intent = new Intent(this, RankActivity.class);
                intent.putExtra("jifen", integral);
                intent.putExtra("level", level);
                intent.putExtra("next_level", nextLevel);
                intent.putExtra("next_min", nextMin);
                startActivity(intent);
                break;
            case R.id.tv_my_integral_detail:
                startActivity(new Intent(this, IntegralDetailsActivity.class));
                break;
            case R.id.tv_my_integral_integral:
                startActivity(new Intent(activity, IntegralTaskActivity.class));
                break;
            case R.id.tv_my_integral_record:
                startActivity(new Intent(activity, RecordActivity.class));
                break;
            case R.id.tv_my_integral_intro:
                startActivity(new Intent(this, IntegralIntroActivity.class));
                break;
            case R.id.tv_my_integral_sign:
                startActivity(new Intent(this, IntegralTaskActivity.class));
                break;
        }
    }

}
