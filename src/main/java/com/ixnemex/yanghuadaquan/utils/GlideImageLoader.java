/*
 * Implements the image picker library's ImageLoader by loading a local image path into an
 * ImageView through Glide, preferring a MediaStore content Uri. When PathToByteUtil yields a
 * cursor row for the path, its _ID is appended to the external images Uri. Otherwise an existing
 * file is inserted into MediaStore and the returned Uri is loaded, and a missing file loads
 * nothing. displayImage always takes this route; displayImagePreview takes it only from Android Q
 * up and loads a plain file Uri below that. The width and height arguments are not read.
 */
package com.ixnemex.yanghuadaquan.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // Placeholder and error share one resource, all data is cached on disk, and dontAnimate
        // drops the fade-in.
        RequestOptions options = new RequestOptions()
                .placeholder(2131099796)
                .error(2131099796)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop().dontAnimate();
        Cursor cursor = PathToByteUtil.getImgCursor(activity, path);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
            Uri uri = Uri.parse("content://media/external/images/media");
            Uri newUri = Uri.withAppendedPath(uri, "" + id);

            RequestBuilder<Drawable> requestBuilder = Glide.with(activity).load(newUri);
            requestBuilder.apply(options);
            requestBuilder.into(imageView);

            if (cursor != null) {
                cursor.close();
            }
        } else {
            // With no row found, only an existing file is loaded; otherwise no request starts and
            // the view keeps whatever it showed.
            File file = new File(path);
            if (file.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, path);
                // Each call that reaches this point inserts a new MediaStore row whose DATA column
                // is the path.
                Uri contentUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                RequestBuilder<Drawable> requestBuilder = Glide.with(activity).load(contentUri);
                requestBuilder.apply(options);
                requestBuilder.into(imageView);
            }
        }
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        // Previews get no placeholder or error image and keep Glide's default animation.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop();
        //AndroidQ
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Cursor cursor = PathToByteUtil.getImgCursor(activity, path);
            if (cursor != null && cursor.moveToFirst()) {
                //已经Android Q
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                Uri uri = Uri.parse("content://media/external/images/media");
                Uri newUri = Uri.withAppendedPath(uri, "" + id);

                RequestBuilder<Drawable> requestBuilder = Glide.with(activity).load(newUri);
                requestBuilder.apply(options);
                requestBuilder.into(imageView);

                if (cursor != null) {
                    cursor.close();
                }
            } else {
                File file = new File(path);
                if (file.exists()) {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DATA, path);
                    Uri contentUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    RequestBuilder<Drawable> requestBuilder = Glide.with(activity).load(contentUri);
                    requestBuilder.apply(options);
                    requestBuilder.into(imageView);
                }
            }
        } else {
            // Below Android Q the file is loaded directly from its path, with no MediaStore
            // lookup.
            RequestBuilder<Drawable> requestBuilder = Glide.with(activity).load(Uri.fromFile(new File(path)));
            requestBuilder.apply(options);
            requestBuilder.into(imageView);
        }
    }

    @Override
    public void clearMemoryCache() {

    }
}
