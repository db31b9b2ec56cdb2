/*
 * A plain TextView subclass that adds no behaviour; its three constructors pass straight through
 * to TextView.
 */
package cn.com.draralor.jrdlibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView used by the library layouts.
 */
public class MyTextView extends TextView {
    public MyTextView(Context context) {
        super(context);
    }

    /**
     * Needed when the view is inflated from layout XML, which passes the attributes.
     */
    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
