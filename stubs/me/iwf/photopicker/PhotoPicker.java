// Stand-in for PhotoPicker (me.iwf.photopicker): hands the pick on to the ImagePicker stand-in's
// grid, which returns the chosen paths under KEY_SELECTED_PHOTOS with RESULT_OK.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;

import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.util.ArrayList;

public class PhotoPicker {

    public static final int REQUEST_CODE = 233;
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";

    public static PhotoPickerBuilder builder() {
        return new PhotoPickerBuilder();
    }

    public static class PhotoPickerBuilder {

        private final Intent intent = new Intent().putExtra("MAX_COUNT", 9);

        public PhotoPickerBuilder setPhotoCount(int count) {
            intent.putExtra("MAX_COUNT", count);
            return this;
        }

        public PhotoPickerBuilder setShowCamera(boolean showCamera) {
            intent.putExtra("SHOW_CAMERA", showCamera);
            return this;
        }

        /** The grid lists what MediaStore has; GIFs are not filtered out. */
        public PhotoPickerBuilder setShowGif(boolean showGif) {
            return this;
        }

        public PhotoPickerBuilder setSelected(ArrayList<String> paths) {
            ArrayList<ImageItem> items = new ArrayList<>();
            for (String path : paths) {
                ImageItem item = new ImageItem();
                item.path = path;
                items.add(item);
            }
            intent.putExtra("IMAGES", items);
            return this;
        }

        /** The grid has no preview screen. */
        public PhotoPickerBuilder setPreviewEnabled(boolean previewEnabled) {
            return this;
        }

        public void start(Activity activity, int requestCode) {
            activity.startActivityForResult(intent.setClass(activity, ImageGridActivity.class), requestCode);
        }
    }
}
