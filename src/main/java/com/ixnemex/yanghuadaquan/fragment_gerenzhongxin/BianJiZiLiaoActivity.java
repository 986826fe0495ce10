/*
 * Lets the user view and edit their profile: every field is drawn from
 * UserSessionManager.getUserInfo(), and each row opens either a bottom popup or a sub-activity
 * started for result. onActivityResult routes each returning result into a screen refresh, a
 * network update or the avatar pipeline. The avatar pipeline runs from the popup through runtime
 * permission checks, then gallery pick or camera capture, then the system crop activity,
 * setCropImg, saveBitmap and finally the multipart upload. Shared state carries the work between
 * these steps: imgUri is the crop source, uritempFile is the crop output on the isMIUI path, and
 * gender is the value the next xiuGaiXingBie call sends.
 */
package com.ixnemex.yanghuadaquan.fragment_gerenzhongxin;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.ixnemex.yanghuadaquan.DiQuGuanLi.ShengActivity;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.URLString;
import com.ixnemex.yanghuadaquan.fragment_faxian.FaXianFragment;
import com.ixnemex.yanghuadaquan.gongjubao.MIUIUtils;
import com.ixnemex.yanghuadaquan.gongjubao.OkHttpUtil;
import com.ixnemex.yanghuadaquan.network.api.RequestInterceptor;
import com.ixnemex.yanghuadaquan.gongjubao.SetBarColor;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.editprofile.HuaHuaNoActivity;
import com.ixnemex.yanghuadaquan.mine.editprofile.NicknameActivity;
import com.ixnemex.yanghuadaquan.tiaoshigongju.CeShiShuChu;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人资料
 */
public class BianJiZiLiaoActivity extends Activity implements View.OnClickListener, PopupWindowTouXiang.TouXiangClickListener, PopupWindowXingBie.XingBieClickListener {

    private ImageView fanhui;
    private LinearLayout touxiangLl;
    private CircleImageView touxiang;
    private LinearLayout nichengLl;
    private TextView nicheng;
    private LinearLayout xingbieLl;
    private TextView xingbie;
    private LinearLayout diquLl;
    private TextView diqu;
    private LinearLayout jianjieLl;
    private TextView jianjie;
    private PopupWindowTouXiang touxiangPop;
    private PopupWindowXingBie xingbiePop;
    /**
     * These constants serve as both startActivityForResult codes and permission request codes,
     * with different meanings in each. As permission codes, GEREN_JIANJIE means camera permission,
     * TOUXIANG_XIANGCE means storage after camera, TOUXIANG_PAIZHAO means storage for the gallery,
     * and the literal 2 means storage for a direct camera start. All values must stay distinct
     * from each other and from 2 so neither switch can collide.
     */
    private static final int GEREN_JIANJIE = 101;
    private static final int TOUXIANG_XIANGCE = 102;
    private static final int TOUXIANG_PAIZHAO = 103;
    private static final int TOUXIANG_CAIJIAN = 104;
    private static final int XIUGAI_NICHENG = 105;
    private static final int DIQU_GENGGAI = 106;
    private static final int XIUGAI_HUAHUAHAO = 107;

    private Intent intent;
    private LinearLayout bianji_zl_hhh_all;
    private TextView bianji_zl_hhh;

    /**
     * Holds the gender code to send: 0 shows 保密 (private), 1 shows 男 (male), 2 shows 女 (female).
     * The gender popup sets 1 or 2 just before calling xiuGaiXingBie; 0 is only the initial value.
     */
    private int gender = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bian_ji_zi_liao);
        SetBarColor.setStatusBar(this);
        // Must run after setContentView, because every findViewById inside it needs the inflated
        // layout.
        initView();
    }

    private void initView() {
        fanhui = (ImageView) findViewById(R.id.bianji_zl_back);
        touxiangLl = (LinearLayout) findViewById(R.id.bianji_zl_touxiang_all);
        touxiang = (CircleImageView) findViewById(R.id.bianji_zl_touxiang);

        nichengLl = (LinearLayout) findViewById(R.id.bianji_zl_nicheng_all);
        nicheng = (TextView) findViewById(R.id.bianji_zl_nicheng);

        xingbieLl = (LinearLayout) findViewById(R.id.bianji_zl_xingbie_all);
        xingbie = (TextView) findViewById(R.id.bianji_zl_xingbie);

        diquLl = (LinearLayout) findViewById(R.id.bianji_zl_diqu_all);
        diqu = (TextView) findViewById(R.id.bianji_zl_diqu);

        jianjieLl = (LinearLayout) findViewById(R.id.bianji_zl_gerenjianjie_all);
        jianjie = (TextView) findViewById(R.id.bianji_zl_gerenjianjie);

        bianji_zl_hhh_all = (LinearLayout) findViewById(R.id.bianji_zl_hhh_all);
        // The row for the huahuahao number gets its listener here; addListen covers the back
        // button and the other five rows.
        bianji_zl_hhh_all.setOnClickListener(this);
        bianji_zl_hhh = (TextView) findViewById(R.id.bianji_zl_hhh);

        // Each popup is built once and reused for every show. This activity registers as the click
        // callback for both popups.
        touxiangPop = new PopupWindowTouXiang(this);
        touxiangPop.setTouXiangClickListener(this);

        xingbiePop = new PopupWindowXingBie(this);
        xingbiePop.setTouXiangClickListener(this);

        addListen();
        // Runs last, so every view it fills has already been looked up.
        showUserInfo();
    }

    /**
     * Rebuilds every field from the shared user object and sends no request itself, so callers
     * refresh the screen by updating that object and then calling this. The avatar URL gets "?"
     * plus the current milliseconds, for example "…/a.png?12345", so each call loads a new URL and
     * Glide cannot return the image cached under an earlier one. The region reads as province,
     * space, city, and a trailing space.
     */
    public void showUserInfo() {

        // 头像
        Glide.with(this).load(UserSessionManager.getUserInfo().getAvatar() + "?" + System.currentTimeMillis()).dontAnimate().into(touxiang);

        // 昵称
        nicheng.setText(UserSessionManager.getUserInfo().getUsername());

        // 花花号
        bianji_zl_hhh.setText(UserSessionManager.getUserInfo().getHuahuano());

        // 性别
        switch (String.valueOf(UserSessionManager.getUserInfo().getGender())) {
            // getGender is passed through String.valueOf, so a number 1 and a string "1" both
            // match. Any value other than 0, 1 or 2 leaves the text as it was.
            case "0":
                xingbie.setText("保密");
                break;
            case "1":
                xingbie.setText("男");
                break;
            case "2":
                xingbie.setText("女");
                break;
        }

        // 地区
        diqu.setText(UserSessionManager.getUserInfo().getResideprovince() + " " + UserSessionManager.getUserInfo().getResidecity() + " ");

        // 个人简介
        jianjie.setText(UserSessionManager.getUserInfo().getSightml());
    }

    private void addListen() {
        fanhui.setOnClickListener(this);
        touxiangLl.setOnClickListener(this);
        nichengLl.setOnClickListener(this);
        xingbieLl.setOnClickListener(this);
        diquLl.setOnClickListener(this);
        jianjieLl.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Sub-activities receive the current value as an extra and report back through
        // onActivityResult under the matching code. The region activity gets no extra.
        switch (view.getId()) {
            case R.id.bianji_zl_back:
                onBackPressed();
                break;
            case R.id.bianji_zl_touxiang_all:
                // touxiangLl only supplies the window for showAtLocation; Gravity.BOTTOM with zero
                // offsets pins the popup to the bottom of the screen. The gender popup at 197 uses
                // the same anchor.
                touxiangPop.showAtLocation(touxiangLl, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.bianji_zl_nicheng_all:
                Intent intentN = new Intent(BianJiZiLiaoActivity.this, NicknameActivity.class);
                intentN.putExtra("nicheng", UserSessionManager.getUserInfo().getUsername());
                startActivityForResult(intentN, XIUGAI_NICHENG);
                break;
            case R.id.bianji_zl_hhh_all:
                Intent intentH = new Intent(BianJiZiLiaoActivity.this, HuaHuaNoActivity.class);
                intentH.putExtra("old_huahuahao", UserSessionManager.getUserInfo().getHuahuano());
                startActivityForResult(intentH, XIUGAI_HUAHUAHAO);
                break;
            case R.id.bianji_zl_xingbie_all:
                xingbiePop.showAtLocation(touxiangLl, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.bianji_zl_diqu_all:
                Intent intentQ = new Intent(BianJiZiLiaoActivity.this, ShengActivity.class);
                startActivityForResult(intentQ, DIQU_GENGGAI);
                break;
            case R.id.bianji_zl_gerenjianjie_all:
                Intent intentG = new Intent(BianJiZiLiaoActivity.this, GeRenJianJieActivity.class);
                intentG.putExtra("jianjie", UserSessionManager.getUserInfo().getSightml());
                startActivityForResult(intentG, GEREN_JIANJIE);
                break;
        }
    }

    @Override
    public void setOnItemClick(View v) {
        switch (v.getId()) {
            case R.id.pop_touxiang_tuku://从相册中选择
                if (Build.VERSION.SDK_INT >= 23) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // Under code TOUXIANG_PAIZHAO, the permission handler opens the gallery
                        // once the permission is granted.
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, TOUXIANG_PAIZHAO);
                    } else {
                        getTouXiangFromXiangCe();
                    }
                } else {
                    getTouXiangFromXiangCe();
                }
                break;
            case R.id.pop_touxiang_paizhao://拍照
                if (Build.VERSION.SDK_INT >= 23) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        // Under code GEREN_JIANJIE, the handler checks storage next, after the
                        // camera permission is granted.
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, GEREN_JIANJIE);
                    } else {
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            // Under code 2, the handler starts the camera inline.
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
                        } else {
                            paizhao();
                        }
                    }
                } else {
                    paizhao();
                }
                break;
            case R.id.pop_touxiang_quxiao:
                CeShiShuChu.ceshi(this, "取消");
                break;
        }
        // Runs after every branch, cancel included, so the popup closes even while a permission
        // dialog is pending.
        touxiangPop.dismiss();
    }

    /**
     * Camera shots are saved directly in this folder and crops in its /crop subfolder. The path is
     * fixed when the activity instance is constructed.
     */
    private String picturePath = Environment.getExternalStorageDirectory() + "/yhdq/pic";

    private void paizhao() {
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // The camera writes into this folder, so it is created first if absent.
        File pictureFolder = new File(picturePath);
        if (!pictureFolder.exists()) {
            pictureFolder.mkdirs();
        }

        // imgUri must be set before the camera starts, because the TOUXIANG_PAIZHAO result passes
        // it to doCrop. The millisecond timestamp gives each shot its own file. From Android 7 the
        // camera app gets a content Uri, as a file Uri may not leave the app.
        File avatarFile = new File(picturePath, "avatar_" + String.valueOf(System.currentTimeMillis()) + ".png");
        imgUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(this, "com.ixnemex.yanghuadaquan.provider", avatarFile) : Uri.fromFile(avatarFile);
        camera.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        // The shot is written to imgUri, so the TOUXIANG_PAIZHAO result does not need to read
        // data.
        startActivityForResult(camera, TOUXIANG_PAIZHAO);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case GEREN_JIANJIE://拍照
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // The camera permission is granted but storage is still missing, so the
                        // handler asks again and continues from the TOUXIANG_XIANGCE case.
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, TOUXIANG_XIANGCE);
                    } else {
                        paizhao();
                    }
                } else {
                    CeShiShuChu.tishi(this, "授权失败");
                }
                break;
            case TOUXIANG_XIANGCE://读写内存
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    paizhao();
                } else {
                    CeShiShuChu.tishi(this, "授权失败");
                }
                break;
            case TOUXIANG_PAIZHAO://从相册中选择
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getTouXiangFromXiangCe();
                } else {
                    CeShiShuChu.tishi(this, "授权失败");
                }
                break;
            // Repeats paizhao inline, with a local picturePath that shadows the field. Any change
            // to the folder or the file name must be made both here and in paizhao.
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    String picturePath = Environment.getExternalStorageDirectory() + "/yhdq/pic";
                    File pictureFolder = new File(picturePath);
                    if (!pictureFolder.exists()) {
                        pictureFolder.mkdirs();
                    }
                    File avatarFile = new File(picturePath, "avatar_" + String.valueOf(System.currentTimeMillis()) + ".png");
                    imgUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                            ? FileProvider.getUriForFile(this, "com.ixnemex.yanghuadaquan.provider", avatarFile) : Uri.fromFile(avatarFile);
                    camera.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
                    startActivityForResult(camera, TOUXIANG_PAIZHAO);
                } else {
                    CeShiShuChu.tishi(this, "授权失败");
                }
                break;
        }
    }

    @Override
    public void setXingBieOnItemClick(View v) {
        switch (v.getId()) {
            case R.id.pop_xingbie_nan:
                gender = 1;
                xiuGaiXingBie();
                break;
            case R.id.pop_xingbie_nv:
                gender = 2;
                xiuGaiXingBie();
                break;
        }
        xingbiePop.dismiss();
    }


    //=========================从相册中选择=================================

    private void getTouXiangFromXiangCe() {
        // The picked image's Uri comes back in data and becomes the crop source in
        // onActivityResult.
        Intent xiangce = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        xiangce.setType("image/*");
        startActivityForResult(xiangce, TOUXIANG_XIANGCE);
    }

    /**
     * The image handed to the crop activity. paizhao or permission case 2 sets it before the
     * camera starts; otherwise onActivityResult sets it from the gallery result.
     */
    private Uri imgUri;

    /**
     * queryIntentActivities shows whether any installed activity handles the crop action; if none
     * does, a notice appears and no crop starts. Otherwise the request asks for a 300×300 square
     * with return-data true, so the cropped bitmap comes back under "data", which setCropImg reads
     * outside the isMIUI branch.
     */
    private void doCrop() {
        final Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(imgUri, "image/*");
        if (Build.VERSION.SDK_INT >= 24) {
            // On API 24 and above, imgUri may be a FileProvider content Uri, which the crop app
            // can read only with this grant.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        List<ResolveInfo> list = getPackageManager().queryIntentActivities(intent, 0);

        int size = list.size();
        if (size == 0) {
            CeShiShuChu.tishi(this, "裁剪错误");
        } else {
            intent.putExtra("outputX", 300);
            intent.putExtra("outputY", 300);
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("scale", true);
            intent.putExtra("return-data", true);

            // Created on both paths, because setCropImg always saves the final bitmap into /crop.
            File pictureFolder = new File(picturePath + "/crop");
            if (!pictureFolder.exists()) {
                pictureFolder.mkdirs();
            }
            if (MIUIUtils.isMIUI()) {//如果是小米系统只能手动设置裁剪文件路径

                // On this path the crop result is read from this timestamped file instead of from
                // the extras, so setCropImg depends on uritempFile being set here first.
                uritempFile = Uri.parse("file:///" + picturePath + "/crop/crop_avatar_" + System.currentTimeMillis() + ".png");

                intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);
            }

            // The copy is sent explicitly to the first resolved activity; the original intent was
            // only used for the query.
            Intent i = new Intent(intent);
            ResolveInfo res = list.get(0);
            i.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            startActivityForResult(i, TOUXIANG_CAIJIAN);
        }
    }

    /**
     * Only the isMIUI branch of doCrop sets this, and only the isMIUI branch of setCropImg reads
     * it.
     */
    private Uri uritempFile;

    /**
     * 修改地区
     */
    public static int sheng;
    /**
     * Public statics that this class only reads. xiuGaiDiQu sends sheng and shi as shengid and
     * shiid when the region activity returns OK.
     */
    public static int shi;
    public static int qu;

    /**
     * Sends uid, shengid and shiid through OkHttpUtil.postSubmitForm, with "jsonStr" as its second
     * argument. The server's msg appears whatever the status. getInt("status") throws a
     * JSONException if status is missing, which is caught and printed, so the screen is not
     * refreshed.
     */
    private void xiuGaiDiQu() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        map.put("shengid", sheng);
        map.put("shiid", shi);
        OkHttpUtil.postSubmitForm(URLString.CHANGE_ADDRESS, "jsonStr", map, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                Log.i("wode", json);
                try {
                    JSONObject jb = new JSONObject(json);
                    Toast.makeText(BianJiZiLiaoActivity.this, jb.optString("msg"), Toast.LENGTH_SHORT).show();
                    // status 1 means success. The shared user object is what showUserInfo reads.
                    if (jb.getInt("status") == 1) {
                        showUserInfo();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String url, String error) {
                CeShiShuChu.wangluo(BianJiZiLiaoActivity.this);
            }
        });
    }


    /**
     * On status 1 the chosen code is saved as text into the shared user object before the refresh,
     * because showUserInfo reads from there. For example, gender 2 is stored as "2", which shows
     * 女.
     */
    public void xiuGaiXingBie() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        map.put("gender", gender);
        OkHttpUtil.postSubmitForm(URLString.XIUGAI_XINGBIE, "jsonStr", map, new OkHttpUtil.OnDownDataListener() {
            @Override
            public void onResponse(String url, String json) {
                CeShiShuChu.dayin(json);
                try {
                    JSONObject jb = new JSONObject(json);
                    CeShiShuChu.tishi(BianJiZiLiaoActivity.this, jb.optString("msg"));
                    if (jb.getInt("status") == 1) {
                        UserSessionManager.getUserInfo().setGender(gender + "");
                        showUserInfo();
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String url, String error) {
                CeShiShuChu.wangluo(BianJiZiLiaoActivity.this);
            }
        });
    }


    //======================活动回馈=====================================================
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled camera, crop or edit screen does nothing. The
        // nickname, introduction and huahuahao results read nothing from data and only redraw from
        // the shared user object.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case GEREN_JIANJIE://修改个人简介
                    showUserInfo();

                    break;
                case TOUXIANG_XIANGCE://相册
                    // Points the crop source at the picked image.
                    imgUri = data.getData();
                    doCrop();
                    break;
                case TOUXIANG_PAIZHAO:
                    // The camera already wrote to the imgUri set before it started.
                    doCrop();
                    break;
                case TOUXIANG_CAIJIAN:
                    // A crop that returns no Intent is skipped, and no save or upload happens.
                    if (data != null) {
                        setCropImg(data);
                    }
                    break;
                case XIUGAI_NICHENG://修改昵称
                    showUserInfo();

                    break;
                case DIQU_GENGGAI://修改地区
                    // Posts the static sheng and shi values.
                    xiuGaiDiQu();
                    break;
                case XIUGAI_HUAHUAHAO://修改花花号
                    showUserInfo();
                    break;
            }
        }
    }

    /**
     * Takes the cropped bitmap from one of two sources. On the isMIUI path it decodes the file at
     * uritempFile, and a FileNotFoundException leaves the bitmap null; otherwise it reads the
     * "data" extra. The bitmap is then saved under a new timestamped name in /crop, separate from
     * uritempFile, and that file is uploaded.
     */
    private void setCropImg(Intent picdata) {
        Bitmap mBitmap = null;
        if (MIUIUtils.isMIUI()) {
            try {
                mBitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uritempFile));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            intent = picdata;
            Bundle bundle = picdata.getExtras();
            if (bundle != null) {
                mBitmap = bundle.getParcelable("data");
            }
        }
        saveBitmap(picturePath + "/crop/crop_avatar_" + System.currentTimeMillis() + ".png", mBitmap);
    }

    /**
     * Creates the file, writes the bitmap as PNG, then uploads it. PNG is lossless, so the quality
     * argument 100 has no effect. Because the upload runs in finally, it happens whether the write
     * succeeded or threw; finally also stores the File in this activity's launching Intent under
     * "file".
     */
    public void saveBitmap(String fileName, Bitmap mBitmap) {
        File f = new File(fileName);
        FileOutputStream fOut = null;
        try {
            // createNewFile returns false when the file already exists; the FileOutputStream still
            // opens it and truncates it.
            f.createNewFile();
            fOut = new FileOutputStream(f);

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // the file could not be opened: skip writing, the upload still runs
            if (fOut != null) {
                mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                fOut.flush();
                fOut.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                getIntent().putExtra("file", f);
                upTouXiangPost(fileName, f);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each call builds a new OkHttpClient and posts a multipart form: "img" holds the file, named
     * by its path, and "uid" holds the user id. The URL passes through RequestInterceptor.rewrite
     * first. enqueue delivers callbacks on an OkHttp background thread, so both callbacks use
     * runOnUiThread before touching the UI.
     */
    private void upTouXiangPost(String path, File imgFile) {
        final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/jpeg");

        OkHttpClient client = new OkHttpClient();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("img", imgFile.getPath(), RequestBody.create(MEDIA_TYPE_PNG, imgFile));
        builder.addFormDataPart("uid", UserSessionManager.getUserInfo().getUid());

        RequestBody requestBody = builder.build();
        Request request = new Request.Builder().url(RequestInterceptor.rewrite(URLString.GERENZHONGXIN_GENGGAI_TOUXIANG)).post(requestBody).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CeShiShuChu.dayin("传图失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, on the background thread; an OkHttp body can be consumed
                // only once, so the resulting string is captured for the UI runnable.
                final String data = response.body().string();
                CeShiShuChu.dayin(data);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            JSONObject jb = new JSONObject(data);
                            CeShiShuChu.tishi(BianJiZiLiaoActivity.this, jb.optString("msg"));
                            // On success the discovery fragment is flagged, since it shows the avatar.
                            if (jb.getInt("status") == 1) {
                                showUserInfo();
                                FaXianFragment.CHANGED = true;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });

            }
        });

    }
}
