/*
 * An image banner that narrows each page and supplies its own item layout and image view id to the
 * base banner class. The base class calls these overrides when it lays out and fills pages, so
 * they return fixed values and hold no state.
 */
package cn.elletix.petxin.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.elletix.petxin.R;

import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.banner.widget.banner.base.BaseImageBanner;

/**
 * @description banner有默认padding边框，这里设置大些
 */
public class RadiusImageBanner extends BaseImageBanner<RadiusImageBanner> {

    public RadiusImageBanner(Context context) {
        super(context);
    }

    public RadiusImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadiusImageBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getItemWidth() {
        // Takes 32dp, converted to pixels for this screen, off the width the base class computes.
        // At a density of 3, 32dp is 96px, so a 1080px width becomes 984px.
        return super.getItemWidth() - DensityUtils.dp2px(getContext(), 32);
    }

    @Override
    protected int getItemLayoutId() {
        // The base class inflates this layout for each page and looks inside it for the view named
        // by getImageViewId, so the two must match.
        return R.layout.xui_adapter_radius_image;
    }

    @Override
    protected int getImageViewId() {
        return R.id.riv;
    }

}
