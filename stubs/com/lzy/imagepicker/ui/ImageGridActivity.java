// Stand-in for lzy ImagePicker's ImageGridActivity: a grid of the images in MediaStore, built in
// code. The user picks up to the limit (or one, which may be cropped) and gets them back as
// ArrayList<ImageItem> under EXTRA_RESULT_ITEMS with RESULT_CODE_ITEMS, plus "is_origin".
// Extras: "TAKE" takes a photo at once, "IMAGES" preselects items. A launch from PhotoPicker
// ("MAX_COUNT", "SHOW_CAMERA") returns the paths under KEY_SELECTED_PHOTOS with RESULT_OK.
package com.lzy.imagepicker.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

public class ImageGridActivity extends Activity {

    private final ImagePicker picker = ImagePicker.getInstance();
    private final List<String> paths = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private boolean photoPicker;
    private boolean multi;
    private boolean camera;
    private int limit;
    private Uri photoUri;
    private CheckBox originBox;
    private Button doneButton;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        photoPicker = in.hasExtra("MAX_COUNT");
        limit = in.getIntExtra("MAX_COUNT", picker.selectLimit);
        multi = photoPicker || picker.multiMode;
        camera = in.getBooleanExtra("SHOW_CAMERA", picker.showCamera);
        ArrayList<ImageItem> images = (ArrayList<ImageItem>) in.getSerializableExtra("IMAGES");
        if (images != null) {
            for (ImageItem item : images) {
                selected.add(item.path);
            }
        }
        if (in.getBooleanExtra("TAKE", false)) {
            takePicture();
            return;
        }

        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.DKGRAY);
        TextView title = new TextView(this);
        title.setText("图片");
        title.setTextColor(Color.WHITE);
        title.setPadding(24, 0, 0, 0);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        originBox = new CheckBox(this);
        originBox.setText("原图");
        originBox.setTextColor(Color.WHITE);
        originBox.setChecked(picker.origin);
        originBox.setVisibility(picker.showOrigin ? View.VISIBLE : View.GONE);
        bar.addView(originBox);
        doneButton = new Button(this);
        doneButton.setOnClickListener(v -> finishWith(selected));
        doneButton.setVisibility(multi ? View.VISIBLE : View.GONE);
        bar.addView(doneButton);

        final int size = getResources().getDisplayMetrics().widthPixels / 3;
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return paths.size() + (camera ? 1 : 0);
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                FrameLayout cell = new FrameLayout(ImageGridActivity.this);
                cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
                if (camera && position == 0) {
                    TextView take = new TextView(ImageGridActivity.this);
                    take.setText("拍照");
                    take.setGravity(Gravity.CENTER);
                    take.setBackgroundColor(Color.GRAY);
                    cell.addView(take);
                    return cell;
                }
                String path = paths.get(position - (camera ? 1 : 0));
                ImageView image = new ImageView(ImageGridActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, new FrameLayout.LayoutParams(size, size));
                if (picker.imageLoader != null) {
                    picker.imageLoader.displayImage(ImageGridActivity.this, path, image, size, size);
                } else {
                    Glide.with(ImageGridActivity.this).load(new File(path)).into(image);
                }
                if (multi) {
                    CheckBox check = new CheckBox(ImageGridActivity.this);
                    check.setChecked(selected.contains(path));
                    check.setClickable(false);
                    cell.addView(check, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
                }
                return cell;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> onCellClick(position));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size / 3));
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateDone();

        String permission = Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES"
                : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{permission}, 1);
        } else {
            loadImages();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        }
    }

    private void loadImages() {
        paths.clear();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
            cursor.close();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * This stub has no folder list and no full-screen preview: all MediaStore images sit in one
     * grid, and in multi mode a tap toggles the selection at once. The library opens its preview
     * screen from such a tap.
     */
    private void onCellClick(int position) {
        if (camera && position == 0) {
            takePicture();
            return;
        }
        String path = paths.get(position - (camera ? 1 : 0));
        if (!multi) {
            ArrayList<String> one = new ArrayList<>();
            // The crop is made here with no crop screen: the centre of the image is cut at the
            // focus ratio without the user framing it, where the library first opens its own crop
            // screen.
            one.add(picker.crop ? crop(path) : path);
            finishWith(one);
            return;
        }
        // Once the limit is reached, a further tap is ignored with no message, whereas the library
        // shows a toast naming the limit.
        if (!selected.remove(path) && selected.size() < limit) {
            selected.add(path);
        }
        updateDone();
        adapter.notifyDataSetChanged();
    }

    private void updateDone() {
        doneButton.setText("完成(" + selected.size() + "/" + limit + ")");
        doneButton.setEnabled(!selected.isEmpty());
    }

    private void takePicture() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        if (photoUri == null || intent.resolveActivity(getPackageManager()) == null) {
            finish();
            return;
        }
        startActivityForResult(intent, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = null;
        Cursor cursor = getContentResolver().query(photoUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        if (resultCode != RESULT_OK || path == null) {
            getContentResolver().delete(photoUri, null, null);
            if (adapter == null) {
                finish();
            }
            return;
        }
        ArrayList<String> one = new ArrayList<>();
        one.add(picker.crop && !multi ? crop(path) : path);
        finishWith(one);
    }

    /** 居中裁成 focusWidth:focusHeight，缩放后存为 JPEG */
    private String crop(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = Math.max(1, Math.min(options.outWidth / picker.focusWidth, options.outHeight / picker.focusHeight));
        options.inJustDecodeBounds = false;
        Bitmap src = BitmapFactory.decodeFile(path, options);
        if (src == null) {
            return path;
        }
        float scale = Math.max(picker.focusWidth / (float) src.getWidth(), picker.focusHeight / (float) src.getHeight());
        int w = Math.min(src.getWidth(), Math.round(picker.focusWidth / scale));
        int h = Math.min(src.getHeight(), Math.round(picker.focusHeight / scale));
        Bitmap out = Bitmap.createScaledBitmap(Bitmap.createBitmap(src, (src.getWidth() - w) / 2, (src.getHeight() - h) / 2, w, h),
                picker.focusWidth, picker.focusHeight, true);
        File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream os = new FileOutputStream(file)) {
            out.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } catch (IOException e) {
            return path;
        }
        return file.getPath();
    }

    private void finishWith(ArrayList<String> result) {
        Intent data = new Intent();
        if (photoPicker) {
            setResult(RESULT_OK, data.putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, result));
        } else {
            ArrayList<ImageItem> items = new ArrayList<>();
            for (String path : result) {
                ImageItem item = new ImageItem();
                item.path = path;
                items.add(item);
            }
            data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
            data.putExtra("is_origin", originBox != null ? originBox.isChecked() : picker.origin);
            setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        }
        finish();
    }
}
