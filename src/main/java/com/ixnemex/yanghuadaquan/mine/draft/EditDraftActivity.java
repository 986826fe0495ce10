/*
 * Runs a rich-text draft editor. It loads an existing draft by the id passed in the intent, lets
 * the user format text, insert rules and pick images, and sends the title and editor HTML to the
 * server to save, auto-save, preview or publish. Picked images go into the editor at once under
 * time-based ids and upload to OSS one after another. localPaths holds pending images,
 * failedUploads holds failed ones with their paths, and uploadIdle tracks the upload chain; the
 * back, preview, save, send and picker actions check these first. Failed or pending images are
 * handled through MoreActionPopup, which calls back onEditClick or onDeleteClick.
 */
package com.ixnemex.yanghuadaquan.mine.draft;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.hc.base.util.DialogUtil;
import com.hc.base.util.ToastUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.flower.flowersend.ObjectKeyUtil;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.entity.DraftResultEntity;
import com.ixnemex.yanghuadaquan.mine.entity.OpusDetailEntity;
import com.ixnemex.yanghuadaquan.utils.FixInputMethodManagerLeak;
import com.ixnemex.yanghuadaquan.utils.GlideImageLoader;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.PathToByteUtil;
import com.ixnemex.yanghuadaquan.utils.SoftKeyboardUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.richeditor.RichEditor;
import io.reactivex.observers.DisposableObserver;

/**
 * Implements the popup listener so the image popups opened from onImageClick send their retry and
 * delete choices back to this activity.
 */
public class EditDraftActivity extends MBaseAty implements MoreActionPopup.ActionListener {
    @BindView(R.id.iv_edit_draft_back)
    ImageView ivEditDraftBack;
    @BindView(R.id.tv_edit_draft_send)
    TextView tvEditDraftSend;
    @BindView(R.id.re_edit_draft)
    RichEditor reEditDraft;
    @BindView(R.id.ib_edit_draft_keybord)
    ImageButton ibEditDraftKeybord;
    @BindView(R.id.ib_edit_draft_pre)
    ImageButton ibEditDraftPre;
    @BindView(R.id.ib_edit_draft_next)
    ImageButton ibEditDraftNext;
    @BindView(R.id.ib_edit_draft_save)
    ImageButton ibEditDraftSave;
    @BindView(R.id.ib_edit_draft_pic)
    ImageButton ibEditDraftPic;
    @BindView(R.id.ib_edit_draft_font)
    ImageButton ibEditDraftFont;
    @BindView(R.id.ib_edit_draft_line)
    ImageButton ibEditDraftLine;
    @BindView(R.id.ib_edit_draft_blod)
    ImageButton ibEditDraftBlod;
    @BindView(R.id.ib_edit_draft_underline)
    ImageButton ibEditDraftUnderline;
    @BindView(R.id.ib_edit_draft_h1)
    ImageButton ibEditDraftH1;
    @BindView(R.id.tv_edit_draft_word_num)
    TextView tvEditDraftWordNum;
    @BindView(R.id.tv_edit_draft_preview)
    TextView tvEditDraftPreview;
    @BindView(R.id.ll_font_type)
    LinearLayout llFontType;
    /**
     * Server id of the draft being edited; null or empty for a new draft. Every submit response
     * overwrites it, so later saves send it as "tid" and update that same draft.
     */
    private String draftId;
    /**
     * Last count reported by the editor's length listener; publishing is refused below 400.
     */
    private long wordCount = 0;
    private OSS oss;
    private LoadingDialog loadingDialog;
    /**
     * Self reference set in onCreate; used inside the anonymous listeners and observers, where
     * this would mean the inner object.
     */
    private EditDraftActivity activity;
    private ImagePicker imagePicker;
    /**
     * Ids of the most recent picker batch in insertion order; uploadIndex points into this list.
     */
    private List<Long> imageIds;
    /**
     * Image id to local file path for images that are inserted but neither uploaded nor failed
     * yet; having an entry here is what makes a tapped image count as uploading.
     */
    private HashMap<Long, String> localPaths;
    /**
     * Image id to local path for images whose upload failed; while it is non-empty, back, preview,
     * save, send and the auto-save do not submit.
     */
    private HashMap<Long, String> failedUploads;
    /**
     * Position in imageIds of the image the sequential upload chain is working on.
     */
    private int uploadIndex = 0;
    private Handler handler;
    /**
     * Periodic auto-save task posted on handler; removed again in onDestroy.
     */
    private Runnable autoSaveRunnable;

    // submitType: 1 发布, 2 保存, 3 保存并退出, 4 自动保存, 5 预览
    private void submitDraft(final int submitType) {
        // The loading dialog stays up until the request answers; both onNext and onError dismiss
        // it.
        DialogUtil.showDialog(loadingDialog);
        Map<String, Object> objectMap = new HashMap<>();
        // The uid is only sent for a logged-in user.
        if (UserSessionManager.isLoggedIn()) {
            objectMap.put("uid", UserSessionManager.getUid());
        }
        // Without "tid" the request carries no draft id, so a first save of a new draft relies on
        // the response to supply one.
        if (draftId != null && !draftId.isEmpty()) {
            objectMap.put("tid", draftId);
        }
        objectMap.put("subject", reEditDraft.getTitleContent());
        objectMap.put("html", reEditDraft.getHtml());
        // Only a publish carries the "publish" flag; saves, auto-saves and previews send the same
        // body without it.
        if (submitType == 1) {
            objectMap.put("publish", 1);
        }
        // The JSON is built once and the same string is given to Global.getHeaders and sent as the
        // body.
        String objectJson = new Gson().toJson(objectMap);
        mainApiService.subscribeAndTrack(new DisposableObserver<DraftResultEntity>() {

            @Override
            public void onNext(DraftResultEntity entity) {
                DialogUtil.dismissDialog(loadingDialog);
                // The returned id is stored before the status check, so it replaces draftId even
                // when the status is not "1".
                draftId = entity.getCreationid();
                if ("1".equals(entity.getStatus())) {
                    // Publish and save-and-exit close the screen on success; plain save and
                    // auto-save leave the editor open.
                    if (submitType == 1 || submitType == 3) {
                        activity.finish();
                    }
                    // Preview opens PreviewActivity with the freshly saved id, so the preview
                    // shows the version just sent rather than an older one.
                    if (submitType == 5)
                        startActivity(new Intent(activity, PreviewActivity.class).putExtra("data", draftId).putExtra("data2", "0"));
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed request only closes the dialog; the editor keeps its content and the
                // screen stays open.
                DialogUtil.dismissDialog(loadingDialog);
            }

            @Override
            public void onComplete() {
            }
        }, mainApiService.getService().sendCreation(Global.getHeaders(objectJson), objectJson));
    }

    private void loadDraft() {
        // Asks the server for the draft by "cid" and fills the editor; only called from initWeight
        // when an id was passed in.
        DialogUtil.showDialog(loadingDialog);
        Map<String, Object> objectMap = new HashMap<>();
        if (UserSessionManager.isLoggedIn()) {
            objectMap.put("uid", UserSessionManager.getUid());
        }
        objectMap.put("cid", draftId);
        String objectJson = new Gson().toJson(objectMap);
        mainApiService.subscribeAndTrack(new DisposableObserver<OpusDetailEntity>() {

            @Override
            public void onNext(OpusDetailEntity entity) {
                DialogUtil.dismissDialog(loadingDialog);
                if (entity != null) {
                    String body = entity.getBody();
                    String title = entity.getTitle();
                    // Empty or null body and title are skipped, so the editor keeps its current
                    // content for that part.
                    if (body != null && !body.isEmpty()) {
                        reEditDraft.setHtml(body);
                    }
                    if (title != null && !title.isEmpty()) {
                        reEditDraft.setTitleContent(title);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                DialogUtil.dismissDialog(loadingDialog);
            }

            @Override
            public void onComplete() {
            }
        }, mainApiService.getService().getCreationDetail(Global.getHeaders(objectJson), objectJson));
    }

    /**
     * Path of the image the chain is uploading; markFailedAndGoOn stores this value in
     * failedUploads.
     */
    private String currentPath;
    /**
     * False from the moment a picker batch is accepted until uploadNext moves past the last id of
     * that batch.
     */
    private boolean uploadIdle = true;

    /**
     * Uploads the chain's current image under a new object key. The path is looked up through
     * imageIds at uploadIndex while the callbacks use the imageId argument, so callers pass the id
     * at uploadIndex. Success and failure both end in uploadNext, which keeps the chain going one
     * image at a time.
     */
    private void uploadLocalImage(final Long imageId) {
        final String cosPath = ObjectKeyUtil.createObjectKey();
        currentPath = "";
        // currentPath is reset first so a missing entry leaves it empty, and no request is built
        // for that case.
        if (localPaths.containsKey(imageIds.get(uploadIndex))) {
            currentPath = localPaths.get(imageIds.get(uploadIndex));
        }
        if (currentPath != null && !currentPath.isEmpty()) {
            PutObjectRequest request = PathToByteUtil.getPicToByte(this, cosPath, currentPath);
            // When the file cannot be turned into a request, the image is marked failed and the
            // chain moves on to the next image, as after a failed upload.
            if (request == null) {
                markFailedAndGoOn(imageId);
                return;
            }
            // The put runs asynchronously; editor updates inside the callbacks are posted to the
            // UI thread, while the map changes and the next upload run on the thread the SDK calls
            // back on.
            oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // 将上传成功的图片设置可点击状态并设置图片url，去除loading状态
                    runOnUiThread(() -> {
                        reEditDraft.setImageUploadProcess(imageId, 100);
                        reEditDraft.setImageSuccess(imageId, "https://cdn.example/" + cosPath);
                    });
                    // Dropping the entry makes a later tap on the image show no popup and lets the
                    // empty-content checks stop counting it.
                    localPaths.remove(imageId);
                    uploadNext();
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    // 请求异常.
                    if (clientException != null) {
                        // 本地异常如网络异常等.
                        clientException.printStackTrace();
                    }
                    markFailedAndGoOn(imageId);
                }
            });
        }
    }

    /**
     * Marks the chain's current image failed and moves on to the next one.
     */
    private void markFailedAndGoOn(final Long imageId) {
        // The editor call goes through the UI thread because this is reached from an upload
        // callback.
        runOnUiThread(() -> {
            // 将上传失败的图片显示重新加载的状态
            reEditDraft.setImageFailed(imageId);
        });
        localPaths.remove(imageId);
        // The path recorded is the chain's currentPath, which onEditClick later reads to retry the
        // upload.
        failedUploads.put(imageId, currentPath);
        uploadNext();
    }

    /**
     * Moves the chain one step. A next id is uploaded only while it is still in localPaths; once
     * the index passes the end the chain is idle again. Example: for a batch of three ids,
     * finishing the third raises uploadIndex to 3, which equals the size, so uploadIdle becomes
     * true.
     */
    private void uploadNext() {
        uploadIndex++;
        if (uploadIndex < imageIds.size()) {
            if (localPaths.containsKey(imageIds.get(uploadIndex))) {
                uploadLocalImage(imageIds.get(uploadIndex));
            }
        } else {
            uploadIdle = true;
        }
    }

    /**
     * Single upload used for a retry. It does not touch uploadIndex or uploadIdle, so a retry runs
     * beside the chain without holding the save and leave gates. On failure the path goes back
     * into failedUploads, so the image can be retried again.
     */
    private synchronized void uploadImage(String imagePath, final Long imageId) {
        final String cosPath = ObjectKeyUtil.createObjectKey();
        PutObjectRequest request = PathToByteUtil.getPicToByte(this, cosPath, imagePath);
        if (request == null) {
            return;
        }
        oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // 将上传成功的图片设置可点击状态并设置图片url，去除loading状态
                runOnUiThread(() -> {
                    reEditDraft.setImageUploadProcess(imageId, 100);
                    reEditDraft.setImageSuccess(imageId, "https://oss-bucket.example/" + cosPath);
                });
                localPaths.remove(imageId);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                runOnUiThread(() -> {
                    // 将上传失败的图片显示重新加载的状态
                    reEditDraft.setImageFailed(imageId);
                });
                localPaths.remove(imageId);
                failedUploads.put(imageId, imagePath);
            }
        });
    }

    /**
     * Swaps the icons of the picture, heading and rule buttons and enables or disables all three
     * together.
     */
    private void setToolbarIcons(int picResId, int fontResId, int lineResId, boolean titleEnabled) {
        ibEditDraftPic.setImageResource(picResId);
        ibEditDraftFont.setImageResource(fontResId);
        ibEditDraftLine.setImageResource(lineResId);
        ibEditDraftPic.setEnabled(titleEnabled);
        ibEditDraftFont.setEnabled(titleEnabled);
        ibEditDraftLine.setEnabled(titleEnabled);
    }

    /**
     * When the title gains focus, picture, heading and rule insertion are disabled; when the body
     * gains focus they are enabled again. Losing focus does the reverse for each field. Any focus
     * change also closes the font panel.
     */
    private void onEditorFocusChanged(String editorId, boolean hasFocus) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if ("title".equals(editorId)) {
                    if (hasFocus) {
                        setToolbarIcons(R.mipmap.expand_insert_pic_disable, R.mipmap.expand_title_disable,
                                R.mipmap.expand_line_disable, false);
                    } else {
                        setToolbarIcons(R.mipmap.expand_insert_pic, R.mipmap.expand_title,
                                R.mipmap.expand_line, true);
                    }
                } else {
                    if (hasFocus) {
                        setToolbarIcons(R.mipmap.expand_insert_pic, R.mipmap.expand_title,
                                R.mipmap.expand_line, true);
                    } else {
                        setToolbarIcons(R.mipmap.expand_insert_pic_disable, R.mipmap.expand_title_disable,
                                R.mipmap.expand_line_disable, false);
                    }
                }

                if (llFontType.getVisibility() == View.VISIBLE) {
                    llFontType.setVisibility(View.GONE);
                }
            }
        });
    }

    private void hideFontType() {
        if (llFontType.getVisibility() == View.VISIBLE) {
            llFontType.setVisibility(View.GONE);
        }
    }

    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        setSwipeBackEnable(false);
        loadingDialog = DialogUtil.createDialog(activity);
        draftId = getIntent().getStringExtra("data");
        reEditDraft.setEditorFontSize(17);
        reEditDraft.setEditorFontColor(0xff333333);

        // An existing draft is fetched only when an id came with the intent; a new draft starts
        // empty.
        if (draftId != null && !draftId.isEmpty()) {
            loadDraft();
        }

        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowOrigin(false);
        imagePicker.setShowCamera(false);
        imagePicker.setMultiMode(true);
        imagePicker.setSelectLimit(30);

        imageIds = new ArrayList<>();
        localPaths = new HashMap<>();
        failedUploads = new HashMap<>();

        oss = Global.getOSS(this);

        // The insert buttons start disabled until the body field gets focus.
        setToolbarIcons(R.mipmap.expand_insert_pic_disable, R.mipmap.expand_title_disable,
                R.mipmap.expand_line_disable, false);

        reEditDraft.setOnFocusChangeListener(new RichEditor.OnFocusChangeListener() {
            @Override
            public void onTitleFocusChange(boolean hasFocus) {
                onEditorFocusChanged("title", hasFocus);
            }

            @Override
            public void onEditorFocusChange(boolean hasFocus) {
                onEditorFocusChanged("editor", hasFocus);
            }
        });
        setButtonSelected(ibEditDraftBlod, false);
        setButtonSelected(ibEditDraftUnderline, false);
        setButtonSelected(ibEditDraftH1, false);
        // The editor reports the style names active at the cursor as text. Each button flips only
        // when its selected flag disagrees with that text, so repeated reports do not toggle it
        // back. Example: the cursor enters bold text, the text contains "BOLD" and the button is
        // unselected, so it gets the pressed icon and becomes selected.
        reEditDraft.setOnDecorationChangeListener(new RichEditor.OnDecorationStateListener() {
            @Override
            public void onStateChangeListener(String text, List<RichEditor.Type> types) {
                if (text.indexOf("BOLD") != -1) {
                    if (!ibEditDraftBlod.isSelected()) {
                        ibEditDraftBlod.setImageResource(R.mipmap.expand_bold_pressed);
                        setButtonSelected(ibEditDraftBlod, !ibEditDraftBlod.isSelected());
                    }
                } else {
                    if (ibEditDraftBlod.isSelected()) {
                        ibEditDraftBlod.setImageResource(R.mipmap.expand_bold);
                        setButtonSelected(ibEditDraftBlod, !ibEditDraftBlod.isSelected());
                    }
                }
                if (text.indexOf("UNDERLINE") != -1) {
                    if (!ibEditDraftUnderline.isSelected()) {
                        ibEditDraftUnderline.setImageResource(R.mipmap.expand_line_2_pressed);
                        setButtonSelected(ibEditDraftUnderline, !ibEditDraftUnderline.isSelected());
                    }
                } else {
                    if (ibEditDraftUnderline.isSelected()) {
                        ibEditDraftUnderline.setImageResource(R.mipmap.expand_line_2);
                        setButtonSelected(ibEditDraftUnderline, !ibEditDraftUnderline.isSelected());
                    }
                }
                if (text.indexOf("H1") != -1) {
                    if (!ibEditDraftH1.isSelected()) {
                        ibEditDraftH1.setImageResource(R.mipmap.expand_h1_pressed);
                        setButtonSelected(ibEditDraftH1, !ibEditDraftH1.isSelected());
                    }
                } else {
                    if (ibEditDraftH1.isSelected()) {
                        ibEditDraftH1.setImageResource(R.mipmap.expand_h1);
                        setButtonSelected(ibEditDraftH1, !ibEditDraftH1.isSelected());
                    }
                }
            }
        });
        reEditDraft.setOnTextLengthChangeListener(new RichEditor.OnTextLengthChangeListener() {
            @Override
            public void onTextLengthChange(long wordNum) {
                // Kept on the activity so the send button's 400-count check reads the latest
                // value; the label itself is updated on the UI thread.
                activity.wordCount = wordNum;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvEditDraftWordNum.setText(wordNum + "字");
                    }
                });
            }
        });
        reEditDraft.setOnEditorClickListener(new RichEditor.OnEditorClickListener() {
            @Override
            public void onImageClick(final Long imageId) {
                // A still-pending image opens popup mode 0 and a failed one opens mode 1; images
                // that finished uploading open nothing.
                if (localPaths.containsKey(imageId)) {
                    // 正在上传
                    MoreActionPopup popup = new MoreActionPopup(activity, 0, imageId);
                    popup.setActionListener(activity);
                    popup.showAtLocation(tvEditDraftWordNum, Gravity.BOTTOM, 0, 0);
                } else if (failedUploads.containsKey(imageId)) {
                    // 上传失败
                    MoreActionPopup popup = new MoreActionPopup(activity, 1, imageId);
                    popup.setActionListener(activity);
                    popup.showAtLocation(tvEditDraftWordNum, Gravity.BOTTOM, 0, 0);
                }
            }
        });

        // Created in initWeight, which runs during onCreate on the UI thread, so the auto-save
        // runs there as well.
        handler = new Handler();
        autoSaveRunnable = new Runnable() {
            @Override
            public void run() {
                // The checks run before any request, so no auto-save goes out while an image is
                // failed or still uploading.
                if (failedUploads != null && failedUploads.size() > 0)
                    return;
                if (!uploadIdle)
                    return;
                // Saves as type 4 when the title has non-blank text, the HTML is non-empty or
                // images are pending, then reposts itself 3 * 60 * 1000 = 180000 ms later.
                if ((reEditDraft.getTitleContent() != null && reEditDraft.getTitleContent().trim().length() > 0) || (reEditDraft.getHtml() != null && reEditDraft.getHtml().length() > 0) || localPaths.size() > 0)
                    submitDraft(4);
                handler.postDelayed(this, 3 * 60 * 1000);
            }
        };
        // The first auto-save runs three minutes after setup.
        handler.postDelayed(autoSaveRunnable, 3 * 60 * 1000);
    }

    /**
     * The selected flag set here is what the click handlers read to choose the next icon and
     * state.
     */
    public void setButtonSelected(ImageButton button, boolean toggleSelected) {
        if (button != null)
            button.setSelected(toggleSelected);
    }

    @Override
    public void onEditClick(Long imageId) {
        reEditDraft.setImageReload(imageId);
        uploadImage(failedUploads.get(imageId), imageId);
        localPaths.put(imageId, failedUploads.get(imageId));
        failedUploads.remove(imageId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null && requestCode == Global.CODE.REQUESTCODE_CHOOSE_PHOTO) {
            List<ImageItem> selectImageList = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            this.imageIds.clear();
            // Set before the loop so the gates see uploading as soon as images appear in the
            // editor.
            uploadIdle = false;
            uploadIndex = 0;
            for (int i = 0; i < selectImageList.size(); i++) {
                String imagePath = selectImageList.get(i).path;
                long id = System.currentTimeMillis() + i;
                reEditDraft.insertImage(imagePath, id);
                localPaths.put(id, imagePath);
                imageIds.add(id);
            }
            if (localPaths.containsKey(imageIds.get(0))) {
                uploadLocalImage(imageIds.get(0));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Same gates as the back arrow. An editor with no non-blank title and empty HTML just
        // closes; otherwise it saves as type 3, which closes only after a successful response.
        if (failedUploads != null && failedUploads.size() > 0) {
            ToastUtil.showToast(activity, "图片上传失败，尝试重新上传");
        } else if (!uploadIdle) {
            ToastUtil.showToast(activity, "正在上传图片");
        } else {
            if ((reEditDraft != null) && (reEditDraft.getTitleContent() == null || reEditDraft.getTitleContent().trim().length() <= 0) && (reEditDraft.getHtml() == null || reEditDraft.getHtml().length() <= 0)) {
                finish();
            } else
                submitDraft(3);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the fields are bound before super.onCreate, so the views and
        // activity are already in place when the base class runs its creation.
        setContentView(R.layout.activity_edit_draft);
        activity = this;
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The pending auto-save is removed so it cannot run against a destroyed screen.
        FixInputMethodManagerLeak.fixInputMethodManagerLeak(this);
        super.onDestroy();
        handler.removeCallbacks(autoSaveRunnable);
    }

    @OnClick({R.id.iv_edit_draft_back, R.id.tv_edit_draft_preview, R.id.tv_edit_draft_send, R.id.ib_edit_draft_pic, R.id.ib_edit_draft_font, R.id.ib_edit_draft_line, R.id.ib_edit_draft_pre, R.id.ib_edit_draft_next, R.id.ib_edit_draft_save, R.id.ib_edit_draft_keybord, R.id.ib_edit_draft_blod, R.id.ib_edit_draft_underline, R.id.ib_edit_draft_h1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_edit_draft_back:
                if (failedUploads != null && failedUploads.size() > 0) {
                    ToastUtil.showToast(activity, "图片上传失败，尝试重新上传");
                } else if (!uploadIdle) {
                    ToastUtil.showToast(activity, "正在上传图片");
                } else {
                    // On this path, images still in localPaths also count as content, so they lead
                    // to save-and-exit instead of a plain close.
                    if ((reEditDraft.getTitleContent() == null || reEditDraft.getTitleContent().trim().length() <= 0) && (reEditDraft.getHtml() == null || reEditDraft.getHtml().length() <= 0) && localPaths.size() <= 0) {
                        finish();
                    } else
                        submitDraft(3);
                }
                break;
            case R.id.tv_edit_draft_preview:
                // Preview first checks that there is content, then that there are no failed or
                // uploading images, and then saves as type 5; the preview screen opens only after
                // that save succeeds.
                if ((reEditDraft.getTitleContent() == null || reEditDraft.getTitleContent().trim().isEmpty()) && (reEditDraft.getHtml() == null || reEditDraft.getHtml().isEmpty()) && localPaths.size() == 0) {
                    ToastUtil.showToast(activity, "无预览内容");
                    return;
                }
                if (failedUploads != null && failedUploads.size() > 0) {
                    ToastUtil.showToast(activity, "图片上传失败，尝试重新上传");
                    return;
                }
                if (!uploadIdle) {
                    ToastUtil.showToast(activity, "正在上传图片");
                    return;
                }
                hideFontType();
                submitDraft(5);
                break;
            case R.id.tv_edit_draft_send:
                if (failedUploads != null && failedUploads.size() > 0) {
                    ToastUtil.showToast(activity, "图片上传失败，尝试重新上传");
                    return;
                }
                if (!uploadIdle) {
                    ToastUtil.showToast(activity, "正在上传图片");
                    return;
                }
                // A null title is treated as empty before trimming.
                String title = reEditDraft.getTitleContent() == null ? "" : reEditDraft.getTitleContent().trim();
                if (reEditDraft.getTitleContent() == null || title.isEmpty()) {
                    ToastUtil.showToast(activity, "标题不能为空哦!");
                } else if (reEditDraft.getTitleContent() != null && (title.length() < 6 || title.length() > 30)) {
                    ToastUtil.showToast(activity, "标题长度6-30字之内!");
                } else if (reEditDraft.getHtml().isEmpty()) {
                    ToastUtil.showToast(activity, "内容不能为空哦!");
                } else if (activity.wordCount < 400) {
                    ToastUtil.showToast(activity, "内容过短!");
                } else
                    submitDraft(1);
                break;
            case R.id.ib_edit_draft_pic:
                hideFontType();
                // The picker opens only when idle, because a new batch clears imageIds and resets
                // uploadIndex; the limit is set back to 30 each time.
                if (uploadIdle) {
                    imagePicker.setSelectLimit(30);
                    startActivityForResult(new Intent(activity, ImageGridActivity.class), Global.CODE.REQUESTCODE_CHOOSE_PHOTO);
                } else {
                    ToastUtil.showToast(activity, "正在上传图片");
                }
                break;
            case R.id.ib_edit_draft_font:
                // Toggles the font panel; the other tools close it through hideFontType.
                if (llFontType.getVisibility() == View.VISIBLE) {
                    llFontType.setVisibility(View.GONE);
                } else {
                    llFontType.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ib_edit_draft_line:
                hideFontType();
                reEditDraft.insertHr();
                break;
            case R.id.ib_edit_draft_keybord:
                SoftKeyboardUtil.hideSoftKeyboard(this);
                break;
            case R.id.ib_edit_draft_pre:
                hideFontType();
                reEditDraft.undo();
                break;
            case R.id.ib_edit_draft_next:
                hideFontType();
                reEditDraft.redo();
                break;
            case R.id.ib_edit_draft_save:
                // Same checks as preview, but saves as type 2, which keeps the editor open.
                if ((reEditDraft.getTitleContent() == null || reEditDraft.getTitleContent().trim().isEmpty()) && (reEditDraft.getHtml() == null || reEditDraft.getHtml().isEmpty()) && localPaths.size() == 0) {
                    ToastUtil.showToast(activity, "无预览内容");
                    return;
                }
                if (failedUploads != null && failedUploads.size() > 0) {
                    ToastUtil.showToast(activity, "图片上传失败，尝试重新上传");
                    return;
                }
                if (!uploadIdle) {
                    ToastUtil.showToast(activity, "正在上传图片");
                    return;
                }
                submitDraft(2);
                break;
            case R.id.ib_edit_draft_blod:
                // The icon is chosen from the current state before the flag flips, then the style
                // is applied in the editor; the decoration listener confirms it later.
                if (ibEditDraftBlod.isSelected()) {
                    ibEditDraftBlod.setImageResource(R.mipmap.expand_bold);
                } else {
                    ibEditDraftBlod.setImageResource(R.mipmap.expand_bold_pressed);
                }
                setButtonSelected(ibEditDraftBlod, !ibEditDraftBlod.isSelected());
                reEditDraft.setBold();
                break;
            case R.id.ib_edit_draft_underline:
                if (ibEditDraftUnderline.isSelected()) {
                    ibEditDraftUnderline.setImageResource(R.mipmap.expand_line_2);
                } else {
                    ibEditDraftUnderline.setImageResource(R.mipmap.expand_line_2_pressed);
                }
                setButtonSelected(ibEditDraftUnderline, !ibEditDraftUnderline.isSelected());
                reEditDraft.setUnderline();
                break;
            case R.id.ib_edit_draft_h1:
                if (ibEditDraftH1.isSelected()) {
                    ibEditDraftH1.setImageResource(R.mipmap.expand_h1);
                } else {
                    ibEditDraftH1.setImageResource(R.mipmap.expand_h1_pressed);
                }
                // setHeading receives the new state, computed before the selected flag is flipped
                // on the next line.
                reEditDraft.setHeading(1, !ibEditDraftH1.isSelected());
                setButtonSelected(ibEditDraftH1, !ibEditDraftH1.isSelected());
                break;
            default:
                break;
        }
    }

    @Override
    public void onDeleteClick(Long imageId) {
        reEditDraft.deleteImageById(imageId);
        if (localPaths.containsKey(imageId)) {
            localPaths.remove(imageId);
        } else if (failedUploads.containsKey(imageId)) {
            failedUploads.remove(imageId);
        }
        for (int i = imageIds.size() - 1; i >= 0; i--) {
            if (imageIds.get(i).equals(imageId)) {
                imageIds.remove(i);
                break;
            }
        }
    }
}
