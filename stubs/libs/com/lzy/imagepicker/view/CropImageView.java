// Stand-in for lzy ImagePicker's com.lzy.imagepicker.view.CropImageView; the code only names its
// crop frame shapes.
package com.lzy.imagepicker.view;

public class CropImageView {

    private CropImageView() {
    }

    public enum Style {
        RECTANGLE, CIRCLE
    }
}
