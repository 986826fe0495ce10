/*
 * Shows one product that can be bought with points and lets the user exchange points for it.
 * onCreate binds the views, and initWeight sets up the banner, the image list and a scroll
 * listener that fades the title bar in over the banner's measured height. Every onResume asks
 * again for the product detail and the description list and fills the screen from them. The
 * delivery address comes back from AddressActivity through onActivityResult and is kept in
 * address. Tapping buy checks the button's clickable flag and that address, asks for confirmation,
 * then exchangeProduct submits the order and opens ConvertFinishActivity on success.
 */
package com.ixnemex.yanghuadaquan.mine.shopping;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnemex.yanghuadaquan.R;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.hc.base.util.DialogUtil;
import com.hc.base.util.ToastUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.ixnemex.yanghuadaquan.SwipMBaseAty;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.entity.AddressListEntity;
import com.ixnemex.yanghuadaquan.mine.entity.InfosEntity;
import com.ixnemex.yanghuadaquan.mine.entity.OrdersResultEntity;
import com.ixnemex.yanghuadaquan.mine.entity.ProductDetailEntity;
import com.ixnemex.yanghuadaquan.network.api.HhyxV3ApiService;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.UtilDialog;
import com.ixnemex.yanghuadaquan.utils.statusbar.StatusBarUtil;
import com.ixnemex.yanghuadaquan.wedgit.MyScrollView;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 积分兑换商品详情
 */
public class ProductDetailActivity extends SwipMBaseAty {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_change)
    RelativeLayout rlChange;
    @BindView(R.id.sc)
    MyScrollView sc;
    @BindView(R.id.cb_product_detail_head)
    ConvenientBanner cbProductDetailHead;
    @BindView(R.id.tv_product_detail_name)
    TextView tvProductDetailName;
    @BindView(R.id.tv_product_detail_price)
    TextView tvProductDetailPrice;
    @BindView(R.id.tv_product_detail_old_price)
    TextView tvProductDetailOldPrice;
    @BindView(R.id.tv_product_detail_num)
    TextView tvProductDetailNum;
    @BindView(R.id.tv_product_tran)
    TextView tvProductTran;
    @BindView(R.id.tv_product_address_name)
    TextView tvProductAddressName;
    @BindView(R.id.tv_product_address_tel)
    TextView tvProductAddressTel;
    @BindView(R.id.tv_product_address)
    TextView tvProductAddress;
    @BindView(R.id.rlv_product_detail)
    RecyclerView rlvProductDetail;
    @BindView(R.id.tv_product_detail_imgnum)
    TextView tvProductDetailImgnum;
    @BindView(R.id.ll_product_detail_container_question)
    LinearLayout llProductDetailContainerQuestion;
    @BindView(R.id.tv_product_detail_buy)
    TextView tvProductDetailBuy;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_product_address)
    RelativeLayout rlProductAddress;
    @BindView(R.id.view_white)
    View viewWhite;
    @BindView(R.id.iv_back_bk)
    ImageView ivBackBk;
    @BindView(R.id.iv_local_icon)
    ImageView ivLocalIcon;
    /**
     * Created in initWeight; shown before each request and dismissed by a request's onNext or
     * onError.
     */
    private LoadingDialog loadingDialog;
    /**
     * Set in onCreate before initWeight, which needs it as the Context for the dialog, layout
     * manager and adapter.
     */
    private ProductDetailActivity activity;
    /**
     * Banner image URLs from the last detail response; the page-change listener reads its size for
     * the "n/total" counter.
     */
    private List<String> banners;
    private DetailImageAdapter adapter;
    /**
     * Taken from the launching intent's "data" extra and sent as "proid" in both the detail and
     * exchange requests.
     */
    private String productId;
    private HhyxV3ApiService shopPresenter;
    /**
     * Banner height in pixels, captured once after first layout; it stays 0 until then.
     */
    private int headHeight;
    /**
     * Null until an address is chosen; buying is blocked while it is null.
     */
    private AddressListEntity address;
    /**
     * Filled by the detail response; the confirm dialog, the toast text and the points deduction
     * read it.
     */
    private ProductDetailEntity productDetail;

    /**
     * Submits the exchange as one JSON body built from the user id, the product id and the chosen
     * address. The same JSON string is also passed to Global.getShopHeaders when the request
     * headers are built.
     */
    private void exchangeProduct() {
        DialogUtil.showDialog(loadingDialog);
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        map.put("proid", productId);
        map.put("ShouhuaName", address.getHname());
        map.put("ShouhuaPhone", address.getHtel());
        map.put("shengid", address.getShengid());
        map.put("shiid", address.getShiid());
        map.put("quid", address.getQuid());
        map.put("ShouhuaAddress", address.getSaddr());
        String json = new Gson().toJson(map);
        shopPresenter.subscribeAndTrack(new DisposableObserver<OrdersResultEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        DialogUtil.dismissDialog(loadingDialog);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(OrdersResultEntity entity) {
                        DialogUtil.dismissDialog(loadingDialog);
                        ToastUtil.showToast(activity, entity.getMsg());
                        if (entity.getStatus() == 1) {
                            // Deducts the product's points from the locally cached balance, both
                            // parsed from strings, e.g. "500" − "120" stores "380", so other
                            // screens see the new balance without a refresh.
                            int integral = Integer.parseInt(UserSessionManager.getUserInfo().getActionjifen()) - Integer.parseInt(productDetail.getJifen());
                            UserSessionManager.getUserInfo().setActionjifen(integral + "");
                            Intent intent = new Intent(activity, ConvertFinishActivity.class);
                            // ConvertFinishActivity receives the new order id under "data" and 0
                            // under "data2"; this screen then finishes so back does not return to
                            // a product already exchanged.
                            intent.putExtra("data", entity.getNewOID());
                            intent.putExtra("data2", 0);
                            startActivity(intent);
                            finish();
                        }
                    }
                },
                shopPresenter.getService().submitIntegralOrder(Global.getShopHeaders(json), json));
    }

    private void listenBannerHeight() {
        ViewTreeObserver vto = cbProductDetailHead.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so headHeight is measured once,
                // after the banner has been laid out.
                cbProductDetailHead.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                headHeight = cbProductDetailHead.getHeight();
            }
        });
    }

    /**
     * Runs once from onCreate after ButterKnife has bound the fields. It creates the service and
     * dialog, reads the product id, and installs the banner, list and scroll listeners. Nothing is
     * fetched here; onResume does that.
     */
    public void initWeight() throws NullPointerException {
        shopPresenter = new HhyxV3ApiService();
        loadingDialog = DialogUtil.createDialog(activity);
        Intent mIit = getIntent();
        productId = mIit.getStringExtra("data");
        // The buy button starts unclickable and stays that way until a detail response with
        // bn_type 1 enables it; onViewClicked reads this flag as the buy-enabled state.
        tvProductDetailBuy.setClickable(false);
        cbProductDetailHead.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Pages are 0-based, so the counter adds one, e.g. position 0 of 3 banners shows
                // "1/3".
                if (banners != null && banners.size() > 0)
                    tvProductDetailImgnum.setText((position + 1) + "/" + banners.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        tvProductAddressName.setHint("你还未填写收货信息，请点击此处填写");
        // The list sits inside the scroll view, so its own nested scrolling is turned off and the
        // outer view scrolls both.
        rlvProductDetail.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        rlvProductDetail.setLayoutManager(layoutManager);
        adapter = new DetailImageAdapter(activity, R.layout.item_detail_image);
        rlvProductDetail.setAdapter(adapter);
        listenBannerHeight();
        sc.setmOnScrollViewListenner(new MyScrollView.OnScrollViewListener() {
            @Override
            public void onScrolled(MyScrollView scrollView, int x, int y, int oldx, int oldy) {
                // y at or above the top hides the title bar and shows the back button that sits
                // over the banner.
                if (y <= 0) {
                    rlChange.setVisibility(View.GONE);
                    rlChange.setBackgroundColor(Color.argb(0, 0, 0, 0));
                    ivBackBk.setVisibility(View.VISIBLE);
                    StatusBarUtil.setLightStatusBar(getWindow(), false);
                } else if (y > 0 && y < headHeight) {
                    rlChange.setVisibility(View.VISIBLE);
                    // Alpha grows linearly with scroll over the banner height, e.g. headHeight 600
                    // and y 150 give scale 0.25 and alpha 63 after truncation. While headHeight is
                    // still 0, no y can satisfy this branch, so any downward scroll takes the
                    // fully opaque branch.
                    float scale = ((float) y / headHeight);
                    float alfa = 255 * scale;
                    tvTitle.setText("花粉专属");
                    tvTitle.setTextColor(Color.argb((int) alfa, 0, 0, 0));
                    rlChange.setBackgroundColor(Color.argb((int) alfa, 255, 255, 255));
                    ivBackBk.setVisibility(View.GONE);
                    StatusBarUtil.setLightStatusBar(getWindow(), true);
                } else {
                    StatusBarUtil.setLightStatusBar(getWindow(), true);
                    ivBackBk.setVisibility(View.GONE);
                    rlChange.setBackgroundColor(getResources().getColor(R.color.white));
                    tvTitle.setTextColor(getResources().getColor(R.color.black));
                }

            }
        });
    }

    // 获取地址
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the address picker started with REQUESTCODE_CHOOSE_ADDRESS
        // updates address; a cancel keeps the previous choice.
        if (resultCode == RESULT_OK && requestCode == Global.CODE.REQUESTCODE_CHOOSE_ADDRESS && data != null) {
            address = (AddressListEntity) data.getSerializableExtra("data");
            if (address != null) {
                ivLocalIcon.setVisibility(View.VISIBLE);
                tvProductAddress.setVisibility(View.VISIBLE);
                tvProductAddressTel.setVisibility(View.VISIBLE);
                tvProductAddressName.setText(address.getHname());
                tvProductAddressName.setHint("");
                tvProductAddressTel.setText(address.getHtel());
                // The full address is the province, city, district and street strings joined with
                // no separator.
                tvProductAddress.setText(address.getShengname() + address.getShiname() + address.getQuname() + address.getSaddr());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the layout must be set before ButterKnife.bind, and both before
        // initWeight touches the bound views.
        setContentView(R.layout.activity_product_detail);
        activity = ProductDetailActivity.this;
        ButterKnife.bind(this);
        initWeight();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initWeight has assigned the service.
        if (shopPresenter != null)
            shopPresenter.cancelAll();
    }

    @OnClick({R.id.iv_back, R.id.iv_back_bk, R.id.rl_product_address, R.id.tv_product_detail_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.iv_back_bk:
                finish();
                break;
            case R.id.rl_product_address:
                Intent intent = new Intent(activity, AddressActivity.class);
                intent.putExtra("data", "getAddress");
                startActivityForResult(intent, Global.CODE.REQUESTCODE_CHOOSE_ADDRESS);
                break;
            case R.id.tv_product_detail_buy:
                // isClickable is the buy-enabled state set from bn_type. When it is false, the
                // server's button text is toasted instead.
                if (tvProductDetailBuy.isClickable()) {
                    // An address counts as complete only when the object and its three region
                    // names are non-null and the three shown text views are non-blank after
                    // trimming. Otherwise the user is sent back to the address picker.
                    if (address != null && address.getShengname() != null && address.getShiname() != null && address.getQuname() != null && !tvProductAddressName.getText().toString().trim().isEmpty() && !tvProductAddressTel.getText().toString().trim().isEmpty() && !tvProductAddress.getText().toString().trim().isEmpty()) {
                        String career = "确定使用";
                        String title2 = "(确认兑换后无法取消)";
                        // e.g. jifen "100" gives "确定使用100积分兑换", 11 characters long.
                        String tips = career + productDetail.getJifen() + "积分兑换";
                        Spannable style = new SpannableString(tips);
                        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), 0, career.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // The red span runs from the end of the 4-character prefix to two
                        // characters before the end. In the "100" example that is indices 4 to 9,
                        // covering the points value and the "积分" after it; the last two characters
                        // stay black.
                        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ff5a6b)), career.length(), tips.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), tips.length() - 2, tips.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // The exchange request is sent only from the confirm callback; cancelling
                        // the dialog does nothing.
                        UtilDialog.showAlertDialogTip(this, "", style, productDetail.getProname(), title2, "取消", "确定", null, new UtilDialog.ConfirmListener() {
                            @Override
                            public void onConfirmClick() {
                                exchangeProduct();
                            }
                        });
                    } else {
                        // Confirming this prompt opens the same address picker as tapping the
                        // address row.
                        UtilDialog.showAlertDialog(this, "", "请填写收货地址", "", "确定", null, new UtilDialog.ConfirmListener() {
                            @Override
                            public void onConfirmClick() {
                                Intent intent = new Intent(activity, AddressActivity.class);
                                intent.putExtra("data", "getAddress");
                                startActivityForResult(intent, Global.CODE.REQUESTCODE_CHOOSE_ADDRESS);
                            }
                        });
                    }
                } else {
                    ToastUtil.showToast(activity, productDetail.getBn_txt());
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the address picker, so the detail and
        // description are fetched again each time. The two requests run concurrently.
        DialogUtil.showDialog(loadingDialog);
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        map.put("proid", productId);
        String json = new Gson().toJson(map);
        shopPresenter.subscribeAndTrack(new DisposableObserver<ProductDetailEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        DialogUtil.dismissDialog(loadingDialog);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(ProductDetailEntity entity) {
                        DialogUtil.dismissDialog(loadingDialog);
                        if (entity != null) {
                            // Stored on the activity so the buy dialog and exchangeProduct can
                            // read it later; a null response leaves the previous detail in place.
                            activity.productDetail = entity;
                            banners = entity.getBanner();
                            // With no banners, the counter and pages keep whatever they showed
                            // before.
                            if (banners != null && banners.size() > 0) {
                                tvProductDetailImgnum.setText("1/" + banners.size());
                                // The factory builds a fresh BannerHolder whenever the banner asks
                                // for one, so each holder keeps its own ImageView.
                                cbProductDetailHead.setPages(() -> new BannerHolder(), banners);
                                cbProductDetailHead.setPointViewVisible(true);
                                cbProductDetailHead.setManualPageable(true);
                            }
                            if (entity.getProname() != null)
                                tvProductDetailName.setText(entity.getProname());
                            if (entity.getJifen() != null)
                                tvProductDetailPrice.setText(entity.getJifen());
                            if (entity.getPrice() != null) {
                                tvProductDetailOldPrice.setText(entity.getPrice());
                                // The strike-through flag is set only when a list price exists.
                                // setFlags replaces the paint's existing flags rather than adding
                                // to them.
                                tvProductDetailOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            }
                            if (entity.getKucun() > 0) {
                                // e.g. kucun 12 gives "剩余12件", length 5. Indices 0–2 and 4–5 get
                                // the fixed colour resource and 2–4, the count, is red; any stock
                                // of zero or less shows "售罄" instead.
                                SpannableString style = new SpannableString("剩余" + entity.getKucun() + "件");
                                style.setSpan(new ForegroundColorSpan(getResources().getColor(2131099712)), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ff5a6b)), 2, style.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                style.setSpan(new ForegroundColorSpan(getResources().getColor(2131099712)), style.length() - 1, style.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                tvProductDetailNum.setText(style);
                            } else
                                tvProductDetailNum.setText("售罄");
                            // bn_type 1 enables buying and 2 or 3 disable it with the other
                            // background. Any other value leaves the button's previous state and
                            // background unchanged.
                            if (entity.getBn_type() == 1) {
                                tvProductDetailBuy.setBackgroundResource(R.drawable.bg_detail_button_2);
                                tvProductDetailBuy.setClickable(true);
                            } else if (entity.getBn_type() == 2) {
                                tvProductDetailBuy.setBackgroundResource(R.drawable.bg_detail_button);
                                tvProductDetailBuy.setClickable(false);
                            } else if (entity.getBn_type() == 3) {
                                tvProductDetailBuy.setBackgroundResource(R.drawable.bg_detail_button);
                                tvProductDetailBuy.setClickable(false);
                            }
                            // Server button text replaces the layout's text only when it is
                            // non-empty.
                            if (entity.getBn_txt() != null && !entity.getBn_txt().isEmpty())
                                tvProductDetailBuy.setText(entity.getBn_txt());

                            List<String> proimgs = entity.getProimgs();
                            // An empty or null image list leaves the adapter's earlier images in
                            // place.
                            if (proimgs != null && proimgs.size() > 0) {
                                adapter.setDatas(proimgs);
                            }
                        }
                    }
                },
                shopPresenter.getService().getIntegralProductInfo(Global.getShopHeaders(json), json));

        // This request needs no per-user body; its headers are built from an empty JSON string.
        // Its onNext does not dismiss the loading dialog.
        shopPresenter.subscribeAndTrack(new DisposableObserver<InfosEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        DialogUtil.dismissDialog(loadingDialog);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(InfosEntity entity) {
                        List<String> lists = entity.getLists();
                        LinearLayout.LayoutParams tv_title_lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        tv_title_lp.topMargin = 15;
                        // The question list is cleared before each fill, so the refetch on every
                        // resume does not duplicate rows.
                        llProductDetailContainerQuestion.removeAllViews();
                        for (int i = 0; i < lists.size(); i++) {
                            ViewGroup layout = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.item_product_detail_question, llProductDetailContainerQuestion, false);
                            TextView content = layout.findViewById(2131298773);
                            content.setText(lists.get(i));
                            llProductDetailContainerQuestion.addView(layout);
                        }
                    }
                },
                shopPresenter.getService().getIntegralInfoDescription(Global.getShopHeaders("")));
    }

    /**
     * Builds one banner page: createView inflates the page and keeps its ImageView, and UpdateUI
     * later loads a URL into that same view.
     */
    class BannerHolder implements com.bigkoo.convenientbanner.holder.Holder<String>
    {
        private ImageView image;

        // Inflates the page view of the banner
        @Override
        public View createView(Context context)
        {
            // Inflated with no parent, since the banner attaches the returned view itself.
            View view = LayoutInflater.from(context).inflate(R.layout.reply_banner_item, null);
            image = (ImageView) view.findViewById(R.id.banner_image);
            return view;
        }

        // Loads the page's image into the view
        @Override
        public void UpdateUI(Context context, int position, String data)
        {
            // Shows a placeholder while loading, crops to fill the view, and turns off Glide's
            // fade animation.
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.mipmap.ic_def_yuan)
                    .dontAnimate()
                    .centerCrop();
            RequestBuilder<Drawable> drawable = Glide.with(context).load(data);
            drawable.apply(requestOptions);
            drawable.into(image);
        }
    }
}
