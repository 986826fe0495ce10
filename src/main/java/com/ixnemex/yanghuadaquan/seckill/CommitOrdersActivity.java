/*
 * Seckill (秒杀) order confirmation screen: it loads the chosen products, picks a delivery address,
 * prices the freight, submits the order and then takes payment by WeChat or Alipay. initWeight
 * reads three parallel intent lists and sets up the two API services, the RxBus subscription and
 * the WeChat API; initData then calls loadProducts. A product response calls loadAddress, and an
 * address, whether the default one or one picked in AddressActivity, calls loadFreight, which
 * fills freight and totalPrice. Commit posts the order and shows SeckillOrderPopup, whose
 * callbacks onBuyNow and onRemind start payment. WeChat results return through handleBusEvent and
 * Alipay results through payHandler; a success opens ConvertFinishActivity with the order id.
 */
package com.ixnemex.yanghuadaquan.seckill;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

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
import com.ixnemex.yanghuadaquan.mine.entity.AddressListEntity;
import com.ixnemex.yanghuadaquan.mine.entity.OrdersResultEntity;
import com.ixnemex.yanghuadaquan.mine.shopping.AddressActivity;
import com.ixnemex.yanghuadaquan.mine.shopping.ConvertFinishActivity;
import com.ixnemex.yanghuadaquan.network.api.HhyxApiService;
import com.ixnemex.yanghuadaquan.network.api.HhyxV3ApiService;
import com.ixnemex.yanghuadaquan.seckill.entity.PayEntity;
import com.ixnemex.yanghuadaquan.seckill.entity.PayWeChatEntity;
import com.ixnemex.yanghuadaquan.seckill.entity.SeckillProductsEntity;
import com.ixnemex.yanghuadaquan.seckill.entity.YouFeiEntity;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.wedgit.CustomRoundAngleImageView;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import androidx.core.content.ContextCompat;

/**
 * 秒杀提交订单
 */
public class CommitOrdersActivity extends MBaseAty implements SeckillOrderPopup.SeckillActionListener {

    /**
     * These views are filled by ButterKnife.bind in onCreate, so they are null before that call.
     */
    @BindView(R.id.rl_commit_orders_address)
    RelativeLayout rlCommitOrdersAddress;
    @BindView(R.id.tv_commit_orders_address_no)
    TextView tvCommitOrdersAddressNo;
    @BindView(R.id.tv_commit_orders_name)
    TextView tvCommitOrdersName;
    @BindView(R.id.tv_commit_orders_phone)
    TextView tvCommitOrdersPhone;
    @BindView(R.id.tv_commit_orders_address)
    TextView tvCommitOrdersAddress;
    @BindView(R.id.tv_commit_orders_default)
    TextView tvCommitOrdersDefault;
    @BindView(R.id.ll_commit_orders_container)
    LinearLayout llCommitOrdersContainer;
    @BindView(R.id.tv_commit_orders_price)
    TextView tvCommitOrdersPrice;
    @BindView(R.id.tv_commit_orders_yunfei)
    TextView tvCommitOrdersYunfei;
    @BindView(R.id.tv_commit_orders_all)
    TextView tvCommitOrdersAll;
    /**
     * Shows the grand total; loadFreight sets it as a SpannableString with mixed text sizes.
     */
    @BindView(R.id.tv_commit_orders_money)
    TextView tvCommitOrdersMoney;
    @BindView(R.id.tv_commit_orders_commit)
    TextView tvCommitOrdersCommit;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    /**
     * Despite the name, the trimmed text of this field is sent as Teshuyaoqiu when the order is
     * committed.
     */
    @BindView(R.id.et_commit_orders_phone)
    EditText etCommitOrdersPhone;

    /**
     * Holds the RxBus registration so that onDestroy can unregister the same object under the same
     * key.
     */
    private Observable busSubscription;
    /**
     * Set in onCreate so that the anonymous observers and the handler can reach the activity and
     * assign its fields.
     */
    private CommitOrdersActivity activity;
    private HhyxV3ApiService orderPresenter;
    private HhyxApiService payPresenter;
    private DecimalFormat priceFormat;
    private LoadingDialog loadingDialog;
    private IWXAPI wxApi;
    private SeckillOrderPopup payPopup;//支付弹窗
    /**
     * Filled either by the default-address response or by the AddressActivity result; commit
     * refuses to run while it is null.
     */
    private AddressListEntity address;
    /**
     * Product response; its Zprice is the product subtotal used both for GrandTotal and for
     * totalPrice.
     */
    private SeckillProductsEntity productsResult;
    /**
     * Set by every confirmOrder response, whatever its status; both payment calls and both result
     * paths read getNewOID from it.
     */
    private OrdersResultEntity ordersResult;
    /**
     * Copy of the loaded product list, serialized as the order's items.
     */
    private List<SeckillProductsEntity.ProBean> products;
    /**
     * Set only by a successful freight response that finds the products loaded; until then the
     * commit button only shows a message.
     */
    private BigDecimal freight;
    /**
     * Freight plus product subtotal once freight is known, otherwise 0.00; it is sent as the
     * amount for WeChat (price) and Alipay (total).
     */
    private BigDecimal totalPrice;
    /**
     * This list, formatTypeIds and productNums come from the intent extras data, data2 and data3
     * and are sent unchanged to getSeckillCartProducts as proids, fmtypeids and nums.
     */
    private ArrayList<String> productIds;
    private ArrayList<String> formatTypeIds;
    private ArrayList<Integer> productNums;

    /**
     * The handler binds to the looper of the thread that builds the activity, so the Alipay result
     * posted from the worker thread in payByAlipay is handled on that thread, where the popup and
     * navigation can be touched.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 1111 is the what value used by payByAlipay's runnable; any other message is ignored.
            if (msg.what == 1111) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                payResult.getResult();
                if (payPopup != null && payPopup.isShowing()) {
                    payPopup.dismiss();
                }
                String resultStatus = payResult.getResultStatus();
                // TextUtils.equals is null-safe, so a missing status falls through to the failure
                // toast. 9000 is treated as paid and 8000 as awaiting confirmation.
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtil.showToast(activity, "支付成功");
                    // With no stored order there is nothing to pass on, so the screen only shows
                    // the toast and stays open.
                    if (ordersResult != null) {
                        Intent intent = new Intent(activity, ConvertFinishActivity.class);
                        intent.putExtra("data", ordersResult.getNewOID() + "");
                        intent.putExtra("data2", 1);
                        startActivity(intent);
                        finish();
                    }
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    ToastUtil.showToast(activity, "支付结果确认中");
                } else {
                    ToastUtil.showToast(activity, "支付失败");
                }
            }
        }
    };

    /**
     * Wraps handleBusEvent in a method that declares Exception so it can serve as the subscribe
     * lambda body.
     */
    private void onBusEvent(ItemInfo b) throws Exception {
        handleBusEvent(b);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is bound and activity is set before super.onCreate, so anything the base
        // class runs during its own onCreate finds both ready.
        setContentView(R.layout.atyu_commit_orders);
        ButterKnife.bind(this);
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() throws NullPointerException {
        super.initData();

        // Only the product request starts here; the address and freight requests are chained from
        // its response.
        loadProducts();
    }

    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();

        setTitle("填写订单");

        // orderPresenter carries the product, address, freight and order requests; payPresenter
        // carries the two payment requests.
        orderPresenter = new HhyxV3ApiService();
        payPresenter = new HhyxApiService();

        // Subscribes under this class's simple name; the WeChat payment result arrives here as an
        // ItemInfo and is delivered on the scheduler from AndroidSchedulers.mainThread().
        busSubscription = RxBus.getInstance().register(getClass().getSimpleName(), ItemInfo.class);
        busSubscription.observeOn(AndroidSchedulers.mainThread()).subscribe(obj -> onBusEvent((ItemInfo) obj));

        products = new ArrayList<>();
        // The 0.00 pattern gives two decimals and a leading digit, for example 12.5 becomes 12.50
        // and 0.5 becomes 0.50.
        priceFormat = new DecimalFormat("0.00");
        totalPrice = new BigDecimal("0.00");

        // The three lists are positionally matched per product and may be null if the starting
        // intent lacks the extra.
        productIds = getIntent().getStringArrayListExtra("data");
        formatTypeIds = getIntent().getStringArrayListExtra("data2");
        productNums = getIntent().getIntegerArrayListExtra("data3");

        loadingDialog = DialogUtil.createDialog(this);
        wxApi = WXAPIFactory.createWXAPI(activity, null);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // Stores this class's name in a shared global before any WeChat payment starts from this
        // screen.
        Global.WECHAT_TYPE = "CommitOrdersActivity";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is handled, so auto-repeats and other keys return false and
        // get default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (payPopup != null && payPopup.isShowing()) {
                // Leaving an open payment popup sends the user to the detail page of the order
                // just created instead of back; with no order, it only closes the popup.
                payPopup.dismiss();
                if (ordersResult != null) {
                    Intent intent = new Intent(activity, SeckillOrderDetailActivity.class);
                    intent.putExtra("data", ordersResult.getNewOID() + "");
                    startActivity(intent);
                    finish();
                }
            } else {
                finish();
            }
            return true;
        }
        return false;
    }

    @OnClick({R.id.rl_commit_orders_address, R.id.tv_commit_orders_address_no, R.id.tv_commit_orders_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_commit_orders_address:
            case R.id.tv_commit_orders_address_no:
                // Both the filled address card and the empty placeholder open the address list in
                // pick mode; the choice comes back in onActivityResult.
                Intent intent = new Intent(activity, AddressActivity.class);
                intent.putExtra("data", "getAddress");
                startActivityForResult(intent, Global.CODE.REQUESTCODE_CHOOSE_ADDRESS);
                break;
            case R.id.tv_commit_orders_commit:
                // Checks the address object and the displayed name and phone first, then the
                // address text and the province, city and district names from the entity itself.
                if (address == null || tvCommitOrdersName.getText().toString().trim().isEmpty()
                        || tvCommitOrdersPhone.getText().toString().trim().isEmpty()) {
                    ToastUtil.showToast(activity, "请填写收货人信息");
                    return;
                }

                if (address.getSaddr().isEmpty() || address.getShengname().isEmpty()
                        || address.getShiname().isEmpty() || address.getQuname().isEmpty()) {
                    ToastUtil.showToast(activity, "请填写收货人信息");
                    return;
                }

                // The order needs the freight, which is set only once the products have come;
                // until then, or when either request failed, it is not sent.
                if (freight == null) {
                    ToastUtil.showToast(activity, "未获取到运费，请重新选择收货地址");
                    return;
                }

                commitOrder();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // A cancelled pick or a missing intent leaves the current address, views and freight
            // untouched.
            if (requestCode == Global.CODE.REQUESTCODE_CHOOSE_ADDRESS && data != null) {
                address = (AddressListEntity) data.getSerializableExtra("data");
                if (address != null) {
                    tvCommitOrdersAddressNo.setVisibility(View.GONE);
                    rlCommitOrdersAddress.setVisibility(View.VISIBLE);
                    tvCommitOrdersName.setText(address.getHname());
                    tvCommitOrdersPhone.setText(address.getHtel());
                    tvCommitOrdersAddress.setText(address.getHaddr());
                    // Moren 1 marks the default address and shows the default badge.
                    if (address.getMoren() == 1) {
                        tvCommitOrdersDefault.setVisibility(View.VISIBLE);
                    } else {
                        tvCommitOrdersDefault.setVisibility(View.GONE);
                    }
                    // The freight depends on the province, so each new address sends a new freight
                    // request; until it answers, freight and totals keep their previous values.
                    loadFreight(address.getShengid());
                }
            }
        }
    }

    /**
     * 微信支付
     */
    @Override
    public void onBuyNow() {
        // Called from the popup after a successful order, so ordersResult and totalPrice are
        // already set when this runs.
        DialogUtil.showDialog(loadingDialog);
        Map<String, Object> parmMap = new HashMap<>();
        // The order id is sent as a string here, while payByAlipay sends it without conversion.
        parmMap.put("newOID", ordersResult.getNewOID() + "");
        parmMap.put("price", totalPrice.toString());
        String json = new Gson().toJson(parmMap);
        payPresenter.subscribeAndTrack(new DisposableObserver<PayWeChatEntity>() {
            @Override
            public void onNext(PayWeChatEntity entity) {
                // Copies the server's signed prepay fields into a PayReq and hands it to the
                // WeChat app; the outcome comes back later through handleBusEvent, not here.
                PayReq payReq = new PayReq();
                payReq.appId = entity.getAppid();
                payReq.partnerId = entity.getPartnerid();
                payReq.prepayId = entity.getPrepayid();
                payReq.nonceStr = entity.getNoncestr();
                payReq.timeStamp = entity.getTimestamp();
                payReq.packageValue = entity.getPackageX();
                payReq.sign = entity.getSign();
                wxApi.sendReq(payReq);
                DialogUtil.dismissDialog(loadingDialog);
            }

            @Override
            public void onError(Throwable e) {
                // A failed request only closes the loading dialog; the popup stays open so the
                // user can retry or switch method.
                e.printStackTrace();
                DialogUtil.dismissDialog(loadingDialog);
            }

            @Override
            public void onComplete() {
            }
        }, payPresenter.getService().notifyWeChatPay(
                Global.getShopHeaders(json),
                json));
    }

    public void handleBusEvent(ItemInfo event) {
        // Only events tagged RXBUS_COMMIT_ORDERS are handled; event.pos carries the WeChat
        // BaseResp error code.
        if (event.id == Global.CODE.RXBUS_COMMIT_ORDERS) {
            if (payPopup != null && payPopup.isShowing()) {
                payPopup.dismiss();
            }
            switch (event.pos) {
                case BaseResp.ErrCode.ERR_OK:
                    ToastUtil.showToast(activity, "支付成功");
                    if (ordersResult != null) {
                        Intent intent = new Intent(activity, ConvertFinishActivity.class);
                        intent.putExtra("data", ordersResult.getNewOID() + "");
                        intent.putExtra("data2", 1);
                        startActivity(intent);
                        finish();
                    }
                    break;
                // Cancel and communication errors show the same failure toast; any other code only
                // closes the popup.
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                case BaseResp.ErrCode.ERR_COMM:
                    ToastUtil.showToast(activity, "支付失败");
                    break;
            }
        }
    }

    /**
     * 支付宝支付点击
     */
    @Override
    public void onRemind() {
        // Alipay starts only when both permissions are already granted; otherwise they are
        // requested and onRequestPermissionsResult resumes the payment.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager
                .PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            payByAlipay();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, Global.CODE.PERMISSIONS_CALL_PAY);
        }
    }

    /**
     * 支付宝支付
     */
    private void payByAlipay() {
        // Without a created order nothing is requested and no feedback is shown.
        if (ordersResult != null) {
            Map<String, Object> parmMap = new HashMap<>();
            parmMap.put("newOID", ordersResult.getNewOID());
            parmMap.put("total", totalPrice.toString());
            String json = new Gson().toJson(parmMap);
            payPresenter.subscribeAndTrack(new DisposableObserver<PayEntity>() {
                @Override
                public void onNext(PayEntity entity) {
                    String orderInfo = entity.getPay();
                    // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread,
                    // and its result map is posted to payHandler as message 1111.
                    Runnable payRunnable = () -> {
                        PayTask alipay = new PayTask(activity);
                        Map<String, String> resultMap = alipay.payV2(orderInfo, true);
                        Message msg = new Message();
                        msg.what = 1111;
                        msg.obj = resultMap;
                        payHandler.sendMessage(msg);
                    };
                    // 异步调用支付接口
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }

                @Override
                public void onError(Throwable e) {
                    // Errors are only logged; unlike onBuyNow, no loading dialog is shown here.
                    e.printStackTrace();
                }

                @Override
                public void onComplete() {
                }
            }, payPresenter.getService().getAlipayPayInfo(
                    Global.getShopHeaders(json),
                    json));
        }
    }

    /**
     * 支付宝支付授权
     *
     * @param requestCode  requestCode
     * @param permissions  permissions
     * @param grantResults grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case Global.CODE.PERMISSIONS_CALL_PAY:
                // An empty result array, which occurs when the request is interrupted, counts as a
                // refusal.
                if (grantResults.length == 0) {
                    ToastUtil.showToast(activity, "授权失败");
                    return;
                }
                for (int grantResult : grantResults) {
                    // -1 is PackageManager.PERMISSION_DENIED, so refusing either permission stops
                    // the payment.
                    if (grantResult == -1) {
                        ToastUtil.showToast(activity, "授权失败");
                        return;
                    }
                }
                payByAlipay();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null checks cover a destroy that happens before initWeight creates the services.
        if (orderPresenter != null) {
            orderPresenter.cancelAll();
        }
        if (payPresenter != null) {
            payPresenter.cancelAll();
        }
        // Unregisters under the same simple-name key used when registering in initWeight.
        RxBus.getInstance().unregister(getClass().getSimpleName(), busSubscription);
    }

    /**
     * 提交订单
     */
    private void commitOrder() {
        // Preconditions come from onViewClicked: address and freight are non-null, and
        // productsResult is non-null because freight is set only after the products have loaded.
        DialogUtil.showDialog(loadingDialog);

        Map<String, Object> parmMap = new HashMap<>();
        parmMap.put("Husername", "yhdq_" + UserSessionManager.getUid());
        parmMap.put("ShouhuaName", address.getHname());
        parmMap.put("ShouhuaPhone", address.getHtel());
        parmMap.put("shengid", address.getShengid());
        parmMap.put("shiid", address.getShiid());
        parmMap.put("quid", address.getQuid());
        parmMap.put("ShouhuaAddress", address.getSaddr());
        parmMap.put("Teshuyaoqiu", etCommitOrdersPhone.getText().toString().trim());
        // GrandTotal is the product subtotal alone; freight is sent separately as Peisongfei, and
        // the server is left to add them.
        parmMap.put("GrandTotal", productsResult.getZprice().toString());
        parmMap.put("Peisongfei", freight.toString());
        parmMap.put("items", products);
        parmMap.put("Lailu", "秒杀-Android");
        parmMap.put("iskill", "1");
        String json = new Gson().toJson(parmMap);
        orderPresenter.subscribeAndTrack(new DisposableObserver<OrdersResultEntity>() {
            @Override
            public void onNext(OrdersResultEntity entity) {
                DialogUtil.dismissDialog(loadingDialog);
                // Stored before the status check, so a rejected order still replaces any earlier
                // result.
                activity.ordersResult = entity;
                // Status 1 means the order was created; the popup then shows its id and reports
                // the chosen payment method back through onBuyNow or onRemind.
                if (entity.getStatus() == 1) {
                    payPopup = new SeckillOrderPopup(activity, 0);
                    payPopup.setData(entity.getNewOID() + "");
                    payPopup.setListener(activity);
                    payPopup.showAtLocation(llCommitOrdersContainer, Gravity.BOTTOM, 0, 0);
                } else {
                    // Any other status shows the server's own message and leaves the commit button
                    // usable.
                    ToastUtil.showToast(activity, entity.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                DialogUtil.dismissDialog(loadingDialog);
                ToastUtil.showToast(activity, "订单提交失败");
            }

            @Override
            public void onComplete() {
            }
        }, orderPresenter.getService().confirmOrder(
                Global.getShopHeaders(json),
                json));
    }

    /**
     * 获取默认地址
     */
    private void loadAddress() {
        Map<String, Object> parmMap = new HashMap<>();
        // The user id is prefixed with yhdq_, the same form sent as Husername when committing.
        parmMap.put("HuserID", "yhdq_" + UserSessionManager.getUid());
        String json = new Gson().toJson(parmMap);
        orderPresenter.subscribeAndTrack(new DisposableObserver<AddressListEntity>() {
            @Override
            public void onNext(AddressListEntity entity) {
                // An address counts as usable only with a non-empty name and province name;
                // anything else shows the add-address placeholder instead.
                if (entity != null && entity.getHname() != null && !entity.getHname().isEmpty() &&
                        entity.getShengname() != null && !entity.getShengname().isEmpty()) {
                    rlCommitOrdersAddress.setVisibility(View.VISIBLE);
                    tvCommitOrdersAddressNo.setVisibility(View.GONE);
                    activity.address = entity;
                    tvCommitOrdersName.setText(entity.getHname());
                    tvCommitOrdersPhone.setText(entity.getHtel());
                    tvCommitOrdersAddress.setText(entity.getHaddr());
                    if (entity.getMoren() == 1) {
                        tvCommitOrdersDefault.setVisibility(View.VISIBLE);
                    } else {
                        tvCommitOrdersDefault.setVisibility(View.GONE);
                    }
                    // Requests freight for the default address's province as soon as it is shown.
                    loadFreight(entity.getShengid());
                } else {
                    tvCommitOrdersAddressNo.setVisibility(View.VISIBLE);
                    rlCommitOrdersAddress.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        }, orderPresenter.getService().getDefaultAddress(
                Global.getShopHeaders(json),
                json));
    }

    /**
     * 获取订单商品
     */
    private void loadProducts() {
        Map<String, Object> parmMap = new HashMap<>();
        parmMap.put("proids", productIds);
        parmMap.put("fmtypeids", formatTypeIds);
        parmMap.put("nums", productNums);
        String json = new Gson().toJson(parmMap);
        orderPresenter.subscribeAndTrack(new DisposableObserver<SeckillProductsEntity>() {
            @Override
            public void onNext(SeckillProductsEntity entity) {
                // Starts the address request before productsResult is assigned on the next line;
                // the freight check in loadFreight skips any response that finds the products
                // missing.
                loadAddress();
                activity.productsResult = entity;
                List<SeckillProductsEntity.ProBean> productList = entity.getPro();
                if (productList != null && productList.size() > 0) {
                    // Rows are appended to the container without removing existing views; only the
                    // backing list is cleared.
                    products.clear();
                    products.addAll(productList);
                    for (int i = 0; i < productList.size(); i++) {
                        // Each product gets its own inflated row, attached with addView because
                        // attachToRoot is false.
                        ViewGroup layout = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.itemu_commit_orders_product,
                                llCommitOrdersContainer, false);
                        CustomRoundAngleImageView ivItemCommitOrdersProduct = layout.findViewById(R.id.iv_item_commit_orders_product);
                        TextView tvItemCommitOrdersProductTitle = layout.findViewById(R.id.tv_commit_orders_product_title);
                        TextView tvItemCommitOrdersProductFujia = layout.findViewById(R.id.tv_commit_orders_product_fujia);
                        TextView tvItemCommitOrdersProductNum = layout.findViewById(R.id.tv_commit_orders_product_num);
                        TextView tvItemCommitOrdersProductPrice = layout.findViewById(R.id.tv_commit_orders_product_price);
                        GlideUtil.displayCenterCrop(activity, 0, ivItemCommitOrdersProduct, productList.get(i).getLitpic());
                        tvItemCommitOrdersProductTitle.setText(productList.get(i).getProductName());
                        tvItemCommitOrdersProductFujia.setText(productList.get(i).getProductFujia());
                        tvItemCommitOrdersProductNum.setText("数量：" + productList.get(i).getNum() + "件");
                        // A null unit price is shown as ¥0.00 rather than passed to the formatter.
                        if (productList.get(i).getPrice() == null) {
                            tvItemCommitOrdersProductPrice.setText("¥0.00");
                        } else {
                            tvItemCommitOrdersProductPrice.setText("¥" + priceFormat.format(productList.get(i).getPrice()));
                        }
                        llCommitOrdersContainer.addView(layout);
                    }
                    // Shows the server's subtotal rather than a sum of the rows.
                    tvCommitOrdersPrice.setText("¥" + priceFormat.format(entity.getZprice()));
                }
            }

            // Failures are ignored, leaving productsResult null, so no freight is applied and
            // commit stays blocked.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        }, orderPresenter.getService().getSeckillCartProducts(
                Global.getShopHeaders(json),
                json));
    }

    /**
     * 获取运费
     */
    private void loadFreight(int cityId) {
        Map<String, Object> parmMap = new HashMap<>();
        parmMap.put("shengid", cityId);//省的id
        String json = new Gson().toJson(parmMap);
        orderPresenter.subscribeAndTrack(new DisposableObserver<YouFeiEntity>() {
            @Override
            public void onNext(YouFeiEntity entity) {
                // A missing or empty freight value, or one that comes before the products, leaves
                // freight and the totals unchanged, which then blocks ordering as noted on the
                // field.
                if (entity != null && entity.getYoufei() != null && !entity.getYoufei().toString().isEmpty()
                        && productsResult != null) {
                    freight = entity.getYoufei();
                    if (priceFormat.format(freight).equals(".00")) {
                        tvCommitOrdersYunfei.setText("¥0.00");
                    } else {
                        tvCommitOrdersYunfei.setText("¥" + priceFormat.format(freight));
                    }
                    // Total is freight plus the server's product subtotal.
                    totalPrice = freight.add(productsResult.getZprice());
                    tvCommitOrdersAll.setText("¥" + priceFormat.format(totalPrice));
                    // Three size spans split the text: the ¥ sign and the last two characters at
                    // 20dp, and everything between them, the decimal point included, at 25dp. For
                    // ¥107.90 that is ¥, then 107. large, then 90.
                    SpannableString priceSpan = new SpannableString("¥" + priceFormat.format(freight.add(productsResult.getZprice())));
                    priceSpan.setSpan(new AbsoluteSizeSpan(Utils.dp2px(activity, 20)),
                            0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    priceSpan.setSpan(new AbsoluteSizeSpan(Utils.dp2px(activity, 25)),
                            1, priceSpan.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    priceSpan.setSpan(new AbsoluteSizeSpan(Utils.dp2px(activity, 20)),
                            priceSpan.length() - 2, priceSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvCommitOrdersMoney.setText(priceSpan);
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        }, orderPresenter.getService().checkYouFeiSeckill(
                Global.getShopHeaders(json),
                json));
    }
}
