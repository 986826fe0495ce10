/*
 * Lets the user pick or shoot one photo, sends it for plant recognition and pages through the
 * candidates. Each picker button starts ImageGridActivity with its own request code, and
 * onActivityResult passes the first image path to identify. identify shows the photo, uploads it
 * as multipart form data and parses the JSON reply into a list. That list replaces results and
 * feeds the pager, showResult fills the name and description for the current page, and the more
 * button searches plant entries for that name.
 */
package com.ixnemex.yanghuadaquan.knowledge.floweridentifiy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hc.base.util.DialogUtil;
import com.hc.base.util.ToastUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.knowledge.entity.FlowerIdentificationEntity;
import com.ixnemex.yanghuadaquan.network.api.RequestInterceptor;
import com.ixnemex.yanghuadaquan.utils.GlideImageLoader;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 识花：拍照或从相册选一张照片上传识别，按页显示可能的植物，“查看更多”搜相关百科
 */
public class FlowerIdentificationActivity extends MBaseAty {

    private FlowerIdentificationActivity activity;
    private LoadingDialog loadingDialog;
    private ImageView ivPhoto;
    private TextView tvName, tvDes, tvMore;
    private ViewPager vpIdentify;
    private FlowerPagerAdapter pagerAdapter;
    /**
     * Starts empty and is replaced, not filled, by each reply; showResult and the more button both
     * index into it by pager position.
     */
    private List<FlowerIdentificationEntity> results = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_flower_identification);
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWeight() {
        super.initWeight();
        setTitle("识花");
        loadingDialog = DialogUtil.createDialog(activity);
        ivPhoto = findViewById(R.id.iv_identify_photo);
        tvName = findViewById(R.id.tv_identify_name);
        tvDes = findViewById(R.id.tv_identify_des);
        tvMore = findViewById(R.id.tv_identify_more);
        vpIdentify = findViewById(R.id.vp_identify);
        pagerAdapter = new FlowerPagerAdapter();
        vpIdentify.setAdapter(pagerAdapter);
        // Swiping to another page shows the name and description of that page's candidate.
        vpIdentify.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showResult(position);
            }
        });
        tvMore.setOnClickListener(this);
        findViewById(R.id.tv_identify_take).setOnClickListener(this);
        findViewById(R.id.tv_identify_album).setOnClickListener(this);
        // Sets the picker up for a single uncropped image, with GlideImageLoader as its loader and
        // no camera tile in the grid.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setMultiMode(false);
        imagePicker.setShowCamera(false);
        imagePicker.setCrop(false);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_identify_take://拍照
                // Both buttons open the same picker, but only this one adds the TAKE extra; both
                // results reach identify through onActivityResult.
                startActivityForResult(new Intent(activity, ImageGridActivity.class).putExtra("TAKE", true), Global.CODE.REQUESTCODE_TAKE_PHOTO);
                break;
            case R.id.tv_identify_album://相册
                startActivityForResult(new Intent(activity, ImageGridActivity.class), Global.CODE.REQUESTCODE_CHOOSE_PHOTO);
                break;
            case R.id.tv_identify_more:
                Intent intent = new Intent(activity, PlantListActivity.class);
                // Uses the candidate on the page now shown, so on the third page this reads
                // results.get(2).
                intent.putExtra("data", results.get(vpIdentify.getCurrentItem()).getName());
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked here; null data or any other request code is ignored.
        if (data != null && (requestCode == Global.CODE.REQUESTCODE_TAKE_PHOTO || requestCode == Global.CODE.REQUESTCODE_CHOOSE_PHOTO)) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            // Only the first returned image is identified.
            if (images != null && images.size() > 0) {
                identify(images.get(0).path);
            }
        }
    }

    /**
     * 照片以 multipart 的 img 上传到识花地址，返回可能的植物列表
     */
    private void identify(String path) {
        // The photo is shown first and stays visible behind the loading dialog.
        Glide.with(activity).load(path).into(ivPhoto);
        DialogUtil.showDialog(loadingDialog);
        File file = new File(path);
        // The file is sent as the form part img under its own name and is labelled image/jpeg.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("img", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file))
                .build();
        // The request is only built here; it runs when the Observable below is subscribed.
        Request request = new Request.Builder().url(RequestInterceptor.rewrite(Global.URL.FLOWER_IDENTIFICATION))
                .headers(Headers.of(Global.getHeaders(""))).post(body).build();
        // The callable runs the call synchronously and parses the body as a JSON array, and any
        // exception in sending, reading or parsing reaches onError.
        mainApiService.subscribeAndTrack(new DisposableObserver<List<FlowerIdentificationEntity>>() {
            @Override
            public void onNext(List<FlowerIdentificationEntity> list) {
                DialogUtil.dismissDialog(loadingDialog);
                // The reply list replaces results, so the pager and the text views read the same
                // entries.
                results = list;
                pagerAdapter.setItems(results);
                // An empty reply shows a hint and hides the more button.
                if (results.isEmpty()) {
                    tvName.setText("没有识别出来，换张照片试试");
                    tvDes.setText("");
                    tvMore.setVisibility(View.GONE);
                } else {
                    // showResult is called directly because the pager fires no page change when it
                    // is already on page 0.
                    vpIdentify.setCurrentItem(0, false);
                    showResult(0);
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure the previous results and pager contents stay as they were.
                DialogUtil.dismissDialog(loadingDialog);
                ToastUtil.showToast(activity, "识别失败，请重试");
            }

            @Override
            public void onComplete() {
            }
        }, Observable.fromCallable(() -> new Gson().<List<FlowerIdentificationEntity>>fromJson(
                new OkHttpClient().newCall(request).execute().body().string(),
                new TypeToken<List<FlowerIdentificationEntity>>() {
                }.getType())));
    }

    /**
     * position must be a valid index into results: 0 after a non-empty reply, or the page the
     * pager selected.
     */
    private void showResult(int position) {
        tvName.setText(results.get(position).getName());
        tvDes.setText(results.get(position).getDes());
        tvMore.setVisibility(View.VISIBLE);
    }
}
