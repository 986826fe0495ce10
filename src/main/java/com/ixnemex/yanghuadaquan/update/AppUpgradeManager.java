/*
 * Checks a server for a newer version, offers it in a dialog, downloads it with the system
 * DownloadManager into the public Downloads folder, and opens the installer once the package name
 * and signatures match this app. register must run before a check; the version response fills
 * versionInfo and apkFilePath, which the later download and install steps read. Progress travels
 * from a ContentObserver to a one-second scheduled poll of the download row, then to the
 * main-thread handler that updates the notification. The completion broadcast posts the file URI
 * to that handler, which installs; release unregisters everything and stops the poll.
 */
package com.ixnemex.yanghuadaquan.update;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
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
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.NetworkUtil;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import io.reactivex.observers.DisposableObserver;

/**
 * App更新的管理类
 */
public class AppUpgradeManager implements UpgradeController, UpgradeDialogListener {
    /**
     * Volatile together with the double-checked lock in getInstance, so other threads see a fully
     * built instance.
     */
    private static volatile AppUpgradeManager instance;
    /**
     * 上下文
     */
    private Context appContext;
    /**
     * 更新对话框
     */
    private UpgradeDialog updateDialog;
    /**
     * 下载管理者
     */
    private DownloadManager downloadManager;
    /**
     * 下载进度观察者
     */
    private DownloadObserver downloadObserver;
    /**
     * 下载APK完成的广播
     */
    private DownloadCompleteReceiver downloadCompleteReceiver;
    /**
     * 通知Notification被点击时的广播
     */
    private NotificationClickReceiver notificationClickReceiver;
    /**
     * 是否已经注册
     */
    private boolean registered = false;
    /**
     * APK下载的路径
     */
    private String apkFilePath;
    /**
     * APK的地址
     */
    private String apkUri;
    /**
     * app更新信息的网络请求
     */
    private MainApiService apiService;
    /**
     * 周期性的查询数据库下载进度
     */
    private ScheduledExecutorService progressScheduler;
    /**
     * Handle of the repeating poll; null means none is scheduled, and DownloadObserver.onChange
     * schedules one only then.
     */
    private ScheduledFuture<?> progressFuture;
    /**
     * 为true时不显示加载框和提示，并跳过已忽略的版本
     */
    private boolean manualCheck = false;
    /**
     * Created only by checkUpdateSilently; the response callbacks dismiss it only when manualCheck
     * is false.
     */
    private LoadingDialog loadingDialog;
    /**
     * app的版本信息
     */
    private VersionInfoEntity versionInfo;

    /**
     * Both receivers are built once here and reused across register and release cycles, since
     * release unregisters them but keeps the objects.
     */
    private AppUpgradeManager(MainApiService apiService) {
        this.apiService = apiService;
        downloadCompleteReceiver = new DownloadCompleteReceiver();
        notificationClickReceiver = new NotificationClickReceiver();
    }

    /**
     * 获取AppUpgradeManager单例
     */
    public static AppUpgradeManager getInstance(MainApiService apiService) {
        // The second null check inside the lock stops two threads that both passed the first check
        // from building two instances.
        if (instance == null) {
            synchronized (AppUpgradeManager.class) {
                if (instance == null) {
                    instance = new AppUpgradeManager(apiService);
                }
            }
        }
        // 请求走调用方当前的 apiService：先前页面的已随页面销毁而取消
        instance.apiService = apiService;
        return instance;
    }

    /**
     * 安装apk
     */
    private void installApk() {
        // apkUri is either the DownloadManager local URI from the completion row or the plain path
        // sent by startDownload; Uri.parse(...).getPath() yields the file path in both cases.
        if (TextUtils.isEmpty(apkUri)) {
            ToastUtil.showToast(appContext, "App安装文件不存在");
            return;
        }
        File apkFile = new File(Uri.parse(apkUri).getPath());
        if (!apkFile.exists()) {
            ToastUtil.showToast(appContext, "App安装文件不存在");
            return;
        }
        // A package with another name or other signing certificates is deleted, so the next
        // startDownload downloads it again instead of reusing it.
        if (!isSignedLikeInstalledApp(apkFile.getAbsolutePath())) {
            ToastUtil.showToast(appContext, "App安装文件校验失败");
            apkFile.delete();
            return;
        }
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(appContext, "com.ixnemex.yanghuadaquan.provider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // If no app handles package archives the exception is swallowed and nothing is shown.
        try {
            appContext.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    /**
     * 检查安装包的包名和签名是否与当前App一致
     */
    private boolean isSignedLikeInstalledApp(String archivePath) {
        // Checks the package name first, then the full sets of signing certificates; missing
        // archive info, an empty signature array or a failed lookup of the installed app all count
        // as a mismatch.
        PackageManager pm = appContext.getPackageManager();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(archivePath, PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || !appContext.getPackageName().equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo installedInfo = pm.getPackageInfo(appContext.getPackageName(), PackageManager.GET_SIGNATURES);
            if (archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                    || installedInfo.signatures == null || installedInfo.signatures.length == 0) {
                return false;
            }
            // Sets make the comparison ignore order and repeats: archive [A, B] matches installed
            // [B, A], but [A] does not match [A, B].
            return new HashSet<>(Arrays.asList(archiveInfo.signatures))
                    .equals(new HashSet<>(Arrays.asList(installedInfo.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Runs on the main thread: what 1 carries a file URI or path string to install, what 2 carries
     * bytes so far in arg1 and total bytes in arg2.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                apkUri = (String) msg.obj;
                installApk();
            } else if (msg.what == 2) {
                int progressSofar = msg.arg1;
                int progressTotal = msg.arg2;
                // Skips the -1 values that queryDownloadProgress leaves when no row is found or
                // the size is not yet known. For 512 of 2048 bytes: 512 / 2048 = 0.25, times 100
                // gives 25 percent.
                if (progressSofar >= 0 && progressTotal > 0) {
                    int percent = (int) (((float) progressSofar / (float) progressTotal) * 100f);
                    String title = "最新版本:" + versionInfo.getVersion();
                    UpgradeNotifier.showProgressNotification(appContext, title, percent);
                }
            }
        }
    };

    /**
     * Runs on the scheduler thread; publishProgress only reads the download row and hands the
     * numbers to mainHandler, so the notification is posted from the main thread.
     */
    private Runnable progressTask = () -> pollProgress();

    /**
     * 开始下载
     */
    private void onDownloadConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        startDownload();
    }

    /**
     * 周期性下载进度监测
     */
    private void pollProgress() {
        publishProgress();
    }

    /**
     * 注册下载观察者
     */
    private void registerDownloadObserver() {
        // The observer is created in startDownload, so before then this does nothing; it watches
        // the my_downloads URI without descendants, and each change reaches
        // DownloadObserver.onChange.
        if (null != downloadObserver) {
            appContext.getContentResolver().registerContentObserver(Uri.parse("content://downloads/my_downloads"),
                    false, downloadObserver);
        }
    }

    /**
     * 申请APP版本信息并进行版本信息比对
     */
    private void requestVersionInfo() {
        // Offline, it returns before any request, showing a toast only when manualCheck is false.
        if (!NetworkUtil.isNetworkAvailable(appContext)) {
            if (!manualCheck) {
                ToastUtil.showToast(appContext, "无网络连接");
            }
            return;
        }
        //创建apk文件路径
        String appApkName = ApkNameUtil.getUpdateApkName();
        // apkFilePath is the same public Downloads path that startDownload's request writes to
        // when storage is mounted; startDownload and handleLatestVersion read it, so this method
        // must have run first.
        String destinationDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        if (!destinationDir.endsWith(File.separator)) {
            destinationDir = destinationDir + File.separator;
        }
        apkFilePath = destinationDir + appApkName;
        //获取App版本信息
        Map<String, Object> map = new HashMap<>();
        // The request is the JSON of uid (only when logged in), client and appid; the same string
        // goes to Global.getHeaders and is sent as the body.
        if (UserSessionManager.isLoggedIn()) {
            map.put("uid", UserSessionManager.getUid());
        }
        map.put("client", "android");
        map.put("appid", 1);
        String content = new Gson().toJson(map);
        apiService.subscribeAndTrack(new DisposableObserver<VersionInfoEntity>() {
            @Override
            public void onNext(VersionInfoEntity info) {
                // Only checkUpdateSilently shows loadingDialog, and it clears manualCheck, so
                // dismissal follows the flag.
                if (!manualCheck) {
                    DialogUtil.dismissDialog(loadingDialog);
                }
                if (null != info) {
                    //新版本日志信息
                    List<String> logs = info.getMsg();
                    // Joins the log lines with a newline between them and none at the end, so
                    // ["fix", "speed"] becomes fix, newline, speed; the result is the description
                    // shown in the dialog and in the download request.
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < logs.size(); i++) {
                        if (i == logs.size() - 1) {
                            builder.append(logs.get(i));
                        } else {
                            builder.append(logs.get(i) + "\n");
                        }
                    }
                    info.setDes(builder.toString());
                    // A newer version is saved to prefs and to versionInfo before the dialog
                    // opens, because showUpdateDialog, startDownload and onIgnoreVersion all read
                    // versionInfo.
                    if (isNewerVersion(info)) {
                        UpgradePrefs.saveVersionInfo(appContext, info);
                        versionInfo = info;
                        Global.NEW_VERSION = true;
                        showUpdateDialog();
                    } else {
                        handleLatestVersion();
                        Global.NEW_VERSION = false;
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (!manualCheck) {
                    DialogUtil.dismissDialog(loadingDialog);
                }
            }

            @Override
            public void onComplete() {
            }
        }, apiService.getService().getVersion(Global.getHeaders(content), content));
    }

    /**
     * 去掉下载的监测
     */
    private void unregisterDownloadObserver() {
        if (null != downloadObserver) {
            appContext.getContentResolver().unregisterContentObserver(downloadObserver);
        }
    }

    //查询当前数据库下载的APK文件
    private void publishProgress() {
        // When no row matches, both values stay -1 and the handler ignores the message.
        int[] bytesAndStatus = queryDownloadProgress(UpgradePrefs.getDownloadId(appContext));
        mainHandler.sendMessage(mainHandler.obtainMessage(2, bytesAndStatus[0], bytesAndStatus[1]));
    }

    /**
     * 比较版本信息，检查是否需要更新
     *
     * @param versionInfo 版本信息
     * @return 需要更新返回true否则返回false
     */
    private boolean isNewerVersion(VersionInfoEntity versionInfo) {
        // Compares the dot-separated numeric parts left to right and the first differing part
        // decides; when one is a prefix of the other, the longer one is newer. Local 1.2 vs server
        // 1.2.1: parts 1 and 2 are equal, local runs out at j = 1, so it returns true. Local 1.3
        // vs server 1.2.9 returns false at j = 1 because 2 < 3.
        if (versionInfo == null) {
            return false;
        }
        try {
            PackageInfo info = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
            String versionName = info.versionName;
            String newVersion = versionInfo.getVersion();
            // Equal strings return early, so 1.2 against 1.2 never reaches the loop.
            if (versionName.equals(newVersion)) {
                return false;
            }
            String[] localVersionArray = versionName.split("\\.");
            String[] serverVersionArray = newVersion.split("\\.");
            int minLen = localVersionArray.length > serverVersionArray.length ? serverVersionArray.length
                    : localVersionArray.length;
            for (int j = 0; j < minLen; j++) {
                int local = Integer.parseInt(localVersionArray[j]);
                int server = Integer.parseInt(serverVersionArray[j]);
                if (server > local) {
                    return true;
                }
                if (server < local) {
                    return false;
                }
                if (localVersionArray.length > serverVersionArray.length && j == serverVersionArray.length - 1) {
                    return false;
                }
                if (localVersionArray.length < serverVersionArray.length && j == localVersionArray.length - 1) {
                    return true;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Also reached when the installed package cannot be looked up.
        return false;
    }

    /**
     * 已是最新版本时删除旧安装包
     */
    private void handleLatestVersion() {
        // The toast appears only when manualCheck is false; the file removed below is the one at
        // apkFilePath, set just before in requestVersionInfo.
        if (!manualCheck) {
            ToastUtil.showToast(appContext, "已是最新版本");
        }
        File destApkFile = new File(apkFilePath);
        if (destApkFile.exists()) {
            //删除旧安装包
            destApkFile.delete();
        }
    }

    /**
     * 开始下载
     */
    private void startDownload() {
        // versionInfo and apkFilePath must already be set by a successful requestVersionInfo.
        if (!NetworkUtil.isNetworkAvailable(appContext)) {
            if (!manualCheck) {
                ToastUtil.showToast(appContext, "无网络连接");
            }
            return;
        }
        //检查是否有APK文件存在
        File destApkFile = new File(apkFilePath);
        // A package already on disk whose version name equals the server's is installed straight
        // away through the handler instead of downloading again; any other file there, including
        // one that cannot be parsed, is deleted below.
        if (destApkFile.exists()) {
            //先判断SD卡的apk版本是否为最新的
            PackageManager pm = appContext.getPackageManager();
            PackageInfo packageInfo = pm.getPackageArchiveInfo(apkFilePath, PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                String newVersionName = packageInfo.versionName;
                if (versionInfo.getVersion().equals(newVersionName)) {
                    Message message = mainHandler.obtainMessage(1, apkFilePath);
                    message.sendToTarget();
                    return;
                }
            }
        }
        File file = new File(apkFilePath);
        if (file.exists()) {
            //删除旧安装包
            file.delete();
        }
        // Created lazily here; DownloadCompleteReceiver ignores broadcasts while it is still null.
        if (downloadManager == null) {
            downloadManager = (DownloadManager) appContext.getSystemService(Context.DOWNLOAD_SERVICE);
        }
        //检查是否开启过下载任务
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(UpgradePrefs.getDownloadId(appContext));
        Cursor c = downloadManager.query(query);
        // If the saved task is paused, pending or running, no second download is queued; a
        // finished or failed task, or no task, falls through to a new request.
        if (c != null && c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex("status"));
            if ((DownloadManager.STATUS_PAUSED == status)
                    || (DownloadManager.STATUS_PENDING == status)
                    || (DownloadManager.STATUS_RUNNING == status)) {
                //下载任务正在进行中
                c.close();
                return;
            }
        }
        if (c != null) {
            c.close();
        }
        // One observer per registration: release sets it to null, so the next download builds a
        // new one together with a fresh scheduler.
        if (downloadObserver == null) {
            downloadObserver = new DownloadObserver();
        }
        registerDownloadObserver();
        //开始下载
        Uri resource = Uri.parse(versionInfo.getDownurl());
        DownloadManager.Request request = new DownloadManager.Request(resource);
        request.setTitle("最新版本:" + versionInfo.getVersion());
        request.setDescription(versionInfo.getDes());
        request.setVisibleInDownloadsUi(true);
        // 在漫游状态下是否可以下载
        request.setAllowedOverRoaming(false);
        // 设置文件类型
        request.setMimeType("application/vnd.android.package-archive");
        // 不显示系统下载通知
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
        request.allowScanningByMediaScanner();
        // 允许通过WIFI和移动网络下载
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        //sdcard的目录下的download文件夹
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String appApkName = ApkNameUtil.getUpdateApkName();
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, appApkName);
        }
        // Without mounted storage no destination is set and DownloadManager chooses the location,
        // so installation relies on the local URI from the completion row; the saved id lets the
        // completion receiver, the poll and the next startDownload find this task.
        long id = downloadManager.enqueue(request);
        // 保存id
        UpgradePrefs.saveDownloadId(appContext, id);
    }

    /**
     * 执行查询并将结果申请下载进度
     */
    private int[] queryDownloadProgress(long downloadId) {
        //已下载字节数、总字节数、状态信息
        int[] bytesAndStatus = new int[]{-1, -1, 0};
        // Both values default to -1 when no row matches, and the cursor is closed in finally even
        // if a column lookup throws.
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor c = null;
        try {
            c = downloadManager.query(query);
            if (c != null && c.moveToFirst()) {
                //已下载字节数
                bytesAndStatus[0] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                // 总字节数
                bytesAndStatus[1] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return bytesAndStatus;
    }

    /**
     * The confirmation dialog is built on the context passed in from UpgradeDialog; on any other
     * network the download starts at once.
     */
    @Override
    public void onDownloadRequested(Context context) {
        // download the file
        if (NetworkUtil.isYiDong(context)) {
            // 移动网络下，是否下载？
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
            dialogBuilder
                    .setTitle("提示")
                    .setMessage("您当前处于数据网络，继续下载？")
                    .setPositiveButton("下载", (dialog, which) -> onDownloadConfirmed(dialog, which))
                    .setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
            AlertDialog dialog = dialogBuilder.create();
            dialog.show();
        } else {
            startDownload();
        }
    }

    @Override
    public void release() {
        // Receivers are unregistered only while registered, since unregistering an unknown
        // receiver throws.
        if (!registered) {
            return;
        }
        //注销广播接收者
        if (null != downloadCompleteReceiver) {
            appContext.getApplicationContext().unregisterReceiver(downloadCompleteReceiver);
        }
        if (null != notificationClickReceiver) {
            appContext.getApplicationContext().unregisterReceiver(notificationClickReceiver);
        }
        //注销下载观察者
        unregisterDownloadObserver();
        // shutdownNow stops the one-second poll; clearing progressFuture lets the next observer's
        // new scheduler start polling again.
        if (null != progressScheduler) {
            progressScheduler.shutdownNow();
            progressFuture = null;
        }
        registered = false;
        // With appContext null, register has to be called again before any check or download.
        appContext = null;
        downloadObserver = null;
    }

    @Override
    public void register(Context context) {
        // appContext is replaced on every call, even when already registered, so dialogs open on
        // the latest caller's context.
        appContext = context;
        if (registered) {
            // 避免重复注册
            return;
        }
        // Receivers go on the application context so they outlive the calling screen; release
        // unregisters them from the same context.
        registered = true;
        //注册下载任务完成的广播
        context.getApplicationContext().registerReceiver(downloadCompleteReceiver,
                new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        //注册点击任务栏更新进度的广播
        context.getApplicationContext().registerReceiver(notificationClickReceiver,
                new IntentFilter(DownloadManager.ACTION_NOTIFICATION_CLICKED));
    }

    /**
     * Stores the version held in versionInfo; showUpdateDialog compares against it on later
     * checks.
     */
    @Override
    public void onIgnoreVersion() {
        //忽略本次更新
        // save the ignored version
        UpgradePrefs.saveIgnoredVersion(appContext, versionInfo.getVersion());
    }

    @Override
    public void checkUpdateManually() {
        // manualCheck true suppresses the loading dialog and toasts, and lets showUpdateDialog
        // skip an ignored version.
        manualCheck = true;
        requestVersionInfo();
    }

    public void checkUpdateSilently(Context context) {
        // manualCheck false shows a loading dialog and toasts, and the update dialog then appears
        // even for an ignored version.
        manualCheck = false;
        LoadingDialog dialog = DialogUtil.createDialog(context);
        loadingDialog = dialog;
        DialogUtil.showDialog(dialog);
        requestVersionInfo();
    }

    public void showUpdateDialog() {
        // Requires register to have run, since appContext becomes the dialog's context.
        if (!registered) {
            return;
        }
        if (versionInfo == null) {
            return;
        }
        // check if this version ignored
        // do not show dialog if this is automatic check
        if (UpgradePrefs.getIgnoredVersion(appContext).equals(versionInfo.getVersion()) && manualCheck) {
            return;
        }
        // Reached for a newer version unless it equals the ignored one while manualCheck is true;
        // the dialog reports its button clicks back to this manager.
        updateDialog = new UpgradeDialog(appContext, 2131689995, versionInfo, this);
        updateDialog.show();
    }

    /**
     * 监测下载进度
     */
    private class DownloadObserver extends ContentObserver {
        /**
         * Building the observer also builds the shared scheduler, replacing any earlier one; the
         * observer's callbacks run on mainHandler's thread.
         */
        DownloadObserver() {
            super(mainHandler);
            progressScheduler = Executors.newSingleThreadScheduledExecutor();
        }

        @Override
        public void onChange(boolean selfChange) {
            // Only the first change notification schedules the repeating one-second poll; later
            // ones find it already running.
            if (progressFuture == null && !progressScheduler.isShutdown()) {
                // Starts immediately and repeats every second until release shuts the scheduler
                // down.
                progressFuture = progressScheduler.scheduleAtFixedRate(progressTask, 0, 1, TimeUnit.SECONDS);
            }
        }
    }

    /**
     * DownloadManager完成下载的监听器
     */
    class DownloadCompleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // No download has been started in this process yet, so the broadcast cannot belong to
            // this manager.
            if (downloadManager == null) {
                return;
            }
            // Broadcasts for other downloads, or without an id (read as 0), are ignored.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
            if (downloadId != UpgradePrefs.getDownloadId(context)) {
                return;
            }
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(UpgradePrefs.getDownloadId(context));
            Cursor cursor = downloadManager.query(query);
            if (cursor != null && cursor.moveToFirst()) {
                if (DownloadManager.STATUS_SUCCESSFUL == cursor
                        .getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
                    // Sends one last progress update before the install message, so the
                    // notification can show its finished state.
                    publishProgress();
                    String uri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    Message message = mainHandler.obtainMessage(1, uri);
                    message.sendToTarget();
                } else {
                    ToastUtil.showToast(appContext, "下载失败");
                }
                // Clearing the id after either outcome means the next startDownload sees no
                // running task and queues a new one.
                UpgradePrefs.clearDownloadId(context);
                cursor.close();
            }
        }
    }

    /**
     * 通知栏点击事件处理
     */
    public class NotificationClickReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Opens the system downloads screen when the clicked ids include the saved one, or
            // when the broadcast carries no ids at all.
            long[] ids = intent.getLongArrayExtra(DownloadManager.EXTRA_NOTIFICATION_CLICK_DOWNLOAD_IDS);
            long downloadId = UpgradePrefs.getDownloadId(context);
            if (ids != null && ids.length > 0) {
                for (long id : ids) {
                    if (id == downloadId) {
                        openDownloadsUi(appContext);
                        break;
                    }
                }
            } else {
                openDownloadsUi(appContext);
            }
        }

        // open the download ui
        private void openDownloadsUi(Context context) {
            // NEW_TASK is required because appContext may not be an Activity.
            Intent intent = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

}
