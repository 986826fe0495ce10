/*
 * Loads one points-shop order by the id passed as extra "data" and fills the screen with it. The
 * screen shows the state text and icon, the recipient and address, one inflated row per product,
 * and the order number and time. initWeight must run before initData, which posts the JSON
 * {"newOID": orderId} through presenter. The response is kept in order, so onViewClicked can copy
 * the order number or open TranInfoActivity with it; taps before that are ignored.
 */
package com.ixnemex.yanghuadaquan.mine.shopping;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hc.base.util.DialogUtil;
import com.hc.base.util.ToastUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.lzy.imagepicker.util.Utils;
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.mine.entity.OrdersDetailEntity;
import com.ixnemex.yanghuadaquan.network.api.HhyxV3ApiService;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;
import com.ixnemex.yanghuadaquan.utils.Global;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;

public class OrderDetailActivity extends MBaseAty {

    @BindView(R.id.tv_orders_detail_state)
    TextView tvOrdersDetailState;
    @BindView(R.id.tv_orders_detail_name)
    TextView tvOrdersDetailName;
    @BindView(R.id.tv_orders_detail_phone)
    TextView tvOrdersDetailPhone;
    @BindView(R.id.tv_orders_detail_address)
    TextView tvOrdersDetailAddress;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.tv_orders_detail_orders_num)
    TextView tvOrdersDetailOrdersNum;
    @BindView(R.id.tv_orders_detail_orders_copy)
    TextView tvOrdersDetailOrdersCopy;
    @BindView(R.id.tv_orders_detail_orders_time)
    TextView tvOrdersDetailOrdersTime;
    @BindView(R.id.tv_orders_detail_cancle)
    TextView tvOrdersDetailCancle;
    @BindView(R.id.bottom)
    RelativeLayout bottom;
    private OrderDetailActivity activity;
    private LoadingDialog loadingDialog;
    private HhyxV3ApiService presenter;
    private String orderId;
    private OrdersDetailEntity order;

    @Override
    public void initData() throws NullPointerException {
        super.initData();
        DialogUtil.showDialog(loadingDialog);
        Map map = new HashMap();
        map.put("newOID", orderId);
        String s = new Gson().toJson(map);
        presenter.subscribeAndTrack(new DisposableObserver<OrdersDetailEntity>() {
            @Override
            public void onNext(OrdersDetailEntity bean) {
                DialogUtil.dismissDialog(loadingDialog);
                // Kept for the copy and logistics buttons, which read order; both do nothing
                // before this response arrives.
                activity.order = bean;
                tvOrdersDetailState.setText(bean.getOzt());
                Drawable drawable;
                // The bottom bar and the cancle button appear only when isexp is "1" and the state
                // is neither "已签收" (signed for) nor "已完成" (completed). Every other case hides
                // both.
                if ("1".equals(bean.getIsexp())) {
                    if ("已签收".equals(bean.getOzt()) || "已完成".equals(bean.getOzt())) {
                        drawable = getResources().getDrawable(2131558707);
                        bottom.setVisibility(View.GONE);
                        tvOrdersDetailCancle.setVisibility(View.GONE);
                    } else {
                        drawable = getResources().getDrawable(2131558708);
                        bottom.setVisibility(View.VISIBLE);
                        tvOrdersDetailCancle.setVisibility(View.VISIBLE);
                    }
                } else {
                    bottom.setVisibility(View.GONE);
                    tvOrdersDetailCancle.setVisibility(View.GONE);
                    // When isexp is not "1", the icon follows the state: one icon for "配货中" (being
                    // packed), one for "已取消" (cancelled), and for anything else the same icon as a
                    // finished express order.
                    if ("配货中".equals(bean.getOzt())) {
                        drawable = getResources().getDrawable(2131558710);
                    } else if ("已取消".equals(bean.getOzt())) {
                        drawable = getResources().getDrawable(2131558706);
                    } else {
                        drawable = getResources().getDrawable(2131558707);
                    }
                }
                tvOrdersDetailState.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                // The icon sits left of the state text with 8 dp of padding, converted to pixels
                // by the image picker's dp2px.
                tvOrdersDetailState.setCompoundDrawablePadding(Utils.dp2px(activity, 8.0F));
                tvOrdersDetailName.setText(bean.getShouhuaName());
                tvOrdersDetailPhone.setText(bean.getShouhuaPhone());
                tvOrdersDetailAddress.setText("地址：" + bean.getShouhuaAddress());
                if (bean.getPro() != null && bean.getPro().size() > 0) {
                    // Clearing first keeps rows from piling up if a response is delivered again. A
                    // null or empty product list leaves any existing rows untouched.
                    llContainer.removeAllViews();
                    bean.getPro().get(0).getProid();
                    for (int i = 0; i < bean.getPro().size(); i++) {
                        // Each row is inflated with llContainer as its parent but with
                        // attachToRoot false. It therefore takes the container's layout params and
                        // is added exactly once, by the addView below.
                        ViewGroup layout = (ViewGroup) LayoutInflater.from(activity).inflate(2131493163, llContainer, false);
                        ImageView img = layout.findViewById(R.id.img);
                        TextView name = layout.findViewById(R.id.tv_item_integral_name);
                        TextView integral = layout.findViewById(R.id.tv_item_integral);
                        TextView num = layout.findViewById(R.id.tv_item_integral_num);
                        GlideUtil.displayCenterCrop(activity, 0, img, bean.getPro().get(i).getImgurl(), 3);
                        name.setText(bean.getPro().get(i).getProname());
                        // For example, a jifen of 100 gives "100 积分" with length 6. The first span
                        // covers 0 to 4, which is "100 " including the space, and the second
                        // covers 4 to 6, the two unit characters.
                        String content1 = bean.getPro().get(i).getJifen() + " 积分";
                        Spannable span1 = new SpannableString(content1);
                        // The number is sized at 14 and the space and unit at 12, both converted
                        // from dp to pixels by Utils.dp2px.
                        span1.setSpan(new AbsoluteSizeSpan(Utils.dp2px(activity, 14.0F)), 0, content1.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        span1.setSpan(new AbsoluteSizeSpan(Utils.dp2px(activity, 12.0F)), content1.length() - 2, content1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        integral.setText(span1);
                        num.setText("数量：" + bean.getPro().get(i).getQuantity() + "件");
                        llContainer.addView(layout);
                    }

                }
                // The order number and time are shown exactly as received, with no formatting.
                tvOrdersDetailOrdersNum.setText(bean.getNewOID());
                tvOrdersDetailOrdersTime.setText(bean.getOtime());
            }

            @Override
            public void onError(Throwable e) {
                // A failed request only closes the dialog, so order stays null and both buttons
                // stay inert.
                DialogUtil.dismissDialog(loadingDialog);
            }

            @Override
            public void onComplete() {

            }
        }, presenter.getService().getIntegralOrderDetail(Global.getShopHeaders(s), s));
    }

    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        setTitle("我的订单");
        presenter = new HhyxV3ApiService();
        loadingDialog = DialogUtil.createDialog(this);
        // Read here, before initData builds the request from it.
        orderId = getIntent().getStringExtra("data");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(2131492965);
        activity = this;
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is created only in initWeight, hence the null check.
        if (presenter != null) {
            presenter.cancelAll();
        }
    }

    @OnClick({R.id.tv_orders_detail_orders_copy, R.id.tv_orders_detail_cancle})
    public void onViewClicked(View view) {
        // Keeps both buttons from doing anything until the detail has loaded.
        if (order == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_orders_detail_orders_copy:
                ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // Puts the plain order number on the system clipboard, then a toast confirms the
                // copy.
                cm.setText(order.getNewOID());
                ToastUtil.showToast(activity, "已复制到粘贴板");
                break;
            case R.id.tv_orders_detail_cancle:
                // This button does not cancel anything. It opens TranInfoActivity and passes the
                // order number as "data".
                Intent intent = new Intent(activity, TranInfoActivity.class);
                intent.putExtra("data", order.getNewOID());
                startActivity(intent);
                break;
        }
    }
}
