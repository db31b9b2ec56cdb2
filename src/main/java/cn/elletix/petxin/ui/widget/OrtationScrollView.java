/*
 * Plain ScrollView subclass: all three constructors only pass their arguments to ScrollView, so it
 * scrolls exactly like one and can be inflated from XML with or without a style attribute.
 */
package cn.elletix.petxin.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * @description 个人中心页面的滚动容器
 */
public class OrtationScrollView extends ScrollView {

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
