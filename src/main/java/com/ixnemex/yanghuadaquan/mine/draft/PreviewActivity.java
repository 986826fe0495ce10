/*
 * Shows one submitted work in a preview screen: it fetches the work's detail by the id passed as
 * the data extra, fills the header and a status bar, and renders the HTML body in a WebView. After
 * each page load, a script handed to the WebView reports every image URL to ImageBridge and makes
 * each image open a picture viewer at its position. The action button either withdraws a pending
 * submission, returning RESULT_OK so the caller can reload, or opens the editor for a rejected
 * one; both depend on opusDetail having been set by the detail response.
 */
package com.ixnemex.yanghuadaquan.mine.draft;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hc.base.util.DialogUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.entity.ResultEntity;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.entity.OpusDetailEntity;
import com.ixnemex.yanghuadaquan.mine.moment.MomentsActivity;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.viewpictures.PreviewPicturesDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import io.reactivex.observers.DisposableObserver;

/**
 * Description:投稿预览
 */
public class PreviewActivity extends MBaseAty {

    @BindView(R.id.llDraftPreviewBack)
    ImageView llDraftPreviewBack;
    @BindView(R.id.tvDraftPreviewTitle)
    TextView tvDraftPreviewTitle;
    @BindView(R.id.ivDraftPreviewOption)
    ImageView ivDraftPreviewOption;
    @BindView(R.id.tvDraftPreviewSubject)
    TextView tvDraftPreviewSubject;
    @BindView(R.id.wvDraftPreview)
    WebView wvDraftPreview;
    @BindView(R.id.ivDraftPreviewAvatar)
    ImageView ivDraftPreviewAvatar;
    @BindView(R.id.tvDraftPreviewName)
    TextView tvDraftPreviewName;
    @BindView(R.id.tvDraftPreviewTime)
    TextView tvDraftPreviewTime;
    @BindView(R.id.tvDraftPreviewEdit)
    TextView tvDraftPreviewEdit;
    @BindView(R.id.rlDraftPreviewInfo)
    RelativeLayout rlDraftPreviewInfo;
    @BindView(R.id.tvDraftPreviewState)
    TextView tvDraftPreviewState;
    @BindView(R.id.tvDraftPreviewDes)
    TextView tvDraftPreviewDes;
    @BindView(R.id.rlDraftPreviewState)
    RelativeLayout rlDraftPreviewState;

    /**
     * Id of the work from the data extra; sent as cid for the detail request and as tid for the
     * withdrawal.
     */
    private String opusId;
    private LoadingDialog loadingDialog;
    private PreviewActivity activity;
    /**
     * URLs reported by the page script in document order; openImage looks up the tapped image here
     * to get its index for the viewer.
     */
    private ArrayList<String> imageUrls;
    /**
     * Last detail response, null until it arrives; the click handlers read status, cid and author
     * id from it.
     */
    private OpusDetailEntity opusDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(2131492973);
        activity = this;
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        loadingDialog = DialogUtil.createDialog(activity);

        opusId = getIntent().getStringExtra("data");
        // The data2 extra chooses the title: exactly "0" shows 预览, while any other value, or no
        // extra, leaves it blank.
        String type = getIntent().getStringExtra("data2");
        if (type != null && "0".equals(type)) {
            tvDraftPreviewTitle.setText("预览");
        } else {
            tvDraftPreviewTitle.setText("");
        }

        imageUrls = new ArrayList<>();

        WebSettings settings = wvDraftPreview.getSettings();
        // JavaScript must be on for the injected script and the bridge calls to run.
        settings.setJavaScriptEnabled(true);
        //注入js
        wvDraftPreview.addJavascriptInterface(new ImageBridge(activity), "imagelistner");
        wvDraftPreview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The script runs only once the page has finished, when its img elements exist.
                injectImageClickScript();
            }
        });
        loadOpusDetail();
    }

    /**
     * 获取详情
     */
    private void loadOpusDetail() {
        DialogUtil.showDialog(loadingDialog);
        Map<String, Object> map = new HashMap<>();
        if (UserSessionManager.isLoggedIn()) {
            map.put("uid", UserSessionManager.getUid());
        }
        map.put("cid", opusId);
        String data = new Gson().toJson(map);
        mainApiService.subscribeAndTrack(new DisposableObserver<OpusDetailEntity>() {
            @Override
            public void onNext(OpusDetailEntity data) {
                DialogUtil.dismissDialog(loadingDialog);
                activity.opusDetail = data;
                if (data != null) {
                    GlideUtil.displayCenterCrop(activity, 2131558512, ivDraftPreviewAvatar, data.getAvatar(), -1);
                    String status = data.getStatus();

                    tvDraftPreviewSubject.setText(data.getTitle());

                    // Status 0 shows the author row with name and edit time; 1 (under review) and
                    // 2 (rejected) hide it and show the state bar, styled and worded per status,
                    // with 2 showing the server's reason; any other status shows the bar without
                    // restyling it.
                    if ("0".equals(status)) {
                        rlDraftPreviewState.setVisibility(View.GONE);
                        rlDraftPreviewInfo.setVisibility(View.VISIBLE);
                        tvDraftPreviewName.setText(data.getUsername());
                        tvDraftPreviewTime.setText(data.getEditdata());
                    } else {
                        rlDraftPreviewState.setVisibility(View.VISIBLE);
                        rlDraftPreviewInfo.setVisibility(View.GONE);
                        if ("1".equals(status)) {
                            rlDraftPreviewState.setBackgroundResource(2131230858);
                            tvDraftPreviewEdit.setBackgroundResource(2131230836);
                            tvDraftPreviewEdit.setText("撤回投稿");
                            tvDraftPreviewDes.setText("文章审核中，请耐心等待…");
                            tvDraftPreviewDes.setTextColor(activity.getResources().getColor(2131099761));
                            Drawable drawable = activity.getResources().getDrawable(2131558704);
                            tvDraftPreviewState.setText("审核中");
                            tvDraftPreviewState.setTextColor(activity.getResources().getColor(2131099761));
                            tvDraftPreviewState.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                            tvDraftPreviewState.setCompoundDrawablePadding(4);
                        } else if ("2".equals(status)) {
                            rlDraftPreviewState.setBackgroundResource(2131230867);
                            tvDraftPreviewEdit.setBackgroundResource(2131230837);
                            tvDraftPreviewEdit.setText("重新编辑");
                            tvDraftPreviewDes.setText(data.getReason());
                            tvDraftPreviewDes.setTextColor(activity.getResources().getColor(2131099762));
                            Drawable drawable = activity.getResources().getDrawable(2131558703);
                            tvDraftPreviewState.setText("未通过");
                            tvDraftPreviewState.setTextColor(activity.getResources().getColor(2131099762));
                            tvDraftPreviewState.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                            tvDraftPreviewState.setCompoundDrawablePadding(4);
                        }
                    }
                    // The body is loaded as HTML with no base URL, and finishing that load fires
                    // onPageFinished and so the image script.
                    wvDraftPreview.loadDataWithBaseURL(null, data.getBody(), "text/html", "utf-8", null);
                }
            }

            @Override
            public void onError(Throwable e) {
                DialogUtil.dismissDialog(loadingDialog);
            }

            @Override
            public void onComplete() {
            }
        }, mainApiService.getService().getCreationDetail(Global.getHeaders(data),data));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != wvDraftPreview) {
            wvDraftPreview.destroy();
        }
    }

    @OnClick({R.id.llDraftPreviewBack, R.id.ivDraftPreviewOption, R.id.rlDraftPreviewInfo, R.id.tvDraftPreviewEdit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llDraftPreviewBack:
                finish();
                break;
            case R.id.ivDraftPreviewOption:
                break;
            case R.id.rlDraftPreviewInfo:
                // Opens the author's moments only once the detail and its author id have arrived.
                if (opusDetail != null && opusDetail.getAuthorid() != null) {
                    Intent intent = new Intent(activity, MomentsActivity.class);
                    intent.putExtra("data", opusDetail.getAuthorid());
                    startActivity(intent);
                }
                break;
            case R.id.tvDraftPreviewEdit:
                // Status 1 withdraws the submission; status 2 opens the editor for this cid and
                // closes the preview, so returning from the editor does not land back here.
                if (opusDetail != null && opusDetail.getStatus() != null) {
                    String status = opusDetail.getStatus();
                    if ("1".equals(status)) {
                        withdrawOpus();
                    } else if ("2".equals(status)) {
                        Intent intent = new Intent(activity, EditDraftActivity.class);
                        intent.putExtra("data", opusDetail.getCid());
                        startActivity(intent);
                        finish();
                    }
                }
                break;
        }
    }

    /**
     * 注入js函数监听
     */
    private void injectImageClickScript() {
        // For each img the script caps its width at the container and keeps its aspect ratio,
        // reports its src through readImageUrl, and sets a click handler that passes the src to
        // openImage.
        wvDraftPreview.loadUrl("javascript:(function(){" + "var objs = document.getElementsByTagName('img'); " + "for(var i=0;i<objs.length;i++) { " + "var img = objs[i]; " + " img.style.maxWidth = '100%';img.style.height='auto'; " + "window.imagelistner.readImageUrl(objs[i].src); " + "  objs[i].onclick=function() " + " { " + "  window.imagelistner.openImage(this.src); " + "   }" + "}" + "})()");
    }

    /**
     * 图片操作
     */
    class ImageBridge {
        private Context context;

        public ImageBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void openImage(String imgUrl) {
            // position becomes the first index holding the tapped URL: for URLs [a, b, a], tapping
            // the third image gives 0, and a URL never reported leaves it at 0.
            int position = 0;
            for (String img : imageUrls) {
                if (img.equals(imgUrl)) {
                    position = imageUrls.indexOf(imgUrl);
                }
            }
            int finalPosition = position;
            // The dialog is shown via runOnUiThread because this method is called off the UI
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new PreviewPicturesDialog(activity, 2131689999, imageUrls, finalPosition).show();
                }
            });
        }

        @JavascriptInterface
        public void readImageUrl(String url) {
            // URLs are appended in the order the script visits the images, which is what makes
            // indexes here match the viewer's order.
            imageUrls.add(url);
        }

    }

    /**
     * 撤回投稿
     */
    private void withdrawOpus() {
        DialogUtil.showDialog(loadingDialog);
        Map<String, Object> map = new HashMap<>();
        // The withdrawal sends only the id under tid, with no uid.
        map.put("tid", opusId);
        String data = new Gson().toJson(map);
        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onNext(ResultEntity data) {
                DialogUtil.dismissDialog(loadingDialog);
                // Only a status of 1 counts as success: it sets RESULT_OK for OpusActivity's
                // reload and closes the screen; otherwise the preview stays open.
                if (data.getStatus()==1){
                    setResult(RESULT_OK);
                    activity.finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                DialogUtil.dismissDialog(loadingDialog);
            }

            @Override
            public void onComplete() {
            }
        }, mainApiService.getService().cancelCreationReview(Global.getHeaders(data), data));
    }
}
