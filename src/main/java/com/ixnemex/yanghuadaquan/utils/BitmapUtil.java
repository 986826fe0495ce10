/*
 * Static image helpers built on BitmapFactory and MediaMetadataRetriever. The compress entry
 * points first read only the image size through bounds. They then choose a power-of-two sample
 * size, decode at that reduced size, and write a JPEG through save. saveBitmap and getRotateAngle
 * write to the cache directory instead of the temp directory. Every writer returns the new file's
 * absolute path, or null if writing fails.
 */
package com.ixnemex.yanghuadaquan.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片保存、压缩、旋转与视频缩略图；生成的文件放在缓存目录
 */
public class BitmapUtil {

    /**
     * 存为 jpg，返回文件路径
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        // The file name comes from the current time in milliseconds, so every saved file gets a
        // new name under getCacheDir.
        return save(bitmap, new File(context.getCacheDir(), System.currentTimeMillis() + ".jpg"), 90);
    }

    public static Bitmap getVideoThumbnail(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // A bad path or source makes setDataSource throw a RuntimeException, which the catch
            // below turns into null.
            retriever.setDataSource(path);
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            return null;
        } finally {
            // release runs on success and on failure alike. Its own wrapper keeps an error there
            // from replacing the result.
            release(retriever);
        }
    }

    public static Bitmap getVideoThumbnail(Context context, Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            return null;
        } finally {
            release(retriever);
        }
    }

    /**
     * 缩到宽高不超过 1280 再按质量 80 压缩，返回新文件路径
     */
    public static String compressImage(String path) {
        // For a 4000×3000 image the sample size doubles to 4, because 4000/2 is still over 1280
        // but 4000/4 = 1000 is not, so the image is decoded at 1000×750.
        return compress(path, 1280, 80);
    }

    /**
     * 原图：尺寸不变，质量 95
     */
    public static String compressImageO(String path) {
        // With Integer.MAX_VALUE no side can exceed the limit, so the sample size stays 1 and only
        // the JPEG quality changes.
        return compress(path, Integer.MAX_VALUE, 95);
    }

    public static int getImgWidth(String path) {
        // Only the header is read, so no pixel memory is used. If decoding fails, outWidth is -1.
        return bounds(path).outWidth;
    }

    public static int getImgHeight(String path) {
        return bounds(path).outHeight;
    }

    /**
     * 旋转 angle 度后另存，返回新路径
     */
    public static String getRotateAngle(Context context, int angle, String path) {
        Bitmap source = BitmapFactory.decodeFile(path);
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        Bitmap rotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        return saveBitmap(context, rotated);
    }

    private static String compress(String path, int maxSide, int quality) {
        BitmapFactory.Options options = bounds(path);
        int sample = 1;
        // The loop tests the longer side at the current sample; each time that side is still over
        // maxSide, the sample size doubles. The result is always a power of two, which matches how
        // the decoder samples.
        while (Math.max(options.outWidth, options.outHeight) / sample > maxSide) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        // A fresh Options object is used so that inJustDecodeBounds from the first pass does not
        // stop the full decode.
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // java.io.tmpdir 即应用缓存目录
        return save(bitmap, new File(System.getProperty("java.io.tmpdir"), "c_" + System.nanoTime() + ".jpg"), quality);
    }

    private static BitmapFactory.Options bounds(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile returns null and fills in only outWidth and
        // outHeight.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options;
    }

    private static String save(Bitmap bitmap, File file, int quality) {
        // try-with-resources closes the file even when compress fails. An IOException gives null
        // instead of a path.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void release(MediaMetadataRetriever retriever) {
        try {
            // Any exception from release is swallowed, so the finally blocks that call this never
            // throw.
            retriever.release();
        } catch (Exception ignored) {
            // 已释放
        }
    }
}
