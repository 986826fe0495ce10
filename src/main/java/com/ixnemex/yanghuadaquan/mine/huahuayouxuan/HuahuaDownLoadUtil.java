/*
 * Singleton that asks the version API for an APK URL, downloads it with DownloadManager, shows
 * progress through DownloadNotificationHelper and opens the package installer when the download
 * finishes. Callers use getInstance, then register(context) before confirmAndDownload, because
 * register supplies the context, loading dialog and broadcast receivers that every later step
 * uses. A ContentObserver on the downloads provider starts a one-second polling task. Each poll
 * posts byte counts to a main-thread Handler. The completion receiver matches the download id
 * stored in UpgradePrefs and posts the file's local URI to the Handler, which installs it and then
 * unregisters everything. Storing that id lets a new request be skipped while an earlier download
 * is still active.
 */
package com.ixnemex.yanghuadaquan.mine.huahuayouxuan;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.hc.base.util.DialogUtil;
import com.hc.base.util.ToastUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.ixnemex.yanghuadaquan.entity.VersionInfoEntity;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.network.api.MainApiService;
import com.ixnemex.yanghuadaquan.update.ApkNameUtil;
import com.ixnemex.yanghuadaquan.update.UpgradePrefs;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.NetworkUtil;
import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class HuahuaDownLoadUtil {

    /**
     * volatile so the double-checked locking in getInstance never publishes a partly built
     * instance.
     */
    private static volatile HuahuaDownLoadUtil instance;
    private Context context;
    private MainApiService apiClient;
    private DownloadManager downloadManager;
    private DownloadCompleteReceiver completeReceiver;
    private NotificationClickReceiver clickReceiver;
    private LoadingDialog progressDialog;
    /**
     * DownloadManager's local_uri string for the finished file (a file: URI), parsed back to a
     * path in installApk.
     */
    private String downloadedApkPath;
    private String apkFilePath;
    private DownloadProgressObserver progressObserver;
    /**
     * Created in the DownloadProgressObserver constructor and shut down in
     * unregisterProgressObserver; once shut down, onChange will not schedule on it.
     */
    private ScheduledExecutorService progressScheduler;
    private ScheduledFuture<?> progressFuture;
    /**
     * Keeps the receivers from being registered twice, or unregistered when they were never
     * registered.
     */
    private boolean registered = false;

    /**
     * Runs on the main thread. what 1 carries the local URI of a finished download; what 2 carries
     * bytes so far in arg1 and total bytes in arg2.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            int msgId = msg.what;
            if (msgId == 1) {
                downloadedApkPath = (String) msg.obj;
                DialogUtil.dismissDialog(progressDialog);
                installApk();
            } else if (msgId == 2) {
                int downloaded = msg.arg1;
                int total = msg.arg2;
                // queryProgress's -1 defaults and an unknown total fail this check, so no
                // notification is posted. For example, 2,500,000 of 10,000,000 bytes gives 0.25,
                // then 25 percent.
                if (downloaded >= 0 && total > 0) {
                    float progress = (float) downloaded / total;
                    int percent = (int) (progress * 100);
                    DownloadNotificationHelper.showProgressNotification(context, "花花优选下载中...", percent);
                }
            }
        }
    };

    /**
     * Runs on the scheduler thread; reportProgress only hands results to the main-thread handler.
     */
    private Runnable progressTask = () -> pollProgress();

    private HuahuaDownLoadUtil(MainApiService client) {
        apiClient = client;
        completeReceiver = new DownloadCompleteReceiver();
        clickReceiver = new NotificationClickReceiver();
    }

    private void reportProgress() {
        int[] progress = queryProgress(UpgradePrefs.getDownloadId(context));
        handler.sendMessage(handler.obtainMessage(2, progress[0], progress[1]));
    }

    /**
     * Requires register to have set context and progressDialog.
     */
    private void startDownload(String downloadUrl) {
        String fileName = ApkNameUtil.getAppApkName();
        String dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        dirPath = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
        apkFilePath = dirPath + fileName;
        File apkFile = new File(apkFilePath);
        // Removes an APK left from an earlier download with the same name before a new one is
        // enqueued.
        if (apkFile.exists()) {
            apkFile.delete();
        }
        if (downloadManager == null) {
            downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        }
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(UpgradePrefs.getDownloadId(context));
        Cursor cursor = downloadManager.query(query);
        if (cursor != null && cursor.moveToFirst()) {
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            // An earlier download that is still active is left alone and no second request is
            // enqueued; the stored id keeps pointing at it.
            if (DownloadManager.STATUS_RUNNING == status || DownloadManager.STATUS_PAUSED == status || DownloadManager.STATUS_PENDING == status) {
                cursor.close();
                DialogUtil.dismissDialog(progressDialog);
                return;
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        // unregister sets the observer to null, so each new download after an install builds a
        // fresh observer and, with it, a fresh scheduler.
        if (progressObserver == null) {
            progressObserver = new DownloadProgressObserver();
        }
        registerProgressObserver();
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
        request.setTitle("花花优选下载中...");
        request.setVisibleInDownloadsUi(true);
        request.setAllowedOverRoaming(false);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        request.setMimeType("application/vnd.android.package-archive");
        // The system notification is hidden; progress is shown by DownloadNotificationHelper
        // instead.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
        request.allowScanningByMediaScanner();
        // When storage is not mounted no destination is set, and DownloadManager picks its default
        // location.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String extFileName = ApkNameUtil.getAppApkName();
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, extFileName);
        }
        long downloadId = downloadManager.enqueue(request);
        // Saved so the receivers and later startDownload calls can match this download.
        UpgradePrefs.saveDownloadId(context, downloadId);
    }

    /**
     * Shows the loading dialog, sends uid (only when logged in), client and appid as one JSON
     * body, and starts the download from the returned downurl. A null result, empty URL or error
     * dismisses the dialog with a toast.
     */
    private void requestDownloadUrl() {
        ToastUtil.showToast(context, "正在下载，请稍等...");
        DialogUtil.showDialog(progressDialog);
        Map<String, Object> params = new HashMap<>();
        if (UserSessionManager.isLoggedIn()) {
            params.put("uid", UserSessionManager.getUid());
        }
        params.put("client", "android");
        params.put("appid", 6);
        String jsonParams = new Gson().toJson(params);
        apiClient.subscribeAndTrack(
                new DisposableObserver<VersionInfoEntity>() {
                    @Override
                    public void onNext(VersionInfoEntity result) {
                        if (result == null || result.getDownurl() == null || result.getDownurl().isEmpty()) {
                            ToastUtil.showToast(context, "下载链接获取失败，请重试");
                            DialogUtil.dismissDialog(progressDialog);
                            return;
                        }
                        startDownload(result.getDownurl());
                    }

                    @Override
                    public void onError(Throwable t) {
                        ToastUtil.showToast(context, "下载链接获取失败，请重试");
                        DialogUtil.dismissDialog(progressDialog);
                    }

                    @Override
                    public void onComplete() {
                    }
                },
                apiClient.getService().getVersion(Global.getHeaders(jsonParams), jsonParams)
        );
    }

    /**
     * Returns {bytes so far, total bytes, 0}. The -1 defaults remain when no row matches the id.
     */
    private int[] queryProgress(long downloadId) {
        int[] result = new int[]{-1, -1, 0};
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor cursor = null;
        try {
            cursor = downloadManager.query(query);
            if (cursor != null && cursor.moveToFirst()) {
                result[0] = cursor.getInt(cursor.getColumnIndexOrThrow("bytes_so_far"));
                result[1] = cursor.getInt(cursor.getColumnIndexOrThrow("total_size"));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Double-checked locking builds the instance once; apiClient is still replaced on every call,
     * even when the instance already exists.
     */
    public static HuahuaDownLoadUtil getInstance(MainApiService client) {
        if (instance == null) {
            synchronized (HuahuaDownLoadUtil.class) {
                if (instance == null) {
                    instance = new HuahuaDownLoadUtil(client);
                }
            }
        }
        // 请求走调用方当前的 apiClient：先前页面的已随页面销毁而取消
        instance.apiClient = client;
        return instance;
    }

    /**
     * The file must exist at the path inside local_uri. From API 24 the URI comes from the app's
     * FileProvider with a read grant, because the installer needs access to the file.
     */
    private void installApk() {
        if (TextUtils.isEmpty(downloadedApkPath)) {
            ToastUtil.showToast(context, "App安装文件不存在");
            return;
        }
        File apkFile = new File(Uri.parse(downloadedApkPath).getPath());
        if (!apkFile.exists()) {
            ToastUtil.showToast(context, "App安装文件不存在");
            return;
        }
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        Uri apkUri;
        if (Build.VERSION.SDK_INT >= 24) {
            apkUri = FileProvider.getUriForFile(context, "com.ixnemex.yanghuadaquan.provider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            apkUri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        try {
            context.startActivity(intent);
            // Receivers and polling are released only after the installer starts; when no activity
            // can handle the intent, the exception is swallowed and everything stays registered.
            unregister();
        } catch (ActivityNotFoundException e) {
        }
    }

    private void onDownloadConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        requestDownloadUrl();
    }

    private void pollProgress() {
        reportProgress();
    }

    /**
     * cancel(false) lets a poll already running finish; clearing the field lets onChange schedule
     * polling again.
     */
    private void stopProgressPolling() {
        if (progressFuture != null) {
            progressFuture.cancel(false);
            progressFuture = null;
        }
    }

    private void registerProgressObserver() {
        if (progressObserver != null) {
            // false means only changes notified for this exact URI trigger onChange, not changes
            // to its descendants.
            context.getContentResolver().registerContentObserver(Uri.parse("content://downloads/my_downloads"), false, progressObserver);
        }
    }

    private void unregisterProgressObserver() {
        if (progressObserver != null) {
            context.getContentResolver().unregisterContentObserver(progressObserver);
            stopProgressPolling();
            progressScheduler.shutdown();
        }
    }

    /**
     * When NetworkUtil.isYiDong is true, the user must confirm in a dialog before the URL is
     * requested; otherwise the request starts at once.
     */
    public void confirmAndDownload(Context context) {
        if (NetworkUtil.isYiDong(context)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("提示")
                    .setMessage("您当前处于数据网络，继续下载？")
                    .setPositiveButton("下载", (dialog, which) -> onDownloadConfirmed(dialog, which))
                    .setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
            builder.create().show();
        } else {
            requestDownloadUrl();
        }
    }

    /**
     * context and the dialog are replaced on every call, even when the receivers are already
     * registered. The receivers go on the application context so they are not tied to one page.
     */
    public void register(Context context) {
        this.context = context;
        // 加载框属于当前页面
        progressDialog = DialogUtil.createDialog(context);
        if (registered) return;
        registered = true;
        context.getApplicationContext().registerReceiver(completeReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        context.getApplicationContext().registerReceiver(clickReceiver, new IntentFilter(DownloadManager.ACTION_NOTIFICATION_CLICKED));
    }

    public void unregister() {
        if (!registered) return;
        if (completeReceiver != null) {
            context.getApplicationContext().unregisterReceiver(completeReceiver);
        }
        if (clickReceiver != null) {
            context.getApplicationContext().unregisterReceiver(clickReceiver);
        }
        unregisterProgressObserver();
        registered = false;
        // Cleared last because the unregister calls above still need it.
        context = null;
        progressObserver = null;
    }

    public class NotificationClickReceiver extends BroadcastReceiver {
        private void openDownloadsPage(Context ctx) {
            Intent intent = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);
        }

        /**
         * Opens the downloads page when a clicked id matches the stored id, or when the broadcast
         * carries no ids. It uses the helper's stored context rather than the broadcast's.
         */
        public void onReceive(Context context, Intent intent) {
            long[] clickedIds = intent.getLongArrayExtra(DownloadManager.EXTRA_NOTIFICATION_CLICK_DOWNLOAD_IDS);
            long currentId = UpgradePrefs.getDownloadId(context);
            if (clickedIds != null && clickedIds.length > 0) {
                for (long id : clickedIds) {
                    if (id == currentId) {
                        openDownloadsPage(HuahuaDownLoadUtil.this.context);
                        break;
                    }
                }
            } else {
                openDownloadsPage(HuahuaDownLoadUtil.this.context);
            }
        }
    }

    class DownloadCompleteReceiver extends BroadcastReceiver {
        public void onReceive(Context context, Intent intent) {
            if (downloadManager == null) return;
            // The extra defaults to 0 when absent, which will not match a stored id.
            long completedId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
            long savedId = UpgradePrefs.getDownloadId(context);
            // Completions of other apps' or older downloads are ignored.
            if (completedId != savedId) return;
            stopProgressPolling();
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(savedId);
            Cursor cursor = downloadManager.query(query);
            if (cursor != null && cursor.moveToFirst()) {
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                if (DownloadManager.STATUS_SUCCESSFUL == status) {
                    // Posts the final byte counts before the install message so the notification
                    // reaches its completion state.
                    reportProgress();
                    String uri = cursor.getString(cursor.getColumnIndex("local_uri"));
                    handler.obtainMessage(1, uri).sendToTarget();
                } else {
                    ToastUtil.showToast(HuahuaDownLoadUtil.this.context, "下载失败");
                    DialogUtil.dismissDialog(progressDialog);
                }
                // The stored id is cleared on success and on failure alike, so the next
                // startDownload does not find it active.
                UpgradePrefs.clearDownloadId(context);
                cursor.close();
            }
        }
    }

    // Polls the download progress once a second after the downloads provider reports a change
    private class DownloadProgressObserver extends ContentObserver {
        /**
         * super(handler) delivers onChange on the main thread; constructing the observer also
         * creates the polling scheduler.
         */
        DownloadProgressObserver() {
            super(handler);
            progressScheduler = Executors.newSingleThreadScheduledExecutor();
        }

        public void onChange(boolean selfChange) {
            // Each provider change calls onChange, but only the first schedules a task, because
            // progressFuture stays set until stopProgressPolling. The task runs at once, then
            // every second.
            if (progressFuture == null && !progressScheduler.isShutdown()) {
                progressFuture = progressScheduler.scheduleAtFixedRate(progressTask, 0L, 1L, TimeUnit.SECONDS);
            }
        }
    }
}
