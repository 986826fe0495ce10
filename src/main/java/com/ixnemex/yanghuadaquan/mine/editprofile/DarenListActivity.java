/*
 * Lists the available expert categories in a two-column grid under a description text, and opens
 * the application screen for the tapped one. loadDes and loadDarenList run as separate requests,
 * and only the list request shows and dismisses the loading dialog. The list response replaces
 * darenList and the adapter data together. onItemClick reads the tapped entry from darenList by
 * position and passes its id and more value to DarenTypeActivity.
 */
package com.ixnemex.yanghuadaquan.mine.editprofile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hc.base.adapter.BaseRecyclerAdapter;
import com.hc.base.util.DialogUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.entity.ResultEntity;
import com.ixnemex.yanghuadaquan.mine.entity.DarenEntity;
import com.ixnemex.yanghuadaquan.utils.Global;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class DarenListActivity extends MBaseAty implements BaseRecyclerAdapter.OnItemClickListener {

    @BindView(R.id.rlv_daren_list)
    RecyclerView rlvDarenList;
    @BindView(R.id.tv_daren_list_des)
    TextView tvDarenListDes;
    private DarenListActivity activity;
    private DarenAdapter adapter;
    private LoadingDialog loadingDialog;
    /**
     * Kept in step with the adapter, so a grid position selects the same entry here.
     */
    private List<DarenEntity> darenList;

    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        // Created before loadDarenList runs, since that method shows it immediately.
        loadingDialog = DialogUtil.createDialog(activity);
        darenList = new ArrayList<>();
        setTitle("达人认证");
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        rlvDarenList.setLayoutManager(layoutManager);
        adapter = new DarenAdapter(activity, R.layout.item_daren);
        rlvDarenList.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        loadDes();
        loadDarenList();
    }

    private void loadDes() {
        DisposableObserver<ResultEntity> observer = new DisposableObserver<ResultEntity>() {
            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(ResultEntity result) {
                // Only a non-empty html string replaces the text; null or empty keeps what the
                // layout shows.
                if (result.getHtml() != null && !result.getHtml().isEmpty()) {
                    tvDarenListDes.setText(result.getHtml());
                }
            }

            @Override
            public void onComplete() {

            }
        };
        mainApiService.subscribeAndTrack(observer, mainApiService.getService().getDarenAgreementMessage(Global.getHeaders("")));
    }

    private void loadDarenList() {
        DialogUtil.showDialog(loadingDialog);
        DisposableObserver<List<DarenEntity>> observer = new DisposableObserver<List<DarenEntity>>() {
            @Override
            public void onError(Throwable throwable) {
                DialogUtil.dismissDialog(loadingDialog);
            }

            @Override
            public void onNext(List<DarenEntity> result) {
                DialogUtil.dismissDialog(loadingDialog);
                // The list is replaced rather than appended, so a repeated load cannot shift
                // positions out of line with the adapter.
                darenList = result;
                adapter.setDatas(result);
            }

            @Override
            public void onComplete() {

            }
        };
        // This request sends no body, and its headers are built from an empty string.
        mainApiService.subscribeAndTrack(observer, mainApiService.getService().listDarens(Global.getHeaders("")));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Binding the layout and assigning activity come before super.onCreate, because initWeight
        // depends on them.
        setContentView(R.layout.activity_daren_list);
        ButterKnife.bind(this);
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onItemClick(View v, int position) {
        Intent intent = new Intent(activity, DarenTypeActivity.class);
        // DarenTypeActivity reads "data" as its darenId and "data2" as its editMode, which decides
        // whether its field and variety pickers are shown.
        intent.putExtra("data", darenList.get(position).getId());
        intent.putExtra("data2", darenList.get(position).getMore());
        startActivity(intent);
    }
}
