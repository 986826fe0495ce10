/*
 * Lets the user file a complaint by picking a complaint type from a grid loaded from the server,
 * writing text and attaching up to nine images from a picker. The submit click checks that a type
 * and text are present. It then either uploads the images as one multipart request and posts the
 * complaint with the returned URLs, or posts the complaint directly. A loading dialog is shown
 * before either network path and is dismissed by the complaint response or by an error. The list
 * of selected paths is shared state: the picker result appends to it, the image grid's delete
 * callback removes from it, and the upload reads it.
 */
package com.ixnemex.yanghuadaquan.mine.privateletter;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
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
import com.ixnemex.yanghuadaquan.entity.ResultEntity;
import com.ixnemex.yanghuadaquan.flower.flowersend.ImageAdapter;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.entity.ComplainTypeEntity;
import com.ixnemex.yanghuadaquan.utils.GlideImageLoader;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.PathToByteUtil;
import io.reactivex.observers.DisposableObserver;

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

public class ComplainActivity extends MBaseAty implements AdapterView.OnItemClickListener, PictureAdapter.OnAddListener, PictureAdapter.OnDeleteListener {
    @BindView(R.id.iv_complain_back)
    ImageView ivComplainBack;
    @BindView(R.id.iv_complain_title)
    TextView ivComplainTitle;
    @BindView(R.id.gv_complain)
    GridView gvComplain;
    @BindView(R.id.et_complain)
    EditText etComplain;
    @BindView(R.id.rlv_complain)
    RecyclerView rlvComplain;
    @BindView(R.id.tv_complain)
    TextView tvComplain;
    private ComplainActivity activity;
    private ChoiceAdapter typeAdapter;
    private ImagePicker imagePicker;
    private PictureAdapter imageAdapter;
    /**
     * Type number sent to the server, set to the grid position plus one; -1 means no type has been
     * chosen yet and blocks submission.
     */
    private int selectedType = -1;
    /**
     * Paths of the picked images in pick order, handed to PictureAdapter at setup; every change
     * made here is followed by notifyDataSetChanged.
     */
    private ArrayList<String> selectedImagePaths;
    private ArrayList<ImageItem> selectedImageItems;
    private String complainContent;
    /**
     * Null until an upload starts, and left empty when no image could be read, in which case no
     * imgs field is sent.
     */
    private List<String> uploadedImageUrls;
    /**
     * Taken from the launching intent's "data" extra and parsed as an integer into the complaint's
     * fid field.
     */
    private String targetId;

    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout and binding come before super.onCreate because initWeight uses gvComplain and
        // rlvComplain, so those views must be bound before it runs.
        setContentView(R.layout.activity_user_complain);
        ButterKnife.bind(this);
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        targetId = getIntent().getStringExtra("data");
        selectedImagePaths = new ArrayList<>();
        loadingDialog = DialogUtil.createDialog(activity);
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        // Multi-select with camera, no crop and no original-size option; the limit of nine is the
        // total across all picks and is narrowed in onAdd.
        imagePicker.setMultiMode(true);
        imagePicker.setSelectLimit(9);
        imagePicker.setShowOrigin(false);
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(false);
        loadComplainTypes();
        typeAdapter = new ChoiceAdapter(this);
        gvComplain.setAdapter(typeAdapter);
        gvComplain.setOnItemClickListener(this);
        // Five thumbnails per row in the attached-images grid.
        GridLayoutManager manager = new GridLayoutManager(activity, 5);
        rlvComplain.setLayoutManager(manager);
        imageAdapter = new PictureAdapter(activity, selectedImagePaths);
        imageAdapter.setOnDeleteListener(activity);
        imageAdapter.setOnAddListener(activity);
        rlvComplain.setAdapter(imageAdapter);
    }

    @Override
    public void onAdd(int position) {
        // Caps the next pick at the room left under nine: with 3 images already chosen, the picker
        // allows 6 more.
        imagePicker.setSelectLimit(9 - selectedImagePaths.size());
        Intent intent = new Intent(activity, ImageGridActivity.class);
        startActivityForResult(intent, Global.CODE.REQUESTCODE_CHOOSE_PHOTO);
    }

    @Override
    public void onDelete(int position) {
        // The position is treated as an index into selectedImagePaths, the list the adapter was
        // built from.
        selectedImagePaths.remove(position);
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a picker result carrying items is handled; any other result code returns early and
        // leaves the selection unchanged.
        if (resultCode != ImagePicker.RESULT_CODE_ITEMS) {
            return;
        }
        if (data != null && requestCode == Global.CODE.REQUESTCODE_CHOOSE_PHOTO) {
            selectedImageItems = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            // New picks are appended, so earlier selections survive a second trip to the picker.
            for (int i = 0; i < selectedImageItems.size(); i++) {
                selectedImagePaths.add(selectedImageItems.get(i).path);
            }
            imageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The stored type is one-based: tapping the first cell (position 0) stores 1.
        int toPosition = position + 1;
        typeAdapter.setSelected(position);
        selectedType = toPosition;
    }

    private void loadComplainTypes() {
        mainApiService.subscribeAndTrack(new DisposableObserver<List<ComplainTypeEntity>>() {
            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(List<ComplainTypeEntity> complainTypeEntities) {
                // Only each entry's text is kept, and its place in the grid gives the type number
                // chosen in onItemClick.
                List<String> data = new ArrayList<>();
                for (int i = 0; i < complainTypeEntities.size(); i++) {
                    data.add(complainTypeEntities.get(i).getTxt());
                }
                typeAdapter.setItems(data);
            }
        }, mainApiService.getService().getFeedBackTypes(Global.getHeaders("")));
    }

    /**
     * Builds one multipart form with a part per selected image. An image whose MediaStore lookup
     * or read fails is skipped and the rest still go. If no part is added at all, the complaint is
     * sent without images.
     */
    private void uploadImages() {
        DialogUtil.showDialog(loadingDialog);
        Gson gson = new Gson();
        uploadedImageUrls = new ArrayList<>();
        MediaType imageType = MediaType.parse("image/jpeg");
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        ContentResolver contentResolver = getContentResolver();
        // Counts the parts actually added, since unreadable images are skipped and the size of the
        // path list no longer tells whether anything will be sent.
        int partCount = 0;
        for (String selectedImagePath : selectedImagePaths) {
            InputStream inputStream = null;
            ByteArrayOutputStream byteArrayOutputStream = null;
            Cursor cursor = null;
            try {
                // Look up the image's MediaStore id and read its bytes through the content URI
                cursor = PathToByteUtil.getImgCursor(this, selectedImagePath);
                if (cursor != null && cursor.moveToFirst()) {
                    int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                    // The MediaStore id is turned into an external-images content URI, and the
                    // bytes are read through the ContentResolver rather than from the path.
                    Uri uri = Uri.withAppendedPath(Uri.parse("content://media/external/images/media"), "" + id);
                    // The text after the last slash becomes the form field name and the full path
                    // the part's filename: "/sdcard/DCIM/a.jpg" gives field "a.jpg".
                    String imageName = selectedImagePath.substring(selectedImagePath.lastIndexOf("/") + 1);
                    try {
                        inputStream = contentResolver.openInputStream(uri);
                        byteArrayOutputStream = new ByteArrayOutputStream();
                        byte[] buffer = new byte[1024];
                        int len;
                        // Copies the stream 1024 bytes at a time into memory, so each image is
                        // held whole as one byte array for its request body.
                        while ((len = inputStream.read(buffer, 0, buffer.length)) > 0) {
                            byteArrayOutputStream.write(buffer, 0, len);
                        }
                        builder.addFormDataPart(imageName, selectedImagePath, RequestBody.create(imageType, byteArrayOutputStream.toByteArray()));
                        partCount++;
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        if (byteArrayOutputStream != null) {
                            byteArrayOutputStream.close();
                        }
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
        // With nothing readable, the complaint is posted without images; uploadedImageUrls was
        // just reset to empty, so no imgs field goes out.
        if (partCount == 0) {
            submitComplaint();
            return;
        }
        mainApiService.subscribeAndTrack(new DisposableObserver<okhttp3.ResponseBody>() {
            @Override
            public void onError(Throwable throwable) {
                // An upload failure closes the dialog and sends no complaint.
                DialogUtil.dismissDialog(loadingDialog);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(okhttp3.ResponseBody responseBody) {
                try {
                    // The response body is parsed as a JSON array of image URLs, which
                    // submitComplaint then joins into the complaint.
                    uploadedImageUrls = gson.fromJson(responseBody.string(), List.class);
                    submitComplaint();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }, mainApiService.getService().uploadChatFeedbackImage(Global.getHeaders(""), builder.build()));
    }

    private void submitComplaint() {
        Map<String, Object> map = new HashMap<>();
        // uid is included only for a logged-in user, while fid, type, isxcx and qdes are always
        // added.
        if (UserSessionManager.isLoggedIn()) {
            map.put("uid", UserSessionManager.getUid());
        }
        map.put("fid", Integer.parseInt(targetId));
        // type goes as a string, while fid and isxcx go as integers.
        map.put("type", String.valueOf(selectedType));
        map.put("isxcx", 1);
        map.put("qdes", complainContent);
        if (uploadedImageUrls != null && uploadedImageUrls.size() > 0) {
            // The URLs are joined with commas and no trailing comma: ["u1", "u2"] becomes "u1,u2".
            String imageUrls = "";
            for (int i = 0; i < uploadedImageUrls.size(); i++) {
                if (i == uploadedImageUrls.size() - 1) {
                    imageUrls = imageUrls + uploadedImageUrls.get(i);
                } else {
                    imageUrls = imageUrls + uploadedImageUrls.get(i) + ",";
                }
            }
            if (uploadedImageUrls != null && uploadedImageUrls.size() != 0) {
                map.put("imgs", imageUrls);
            }
        }
        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onError(Throwable throwable) {
                DialogUtil.dismissDialog(loadingDialog);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(ResultEntity resultEntity) {
                // The server's message is shown whatever the outcome; only status 1 closes the
                // screen, so after a failure the user can edit and resubmit.
                DialogUtil.dismissDialog(loadingDialog);
                ToastUtil.showToast(activity, resultEntity.getMsg());
                if (resultEntity.getStatus() == 1) {
                    activity.finish();
                }
            }
        }, mainApiService.getService().submitChatFeedback(Global.getHeaders(""), map));
    }

    @OnClick({R.id.iv_complain_back, R.id.tv_complain})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_complain_back:
                finish();
                break;
            case R.id.tv_complain:
                // The checks run in order: a type must be chosen, then the trimmed text must be
                // non-empty, and only then does anything go to the network.
                if (selectedType == -1) {
                    ToastUtil.showToast(activity, "请选择投诉类型");
                    return;
                }
                complainContent = etComplain.getText().toString().trim();
                if (complainContent.isEmpty()) {
                    ToastUtil.showToast(activity, "说点什么吧");
                } else if (selectedImagePaths.size() > 0) {
                    uploadImages();
                } else {
                    // The upload path shows the dialog itself inside uploadImages, so it is shown
                    // here only for the direct submit.
                    DialogUtil.showDialog(loadingDialog);
                    submitComplaint();
                }
                break;
        }
    }
}
