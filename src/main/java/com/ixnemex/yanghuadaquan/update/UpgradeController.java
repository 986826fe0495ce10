package com.ixnemex.yanghuadaquan.update;

import android.content.Context;

/**
 * APP更新操作入口
 */
public interface UpgradeController {
    /**
     * 释放资源
     */
    void release();

    /**
     * 注册更新类
     *
     * @param context 上下文
     */
    void register(Context context);

    /**
     * 检查更新版本
     */
    void checkUpdateManually();
}
