/*
 * Shows one seckill order loaded by its order number and lets the user copy the number, cancel the
 * order, view logistics, request after-sales service or pay. initWeight creates the API services,
 * loading dialog, price format and RxBus subscription and reads the order number from the intent.
 * initData then fetches the order, keeps it in order and total, and rebuilds the status, address
 * and item rows. Paying opens SeckillOrderPopup with this activity as listener: onBuyNow starts a
 * WeChat payment whose outcome returns through onPayEvent, while onRemind checks permissions and
 * payOrder runs an Alipay payment on a worker thread whose result reaches payHandler.
 */
package com.ixnemex.yanghuadaquan.seckill;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.hc.base.util.DialogUtil;
import com.hc.base.util.ItemInfo;
import com.hc.base.util.RxBus;
import com.hc.base.util.ToastUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.lzy.imagepicker.util.Utils;
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.entity.OrdersResultEntity;
import com.ixnemex.yanghuadaquan.mine.shopping.ConvertFinishActivity;
import com.ixnemex.yanghuadaquan.mine.shopping.TranInfoActivity;
import com.ixnemex.yanghuadaquan.network.api.HhyxApiService;
import com.ixnemex.yanghuadaquan.network.api.HhyxV3ApiService;
import com.ixnemex.yanghuadaquan.seckill.entity.PayEntity;
import com.ixnemex.yanghuadaquan.seckill.entity.PayWeChatEntity;
import com.ixnemex.yanghuadaquan.seckill.entity.SeckillOrdersDetailEntity;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;

/**
 * 我的订单详情
 */
    public class SeckillOrderDetailActivity extends MBaseAty implements SeckillOrderPopup.SeckillActionListener {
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
        @BindView(R.id.tv_orders_detail_ordersNum)
        TextView tvOrdersDetailOrdersNum;
        @BindView(R.id.tv_orders_detail_ordersTime)
        TextView tvOrdersDetailOrdersTime;
        @BindView(R.id.tv_orders_detail_ordersCopy)
        TextView tvOrdersDetailOrdersCopy;
        @BindView(R.id.tv_orders_detail_cancle)
        TextView tvOrdersDetailCancle;
        @BindView(R.id.tv_orders_detail_wuliu)
        TextView tvOrdersDetailWuliu;
        @BindView(R.id.bottom)
        RelativeLayout bottom;
        /**
         * Last order returned by initData; it stays null until the first detail response arrives,
         * and every click handler and payment step reads from it.
         */
        private SeckillOrdersDetailEntity order;
        private SeckillOrderPopup payPopup;
        private SeckillOrderDetailActivity activity;
        /**
         * Order total rounded to two decimals in initData; it starts at 0.00 from initWeight and
         * is sent as a string, e.g. "12.34", in both payment requests.
         */
        private BigDecimal total;
        private DecimalFormat priceFormat;
        private HhyxV3ApiService orderManager;
        private HhyxApiService payManager;
        /**
         * 微信api
         */
        private IWXAPI wxApi;
        private String orderNo;
        /**
         * RxBus stream registered under this class's simple name; the same key and object are
         * passed to unregister in onDestroy.
         */
        private Observable subscription;
        private Disposable payEventDisposable;
        private LoadingDialog loadingDialog;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_orders_detail);
        // Kept as an explicit reference so the anonymous observers, dialog listener and handler
        // can use this activity as their Context.
        activity = this;
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

        @Override
        protected void onDestroy() {
        super.onDestroy();
        // Releases what initWeight set up: pending calls on both services, the payment-event
        // subscription and the RxBus registration under the same class-name key.
        if (orderManager != null) {
            orderManager.cancelAll();
        }
        if (payManager != null) {
            payManager.cancelAll();
        }
        if (payEventDisposable != null) {
            payEventDisposable.dispose();
        }
        RxBus.getInstance().unregister(getClass().getSimpleName(), subscription);
    }

    @OnClick({R.id.tv_orders_detail_ordersCopy, R.id.tv_orders_detail_cancle, R.id.tv_orders_detail_wuliu})
    public void onViewClicked(View view) {
        // 订单详情尚未加载
        if (order == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_orders_detail_ordersCopy:
                ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(order.getNewOID());
                ToastUtil.showToast(activity, "已复制到粘贴板");
                break;
            case R.id.tv_orders_detail_cancle:
                // An unpaid order (ispay "0") always gets the payment popup from this button,
                // whatever its status; for a paid order status 2 only shows a toast and any other
                // status opens the logistics screen with the order number as "data".
                if ("0".equals(order.getIspay())) {
                    //显示支付popup
                    showPayPopup();
                } else if (order.getStatus() == 2) {
                    ToastUtil.showToast(activity, "暂无物流信息");
                } else {
                    Intent intent = new Intent(activity, TranInfoActivity.class);
                    intent.putExtra("data", order.getNewOID());
                    startActivity(intent);
                }
                break;
            case R.id.tv_orders_detail_wuliu:
                //申请售后
                if (order.getStatus() == 5) {
                    Intent intent = new Intent(activity, ServiceActivity.class);
                    intent.putExtra("data", order.getNewOID());
                    intent.putExtra("data2", order.getShouhuaPhone());
                    startActivity(intent);
                } else {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
                    dialog.setTitle("提示")
                            .setMessage("确定要取消该订单吗？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                //确定按钮的点击事件
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Cancelling runs only after the user confirms; the negative
                                    // button just closes the dialog.
                                    cancelOrder();
                                }
                            }).setNegativeButton("取消", null);
                    AlertDialog alertDialog = dialog.create();
                    alertDialog.show();
                }
                break;
        }
    }

    /**
     * 取消订单
     */
    private void cancelOrder() {
        // The body carries the user's prefixed id and the order number, and getShopHeaders is
        // given the exact JSON string sent as the body.
        DialogUtil.showDialog(loadingDialog);
        Map<String, Object> map = new HashMap<>();
        map.put("Husername", "yhdq_" + UserSessionManager.getUid());
        map.put("newOID", order.getNewOID());
        String json = new Gson().toJson(map);
        orderManager.subscribeAndTrack(new DisposableObserver<OrdersResultEntity>() {
            @Override
            public void onNext(OrdersResultEntity entity) {
                DialogUtil.dismissDialog(loadingDialog);
                ToastUtil.showToast(activity, entity.getMsg());
                // The server message is toasted either way; only status 1 reloads the order
                // through initData so the screen shows its new state.
                if (entity.getStatus() == 1) {
                    initData();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // A failed cancel only closes the loading dialog; no message is shown.
                DialogUtil.dismissDialog(loadingDialog);
            }

            @Override
            public void onComplete() {
            }
        }, orderManager.getService().cancelOrder(Global.getShopHeaders(json), json));
    }

    private void showPayPopup() {
        // Registering this activity as listener makes the popup's actions arrive in onBuyNow and
        // onRemind.
        payPopup = new SeckillOrderPopup(activity, 1);
        payPopup.setListener(activity);
        payPopup.showAtLocation(llContainer, Gravity.BOTTOM, 0, 0);
    }

        @Override
        public void initData() throws NullPointerException {
        // Uses orderManager, loadingDialog and orderNo, all set up in initWeight; cancelOrder also
        // calls it again after a successful cancel to refresh the screen.
        super.initData();
        DialogUtil.showDialog(loadingDialog);
        Map<String, Object> map = new HashMap<>();
        map.put("newOID", orderNo);
        String json = new Gson().toJson(map);
        orderManager.subscribeAndTrack(new DisposableObserver<SeckillOrdersDetailEntity>() {
            @Override
            public void onNext(SeckillOrdersDetailEntity entity) {
                DialogUtil.dismissDialog(loadingDialog);
                activity.order = entity;
                // Rounds the total to two decimals (HALF_EVEN, so 12.345 becomes 12.34) before it
                // is sent as price or total to the payment calls, whatever the device's locale.
                total = order.getZje();
                total = total.setScale(2, RoundingMode.HALF_EVEN);
                // Status picks the icon beside the state text; statuses 1 to 5 all set the main
                // button to the logistics label, status 5 also shows the after-sale button, and
                // any other value leaves drawable null so no icon is drawn.
                int status = order.getStatus();
                tvOrdersDetailState.setText(entity.getOzt());
                // Hidden on every load so a refresh after a status change does not leave the
                // after-sale button showing.
                tvOrdersDetailWuliu.setVisibility(View.GONE);
                Drawable drawable = null;
                if (status == 1) {
                    drawable = getResources().getDrawable(R.mipmap.icon_my_wuliu);
                    tvOrdersDetailCancle.setText("查看物流");
                } else if (status == 2) {
                    drawable = getResources().getDrawable(R.mipmap.icon_my_pingjia);
                    tvOrdersDetailCancle.setText("查看物流");
                } else if (status == 3) {
                    drawable = getResources().getDrawable(R.mipmap.icon_my_wuliu);
                    tvOrdersDetailCancle.setText("查看物流");
                } else if (status == 4) {
                    drawable = getResources().getDrawable(R.mipmap.icon_my_fukuan);
                    tvOrdersDetailCancle.setText("查看物流");
                } else if (status == 5) {
                    drawable = getResources().getDrawable(R.mipmap.icon_my_fukuan);
                    tvOrdersDetailCancle.setText("查看物流");
                    tvOrdersDetailWuliu.setVisibility(View.VISIBLE);
                    tvOrdersDetailWuliu.setText("申请售后");
                }
                tvOrdersDetailState.setText(entity.getOzt());
                tvOrdersDetailState.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                // The gap between icon and text is 8 dp converted to pixels for the current
                // screen.
                tvOrdersDetailState.setCompoundDrawablePadding(Utils.dp2px(activity, 8.0F));
                tvOrdersDetailName.setText(entity.getShouhuaName());
                tvOrdersDetailPhone.setText(entity.getShouhuaPhone());
                tvOrdersDetailAddress.setText("地址：" + entity.getShouhuaAddress());
                // Item rows are rebuilt only when the response has at least one detail entry; with
                // a null or empty list the rows from an earlier load stay in place.
                if (entity.getDetail() != null && entity.getDetail().size() > 0) {
                    // Removing the old rows first keeps a reload, such as the one after
                    // cancelling, from appending duplicates.
                    llContainer.removeAllViews();
                    entity.getDetail().get(0).getProid();
                    for (int i = 0; i < entity.getDetail().size(); i++) {
                        // Inflated with llContainer as parent but not attached, so the row gets
                        // the container's layout params and is added exactly once by addView
                        // below.
                        ViewGroup view = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.layout_orders_detail, llContainer,false);
                        ImageView iv_item = view.findViewById(R.id.iv_item);
                        TextView tv_item_name = view.findViewById(R.id.tv_item_name);
                        TextView tv_item_price = view.findViewById(R.id.tv_item_price);
                        TextView tv_item_quantity = view.findViewById(R.id.tv_item_quantity);
                        GlideUtil.displayCenterCrop(activity, 0, iv_item, entity.getDetail().get(i).getLitpic(), 3);
                        tv_item_name.setText(entity.getDetail().get(i).getProductName());
                        // Unit prices use the "0.00" pattern, so 12.5 shows as ¥12.50 and 3 as
                        // ¥3.00.
                        tv_item_price.setText("¥" + priceFormat.format(entity.getDetail().get(i).getUnitPrice()));
                        tv_item_quantity.setText("数量：" + (entity.getDetail().get(i).getQuantity()) + "件");
                        llContainer.addView(view);
                    }
                }
                tvOrdersDetailOrdersNum.setText(order.getNewOID());
                tvOrdersDetailOrdersTime.setText(order.getOtime());
            }

            @Override
            public void onError(Throwable throwable) {
                // On failure the dialog closes and order keeps its previous value, which is null
                // on the first load, so the buttons stay inactive.
                DialogUtil.dismissDialog(loadingDialog);
            }

            @Override
            public void onComplete() {
            }
        }, orderManager.getService().getSeckillOrderDetail(Global.getShopHeaders(json), json));
    }

        @Override
        public void initWeight() throws NullPointerException {
        // Creates every object that initData and the payment methods rely on, so it has to run
        // before them.
        super.initWeight();
        setTitle("我的订单");
        orderManager = new HhyxV3ApiService();
        payManager = new HhyxApiService();
        priceFormat = new DecimalFormat("0.00");
        total = new BigDecimal("0.00");
        //支付结果
        subscription = RxBus.getInstance().register(getClass().getSimpleName(), ItemInfo.class);
        // Events are observed on the main thread and passed to onPayEvent, which updates views and
        // starts activities; the disposable is kept for onDestroy.
        payEventDisposable = subscription.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ItemInfo>() {
                    @Override
                    public void accept(ItemInfo event) throws Exception {
                        onPayEvent(event);
                    }
                });
        loadingDialog = DialogUtil.createDialog(this);
        // Order number to load; it is the only value initData sends, under "newOID".
        orderNo = getIntent().getStringExtra("data");
        //注册微信
        wxApi = WXAPIFactory.createWXAPI(activity, null);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        Global.WECHAT_TYPE="SeckillOrderDetailActivity";
    }

    @Override
    public void onBuyNow() {
        // Asks the server to prepare a WeChat payment for the order number and rounded total under
        // the key "price", then copies the returned fields one-to-one into a PayReq for the WeChat
        // app. The result is not awaited here; it is handled when an RXBUS_ORDERS_DETAIL event
        // reaches onPayEvent. order is non-null because the popup is opened only from
        // onViewClicked after its null check.
        DialogUtil.showDialog(loadingDialog);
        Map<String, Object> map = new HashMap<>();
        map.put("newOID", "" + order.getNewOID());
        map.put("price", total.toString());
        String json = new Gson().toJson(map);
        payManager.subscribeAndTrack(new DisposableObserver<PayWeChatEntity>() {
            @Override
            public void onNext(PayWeChatEntity entity) {
                PayReq req = new PayReq();
                req.appId = entity.getAppid();
                req.partnerId = entity.getPartnerid();
                req.prepayId = entity.getPrepayid();
                req.nonceStr = entity.getNoncestr();
                req.timeStamp = entity.getTimestamp();
                req.packageValue = entity.getPackageX();
                req.sign = entity.getSign();
                wxApi.sendReq(req);
                DialogUtil.dismissDialog(loadingDialog);
            }

            @Override
            public void onError(Throwable throwable) {
                // A failed prepare call only logs and closes the dialog; the popup stays open.
                throwable.printStackTrace();
                DialogUtil.dismissDialog(loadingDialog);
            }

            @Override
            public void onComplete() {
            }
        }, payManager.getService().notifyWeChatPay(Global.getShopHeaders(json), json));
    }

    @Override
    public void onRemind() {
        // Payment continues at once only when both permissions are already granted; otherwise the
        // request below answers in onRequestPermissionsResult under
        // Global.CODE.PERMISSIONS_CALL_PAY.
        int hasReadPhoneStatePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        int hasWriteExternalStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasReadPhoneStatePermission == PackageManager.PERMISSION_GRANTED && hasWriteExternalStoragePermission == PackageManager.PERMISSION_GRANTED) {
            payOrder();
        } else {//没有权限
            // 请求获取电话状态、存储的权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, Global.CODE.PERMISSIONS_CALL_PAY);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == Global.CODE.PERMISSIONS_CALL_PAY) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length == 0) {
                ToastUtil.showToast(activity, "授权失败");
                return;
            }
            // One denied permission aborts with a toast; payOrder runs only when every requested
            // permission was granted.
            for (int i : grantResults) {
                if (i == PackageManager.PERMISSION_DENIED) {
                    ToastUtil.showToast(activity, "授权失败");
                    return;
                }
            }
            payOrder();
        }
    }

    private void payOrder() {
        // Unlike onBuyNow, this checks order itself and sends the total under the key "total" to
        // the Alipay info call.
        if (order != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("newOID", order.getNewOID());
            map.put("total", total.toString());
            String json = new Gson().toJson(map);
            //支付宝
            payManager.subscribeAndTrack(new DisposableObserver<PayEntity>() {
                @Override
                public void onNext(PayEntity entity) {
                    // The returned pay string goes to the Alipay SDK on a new thread because payV2
                    // blocks until the user leaves the payment flow and must not run on the main
                    // thread.
                    final String pay = entity.getPay();
                    Runnable payRunnable = () -> payInBackground(pay);
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }

                private void payInBackground(String pay) {
                    PayTask alipay = new PayTask(activity);
                    Map<String, String> result = alipay.payV2(pay, true);
                    // The result map is sent back with what = 1111, the value payHandler switches
                    // on, so the view updates happen on the handler's thread.
                    Message msg = new Message();
                    msg.what = 1111;
                    msg.obj = result;
                    payHandler.sendMessage(msg);
                }

                @Override
                public void onError(Throwable throwable) {
                    // Failures here are only logged: no toast, and no dialog is involved on this
                    // path.
                    throwable.printStackTrace();
                }

                @Override
                public void onComplete() {
                }
            }, payManager.getService().getAlipayPayInfo(Global.getShopHeaders(json), json));
        }
    }

    public void onPayEvent(ItemInfo event) {
        // Only events whose id is RXBUS_ORDERS_DETAIL are handled; pos 0 is success, -1 and -2 are
        // failures, and any other pos only dismisses the popup.
        if (event.id == Global.CODE.RXBUS_ORDERS_DETAIL) {
            if (payPopup != null && payPopup.isShowing()) {
                payPopup.dismiss();
            }
            switch (event.pos) {
                case -2:
                    ToastUtil.showToast(activity, "支付失败");
                    break;
                case 0:
                    //0表示成功
                    ToastUtil.showToast(activity, "支付成功");
                    if (order != null) {
                        // Success opens ConvertFinishActivity with the order number as "data" and
                        // 1 as "data2", then finishes this screen; payHandler does the same for an
                        // Alipay success.
                        Intent intent = new Intent(activity, ConvertFinishActivity.class);
                        intent.putExtra("data", "" + order.getNewOID());
                        intent.putExtra("data2", 1);
                        startActivity(intent);
                        finish();
                    }
                    break;
                case -1:
                    ToastUtil.showToast(activity, "支付失败");
                    break;
            }
        }
    }

    /**
     * 支付结果回调
     */
    private Handler payHandler = new Handler() {
        // The handler is built with the no-argument constructor while the activity is constructed,
        // so it uses that thread's Looper and handleMessage runs there rather than on the payment
        // thread.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1111: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    if (payPopup != null && payPopup.isShowing()) {
                        payPopup.dismiss();
                    }
                    String resultStatus = payResult.getResultStatus();
                    // Result status "9000" is treated as success, "8000" as still being confirmed
                    // with only a toast, and every other value as failure.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //支付成功
                        ToastUtil.showToast(activity, "支付成功");
                        if (order != null) {
                            Intent intent = new Intent(activity, ConvertFinishActivity.class);
                            intent.putExtra("data", "" + order.getNewOID());
                            intent.putExtra("data2", 1);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtil.showToast(activity, "支付结果确认中");
                        } else {
                            ToastUtil.showToast(activity, "支付失败");
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

}
