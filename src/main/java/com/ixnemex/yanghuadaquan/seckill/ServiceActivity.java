/*
 * After-sale request form where the user enters a description and a contact phone and may attach
 * up to nine images picked through ImagePicker. The order id and a prefilled phone arrive as the
 * "data" and "data2" intent extras. On submit, attached images are read through the media store
 * and posted as one multipart upload. The JSON list that comes back becomes uploadedUrls, and
 * submitService then sends the form with those URLs joined by commas. If no image part could be
 * built, the form is sent without images. A loading dialog stays up for the whole sequence and is
 * dismissed on error or after the submit reply.
 */
package com.ixnemex.yanghuadaquan.seckill;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hc.base.util.DialogUtil;
import com.hc.base.util.ToastUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.entity.OrdersResultEntity;
import com.ixnemex.yanghuadaquan.mine.privateletter.PictureAdapter;
import com.ixnemex.yanghuadaquan.utils.GlideImageLoader;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.PathToByteUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import io.reactivex.observers.DisposableObserver;

public class ServiceActivity extends MBaseAty implements PictureAdapter.OnDeleteListener, PictureAdapter.OnAddListener {

    /**
     * Used inside the anonymous observers, where this would refer to the observer.
     */
    private ServiceActivity activity;
    @BindView(R.id.et_service)
    EditText etService;
    @BindView(R.id.rlv_service)
    RecyclerView rlvService;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.et_service_phone)
    EditText etServicePhone;
    private LoadingDialog loadingDialog;
    private ImagePicker imagePicker;
    private PictureAdapter imageAdapter;
    //添加的图片集合data数据
    private ArrayList<ImageItem> selectedImages;
    //上传需要的图片地址
    private ArrayList<String> imagePaths;
    //上传成功的图片地址
    private List<String> uploadedUrls;
    //描述，电话号码，订单号
    private String description, phone, orderId;

    /**
     * initWeight uses etServicePhone and rlvService, so the content view and the ButterKnife
     * binding must exist before that runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_service);
        activity = this;
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        setTitle("申请售后");
        // The phone extra only prefills the field; the submitted phone is read back from the field
        // on submit.
        orderId = getIntent().getStringExtra("data");
        phone = getIntent().getStringExtra("data2");
        if (phone != null && !phone.isEmpty()) {
            etServicePhone.setText(phone);
        }
        // The grid is refreshed with notifyDataSetChanged after each change to this list.
        imagePaths = new ArrayList<>();
        loadingDialog = DialogUtil.createDialog(activity);
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setMultiMode(true);
        // Nine is the overall cap; onAdd lowers the limit by the number of images already
        // attached.
        imagePicker.setSelectLimit(9);
        imagePicker.setShowOrigin(false);
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(false);
        // Five thumbnails per grid row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 5);
        rlvService.setLayoutManager(gridLayoutManager);
        imageAdapter = new PictureAdapter(activity, imagePaths);
        imageAdapter.setOnDeleteListener(activity);
        imageAdapter.setOnAddListener(activity);
        rlvService.setAdapter(imageAdapter);

    }

    @Override
    public void onDelete(int position) {
        // position indexes imagePaths directly.
        imagePaths.remove(position);
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAdd(int id) {
        // For example, with 3 images attached the picker allows 6 more, and with 9 attached it
        // allows 0.
        imagePicker.setSelectLimit(9 - imagePaths.size());
        Intent intent = new Intent(activity, ImageGridActivity.class);
        startActivityForResult(intent, Global.CODE.REQUESTCODE_CHOOSE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a picker result for the photo request code is handled; the new selections are
        // appended to the paths already attached.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null && requestCode == Global.CODE.REQUESTCODE_CHOOSE_PHOTO) {
            selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            for (int i = 0; i < selectedImages.size(); i++) {
                imagePaths.add(selectedImages.get(i).path);
            }
            imageAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.tv_service)
    public void onViewClicked() {
        // Both inputs are trimmed, so entries of only whitespace count as empty.
        description = etService.getText().toString().trim();
        phone = etServicePhone.getText().toString().trim();
        if (description.isEmpty()) {
            ToastUtil.showToast(activity, "说点什么吧");
            return;
        }
        if (phone.isEmpty()) {
            ToastUtil.showToast(activity, "请填写联系方式");
            return;
        }
        // With images, uploadImages shows the loading dialog itself; without them, it is shown
        // here before submitting.
        if (imagePaths.size() > 0) {
            uploadImages();
        } else {
            DialogUtil.showDialog(loadingDialog);
            submitService();
        }
    }

    /**
     * 上传图片
     */
    private void uploadImages() {
        DialogUtil.showDialog(loadingDialog);
        final Gson gson = new Gson();
        // Reset on each attempt, so a submit that follows with no image part sends no imgs field.
        uploadedUrls = new ArrayList<>();
        // Every part is labelled image/jpeg, whatever the file's real format.
        MediaType MEDIA_TYPE_PNG = MediaType.parse("image/jpeg");
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        ContentResolver cr = getContentResolver();
        // Records whether any image made it into the body; a path with no media store row, or one
        // that fails to read, is skipped.
        boolean hasPart = false;
        for (String path : imagePaths) {
            InputStream in = null;
            ByteArrayOutputStream os = null;
            Uri uri;
            Cursor cursor = null;
            try {
                // The path is resolved to a media store row, and the row's _ID is appended to the
                // external images content URI to open it.
                cursor = PathToByteUtil.getImgCursor(activity, path);
                if (cursor != null && cursor.moveToFirst()) {
                    int imgNo = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                    uri = Uri.withAppendedPath(Uri.parse("content://media/external/images/media"), "" + imgNo);
                } else {
                    continue;
                }
                // The text after the last slash, e.g. "a/b/c.jpg" gives "c.jpg", becomes the form
                // field name; the full path is sent as the filename.
                String name = path.substring(path.lastIndexOf("/") + 1);
                try {
                    in = cr.openInputStream(uri);
                    os = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    int len;
                    // Copies the stream in 1 KB chunks until read returns -1 or 0.
                    while ((len = in.read(buffer, 0, buffer.length)) > 0) {
                        os.write(buffer, 0, len);
                    }
                    builder.addFormDataPart(name, path, RequestBody.create(MEDIA_TYPE_PNG, os.toByteArray()));
                    hasPart = true;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // A failure while closing the streams falls to the outer catch, and the cursor
                    // is still closed in the outer finally.
                    if (in != null) {
                        in.close();
                    }
                    if (os != null) {
                        os.close();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // With no readable image the form goes out without images; the loading dialog is already
        // showing.
        if (!hasPart) {
            submitService();
            return;
        }
        mainApiService.subscribeAndTrack(new DisposableObserver<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
                // On upload failure only the dialog is dismissed, and the form is not submitted.
                DialogUtil.dismissDialog(loadingDialog);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    // The reply is parsed as a JSON array of URL strings, and submitService runs
                    // only after the body is read successfully.
                    uploadedUrls = gson.fromJson(body.string(), List.class);
                    submitService();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }, mainApiService.getService().uploadAfterSaleImage(Global.getHeaders(""), builder.build()));
    }

    /**
     * 提交售后
     */
    private void submitService() {
        Map<String, Object> map = new HashMap<>();
        // uid is added only when a session is logged in.
        if (UserSessionManager.isLoggedIn()) {
            map.put("uid", UserSessionManager.getUid());
        }
        map.put("orderid", orderId);
        map.put("phonenumber", phone);
        map.put("qdes", description);
        map.put("isxcx", 1);
        String intent = "";
        // Joins the URLs with commas and no trailing comma, e.g. [a, b, c] gives "a,b,c".
        for (int i = 0; uploadedUrls != null && i < uploadedUrls.size(); i++) {
            if (i == uploadedUrls.size() - 1) {
                intent += uploadedUrls.get(i);
            } else {
                intent += uploadedUrls.get(i) + ",";
            }
        }
        // imgs is left out when there are no uploaded URLs.
        if (uploadedUrls != null && uploadedUrls.size() != 0) {
            map.put("imgs", intent);
        }
        mainApiService.subscribeAndTrack(new DisposableObserver<OrdersResultEntity>() {
            @Override
            public void onError(Throwable e) {
                DialogUtil.dismissDialog(loadingDialog);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(OrdersResultEntity bean) {
                // The server's message is shown in both cases, but the screen closes only when
                // status is 1.
                DialogUtil.dismissDialog(loadingDialog);
                ToastUtil.showToast(activity, bean.getMsg());
                if (bean.getStatus() == 1) {
                    activity.finish();
                }
            }
        }, mainApiService.getService().submitAfterSale(Global.getHeaders(""), map));
    }
}
