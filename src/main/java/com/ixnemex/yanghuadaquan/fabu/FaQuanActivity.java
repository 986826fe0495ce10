/*
 * Lets the user compose a post of text plus either images chosen in a picker or one video,
 * recorded or picked from the gallery, with a video shown through its saved thumbnail. On send,
 * files go to object storage through the OSS client one at a time. The video goes first, then each
 * entry of imgs is chained through the upload callbacks, and finally the text, the collected image
 * entries and the video key are posted to the server by upInfoPost. The fields imgs, shipin, imgsP
 * and ooi are shared state across these callbacks. Leaving with unsent content can save a draft to
 * preferences, which onCreate restores once and then clears.
 */
package com.ixnemex.yanghuadaquan.fabu;

import com.ixnemex.yanghuadaquan.flower.entity.FlowerSendImgEntity;
import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnemex.yanghuadaquan.utils.BitmapUtil;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.URLString;
import com.ixnemex.yanghuadaquan.flower.flowersend.RecordVideoActivity;
import com.ixnemex.yanghuadaquan.flower.VideoPlayActivity;
import com.hc.base.util.DialogUtil;
import com.ixnemex.yanghuadaquan.utils.NetworkUtil;
import com.ixnemex.yanghuadaquan.gongjubao.OkHttpUtil;
import com.ixnemex.yanghuadaquan.network.api.RequestInterceptor;
import com.ixnemex.yanghuadaquan.gongjubao.SetBarColor;
import com.hc.base.util.PreferenceUtil;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.flower.flowersend.ObjectKeyUtil;
import com.ixnemex.yanghuadaquan.tiaoshigongju.CeShiShuChu;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class FaQuanActivity extends Activity implements View.OnClickListener, FaBuAdapter.FaBuOnClickListener {

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult: one for the
     * recording screen, one for the gallery video picker.
     */
    public static int SHIPIN_LUZHI = 801;
    public static int REQUEST_VIDEO_CODE = 802;
    private TextView fanhui;
    private TextView fabu;
    private EditText shuru;
    private RecyclerView recyclerView;
    private RelativeLayout shipinLl;
    private ImageView shipinIv;
    private ImageView shipinShanChu;
    private FaBuAdapter adapter;
    /**
     * Local file paths to upload. Holds compressed picker images, or in video mode the single
     * saved thumbnail. FaBuAdapter shows the same list instance.
     */
    private ArrayList<String> imgs;
    private Bitmap bitmap;
    /**
     * Path of the selected video file; null means the post has no video, which is how onClick
     * chooses the video upload path.
     */
    private String shipin = null;
    private String message;
    private String uid;
    private String videourl;
    private Dialog dialog;
    /**
     * Index into imgs of the image currently being uploaded by the chained ossPost calls; reset to
     * 0 before each send.
     */
    private int ooi = 0;
    private OSS oss;
    /**
     * Width, height and object key of each image already uploaded in the current send, in upload
     * order; this is what upInfoPost sends as imgs.
     */
    private List<FlowerSendImgEntity> imgsP;

    /**
     * Preference keys for the saved draft. back() writes them and onCreate reads and then clears
     * them.
     */
    private String FAXIAN_ISSAVE = "FAXIAN_ISSAVE";
    private String FAXIAN_TEXT = "FAXIAN_TEXT";
    private String FAXIAN_ISSHIPIN = "FAXIAN_ISSHIPIN";
    private String FAXIAN_SHIPIN = "FAXIAN_SHIPIN";
    private String FAXIAN_IMGS = "FAXIAN_IMGS";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fa_bu);

        SetBarColor.setStatusBar(this);
        dialog = DialogUtil.createDialog(this);
        imgsP = new ArrayList<>();
        oss = Global.getOSS(this);
        fanhui = (TextView) findViewById(R.id.fabu_fanhui);
        fabu = (TextView) findViewById(R.id.fabu_fabu);
        shuru = (EditText) findViewById(R.id.fabu_shuru11);
        recyclerView = (RecyclerView) findViewById(R.id.fabu_recycler);
        shipinLl = (RelativeLayout) findViewById(R.id.fabu_shipin_all);
        shipinIv = (ImageView) findViewById(R.id.fabu_shipin);
        shipinShanChu = (ImageView) findViewById(R.id.fabu_shipin_shanchu);

        fanhui.setOnClickListener(this);
        fabu.setOnClickListener(this);
        shipinIv.setOnClickListener(this);
        shipinShanChu.setOnClickListener(this);

        imgs = new ArrayList<>();
        GridLayoutManager manager = new GridLayoutManager(this, 5);
        recyclerView.setLayoutManager(manager);
        adapter = new FaBuAdapter(this, this, imgs);
        adapter.setFaBuListener(this);
        recyclerView.setAdapter(adapter);

        // Request code 2 has no branch in onRequestPermissionsResult, so its result falls to the
        // default case.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
        }

        // Restores a draft only when back() stored the saved flag. Every draft key is reset
        // afterwards, so a draft is restored on one launch only.
        boolean issave = PreferenceUtil.getBoolean(this, FAXIAN_ISSAVE, false);
        if (issave) {
            String text = PreferenceUtil.getString(this, FAXIAN_TEXT);
            shuru.setText(text);
            shuru.setSelection(text.length());

            String fx_imgs = PreferenceUtil.getString(this, FAXIAN_IMGS);
            if (!fx_imgs.isEmpty()) {
                // The image list was stored as a Gson JSON array of path strings. In video mode
                // this list holds the saved thumbnail path, which ossPost later uploads.
                ArrayList<String> o = OkHttpUtil.gson.fromJson(fx_imgs, new TypeToken<ArrayList<String>>() {
                }.getType());
                imgs.addAll(o);
            }
            if (PreferenceUtil.getBoolean(this, FAXIAN_ISSHIPIN, false)) {
                recyclerView.setVisibility(View.GONE);
                shipinLl.setVisibility(View.VISIBLE);
                shipin = PreferenceUtil.getString(this, FAXIAN_SHIPIN);
                // The video flag and path are cleared right after use so a later plain launch
                // opens in image mode.
                bitmap = getVideoThumbnail(shipin);
                shipinIv.setImageBitmap(bitmap);
                PreferenceUtil.putBoolean(this, FAXIAN_ISSHIPIN, false);
                PreferenceUtil.putString(this, FAXIAN_SHIPIN, "");
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                shipinLl.setVisibility(View.GONE);
            }

            PreferenceUtil.putBoolean(this, FAXIAN_ISSAVE, false);
            PreferenceUtil.putString(this, FAXIAN_TEXT, "");
            PreferenceUtil.putString(this, FAXIAN_IMGS, "");
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Photo picker result: the previous selection is replaced. Compression runs off the main
        // thread and each result reaches imgs through the handler.
        if (resultCode == RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE) {
            if (data != null) {
                imgs.clear();
                final ArrayList<String> imgs2 = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                recyclerView.setVisibility(View.VISIBLE);
                shipinLl.setVisibility(View.GONE);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Compresses one image per pass and waits 1000 ms before handing it on, so
                        // three selected images appear in the grid over about three seconds.
                        for (int i = 0; i < imgs2.size(); i++) {
                            String url = BitmapUtil.compressImage(imgs2.get(i));
                            try {
                                Thread.sleep(1000);
                                //子线程不能更新UI，通过主线程的handler发送消息给消息队列
                                Message message = new Message();
                                message.obj = url;
                                handler.sendMessage(message);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }).start();

            }
        } else if (resultCode == RESULT_OK && requestCode == SHIPIN_LUZHI) {
            // Recording result: video mode replaces any images. The thumbnail is written to a file
            // and becomes the only entry of imgs, so ossPost uploads it as the post image.
            imgs.clear();
            recyclerView.setVisibility(View.GONE);
            shipinLl.setVisibility(View.VISIBLE);
            shipin = data.getStringExtra("data");
            bitmap = getVideoThumbnail(shipin);
            imgs.clear();
            String shipinimg = BitmapUtil.saveBitmap(FaQuanActivity.this, bitmap);
            imgs.add(shipinimg);
            shipinIv.setImageBitmap(bitmap);

            // The name keeps the leading slash, e.g. "/sdcard/v/a.mp4" gives "/v.mp4".
            String name = shipin.substring(shipin.lastIndexOf('/'), shipin.length());
            ContentValues localContentValues = new ContentValues();
            localContentValues.put("_data", shipin);
            localContentValues.put("title", name);
            localContentValues.put("mime_type", "video/mp4");
            localContentValues.put("_display_name", name);

            ContentResolver localContentResolver = getContentResolver();
            Uri localUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            // Registers the recorded file with the media store so it is listed as a video on the
            // device.
            localContentResolver.insert(localUri, localContentValues);
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_VIDEO_CODE) {
            Uri uri = data.getData();
            Cursor cursor = this.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                // Reads the file path and the duration in milliseconds from the first row of the
                // picked item.
                shipin = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATA));
                int duration = cursor.getInt(cursor
                        .getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                // Durations of 61000 ms or more are refused and the gallery picker opens again, so
                // 60500 passes while 61000 is rejected.
                if (duration >= 61000) {
                    Toast.makeText(this, "请选择60秒以内的视频", Toast.LENGTH_SHORT).show();

                    Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(galleryIntent, REQUEST_VIDEO_CODE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    shipinLl.setVisibility(View.VISIBLE);
                    bitmap = getVideoThumbnail(shipin);
                    String shipinimg = BitmapUtil.saveBitmap(FaQuanActivity.this, bitmap);
                    imgs.clear();
                    imgs.add(shipinimg);
                    shipinIv.setImageBitmap(bitmap);
                }
            }
        }
    }

    /**
     * Created when the activity is built on the main thread, so its messages run there. It appends
     * each compressed path from the worker thread and refreshes the grid.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            imgs.add((String) msg.obj);
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * Returns a frame picked by MediaMetadataRetriever from the file at filePath, or null when the
     * path cannot be read. The retriever is released in every case.
     */
    public Bitmap getVideoThumbnail(String filePath) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            //根据文件路径获取缩略图
            retriever.setDataSource(filePath);
            //获取一帧图片
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return bitmap;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fabu_fanhui:
                back();
                break;
            case R.id.fabu_fabu:
                // Sending needs a network. It also needs at least a video, non-empty text or one
                // image. The text check is not trimmed, so a message of only spaces counts as
                // content.
                if (!NetworkUtil.isNetworkAvailable(FaQuanActivity.this)) {
                    CeShiShuChu.wangluo(FaQuanActivity.this);
                } else {
                    message = shuru.getText().toString();
                    if (shipin == null && message.isEmpty() && (imgs == null || imgs.size() == 0)) {
                        CeShiShuChu.tishi(FaQuanActivity.this, "说点什么吧");
                    } else {
                        // Video posts start with ossShiPinPost, which shows the dialog and resets
                        // the upload state itself. For image posts that is done here before
                        // uploading, so a retry starts again from the first image.
                        if (shipin != null) {
                            ossShiPinPost();
                        } else {
                            dialog.show();
                            imgsP.clear();
                            ooi = 0;
                            // Text-only posts skip storage and go straight to the server.
                            if (imgs == null || imgs.size() == 0) {
                                upInfoPost();
                            } else {
                                ossPost();
                            }
                        }
                    }
                }
                break;
            case R.id.fabu_shipin:
                //播放视频
                Intent intent = new Intent(FaQuanActivity.this, VideoPlayActivity.class);
                // Plays the selected video path in VideoPlayActivity.
                intent.putExtra("data", shipin);
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case R.id.fabu_shipin_shanchu:
                // Removing the video also drops its thumbnail from imgs and returns to the image
                // grid.
                shipin = null;
                imgs.clear();
                recyclerView.setVisibility(View.VISIBLE);
                shipinLl.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Finishes directly when the trimmed text is empty and imgs has no entries. Otherwise it asks
     * whether to keep a draft. Saving writes every key that onCreate reads back, then closes.
     */
    private void back() {
        if (shuru.getText().toString().trim().isEmpty() && (imgs == null || imgs.size() == 0)) {
            finish();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage("保存此次编辑？");
            builder.setPositiveButton("保存", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    PreferenceUtil.putBoolean(FaQuanActivity.this, FAXIAN_ISSAVE, true);
                    PreferenceUtil.putString(FaQuanActivity.this, FAXIAN_TEXT, shuru.getText().toString().trim());
                    // The video path is stored only when present; otherwise the video flag is
                    // written as false so onCreate opens the grid.
                    if (shipin != null && !shipin.isEmpty()) {
                        PreferenceUtil.putBoolean(FaQuanActivity.this, FAXIAN_ISSHIPIN, true);
                        PreferenceUtil.putString(FaQuanActivity.this, FAXIAN_SHIPIN, shipin);
                    } else {
                        PreferenceUtil.putBoolean(FaQuanActivity.this, FAXIAN_ISSHIPIN, false);
                    }
                    String s = OkHttpUtil.gson.toJson(imgs);
                    PreferenceUtil.putString(FaQuanActivity.this, FAXIAN_IMGS, s);
                    finish();
                }
            });
            builder.setNegativeButton("不保存", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Declining only clears the saved flag; the other draft keys keep their values
                    // but are not read while the flag is false.
                    PreferenceUtil.putBoolean(FaQuanActivity.this, FAXIAN_ISSAVE, false);
                    finish();
                }
            });
            builder.create().show();
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key goes through the same draft prompt as the on-screen back button.
        back();
    }

    /**
     * 阿里云视屏
     */
    private void ossShiPinPost() {

        dialog.show();
        imgsP.clear();
        ooi = 0;
        // Each upload asks ObjectKeyUtil for a fresh object key, so no two files in one post share
        // a key.
        final String path = ObjectKeyUtil.flowerVideoKey();

        // The object key, not the local path, is what upInfoPost later sends as videourl.
        videourl = path;

        //视屏上传
        PutObjectRequest put = new PutObjectRequest(getResources().getString(R.string.bucketname), path, shipin);
        // The thumbnail upload only begins after the video upload succeeds, because onSuccess
        // starts ossPost.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.i("PutObject", "UploadSuccess");
                ossPost();
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Request exception
                if (clientException != null) {
                    // Local exception, such as a network exception
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
                // The failure ends the send: the dialog is closed on the main thread and a retry
                // message is shown.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        CeShiShuChu.tishi(FaQuanActivity.this, "上传失败，请稍后重试");
                    }
                });
            }
        });
    }

    /**
     * Uploads imgs.get(ooi) and, on success, calls itself again for the next index, so uploads run
     * one after another. It needs imgs to be non-empty and ooi to be below its size when called.
     */
    private void ossPost() {
        if (!dialog.isShowing()) {
            dialog.show();
        }

        Log.i("cuwu", imgs.get(ooi));
        final String path = ObjectKeyUtil.flowerImageKey();
        PutObjectRequest put = new PutObjectRequest(getResources().getString(R.string.bucketname), path, imgs.get(ooi));
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.i("PutObject", "UploadSuccess");

                // Dimensions are read from the local file and stored with the fresh object key. An
                // entry is added to imgsP only for a successful upload.
                int width = BitmapUtil.getImgWidth(imgs.get(ooi));
                int height = BitmapUtil.getImgHeight(imgs.get(ooi));
                FlowerSendImgEntity item = new FlowerSendImgEntity();
                item.setUrl(path);
                item.setImgHeight(height);
                item.setImgWidth(width);
                imgsP.add(item);

                // With three images, ooi goes 0, 1, 2. After the third success it becomes 3, equal
                // to the size, so the chain ends and the post data is sent.
                ooi++;
                if (ooi < imgs.size()) {
                    ossPost();
                } else {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    upInfoPost();
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Request exception
                if (clientException != null) {
                    // Local exception, such as a network exception
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
                // A failed image stops the chain. Only the dialog is closed here and imgsP keeps
                // the entries so far until the next send resets it.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * 上传原创的文字和图片，请求方式POST
     */
    private void upInfoPost() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
        // The request map holds uid, the text captured in onClick, the video object key (only once
        // a video upload assigned it) and the uploaded image entries. It is handed to OkHttpUtil
        // with the key jsonStr.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        map.put("message", message);
        if (videourl != null) {
            map.put("videourl", videourl);
        }
        map.put("imgs", imgsP);
        OkHttpUtil.postSubmitForm(URLString.FAQUAN_POST_NEW, "jsonStr", map, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                CeShiShuChu.dayin(json);
                try {
                    // The dialog is closed before parsing, so it is gone even when the reply is
                    // not valid JSON.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    JSONObject jb = new JSONObject(json);
                    CeShiShuChu.tishi(FaQuanActivity.this,jb.getString("msg"));
                    // The server message is always shown. Only status 1 reports RESULT_OK to the
                    // caller and closes the screen. Other statuses keep the content so the user
                    // can send again.
                    if (jb.getInt("status")==1){
                        FaQuanActivity.this.setResult(RESULT_OK);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String url, String error) {
                CeShiShuChu.wangluo(FaQuanActivity.this);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }


    @Override
    public void onItemFaListner(int indext) {
        // Index 0 records a video and asks for camera permission first if needed. Index 1 opens
        // the photo picker, limited to 9 images and preselecting the current imgs. Any other index
        // picks a video from the gallery.
        if (indext == 0) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
            } else {
                Intent intentS = new Intent(FaQuanActivity.this, RecordVideoActivity.class);
                startActivityForResult(intentS, SHIPIN_LUZHI);
            }
        } else if (indext == 1) {
            PhotoPicker.builder()
                    .setPhotoCount(9)
                    .setShowCamera(true)
                    .setShowGif(false)
                    .setSelected(imgs)
                    .setPreviewEnabled(false)
                    .start(FaQuanActivity.this, PhotoPicker.REQUEST_CODE);
        } else {
            Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(galleryIntent, REQUEST_VIDEO_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Code 1 is the camera request from onItemFaListner. Once granted, the recording
            // screen opens as if permission had been there already.
            case 1:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intentS = new Intent(FaQuanActivity.this, RecordVideoActivity.class);
                    startActivityForResult(intentS, SHIPIN_LUZHI);
                } else {
                    CeShiShuChu.tishi(FaQuanActivity.this, "授权失败");
                }
                break;
            default:
                break;
        }
    }

    //fromFile 原文件路径，toFile 目标路径
    public int CopySdcardFile(String fromFile, String toFile) {

        try {
            InputStream fosfrom = new FileInputStream(fromFile);
            OutputStream fosto = new FileOutputStream(toFile);
            byte bt[] = new byte[1024];
            int c;
            while ((c = fosfrom.read(bt)) > 0) {
                fosto.write(bt, 0, c);
            }
            fosfrom.close();
            fosto.close();

            return 0;

        } catch (Exception ex) {
            return -1;
        }
    }

    /**
     * 上传图片
     */
    private void chuantuPost() {
        Gson gson = new Gson();
        MediaType MEDIA_TYPE_PNG = MediaType.parse("image/jpeg");
        OkHttpClient client = new OkHttpClient();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        int i = 1;
        for (String path : imgs) {
            CeShiShuChu.dayin(path);//构建要上传的文件
            List<File> files = new ArrayList<>();
            files.add(new File(path));

            builder.addFormDataPart("file" + i, path, RequestBody.create(MEDIA_TYPE_PNG, new File(path)));
            i++;
        }
        builder.addFormDataPart("uid", UserSessionManager.getUid());
        builder.addFormDataPart("message", message);
        RequestBody requestBody = builder.build();
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(RequestInterceptor.rewrite(URLString.FABU_PENGYOUQUAN))
                .post(requestBody)
                .build();
        // The callbacks run on an OkHttp thread. The body is read there, and the toast and finish
        // are moved to the main thread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CeShiShuChu.tishi(FaQuanActivity.this, "上传失败，请稍后重试");
                    }
                });
            }

            @Override
            public void onResponse(final okhttp3.Call call, final okhttp3.Response response) throws IOException {
                final String rs = response.body().string();
                CeShiShuChu.dayin("ddddddddddddddddddd" + rs);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jb = new JSONObject(rs);
                            CeShiShuChu.tishi(FaQuanActivity.this, jb.getString("msg"));
                            // As in upInfoPost, only status 1 sets RESULT_OK and closes the
                            // screen.
                            if (jb.getInt("status") == 1) {
                                FaQuanActivity.this.setResult(RESULT_OK);
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

}
