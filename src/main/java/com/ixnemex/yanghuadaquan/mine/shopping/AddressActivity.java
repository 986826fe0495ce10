/*
 * Lists the user's delivery addresses in pages of 10, with pull-to-refresh and load-more, and lets
 * a row be picked, edited or deleted. initData fetches the page in pageIndex and either replaces
 * the shared addresses list (page 0) or adds to it; that list is passed to the adapter. The "data"
 * extra, held in source, decides whether a tap returns the address to the caller or opens
 * AddAddressActivity to edit it. Any RESULT_OK from that editor reloads from page 0. Deletion goes
 * through a swipe menu, a confirm dialog and a server call, and the row is removed locally only
 * after status 1.
 */
package com.ixnemex.yanghuadaquan.mine.shopping;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hc.base.adapter.BaseRecyclerAdapter;
import com.hc.base.util.DialogUtil;
import com.hc.base.util.ToastUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.lzy.imagepicker.util.Utils;
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.entity.ResultEntity;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.entity.AddressListEntity;
import com.ixnemex.yanghuadaquan.network.api.HhyxV3ApiService;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.wedgit.recyclerview.SwipeMenu;
import com.ixnemex.yanghuadaquan.wedgit.recyclerview.SwipeMenuBridge;
import com.ixnemex.yanghuadaquan.wedgit.recyclerview.SwipeMenuCreator;
import com.ixnemex.yanghuadaquan.wedgit.recyclerview.SwipeMenuItem;
import com.ixnemex.yanghuadaquan.wedgit.recyclerview.SwipeRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.observers.DisposableObserver;

/**
 * 收获人地址管理界面
 */
public class AddressActivity extends MBaseAty implements com.scwang.smart.refresh.layout.listener.OnRefreshListener, com.scwang.smart.refresh.layout.listener.OnLoadMoreListener, BaseRecyclerAdapter.OnItemClickListener, AddressListAdapter.AddressDeleteListener {

    @BindView(R.id.rlv_address)
    SwipeRecyclerView rlvAddress;
    @BindView(R.id.tv_address_add_new)
    TextView tvAddressAddNew;
    @BindView(R.id.tv_none)
    TextView tvNone;
    @BindView(R.id.cf_address_list)
    ClassicsFooter cfAddressList;
    @BindView(R.id.srl_address)
    SmartRefreshLayout srlAddress;

    private HhyxV3ApiService presenter;
    /**
     * True until the first list request finishes; only that request shows the loading dialog.
     */
    private boolean firstLoad = true;
    private LoadingDialog loadingDialog;
    private AddressListAdapter adapter;
    /**
     * Zero-based page sent as "p". onLoadMore advances it, and both a refresh and an editor result
     * reset it to 0.
     */
    private int pageIndex=0;
    /**
     * Rows in display order. Positions from the adapter, the swipe menu and the delete dialog all
     * index into this list.
     */
    private List<AddressListEntity> addresses;
    private AddressActivity context;
    /**
     * How the screen was opened. "getAddress" or "prize" makes a tap return the address; any other
     * value, or null, makes it open the editor.
     */
    private String source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.aty_address_list);
        ButterKnife.bind(this);
        context = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();

        setTitle("收货人地址");
        presenter = new HhyxV3ApiService();
        source = getIntent().getStringExtra("data");

        loadingDialog = DialogUtil.createDialog(context);

        addresses = new ArrayList<>();

        srlAddress.setOnRefreshListener(this);
        srlAddress.setOnLoadMoreListener(this);
        cfAddressList.setFinishDuration(0);

        rlvAddress.setSwipeMenuCreator(menuCreator);
        rlvAddress.setOnItemMenuClickListener((menuBridge, position) -> {
            showDeleteDialog(menuBridge, position);
        });

        LinearLayoutManager manager = new LinearLayoutManager(context);
        rlvAddress.setLayoutManager(manager);
        // A "prize" source gets the orange add button. The adapter is built with true for that
        // source and false otherwise.
        if ("prize".equals(source)) {
            tvAddressAddNew.setBackgroundResource(R.drawable.icon_shopping_button_orange);
            adapter = new AddressListAdapter(context, R.layout.list_address_item, true);
        } else {
            tvAddressAddNew.setBackgroundResource(R.drawable.icon_shopping_button);
            adapter = new AddressListAdapter(context, R.layout.list_address_item, false);
        }
        rlvAddress.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setDeleteListener(this);
    }

    /**
     * Built when the field is initialised, before onCreate sets context. That works because
     * context is only read inside onCreateMenu, when rows are shown. position is ignored, so every
     * row gets the same single right-side delete item, 68dp wide and 85dp tall.
     */
    private SwipeMenuCreator menuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            SwipeMenuItem addItem = new SwipeMenuItem(context)
                    .setBackground(context.getResources().getDrawable(R.drawable.button_delete)) // 背景。
                    .setText("删除") // 文字。
                    .setTextColor(Color.WHITE) // 文字颜色。
                    .setTextSize(14) // 文字大小。
                    .setHeight(Utils.dp2px(context, 85.0F))
                    .setWidth(Utils.dp2px(context, 68.0F));
            rightMenu.addMenuItem(addItem); // 添加一个按钮到右侧菜单。
        }
    };

    /**
     * 显示删除对话框
     */
    private void showDeleteDialog(SwipeMenuBridge menuBridge, int position) {
        // The open swipe menu is closed before the dialog appears, so the row is back in place
        // whatever the user chooses; Cancel just dismisses.
        rlvAddress.smoothCloseMenu();// 关闭被打开的菜单
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示").setMessage("要删除该地址吗？")
                .setPositiveButton("确定", (dialog, which) -> onDeleteConfirmed(position, dialog, which))
                .setNegativeButton("取消", null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 点击确定后删除地址
     */
    private void onDeleteConfirmed(int position, DialogInterface dialog, int which) {
        deleteAddress(position);
    }

    @Override
    public void initData() throws NullPointerException {
        super.initData();
        if (firstLoad) {
            //显示加载对话框
            DialogUtil.showDialog(loadingDialog);
        }
        // pcount sets the page size at 10, the same number onNext compares against to find the
        // last page.
        Map<String,Object> params=new HashMap<>();
        params.put("HuserID","yhdq_"+ UserSessionManager.getUid());
        params.put("p",pageIndex);
        params.put("pcount",10);
        String json = new Gson().toJson(params);
        presenter.subscribeAndTrack(new DisposableObserver<List<AddressListEntity>>() {
            @Override
            public void onError(Throwable e) {
                if (pageIndex > 0) {
                    pageIndex--;
                }
                // Both finish calls also run on failure, so neither the refresh header nor the
                // load-more footer keeps spinning.
                srlAddress.finishLoadMore();
                srlAddress.finishRefresh();
                if (firstLoad) {
                    DialogUtil.dismissDialog(loadingDialog);
                    firstLoad = false;
                }
            }

            @Override
            public void onNext(List<AddressListEntity> entities) {
                if (firstLoad) {
                    // 关闭加载对话框
                    DialogUtil.dismissDialog(loadingDialog);
                    firstLoad = false;
                }
                srlAddress.finishLoadMore();
                srlAddress.finishRefresh();
                // Page 0 replaces the list, so a refresh drops rows that no longer exist; later
                // pages are added to the end.
                if (pageIndex == 0) {
                    addresses.clear();
                }
                if (entities != null && entities.size() > 0) {
                    // A short page marks the end. With 7 rows returned the footer switches to
                    // no-more-data, while a full page of 10 allows another load.
                    if (entities.size() < 10) {
                        srlAddress.finishLoadMoreWithNoMoreData();
                    }
                    addresses.addAll(entities);
                    adapter.setDatas(addresses);
                }

                // An empty list, such as a refresh that returned nothing, shows tvNone and hides
                // the whole refresh layout.
                if (addresses != null && addresses.size() == 0) {
                    tvNone.setVisibility(View.VISIBLE);
                    srlAddress.setVisibility(View.GONE);
                } else if (addresses != null) {
                    tvNone.setVisibility(View.GONE);
                    srlAddress.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onComplete() {

            }
        },presenter.getService().listUsualAddresses(Global.getShopHeaders(json),json));
    }


    @OnClick(R.id.tv_address_add_new)
    public void onViewClicked() {
        //跳转到新增收货人地址页面
        Intent intent = new Intent(context, AddAddressActivity.class);
        // data2 is always "prize" here, so AddAddressActivity uses its orange drawables whatever
        // source this screen got.
        intent.putExtra("data2", "prize");
        startActivityForResult(intent, Global.CODE.REQUESTCODE_ADD_ADDRESS);
    }

    @Override
    public void onItemClick(View view, int position) {
        if ("getAddress".equals(source) || "prize".equals(source)) {
            AddressListEntity entity = addresses.get(position);
            // The address goes back in this screen's own starting Intent under "data", so the
            // caller reads it from the result data.
            Intent intent = getIntent();
            intent.putExtra("data", entity);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            //点击跳转到编辑收货人界面
            AddressListEntity entity = addresses.get(position);
            Intent intent = new Intent(context, AddAddressActivity.class);
            intent.putExtra("data", entity);
            startActivityForResult(intent, Global.CODE.REQUESTCODE_ADD_ADDRESS);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the editor reloads, so a cancelled editor leaves the list as it
        // was. The reload resets to page 0 and clears no-more-data so paging starts over.
        if (RESULT_OK == resultCode) {
            if (requestCode == Global.CODE.REQUESTCODE_ADD_ADDRESS) {
                pageIndex = 0;
                srlAddress.setNoMoreData(false);
                initData();
            }
        }
    }

    /**
     * Called by AddressListAdapter through setDeleteListener. It opens the editor for the row and
     * removes nothing itself.
     */
    @Override
    public void onDelete(int position) {
        //点击跳转到编辑收货人界面
        AddressListEntity entity = addresses.get(position);
        Intent intent = new Intent(context, AddAddressActivity.class);
        intent.putExtra("data", entity);
        startActivityForResult(intent, Global.CODE.REQUESTCODE_ADD_ADDRESS);
    }

    @Override
    public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshlayout) {
        pageIndex = 0;
        // setNoMoreData(false) turns load-more back on after an earlier short page turned it off.
        srlAddress.setNoMoreData(false);
        initData();
    }

    @Override
    public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshlayout) {
        // The page is advanced before the request and is rolled back if the request fails.
        pageIndex++;
        initData();
    }


    /**
     * 删除地址
     */
    private void deleteAddress(int position) {
        // The id is read when the request is sent, and position is reused in onNext to remove the
        // row.
        int addressId = addresses.get(position).getId();
        Map<String, Object> params = new HashMap<>();
        params.put("id", addressId);
        params.put("HuserID", "yhdq_" + UserSessionManager.getUid());
        String json = new Gson().toJson(params);
        presenter.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ResultEntity entity) {
                // The server's message is shown whatever the status, and only status 1 removes the
                // row. The size check skips removal if the list has since shrunk to position
                // entries or fewer, for example after a refresh.
                ToastUtil.showToast(context, entity.getMsg());
                if (entity.getStatus() == 1) {
                    if (addresses.size()>position) {
                        addresses.remove(position);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onComplete() {

            }
        }, presenter.getService().deleteUsualAddress(Global.getShopHeaders(json), json));
    }

}
