/*
 * A FileProvider subclass that adds no behaviour of its own.
 */
package com.ixnemex.yanghuadaquan.knowledge.floweridentifiy;

import androidx.core.content.FileProvider;

public class TakePhotoProvider extends FileProvider {
}
