// Stand-in for lzy ImagePicker (the app's fork with the "original image" option): the settings
// that ui.ImageGridActivity reads, and the result keys the callers read.
package com.lzy.imagepicker;

import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.view.CropImageView;

public class ImagePicker {

    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    public static final int RESULT_CODE_ITEMS = 1004;

    private static final ImagePicker INSTANCE = new ImagePicker();

    public ImageLoader imageLoader;
    public boolean multiMode = true;
    public int selectLimit = 9;
    public boolean showCamera = true;
    public boolean crop;
    public int focusWidth = 800;
    public int focusHeight = 800;
    public boolean origin;
    public boolean showOrigin;

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    /** 单选时把选中的图片裁成 focusWidth x focusHeight */
    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public void setFocusWidth(int focusWidth) {
        this.focusWidth = focusWidth;
    }

    public void setFocusHeight(int focusHeight) {
        this.focusHeight = focusHeight;
    }

    /** The style only shaped the crop frame on screen; the saved image is rectangular either way. */
    public void setStyle(CropImageView.Style style) {
    }

    /** 是否原图：选图页“原图”勾选框的初始状态，结果里以 is_origin 返回 */
    public void setOrigin(boolean origin) {
        this.origin = origin;
    }

    /** 选图页是否显示“原图”勾选框 */
    public void setShowOrigin(boolean showOrigin) {
        this.showOrigin = showOrigin;
    }
}
