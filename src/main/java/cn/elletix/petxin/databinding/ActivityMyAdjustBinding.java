/*
 * Exposes the tab strip and pager of activity_my_adjust as public final fields and holds the
 * MyAdjustViewModel for subclasses. It also offers static inflate and bind entry points tied to
 * that layout id. The overloads without a component pass DataBindingUtil's default component to
 * the deprecated overloads, which hand R.layout.activity_my_adjust to ViewDataBinding. setVm stays
 * abstract so the concrete binding can flag the change and schedule a rebind.
 */
package cn.elletix.petxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.elletix.petxin.R;
import cn.elletix.petxin.ui.adjust.MyAdjustViewModel;

import com.google.android.material.tabs.TabLayout;

/**
 * Base binding for the activity_my_adjust layout: the tab strip xTablayout, the viewPager it drives and
 * the MyAdjustViewModel in mVm.
 */
public abstract class ActivityMyAdjustBinding extends ViewDataBinding {
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final TabLayout xTablayout;
    @Bindable
    protected MyAdjustViewModel mVm;

    /**
     * The views arrive already cast from the mapped bindings array, and _localFieldCount is the
     * number of observable fields the subclass watches.
     */
    protected ActivityMyAdjustBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ViewPager viewPager,
            TabLayout xTablayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewPager = viewPager;
        this.xTablayout = xTablayout;
    }

    public abstract void setVm(@Nullable MyAdjustViewModel vm);

    @Nullable
    public MyAdjustViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static ActivityMyAdjustBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // A null default component is allowed and is passed through unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMyAdjustBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With attachToRoot true the tree is added to root; otherwise root only supplies layout
        // params.
        return ViewDataBinding.<ActivityMyAdjustBinding>inflateInternal(inflater, R.layout.activity_my_adjust, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMyAdjustBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, through the overload that takes a component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMyAdjustBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent means the returned root has default layout params until it is added
        // somewhere.
        return ViewDataBinding.<ActivityMyAdjustBinding>inflateInternal(inflater, R.layout.activity_my_adjust, null, false, component);
    }

    public static ActivityMyAdjustBinding bind(@NonNull View view) {
        // Binds an existing tree instead of inflating one, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMyAdjustBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from activity_my_adjust.
        return (ActivityMyAdjustBinding)bind(component, view, R.layout.activity_my_adjust);
    }
}
