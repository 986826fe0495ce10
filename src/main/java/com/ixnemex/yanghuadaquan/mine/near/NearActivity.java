/*
 * Shows a map centred on the device's location with the user's avatar as a marker, plus a
 * horizontal strip of nearby users fetched from the server. Locating starts from onResume while
 * shouldRelocate is true, and from the locate button. checkLocationPermission requests runtime
 * permission if needed. startLocating then requires a stored "is_location" consent flag and shows
 * a consent dialog when it is false. The location callback stores the coordinates, recentres the
 * map, redraws the marker and requests the nearby list. Tapping a user opens that user's moments
 * screen, and the title image opens the full nearby list.
 */
package com.ixnemex.yanghuadaquan.mine.near;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hc.base.adapter.BaseRecyclerAdapter;
import com.hc.base.util.PreferenceUtil;
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.MyApplication;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.entity.NearEntity;
import com.ixnemex.yanghuadaquan.mine.moment.MomentsActivity;
import com.ixnemex.yanghuadaquan.utils.BdLocationUtil;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.UtilDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 附近
 */
public class NearActivity extends MBaseAty implements BaseRecyclerAdapter.OnItemClickListener {
    @BindView(R.id.iv_near_title_back)
    ImageView ivNearTitleBack;
    @BindView(R.id.iv_near_title)
    ImageView ivNearTitle;
    @BindView(R.id.rl_near_title)
    RelativeLayout rlNearTitle;
    @BindView(R.id.bmapView)
    MapView bmapView;
    @BindView(R.id.rl_near_local)
    RelativeLayout rlLocal;
    @BindView(R.id.rv_near_user)
    RecyclerView rlvNearUser;

    /**
     * Set to this activity in onCreate and used as the context for Glide, dialogs, preferences,
     * the adapter and intents.
     */
    private NearActivity activity;
    private BaiduMap baiduMap;
    /**
     * The last received coordinates. Both start at 0 and are written only by onLocationReceived,
     * before the marker and the nearby request read them.
     */
    private double longitude;
    private double latitude;
    /**
     * Backs the adapter. onItemClick indexes it with the tapped position, so it must stay in step
     * with what the adapter shows.
     */
    private List<NearEntity> nearEntities;
    private NearEntryAdapter adapter;
    private boolean locationEnabled;
    /**
     * Decides whether onResume starts locating. It starts true and is cleared when location
     * permission is refused, so the request is not repeated on every resume. It is set again when
     * the list screen is opened, so returning here locates again.
     */
    private boolean shouldRelocate = true;

    /**
     * Clears all overlays first so repeated locations do not stack markers, then inflates the
     * marker layout. It loads the avatar, or the default head image when logged out, as a circle
     * with Glide. Only when the image is ready does it render the inflated view to a bitmap and
     * add it as a marker at the stored coordinates. No load starts while the activity is
     * finishing.
     */
    private void addCurrentLocationMarker() {
        if (baiduMap != null) {
            baiduMap.clear();
        }
        LatLng point = new LatLng(latitude, longitude);
        View floatingMarker = View.inflate(activity, R.layout.view_map_icon, null);
        ImageView avatarImage = (ImageView) floatingMarker.findViewById(R.id.iv_map_image1);
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new CircleCrop()).dontAnimate();
        try {
            if (UserSessionManager.isLoggedIn()) {
                if (activity != null) {
                    if (!activity.isFinishing()) {
                        RequestBuilder<Drawable> glideRequest = Glide.with(activity).load(UserSessionManager.getUserInfo().getAvatar());
                        glideRequest.apply(requestOptions);
                        glideRequest.into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                avatarImage.setImageDrawable(resource);
                                BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(viewToBitmap(floatingMarker));
                                MarkerOptions overlayOptions = new MarkerOptions().position(point).icon(descriptor);
                                Marker overlay = (Marker) baiduMap.addOverlay(overlayOptions);
                            }
                        });
                    }
                }
            } else {
                if (activity != null) {
                    if (!activity.isFinishing()) {
                        RequestBuilder<Drawable> glideRequest = Glide.with(activity).load(R.mipmap.head_default);
                        glideRequest.apply(requestOptions);
                        glideRequest.into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                avatarImage.setImageDrawable(resource);
                                BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(viewToBitmap(floatingMarker));
                                MarkerOptions overlayOptions = new MarkerOptions().position(point).icon(descriptor);
                                Marker overlay = (Marker) baiduMap.addOverlay(overlayOptions);
                            }
                        });
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadNearbyUsers(double lng, double lat) {
        // The uid is sent only when logged in; coordinates, page 0 and page size 5 are always
        // sent. The body is the Gson JSON of this map, and the same string is given to
        // Global.getHeaders to build the headers.
        Map<String, Object> map = new HashMap<>();
        if (UserSessionManager.isLoggedIn()) {
            map.put("uid", UserSessionManager.getUid());
        }
        map.put("latitude", lat);
        map.put("longitude", lng);
        map.put("page", 0);
        map.put("pagesize", 5);
        String json = Global.getGson().toJson(map);
        mainApiService.subscribeAndTrack(new io.reactivex.observers.DisposableObserver<List<NearEntity>>() {
            @Override
            public void onNext(List<NearEntity> entities) {
                // A non-null result replaces the whole list, and one empty NearEntity is appended
                // after the returned entries. For three returned users, the adapter receives four
                // entries.
                if (entities != null) {
                    nearEntities.clear();
                    nearEntities.addAll(entities);
                    nearEntities.add(new NearEntity());
                    adapter.setDatas(nearEntities);
                }
            }

            // Errors are ignored, so the previous list stays on screen.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        }, mainApiService.getService().listNearbyFriends(Global.getHeaders(json), json));
    }

    /**
     * An inflated view that is not attached has no size. It is measured with UNSPECIFIED specs to
     * take its natural size and laid out at the origin before its drawing cache is built and
     * copied into a bitmap for the marker icon.
     */
    private Bitmap viewToBitmap(View view) {
        view.setDrawingCacheEnabled(true);
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        return bitmap;
    }

    /**
     * Does nothing for a null location or a null map view. The coordinates are stored first
     * because the marker and the nearby request both read these fields.
     */
    private void onLocationReceived(BDLocation location) {
        if (location != null && bmapView != null) {
            longitude = location.getLongitude();
            latitude = location.getLatitude();
            MyLocationData locationData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(100)
                    .latitude(latitude)
                    .longitude(longitude).build();
            baiduMap.setMyLocationData(locationData);
            MapStatusUpdate centerMyLocation = MapStatusUpdateFactory.newLatLng(new LatLng(latitude, longitude));
            baiduMap.animateMapStatus(centerMyLocation);
            MapStatus zoom = new MapStatus.Builder().zoom(15.0f).build();
            baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(zoom));
            addCurrentLocationMarker();
            loadNearbyUsers(longitude, latitude);
        }
    }

    private void checkLocationPermission() {
        // Below Android 6.0, permissions are granted at install, so locating starts directly. From
        // 6.0 on, the request is skipped when either coarse or fine location is already held, and
        // the answer arrives in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
            boolean hasCoarse = androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
            boolean hasFine = androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
            if (!hasCoarse && !hasFine) {
                androidx.core.app.ActivityCompat.requestPermissions(this, permissions, Global.CODE.PERMISSION_LOCATION);
            } else {
                startLocating();
            }
        } else {
            startLocating();
        }
    }

    private void startLocating() {
        // The consent flag is read from preferences on each call, so the dialog appears until the
        // user has confirmed once.
        locationEnabled = PreferenceUtil.getBoolean(activity, "is_location", false);
        if (locationEnabled) {
            BdLocationUtil.getInstance().requestLocation(this::onLocationReceived);
        } else {
            showLocationRationale();
        }
    }

    private void showLocationRationale() {
        String title = "附近的花友位置授权";
        String message = "“附近花友”将使用您的位置信息，" + "\n" + "是否允许？";
        UtilDialog.showAlertDialog(activity, title, message, "取消", "允许", null, new UtilDialog.ConfirmListener() {
            @Override
            public void onConfirmClick() {
                // The flag is stored before checkLocationPermission runs again, so the next
                // startLocating call goes straight to the location request.
                PreferenceUtil.putBoolean(activity, "is_location", true);
                locationEnabled = true;
                checkLocationPermission();
            }
        });
    }

    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        nearEntities = new ArrayList<>();
        // Relies on bmapView and rlvNearUser already being bound. It hides the scale and zoom
        // controls, turns off overlook and rotate gestures, and attaches the adapter to a
        // horizontal list.
        baiduMap = bmapView.getMap();
        bmapView.showScaleControl(false);//隐藏比例尺
        bmapView.showZoomControls(false); //隐藏缩放控件
        UiSettings settings = baiduMap.getUiSettings();
        settings.setOverlookingGesturesEnabled(false); //设置俯视手势
        settings.setRotateGesturesEnabled(false);//设置旋转手势
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlvNearUser.setLayoutManager(manager);
        adapter = new NearEntryAdapter(activity, activity, R.layout.item_near_user);
        rlvNearUser.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    @OnClick({R.id.iv_near_title_back, R.id.iv_near_title, R.id.rl_near_local})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_near_title_back:
                finish();
                break;
            case R.id.iv_near_title:
                // Registers this activity with the application under "NearActivity" before opening
                // the list, and sets shouldRelocate again so the map relocates on return.
                MyApplication.addActivity(activity, "NearActivity");
                Intent intent1 = new Intent(activity, NearListActivity.class);
                intent1.putExtra("data", "near");
                startActivity(intent1);
                shouldRelocate = true;
                break;
            // The locate button runs the full permission, consent and location sequence whatever
            // shouldRelocate holds.
            case R.id.rl_near_local:
                checkLocationPermission();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and views are bound before super.onCreate, so anything the base class
        // runs from its onCreate finds the bound views.
        setContentView(R.layout.activity_near);
        activity = this;
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The map view receives this activity's destroy call, as it does for pause and resume,
        // each guarded against a null view.
        super.onDestroy();
        if (bmapView != null) {
            bmapView.onDestroy();
        }
    }

    @Override
    public void onItemClick(View view, int pos) {
        Intent intent = new Intent(activity, MomentsActivity.class);
        // The empty entity appended after each load is also clickable and passes whatever uid a
        // fresh NearEntity holds.
        intent.putExtra("data", nearEntities.get(pos).getUid());
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (bmapView != null) {
            bmapView.onPause();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == Global.CODE.PERMISSION_LOCATION) {
            // Only the first result is checked, which is coarse location in the request order. A
            // refusal clears shouldRelocate, so the resume that follows the permission dialog does
            // not ask again.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startLocating();
            } else {
                shouldRelocate = false;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (bmapView != null) {
            bmapView.onResume();
        }
        // Runs on every resume while the flag is set, including the first, so each return to the
        // screen relocates and reloads the list.
        if (shouldRelocate) {
            checkLocationPermission();
        }
    }
}
