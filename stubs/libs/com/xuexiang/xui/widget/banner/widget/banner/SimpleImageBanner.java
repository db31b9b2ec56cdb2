// Stand-in for XUI's com.xuexiang.xui.widget.banner.widget.banner.SimpleImageBanner: a
// BaseImageBanner whose pages are plain image views.
package com.xuexiang.xui.widget.banner.widget.banner;

import android.content.Context;
import android.util.AttributeSet;

import com.xuexiang.xui.widget.banner.widget.banner.base.BaseImageBanner;

/**
 * Only passes each of its three view constructors' arguments straight to BaseImageBanner; it adds
 * no behaviour of its own.
 */
public class SimpleImageBanner extends BaseImageBanner<SimpleImageBanner> {

    public SimpleImageBanner(Context context) {
        super(context);
    }

    public SimpleImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleImageBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
