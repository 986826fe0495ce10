package com.ixnemex.yanghuadaquan.fabu;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionUtil {

    /**
     * Returns true only when the permission is held; otherwise it is requested, and the answer
     * comes later in the activity's permission callback.
     */
    public static boolean checkPermission(Activity mContext,String type) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int check = ContextCompat.checkSelfPermission(mContext,type);
            boolean results = (check == PackageManager.PERMISSION_GRANTED);
            if (!results) {
                // Asked for also after an earlier refusal. Request code 1 is what the activity's
                // onRequestPermissionsResult receives for this request.
                //参数分别为当前界面activity、请求申请的权限、请求码
                ActivityCompat.requestPermissions(mContext, new String[]{type}, 1);
            } else {
                return true;
            }
        } else {
            return true;
        }

        return false;
    }
}
