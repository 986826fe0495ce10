/*
 * Shows the cities of one province in a list and returns the tapped one to the caller as a result.
 * The province id and name arrive as intent extras, loadCities requests the cities for that id,
 * and the response fills both areaList and the adapter. onItemClick then reads the tapped row back
 * out of areaList by position, joins it with the province fields, and finishes with RESULT_OK
 * carrying an AreaEntity under "areaEntity".
 */
package com.ixnemex.yanghuadaquan.mine.editprofile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hc.base.adapter.BaseRecyclerAdapter;
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.mine.entity.AreaEntity;
import com.ixnemex.yanghuadaquan.mine.entity.AreaItemEntity;
import com.ixnemex.yanghuadaquan.utils.Global;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CityActivity extends MBaseAty implements BaseRecyclerAdapter.OnItemClickListener {

    @BindView(R.id.rlv_area)
    RecyclerView rlvArea;
    @BindView(R.id.ll)
    LinearLayout ll;
    private CityActivity activity;
    private AreaAdapter adapter;
    /**
     * Holds the loaded cities in adapter order, because onItemClick indexes it by the tapped row's
     * position.
     */
    private List<AreaItemEntity> areaList;
    private int provinceId;
    private String provinceName;

    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        setTitle("地区");
        ll.setVisibility(View.GONE);
        areaList = new ArrayList<>();
        // Missing extras give provinceId 0 and a null provinceName, and both are passed on
        // unchanged into the request and the returned entity.
        provinceId = getIntent().getIntExtra("data", 0);
        provinceName = getIntent().getStringExtra("data2");
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        rlvArea.setLayoutManager(layoutManager);
        adapter = new AreaAdapter(activity, R.layout.item_area);
        adapter.setOnItemClickListener(this);
        rlvArea.setAdapter(adapter);
        loadCities();
    }

    private void loadCities() {
        Map<String, Object> bodymap = new HashMap<>();
        bodymap.put("act", "shi");
        bodymap.put("shengid", provinceId);
        String json = new Gson().toJson(bodymap);
        DisposableObserver<List<AreaItemEntity>> observer = new DisposableObserver<List<AreaItemEntity>>() {
            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(List<AreaItemEntity> result) {
                // A null or empty response leaves both areaList and the adapter empty, so there is
                // no row to tap.
                if (result == null || result.size() == 0) {
                    return;
                }
                // areaList has to mirror the adapter's rows: after a single load both hold the
                // same cities in the same order.
                areaList.addAll(result);
                adapter.setDatas(result);
            }

            @Override
            public void onComplete() {

            }
        };
        mainApiService.subscribeAndTrack(observer, mainApiService.getService().getCityList(Global.getHeaders(json), json));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout, the view binding and the activity field are set before super.onCreate, since
        // initWeight uses rlvArea, ll and activity.
        setContentView(R.layout.activity_city);
        ButterKnife.bind(this);
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onItemClick(View v, int position) {
        Intent intent = new Intent();
        AreaEntity entity = new AreaEntity();
        entity.setSheng(provinceName);
        entity.setShengid(provinceId);
        entity.setShi(areaList.get(position).getName());
        entity.setShiid(areaList.get(position).getId());
        intent.putExtra("areaEntity", entity);
        setResult(RESULT_OK, intent);
        finish();
    }
}
