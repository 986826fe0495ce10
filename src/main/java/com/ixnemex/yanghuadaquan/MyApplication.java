/*
 * Sets up process-wide state and third-party SDKs for the app: a static application context, a
 * registry of open activities keyed by class name, and a lazily built video cache proxy.
 * attachBaseContext runs first: on Android P and later it gives non-main processes their own
 * WebView data directory suffix, then installs multidex. onCreate stores the context before
 * anything else, skips all later setup in the leak analyzer process, and then starts crash
 * reporting, maps, push, messaging and statistics SDKs. getProxy relies on onCreate having stored
 * the context.
 */
package com.ixnemex.yanghuadaquan;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mobstat.StatService;
import com.mob.MobSDK;
import com.ixnemex.yanghuadaquan.jmessage.pickerimage.utils.StorageUtil;
import com.ixnemex.yanghuadaquan.mine.integral.ad.AdManager;
import com.tencent.bugly.crashreport.CrashReport;

import com.danikula.videocache.HttpProxyCacheServer;
import com.squareup.leakcanary.LeakCanary;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyApplication extends Application {
    private HttpProxyCacheServer proxy;
    public  static Conversation currentConversation=null;
    public static String jmPath = "sdcard/yhdq/jm/";
    /**
     * One activity per class name; adding a second activity under the same name replaces the first
     * without finishing it.
     */
    private static Map<String , Activity> activityMap = new HashMap<String, Activity>() ;

    public static void addActivity(Activity activity, String className) {
        activityMap.put(className, activity) ;
    }

    /**
     * Finishes every registered activity and then empties the map.
     */
    public static void finishAllActivities() {
        for(String key : activityMap.keySet()) {
            activityMap.get(key).finish() ;
        }
        activityMap.clear();
    }

    public static void finishActivity(String className) {
        // Removing before finishing drops the entry; an unknown name does nothing.
        Activity activity = activityMap.remove(className);
        if (activity != null) {
            activity.finish();
        }
    }

    private static Context sharedContext;

    public static Context getContext() {
        return sharedContext;
    }
    //根据进程ID获取进程完整名称
    private String readProcessName(int pid) {
        // Reads the first line of /proc/<pid>/cmdline and trims it, returning null if the file
        // cannot be read.
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }
    public static HttpProxyCacheServer getProxy(Context context) {
        // The proxy is created on the first call and cached on the application instance, so every
        // later call returns the same server.
        MyApplication application = (MyApplication) getContext();
        HttpProxyCacheServer proxy = application.proxy;
        if (proxy == null) {
            proxy = application.newProxy();
            application.proxy = proxy;
        }

        return proxy;
    }

    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // WebView.setDataDirectorySuffix exists only from Android P and has to be set before any
        // WebView is used in the process, which is why it runs here before onCreate.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            setWebViewDataSuffix(this);
        }
        MultiDex.install(this);
    }
    /**
     * Finds this process by matching its pid against the running app processes; returns null if
     * there is no match or the lookup throws.
     */
    public String getRunningProcessName(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == android.os.Process.myPid()) {
                    return process.processName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
    public String valueOrDefault(String str, String defaultValue) {
        if (isBlank(str)) {
            return defaultValue;
        } else {
            return str;
        }
    }
    public void setWebViewDataSuffix(Context context) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            String processName = getRunningProcessName(context);
            // The main process, whose name equals the package name, keeps the default WebView
            // directory. Any other process gets a suffix; a null name also takes this branch and
            // uses "ixnemex".
            if (!context.getPackageName().equals(processName)) {
                // A blank or unreadable process name falls back to "ixnemex" so the suffix
                // is never empty.
                WebView.setDataDirectorySuffix(valueOrDefault(processName, "ixnemex"));
            }
        }
    }

    public boolean isBlank(String str) {
        // Whitespace-only text counts as blank, e.g. "  " trims to length 0 and returns true.
        return (str == null || str.trim().length() == 0) ? true : false;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Set first so that getContext already returns a value while the SDKs below are
        // initialized.
        sharedContext = getApplicationContext();
        AdManager.init(MyApplication.this);
        // 在监测进程中不执行后续初始化
        if (LeakCanary.isInAnalyzerProcess(this))
            return;
        LeakCanary.install(this);
        StorageUtil.init(sharedContext, null);
        Context context = getApplicationContext();
        // 获取当前包名
        String packageName = context.getPackageName();
        // 获取当前进程名
        String processName = readProcessName(android.os.Process.myPid());

        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Crash uploads happen only in the main process or when the name could not be read, e.g. a
        // name of the package plus ":remote" gives false.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));

        // 初始化Bugly
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy);
        SDKInitializer.initialize(this);
        // The map SDK must be initialized before its coordinate type is set to BD09LL.
        SDKInitializer.setCoordType(CoordType.BD09LL);

        MobSDK.init(MyApplication.this);

        JPushInterface.setDebugMode(false);
        JPushInterface.init(MyApplication.this);

        //加载及初始化SDK
        JMessageClient.setDebugMode(false);
        // Debug logging is turned off before the messaging client is initialized, as with push
        // above.
        JMessageClient.init(MyApplication.this,true);
        StatService.autoTrace(context, true, false);
    }
}
