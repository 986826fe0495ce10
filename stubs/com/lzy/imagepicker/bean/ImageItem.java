// Stand-in for lzy ImagePicker: one picked image, handed back in a Serializable ArrayList.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {

    public String path;
}
