/*
 * Adds no behaviour of its own to cn.elletix.petxin.ui.widget.OrtationScrollView; its three
 * constructors only pass their arguments on, letting layouts inflate it under this package's name.
 */
package cn.elletix.petxin.wight;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The scroll view of the personal center page.
 */
public class OrtationScrollView extends cn.elletix.petxin.ui.widget.OrtationScrollView {

    public OrtationScrollView(Context context) {
        super(context);
    }

    public OrtationScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrtationScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
