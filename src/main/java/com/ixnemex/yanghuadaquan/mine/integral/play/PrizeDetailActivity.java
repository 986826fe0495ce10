/*
 * Shows the details of one prize order, whose id arrives in the "data" intent extra. onCreate
 * inflates the layout and binds the views before the superclass call. initWeight builds the
 * request service, loading dialog, order id and highlighted hint text. initData then posts the id
 * as JSON and fills the labels and one inflated row per product from the response. Two click
 * targets copy a fixed handle to the clipboard or open the logistics screen for the same order,
 * and onDestroy cancels outstanding requests.
 */
package com.ixnemex.yanghuadaquan.mine.integral.play;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hc.base.util.DialogUtil;
import com.hc.base.util.ToastUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.network.api.HhyxV3ApiService;
import com.ixnemex.yanghuadaquan.mine.entity.OrdersDetailEntity;
import com.ixnemex.yanghuadaquan.mine.shopping.TranInfoActivity;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.wedgit.DrawableCenterTextView;
import com.ixnemex.yanghuadaquan.wedgit.font.TextViewFont;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;

public class PrizeDetailActivity extends MBaseAty  {

    @BindView(R.id.tv_prize_detail_state)
    TextView tvPrizeDetailState;
    @BindView(R.id.tv_prize_detail_name)
    TextView tvPrizeDetailName;
    @BindView(R.id.tv_prize_detail_phone)
    TextViewFont tvPrizeDetailPhone;
    @BindView(R.id.tv_prize_detail_address)
    TextView tvPrizeDetailAddress;
    @BindView(R.id.tv_prize_detail_num)
    TextView tvPrizeDetailNum;
    @BindView(R.id.tv_prize_detail_time)
    TextView tvPrizeDetailTime;
    @BindView(R.id.tv_prize_des)
    TextView tvPrizeDes;
    @BindView(R.id.tv_prize_copy)
    DrawableCenterTextView tvPrizeCopy;
    @BindView(R.id.tv_prize_detail)
    TextView tvPrizeDetail;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    /**
     * Created in initWeight before initData uses it, both to build the request and to subscribe to
     * it; onDestroy also calls cancelAll on it.
     */
    private HhyxV3ApiService presenter;
    /**
     * May be null when the extra is missing; it is used in the request body and passed on
     * unchanged to TranInfoActivity.
     */
    private String orderId;
    private LoadingDialog loadingDialog;

    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        setTitle("订单详情");
        presenter = new HhyxV3ApiService();
        loadingDialog = DialogUtil.createDialog(this);
        orderId = getIntent().getStringExtra("data");
        SpannableString spannable = new SpannableString("点击右侧按钮，复制花花微信号微信加好友 获取1对1种植指导");
        // The string is 29 characters long and index 19 is the space, so the span from 20 to 29
        // colours exactly the phrase after the space, up to the end.
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.lv_color)), 20, 29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPrizeDes.setText(spannable);
    }

    @Override
    public void initData() throws NullPointerException {
        super.initData();
        // The dialog is dismissed in both onNext and onError, so a failed request still clears it,
        // while onComplete leaves it alone.
        DialogUtil.showDialog(loadingDialog);
        Map<String, String> map = new HashMap<>();
        map.put("newOID", orderId);
        // An id of "A1" gives {"newOID":"A1"}; with Gson's default settings a null id drops the
        // entry and gives {}.
        String json = new Gson().toJson(map);
        // The same JSON string goes into the shop headers and into the body of
        // getIntegralOrderDetail.
        presenter.subscribeAndTrack(new DisposableObserver<OrdersDetailEntity>() {
                    @Override
                    public void onError(Throwable throwable) {
                        // On failure only the dialog is closed; every label keeps whatever the
                        // layout started with.
                        DialogUtil.dismissDialog(loadingDialog);
                    }

                    @Override
                    public void onNext(OrdersDetailEntity o) {
                        DialogUtil.dismissDialog(loadingDialog);
                        tvPrizeDetailState.setText(o.getOzt());
                        // The logistics button is visible only when isexp is "1" and the status is
                        // neither signed for nor completed; every other combination hides it.
                        if ("1".equals(o.getIsexp())) {
                            if ("已签收".equals(o.getOzt()) || "已完成".equals(o.getOzt())) {
                                tvPrizeDetail.setVisibility(View.GONE);
                            } else {
                                tvPrizeDetail.setVisibility(View.VISIBLE);
                            }
                        } else {
                            tvPrizeDetail.setVisibility(View.GONE);
                        }
                        tvPrizeDetailName.setText(o.getShouhuaName());
                        tvPrizeDetailPhone.setText(o.getShouhuaPhone());
                        tvPrizeDetailAddress.setText("地址：" + o.getShouhuaAddress());

                        // When the product list is null or empty the container is not cleared, so
                        // any rows already in it stay.
                        if (o.getPro() != null && !o.getPro().isEmpty()) {
                            llContainer.removeAllViews();
                            for (int i = 0; i < o.getPro().size(); i++) {
                                // Passing llContainer as parent with attach false applies the
                                // container's layout params; the row is added explicitly below.
                                ViewGroup layout = (ViewGroup) LayoutInflater.from(PrizeDetailActivity.this).inflate(R.layout.item_product_num, llContainer, false);
                                ImageView ivProImg = layout.findViewById(R.id.iv_pro_img);
                                TextView tvProName = layout.findViewById(R.id.tv_pro_name);
                                TextView tvNum = layout.findViewById(R.id.tv_num);
                                TextView tvQuantity = layout.findViewById(R.id.tv_quantity);
                                TextView tvSize = layout.findViewById(R.id.tv_size);
                                TextView tvColor = layout.findViewById(R.id.tv_color);
                                // In this screen the row hides the number and quantity fields and
                                // shows size and colour, so the quantity text set below stays
                                // hidden.
                                tvNum.setVisibility(View.GONE);
                                tvQuantity.setVisibility(View.GONE);
                                tvSize.setVisibility(View.VISIBLE);
                                tvColor.setVisibility(View.VISIBLE);
                                // default_img is the placeholder while the product image loads;
                                // the trailing 3 is passed straight to GlideUtil.
                                GlideUtil.displayCenterCrop(PrizeDetailActivity.this, R.drawable.default_img, ivProImg, o.getPro().get(i).getImgurl(), 3);
                                tvProName.setText(o.getPro().get(i).getProname());
                                tvQuantity.setText("数量：" + o.getPro().get(i).getQuantity());
                                llContainer.addView(layout);
                            }
                        }
                        tvPrizeDetailNum.setText(o.getNewOID());
                        tvPrizeDetailTime.setText(o.getOtime());
                    }

                    @Override
                    public void onComplete() {
                    }
                },
                presenter.getService().getIntegralOrderDetail(Global.getShopHeaders(json), json));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Setting the layout and binding before super.onCreate means the bound fields are already
        // filled while the superclass call runs.
        setContentView(R.layout.activity_prize_detail);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the activity being destroyed before initWeight created the
        // service.
        if (presenter != null) {
            presenter.cancelAll();
        }
    }

    @OnClick({R.id.tv_prize_copy, R.id.tv_prize_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_prize_copy:
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The copy button always writes the same fixed handle and shows a toast echoing
                // it.
                cmb.setText("example_wechat");
                ToastUtil.showToast(this, "微信号：example_wechat复制成功");
                break;
            case R.id.tv_prize_detail:
                Intent intent = new Intent(this, TranInfoActivity.class);
                // The logistics screen receives the same order id under the same "data" key this
                // screen was started with.
                intent.putExtra("data", orderId);
                startActivity(intent);
                break;
        }
    }
}
