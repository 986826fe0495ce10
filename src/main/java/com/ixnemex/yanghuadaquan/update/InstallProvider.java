package com.ixnemex.yanghuadaquan.update;

import androidx.core.content.FileProvider;

/**
 * 共享数据的提供者
 */
public class InstallProvider extends FileProvider {
}
