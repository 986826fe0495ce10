/*
 * Lets the user confirm an order for a won prize: it shows the prize passed in the launching
 * intent, loads the user's default shipping address, lets them pick another address, and submits
 * the order. initWeight creates the service and the loading dialog, reads the PrizeRecordEntity
 * extra "data" and starts loadDefaultAddress. Either that response or the address picker's result
 * fills the shared address field, and commitOrder needs that field before it sends anything. A
 * submit with status 1 opens PrizeDetailActivity with the new order id and closes this screen.
 * Requests go through the service, which onDestroy cancels.
 */
package com.ixnemex.yanghuadaquan.mine.integral.play;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.entity.AddressListEntity;
import com.ixnemex.yanghuadaquan.mine.entity.CommitPrizeEntity;
import com.ixnemex.yanghuadaquan.mine.entity.PrizeRecordEntity;
import com.ixnemex.yanghuadaquan.mine.shopping.AddressActivity;
import com.ixnemex.yanghuadaquan.network.api.HhyxV3ApiService;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.wedgit.font.TextViewFont;

import java.util.HashMap;
import io.reactivex.observers.DisposableObserver;

/**
 * 确认奖品订单
 */
public class PrizeOrderActivity extends MBaseAty {

    @BindView(R.id.tvOrdersAddressNo) TextView tvOrdersAddressNo;
    @BindView(R.id.tvOrdersName) TextView tvOrdersName;
    @BindView(R.id.tvOrdersPhone) TextViewFont tvOrdersPhone;
    @BindView(R.id.tvOrdersDefault) TextView tvOrdersDefault;
    @BindView(R.id.tvOrdersAddress) TextView tvOrdersAddress;
    @BindView(R.id.rlOrdersAddress) RelativeLayout rlOrdersAddress;
    @BindView(R.id.ivOrdersPic) ImageView ivOrdersPic;
    @BindView(R.id.tvOrdersProductName) TextView tvOrdersProductName;
    @BindView(R.id.tvOrdersNum) TextView tvOrdersNum;
    @BindView(R.id.tvOrdersCommit) TextView tvOrdersCommit;

    /**
     * Null until a default address with a non-empty name and province arrives, or until the picker
     * returns one.
     */
    private AddressListEntity address;
    private LoadingDialog loadingDialog;
    private HhyxV3ApiService presenter;
    /**
     * Set from the intent extra in initWeight; commitOrder reads the product id and listid from
     * it.
     */
    private PrizeRecordEntity prizeRecord;

    /**
     * 提交订单
     */
    public void commitOrder() {
        // no delivery address chosen yet
        if (address == null) {
            return;
        }
        // The dialog shown here is dismissed in both onError and onNext, so the two paths must
        // keep that call.
        DialogUtil.showDialog(loadingDialog);
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", UserSessionManager.getUid());
        // The product id falls back to productid when proid is null or empty; for example, a proid
        // of "" and a productid of "12" sends "12".
        if (prizeRecord.getProid() == null || prizeRecord.getProid().isEmpty()) {
            params.put("proid", prizeRecord.getProductid());
        } else {
            params.put("proid", prizeRecord.getProid());
        }
        params.put("shiid", address.getShiid());
        params.put("quid", address.getQuid());
        params.put("shengid", address.getShengid());
        params.put("ShouhuaName", address.getHname());
        params.put("ShouhuaPhone", address.getHtel());
        params.put("ShouhuaAddress", address.getSaddr());
        params.put("listid", prizeRecord.getListid());
        // The same JSON string is given to Global.getShopHeaders and sent as the request body.
        String json = new Gson().toJson(params);
        presenter.subscribeAndTrack(new DisposableObserver<CommitPrizeEntity>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable throwable) {
                DialogUtil.dismissDialog(loadingDialog);
                ToastUtil.showToast(PrizeOrderActivity.this, "订单提交失败");
            }

            @Override
            public void onNext(CommitPrizeEntity entity) {
                DialogUtil.dismissDialog(loadingDialog);
                // Only status 1 counts as success; any other status shows the failure toast and
                // leaves the screen open so the user can try again.
                if (entity.getStatus() == 1) {
                    String id = entity.getNewOID();
                    Intent intent = new Intent(PrizeOrderActivity.this, PrizeDetailActivity.class);
                    intent.putExtra("data", id);
                    startActivity(intent);
                    // Finishing means the back button does not return to an order that was already
                    // submitted.
                    finish();
                } else {
                    ToastUtil.showToast(PrizeOrderActivity.this, "订单提交失败");
                }
            }
        }, presenter.getService().submitPrizeOrder(Global.getShopHeaders(json), json));
    }

    /**
     * 加载默认地址
     */
    public void loadDefaultAddress() {
        DialogUtil.showDialog(loadingDialog);
        HashMap<String, Object> params = new HashMap<>();
        // HuserID is the uid with "yhdq_" in front; a uid of 42 is sent as "yhdq_42".
        params.put("HuserID", "yhdq_" + UserSessionManager.getUid());
        String json = new Gson().toJson(params);
        presenter.subscribeAndTrack(new DisposableObserver<AddressListEntity>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable throwable) {
                // On failure the address views are left as they were and address is not changed.
                DialogUtil.dismissDialog(loadingDialog);
            }

            @Override
            public void onNext(AddressListEntity entity) {
                DialogUtil.dismissDialog(loadingDialog);
                // The response counts as an address only when both the name and the province name
                // are non-empty. Otherwise the no-address prompt is shown, and address keeps
                // whatever value it had.
                if (entity != null && entity.getHname() != null && !entity.getHname().isEmpty() && entity.getShengname() != null && !entity.getShengname().isEmpty()) {
                    rlOrdersAddress.setVisibility(View.VISIBLE);
                    tvOrdersAddressNo.setVisibility(View.GONE);
                    address = entity;
                    tvOrdersName.setText(entity.getHname());
                    tvOrdersPhone.setText(entity.getHtel());
                    tvOrdersAddress.setText(entity.getHaddr());
                    // A moren value of 1 shows the default badge; any other value hides it.
                    if (entity.getMoren() == 1) {
                        tvOrdersDefault.setVisibility(View.VISIBLE);
                    } else
                        tvOrdersDefault.setVisibility(View.GONE);
                } else {
                    tvOrdersAddressNo.setVisibility(View.VISIBLE);
                    rlOrdersAddress.setVisibility(View.GONE);
                }
            }
        }, presenter.getService().getDefaultAddress(Global.getShopHeaders(json), json));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the address-picker request is handled, so cancelling the picker
        // keeps the current address.
        if (RESULT_OK == resultCode) {
            if (Global.CODE.REQUESTCODE_CHOOSE_ADDRESS == requestCode) {
                if (data != null) {
                    // address takes the returned extra, but the views are refreshed only when that
                    // extra is non-null.
                    address = (AddressListEntity) data.getSerializableExtra("data");
                    if (address != null) {
                        tvOrdersAddressNo.setVisibility(View.GONE);
                        rlOrdersAddress.setVisibility(View.VISIBLE);
                        tvOrdersName.setText(address.getHname());
                        tvOrdersPhone.setText(address.getHtel());
                        tvOrdersAddress.setText(address.getHaddr());
                        if (address.getMoren() == 1) {
                            tvOrdersDefault.setVisibility(View.VISIBLE);
                        } else
                            tvOrdersDefault.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the fields are bound before super.onCreate, so the bound views
        // already exist when the base class's onCreate runs.
        setContentView(2131492976);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        setTitle("确认订单");
        presenter = new HhyxV3ApiService();
        loadingDialog = DialogUtil.createDialog(this);
        // Without this extra, prizeRecord stays null and the product name and image are not filled
        // in.
        PrizeRecordEntity entity = (PrizeRecordEntity) getIntent().getSerializableExtra("data");
        if (entity != null) {
            prizeRecord = entity;
            tvOrdersProductName.setText(entity.getName());
            GlideUtil.displayCenterCrop(this, 2131558896, ivOrdersPic, prizeRecord.getUrl(), 3);
        }
        // The default address is requested whether or not a prize record was passed.
        loadDefaultAddress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // presenter is null only if initWeight never ran, so the check avoids a crash on an
            // early destroy.
            presenter.cancelAll();
        }
    }

    @OnClick({R.id.tvOrdersAddressNo, R.id.rlOrdersAddress, R.id.tvOrdersCommit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The no-address prompt and the address card both open the picker with extra "data"
            // set to "prize". The chosen address comes back through onActivityResult under
            // REQUESTCODE_CHOOSE_ADDRESS.
            case R.id.tvOrdersAddressNo:
            case R.id.rlOrdersAddress:
                Intent intent = new Intent(PrizeOrderActivity.this, AddressActivity.class);
                intent.putExtra("data", "prize");
                startActivityForResult(intent, Global.CODE.REQUESTCODE_CHOOSE_ADDRESS);
                break;
            case R.id.tvOrdersCommit:
                commitOrder();
                break;
        }
    }
}
