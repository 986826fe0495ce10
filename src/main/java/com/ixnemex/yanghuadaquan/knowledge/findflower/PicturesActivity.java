/*
 * Shows a two-column grid of picture URLs for one image flag taken from the launching intent,
 * fetched twenty at a time from the flower image library service. initWeight wires the
 * pull-to-refresh layout and the adapter, then makes the first request. onRefresh and onLoadMore
 * set page and refreshing before calling loadPictures. Its observer then either replaces or
 * extends the shared pictures list, or rolls page back when the request fails. Tapping a cell
 * opens a full-screen preview over that same list, starting at the tapped position.
 */
package com.ixnemex.yanghuadaquan.knowledge.findflower;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.gson.Gson;
import com.hc.base.adapter.BaseRecyclerAdapter;
import com.hc.base.util.DialogUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.viewpictures.PreviewPicturesDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;

public class PicturesActivity extends MBaseAty implements OnLoadMoreListener, OnRefreshListener, BaseRecyclerAdapter.OnItemClickListener {
    @BindView(R.id.rlv_pictures)
    RecyclerView rlvPictures;
    @BindView(R.id.srl_pictures)
    SmartRefreshLayout srlPictures;
    @BindView(R.id.ll_no_content)
    LinearLayout llNoContent;
    @BindView(R.id.iv_pictures)
    ImageView ivPictures;
    @BindView(R.id.cf_pictures)
    ClassicsFooter cfPictures;
    /**
     * Zero-based page index sent as nowpage; load-more raises it before the request and refresh
     * resets it to 0.
     */
    private int page = 0;
    /**
     * True until the first successful response, which is the only point where the empty-content
     * view can be shown.
     */
    private boolean firstLoad = true;
    /**
     * Set by onRefresh and cleared only by onLoadMore, so it stays true after a successful refresh
     * until the user loads more; it decides whether a response replaces or extends pictures.
     */
    private boolean refreshing = false;
    private String imgFlag;
    private PicturesActivity activity;
    private LoadingDialog loadingDialog;
    private BannerImageAdapter adapter;
    private List<String> pictures;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Views are bound and activity is set before super.onCreate, so anything the base class
        // runs from there already sees them.
        setContentView(R.layout.activity_pictures);
        ButterKnife.bind(this);
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        setTitle("图库");
        imgFlag = getIntent().getStringExtra("data");
        loadingDialog = DialogUtil.createDialog(activity);
        pictures = new ArrayList<>();
        RequestBuilder<GifDrawable> builder = Glide.with(activity).asGif();
        builder.load(R.mipmap.ic_logo);
        builder.into(ivPictures);
        //SmartRefresh
        srlPictures.setOnRefreshListener(activity);
        srlPictures.setOnLoadMoreListener(activity);
        // A zero finish duration means the footer spends no time showing its finished state after
        // a load-more ends.
        cfPictures.setFinishDuration(0);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        rlvPictures.setLayoutManager(manager);
        adapter = new BannerImageAdapter(this, R.layout.item_rlv_image);
        rlvPictures.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        loadPictures();
    }

    private void loadPictures() {
        // The blocking loading dialog appears for the first load and for refreshes but not for
        // load-more, which has the footer as its indicator.
        if (refreshing || firstLoad) DialogUtil.showDialog(loadingDialog);
        Map<String, Object> map = new HashMap<>();
        map.put("imgflag", imgFlag);
        map.put("nowpage", page);
        // The page size 20 must match the 20 used below to detect the last page and to recompute
        // page after a failed refresh.
        map.put("pagecount", 20);
        String json = new Gson().toJson(map);
        mainApiService.subscribeAndTrack(new DisposableObserver<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
                DialogUtil.dismissDialog(loadingDialog);
                // A failed load-more undoes the increment made in onLoadMore, and the guard keeps
                // page at 0 or above. For a failed refresh with 45 pictures kept, the next line
                // sets page to 44 / 20 = 2, so the next load-more asks for page 3.
                if (!refreshing && page > 0) page--;
                // A failed refresh keeps the old pictures, so point the page back at the last page
                // whose rows are shown.
                if (refreshing && !pictures.isEmpty()) page = (pictures.size() - 1) / 20;
                srlPictures.finishRefresh(false);
                srlPictures.finishLoadMore(false);
            }

            @Override
            public void onNext(ResponseBody body) {
                DialogUtil.dismissDialog(loadingDialog);
                srlPictures.finishRefresh();
                srlPictures.finishLoadMore();
                try {
                    JSONArray array = new JSONArray(body.string());
                    // Old rows are dropped only once a refresh response arrives, so a failed
                    // refresh leaves them on screen.
                    if (refreshing) {
                        pictures.clear();
                        adapter.notifyDataSetChanged();
                    }
                    if (array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            pictures.add(array.getString(i));
                        }
                        // A short page, for example 13 rows when 20 were asked for, means nothing
                        // follows it, so load-more stays off until the next refresh calls
                        // setNoMoreData(false).
                        if (array.length() < 20) {
                            srlPictures.finishLoadMoreWithNoMoreData();
                        }
                        adapter.setDatas(pictures);
                    } else if (pictures != null && pictures.size() > 0) {
                        // An empty page after earlier rows also ends paging; an empty first page
                        // instead falls through to the empty-content check.
                        srlPictures.finishLoadMoreWithNoMoreData();
                    }
                    // The empty-content view is only shown after the very first load; later empty
                    // results leave it as it is.
                    if (firstLoad && pictures.size() == 0) llNoContent.setVisibility(View.VISIBLE);
                    firstLoad = false;
                } catch (Exception e) {
                }
            }

            @Override
            public void onComplete() {
            }
        }, mainApiService.getService().fetchFlowerImageLibrary(Global.getHeaders(json), json));
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the request and is rolled back on error, so a failed
        // load-more retries that page next time.
        page++;
        refreshing = false;
        loadPictures();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        srlPictures.setNoMoreData(false);
        page = 0;
        refreshing = true;
        loadPictures();
    }

    @Override
    public void onItemClick(View view, int position) {
        // The dialog gets the whole list and the tapped index so it can page through every loaded
        // picture.
        PreviewPicturesDialog dialog = new PreviewPicturesDialog(activity, R.style.dialog_full, pictures, position);
        dialog.show();
    }
}
