/*
 * Downloads a remote video or image and saves it to device storage, returning the saved file's
 * path, or null when an IOException occurs. From API 29 it writes through a content Uri made by
 * PathToByteUtil and gets the path from UriUtils. Below API 29 it writes a timestamped file under
 * external storage, or under the app's files directory when external storage is not mounted.
 * Videos are copied in 1 KB chunks. Images are decoded to a Bitmap and re-encoded as JPEG. Both
 * methods block on network I/O, which Android rejects on the main thread.
 */
package com.ixnemex.yanghuadaquan.mine.garden;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.ixnemex.yanghuadaquan.MyApplication;
import com.ixnemex.yanghuadaquan.utils.PathToByteUtil;
import com.ixnemex.yanghuadaquan.utils.UriUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class MediaDownloader {
    /**
     * download video
     *
     * @param mContext
     * @param urlString
     */
    public static String downloadVideo(Context mContext, String urlString) {
        // The result path; it is filled in before any bytes are written, so the IOException
        // handler resets it to null to avoid returning a half-written file.
        String flie_path = null;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        BufferedInputStream bis = null;
        FileOutputStream fos = null;

        try {
            URL url = new URL(urlString);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            inputStream = con.getInputStream();
            bis = new BufferedInputStream(inputStream);
            // getContentLength returns -1 when the server sends no length, so only an explicit
            // zero aborts. That RuntimeException is not an IOException, so it reaches the caller
            // after the finally block closes the streams.
            int contentLength = con.getContentLength();
            if (contentLength == 0) {
                throw new RuntimeException("the file is empty");
            }
            int len;
            String fileName;

            if(inputStream != null) {
                // Scoped-storage branch: the file is created through the ContentResolver rather
                // than by a raw path.
                if(Build.VERSION.SDK_INT>=29){
                    fileName = "yhdq_video_" + System.currentTimeMillis()+".mp4";
                    //创建对应文件的Uri信息
                    Uri videoUri= PathToByteUtil.getCreatVideoUri(mContext,fileName);
                    //保存操作
                    outputStream = mContext.getContentResolver().openOutputStream(videoUri);

                    // The path is resolved from the Uri before the copy, so the caller gets the
                    // same location the stream writes to.
                    flie_path = UriUtils.getPath(mContext,videoUri);
                    byte[] b = new byte[1024];
                    // read returns -1 only at end of stream; each chunk writes just the len bytes
                    // actually read, so a short final read of, say, 300 bytes writes 300, not
                    // 1024.
                    while ((len = bis.read(b)) != -1) {
                        outputStream.write(b, 0, len);
                        outputStream.flush();
                    }
                }else {
                    String filePath;
                    // "mounted" is the value of Environment.MEDIA_MOUNTED; otherwise the app's
                    // private files directory is used.
                    if ("mounted".equals(Environment.getExternalStorageState())) {
                        filePath = Environment.getExternalStorageDirectory() + "/";
                    } else {
                        filePath = MyApplication.getContext().getFilesDir() + "/";
                    }
                    File cacheDir = new File(filePath + "yhdq/videos/edit_cache");
                    // The boolean result of mkdirs is not checked; if creation fails, the
                    // FileOutputStream below throws and the method returns null.
                    if (!cacheDir.exists()) {
                        cacheDir.mkdirs();
                    }
                    // Naming by current milliseconds gives one new file per call, so earlier
                    // downloads are not overwritten.
                    File videoFile = new File(cacheDir.getAbsolutePath() + "/" + System.currentTimeMillis() + ".mp4");

                    flie_path = videoFile.getAbsolutePath();
                    fos = new FileOutputStream(videoFile.getPath());

                    byte[] b = new byte[1024];
                    while ((len = bis.read(b)) != -1) {
                        fos.write(b, 0, len);
                        fos.flush();
                    }
                }
            } else {
                throw new RuntimeException("stream is null");
            }
        } catch (IOException e) {
            flie_path = null;
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
                if (bis != null) {
                    bis.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Null after an IOException; otherwise the path taken before the write.
        return flie_path;
    }

    /**
     * downloadImage
     *
     * @param context
     * @param imageUrl
     * @param fileName
     */
    public static String downloadImage(Context context, String imageUrl, String fileName, String dir_path) {

        InputStream inputStream = null;
        String flie_path = null;
        OutputStream outputStream = null;
        FileOutputStream fos = null;
        try {
            URL url = new URL(imageUrl);
            URLConnection con = url.openConnection();
            // Explicit connect opens the link before the stream and length are read;
            // getInputStream would also connect on its own.
            con.connect();
            inputStream = con.getInputStream();
            int contentLength = con.getContentLength();
            if (contentLength == 0) {
                throw new RuntimeException("the file is empty");
            }

            if(inputStream != null) {
                // fileName is used only on this branch; dir_path is used only on the legacy
                // branch, which names the file by timestamp instead.
                if(Build.VERSION.SDK_INT>=29){
                    //创建对应文件的Uri信息
                    Uri imgUri=PathToByteUtil.getCreatImgUri(context,fileName);
                    //保存操作
                    outputStream = context.getContentResolver().openOutputStream(imgUri);

                    flie_path = UriUtils.getPath(context,imgUri);
                    // The image is re-encoded as quality-100 JPEG, not saved byte for byte. Data
                    // that BitmapFactory cannot decode gives null, which becomes an IOException
                    // and a null result.
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    if (bitmap == null || !bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)) {
                        throw new IOException("image not saved");
                    }
                }else {
                    String filePath;
                    if ("mounted".equals(Environment.getExternalStorageState())) {
                        filePath = Environment.getExternalStorageDirectory() + "/";
                    } else {
                        filePath = MyApplication.getContext().getFilesDir() + "/";
                    }
                    // dir_path is relative to the storage root; for example, "a/b" gives
                    // <root>/a/b/<millis>.jpg.
                    File file = new File(filePath + dir_path + "/" + System.currentTimeMillis() + ".jpg");
                    if (!file.exists()) {
                        File dir = file.getParentFile();
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                    }
                    flie_path = file.getAbsolutePath();
                    fos = new FileOutputStream(file.getPath());

                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    if (bitmap == null || !bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                        throw new IOException("image not saved");
                    }
                    //扫描保存的图片
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    File file1 = new File(flie_path);
                    Uri uri = Uri.fromFile(file1);
                    intent.setData(uri);
                    context.sendBroadcast(intent);
                }
            } else {
                throw new RuntimeException("stream is null");
            }
        } catch (IOException e) {
            flie_path = null;
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        // Null when the download, decode or write failed with an IOException.
        return flie_path;
    }
}
