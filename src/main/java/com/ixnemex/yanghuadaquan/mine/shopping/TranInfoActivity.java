/*
 * Shows shipment tracking for one order. It reads the order id from the "data" intent extra,
 * requests the order's express info, and fills in the carrier, tracking number, state and picture.
 * It then lists the tracking steps, or shows a no-data message when there are none. The loaded
 * entity is kept in tranInfo so the copy button can later put the tracking number on the
 * clipboard. initWeight must run before initData, which uses the API service, dialog, order id and
 * adapter that initWeight sets up.
 */
package com.ixnemex.yanghuadaquan.mine.shopping;

import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hc.base.util.DialogUtil;
import com.hc.base.util.ToastUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.mine.entity.TranInfoEntity;
import com.ixnemex.yanghuadaquan.network.api.HhyxV3ApiService;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.wedgit.CustomRoundAngleImageView;
import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;

public class TranInfoActivity extends MBaseAty {

    @BindView(R.id.iv_item_orders_tran_pic)
    CustomRoundAngleImageView ivItemOrdersTranPic;
    @BindView(R.id.tv_item_orders_tran_state)
    TextView tvItemOrdersTranState;
    @BindView(R.id.tv_item_orders_tran)
    TextView tvItemOrdersTran;
    @BindView(R.id.tv_item_orders_tran_num)
    TextView tvItemOrdersTranNum;
    @BindView(R.id.tv_orders_tran_copy)
    TextView tvOrdersTranCopy;
    @BindView(R.id.rlv_orders_tran)
    RecyclerView rlvOrdersTran;
    @BindView(R.id.tv_orders_tran_no)
    TextView tvOrdersTranNo;

    private TranInfoActivity activity;
    private HhyxV3ApiService apiService;
    private LoadingDialog loadingDialog;
    /**
     * Order id read once in initWeight from the launching intent and sent as the only request
     * parameter.
     */
    private String newOID;
    private TranInfoAdapter tranAdapter;
    /**
     * Null until the first successful response; until then the copy handler does nothing.
     */
    private TranInfoEntity tranInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_trans);
        activity = this;
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }


    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        apiService = new HhyxV3ApiService();
        setTitle("查看物流");
        loadingDialog = DialogUtil.createDialog(activity);
        newOID = getIntent().getStringExtra("data");
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        rlvOrdersTran.setLayoutManager(manager);
        tranAdapter = new TranInfoAdapter(activity, R.layout.item_trans);
        rlvOrdersTran.setAdapter(tranAdapter);
    }

    @Override
    public void initData() throws NullPointerException {
        super.initData();
        DialogUtil.showDialog(loadingDialog);
        Map<String, String> params = new HashMap<>();
        // The body is a JSON object with the single key newOID; the same string is used to build
        // the shop headers, so the headers match the sent body.
        params.put("newOID", newOID);
        String json = new Gson().toJson(params);
        apiService.subscribeAndTrack(
                new DisposableObserver<TranInfoEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        // On error only the dialog is closed; the views keep whatever the layout
                        // showed.
                        DialogUtil.dismissDialog(loadingDialog);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(TranInfoEntity tranInfoEntity) {
                        DialogUtil.dismissDialog(loadingDialog);
                        // Stored for the copy handler, which reads the tracking number from it
                        // after loading finishes.
                        activity.tranInfo = tranInfoEntity;
                        // Each text is set only when its value is non-null, so a missing field
                        // leaves the view's existing text in place.
                        if (tranInfoEntity.getExpcom() != null) {
                            tvItemOrdersTran.setText(tranInfoEntity.getExpcom());
                        }
                        if (tranInfoEntity.getExpnum() != null) {
                            tvItemOrdersTranNum.setText(tranInfoEntity.getExpnum());
                        }
                        if (tranInfoEntity.getState() != null) {
                            tvItemOrdersTranState.setText(tranInfoEntity.getState());
                        }
                        // The picture is loaded only for a non-null, non-empty URL; otherwise the
                        // image view is left unchanged.
                        if (tranInfoEntity.getLitpic() != null && !tranInfoEntity.getLitpic().isEmpty()) {
                            GlideUtil.displayCenterCrop(activity, 0, ivItemOrdersTranPic, tranInfoEntity.getLitpic());
                        }
                        // Shows the step list only when it has at least one entry; a null or empty
                        // list hides the list and shows the no-data text instead.
                        if (tranInfoEntity.getLists() != null && tranInfoEntity.getLists().size() > 0) {
                            rlvOrdersTran.setVisibility(View.VISIBLE);
                            tvOrdersTranNo.setVisibility(View.GONE);
                            tranAdapter.setDatas(tranInfoEntity.getLists());
                        } else {
                            rlvOrdersTran.setVisibility(View.GONE);
                            tvOrdersTranNo.setVisibility(View.VISIBLE);
                        }
                    }
                },
                apiService.getService().getOrderExpress(Global.getShopHeaders(json), json));
    }

    @OnClick(R.id.tv_orders_tran_copy)
    public void onViewClicked() {
        // Nothing is copied and no toast appears before the express info has loaded, or when the
        // info has no tracking number.
        if (tranInfo != null && tranInfo.getExpnum() != null) {
            ClipboardManager cmb = (ClipboardManager) activity.getSystemService(CLIPBOARD_SERVICE);
            // Replaces the clipboard contents with the tracking number as plain text.
            cmb.setText(tranInfo.getExpnum());
            ToastUtil.showToast(activity, "已复制到粘贴板");
        }
    }
}
