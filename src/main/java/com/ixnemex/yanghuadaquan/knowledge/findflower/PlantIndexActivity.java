/*
 * Shows one plant's reference page. A header holds its name, subject, intro, picture and image and
 * video counts, PlantTypeAdapter draws a list of class entries, and a footer shows six gallery
 * thumbnails. The plant id normally arrives in the intent extra data. When the activity is opened
 * through a URI without one, the Pname query value is searched and the first hit's pid is used; a
 * failed lookup opens the search screen and closes this one. sourceType records which path was
 * taken, and header, footer and share clicks all go to onClick, which opens related screens with
 * the plant id or keyword.
 */
package com.ixnemex.yanghuadaquan.knowledge.findflower;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hc.base.util.DialogUtil;
import com.hc.base.util.ToastUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.community.BlockActivity;
import com.ixnemex.yanghuadaquan.community.entity.CommunityShareEntity;
import com.ixnemex.yanghuadaquan.knowledge.entity.PlantEntity;
import com.ixnemex.yanghuadaquan.knowledge.entity.PlantIndexEntity;
import com.ixnemex.yanghuadaquan.knowledge.floweridentifiy.PlantListActivity;
import com.ixnemex.yanghuadaquan.search.SearchActivity;
import com.ixnemex.yanghuadaquan.utils.DialogShare;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;
import com.ixnemex.yanghuadaquan.utils.Global;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 百科索引
 */
public class PlantIndexActivity extends MBaseAty {
    @BindView(R.id.rlv_plant_index)
    RecyclerView rlvPlantIndex;
    private PlantIndexActivity activity;
    private LoadingDialog loadingDialog;
    private View headerView;
    private TextView nameView, subjectView, imgsCountView, videosCountView, introView;
    private ImageView plantImageView;
    private ImageView tukuThumb1, tukuThumb2, tukuThumb3, tukuThumb4, tukuThumb5, tukuThumb6;
    private LinearLayout videoLayout, picturesLayout;
    /**
     * plantId keys the index and share requests and is handed to child screens; keyword is the
     * plant name used for the title, the plant list and the community screen.
     */
    private String plantId, keyword;
    /**
     * Set by the first successful index response; onClick reads its counts and image flag.
     */
    private PlantIndexEntity entity;
    private List<PlantIndexEntity.ClassBean> classList;
    private PlantTypeAdapter adapter;
    private View tukuView;
    private CommunityShareEntity shareEntity;
    private DialogShare shareDialog;
    /**
     * 0 when the id came in the intent, 1 when searchPlantId must find it first.
     */
    private int sourceType = 0;
    private RelativeLayout moreLayout;
    /**
     * 搜索植物Id
     */
    private void searchPlantId() {
        DialogUtil.showDialog(loadingDialog);
        Map<String, Object> map = new HashMap<>();
        map.put("keyword", keyword);
        // Only page 0 of the results is requested, since just its first entry is used.
        map.put("nowpage", 0);
        final String json = new Gson().toJson(map);
        mainApiService.subscribeAndTrack(new DisposableObserver<List<PlantEntity>>() {
            @Override
            public void onError(Throwable e) {
                openSearch();
            }

            @Override
            public void onNext(List<PlantEntity> entityList) {
                // Errors, an empty result list and a blank pid all end in openSearch; only the
                // first result is ever considered.
                if (entityList != null && entityList.size() > 0) {
                    PlantEntity entity = entityList.get(0);
                    if (entity.getPid() != null && !entity.getPid().isEmpty()) {
                        plantId = entity.getPid();
                        adapter = new PlantTypeAdapter(activity, classList, plantId);
                        rlvPlantIndex.setAdapter(adapter);
                        loadPlantIndex();
                    } else {
                        openSearch();
                    }
                } else {
                    openSearch();
                }
            }

            @Override
            public void onComplete() {
            }
        }, mainApiService.getService().searchFlowerPlants(Global.getHeaders(json), json));
    }

    /**
     * 加载数据
     */
    private void loadPlantIndex() {
        // On the search path the dialog shown by searchPlantId is still open, so it is not shown a
        // second time; either outcome of this request dismisses it.
        if (sourceType == 0)
            DialogUtil.showDialog(loadingDialog);
        Map<String, Object> map = new HashMap<>();
        map.put("pid", plantId);
        String json = new Gson().toJson(map);
        mainApiService.subscribeAndTrack(new DisposableObserver<PlantIndexEntity>() {
            @Override
            public void onError(Throwable e) {
                DialogUtil.dismissDialog(loadingDialog);
            }

            @Override
            public void onNext(PlantIndexEntity data) {
                DialogUtil.dismissDialog(loadingDialog);
                // The field is assigned first because the next line reads the name through it.
                activity.entity = data;
                nameView.setText(entity.getPname());
                subjectView.setText(data.getSubject());
                introView.setText(data.getIntro());
                // Counts are wrapped in full-width parentheses, so a count of 12 reads （12）.
                imgsCountView.setText("（" + data.getImgs_count() + "）");
                videosCountView.setText("（" + data.getVideos_count() + "）");
                GlideUtil.displayCenterCrop(activity, 0, plantImageView, data.getPlantpic(), 0);
                adapter.addHeaderView(headerView);
                List<String> tuku = data.getTuku();
                //图库
                if (tuku != null && tuku.size() == 6) {
                    // The gallery footer is filled and added only when exactly six thumbnails come
                    // back; any other count leaves it out.
                    GlideUtil.displayCenterCrop(activity, R.mipmap.placeholder_3x4, tukuThumb1, tuku.get(0), 5);
                    GlideUtil.displayCenterCrop(activity, R.mipmap.placeholder_3x4, tukuThumb2, tuku.get(1), 5);
                    GlideUtil.displayCenterCrop(activity, R.mipmap.placeholder_3x4, tukuThumb3, tuku.get(2), 5);
                    GlideUtil.displayCenterCrop(activity, R.mipmap.placeholder_3x4, tukuThumb4, tuku.get(3), 5);
                    GlideUtil.displayCenterCrop(activity, R.mipmap.placeholder_3x4, tukuThumb5, tuku.get(4), 5);
                    GlideUtil.displayCenterCrop(activity, R.mipmap.placeholder_3x4, tukuThumb6, tuku.get(5), 5);
                    adapter.addFooterView(tukuView);
                }
                List<PlantIndexEntity.ClassBean> classBeans = data.getClassX();
                // The class list is refilled in place, keeping the same list object the adapter
                // was built with, and the notify below redraws header, rows and footer together.
                if (classList != null && classBeans != null) {
                    classList.clear();
                    classList.addAll(classBeans);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onComplete() {
            }
        }, mainApiService.getService().getFlowerInfo(Global.getHeaders(json), json));
    }

    /**
     * 加载分享信息
     */
    private void loadShareInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("flowerid", plantId);
        String json = new Gson().toJson(map);
        mainApiService.subscribeAndTrack(new DisposableObserver<CommunityShareEntity>() {
            @Override
            public void onError(Throwable e) {
                // Only a toast is shown; shareEntity keeps its previous value, so a later share
                // tap tries again.
                ToastUtil.showToast(activity, "请重试");
            }

            @Override
            public void onNext(CommunityShareEntity data) {
                // Until this arrives shareEntity stays null, and a share tap requests it again
                // instead of opening the dialog.
                activity.shareEntity = data;
            }

            @Override
            public void onComplete() {
            }
        }, mainApiService.getService().getFlowerShare(Global.getHeaders(json), json));
    }

    /**
     * 跳转栏目（百科）
     *
     * @param title 栏目名称
     * @param type  type
     */
    private void openPlantType(String title, String type) {
        // PlantTypeActivity gets the column title as data, the column type key as data2 and the
        // plant id as data3.
        Intent intent = new Intent(this, PlantTypeActivity.class);
        intent.putExtra("data", title);
        intent.putExtra("data2", type);
        intent.putExtra("data3", plantId);
        startActivity(intent);
    }

    /**
     * 未找到植物时跳转搜索页
     */
    private void openSearch() {
        DialogUtil.dismissDialog(loadingDialog);
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("data", 0);
        startActivity(intent);
        // finish removes this screen, so going back from search does not return to a page with no
        // plant.
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_plant_index);
        ButterKnife.bind(this);
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        // On the direct path the extras data and data2 carry the plant id and name.
        if (getIntent() != null) {
            plantId = getIntent().getStringExtra("data");
            keyword = getIntent().getStringExtra("data2");
            sourceType = 0;
        }
        setImg(R.mipmap.ic_search);
        //跳转传递搜索关键字
        if (getIntent() != null && getIntent().getData() != null) {
            // A URI triggers the search only when no id came as an extra; then the Pname query
            // parameter becomes the keyword and sourceType switches to 1.
            if (plantId == null || plantId.isEmpty()) {
                keyword = getIntent().getData().getQueryParameter("Pname");
                sourceType = 1;
                searchPlantId();
            }
        }
        // The title is the keyword, taken from the extra or from the URI.
        setTitle(keyword);
        loadingDialog = DialogUtil.createDialog(activity);
        //Header
        headerView = LayoutInflater.from(activity).inflate(R.layout.head_plant_index, null, false);
        // 没有父布局时头部只有内容宽，入口文字会被截断
        headerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        nameView = headerView.findViewById(R.id.tv_name);
        subjectView = headerView.findViewById(R.id.tv_subject);
        imgsCountView = headerView.findViewById(R.id.tv_imgs_count);
        videosCountView = headerView.findViewById(R.id.tv_videos_count);
        introView = headerView.findViewById(R.id.tv_intro);
        videoLayout = headerView.findViewById(R.id.ll_video);
        picturesLayout = headerView.findViewById(R.id.ll_pictures);
        plantImageView = headerView.findViewById(R.id.iv_plant);
        LinearLayout plantListLayout = headerView.findViewById(R.id.ll_plant_list);
        LinearLayout cultivationLayout = headerView.findViewById(R.id.ll_cultivation);
        LinearLayout skillLayout = headerView.findViewById(R.id.ll_skill);
        LinearLayout treatmentLayout = headerView.findViewById(R.id.ll_treatment);
        LinearLayout imagesLayout = headerView.findViewById(R.id.ll_images);
        LinearLayout videosLayout = headerView.findViewById(R.id.ll_videos);
        LinearLayout communityLayout = headerView.findViewById(R.id.ll_community);
        LinearLayout homeLayout = headerView.findViewById(R.id.ll_home);
        // Every header entry uses this activity's onClick, which tells them apart by view id.
        videoLayout.setOnClickListener(this);
        picturesLayout.setOnClickListener(this);
        plantListLayout.setOnClickListener(this);
        cultivationLayout.setOnClickListener(this);
        skillLayout.setOnClickListener(this);
        treatmentLayout.setOnClickListener(this);
        imagesLayout.setOnClickListener(this);
        videosLayout.setOnClickListener(this);
        communityLayout.setOnClickListener(this);
        homeLayout.setOnClickListener(this);
        //图库
        tukuView = LayoutInflater.from(this).inflate(R.layout.view_plant_index_tuku, null, false);
        // The gallery footer gets the same full-width, wrap-content layout parameters as the
        // header.
        tukuView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        tukuThumb1 = tukuView.findViewById(R.id.iv_tuku_1);
        tukuThumb2 = tukuView.findViewById(R.id.iv_tuku_2);
        tukuThumb3 = tukuView.findViewById(R.id.iv_tuku_3);
        tukuThumb4 = tukuView.findViewById(R.id.iv_tuku_4);
        tukuThumb5 = tukuView.findViewById(R.id.iv_tuku_5);
        tukuThumb6 = tukuView.findViewById(R.id.iv_tuku_6);
        moreLayout = tukuView.findViewById(R.id.rl_more);
        moreLayout.setOnClickListener(this);
        //RecyclerView
        classList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rlvPlantIndex.setLayoutManager(manager);
        // The adapter gets the plantId known at this point; if it is resolved later by search, the
        // adapter is created again with the resolved value.
        adapter = new PlantTypeAdapter(this, classList, plantId);
        rlvPlantIndex.setAdapter(adapter);
    }

    @Override
    public void initData() throws NullPointerException {
        super.initData();
        // Only the direct path loads the index here; the search path loads it from searchPlantId
        // once the id is known.
        if (sourceType == 0)
            loadPlantIndex();
        loadShareInfo();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_plant_list:
                Intent plantListIntent = new Intent(this, PlantListActivity.class);
                plantListIntent.putExtra("data", keyword);
                plantListIntent.putExtra("data2", true);
                startActivity(plantListIntent);
                break;
            case R.id.ll_cultivation:
                openPlantType("养护", "yanghu");
                break;
            case R.id.ll_skill:
                openPlantType("技巧", "jiqiao");
                break;
            case R.id.ll_treatment:
                openPlantType("诊疗", "zhenliao");
                break;
            // Both video entries share one branch: a count equal to the string "0" shows a toast
            // instead of opening the video column.
            case R.id.ll_videos:
            case R.id.ll_video:
                if ("0".equals(entity.getVideos_count())) {
                    ToastUtil.showToast(this, "暂无视频");
                } else {
                    openPlantType("视频", "video");
                }
                break;
            case R.id.ll_images:
            // Both picture entries open the gallery with the plant's image flag, which
            // PicturesActivity sends as imgflag; a count of "0" shows a toast instead.
            case R.id.ll_pictures:
                if ("0".equals(entity.getImgs_count())) {
                    ToastUtil.showToast(this, "暂无图片");
                } else {
                    Intent intent = new Intent(this, PicturesActivity.class);
                    intent.putExtra("data", entity.getImgflag());
                    startActivity(intent);
                }
                break;
            case R.id.ll_home:
                openPlantType("家居", "jiaju");
                break;
            case R.id.ll_community:
                Intent intent = new Intent(this, BlockActivity.class);
                intent.putExtra("data2", keyword);
                startActivity(intent);
                break;
            // The footer's more button leads to the same gallery as the header picture entries,
            // with its own empty message.
            case R.id.rl_more:
                if ("0".equals(entity.getImgs_count())) {
                    ToastUtil.showToast(this, "暂无更多图片");
                } else {
                    Intent intent1 = new Intent(this, PicturesActivity.class);
                    intent1.putExtra("data", entity.getImgflag());
                    startActivity(intent1);
                }
                break;
            case R.id.tv_share:
                // Sharing needs the info from loadShareInfo; if it has not arrived yet, this tap
                // only requests it again and a later tap opens the dialog.
                if (shareEntity != null) {
                    shareDialog = new DialogShare(activity, 0, R.style.dialog_matchparent, mainApiService);
                    shareDialog.setInfo("", shareEntity);
                    shareDialog.show();
                } else {
                    loadShareInfo();
                }
                break;
        }
    }
}
