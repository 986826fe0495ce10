/*
 * Province picker that can also offer the user's current area. initWeight reads the "type" extra;
 * unless it is "0", the location row is shown and, once location permission is available, a Baidu
 * location fix is sent to the server to look up an area. The province list is fetched into both
 * areas and the adapter. Tapping a row opens CityActivity for that item, and its result is passed
 * straight back. Tapping the location row returns the looked-up area, and tapping the not-shown
 * row returns a null area; both use RESULT_OK.
 */
package com.ixnemex.yanghuadaquan.mine.editprofile;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.hc.base.adapter.BaseRecyclerAdapter;
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.mine.entity.AreaEntity;
import com.ixnemex.yanghuadaquan.mine.entity.AreaItemEntity;
import com.ixnemex.yanghuadaquan.utils.BdLocationUtil;
import com.ixnemex.yanghuadaquan.utils.Global;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.observers.DisposableObserver;

public class ProvinceActivity extends MBaseAty implements BaseRecyclerAdapter.OnItemClickListener {
    private ProvinceActivity activity;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.rlv_area)
    RecyclerView rlvArea;
    @BindView(R.id.tv_province_location)
    TextView tvProvinceLocation;
    @BindView(R.id.tv_province_notshow)
    TextView tvProvinceNotshow;

    /**
     * The area found for the current location, which is also the value the location row returns.
     * It stays null until a lookup returns non-empty getSheng and getShi.
     */
    private AreaEntity selectedArea;
    private String locationType;
    /**
     * Holds the same items as the adapter, in the same order, so onItemClick can map an adapter
     * position to an id and a name.
     */
    private List<AreaItemEntity> areas;
    private AreaAdapter adapter;

    private void onLocationReceived(BDLocation location) {
        // A null fix is ignored, leaving the location row as it was.
        if (location == null) {
            return;
        }
        double longitude = location.getLongitude();
        double latitude = location.getLatitude();
        requestAreaByLocation(longitude, latitude);
    }

    private void requestAreaByLocation(double longitude, double latitude) {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("lng", longitude);
        requestMap.put("lat", latitude);
        String json = new Gson().toJson(requestMap);
        mainApiService.subscribeAndTrack(new DisposableObserver<AreaEntity>() {
            @Override
            public void onNext(AreaEntity entity) {
                // A reply is accepted only when getSheng and getShi are both non-null and
                // non-empty. For example, a reply with an empty getShi leaves the previous
                // selection and text untouched.
                if (entity != null && entity.getSheng() != null && entity.getShi() != null
                        && !entity.getSheng().isEmpty() && !entity.getShi().isEmpty()) {
                    selectedArea = entity;
                    // Shows the two names joined by a single space.
                    tvProvinceLocation.setText(selectedArea.getSheng() + " " + selectedArea.getShi());
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }, mainApiService.getService().getAreaByPoint(Global.getHeaders(json),json));
    }

    private void loadProvinces() {
        Map<String, Object> map = new HashMap<>();
        map.put("act", "sheng");
        String json = new Gson().toJson(map);
        mainApiService.subscribeAndTrack(new DisposableObserver<List<AreaItemEntity>>() {
            @Override
            public void onNext(List<AreaItemEntity> provinceEntities) {
                // A null or empty list leaves both areas and the adapter unchanged.
                if (provinceEntities != null && provinceEntities.size() != 0) {
                    areas.addAll(provinceEntities);
                    adapter.setDatas(provinceEntities);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }, mainApiService.getService().getCityList(Global.getHeaders(json),json));
    }

    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        setTitle("省份");
        // Any value other than "0", including a missing extra, shows the location row and starts
        // locating.
        locationType = getIntent().getStringExtra("type");
        //是否显示定位信息
        if ("0".equals(locationType)) {//隐藏
            ll.setVisibility(View.GONE);
        } else {//显示
            ll.setVisibility(View.VISIBLE);
            // 6.0 以上需要申请权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
                // A permission request is made only when coarse and fine location are both denied.
                // If either is granted, locating starts at once.
                if ((ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                        && (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
                    ActivityCompat.requestPermissions(this, permissions, Global.CODE.PERMISSION_LOCATION);
                } else {
                    startLocating();
                }
            } else {
                startLocating();
            }
        }
        // The list and adapter are set up after locating starts. loadProvinces must come after the
        // adapter exists, because its callback writes to it.
        areas = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        rlvArea.setLayoutManager(layoutManager);
        adapter = new AreaAdapter(activity, R.layout.area_item);
        adapter.setOnItemClickListener(this);
        rlvArea.setAdapter(adapter);
        loadProvinces();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code used by onItemClick. The city screen's result Intent is
        // returned unchanged, and a cancelled city screen leaves this one open.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            this.finish();
        }
    }

    @Override
    public void onBackPressed() {
        //退出
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_province);
        ButterKnife.bind(this);
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.tv_province_notshow, R.id.tv_province_location})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_province_notshow:
                // "Not shown" is reported as RESULT_OK with a null areaEntity extra, so callers
                // must treat a null area as a valid choice.
                selectedArea = null;
                intent.putExtra("areaEntity", (Serializable) null);
                setResult(Activity.RESULT_OK, intent);
                this.finish();
                break;
            case R.id.tv_province_location:
                // If no lookup has succeeded yet, selectedArea is null and this returns the same
                // result as the not-shown row.
                intent.putExtra("areaEntity", selectedArea);
                setResult(Activity.RESULT_OK, intent);
                this.finish();
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(activity, CityActivity.class);
        // CityActivity receives the chosen item's id as "data" and its name as "data2".
        intent.putExtra("data", areas.get(position).getId());
        intent.putExtra("data2", areas.get(position).getName());
        startActivityForResult(intent, 1001);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == Global.CODE.PERMISSION_LOCATION) {
            // Only grantResults[0] decides, and the loop repeats that test once per entry. With
            // two results and the first one granted, startLocating runs twice.
            for (int result : grantResults) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startLocating();
                }
            }
        }
    }

    private void startLocating() {
        BdLocationUtil util = BdLocationUtil.getInstance();
        // The fix arrives through a callback and is passed on to onLocationReceived.
        util.requestLocation(location -> onLocationReceived(location));
    }
}
