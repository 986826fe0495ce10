/*
 * Lets the user write a garden moment, attach up to six pictures or one video, pick up to three
 * tags and publish it, or edit or delete an existing moment passed in as JSON. Picked images are
 * compressed and handed through a Handler into the parallel lists picPaths and picTypes, which
 * feed the grid adapter. On send, the video (if any) goes to object storage first, then each entry
 * of picPaths is uploaded in turn. Only after the last upload does publishMoment or updateMoment
 * post the collected keys to the server. In edit mode, the existing media are downloaded into
 * local files so the same upload path can send them again.
 */
package com.ixnemex.yanghuadaquan.mine.garden;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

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
import com.ixnemex.yanghuadaquan.entity.ResultEntity;
import com.ixnemex.yanghuadaquan.flower.VideoPlayActivity;
import com.ixnemex.yanghuadaquan.flower.entity.FlowerSendImgEntity;
import com.ixnemex.yanghuadaquan.flower.flowersend.ObjectKeyUtil;
import com.ixnemex.yanghuadaquan.flower.flowersend.RecordVideoActivity;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.entity.GardenLableEntity;
import com.ixnemex.yanghuadaquan.mine.entity.GardenLableItemEntity;
import com.ixnemex.yanghuadaquan.mine.entity.GardenMomentEntity;
import com.ixnemex.yanghuadaquan.utils.BitmapUtil;
import com.ixnemex.yanghuadaquan.utils.GlideImageLoader;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.NetworkUtil;
import com.ixnemex.yanghuadaquan.utils.PathToByteUtil;
import com.ixnemex.yanghuadaquan.utils.UploadUtil;
import com.ixnemex.yanghuadaquan.utils.UriUtils;
import com.ixnemex.yanghuadaquan.utils.UtilDialog;
import com.ixnemex.yanghuadaquan.wedgit.CustomRoundAngleImageView;
import com.hc.base.util.MyGridView;
import com.ixnemex.yanghuadaquan.wedgit.flowlayout.TagFlowLayout;

import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own listener for the picture grid (add, delete, source type) and for the tag layout,
 * so every user action comes back into this class.
 */
public class SendGardenMomentActivity extends MBaseAty implements PictureGridAdapter.OnAddPictureListener, PictureGridAdapter.OnPictureDeleteListener, GardenTagAdapter.TagClickListener, PictureGridAdapter.OnSendTypeListener {

    @BindView(R.id.iv_add_plant_back)
    ImageView ivAddPlantBack;
    @BindView(R.id.tv_send_moment_more)
    TextView tvSendMomentMore;
    @BindView(R.id.et_send_moment_des)
    EditText etSendMomentDes;
    @BindView(R.id.gv_send_moment_pic)
    MyGridView gvSendMomentPic;
    @BindView(R.id.tfl_send_moment_lable)
    TagFlowLayout tflSendMomentLable;
    @BindView(R.id.iv_send_moment_tb)
    ImageView ivSendMomentTb;
    @BindView(R.id.ll_send_moment_tb)
    LinearLayout llSendMomentTb;

    @BindView(R.id.rl_send_moment_video)
    RelativeLayout rlSendMomentVideo;
    @BindView(R.id.iv_send_moment_video)
    CustomRoundAngleImageView ivSendMomentVideo;
    @BindView(R.id.iv_send_moment_del)
    ImageView ivSendMomentDel;
    @BindView(R.id.tv_send_moment_tb)
    TextView tvSendMomentTb;
    @BindView(R.id.tv_send_moment_title)
    TextView tvSendMomentTitle;
    /**
     * One entry per server tag plus one trailing custom entry; selection state lives on the items
     * themselves and is read back when sending.
     */
    private List<GardenLableItemEntity> lableItems;
    /**
     * Whether the moment should also be shared to the other feed; it starts on and is toggled by
     * the sync row, and is sent only by publishMoment as "isflower".
     */
    private boolean isFlower = true;
    private boolean isEditMode = false;
    private GardenMomentEntity moment;
    /**
     * Position in picPaths of the image now being uploaded; it is reset to 0 before each send and
     * advanced in the upload callback.
     */
    private int uploadIndex = 0;
    private ImagePicker imagePicker;
    private ArrayList<ImageItem> selectedImages;
    private PictureGridAdapter picAdapter;
    /**
     * Parallel lists: picTypes holds "0" for gallery or downloaded images and "1" for camera
     * shots. They can differ in length after a video thumbnail is added, which is why readers of
     * picTypes check the index first.
     */
    private ArrayList<String> picPaths, picTypes;
    private OSS ossClient;
    private SendGardenMomentActivity activity;
    private List<FlowerSendImgEntity> uploadedImages;
    /**
     * Whether the picker's original-image option was on; it selects compressImageO over
     * compressImage and is fed back into the picker next time.
     */
    private boolean isOrigin;
    private ActivityHandler messageHandler;
    private GardenTagAdapter lableAdapter;
    private List<String> selectedTips;
    private String customTip;
    /**
     * 1 when the selected tags include the trailing custom entry, otherwise 0; it is sent as
     * "iscustomtip".
     */
    private int customTipFlag = 0;
    private LoadingDialog loadingDialog;
    private String gardenId;
    /**
     * Set while sending from the chosen media, and on entering edit mode from the moment's isvideo
     * field; it decides the "isvideo" value posted to the server.
     */
    private boolean isVideo = false;
    private String videoPath;
    private Bitmap videoThumb;
    private String thumbPath;
    private String tid;
    /**
     * Object key generated for the uploaded video; it is only sent as "videourl" when non-empty.
     */
    private String remoteVideoKey;
    /**
     * Local files downloaded for an edited image moment, in the same order as originalImageUrls.
     */
    List<String> compressedPaths = new ArrayList<>();
    List<String> originalImageUrls = new ArrayList<>();
    /**
     * Index into originalImageUrls of the next image to download; compressEditImages advances it
     * until all URLs are done.
     */
    private int editIndex = 0;

    @Override
    public void onAddPicture(int type) {
        // The two choices map to which 0 (camera) and 1 (gallery) in onPhotoSourceChosen; the type
        // argument is not consulted.
        String[] items = {"拍照", "从图库选择"};
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(SendGardenMomentActivity.this.activity);
        builder.setTitle("请选择发布内容");
        builder.setItems(items, (dialog, which) -> onPhotoSourceChosen(dialog, which));
        android.app.AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Delivers compressed image paths from worker code to the grid. Holding the activity weakly
     * keeps queued messages from keeping a finished activity alive, and handleMessage drops them
     * once it has been collected.
     */
    static class ActivityHandler extends Handler {
        WeakReference<SendGardenMomentActivity> activityRef;

        public ActivityHandler(SendGardenMomentActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityRef.get() != null) {
                activityRef.get().picPaths.add((String) msg.obj);
                activityRef.get().picTypes.add(String.valueOf(msg.arg1));
                activityRef.get().picAdapter.setPictures(activityRef.get().picPaths);
            }
        }
    }

    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        // Depends on activity having been assigned in onCreate before this runs.
        loadingDialog = DialogUtil.createDialog(activity);
        gardenId = getIntent().getStringExtra("data");
        String editData = getIntent().getStringExtra("data2");
        if (editData != null && !editData.isEmpty()) {
            Gson gson = new Gson();
            moment = gson.fromJson(editData, GardenMomentEntity.class);
            tid = moment.getTid();
            isEditMode = true;
            // Starts asynchronous downloads whose completion callbacks append to picPaths,
            // picTypes and picAdapter, all of which are created further down this method.
            fillEditData();
        } else {
            isEditMode = false;
        }

        selectedTips = new ArrayList<>();
        messageHandler = new ActivityHandler(this);
        uploadedImages = new ArrayList<>();
        lableItems = new ArrayList<>();
        ossClient = Global.getOSS(this);

        // In edit mode the send button confirms changes and the sync row becomes a delete action,
        // matching the isEditMode branch in onClick.
        if (isEditMode) {
            tvSendMomentMore.setText("确定");
            tvSendMomentTb.setText("\u522a\u9664\u8be5\u6761\u52a8\u6001");
            ivSendMomentTb.setVisibility(View.GONE);
            tvSendMomentTitle.setText("编辑动态");
        } else {
            tvSendMomentMore.setText("发布");
            tvSendMomentTb.setText("内容同步到花现");
            ivSendMomentTb.setVisibility(View.VISIBLE);
            tvSendMomentTitle.setText("发布动态");
        }

        picPaths = new ArrayList<>();
        picTypes = new ArrayList<>();
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        // This limit is overwritten with the remaining capacity each time the gallery is opened.
        imagePicker.setSelectLimit(6);
        imagePicker.setMultiMode(true);
        imagePicker.setShowOrigin(true);
        imagePicker.setShowCamera(false);
        imagePicker.setCrop(false);

        picAdapter = new PictureGridAdapter(this);
        gvSendMomentPic.setAdapter(picAdapter);
        picAdapter.setAddPictureListener(this);
        picAdapter.setPictureDeleteListener(this);
        picAdapter.setSendTypeListener(this);

        loadLables();
    }

    /**
     * Deletes the moment on the server by uid, tid and ffgid. Only a response with status 1
     * returns RESULT_OK and closes the screen; any other status just shows the server message.
     */
    private void deleteMoment() {
        DialogUtil.showDialog(loadingDialog);
        Map<String, Object> maps = new HashMap<>();
        maps.put("uid", UserSessionManager.getUid());
        maps.put("tid", tid);
        maps.put("ffgid", moment.getFfgid());
        Gson gson = new Gson();
        String s = gson.toJson(maps);
        // The same JSON string is passed both to Global.getHeaders and as the body, so the headers
        // are built from the exact payload being sent.
        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onError(Throwable e) {
                ToastUtil.showToast(activity, "删除失败");
                DialogUtil.dismissDialog(loadingDialog);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(ResultEntity data) {
                DialogUtil.dismissDialog(loadingDialog);
                ToastUtil.showToast(activity, data.getMsg());
                if (data.getStatus() == 1) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        }, mainApiService.getService().deleteGardenMoments(Global.getHeaders(s), s));
    }

    /**
     * Copies the edited moment into the form: text into the editor with the cursor at its end,
     * then either the video or every original image URL is fetched into local files.
     */
    private void fillEditData() {
        String msg = moment.getMessage();
        if (msg != null && !msg.isEmpty()) {
            etSendMomentDes.setText(msg);
            etSendMomentDes.setSelection(msg.length());
        }

        // The server marks video moments with the string "1"; any other value, including null, is
        // treated as an image moment.
        if ("1".equals(moment.getIsvideo())) {
            isVideo = true;
            DialogUtil.showDialog(loadingDialog);
            loadEditVideo();
        } else {
            isVideo = false;
            List<GardenMomentEntity.ImagelistBean> imageList = moment.getImagelist();
            originalImageUrls.clear();
            for (int i = 0; i < imageList.size(); i++) {
                originalImageUrls.add(imageList.get(i).getImgori());
            }
            // With no images nothing is downloaded and the loading dialog is never shown, so an
            // empty list is safe.
            if (originalImageUrls.size() > 0) {
                DialogUtil.showDialog(loadingDialog);
                editIndex = 0;
                compressEditImages();
            }
        }
    }

    /**
     * Edits the moment using tid and ffgid instead of gardenid, and does not send the sync flag.
     * uploadedImages holds whatever the upload chain produced; it is empty when there was nothing
     * to upload.
     */
    private void updateMoment() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("uid", UserSessionManager.getUid());
        maps.put("tid", tid);
        maps.put("message", etSendMomentDes.getText().toString().trim());
        maps.put("iscustomtip", customTipFlag);
        maps.put("tip", selectedTips);
        maps.put("customtip", customTip);
        maps.put("ffgid", moment.getFfgid());

        if (isVideo) {
            if (remoteVideoKey != null && !remoteVideoKey.isEmpty()) {
                maps.put("videourl", remoteVideoKey);
            }
            maps.put("isvideo", "1");
        } else {
            maps.put("isvideo", "0");
        }

        maps.put("imageurl", uploadedImages);
        Gson gson = new Gson();
        String s = gson.toJson(maps);
        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onError(Throwable e) {
                ToastUtil.showToast(activity, "修改失败");
                DialogUtil.dismissDialog(loadingDialog);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(ResultEntity data) {
                DialogUtil.dismissDialog(loadingDialog);
                ToastUtil.showToast(activity, data.getMsg());
                if (data.getStatus() == 1) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        }, mainApiService.getService().editGardenMoments(Global.getHeaders(s), s));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set, activity is assigned and views are bound before super.onCreate, so
        // they are ready if the base class calls back into initWeight, which uses both.
        setContentView(R.layout.activity_send_garden_moment);
        activity = this;
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    /**
     * Fetches the tag list and rebuilds lableItems. An empty or missing list leaves no items at
     * all, not even the custom slot, yet an adapter is still attached.
     */
    private void loadLables() {
        mainApiService.subscribeAndTrack(new DisposableObserver<GardenLableEntity>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(GardenLableEntity data) {
                List<String> tips = data.getTips();
                lableItems.clear();
                if (tips != null && tips.size() > 0) {
                    // one extra item at the end holds the user's custom tag
                    for (int i = 0; i < tips.size() + 1; i++) {
                        if (i == tips.size()) {
                            GardenLableItemEntity item = new GardenLableItemEntity();
                            item.setName("");
                            item.setSelected(false);
                            item.setCustom(true);
                            item.setShowLable(false);
                            lableItems.add(item);
                        } else {
                            GardenLableItemEntity item = new GardenLableItemEntity();
                            item.setName(tips.get(i));
                            item.setSelected(false);
                            item.setCustom(false);
                            item.setShowLable(true);
                            lableItems.add(item);
                        }
                    }
                }
                lableAdapter = new GardenTagAdapter(activity, lableItems);
                tflSendMomentLable.setAdapter(lableAdapter);
                lableAdapter.setTagClickListener(activity);
            }
        }, mainApiService.getService().getGardenTips(Global.getHeaders("")));
    }

    /**
     * Type 0 records a video after the camera permission is held, 1 takes a photo, 2 picks photos
     * from the gallery, and any other value picks a video; results come back through
     * onActivityResult keyed by the request codes.
     */
    @Override
    public void onSendTypeSelected(int type) {
        if (type == 0) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // Without the permission the recorder is not opened; the user has to choose the
                // option again after granting.
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, Global.CODE.PERMISSION_CAMERA);
            } else {
                startActivityForResult(new Intent(activity, RecordVideoActivity.class), Global.CODE.REQUESTCODE_RECORD_VIDEO);
            }
        } else if (type == 1) {
            if (picPaths.size() < 6) {
                imagePicker.setOrigin(isOrigin);
                Intent intent = new Intent(activity, ImageGridActivity.class);
                intent.putExtra("TAKE", true);
                startActivityForResult(intent, Global.CODE.REQUESTCODE_TAKE_PHOTO);
            } else {
                ToastUtil.showToast(activity, "最多选择6张图片");
            }
        } else if (type == 2) {
            if (picPaths.size() < 6) {
                imagePicker.setOrigin(isOrigin);
                // Only the free slots may be picked; with 2 pictures already present the picker
                // allows 4 more.
                imagePicker.setSelectLimit(6 - picPaths.size());
                startActivityForResult(new Intent(activity, ImageGridActivity.class), Global.CODE.REQUESTCODE_CHOOSE_PHOTO);
            } else {
                ToastUtil.showToast(activity, "最多选择6张图片");
            }
        } else {
            Intent intent = new Intent();
            // For one device maker the generic document picker filtered to video is used; other
            // devices pick directly from the MediaStore video table.
            if ("Meizu".equals(Build.MANUFACTURER)) {
                intent.setAction("android.intent.action.OPEN_DOCUMENT");
                intent.addCategory("android.intent.category.OPENABLE");
                intent.setType("video/*");
            } else {
                intent.setAction(Intent.ACTION_PICK);
                intent.setData(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            }
            startActivityForResult(intent, Global.CODE.REQUESTCODE_CHOOSE_VIDEO);
        }
    }

    /**
     * On Android Q and later the thumbnail is taken through a content Uri resolved from videoPath,
     * and on older versions from the file path directly. videoPath must be set before calling.
     */
    private void loadVideoThumb() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            videoThumb = BitmapUtil.getVideoThumbnail(SendGardenMomentActivity.this, PathToByteUtil.getVideoUseUri(SendGardenMomentActivity.this, videoPath));
        } else {
            videoThumb = BitmapUtil.getVideoThumbnail(videoPath);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Photo requests come back from the picker with its own result code rather than RESULT_OK,
        // so they are handled separately from the video requests below.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
            if (requestCode == Global.CODE.REQUESTCODE_CHOOSE_PHOTO) {
                selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                isOrigin = data.getBooleanExtra("is_origin", false);
                gvSendMomentPic.setVisibility(View.VISIBLE);
                rlSendMomentVideo.setVisibility(View.GONE);
                // Compression runs on a new thread and each result reaches the UI through
                // messageHandler, so pictures appear one by one.
                new Thread(this::compressSelectedImages).start();
            } else if (requestCode == Global.CODE.REQUESTCODE_TAKE_PHOTO) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null && images.size() > 0) {
                    try {
                        String compressed;
                        // The camera branch compresses its single shot and waits on the calling
                        // thread, then posts through the same handler so the new path and type "1"
                        // are appended in order.
                        if (!isOrigin) {
                            compressed = BitmapUtil.compressImage(images.get(0).path);
                            Thread.sleep(1000);
                        } else {
                            compressed = BitmapUtil.compressImageO(images.get(0).path);
                            Thread.sleep(1000);
                        }
                        Message message = new Message();
                        message.obj = compressed;
                        message.arg1 = 1;
                        messageHandler.sendMessage(message);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // A recorded video replaces all pictures: both lists are cleared and the saved thumbnail
        // becomes the only entry in picPaths, which is the state onClick checks to treat the send
        // as a video.
        if (resultCode == RESULT_OK && requestCode == Global.CODE.REQUESTCODE_RECORD_VIDEO) {
            gvSendMomentPic.setVisibility(View.GONE);
            rlSendMomentVideo.setVisibility(View.VISIBLE);
            videoPath = data.getStringExtra("data");
            loadVideoThumb();
            picPaths.clear();
            picTypes.clear();
            thumbPath = BitmapUtil.saveBitmap(activity, videoThumb);
            picPaths.add(thumbPath);
            ivSendMomentVideo.setImageBitmap(videoThumb);

            // register the recorded video with the MediaStore
            String musicPath = videoPath;
            // The name keeps the leading slash: for "/sdcard/v/a.mp4" it is "/a.mp4".
            String name = musicPath.substring(musicPath.lastIndexOf('/'));
            ContentValues values = new ContentValues();
            values.put(MediaStore.Video.Media.DATA, musicPath);
            values.put(MediaStore.Video.Media.TITLE, name);
            values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
            values.put(MediaStore.Video.Media.DISPLAY_NAME, name);
            getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        } else if (resultCode == RESULT_OK && requestCode == Global.CODE.REQUESTCODE_CHOOSE_VIDEO) {
            Uri fileUri = data.getData();
            // The picked Uri is queried so the path and duration can be read from the MediaStore
            // columns; a null cursor ignores the pick.
            Cursor cursor = getContentResolver().query(fileUri, null, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                try {
                    int duration;
                    // For that device maker the columns may not be usable, so the path comes from
                    // UriUtils and the duration from a prepared MediaPlayer. A failure yields
                    // duration 0, which passes the length check.
                    if ("Meizu".equals(Build.MANUFACTURER)) {
                        videoPath = UriUtils.getPath(activity, fileUri);
                        MediaPlayer mediaPlayer = new MediaPlayer();
                        try {
                            mediaPlayer.setDataSource(activity, fileUri);
                            mediaPlayer.prepare();
                            duration = ((int) mediaPlayer.getDuration());
                        } catch (Exception e) {
                            duration = 0;
                        }
                    } else {
                        int dataColiumIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                        videoPath = cursor.getString(dataColiumIndex);
                        int durationIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
                        duration = cursor.getInt(durationIndex);
                    }

                    // Durations are in milliseconds; anything from 61000 up is refused and the
                    // picker reopens, so a 60500 ms clip is accepted and a 61000 ms one is not.
                    if (duration >= 61000) {
                        ToastUtil.showToast(activity, "视频不可超过60秒哦");
                        Intent intent = new Intent();
                        if ("Meizu".equals(Build.MANUFACTURER)) {
                            intent.setAction("android.intent.action.OPEN_DOCUMENT");
                            intent.addCategory("android.intent.category.OPENABLE");
                            intent.setType("video/*");
                        } else {
                            intent.setAction(Intent.ACTION_PICK);
                            intent.setData(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                        }
                        startActivityForResult(intent, Global.CODE.REQUESTCODE_CHOOSE_VIDEO);
                        return;
                    }

                    gvSendMomentPic.setVisibility(View.GONE);
                    rlSendMomentVideo.setVisibility(View.VISIBLE);
                    loadVideoThumb();
                    thumbPath = BitmapUtil.saveBitmap(activity, videoThumb);
                    picPaths.clear();
                    picTypes.clear();
                    picPaths.add(thumbPath);
                    ivSendMomentVideo.setImageBitmap(videoThumb);
                } catch (Exception e) {
                }
                cursor.close();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops compressed-image messages still queued so they are not applied after the activity
        // is gone.
        messageHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPictureDelete(int position) {
        picPaths.remove(position);
        // picTypes can be shorter than picPaths, for instance after a video thumbnail, so a type
        // is removed only if one exists at that position.
        if (position < picTypes.size()) {
            picTypes.remove(position);
        }
        picAdapter.setPictures(picPaths);
    }

    /**
     * Action 0 toggles selection; both other action values open the rename dialog for that tag.
     */
    @Override
    public void onTagAction(int position, int action) {
        GardenLableItemEntity tagItem = lableItems.get(position);
        if (action == 0) {
            if (tagItem.isSelected()) {
                tagItem.setSelected(false);
                lableAdapter.notifyDataChanged();
            } else {
                // Counts the currently selected tags, so a fourth one is refused while three are
                // selected; unselecting is always allowed.
                int selectedCount = 0;
                for (int i = 0; i < lableItems.size(); i++) {
                    GardenLableItemEntity item = lableItems.get(i);
                    if (item.isSelected()) {
                        selectedCount++;
                    }
                }
                if (selectedCount < 3) {
                    tagItem.setSelected(true);
                    lableAdapter.notifyDataChanged();
                } else {
                    ToastUtil.showToast(activity, "最多选择三个标签");
                }
            }
        } else if (action == 1) {
            showLableEditDialog(tagItem, tagItem.getName());
        } else {
            showLableEditDialog(tagItem, tagItem.getName());
        }
    }

    /**
     * Runs on a worker thread; it compresses each picked image in order, pauses a second after
     * each, and posts the path with type 0. An image that fails is skipped and the loop continues.
     */
    private void compressSelectedImages() {
        for (int i = 0; i < selectedImages.size(); i++) {
            try {
                String compressed = "";
                if (!isOrigin) {
                    compressed = BitmapUtil.compressImage(selectedImages.get(i).path);
                    Thread.sleep(1000);
                } else {
                    compressed = BitmapUtil.compressImageO(selectedImages.get(i).path);
                    Thread.sleep(1000);
                }
                Message message = new Message();
                message.obj = compressed;
                message.arg1 = 0;
                messageHandler.sendMessage(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    @OnClick({R.id.iv_add_plant_back, R.id.tv_send_moment_more, R.id.ll_send_moment_tb, R.id.iv_send_moment_video, R.id.iv_send_moment_del})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add_plant_back:
                finish();
                break;

            case R.id.iv_send_moment_video:
                Intent intent = new Intent(this, VideoPlayActivity.class);
                intent.putExtra("data", videoPath);
                intent.putExtra("data2", thumbPath);
                intent.putExtra("data3", true);
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;

            case R.id.iv_send_moment_del:
                videoPath = null;
                picPaths.clear();
                picTypes.clear();
                gvSendMomentPic.setVisibility(View.VISIBLE);
                rlSendMomentVideo.setVisibility(View.GONE);
                break;

            case R.id.ll_send_moment_tb:
                // In edit mode this row asks for confirmation and deletes the moment; the return
                // keeps the sync toggle below from running.
                if (isEditMode) {
                    UtilDialog.showAlertDialog(activity, "提示", "确定删除该动态",
                            "取消", "确定", null, new UtilDialog.ConfirmListener() {
                                @Override
                                public void onConfirmClick() {
                                    deleteMoment();
                                }
                            });
                    return;
                }

                if (isFlower) {
                    isFlower = false;
                    ivSendMomentTb.setImageResource(R.mipmap.checkbox_off);
                } else {
                    isFlower = true;
                    ivSendMomentTb.setImageResource(R.mipmap.check_on);
                }
                break;

            case R.id.tv_send_moment_more:
                // Uploads need the storage bucket and endpoint; until Global has both, sending is
                // refused.
                if (Global.getBucketName().isEmpty() || Global.getEndpoint().isEmpty()) {
                    ToastUtil.showToast(activity, "请稍后再试...");
                    return;
                }
                // All send state is rebuilt from scratch so a retried send does not carry over
                // tags or uploaded images from an earlier attempt.
                selectedTips.clear();
                uploadIndex = 0;
                uploadedImages.clear();
                customTip = "";
                customTipFlag = 0;
                for (int i = 0; i < lableItems.size(); i++) {
                    GardenLableItemEntity lableItem2 = lableItems.get(i);
                    if (lableItem2.isSelected()) {
                        // the last item is the custom tag
                        if (i == lableItems.size() - 1) {
                            customTipFlag = 1;
                            customTip = lableItems.get(i).getName();
                        } else {
                            selectedTips.add(lableItems.get(i).getName());
                        }
                    }
                }

                // At least one tag is required; a selected custom slot with an empty name counts
                // as no tag here.
                if (customTip.isEmpty() && selectedTips.size() == 0) {
                    ToastUtil.showToast(activity, "请选择标签");
                    return;
                }
                DialogUtil.showDialog(loadingDialog);

                // It is a video only when a video path is set and picPaths holds exactly one
                // entry, the thumbnail. Otherwise the pictures alone are sent.
                if (videoPath == null || videoPath.isEmpty() || picPaths == null || picPaths.size() != 1) {
                    isVideo = false;
                } else {
                    isVideo = true;
                    // When NetworkUtil.isYiDong reports true the user must confirm before the
                    // video upload starts; cancelling the dialog closes the loading dialog and
                    // sends nothing.
                    if (NetworkUtil.isYiDong(this)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle("提示").setMessage("您当前处于数据网络，继续上传？")
                                .setPositiveButton("上传", (dialog, i1) -> uploadVideo())
                                .setOnCancelListener(dialog -> DialogUtil.dismissDialog(loadingDialog));
                        builder.create().show();
                    } else {
                        uploadVideo();
                    }
                    return;
                }

                // Pictures are uploaded one after another and the last upload callback posts the
                // moment; with no pictures the moment is posted right away.
                if (picPaths != null && picPaths.size() > 0) {
                    uploadNextImage();
                } else {
                    if (isEditMode) {
                        updateMoment();
                    } else {
                        publishMoment();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts a new moment for gardenId with the message, tags and uploaded image entries. The sync
     * flag goes as "1"/"0", and "videourl" is added only for video sends that produced a key.
     */
    private void publishMoment() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("uid", UserSessionManager.getUid());
        maps.put("gardenid", gardenId);
        maps.put("message", etSendMomentDes.getText().toString().trim());
        maps.put("iscustomtip", customTipFlag);
        maps.put("tip", selectedTips);
        maps.put("customtip", customTip);

        maps.put("imageurl", uploadedImages);
        if (isVideo) {
            if (remoteVideoKey != null && !remoteVideoKey.isEmpty()) {
                maps.put("videourl", remoteVideoKey);
            }
            maps.put("isvideo", "1");
        } else {
            maps.put("isvideo", "0");
        }
        if (isFlower) {
            maps.put("isflower", "1");
        } else {
            maps.put("isflower", "0");
        }
        Gson gson = new Gson();
        String s = gson.toJson(maps);
        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onError(Throwable e) {
                ToastUtil.showToast(activity, "上传失败");
                DialogUtil.dismissDialog(loadingDialog);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(ResultEntity data) {
                DialogUtil.dismissDialog(loadingDialog);
                ToastUtil.showToast(activity, data.getMsg());
                if (data.getStatus() == 1) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        }, mainApiService.getService().addGardenMoments(Global.getHeaders(s), s));
    }

    /**
     * The camera option is refused at six pictures, while the gallery option opens with the
     * remaining count as its limit.
     */
    private void onPhotoSourceChosen(DialogInterface dialog, int which) {
        if (which == 0) {
            if (picPaths.size() < 6) {
                imagePicker.setOrigin(isOrigin);
                Intent intent = new Intent(activity, ImageGridActivity.class);
                intent.putExtra("TAKE", true);
                startActivityForResult(intent, Global.CODE.REQUESTCODE_TAKE_PHOTO);
            } else {
                ToastUtil.showToast(activity, "最多选择6张图片");
            }
        } else {
            imagePicker.setOrigin(isOrigin);
            imagePicker.setSelectLimit(6 - picPaths.size());
            startActivityForResult(new Intent(activity, ImageGridActivity.class), Global.CODE.REQUESTCODE_CHOOSE_PHOTO);
        }
    }

    /**
     * Uploads picPaths[uploadIndex] under a fresh image key and, on success, records its key,
     * pixel size and type. It then recurses for the next index, so uploads run strictly one at a
     * time.
     */
    private void uploadNextImage() {
        String objectKey = ObjectKeyUtil.getImageKey();
        PutObjectRequest request = PathToByteUtil.getPicToByte(this, objectKey, picPaths.get(uploadIndex));
        // A path that cannot be read into a request ends the send silently with the loading dialog
        // closed.
        if (request == null) {
            DialogUtil.dismissDialog(loadingDialog);
            return;
        }
        ossClient.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                int width = BitmapUtil.getImgWidth(picPaths.get(uploadIndex));
                int height = BitmapUtil.getImgHeight(picPaths.get(uploadIndex));
                FlowerSendImgEntity imgEntity = new FlowerSendImgEntity();
                imgEntity.setUrl(objectKey);
                imgEntity.setImgHeight(height);
                imgEntity.setImgWidth(width);
                // Type is set only when picTypes has an entry at this index; a video thumbnail has
                // none.
                if (uploadIndex < picTypes.size()) {
                    imgEntity.setImgType(picTypes.get(uploadIndex));
                }
                uploadedImages.add(imgEntity);
                uploadIndex++;
                // The moment is posted only after the last picture succeeds; any failure shows a
                // toast and stops the chain, and nothing is posted.
                if (uploadIndex < picPaths.size()) {
                    uploadNextImage();
                } else {
                    if (isEditMode) {
                        updateMoment();
                    } else {
                        publishMoment();
                    }
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                ToastUtil.showToast(activity, "图片上传失败");
                DialogUtil.dismissDialog(loadingDialog);
            }
        });
    }

    /**
     * Uploads the video under a new key, then chains into uploadNextImage, which uploads the
     * thumbnail at picPaths[0] before the moment is posted.
     */
    private void uploadVideo() {
        remoteVideoKey = ObjectKeyUtil.getVideoKey();
        // A working directory under external storage is created if absent and passed, with a
        // trailing slash, to UploadUtil for the large-file route.
        String cacheDir = Environment.getExternalStorageDirectory() + "/yhdq/videos/compress";
        File outputFile = new File(cacheDir);
        if (!outputFile.exists()) {
            outputFile.mkdirs();
        }
        String outputDirectory = outputFile.getPath() + "/";

        byte[] videoBytes = PathToByteUtil.getVideoToByte(SendGardenMomentActivity.this, videoPath);
        // Files over 50 × 1024 × 1024 = 52,428,800 bytes go through UploadUtil.uploadVideo;
        // smaller ones are sent as one put of the bytes already read.
        if (videoBytes.length > 50 * 1024 * 1024) {
            UploadUtil.uploadVideo(this, 0, ossClient, videoPath, outputDirectory, remoteVideoKey, picPaths, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    uploadNextImage();
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    ToastUtil.showToast(activity, "上传失败");
                    DialogUtil.dismissDialog(loadingDialog);
                }
            });
        } else {
            PutObjectRequest videoRequest = new PutObjectRequest(Global.BucketName, remoteVideoKey, videoBytes);
            ossClient.asyncPutObject(videoRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    uploadNextImage();
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    ToastUtil.showToast(activity, "上传失败");
                    DialogUtil.dismissDialog(loadingDialog);
                }
            });
        }
    }

    /**
     * Opens a small dialog to name a tag, pre-filled with its current text and the cursor at the
     * end; OK is validated in saveCustomLable.
     */
    private void showLableEditDialog(GardenLableItemEntity item, String initialText) {
        Dialog dialog = new Dialog(this, R.style.CustomDialog);
        View view = View.inflate(this, R.layout.dialog_custom_garden_lable_layout, null);
        dialog.setContentView(view);

        TextView tvTitle = (TextView) view.findViewById(R.id.tv_custom_garden_lable_title);
        EditText etLable = (EditText) view.findViewById(R.id.et_custom_garden_lable);
        TextView tvLableCancel = (TextView) view.findViewById(R.id.tv_custom_garden_lable_cancel);
        TextView tvLableOk = (TextView) view.findViewById(R.id.tv_custom_garden_lable_ok);

        etLable.setText(initialText);

        etLable.setSelection(initialText.length());

        tvLableCancel.setOnClickListener(v -> dialog.dismiss());
        tvLableOk.setOnClickListener((v) -> saveCustomLable(etLable, item, dialog, v));
        dialog.show();
    }

    private void saveCustomLable(EditText etLable, GardenLableItemEntity item, Dialog dialog, View v) {
        String text = etLable.getText().toString().trim();
        // Length is counted after trimming, so only 1 to 4 characters are accepted; "  ab " counts
        // as 2.
        if (text.length() < 1 || text.length() > 4) {
            ToastUtil.showToast(activity, "字数1~4字");
        } else {
            item.setName(text);
            // Any renamed tag is marked custom and shown, and the dialog stays open until the text
            // is valid.
            item.setShowLable(true);
            item.setCustom(true);
            lableAdapter.notifyDataChanged();
            dialog.dismiss();
        }
    }

    /**
     * Downloads the edited moment's images one per AsyncTask: each task fetches
     * originalImageUrls[editIndex], and its completion either starts the next one or, after the
     * last, adds every file to the grid with type "0".
     */
    public void compressEditImages() {
        new AsyncTask<Void, Integer, Void>() {
            @Override
            protected void onProgressUpdate(Integer... values) {
                super.onProgressUpdate(values);
            }

            @Override
            protected Void doInBackground(Void... voids) {
                // A timestamped name keeps each downloaded file distinct within the cache folder.
                String fileName = "yhdq_edit_" + System.currentTimeMillis() + ".jpg";
                compressedPaths.add(MediaDownloader.downloadImage(activity, originalImageUrls.get(editIndex), fileName, "yhdq/yhdq_1/edit_cache"));
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                editIndex++;
                if (editIndex < originalImageUrls.size()) {
                    compressEditImages();
                } else {
                    for (int i = 0; i < compressedPaths.size(); i++) {
                        picPaths.add(compressedPaths.get(i));
                        picTypes.add("0");
                    }
                    picAdapter.setPictures(picPaths);
                    DialogUtil.dismissDialog(loadingDialog);
                }
            }
        }.execute();
    }

    /**
     * Downloads the edited moment's video to a local path, then shows it exactly as a newly
     * recorded video would appear: grid hidden and the thumbnail as the only picPaths entry.
     */
    public void loadEditVideo() {
        new AsyncTask<Void, Integer, Void>() {
            @Override
            protected void onProgressUpdate(Integer... values) {
                super.onProgressUpdate(values);
            }

            @Override
            protected Void doInBackground(Void... voids) {
                videoPath = MediaDownloader.downloadVideo(activity, moment.getVideourl());
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                gvSendMomentPic.setVisibility(View.GONE);
                rlSendMomentVideo.setVisibility(View.VISIBLE);
                loadVideoThumb();

                picPaths.clear();
                picTypes.clear();
                thumbPath = BitmapUtil.saveBitmap(activity, videoThumb);
                picPaths.add(thumbPath);
                ivSendMomentVideo.setImageBitmap(videoThumb);
                DialogUtil.dismissDialog(loadingDialog);
            }
        }.execute();
    }
}
