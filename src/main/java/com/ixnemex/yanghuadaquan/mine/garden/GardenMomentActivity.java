/*
 * Shows the moment timeline of one garden plant, received as JSON under "data", loading pages of
 * 10 from listGardenMoments with pull-to-refresh and load-more. The "data2" extra is compared with
 * the logged-in uid. On a match, the send button, the image set through setImg and item deletion
 * are enabled. The right image then opens a top popup whose edit and delete entries lead to
 * AddPlantActivity or deleteGarden. A successful delete ends the screen with RESULT_OK. Returning
 * from the send screen reloads from page 0; returning from the edit screen updates the title.
 */
package com.ixnemex.yanghuadaquan.mine.garden;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.gson.Gson;
import com.hc.base.util.DialogUtil;
import com.hc.base.util.ToastUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.entity.ResultEntity;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.entity.GardenListEntity;
import com.ixnemex.yanghuadaquan.mine.entity.GardenMomentEntity;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.UtilDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.observers.DisposableObserver;

public class GardenMomentActivity extends MBaseAty implements OnLoadMoreListener, OnRefreshListener, GardenMomentAdapter.OnImageDeleteListener {

    @BindView(R.id.iv_garden_moment_list)
    ImageView ivGardenMomentList;
    @BindView(R.id.rlv_garden_moment_list)
    RecyclerView rlvGardenMomentList;
    @BindView(R.id.cf_garden_moment_list)
    ClassicsFooter cfGardenMomentList;
    @BindView(R.id.srl_garden_moment_list)
    SmartRefreshLayout srlGardenMomentList;
    @BindView(R.id.rl_garden_moment_list_send)
    RelativeLayout rlGardenMomentListSend;
    @BindView(R.id.ll_no)
    LinearLayout llNo;
    @BindView(R.id.tv_no_des)
    TextView tvNoDes;
    @BindView(R.id.iv_no)
    ImageView ivNo;
    /**
     * Self reference used as the Context for dialogs, toasts, Glide, the adapter and intents.
     */
    private GardenMomentActivity activity;

    /**
     * Plant JSON from the intent, kept so the edit screen receives the same data.
     */
    private String plantJson;
    /**
     * uid received as data2, compared with the logged-in uid to decide owner rights.
     */
    private String ownerId;
    private LinearLayout deleteButtonLayout;
    private LinearLayout editButtonLayout;
    /**
     * Built on the first tap of right_image_include and reused afterwards; headerView is its
     * content.
     */
    private Dialog popupDialog;
    private View headerView;

    /**
     * Expects popupDialog to exist. Its callers are headerView and its two buttons, which are on
     * screen only inside that dialog, after it has been created.
     */
    private void dismissPopup() {
        if (popupDialog.isShowing())
            popupDialog.dismiss();
    }

    /**
     * Read from the parsed plant in initWeight. Both loading and deleting send it, so it must be
     * set before loadMoments runs.
     */
    private String gardenId;

    /**
     * Sends uid and gardenid as JSON and shows the server message in a toast in either case. On
     * status 1 it returns RESULT_OK so the caller reloads its list, then closes.
     */
    private void deleteGarden() {
        DialogUtil.showDialog(loadingDialog);
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserSessionManager.getUid());
        params.put("gardenid", gardenId);
        String paramsEncrypt = new Gson().toJson(params);
        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onNext(ResultEntity result) {
                DialogUtil.dismissDialog(loadingDialog);
                ToastUtil.showToast(activity, result.getMsg());
                if (result.getStatus() == 1) {
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                DialogUtil.dismissDialog(loadingDialog);
                ToastUtil.showToast(activity, "删除失败");
            }

            @Override
            public void onComplete() {

            }
        }, mainApiService.getService().deleteGarden(Global.getHeaders(paramsEncrypt), paramsEncrypt));
    }

    private LoadingDialog loadingDialog;
    private List<GardenMomentEntity> moments;
    private GardenMomentAdapter adapter;
    private int page = 0;
    /**
     * True until the first response or error, so the loading dialog is shown only for the first
     * request.
     */
    private boolean firstLoad = true;

    /**
     * Requests page number page, with a fixed count of 10, for gardenId.
     */
    private void loadMoments() {
        if (firstLoad)
            DialogUtil.showDialog(loadingDialog);
        Map<String, Object> params = new HashMap<>();
        params.put("gardenid", gardenId);
        params.put("page", page);
        params.put("count", 10);
        String paramsEncrypt = new Gson().toJson(params);
        mainApiService.subscribeAndTrack(new DisposableObserver<List<GardenMomentEntity>>() {
            @Override
            public void onNext(List<GardenMomentEntity> result) {
                if (firstLoad) {
                    DialogUtil.dismissDialog(loadingDialog);
                    firstLoad = false;
                }
                srlGardenMomentList.finishLoadMore();
                srlGardenMomentList.finishRefresh();
                // A null result changes nothing, even on page 0; a non-null result on page 0
                // replaces the list. Example: pages 0 and 1 return 10 and 3 items, 13 in all. Page
                // 2 returns an empty list, so the footer is marked as having no more data and the
                // 13 items stay.
                if (result != null) {
                    if (page == 0) {
                        moments.clear();
                    }
                    moments.addAll(result);
                    adapter.setDatas(moments);
                    if (result.size() == 0) {
                        srlGardenMomentList.finishLoadMoreWithNoMoreData();
                    }
                }
                // The empty view is chosen from the whole list, not from the last page alone.
                if (moments.size() == 0) {
                    llNo.setVisibility(View.VISIBLE);
                    srlGardenMomentList.setVisibility(View.GONE);
                } else {
                    llNo.setVisibility(View.GONE);
                    srlGardenMomentList.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (firstLoad) {
                    DialogUtil.dismissDialog(loadingDialog);
                    firstLoad = false;
                }
                // A failed later page is taken back so the next load-more asks for it again.
                if (page > 0) {
                    page--;
                }
                srlGardenMomentList.finishLoadMore();
                srlGardenMomentList.finishRefresh();
            }

            @Override
            public void onComplete() {

            }
        }, mainApiService.getService().listGardenMoments(Global.getHeaders(paramsEncrypt), paramsEncrypt));
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Restarts from the first page and re-enables load-more before requesting.
        page = 0;
        srlGardenMomentList.setNoMoreData(false);
        loadMoments();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views are bound before super.onCreate, so the bound fields
        // exist when the superclass's onCreate runs.
        setContentView(R.layout.aty_garden_moment);
        this.activity = this;
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        loadingDialog = DialogUtil.createDialog(activity);
        plantJson = getIntent().getStringExtra("data");
        ownerId = getIntent().getStringExtra("data2");
        // only the owner of the garden may post, edit and delete
        if (UserSessionManager.isLoggedIn() && ownerId.equals(UserSessionManager.getUid())) {
            setImg(R.mipmap.garden_double_bg);
            rlGardenMomentListSend.setVisibility(View.VISIBLE);
            tvNoDes.setText("快点击右下角的“拍照按钮”，\n记录我的生长状态吧！");
            ivNo.setVisibility(View.VISIBLE);
        } else {
            rlGardenMomentListSend.setVisibility(View.GONE);
            tvNoDes.setText("他还没有开始记录哦");
            ivNo.setVisibility(View.GONE);
        }
        GardenListEntity.ListBean plant = new Gson().fromJson(plantJson, GardenListEntity.ListBean.class);
        gardenId = plant.getGardenid();
        setTitle(plant.getName());
        // Inflated with no parent because it later becomes the popup dialog's content; a tap on
        // its background closes the popup.
        headerView = LayoutInflater.from(this).inflate(R.layout.view_garden_control, null);
        deleteButtonLayout = headerView.findViewById(R.id.ll_garden_delete);
        editButtonLayout = headerView.findViewById(R.id.ll_garden_edit);
        deleteButtonLayout.setOnClickListener(this);
        editButtonLayout.setOnClickListener(this);
        rlGardenMomentListSend.setOnClickListener(this);
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
            }
        });
        moments = new ArrayList<>();
        srlGardenMomentList.setOnRefreshListener(this);
        srlGardenMomentList.setOnLoadMoreListener(this);
        // A zero finish duration makes the footer close at once when a load-more ends.
        cfGardenMomentList.setFinishDuration(0);
        RequestBuilder<GifDrawable> builder = Glide.with(activity)
                .asGif();
        builder.load(R.mipmap.no_network_bg);
        builder.into(ivGardenMomentList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        rlvGardenMomentList.setLayoutManager(linearLayoutManager);
        adapter = new GardenMomentAdapter(activity, R.layout.aty_garden_moment_item);
        rlvGardenMomentList.setAdapter(adapter);
        adapter.setDeleteListener(activity);
        if (UserSessionManager.isLoggedIn() && ownerId.equals(UserSessionManager.getUid())) {
            adapter.setDeleteEnabled(true);
        } else {
            adapter.setDeleteEnabled(false);
        }
        loadMoments();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 25 is the request code of the edit entry; a non-empty name returned under "data"
            // becomes the new title. plantJson and gardenId are left unchanged here.
            if (requestCode == 25 && data != null) {
                String raw = data.getStringExtra("data");
                if (raw != null && !raw.isEmpty()) {
                    setTitle(raw);
                }
            }
            // A new or edited moment reloads the list from page 0 with load-more re-enabled.
            if (requestCode == Global.CODE.REQUESTCODE_SEND_GARDEN) {
                page = 0;
                srlGardenMomentList.setNoMoreData(false);
                loadMoments();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first for every click; the cases below only add behaviour.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.right_image_include:
                // The dialog is built once, placed at the top of the window, and then reused.
                if (popupDialog == null) {
                    popupDialog = new Dialog(activity, R.style.DialogBottomWrapperTheme);
                    popupDialog.setContentView(headerView);
                    popupDialog.getWindow().setGravity(Gravity.TOP);
                }
                popupDialog.show();
                break;
            case R.id.ll_garden_delete:
                dismissPopup();
                // deleteGarden runs only from the confirm callback; the cancel slot is given null.
                UtilDialog.showAlertDialog(activity, "确定删除该植物", "该植物下的所有动态也将被删除",
                        "取消", "确定", null, new UtilDialog.ConfirmListener() {
                            @Override
                            public void onConfirmClick() {
                                deleteGarden();
                            }
                        });
                break;
            case R.id.ll_garden_edit: {
                Intent toAdd = new Intent(activity, AddPlantActivity.class);
                toAdd.putExtra("data", plantJson);
                // Sends the stored plant JSON; the reply, with code 25, is handled in
                // onActivityResult.
                startActivityForResult(toAdd, 25);
                dismissPopup();
            }
            break;
            case R.id.rl_garden_moment_list_send: {
                Intent toSend = new Intent(activity, SendGardenMomentActivity.class);
                toSend.putExtra("data", gardenId);
                // data2 is empty here; onDelete puts a moment's JSON in the same slot.
                toSend.putExtra("data2", "");
                startActivityForResult(toSend, Global.CODE.REQUESTCODE_SEND_GARDEN);
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // The page advances before the request. onError takes it back, so the next load-more
        // asks for the same page again.
        page++;
        loadMoments();
    }

    @Override
    public void onDelete(int position) {
        Intent intent = new Intent(activity, SendGardenMomentActivity.class);
        intent.putExtra("data", gardenId);
        intent.putExtra("data2", new Gson().toJson(moments.get(position)));
        startActivityForResult(intent, Global.CODE.REQUESTCODE_SEND_GARDEN);
    }
}
