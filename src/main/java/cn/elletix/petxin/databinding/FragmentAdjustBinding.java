/*
 * Holds the views of the fragment_adjust layout together with the AdjustViewModel bound to it.
 * Every static inflate and bind overload ends in ViewDataBinding's inflateInternal or bind with
 * the fragment_adjust layout id, and the overloads without a component pass DataBindingUtil's
 * default component. The subclass that those calls return fills the view fields and implements
 * setVm.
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

import cn.elletix.petxin.R;
import cn.elletix.petxin.ui.adjust.AdjustViewModel;

import android.view.View;
import cn.elletix.petxin.ui.widget.RadiusImageBanner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Base binding for the fragment_adjust layout. It exposes the two id-bearing views, the
 * refreshLayout and the vm field; subclasses supply setVm.
 */
public abstract class FragmentAdjustBinding extends ViewDataBinding {
    @NonNull
    public final View fakeStatusBar;
    @NonNull
    public final RadiusImageBanner homeBanner;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    /**
     * Read back by getVm. The shown code never assigns it, so getVm returns null unless a subclass
     * sets it.
     */
    @Bindable
    protected AdjustViewModel mVm;

    /**
     * The three views arrive already found. _localFieldCount goes to ViewDataBinding as the number
     * of local observable fields it tracks.
     */
    protected FragmentAdjustBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View fakeStatusBar,
            RadiusImageBanner homeBanner,
            SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fakeStatusBar = fakeStatusBar;
        this.homeBanner = homeBanner;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setVm(@Nullable AdjustViewModel vm);

    @Nullable
    public AdjustViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static FragmentAdjustBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Same result as calling the deprecated four-argument overload with
        // DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAdjustBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With a non-null root and attachToRoot true, the inflated layout is added to root. A
        // non-null root also supplies the layout params in either case.
        return ViewDataBinding.<FragmentAdjustBinding>inflateInternal(inflater, R.layout.fragment_adjust, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentAdjustBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, for callers that attach the returned root view themselves.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAdjustBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Because the root is null and attachToRoot is false, the root view gets no layout params
        // until it is added to a parent.
        return ViewDataBinding.<FragmentAdjustBinding>inflateInternal(inflater, R.layout.fragment_adjust, null, false, component);
    }

    public static FragmentAdjustBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated instead of inflating a new one, using the same
        // default component as inflate.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAdjustBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from fragment_adjust.
        return (FragmentAdjustBinding)bind(component, view, R.layout.fragment_adjust);
    }
}
