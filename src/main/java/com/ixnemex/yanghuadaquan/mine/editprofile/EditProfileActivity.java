/*
 * Lets the signed-in user view and edit their profile: avatar, nickname, number, gender, city,
 * description, and a status and medal section. initWeight reads the cached UserInfo2 from
 * UserSessionManager, fills the views through refreshProfile, configures the ImagePicker for a
 * single circular crop and requests the status used by the daren row and the medal row. Row clicks
 * open dialogs or child activities, whose results come back through onActivityResult to upload a
 * picked image, re-render after text edits, save the chosen area or swap the medal icon. The
 * gender and city updates post a Gson-built JSON body and the avatar upload posts a multipart
 * form, all through mainApiService.subscribeAndTrack. On status 1 each of these three shows a
 * points toast when one is present and calls refreshProfile.
 */
package com.ixnemex.yanghuadaquan.mine.editprofile;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.google.gson.Gson;
import com.hc.base.util.DialogUtil;
import com.hc.base.util.ToastUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.entity.ResultEntity;
import com.ixnemex.yanghuadaquan.jmessage.util.SharePreferenceManager;
import com.ixnemex.yanghuadaquan.login.session.UserInfo2;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.entity.AreaEntity;
import com.ixnemex.yanghuadaquan.mine.entity.IntegralEntity;
import com.ixnemex.yanghuadaquan.mine.entity.IsDarenEntity;
import com.ixnemex.yanghuadaquan.mine.moment.MedalActivity;
import com.ixnemex.yanghuadaquan.utils.DialogAvatar;
import com.ixnemex.yanghuadaquan.utils.DialogSex;
import com.ixnemex.yanghuadaquan.utils.GlideImageLoader;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.PathToByteUtil;
import com.ixnemex.yanghuadaquan.utils.UtilDialog;
import io.reactivex.observers.DisposableObserver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class EditProfileActivity extends MBaseAty implements DialogSex.PopSexClickListener, DialogAvatar.PopAvatarClickListener {

    @BindView(R.id.iv_edit_profile_back)
    ImageView ivEditProfileBack;
    @BindView(R.id.ll_edit_profile_avatar)
    LinearLayout llEditProfileAvatar;
    @BindView(R.id.ll_edit_profile_nickname)
    LinearLayout llEditProfileNickname;
    @BindView(R.id.ll_edit_profile_huahuano)
    LinearLayout llEditProfileHuahuano;
    @BindView(R.id.ll_edit_profile_sex)
    LinearLayout llEditProfileSex;
    @BindView(R.id.ll_edit_profile_city)
    LinearLayout llEditProfileCity;
    @BindView(R.id.ll_edit_profile_des)
    LinearLayout llEditProfileDes;
    @BindView(R.id.ll_edit_profile_daren)
    LinearLayout llEditProfileDaren;
    @BindView(R.id.civ_edit_profile_avatar)
    ImageView civEditProfileAvatar;
    @BindView(R.id.tv_edit_profile_nickname)
    TextView tvEditProfileNickname;
    @BindView(R.id.tv_edit_profile_huahuano)
    TextView tvEditProfileHuahuano;
    @BindView(R.id.tv_edit_profile_sex)
    TextView tvEditProfileSex;
    @BindView(R.id.tv_edit_profile_city)
    TextView tvEditProfileCity;
    @BindView(R.id.tv_edit_profile_des)
    TextView tvEditProfileDes;
    @BindView(R.id.tv_edit_profile_daren)
    TextView tvEditProfileDaren;
    /**
     * Holds this activity so that the dialogs and the anonymous observers below can use it as
     * their Context and listener.
     */
    private EditProfileActivity activity;
    /**
     * Set to 1 or 2 by the sex dialog just before updateGender reads it; refreshProfile declares
     * its own local of the same name, so re-rendering never changes this field.
     */
    private int gender;
    /**
     * Assigned once in initWeight, and refreshProfile renders from this reference, so initWeight
     * must assign it before refreshProfile is first called.
     */
    private UserInfo2 userInfo;
    private DialogSex sexDialog;
    private DialogAvatar avatarDialog;
    private ImagePicker imagePicker;
    private LoadingDialog loadingDialog;
    /**
     * Stays null until loadDarenStatus delivers a result; a failed request leaves it null, and the
     * daren row click then requests it again instead of navigating.
     */
    private IsDarenEntity darenEntity;
    @BindView(R.id.ll_dataMedal)
    RelativeLayout llDataMedal;
    /**
     * Static, so other screens can read it without a reference to this activity; set to true only
     * after a successful avatar upload, and nothing in this class sets it back to false.
     */
    public static boolean avatarUpdated;//头像是否更新过
    @BindView(R.id.iv_dataMedal)
    ImageView ivDataMedal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views are bound before super.onCreate runs, and activity is
        // assigned here as well.
        setContentView(R.layout.activity_edit_profile);
        ButterKnife.bind(this);
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        // refreshProfile on the next line dereferences userInfo, so this assignment has to come
        // first.
        userInfo = UserSessionManager.getUserInfo();
        refreshProfile();
        loadingDialog = DialogUtil.createDialog(this);
        sexDialog = new DialogSex(activity, R.style.MyDialog);
        sexDialog.setPopSexClickListener(activity);
        avatarDialog = new DialogAvatar(activity, R.style.MyDialog);
        avatarDialog.setPopAvatarClickListener(activity);
        // The settings below apply to the instance returned by getInstance, so they also apply
        // wherever that same instance is used, and ImageGridActivity, started from the avatar
        // dialog, picks with them.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());//设置显示图片的imageLoader
        imagePicker.setMultiMode(false);
        imagePicker.setShowCamera(false);
        imagePicker.setShowOrigin(false);
        imagePicker.setCrop(true);
        imagePicker.setStyle(CropImageView.Style.CIRCLE);

        // The square crop frame is four fifths of the screen width; integer division runs first,
        // so 1080 px gives 1080 / 5 * 4 = 864 and 1079 px gives 215 * 4 = 860.
        int width = getResources().getDisplayMetrics().widthPixels / 5 * 4;
        imagePicker.setFocusWidth(width);
        imagePicker.setFocusHeight(width);
        loadDarenStatus();
    }

    @OnClick({R.id.iv_edit_profile_back, R.id.ll_edit_profile_avatar, R.id.ll_edit_profile_nickname, R.id.ll_edit_profile_huahuano,
            R.id.ll_edit_profile_sex, R.id.ll_edit_profile_city, R.id.ll_edit_profile_des, R.id.ll_edit_profile_daren, R.id.ll_dataMedal})
    public void onViewClicked(View view) {
        // Text edits go to child activities whose results are handled in onActivityResult, gender
        // and avatar open dialogs that call back into this class, and the daren row decides where
        // to go from the last loaded status.
        switch (view.getId()) {
            case R.id.ll_edit_profile_avatar:
                avatarDialog.show();
                break;
            case R.id.ll_edit_profile_nickname:
                startActivityForResult(new Intent(activity, NicknameActivity.class), Global.CODE.REQUESTCODE_CHANGE_NICKNAME);
                break;
            case R.id.ll_edit_profile_huahuano:
                startActivityForResult(new Intent(activity, HuaHuaNoActivity.class), Global.CODE.REQUESTCODE_CHANGE_HUAHUANO);
                break;
            case R.id.ll_edit_profile_sex:
                sexDialog.show();
                break;
            case R.id.ll_edit_profile_city:
                // The "type" extra "0" is passed to ProvinceActivity; the chosen area comes back
                // as the "areaEntity" extra that saveCity reads.
                Intent intent2 = new Intent(activity, ProvinceActivity.class);
                intent2.putExtra("type", "0");
                startActivityForResult(intent2, Global.CODE.REQUESTCODE_CHANGE_AREA);
                break;
            case R.id.ll_edit_profile_des:
                startActivityForResult(new Intent(activity, DesActivity.class), Global.CODE.REQUESTCODE_CHANGE_DES);
                break;
            case R.id.ll_edit_profile_daren:
                // Status -1 opens the list only when isok is 1 and otherwise shows the server
                // message, status 1 opens DarenActivity with the session's daren and darenname, -2
                // opens the list, and 0 or any other status does nothing.
                if (darenEntity != null) {
                    if (darenEntity.getStatus() == -1) {
                        if (darenEntity.getIsok() == 1) {
                            startActivity(new Intent(activity, DarenListActivity.class));
                        } else {
                            ToastUtil.showToast(activity, darenEntity.getMsg());
                        }
                    }
                    if (darenEntity.getStatus() == 1) {
                        Intent intent = new Intent(activity, DarenActivity.class);
                        intent.putExtra("data", UserSessionManager.getUserInfo().getDaren());
                        intent.putExtra("data2", UserSessionManager.getUserInfo().getDarenname());
                        startActivity(intent);
                    }
                    if(darenEntity.getStatus()==-2){
                        startActivity(new Intent(activity, DarenListActivity.class));
                    }
                } else {
                    // No status has arrived yet, so it is requested again; the row reacts on the
                    // next tap once the result has been stored.
                    loadDarenStatus();
                }
                break;
            case R.id.iv_edit_profile_back:
                finish();
                break;
            case R.id.ll_dataMedal:
                // Users who are not logged in get the login dialog instead of the medal picker.
                if (UserSessionManager.isLoggedIn()) {
                    startActivityForResult(new Intent(EditProfileActivity.this, MedalActivity.class), Global.CODE.REQUESTCODE_MEDAL_SELECT);
                } else {
                    UtilDialog.login(activity);
                }
                break;
        }
    }

    @Override
    public void setOnPopSexItemClick(View v) {
        // Tapping any other view in the dialog only dismisses it and sends no request.
        switch (v.getId()) {
            case R.id.tv_pop_sex_man:
                gender = 1;
                updateGender();
                break;
            case R.id.tv_pop_sex_women:
                gender = 2;
                updateGender();
                break;
        }
        sexDialog.dismiss();
    }

    /**
     * Both choices open the same picker grid; the "TAKE" extra set to true marks the camera path,
     * and each uses its own request code so onActivityResult can recognise both.
     */
    @Override
    public void setOnPopAvatarItemClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_pop_avatar_take:
                intent = new Intent(activity, ImageGridActivity.class);
                intent.putExtra("TAKE", true);
                startActivityForResult(intent, Global.CODE.REQUESTCODE_TAKE_PHOTO);
                break;
            case R.id.tv_pop_avatar_album:
                intent = new Intent(activity, ImageGridActivity.class);
                startActivityForResult(intent, Global.CODE.REQUESTCODE_CHOOSE_PHOTO);
                break;
        }
        avatarDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only data being non-null is checked, not resultCode; the first picked item is uploaded,
        // and an empty or missing "extra_result_items" list uploads nothing.
        if (data != null && (requestCode == Global.CODE.REQUESTCODE_TAKE_PHOTO || requestCode == Global.CODE.REQUESTCODE_CHOOSE_PHOTO)) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (images != null && images.size() > 0) {
                ImageItem imageItem = images.get(0);
                uploadAvatar(imageItem.path);
            }
        }
        // The photo codes break here because the upload above has already happened.
        switch (requestCode) {
            case Global.CODE.REQUESTCODE_TAKE_PHOTO://相机
            case Global.CODE.REQUESTCODE_CHOOSE_PHOTO://相册
                break;
            case Global.CODE.REQUESTCODE_CHANGE_NICKNAME:
            case Global.CODE.REQUESTCODE_CHANGE_HUAHUANO:
            case Global.CODE.REQUESTCODE_CHANGE_DES:
                // Re-renders the text rows from userInfo whatever resultCode is, so a cancelled
                // edit simply redraws the current values.
                refreshProfile();
                break;
            case Global.CODE.REQUESTCODE_CHANGE_AREA:
                // data may be null when the area picker is cancelled; saveCity checks this itself.
                saveCity(data);
                break;
            case Global.CODE.REQUESTCODE_MEDAL_SELECT:
                // The "data" extra "0" selects an admin icon based on userInfo's groupid ("1" to
                // "3"), "1" selects the new medal icon, and any other value keeps the current
                // icon.
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        String datas = data.getStringExtra("data");
                        if ("0".equals(datas)) {
                            if ("1".equals(userInfo.getGroupid()))
                                ivDataMedal.setImageResource(R.mipmap.admin1);
                            else if ("2".equals(userInfo.getGroupid()))
                                ivDataMedal.setImageResource(R.mipmap.admin2);
                            else if ("3".equals(userInfo.getGroupid()))
                                ivDataMedal.setImageResource(R.mipmap.admin3);
                        } else if ("1".equals(datas)) {
                            ivDataMedal.setImageResource(R.mipmap.icon_data_medal_new);
                        }
                    }
                }
                break;
        }
    }

    /**
     * 保存城市
     *
     * @param data
     */
    private void saveCity(Intent data) {
        // Sends the ids and nothing else, and only when both the province name and the city name
        // are non-null; the names are written into the session user info only after the server
        // reports status 1.
        if (data != null) {
            Map<String, Object> maps = new HashMap<>();
            Bundle bundle = data.getExtras();
            final AreaEntity areaEntity = (AreaEntity) (bundle.get("areaEntity"));
            if (areaEntity != null) {
                if (areaEntity.getSheng() != null && areaEntity.getShi() != null) {
                    maps.put("uid", UserSessionManager.getUid());
                    maps.put("shengid", areaEntity.getShengid());
                    maps.put("shiid", areaEntity.getShiid());
                    Gson gson = new Gson();
                    String json = gson.toJson(maps);
                    // onError and onComplete do nothing, so a failed request leaves the displayed
                    // city and the cached values as they were, with no message.
                    mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
                                                      @Override
                                                      public void onError(Throwable e) {

                                                      }

                                                      @Override
                                                      public void onComplete() {

                                                      }

                                                      @Override
                                                      public void onNext(ResultEntity resultEntity) {
                                                          // The server message is shown whether or not the
                                                          // update succeeded.
                                                          ToastUtil.showToast(activity, resultEntity.getMsg());
                                                          if (resultEntity.getStatus() == 1) {
                                                              UserSessionManager.getUserInfo().setResidecity(areaEntity.getShi());
                                                              UserSessionManager.getUserInfo().setResideprovince(areaEntity.getSheng());
                                                              //加分提示
                                                              IntegralEntity jf_res = resultEntity.getJf_res();
                                                              // The points toast appears only when a jf_res is
                                                              // present and its message is non-empty, and it shows
                                                              // its name and jifen values.
                                                              if (jf_res != null) {
                                                                  if (!jf_res.getMessage().isEmpty()) {
                                                                      ToastUtil.showPointsToast(activity, jf_res.getName(), jf_res.getJifen());
                                                                  }
                                                              }
                                                              refreshProfile();
                                                          }

                                                      }
                                                  }

                            ,
                            mainApiService.getService().updateDistrict(Global.getHeaders(json), json));

                }
            }

        }
    }

    public void refreshProfile() {
        // Adding the current time as a query string gives Glide a new URL on each call, so a
        // freshly uploaded avatar stored at the same address is fetched again rather than taken
        // from its cache.
        GlideUtil.displayCenterCrop(activity, R.mipmap.default_avatar, civEditProfileAvatar, userInfo.getAvatar() + "?" + System.currentTimeMillis(), -1);
        tvEditProfileNickname.setText(userInfo.getUsername());
        tvEditProfileHuahuano.setText(userInfo.getHuahuano());
        // The gender string must hold a number; 0, 1 and 2 map to the three labels, and any other
        // number leaves the label with whatever text it had.
        int gender = Integer.parseInt(userInfo.getGender());
        switch (gender) {
            case 0:
                tvEditProfileSex.setText("保密");
                break;
            case 1:
                tvEditProfileSex.setText("男");
                break;
            case 2:
                tvEditProfileSex.setText("女");
                break;
        }
        // Joins province and city with a space and adds a trailing space, so "A" and "B" display
        // as "A B ".
        tvEditProfileCity.setText(userInfo.getResideprovince() + " " + userInfo.getResidecity() + " ");
        tvEditProfileDes.setText(userInfo.getSightml());
    }

    /**
     * 更新性别
     */
    public void updateGender() {
        // The body is a JSON object holding uid and the numeric gender field, for example
        // {"uid":...,"gender":2}.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        map.put("gender", gender);
        Gson gson = new Gson();
        final String json = gson.toJson(map);
        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
                                          @Override
                                          public void onError(Throwable e) {

                                          }

                                          @Override
                                          public void onComplete() {

                                          }

                                          @Override
                                          public void onNext(ResultEntity resultEntity) {
                                              ToastUtil.showToast(activity, resultEntity.getMsg());
                                              // The cached gender is changed only on status 1, so
                                              // a rejected or failed request leaves the shown
                                              // gender unchanged; errors are ignored without a
                                              // message.
                                              if (resultEntity.getStatus() == 1) {
                                                  //加分提示
                                                  IntegralEntity jf_res = resultEntity.getJf_res();
                                                  if (jf_res != null) {
                                                      if (!jf_res.getMessage().isEmpty()) {
                                                          ToastUtil.showPointsToast(activity, jf_res.getName(), jf_res.getJifen());
                                                      }
                                                  }
                                                  // Stored as a string ("1" or "2") because
                                                  // refreshProfile parses it back with
                                                  // Integer.parseInt.
                                                  UserSessionManager.getUserInfo().setGender(gender + "");
                                                  refreshProfile();
                                              }

                                          }
                                      }

                ,
                mainApiService.getService().updateGender(Global.getHeaders(json), json));
    }

    private void uploadAvatar(final String path) {
        // The loading dialog shown here is dismissed in both onError and onNext.
        DialogUtil.showDialog(loadingDialog);
        MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("image/jpeg");
        // The form always carries the uid part; the image part is added only if the path can be
        // turned into a readable content URI.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("uid", UserSessionManager.getUserInfo().getUid());//参数
        ContentResolver resolver = getContentResolver();
        Cursor cursor = null;
        try {
            // A MediaStore row for the path gives a URI built from its _ID; otherwise, when the
            // file exists, a new row with DATA set to the path is inserted and its returned URI is
            // used.
            cursor = PathToByteUtil.getImgCursor(this, path);
            if (cursor != null && cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);
                addImagePart(path, MEDIA_TYPE_MARKDOWN, builder, resolver, uri);
            } else {
                File file = new File(path);
                if (file.exists()) {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DATA, path);
                    Uri uri = getContentResolver().insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    addImagePart(path, MEDIA_TYPE_MARKDOWN, builder, resolver, uri);
                }
            }
        } catch (Exception e) {
            // Failures while reading the image are only printed, and the request below is still
            // sent, possibly without an img part.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // The request is sent even when no image part could be added, and the headers are built
        // from an empty string because the body is multipart rather than JSON.
        mainApiService.subscribeAndTrack(new DisposableObserver<ResponseBody>() {
                                          @Override
                                          public void onError(Throwable e) {
                                              DialogUtil.dismissDialog(loadingDialog);
                                          }

                                          @Override
                                          public void onComplete() {

                                          }

                                          @Override
                                          public void onNext(ResponseBody value) {
                                              DialogUtil.dismissDialog(loadingDialog);
                                              try {
                                                  // The raw body is read once as a string and parsed
                                                  // into ResultEntity; an IOException from reading it
                                                  // is caught, and the dialog has already been
                                                  // dismissed.
                                                  ResultEntity resultEntity = Global.getGson().fromJson(value.string(),
                                                          ResultEntity.class);
                                                  ToastUtil.showToast(activity, resultEntity.getMsg());
                                                  if (resultEntity.getStatus() == 1) {
                                                      // On success the local path is cached and the same
                                                      // file is sent to JMessageClient as the chat avatar;
                                                      // that call's result is ignored.
                                                      SharePreferenceManager.setCachedAvatarPath(path);
                                                      JMessageClient.updateUserAvatar(new File(path), new BasicCallback() {
                                                          @Override
                                                          public void gotResult(int i, String s) {

                                                          }
                                                      });
                                                      //加分提示
                                                      IntegralEntity jf_res = resultEntity.getJf_res();
                                                      if (jf_res != null) {
                                                          if (!jf_res.getMessage().isEmpty()) {
                                                              ToastUtil.showPointsToast(activity, jf_res.getName(), jf_res.getJifen());
                                                          }
                                                      }
                                                      refreshProfile();
                                                      // Set only after the server accepts the upload, so
                                                      // readers of this flag only see true for an accepted
                                                      // avatar.
                                                      avatarUpdated = true;
                                                  }
                                              } catch (IOException e) {
                                                  e.printStackTrace();
                                              }
                                          }
                                      }

                ,
                mainApiService.getService().uploadAvatar(Global.getHeaders(""), builder.build()));
    }

    /**
     * Reads the whole image from the content URI into memory and adds it as the "img" part, using
     * the full path as the file name; it returns the same builder it was given.
     */
    private MultipartBody.Builder addImagePart(String path, MediaType mediaType, MultipartBody.Builder builder, ContentResolver resolver, Uri uri)
            throws IOException {
        InputStream is = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        // A read or open failure, including a null stream, is caught and printed and no part is
        // added; only a failure while closing reaches the caller.
        try {
            is = resolver.openInputStream(uri);
            byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] temp = new byte[1024];
            int size;
            // Copies in 1024-byte chunks: a 2500-byte image reads 1024, 1024 and 452 bytes, and
            // the next read returns -1, which ends the loop.
            while ((size = is.read(temp, 0, temp.length)) > 0) {
                byteArrayOutputStream.write(temp, 0, size);
            }
            byte[] data = byteArrayOutputStream.toByteArray();
            builder.addFormDataPart("img", path, RequestBody.create(mediaType, data));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                is.close();
            }
            if (byteArrayOutputStream != null) {
                byteArrayOutputStream.close();
            }
        }
        return builder;
    }

    /**
     * Fetches the daren status for the current uid; onNext stores it for the row click and sets
     * both the daren label and the medal row, while errors are ignored and darenEntity stays null.
     */
    private void loadDarenStatus() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("uid", UserSessionManager.getUid());
        Gson gson = new Gson();
        final String json = gson.toJson(maps);
        mainApiService.subscribeAndTrack(new DisposableObserver<IsDarenEntity>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(IsDarenEntity isDarenEntity) {
                activity.darenEntity = isDarenEntity;
                // Blue is the default colour; only status -1 switches it to the normal tab colour.
                tvEditProfileDaren.setTextColor(getResources().getColor(R.color.tv_text_blue));
                // Status -2 offers to apply, -1 means not passed, 0 means under review, and 1
                // shows the type name for daren values 1 to 4; any other status leaves the label
                // text as it was.
                if (isDarenEntity.getStatus() == -2)
                    tvEditProfileDaren.setText("申请成为认证达人");
                if (isDarenEntity.getStatus() == -1) {
                    tvEditProfileDaren.setTextColor(getResources().getColor(R.color.tab_tv_normal));
                    tvEditProfileDaren.setText("未通过");
                }
                if (isDarenEntity.getStatus() == 0)
                    tvEditProfileDaren.setText("审核中");
                if (isDarenEntity.getStatus() == 1) {
                    if (isDarenEntity.getDaren() == 1)
                        tvEditProfileDaren.setText("养花达人");
                    else if (isDarenEntity.getDaren() == 2)
                        tvEditProfileDaren.setText("手工达人");
                    else if (isDarenEntity.getDaren() == 3)
                        tvEditProfileDaren.setText("美食达人");
                    else if (isDarenEntity.getDaren() == 4)
                        tvEditProfileDaren.setText("摄影达人");
                }
                // The medal row is made visible first, and only the first branch below hides it
                // again.
                llDataMedal.setVisibility(View.VISIBLE);
                //勋章
                if (isDarenEntity.getDaren() == 0 && "0".equals(UserSessionManager.getUserInfo().getIsadmin())) {//未开通
                    // Hidden only when the user has no daren type and isadmin is "0".
                    llDataMedal.setVisibility(View.GONE);
                } else if ((isDarenEntity.getDaren() != 0 && "1".equals(UserSessionManager.getUserInfo().getIsadmin()))) {//达人开启勋章
                    if (isDarenEntity.getMedalindex() != null && "1".equals(isDarenEntity.getMedalindex()))
                        ivDataMedal.setImageResource(R.mipmap.icon_data_medal_new);
                    else {
                        if ("0".equals(isDarenEntity.getMedalindex())) {
                            if ("1".equals(isDarenEntity.getAdminindex()))
                                ivDataMedal.setImageResource(R.mipmap.admin1);
                            else if ("2".equals(isDarenEntity.getAdminindex()))
                                ivDataMedal.setImageResource(R.mipmap.admin2);
                            else if ("3".equals(isDarenEntity.getAdminindex()))
                                ivDataMedal.setImageResource(R.mipmap.admin3);
                        }
                    }
                } else {
                    // Reached in every other case: for example daren 2 with isadmin "0" shows the
                    // new medal icon, while daren 0 with isadmin "1" and adminindex "2" shows
                    // admin2.
                    if (isDarenEntity.getDaren() != 0)//达人
                        ivDataMedal.setImageResource(R.mipmap.icon_data_medal_new);
                    else {
                        if ("1".equals(isDarenEntity.getAdminindex()))
                            ivDataMedal.setImageResource(R.mipmap.admin1);
                        else if ("2".equals(isDarenEntity.getAdminindex()))
                            ivDataMedal.setImageResource(R.mipmap.admin2);
                        else if ("3".equals(isDarenEntity.getAdminindex()))
                            ivDataMedal.setImageResource(R.mipmap.admin3);
                    }
                }
            }
        }, mainApiService.getService().getDarenStatus(Global.getHeaders(json), json));
    }
}
