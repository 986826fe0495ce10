// Stand-in for lzy ImagePicker: only the crop style the callers pass; no crop view is drawn.
package com.lzy.imagepicker.view;

public class CropImageView {

    public enum Style { RECTANGLE, CIRCLE }
}
