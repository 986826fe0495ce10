/*
 * Static helpers that load an image into a view through Glide, choosing request options from
 * roundRadius and resolving where the image comes from. The three path-resolving methods load any
 * path starting with "http" as a URL. Otherwise they load the MediaStore Uri of the _ID from
 * PathToByteUtil's cursor. Failing that, when both storage permissions are granted and the file
 * exists, they insert the file into MediaStore and load the new Uri; in every other case nothing
 * is loaded. Every overload throws IllegalArgumentException for a null view. The resource-id and
 * CustomRoundAngleImageView overloads hand their source straight to Glide.
 */
package com.ixnemex.yanghuadaquan.utils;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ixnemex.yanghuadaquan.wedgit.CustomRoundAngleImageView;
import com.ixnemex.yanghuadaquan.wedgit.RoundImageView;

import java.io.File;

public class GlideUtil {

    /**
     * 加载
     *
     * @param context          上下文
     * @param placeholderResId 加载过程中显示的资源
     * @param view             要加载图片的view
     * @param path             地址
     * @param roundRadius      圆角大小 0代表不剪切,正方形 大于0默认原图片大小 小于0 中心窄边居中
     */
    public static void displayCenterCrop(Context context, int placeholderResId, ImageView view, String path, int roundRadius) {
        if (view != null) {
            RequestOptions options;
            // Above zero, CenterCrop then GlideRoundTransform with that many dp of corner radius.
            // At zero, plain centerCrop with no animation. Below zero, CenterCrop then CircleCrop;
            // e.g. a 200×100 view yields a centered circle 100 px across.
            if (roundRadius > 0) {// 默认原图大小
                options = new RequestOptions().
                        transform(new MultiTransformation<>(new CenterCrop(), new GlideRoundTransform(context, roundRadius)))
                        .placeholder(placeholderResId).error(placeholderResId);
            } else if (roundRadius == 0) {// 中心居中
                options = new RequestOptions().
                        placeholder(placeholderResId).error(placeholderResId).centerCrop().dontAnimate();
            } else {//中心窄边居中
                options = RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new CircleCrop())).
                        placeholder(placeholderResId).error(placeholderResId);
            }
            // A null or empty path ends the method with no request, leaving the view unchanged.
            if (path != null && !path.isEmpty()) {
                Cursor cursor = null;
                if ("http".equals(path.substring(0, 4))) {
                    // Glide is started with the context argument here and in the cursor branch,
                    // but with the view's context in the insert branch.
                    RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(path);
                    requestBuilder.apply(options);
                    requestBuilder.into(view);
                } else if ((cursor = PathToByteUtil.getImgCursor(context, path)) != null && cursor.moveToFirst()) {
                    int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                    Uri uri = Uri.parse("content://media/external/images/media");
                    Uri newUri = Uri.withAppendedPath(uri, "" + id);

                    RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(newUri);
                    requestBuilder.apply(options);
                    requestBuilder.into(view);
                    cursor.close();
                } else {
                    // Both write and read storage permissions are checked on the view's own
                    // context. If either is missing, the method ends without a request, so not
                    // even the placeholder is shown.
                    if (ContextCompat.checkSelfPermission(view.getContext(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(view.getContext(),
                                    Manifest.permission.READ_EXTERNAL_STORAGE)
                                    == PackageManager.PERMISSION_GRANTED) {
                        File file = new File(path);
                        if (file.exists()) {
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.Images.Media.DATA, path);
                            // Registers the file as a new MediaStore row with DATA set to the path
                            // and loads the Uri the insert returns; each call that reaches here
                            // inserts again.
                            Uri contentUri = view.getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                            RequestBuilder<Drawable> requestBuilder = Glide.with(view.getContext()).load(contentUri);
                            requestBuilder.apply(options);
                            requestBuilder.into(view);
                        }
                    }
                }
            }
        } else {
            // A null view is a caller error and fails before any request is built.
            throw new IllegalArgumentException("argument error");
        }
    }

    /**
     * Resolves the source like the String displayCenterCrop, but with no placeholder and with both
     * disk and memory caches bypassed. Every call therefore decodes the source again, so a changed
     * image at an unchanged path is shown fresh.
     */
    public static void displayNoCache(Context context, ImageView view, String path) {
        if (view != null) {
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .centerCrop().dontAnimate();
            if (path != null && !path.isEmpty()) {
                Cursor cursor = null;
                // Same prefix rule as displayCenterCrop: http and https URLs go straight to Glide.
                if ("http".equals(path.substring(0, 4))) {
                    RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(path);
                    requestBuilder.apply(options);
                    requestBuilder.into(view);
                } else if ((cursor = PathToByteUtil.getImgCursor(context, path)) != null && cursor.moveToFirst()) {
                    // The MediaStore _ID branch and the permission-gated insert below work as in
                    // displayCenterCrop, only with the no-cache options.
                    int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                    Uri uri = Uri.parse("content://media/external/images/media");
                    Uri newUri = Uri.withAppendedPath(uri, "" + id);

                    RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(newUri);
                    requestBuilder.apply(options);
                    requestBuilder.into(view);
                    cursor.close();
                } else {
                    if (ContextCompat.checkSelfPermission(view.getContext(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(view.getContext(),
                                    Manifest.permission.READ_EXTERNAL_STORAGE)
                                    == PackageManager.PERMISSION_GRANTED) {
                        File file = new File(path);
                        if (file.exists()) {
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.Images.Media.DATA, path);
                            Uri contentUri = view.getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                            RequestBuilder<Drawable> requestBuilder = Glide.with(view.getContext()).load(contentUri);
                            requestBuilder.apply(options);
                            requestBuilder.into(view);
                        }
                    }
                }
            }
        } else {
            throw new IllegalArgumentException("argument error");
        }
    }


    /**
     * Repeats the ImageView path overload step for step; it is chosen at compile time when the
     * argument's static type is RoundImageView.
     */
    public static void displayCenterCrop(Context context, int placeholderResId, RoundImageView view, String path, int roundRadius) {
        if (view != null) {
            RequestOptions options;
            if (roundRadius > 0) {// 默认原图大小
                options = new RequestOptions().
                        transform(new MultiTransformation<>(new CenterCrop(), new GlideRoundTransform(context, roundRadius)))
                        .placeholder(placeholderResId).error(placeholderResId);
            } else if (roundRadius == 0) {// 中心居中
                options = new RequestOptions().
                        placeholder(placeholderResId).error(placeholderResId).centerCrop().dontAnimate();
            } else {//中心窄边居中
                options = RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new CircleCrop())).
                        placeholder(placeholderResId).error(placeholderResId);
            }
            if (path != null && !path.isEmpty()) {
                Cursor cursor = null;
                // As in the ImageView overload, http-prefixed paths load directly and the rest go
                // through the cursor or the insert.
                if ("http".equals(path.substring(0, 4))) {
                    RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(path);
                    requestBuilder.apply(options);
                    requestBuilder.into(view);
                } else if ((cursor = PathToByteUtil.getImgCursor(context, path)) != null && cursor.moveToFirst()) {
                    int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                    Uri uri = Uri.parse("content://media/external/images/media");
                    Uri newUri = Uri.withAppendedPath(uri, "" + id);

                    RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(newUri);
                    requestBuilder.apply(options);
                    requestBuilder.into(view);
                    cursor.close();
                } else {
                    if (ContextCompat.checkSelfPermission(view.getContext(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(view.getContext(),
                                    Manifest.permission.READ_EXTERNAL_STORAGE)
                                    == PackageManager.PERMISSION_GRANTED) {
                        File file = new File(path);
                        if (file.exists()) {
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.Images.Media.DATA, path);
                            Uri contentUri = view.getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                            RequestBuilder<Drawable> requestBuilder = Glide.with(view.getContext()).load(contentUri);
                            requestBuilder.apply(options);
                            requestBuilder.into(view);
                        }
                    }
                }
            }
        } else {
            throw new IllegalArgumentException("argument error");
        }
    }

    /**
     * 加载本地资源图片
     *
     * @param context          上下文
     * @param placeholderResId 加载错误资源
     * @param view             控件
     * @param resId            加载本地资源Id
     * @param roundRadius      圆角大小 0代表不剪切,正方形 大于0默认原图片大小 小于0 中心窄边居中
     */
    public static void displayCenterCrop(Context context, int placeholderResId, ImageView view, int resId, int roundRadius) {
        // Loads a resource id straight through Glide with no MediaStore or permission step. Unlike
        // the path overloads, a positive roundRadius here also turns animation off.
        if (view != null) {
            RequestOptions options;
            if (roundRadius > 0) {// 默认原图大小
                options = new RequestOptions().
                        transform(new MultiTransformation<>(new CenterCrop(), new GlideRoundTransform(context, roundRadius)))
                        .placeholder(placeholderResId).error(placeholderResId).dontAnimate();
            } else if (roundRadius == 0) {// 中心居中
                options = new RequestOptions().
                        placeholder(placeholderResId).error(placeholderResId).centerCrop().dontAnimate();
            } else {//中心窄边居中
                options = RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new CircleCrop())).
                        placeholder(placeholderResId).error(placeholderResId);
            }

            RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(resId);
            requestBuilder.apply(options);
            requestBuilder.into(view);
        } else {
            throw new IllegalArgumentException("argument error");
        }

    }

    /**
     * The path goes to Glide unchanged, with no http prefix check, MediaStore lookup or empty-path
     * check. It always uses a plain center crop with no rounding options.
     */
    public static void displayCenterCrop(Context context, int placeholderResId, CustomRoundAngleImageView view, String path) {
        if (view != null) {
            RequestOptions options = new RequestOptions()
                    .placeholder(placeholderResId)
                    .error(placeholderResId)
                    .centerCrop()
                    .dontAnimate();
            RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(path);
            requestBuilder.apply(options);
            requestBuilder.into(view);
        } else {
            throw new IllegalArgumentException("argument error");
        }
    }

    /**
     * Uses the same fixed center-crop options as the String overload, with the File passed to
     * Glide as the model.
     */
    public static void displayCenterCrop(Context context, int placeholderResId, CustomRoundAngleImageView view, File file) {
        if (view != null) {
            RequestOptions options = new RequestOptions()
                    .placeholder(placeholderResId)
                    .error(placeholderResId)
                    .centerCrop()
                    .dontAnimate();
            RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(file);
            requestBuilder.apply(options);
            requestBuilder.into(view);
        } else {
            throw new IllegalArgumentException("argument error");
        }
    }

}
