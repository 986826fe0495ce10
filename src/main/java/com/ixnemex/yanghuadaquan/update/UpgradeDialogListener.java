package com.ixnemex.yanghuadaquan.update;

import android.content.Context;

/**
 * 更新对话框按钮点击事件监听器
 */

public interface UpgradeDialogListener {
    /**
     * 忽略本版本
     */
    void onIgnoreVersion();

    /**
     * 立即更新
     */
    void onDownloadRequested(Context context);
}
