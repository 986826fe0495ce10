// Stand-in for MagicWindow's Session: visit statistics are not kept.
package cn.magicwindow;

import android.app.Activity;

public class Session {

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
