/*
 * Turns a local file path into a media store content URI and reads the file's bytes through the
 * ContentResolver: images go into an OSS PutObjectRequest, videos into a plain byte array. Each
 * reader first queries the image or video collection for a row whose DATA column equals the path
 * and builds the URI from its _ID. If no row matches and the file exists, it inserts a row
 * carrying that path and uses the URI returned. The create methods instead insert an empty named
 * entry under DCIM or Movies for the caller to write into. Most failures are printed and surface
 * as a null result.
 */
package com.ixnemex.yanghuadaquan.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

/**
 * Resolves media store URIs for local image and video files and reads their content
 * through the ContentResolver.
 */
public class PathToByteUtil {

    /**
     * Returns a cursor over the _ID of images whose DATA equals imgPath, or null unless both
     * external storage read and write permissions are granted; the caller owns the cursor and must
     * close it, as getPicToByte does in its finally block.
     */
    @SuppressLint("Recycle")
    public static Cursor getImgCursor(Context context, String imgPath) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{imgPath}, null);
        } else return null;
    }

    /**
     * Inserts a new image entry named theImgName, stamped with the current time and placed under
     * the DCIM relative path, and returns its content URI for the caller to write into; returns
     * null when either storage permission is missing.
     */
    public static Uri getCreatImgUri(Context context, String theImgName) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            ContentValues mCVustom = new ContentValues();
            mCVustom.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, theImgName);
            mCVustom.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis());
            mCVustom.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mCVustom);
        } else return null;
    }

    /**
     * Builds an upload request whose bucket is Global.BucketName, whose object key is thePicName
     * and whose body is the whole image at thePicPath, held in memory. Returns null when
     * permissions are missing, when the path has neither a media row nor a file, or when any step
     * throws.
     */
    public static PutObjectRequest getPicToByte(Context context, String thePicName, String thePicPath) {
        ContentResolver contentResolve = context.getContentResolver();
        PutObjectRequest resultData = null;
        Cursor imgCursor = null;
        try {
            imgCursor = getImgCursor(context, thePicPath);
            Uri url = null;
            if (imgCursor != null && imgCursor.moveToFirst()) {
                int id = imgCursor.getInt(imgCursor.getColumnIndex(MediaStore.Images.Media._ID));
                url = Uri.withAppendedPath(Uri.parse("content://media/external/images/media"), "" + id);
            } else {
                // A null cursor may come from missing permissions, so they are checked again
                // before inserting; this early return still passes through the finally that closes
                // the cursor.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    return resultData;
                }
                // Fallback for a file the media store has not indexed: a row is inserted with DATA
                // set to the path, and the returned URI then reads that file.
                File videoFile = new File(thePicPath);
                if (videoFile.exists()) {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DATA, thePicPath);
                    url = contentResolve.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                }
            }
            if (url != null) {
                InputStream fileIs = null;
                ByteArrayOutputStream fileOs = null;
                try {
                    fileIs = contentResolve.openInputStream(url);
                    fileOs = new ByteArrayOutputStream();
                    byte[] bytes = new byte[1024];
                    int read;
                    // Copies in 1024-byte chunks until read returns -1 at end of stream; a
                    // 2500-byte file is copied as 1024, 1024 and 452 bytes.
                    while ((read = fileIs.read(bytes, 0, bytes.length)) > 0) {
                        fileOs.write(bytes, 0, read);
                    }
                    byte[] fileData = fileOs.toByteArray();
                    resultData = new PutObjectRequest(Global.BucketName, thePicName, fileData);
                } catch (Exception e2) {
                    // A read failure leaves resultData null, which the method then returns.
                    e2.printStackTrace();
                } finally {
                    try {
                        if (fileIs != null) {
                            fileIs.close();
                        }
                        if (fileOs != null) {
                            fileOs.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (imgCursor != null) {
                imgCursor.close();
            }
        }
        return resultData;
    }

    /**
     * Video counterpart of getCreatImgUri: inserts a named entry under the Movies relative path in
     * the video collection and returns its URI, or null when either storage permission is missing.
     */
    public static Uri getCreatVideoUri(Context context, String theVideoName) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        ContentValues mCVustom = new ContentValues();
        mCVustom.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, theVideoName);
        mCVustom.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis());
        mCVustom.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MOVIES);
        return context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, mCVustom);
    }

    /**
     * Finds or registers the URI for the video at theVideoPath with the same lookup-then-insert
     * steps as getVideoToByte, returning null when no row matches and no file exists. It checks no
     * permissions and catches nothing, so exceptions from query or insert reach the caller after
     * the cursor is closed.
     */
    public static Uri getVideoUseUri(Context context, String theVideoPath) {
        Uri videoUri = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Video.Media._ID}, MediaStore.Video.Media.DATA + "=? ",
                    new String[]{theVideoPath}, null);
            if (cursor != null && cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                videoUri = Uri.withAppendedPath(Uri.parse("content://media/external/video/media"), "" + id);
            } else {
                File videoFile = new File(theVideoPath);
                if (videoFile.exists()) {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Video.Media.DATA, theVideoPath);
                    videoUri = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return videoUri;
    }

    /**
     * Reads the whole video at theVideoPath into memory and returns it, or null when the path
     * resolves to no URI or any step fails; exceptions are printed, not thrown.
     */
    public static byte[] getVideoToByte(Context context, String theVideoPath) {
        ContentResolver contentResolve = context.getContentResolver();
        Cursor videoDetal = null;
        byte[] videoByte = null;
        try {
            // No permission check precedes this query; any exception it raises lands in the outer
            // catch and the method returns null.
            videoDetal = contentResolve.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Video.Media._ID}, MediaStore.Video.Media.DATA + "=? ",
                    new String[]{theVideoPath}, null);
            Uri url = null;
            if (videoDetal != null && videoDetal.moveToFirst()) {
                int id = videoDetal.getInt(videoDetal.getColumnIndex(MediaStore.Video.Media._ID));
                url = Uri.withAppendedPath(Uri.parse("content://media/external/video/media"), "" + id);
            } else {
                File videoFile = new File(theVideoPath);
                if (videoFile.exists()) {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Video.Media.DATA, theVideoPath);
                    url = contentResolve.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                }
            }
            if (url != null) {
                InputStream in = null;
                ByteArrayOutputStream out = null;
                try {
                    in = contentResolve.openInputStream(url);
                    out = new ByteArrayOutputStream();
                    byte[] buf = new byte[1024];
                    int len;
                    while ((len = in.read(buf, 0, buf.length)) > 0) {
                        out.write(buf, 0, len);
                    }
                    videoByte = out.toByteArray();
                } catch (Exception e2) {
                    e2.printStackTrace();
                } finally {
                    try {
                        if (in != null) {
                            in.close();
                        }
                        if (out != null) {
                            out.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // a failed close discards the data read
                        videoByte = null;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (videoDetal != null) {
                videoDetal.close();
            }
        }
        return videoByte;
    }
}
