/*
 * Shows the detail page of one flash-sale product: the product id comes from the intent, initData
 * fetches the product, and the response fills the banner, name, first spec, prices,
 * sold-percentage bar, detail image list and a countdown timer. killStatus starts from the intent
 * and is then replaced by the detail response and by successful remind responses; refreshStatusUi
 * turns it into the buy button's text, background and clickability and the countdown panel's
 * colours. When the countdown finishes, the product is fetched again and the status UI is redrawn.
 * Scrolling fades in a white title bar based on the banner height measured after layout, and
 * onDestroy stops the timer and the pending requests.
 */
package com.ixnemex.yanghuadaquan.seckill;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.gson.Gson;
import com.hc.base.util.DialogUtil;
import com.hc.base.util.ToastUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.lzy.imagepicker.util.Utils;
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.shopping.DetailImageAdapter;
import com.ixnemex.yanghuadaquan.network.api.HhyxV3ApiService;
import com.ixnemex.yanghuadaquan.seckill.entity.SeckillProductDetailEntity;
import com.ixnemex.yanghuadaquan.seckill.entity.SeckillRemindEntity;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.UtilDialog;
import com.ixnemex.yanghuadaquan.utils.statusbar.StatusBarUtil;
import com.ixnemex.yanghuadaquan.wedgit.MyScrollView;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import io.reactivex.observers.DisposableObserver;

/**
 * Description 秒杀商品详情
 */
public class SeckillDetailActivity extends MBaseAty {

    @BindView(R.id.cb_seckillDetail_head)
    ConvenientBanner cbSeckillDetailHead;
    @BindView(R.id.tv_seckillDeatil_price)
    TextView tvSeckillDeatilPrice;
    @BindView(R.id.tv_seckillDeatil_oldprice)
    TextView tvSeckillDeatilOldprice;
    @BindView(R.id.tv_seckillDeatil_salenum)
    TextView tvSeckillDeatilSalenum;
    @BindView(R.id.pb_seckillDeatil)
    ProgressBar pbSeckillDeatil;
    @BindView(R.id.tv_seckillDeatil_salestate)
    TextView tvSeckillDeatilSalestate;
    @BindView(R.id.tv_seckillDetail_des)
    TextView tvSeckillDetailDes;
    /**
     * tv01 and tv02 are the separators between the hour, minute and second boxes, and tv is the
     * panel behind them; refreshStatusUi recolours all of them together with the three digit
     * boxes.
     */
    @BindView(R.id.tv_countdown_sep1)
    TextView tv01;
    @BindView(R.id.tv_countdown_sep2)
    TextView tv02;
    @BindView(R.id.tv_seckillDetail_s)
    TextView tvSeckillDetailS;
    @BindView(R.id.tv_seckillDetail_f)
    TextView tvSeckillDetailF;
    @BindView(R.id.tv_seckillDetail_m)
    TextView tvSeckillDetailM;
    @BindView(R.id.tv_countdown_bg)
    TextView tv;
    @BindView(R.id.rl_seckillDetail)
    RelativeLayout rlSeckillDetail;
    @BindView(R.id.tv_seckillDetail_name)
    TextView tvSeckillDetailName;
    @BindView(R.id.tv_seckillDetail_specs)
    TextView tvSeckillDetailSpecs;
    @BindView(R.id.rlv_seckillDetail)
    RecyclerView rlvSeckillDetail;
    @BindView(R.id.sc)
    MyScrollView sc;
    @BindView(R.id.view_white)
    View viewWhite;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_change)
    RelativeLayout rlChange;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_seckillDeatil)
    LinearLayout llSeckillDeatil;
    @BindView(R.id.tv_seckillDetail_imgnum)
    TextView tvSeckillDetailImgnum;
    @BindView(R.id.tv_seckillDetail_buy)
    TextView tvSeckillDetailBuy;
    @BindView(R.id.iv_back_bk)
    ImageView ivBackBk;
    /**
     * Holds the same object as this, so that code inside anonymous listeners and observers, where
     * this means the inner object, can still reach the activity.
     */
    private SeckillDetailActivity activity;
    /**
     * Created in initWeight; every request in this screen goes through it, and onDestroy calls
     * cancelAll on it.
     */
    private HhyxV3ApiService presenter;
    /**
     * Last product returned by the detail request, or null until the first one arrives; the buy
     * and spec clicks do nothing while it is null.
     */
    private SeckillProductDetailEntity productDetail;
    /**
     * Created the first time a click needs it and then reused; onBackPressed clears it so that the
     * next click builds a new popup from the current productDetail.
     */
    private ProductSpecPopup specPopup;
    private List<SeckillProductDetailEntity.FmrowsBean> specs;
    private LoadingDialog loadingDialog;
    /**
     * Banner URLs from the last response; the page-change listener reads its size to show the
     * position counter.
     */
    private List<String> banners;
    private DecimalFormat priceFormat;
    /**
     * Stays 0 until the first layout pass; while it is 0, any positive scroll offset falls into
     * the fully opaque branch of the scroll listener.
     */
    private int bannerHeight;
    /**
     * Values 1, 2 and 3 make the buy button clickable, while 4 and 5 disable it. The intent
     * default of 0 matches no button branch, so the button keeps its layout state, but the
     * countdown panel gets the start-time styling.
     */
    private int killStatus;// 抢购状态【1开始抢购，2抢购提醒，3取消提醒，4距离结束，5距离开始】
    private String productId;
    private DetailImageAdapter detailAdapter;
    /**
     * Set by the timer's onFinish and read and cleared by the next detail response.
     */
    private boolean countdownFinished = false; // 当前详情的倒计时是否结束
    /**
     * At most one timer runs at a time: each successful detail response cancels the old one before
     * creating a new one.
     */
    private CountDownTimer countDownTimer;

    /**
     * 记录 banner 高度
     */
    private void recordBannerHeight() {
        // The listener removes itself on its first callback, so the height is read only once,
        // after the banner has been laid out.
        cbSeckillDetailHead.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewTreeObserver vto = cbSeckillDetailHead.getViewTreeObserver();
                vto.removeOnGlobalLayoutListener(this);
                bannerHeight = cbSeckillDetailHead.getHeight();
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The content view is set and ButterKnife binds the fields before super.onCreate, so the
        // bound views already exist when super.onCreate runs.
        setContentView(R.layout.aty_seckill_detail);
        activity = this;
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        // 禁止滑动返回
        setSwipeBackEnable(false);
        // Lays the content under a transparent status bar with dark icons, so the banner reaches
        // the top of the screen behind the title bar that fades in on scroll.
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);// 透明状态栏
        StatusBarUtil.setStatusBarDarkTheme(activity, true);

        presenter = new HhyxV3ApiService();
        loadingDialog = DialogUtil.createDialog(activity);

        // 初始化 秒杀状态和秒杀商品id
        killStatus = getIntent().getIntExtra("data", 0);
        // The product id is sent as proid in the detail request and as pid in the remind request;
        // if the extra is missing it is null.
        productId = getIntent().getStringExtra("data2");

        // The pattern always gives exactly two decimals (5 gives 5.00), and the price spans in
        // initData depend on that.
        priceFormat = new DecimalFormat("0.00");

        // banner 滑动改变 图片序号
        cbSeckillDetailHead.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only updates the counter once a response has filled banners; before that, page
                // changes leave the text as it is.
                if (banners != null && banners.size() > 0) {
                    tvSeckillDetailImgnum.setText((position + 1) + "/" + banners.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Stops the image list from scrolling on its own, so the outer MyScrollView moves the
        // whole page, the list included.
        rlvSeckillDetail.setNestedScrollingEnabled(false);
        // seckillDetail recycler view
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        rlvSeckillDetail.setLayoutManager(manager);
        detailAdapter = new DetailImageAdapter(activity, R.layout.item_detail_rv_img);
        rlvSeckillDetail.setAdapter(detailAdapter);


        // 按秒杀状态刷新 ui
        refreshStatusUi();
        // 初始化详情顶部banner的高度
        recordBannerHeight();
        // Three bands of scroll offset: at or above the top the bar is hidden and the floating
        // back icon shows; inside the banner the bar fades in; past the banner it is solid white
        // with a dark title.
        sc.setmOnScrollViewListenner(new MyScrollView.OnScrollViewListener() {

            @Override
            public void onScrolled(MyScrollView scrollView, int x, int y, int oldx, int oldy) {
                if (y <= 0) {
                    rlChange.setVisibility(View.GONE);
                    rlChange.setBackgroundColor(Color.argb(0, 0, 0, 0));
                    ivBackBk.setVisibility(View.VISIBLE);
                } else if (y > 0 && y < bannerHeight) {
                    rlChange.setVisibility(View.VISIBLE);
                    // Example: with bannerHeight 600 and y 150, scale is 0.25 and alpha is 63.75,
                    // cast to 63, for both the title text and the white background.
                    float scale = (float) y / bannerHeight;
                    float alpha = (255 * scale);
                    tvTitle.setText("商品详情");
                    tvTitle.setTextColor(Color.argb((int) alpha, 0, 0, 0));
                    rlChange.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                    ivBackBk.setVisibility(View.GONE);
                } else {
                    // The bar's visibility is not changed here, so it is shown only after the
                    // offset has passed through the middle band.
                    ivBackBk.setVisibility(View.GONE);
                    rlChange.setBackgroundColor(getResources().getColor(R.color.white));
                    tvTitle.setTextColor(getResources().getColor(R.color.color333));
                }
            }

        });

    }

    @Override
    public void initData() throws NullPointerException {
        super.initData();
        DialogUtil.showDialog(loadingDialog);
        // The detail request body is JSON holding the user id with a yhdq_ prefix and the product
        // id; the same JSON is passed to getShopHeaders.
        Map<String, String> map = new HashMap<>();
        map.put("HuserID", "yhdq_" + UserSessionManager.getUid());
        map.put("proid", productId);
        String json = new Gson().toJson(map);
        presenter.subscribeAndTrack(new DisposableObserver<SeckillProductDetailEntity>() {
            @Override
            public void onNext(SeckillProductDetailEntity productEntity) {

                // Dismissed before the null check, so the loading dialog closes even when the
                // entity is null.
                DialogUtil.dismissDialog(loadingDialog);
                if (productEntity != null) {
                    activity.productDetail = productEntity;
                    // 秒杀商品名
                    tvSeckillDetailName.setText(productEntity.getProname());
                    // 设置秒杀状态
                    killStatus = productEntity.getKillStatus();
                    // The server's status replaces the one from the intent and restyles the button
                    // and the panel straight away.
                    refreshStatusUi();
                    // 设置 秒杀规格
                    specs = productEntity.getFmrows();
                    if (specs != null && specs.size() > 0) {
                        // Only the first spec's name is shown here; picking a spec happens in
                        // ProductSpecPopup.
                        tvSeckillDetailSpecs.setText(specs.get(0).getFmname());// 设置第一项为初始规格
                    }
                    // 秒杀商品图
                    banners = productEntity.getBanner();
                    if (banners != null && banners.size() > 0) {
                        // The counter resets to page 1 because setPages gives the banner a new
                        // page list; an empty or null list leaves the old pages in place.
                        tvSeckillDetailImgnum.setText(1 + "/" + banners.size());
                        cbSeckillDetailHead.setPages(() -> new BannerHolder(), banners);
                        cbSeckillDetailHead.setPointViewVisible(true);
                        cbSeckillDetailHead.setManualPageable(true);
                    }
                    // 秒杀商品详情图
                    List<String> imags = productEntity.getProimgs();
                    if (imags != null && imags.size() > 0) {
                        // The adapter is updated only when there are images, so an empty list
                        // keeps the images already shown.
                        detailAdapter.setDatas(imags);
                    }
                    // 秒杀价格
                    SpannableString spannableString1 = new SpannableString("¥" + priceFormat.format(productEntity.getPrice()));
                    // Three size spans split the text at fixed offsets. Example: ¥12.50 has length
                    // 6, so index 0 (the ¥) is 15dp, indices 1 to 3 (12) are 23dp and the last
                    // three characters (.50) are 15dp. This works only because priceFormat always
                    // yields two decimals.
                    AbsoluteSizeSpan span2 = new AbsoluteSizeSpan(Utils.dp2px(activity, 15));
                    spannableString1.setSpan(span2, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    AbsoluteSizeSpan span3 = new AbsoluteSizeSpan(Utils.dp2px(activity, 23));
                    spannableString1.setSpan(span3, 1, spannableString1.length() - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    AbsoluteSizeSpan span4 = new AbsoluteSizeSpan(Utils.dp2px(activity, 15));
                    spannableString1.setSpan(span4, spannableString1.length() - 3, spannableString1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvSeckillDeatilPrice.setText(spannableString1);

                    // 秒杀价格的原来价格
                    tvSeckillDeatilOldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);// 增加中划线
                    // The strike-through flag is set on the view's Paint, so it applies to any
                    // text set on this view later.
                    tvSeckillDeatilOldprice.setText("¥" + priceFormat.format(productEntity.getOldprice()));// 原来价格
                    // 秒杀进度条
                    int currProgress = (int) ((productEntity.getKillsales() / (float) productEntity.getKucun()) * 100);
                    pbSeckillDeatil.setProgress(currProgress);
                    tvSeckillDeatilSalenum.setText("已抢" + currProgress + "%");
                    // 显示 距离秒杀结束/开始 时间 倒计时
                    int hour = productEntity.getKillRestHour();
                    int minute = productEntity.getKillRestMinute();
                    int second = productEntity.getKillRestSecond();
                    // Example: 1 h 2 min 3 s gives 3000 + 120000 + 3600000 = 3723000 ms.
                    long millisInFuture = (long) (second * 1000) + minute * 60 * 1000 + hour * 60 * 60 * 1000;
                    // Cancelling here stops the timer from an earlier response from ticking or
                    // refetching alongside the new one.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    // Ticks once a second and writes the remaining time into the three boxes.
                    countDownTimer = new CountDownTimer(millisInFuture, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Splits the remaining milliseconds. Example: 3723000 gives h = 1, m =
                            // (3723000 − 3600000) / 60000 = 2 and s = (123000 − 120000) / 1000 =
                            // 3, shown as 01, 02, 03 after the zero padding below.
                            long h = millisUntilFinished / (1000 * 60 * 60);
                            long m = (millisUntilFinished - h * 1000 * 60 * 60) / (1000 * 60);
                            long s = (millisUntilFinished - h * 1000 * 60 * 60 - m * 1000 * 60) / 1000;
                            if (h < 10) {
                                tvSeckillDetailS.setText("0" + h);
                            } else {
                                tvSeckillDetailS.setText("" + h);
                            }
                            if (m < 10) {
                                tvSeckillDetailF.setText("0" + m);
                            } else {
                                tvSeckillDetailF.setText("" + m);
                            }
                            if (s < 10) {
                                tvSeckillDetailM.setText("0" + s);
                            } else {
                                tvSeckillDetailM.setText("" + s);
                            }
                        }

                        @Override
                        public void onFinish() {
                            // 重新请求
                            countdownFinished = true;
                            // Refetches so the server can report the next status, for example when
                            // a sale starts or ends; the flag makes that response redraw the
                            // status UI even if it carries no entity.
                            initData();
                        }
                    };
                    // With zero or negative time the timer never starts, so there is no refetch,
                    // and the digit boxes keep their earlier text.
                    if (millisInFuture > 0) {
                        countDownTimer.start();// 开始计时
                    }
                }
                // Runs only on a response that follows a finished countdown; the flag is then
                // reset.
                if (countdownFinished) {// 当前的详情倒计时结束
                    refreshStatusUi();
                    countdownFinished = false;
                }
            }


            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                // On error the page keeps what it showed before; countdownFinished also stays set
                // until the next response arrives.
                DialogUtil.dismissDialog(loadingDialog);
            }
        }, presenter.getService().getSeckillProductInfo(Global.getShopHeaders(json), json));
    }

    /**
     * 请求 秒杀提醒
     */
    private void requestRemind() {
        // Unlike the detail request, the uid goes into this body without the yhdq_ prefix.
        Map<String, String> map = new HashMap<>();
        map.put("pid", productId);
        map.put("uid", UserSessionManager.getUid());
        String json = Global.getGson().toJson(map);
        presenter.subscribeAndTrack(new DisposableObserver<SeckillRemindEntity>() {
            @Override
            public void onNext(SeckillRemindEntity seckillRemindEntity) {
                // The server message is toasted whatever the status is; the rest runs only when
                // status is 1.
                ToastUtil.showToast(activity, seckillRemindEntity.getMsg());

                if (seckillRemindEntity.getStatus() == 1) {// 成功
                    // The new status is copied into productDetail as well, so the cached product
                    // and the screen agree.
                    killStatus = seckillRemindEntity.getKillStatus();
                    if (productDetail != null) {
                        productDetail.setKillStatus(killStatus);
                    }
                    refreshStatusUi();
                }
            }

            @Override
            public void onComplete() {

            }

            // Errors are ignored: no toast, and the status stays as it was.
            @Override
            public void onError(Throwable e) {
            }
        }, presenter.getService().getSeckillRemind(Global.getShopHeaders(json), json));

    }

    /**
     * 依赖秒杀状态 刷新相关ui
     */
    private void refreshStatusUi() {
        // These checks are separate and at most one matches. A value outside 1 to 5 leaves the
        // button unchanged.
        if (killStatus == 1) {
            tvSeckillDetailBuy.setText("立即抢购");
            tvSeckillDetailBuy.setBackgroundResource(R.drawable.bg_seckill_go);
            tvSeckillDetailBuy.setClickable(true);
        }
        if (killStatus == 4) {
            tvSeckillDetailBuy.setText("抢购结束");
            tvSeckillDetailBuy.setBackgroundResource(R.drawable.bg_stroke3);
            tvSeckillDetailBuy.setClickable(false);
        }
        if (killStatus == 2) {
            tvSeckillDetailBuy.setText("提醒我");
            tvSeckillDetailBuy.setBackgroundResource(R.drawable.bg_stroke4);
            tvSeckillDetailBuy.setClickable(true);
        }
        if (killStatus == 3) {
            tvSeckillDetailBuy.setText("取消提醒");
            tvSeckillDetailBuy.setBackgroundResource(R.drawable.bg_stroke3);
            tvSeckillDetailBuy.setClickable(true);
        }
        if (killStatus == 5) {
            tvSeckillDetailBuy.setText("即将开抢");
            tvSeckillDetailBuy.setBackgroundResource(R.drawable.bg_stroke4);
            tvSeckillDetailBuy.setClickable(false);
        }

        // Statuses 1 and 4 use the end-time styling with the sold-progress bar; every other value,
        // 0 included, shows the sale-state text and the start-time styling.
        if (killStatus == 1 || killStatus == 4) {
            rlSeckillDetail.setBackgroundResource(R.mipmap.bg_seckill_product8);
            tvSeckillDeatilSalenum.setVisibility(View.VISIBLE);
            pbSeckillDeatil.setVisibility(View.VISIBLE);
            tvSeckillDeatilSalestate.setVisibility(View.GONE);
            tvSeckillDetailDes.setText("距离秒杀结束:");
            tvSeckillDetailDes.setTextColor(getResources().getColor(R.color.color4));
            tv01.setTextColor(getResources().getColor(R.color.color4));
            tv02.setTextColor(getResources().getColor(R.color.color4));
            tvSeckillDetailS.setBackgroundResource(R.drawable.bg_countdown3);
            tvSeckillDetailF.setBackgroundResource(R.drawable.bg_countdown3);
            tvSeckillDetailM.setBackgroundResource(R.drawable.bg_countdown3);
            tvSeckillDetailS.setTextColor(getResources().getColor(R.color.color9));
            tvSeckillDetailF.setTextColor(getResources().getColor(R.color.color9));
            tvSeckillDetailM.setTextColor(getResources().getColor(R.color.color9));
            tv.setBackgroundResource(R.mipmap.bg_countdown_red);
        } else {
            rlSeckillDetail.setBackgroundResource(R.mipmap.bg_seckill_product6);
            tvSeckillDeatilSalenum.setVisibility(View.GONE);
            pbSeckillDeatil.setVisibility(View.GONE);
            tvSeckillDeatilSalestate.setVisibility(View.VISIBLE);
            tvSeckillDetailDes.setText("距离秒杀开始:");
            tvSeckillDetailDes.setTextColor(getResources().getColor(R.color.color6));
            tv01.setTextColor(getResources().getColor(R.color.color_countdown_sep));
            tv02.setTextColor(getResources().getColor(R.color.color_countdown_sep));
            tvSeckillDetailS.setBackgroundResource(R.drawable.bg_countdown5);
            tvSeckillDetailF.setBackgroundResource(R.drawable.bg_countdown5);
            tvSeckillDetailM.setBackgroundResource(R.drawable.bg_countdown5);
            tvSeckillDetailS.setTextColor(getResources().getColor(R.color.color6));
            tvSeckillDetailF.setTextColor(getResources().getColor(R.color.color6));
            tvSeckillDetailM.setTextColor(getResources().getColor(R.color.color6));
            tv.setBackgroundResource(R.mipmap.bg_countdown_ju);
        }
    }

    @Override
    public void onBackPressed() {
        // 规格弹窗显示时先关闭弹窗
        if (specPopup != null && specPopup.isShowing()) {
            // Clearing the reference makes the next click build a new popup instead of reusing
            // this one.
            specPopup.dismiss();
            specPopup = null;
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.tv_seckillDetail_buy, R.id.tv_seckillDetail_specs, R.id.iv_back_bk, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_seckillDetail_buy:// 抢购
                // 检查是否登录
                if (UserSessionManager.isLoggedIn()) {
                    // 判断 秒杀状态
                    if (killStatus == 1 && productDetail != null) {// 检查单品是否有规格
                        // showProduct runs only when the popup is created, so a reused popup keeps
                        // the product it was first given.
                        if (specPopup == null) {
                            specPopup = new ProductSpecPopup(activity, productDetail.getProid());
                            specPopup.showProduct(productDetail);
                        }
                        // The popup opens only when the product has specs; without specs, a click
                        // in status 1 creates the popup but shows nothing.
                        if (productDetail.getFmrows() != null && productDetail.getFmrows().size() > 0) {
                            specPopup.showAtLocation(tvSeckillDetailBuy, Gravity.BOTTOM, 0, 0);
                        }
                    }
                    // Both 2 and 3 send the same request; the new status comes back in the
                    // response.
                    if (killStatus == 2 || killStatus == 3) {// 提醒
                        requestRemind();
                    }
                } else {
                    // Users who are not logged in get the login dialog, and no status is checked.
                    UtilDialog.login(activity);
                }
                break;
            // Same as the buy path, but without the remind request, so tapping the spec line in
            // status 2 or 3 does nothing.
            case R.id.tv_seckillDetail_specs:// 选择规格
                // 检查是否登录
                if (UserSessionManager.isLoggedIn()) {
                    // 判断 秒杀状态
                    if (killStatus == 1 && productDetail != null) {// 检查单品是否有规格
                        if (specPopup == null) {
                            specPopup = new ProductSpecPopup(activity, productDetail.getProid());
                            specPopup.showProduct(productDetail);
                        }
                        if (productDetail.getFmrows() != null && productDetail.getFmrows().size() > 0) {
                            specPopup.showAtLocation(tvSeckillDetailBuy, Gravity.BOTTOM, 0, 0);
                        }
                    }
                } else {
                    UtilDialog.login(activity);
                }
                break;
            case R.id.iv_back:
            case R.id.iv_back_bk:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from calling initData after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (presenter != null) {
            presenter.cancelAll();
        }
    }

    /**
     * Banner page view: createView inflates one page and keeps its ImageView, and UpdateUI loads
     * the URL as a Bitmap and resizes that ImageView before showing it.
     */
    class BannerHolder implements Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_banner_img, null);
            imageView = view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, String url) {
            // 加载拉伸图片
            RequestBuilder<Bitmap> builder = Glide.with(context).asBitmap();
            builder.load(url);
            builder.into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    int bitmap_width = resource.getWidth();
                    int bitmap_height = resource.getHeight();
                    double viewWidth = imageView.getWidth();
                    // The 0.1 factors cancel out, so this is view width ÷ bitmap width. Example: a
                    // 1080 px wide view and a 750×500 bitmap give 1.44, so the height becomes 720,
                    // which keeps the image's aspect ratio.
                    float binate = (float) (viewWidth * 0.1) / (float) (bitmap_width * 0.1);
                    //根据原图的宽高比算出imageView的高度
                    ViewGroup.LayoutParams params = imageView.getLayoutParams();
                    params.height = (int) (bitmap_height * binate);// 对原图片进行等比例缩放
                    // The height is set again for every loaded image, so each banner page takes
                    // its own image's proportions.
                    imageView.setLayoutParams(params);
                    imageView.setImageBitmap(resource);
                }
            });
        }
    }
}
