/*
 * Full-screen popup that downloads a video from a URL as soon as it is constructed and shows the
 * progress as a percentage. An AsyncTask runs downloadVideo off the main thread. Its
 * ProgressListener callback works out a percentage and posts it to the progress bar and label with
 * runOnUiThread. onPostExecute toasts success or failure, depending on whether a path came back,
 * and then dismisses the popup. On Android Q and later downloadVideo writes through MediaStore; on
 * older versions it writes into a yhdq/videos folder and then adds a MediaStore entry.
 */
package com.ixnemex.yanghuadaquan.flower;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hc.base.util.ToastUtil;
import com.ixnemex.yanghuadaquan.MyApplication;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.utils.PathToByteUtil;
import com.ixnemex.yanghuadaquan.utils.UriUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadProgressPopup extends PopupWindow {

    public DownloadProgressPopup(Activity activity, String url) {
        super(activity);
        View view = View.inflate(activity, 2131493272, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        TextView progressText = view.findViewById(R.id.text_progress);
        ProgressBar progressBar = view.findViewById(R.id.progress);
        progressBar.setMax(100);
        // The task starts when the popup is constructed, not when it is shown, and onPostExecute
        // dismisses the popup in both outcomes.
        new AsyncTask<Void, Integer, String>() {

            @Override
            protected String doInBackground(Void... voids) {
                return downloadVideo(activity, url, (total, progress) -> {
                    // The float cast avoids integer division: 500,000 of 2,000,000 bytes gives
                    // 0.25 * 100 = 25, whereas int division would give 0 until the last byte.
                    int p = (int) (((float) progress / (float) total) * 100);
                    // Progress arrives on the background thread, so view updates are posted to the
                    // UI thread, one post for each chunk read.
                    activity.runOnUiThread(() -> {
                        progressBar.setProgress(p);
                        progressText.setText("下载进度(" + p + "%)");
                    });
                });
            }

            @Override
            protected void onPostExecute(String path) {
                // A null path means an IOException ended the download.
                if (path != null) {
                    ToastUtil.showToast(activity, "下载完成");
                } else {
                    ToastUtil.showToast(activity, "下载失败");
                }
                dismiss();
            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                super.onProgressUpdate(values);

            }
        }.execute();


        // The popup is focusable and ignores touches outside it.
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(false);

        setAnimationStyle(2131689474);
        // 实例化一个完全透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        activity.getWindow();
    }

    /**
     * Writes the stream to a new .mp4 and returns its path, or null if an IOException happens
     * while downloading. The path may be non-null even though the file is incomplete.
     */
    public String downloadVideo(Context context, String url, ProgressListener progressListener) {
        String filePath = null;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            URL url1 = new URL(url);
            URLConnection urlConnection = url1.openConnection();
            urlConnection.connect();
            inputStream = urlConnection.getInputStream();
            if (urlConnection.getContentLength() <= 0) {
                // This IOException is caught by the handler below, so the download fails and null
                // is returned.
                throw new IOException("can not know the file`s size");
            }
            if (inputStream == null) {
                throw new RuntimeException("stream is null");
            }

            // The content length is an int, so progress is reported as int byte counts.
            int total = urlConnection.getContentLength();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // On Q and later the file is created through a MediaStore URI named with the
                // current millisecond time, and the returned path is resolved back from that URI.
                Uri videoUri = PathToByteUtil.getCreatVideoUri(context, "yhdq_video_" + System.currentTimeMillis() + ".mp4");
                outputStream = context.getContentResolver().openOutputStream(videoUri);
                filePath = UriUtils.getPath(context, videoUri);
                byte[] buffer = new byte[1024];
                int read;
                int currentProgress = 0;
                while ((read = inputStream.read(buffer)) != -1) {
                    currentProgress += read;
                    outputStream.write(buffer, 0, read);
                    // Called after every chunk of up to 1024 bytes, with the declared length as
                    // the total.
                    progressListener.onProgress(total, currentProgress);
                }
            } else {
                String storageRoot;
                // When external storage is not mounted, the app's own files directory is used
                // instead.
                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    storageRoot = Environment.getExternalStorageDirectory() + "/";
                } else {
                    storageRoot = MyApplication.getContext().getFilesDir() + "/";
                }
                File fileFolder = new File(storageRoot + "yhdq/videos");
                if (!fileFolder.exists()) {
                    // mkdirs also creates any missing parent directories.
                    fileFolder.mkdirs();
                }
                // The millisecond timestamp in the name keeps files from separate downloads apart.
                File file = new File(fileFolder.getAbsolutePath() + "/" + System.currentTimeMillis() + ".mp4");
                filePath = file.getAbsolutePath();
                fileOutputStream = new FileOutputStream(file.getPath());
                byte[] buffer = new byte[1024];
                int read;
                int currentProgress = 0;
                while ((read = inputStream.read(buffer)) != -1) {
                    currentProgress += read;
                    fileOutputStream.write(buffer, 0, read);
                    progressListener.onProgress(total, currentProgress);
                }
                // Adds the finished file's path to the MediaStore video table so that media
                // queries can find it.
                ContentValues values = new ContentValues();
                ContentResolver contentResolver = context.getContentResolver();
                values.put(MediaStore.Video.Media.DATA, filePath);
                contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Any path set before the failure is dropped, so a partly written file is reported as
            // a failure.
            filePath = null;
        } finally {
            // Each stream that was opened is closed; a failure while closing is only logged and
            // leaves the returned path as it is.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return filePath;
    }

    /**
     * Receives the declared total length and the running count of bytes read so far.
     */
    interface ProgressListener {
        void onProgress(int total, int progress);
    }
}
