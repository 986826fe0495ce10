/*
 * Lets the user add a new garden plant or edit an existing one with a name, a variety, a date and
 * a cover picture. The launching intent picks the mode: a JSON "data" extra is parsed into the
 * plant being edited, and without it the screen adds a new plant. On submit the fields are
 * checked, the local picture at picPath is uploaded to the OSS client under a fresh object key,
 * and only after that upload succeeds is the key sent to the add or edit endpoint. The screen
 * finishes with RESULT_OK only when the server replies with status 1.
 */
package com.ixnemex.yanghuadaquan.mine.garden;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.ixnemex.yanghuadaquan.entity.ResultEntity;
import com.ixnemex.yanghuadaquan.flower.flowersend.ObjectKeyUtil;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.entity.GardenListEntity;
import com.ixnemex.yanghuadaquan.utils.GlideImageLoader;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.PathToByteUtil;
import com.ixnemex.yanghuadaquan.wedgit.CustomRoundAngleImageView;
import com.ixnemex.yanghuadaquan.wedgit.datetimepicker.DateTimePicker;

import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class AddPlantActivity extends MBaseAty {

    @BindView(R.id.iv_add_plant_back)
    ImageView ivAddPlantBack;
    @BindView(R.id.tv_add_plant_title)
    TextView tvAddPlantTitle;
    @BindView(R.id.et_add_plant_name)
    EditText etAddPlantName;
    @BindView(R.id.et_add_plant_pzname)
    EditText etAddPlantPzname;
    @BindView(R.id.tv_add_plant_time)
    TextView tvAddPlantTime;
    @BindView(R.id.rl_add_plant_pic)
    RelativeLayout rlAddPlantPic;
    @BindView(R.id.rl_add_plant_changepic)
    RelativeLayout rlAddPlantChangepic;
    @BindView(R.id.iv_add_plant_pic)
    CustomRoundAngleImageView ivAddPlantPic;
    @BindView(R.id.tv_add_plant_next)
    TextView tvAddPlantNext;
    /**
     * Same object as this, kept for anonymous callbacks that need the activity as a Context.
     */
    private AddPlantActivity activity;
    private ImagePicker imagePicker;
    private LoadingDialog loadingDialog;
    private OSS ossClient;
    private boolean isEdit;
    /**
     * Plant being edited, parsed from the "data" extra; stays null in add mode, so updatePlant and
     * loadEditPicture are only reached when isEdit is true.
     */
    private GardenListEntity.ListBean garden;
    /**
     * Object key of the uploaded cover, assigned in uploadCoverAndSubmit and sent as "imageurl".
     */
    private String picUrl;
    private String plantName, plantTime;
    /**
     * Local file path of the cover to upload; set by the photo picker or by the background
     * download in edit mode, and submission is refused while it is null or empty.
     */
    private String picPath;
    private DateTimePicker timePicker;
    SimpleDateFormat dateFormat;
    /**
     * Date the picker opens on and the last one chosen; starts as the current time even in edit
     * mode, until the user picks a date.
     */
    Date selectedDate;
    // 所选日期不晚于当前时间时为 true
    private boolean timeValid = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views bound before super.onCreate, so the bound fields are
        // already non-null for anything that runs inside it.
        setContentView(R.layout.aty_add_plant);
        activity = this;
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        loadingDialog = DialogUtil.createDialog(activity);
        // A null or empty extra means add mode; anything else must parse as a ListBean, because
        // its getters are used right away below.
        String data = getIntent().getStringExtra("data");
        if (data != null && !data.isEmpty()) {
            garden = new Gson().fromJson(data, GardenListEntity.ListBean.class);
            isEdit = true;
        } else {
            isEdit = false;
        }
        if (isEdit) {
            tvAddPlantTitle.setText("修改植物信息");
            if (garden.getName() != null && !garden.getName().isEmpty()) {
                etAddPlantName.setText(garden.getName());
                etAddPlantName.setSelection(garden.getName().length());
            }
            if (garden.getKind() != null && !garden.getKind().isEmpty()) {
                etAddPlantPzname.setText(garden.getKind());
                etAddPlantPzname.setSelection(garden.getKind().length());
            }
            // The upload area is swapped for the picture area only when the plant has an original
            // image URL; without one picPath stays unset and the user must pick a picture before
            // saving.
            if (garden.getImgori() != null && !garden.getImgori().isEmpty()) {
                rlAddPlantPic.setVisibility(View.GONE);
                rlAddPlantChangepic.setVisibility(View.VISIBLE);
               loadEditPicture();
            }
            // In edit mode the stored time text is shown as is; initTimePicker runs later and,
            // because isEdit is already set, does not overwrite it with today's date.
            tvAddPlantTime.setText(garden.getTime());
        } else {
            tvAddPlantTitle.setText("添加植物");
        }
        // The picker is a shared instance, so it is set up here for a single image with the camera
        // shown and no cropping; its result comes back in onActivityResult.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setMultiMode(false);
        imagePicker.setShowOrigin(false);
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(false);
        ossClient = Global.getOSS(this);
        initTimePicker();
    }

public void loadEditPicture() {
    new AsyncTask<Void, Integer, File>() {

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        // The existing picture is copied to a local file with a timestamped name, so picPath
        // points at a real file and the upload path can treat an edited plant like a new one.
        @Override
        protected File doInBackground(Void... voids) {
            // 把原图下载到编辑缓存目录
            String fileName = "yhdq_edit_" + System.currentTimeMillis() + ".jpg";
            picPath = MediaDownloader.downloadImage(
                    activity,
                    garden.getImgori(),
                    fileName,
                    "yhdq/yhdq_1/edit_cache"
            );
            return null;
        }

        @Override
        protected void onPostExecute(File file) {
            // Runs on the main thread after the download and shows the copy through picPath rather
            // than the returned value.
            GlideUtil.displayCenterCrop(activity, 0, ivAddPlantPic, picPath, 0);
        }
    }.execute();
}



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Global.CODE.REQUESTCODE_CHOOSE_PHOTO) {
            if (data != null) {
                // Only the first selected item is used, since the picker is in single-select mode.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null && images.size() > 0) {
                    picPath = images.get(0).path;
                    // On the first pick the placeholder gives way to the image container; later
                    // picks only reload the image into the container that is already showing.
                    if (rlAddPlantPic.getVisibility() == View.VISIBLE) {
                        rlAddPlantPic.setVisibility(View.GONE);
                        rlAddPlantChangepic.setVisibility(View.VISIBLE);
                        GlideUtil.displayCenterCrop(activity, 0, ivAddPlantPic, images.get(0).path, 0);
                    } else {
                        GlideUtil.displayCenterCrop(activity, 0, ivAddPlantPic, images.get(0).path, 0);
                    }
                }
            }
        }
    }

    @Override
    @OnClick({R.id.iv_add_plant_back, R.id.rl_add_plant_pic, R.id.iv_add_plant_pic, R.id.tv_add_plant_next, R.id.tv_add_plant_time})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add_plant_back:
                finish();
                break;
            case R.id.rl_add_plant_pic:
            case R.id.iv_add_plant_pic:
                startActivityForResult(new Intent(activity, ImageGridActivity.class), Global.CODE.REQUESTCODE_CHOOSE_PHOTO);
                break;
            case R.id.tv_add_plant_next:
                // Checks run in a fixed order, name, then date, then picture, and the first one
                // that fails shows its toast and stops the submit.
                plantName = etAddPlantName.getText().toString().trim();
                if (plantName.isEmpty()) {
                    ToastUtil.showToast(activity, "植物名称不可为空");
                    return;
                }
                // ✅ 保存前最终时间验证
                if (!timeValid) {
                    ToastUtil.showToast(activity, "不可大于当前时间");
                    return;
                }
                // The date is taken from the label text, which is either today's date, the stored
                // time or the last picked date in yyyy-MM-dd form.
                plantTime = tvAddPlantTime.getText().toString().trim();
                if (picPath == null || picPath.isEmpty()) {
                    ToastUtil.showToast(activity, "上传封面图片");
                    return;
                }
                uploadCoverAndSubmit();
                break;
            case R.id.tv_add_plant_time:
                // ✅ 以当前选中的日期打开选择器
                timePicker.show(selectedDate);
                break;
        }
    }

    private void addPlant() {
        // The same reqJson string is used both to build the headers and as the body, so any change
        // to the map changes both together.
        Map<String, Object> reqMap = new HashMap<>();
        reqMap.put("uid", UserSessionManager.getUid());
        reqMap.put("name", plantName);
        reqMap.put("kind", etAddPlantPzname.getText().toString().trim());
        reqMap.put("time", plantTime);
        reqMap.put("imageurl", picUrl);
        String reqJson = new Gson().toJson(reqMap);
        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onError(Throwable e) {
                DialogUtil.dismissDialog(loadingDialog);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(ResultEntity resultEntity) {
                DialogUtil.dismissDialog(loadingDialog);
                ToastUtil.showToast(activity, resultEntity.getMsg());
                // Any status other than 1 leaves the screen open with the server's message shown
                // so the user can try again.
                if (resultEntity.getStatus() == 1) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }

        }, mainApiService.getService().addGarden(Global.getHeaders(reqJson), reqJson));
    }
    private boolean isFutureDate(Date date) {
        Date now = new Date();
        // True only when the date is strictly later than this moment; a date equal to now counts
        // as valid.
        return now.before(date);
    }
    private void updatePlant() {
        Map<String, Object> reqMap = new HashMap<>();
        reqMap.put("uid", UserSessionManager.getUid());
        reqMap.put("name", plantName);
        reqMap.put("kind", etAddPlantPzname.getText().toString().trim());
        reqMap.put("time", plantTime);
        reqMap.put("imageurl", picUrl);
        // Same payload as addPlant plus the plant id, so the server edits that record instead of
        // creating a new one.
        reqMap.put("gardenid", garden.getGardenid());
        String reqJson = new Gson().toJson(reqMap);
        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onError(Throwable e) {
                DialogUtil.dismissDialog(loadingDialog);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(ResultEntity resultEntity) {
                DialogUtil.dismissDialog(loadingDialog);
                ToastUtil.showToast(activity, resultEntity.getMsg());
                if (resultEntity.getStatus() == 1) {
                    Intent intent = new Intent();
                    // The new name is passed back to the caller in the "data" extra.
                    intent.putExtra("data", plantName);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        }, mainApiService.getService().editGarden(Global.getHeaders(reqJson), reqJson));
    }

    private void initTimePicker() {
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

        // ✅ 设置默认选中时间为当前时间
        Calendar defaultCal = Calendar.getInstance();
        selectedDate = defaultCal.getTime();

        // Only add mode prefills the label with today's date; edit mode keeps the stored time set
        // in initWeight.
        if (!isEdit) {
            tvAddPlantTime.setText(dateFormat.format(selectedDate));
        }

        // 设置可选择日期范围
        defaultCal.set(Calendar.YEAR, 2000);
        defaultCal.set(Calendar.MONTH, 0);
        defaultCal.set(Calendar.DAY_OF_MONTH, 1);
        defaultCal.set(Calendar.HOUR_OF_DAY, 0);
        Date minDate = defaultCal.getTime();

        // The year field was just set to 2000, so this makes the upper bound December 31 of year
        // 2100.
        defaultCal.set(Calendar.YEAR, defaultCal.get(Calendar.YEAR) + 100);
        defaultCal.set(Calendar.MONTH, 11);
        defaultCal.set(Calendar.DAY_OF_MONTH, 31);
        Date maxDate = defaultCal.getTime();

        DateTimePicker.Builder builder = new DateTimePicker.Builder(this);
        builder.setTitle("选择年月日");
        builder.setCancelColor(getResources().getColor(R.color.orange));
        builder.setSubmitColor(getResources().getColor(R.color.orange));
        builder.setTitleColor(getResources().getColor(R.color.black));
        builder.setTitleBgColor(getResources().getColor(R.color.orange));
        builder.setCyclic(true);
        builder.setShowTime(true);
        builder.setShowDay(false);
        builder.setType(DateTimePicker.Mode.DAY);

        timePicker = new DateTimePicker(this, new DateTimePicker.OnDateSelectListener() {
            @Override
            public void onDateSelected(Date date) {
                selectedDate = date;
                // The label is updated before validation, so even a future date is shown; the flag
                // below decides whether submit accepts it.
                tvAddPlantTime.setText(dateFormat.format(date));
                // ✅ 选择器内也做一次校验
                if (isFutureDate(date)) {
                    timeValid = false;
                    ToastUtil.showToast(activity, "不可大于当前时间");
                } else {
                    timeValid = true;
                }
            }
        }, minDate, maxDate, builder);
    }
private void uploadCoverAndSubmit()
{
    // The loading dialog is shown first, and each later outcome of the upload or the API call
    // dismisses it.
    DialogUtil.showDialog(loadingDialog);
    // Each submit creates a new key, so a retry uploads the picture again under a different name
    // and sends that new key.
    picUrl = ObjectKeyUtil.createObjectKey();
    PutObjectRequest put = PathToByteUtil.getPicToByte(this, picUrl, picPath);
    if (put == null) {
        return;
    }
    ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
        @Override
        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
            // The mode chosen in initWeight decides which endpoint gets the uploaded key.
            if (isEdit) {
                updatePlant();
            } else {
                addPlant();
            }
        }

        @Override
        public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
            ToastUtil.showToast(activity, "封面上传失败");
            DialogUtil.dismissDialog(loadingDialog);
        }
    });
}
}
