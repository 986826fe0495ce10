/*
 * A full-screen popup that walks the user through province, then city, then district. The
 * constructor wires the list and starts the province request. Each tap records the id and name for
 * the current level, extends the title and requests the next level. The shared level field tells
 * both the popup and the adapter which field to read and which request to send next. At district
 * level the listener gets all six values and the popup closes. Every request goes through
 * presenter.subscribeAndTrack, with shop headers built from the same JSON string sent as the body.
 */
package com.ixnemex.yanghuadaquan.mine.shopping;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hc.base.adapter.BaseRecyclerAdapter;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.mine.entity.ShopAreaEntity;
import com.ixnemex.yanghuadaquan.network.api.HhyxV3ApiService;
import com.ixnemex.yanghuadaquan.utils.Global;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopAreaPopupWindow extends PopupWindow implements BaseRecyclerAdapter.OnItemClickListener {
    private Context context;
    private HhyxV3ApiService presenter;
    /**
     * Takes 0 for provinces, 1 for cities and 3 for districts. onItemClick treats any value other
     * than 0 or 1 as the district step.
     */
    private int level = 0;

    /**
     * The same list backs the adapter and the position lookups in onItemClick. Each successful
     * load clears and refills it.
     */
    private final List<ShopAreaEntity> areas;

    private OnAreaSelectedListener listener;

    private final ImageView backButton;
    private final TextView titleText;
    private final RecyclerView recyclerView;
    private final ShopAreaAdapter adapter;

    /**
     * The chosen ids and names for each level. They are overwritten per tap and set to -1 and ""
     * by the back button.
     */
    private int provinceId;
    private String provinceName;

    private int cityId;
    private String cityName;

    private int districtId;
    private String districtName;

    public ShopAreaPopupWindow(Context context, HhyxV3ApiService presenter) {
        super(context);
        this.context = context;
        this.presenter = presenter;

        areas = new ArrayList<>();

        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_shop_area, null);
        backButton = contentView.findViewById(R.id.btn_back);
        titleText = contentView.findViewById(R.id.tv_title);
        // The back button clears every choice and closes the popup rather than stepping back one
        // level.
        backButton.setOnClickListener(v -> resetSelection(v));
        recyclerView = contentView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        adapter = new ShopAreaAdapter(context, R.layout.item_shop_area);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(this);

        // A click on the content view itself, outside any child that handles it, closes the popup.
        contentView.setOnClickListener(v -> onDismissClicked(v));

        setContentView(contentView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A translucent dark overlay. Together with outside touchability it lets a touch outside
        // the popup close it.
        setBackgroundDrawable(new ColorDrawable(0x30000000));
        setOutsideTouchable(true);
        setTouchable(true);

        // The province list is requested as soon as the popup is built, before it is shown.
        loadProvinces();
    }

    /**
     * Level becomes 3 only with the districts shown, so until then a tap still picks a city.
     */
    private void loadDistricts() {
        // The body is a JSON object holding only the chosen city id under "shiid".
        Map<String, Object> params = new HashMap<>();
        params.put("shiid", cityId);
        String json = new Gson().toJson(params);

        presenter.subscribeAndTrack(new DisposableObserver<List<ShopAreaEntity>>() {
            @Override
            public void onNext(List<ShopAreaEntity> list) {
                // An empty or null reply leaves the previous list on screen, and its level.
                if (list != null && list.size() != 0) {
                    level = 3;
                    areas.clear();
                    areas.addAll(list);
                    adapter.setLevel(level);
                    adapter.setDatas(areas);
                }
            }

            @Override
            public void onError(Throwable e) {}

            @Override
            public void onComplete() {}
        }, presenter.getService().getDistricts(Global.getShopHeaders(json), json));
    }

    /**
     * Level becomes 1 only with the cities shown, so until then a tap still picks a province.
     */
    private void loadCities() {
        // The body is a JSON object holding only the chosen province id under "shengid".
        Map<String, Object> params = new HashMap<>();
        params.put("shengid", provinceId);
        String json = new Gson().toJson(params);

        presenter.subscribeAndTrack(new DisposableObserver<List<ShopAreaEntity>>() {
            @Override
            public void onNext(List<ShopAreaEntity> list) {
                if (list != null && list.size() != 0) {
                    level = 1;
                    areas.clear();
                    areas.addAll(list);
                    adapter.setLevel(level);
                    adapter.setDatas(areas);
                }
            }

            @Override
            public void onError(Throwable e) {}

            @Override
            public void onComplete() {}
        }, presenter.getService().getCitiesByProvince(Global.getShopHeaders(json), json));
    }

    private void loadProvinces() {
        // The level is set before the request, so the callback and the adapter both use the
        // province field.
        level = 0;
        presenter.subscribeAndTrack(new DisposableObserver<List<ShopAreaEntity>>() {
            @Override
            public void onNext(List<ShopAreaEntity> list) {
                // Unlike the city and district loads, this reply replaces the list without a size
                // check.
                areas.clear();
                areas.addAll(list);
                adapter.setLevel(level);
                adapter.setDatas(areas);
            }

            @Override
            public void onError(Throwable e) { }

            @Override
            public void onComplete() { }
        }, presenter.getService().getProvinces(Global.getShopHeaders("")));
    }

    /**
     * Puts the level back to 0 and clears all ids and names. The list's current contents are left
     * as they are.
     */
    private void resetSelection(View v) {
        level = 0;
        provinceId = -1;
        provinceName = "";
        cityId = -1;
        cityName = "";
        districtId = -1;
        districtName = "";
        dismiss();
    }

    private void onDismissClicked(View v) {
        dismiss();
    }

    public void setOnAreaSelectedListener(OnAreaSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The title becomes visible on the first tap and grows with each chosen name.
        titleText.setVisibility(View.VISIBLE);
        // For example, a tap at level 0 stores that row's shengid and sname, then requests cities.
        // The level stays 0 until the city reply arrives.
        if (level == 0) {
            provinceId = areas.get(position).getShengid();
            provinceName = areas.get(position).getSname();
            titleText.setText(provinceName);
            loadCities();
        } else if (level == 1){
            cityId = areas.get(position).getShiid();
            cityName = areas.get(position).getMingcheng();
            // Names are joined with two spaces, giving "province  city" and later "province  city
            // district".
            titleText.setText(provinceName + "  " + cityName);
            loadDistricts();
        } else {
            districtId = areas.get(position).getQuid();
            districtName = areas.get(position).getQuname();
            titleText.setText(provinceName + "  " + cityName + "  " + districtName );
            // The listener is optional. Without one the selection is still shown in the title and
            // the popup closes.
            if (listener != null) {
                listener.onAreaSelected(provinceId, provinceName, cityId, cityName, districtId, districtName);
            }
            dismiss();
        }
    }

    /**
     * Receives the ids and names of all three levels once a district has been tapped.
     */
    public interface OnAreaSelectedListener {
        void onAreaSelected(int provinceId, String provinceName, int cityId, String cityName, int districtId, String districtName);
    }
}
