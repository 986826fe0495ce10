/*
 * Shows country and region codes fetched from the server and returns the one tapped. initWeight
 * puts an adapter over the shared items list, and initData loads the grouped entries, flattens
 * them into items and hands them to the adapter. A tap puts that item's code into the result and
 * finishes.
 */
package com.ixnemex.yanghuadaquan.login;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hc.base.util.DialogUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.login.entity.CountryEntity;
import com.ixnemex.yanghuadaquan.utils.Global;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.observers.DisposableObserver;

/**
 * 选择国家/地区区号，区号（如 "86"）以 extra "data" 返回
 */
public class CountryActivity extends MBaseAty {

    private CountryActivity activity;
    private LoadingDialog loadingDialog;
    /**
     * Shared by the adapter and the click handler, so a tapped position indexes the same flattened
     * list that is shown.
     */
    private List<CountryEntity.ItemBean> items = new ArrayList<>();
    private CountryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_country);
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWeight() {
        super.initWeight();
        setTitle("选择国家/地区");
        loadingDialog = DialogUtil.createDialog(activity);
        RecyclerView rlvCountry = findViewById(R.id.rlv_country);
        rlvCountry.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new CountryAdapter(activity, items);
        rlvCountry.setAdapter(adapter);
        adapter.setOnItemClickListener((v, position) -> {
            // After loading, position 0 returns the first entry of the first group whose item list
            // is not null.
            setResult(RESULT_OK, new Intent().putExtra("data", items.get(position).getCode()));
            finish();
        });
    }

    @Override
    public void initData() {
        super.initData();
        DialogUtil.showDialog(loadingDialog);
        mainApiService.subscribeAndTrack(new DisposableObserver<List<CountryEntity>>() {
            @Override
            public void onNext(List<CountryEntity> groups) {
                DialogUtil.dismissDialog(loadingDialog);
                // 按首字母分组的列表摊平
                for (CountryEntity group : groups) {
                    // Groups with a null item list are skipped, so groups of 2 and 3 items leave
                    // items with 5 entries.
                    if (group.getItem() != null) {
                        items.addAll(group.getItem());
                    }
                }
                adapter.setItems(items);
            }

            @Override
            public void onError(Throwable e) {
                // On failure the list stays empty and nothing can be picked.
                DialogUtil.dismissDialog(loadingDialog);
            }

            @Override
            public void onComplete() {
            }
        }, mainApiService.getService().listCountries(Global.getHeaders(""), ""));
    }
}
