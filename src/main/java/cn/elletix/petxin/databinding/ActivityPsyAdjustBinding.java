/*
 * Typed entry point for the activity_psy_adjust layout. It holds the fakeStatusBar view and the
 * homeBanner widget, both handed in by the subclass constructor, plus a PsyAdjustViewModel in mVm.
 * The inflate overloads without a component fill in DataBindingUtil's default and pass to the ones
 * that call inflateInternal with R.layout.activity_psy_adjust. bind does the same through the
 * inherited lookup and casts. setVm is abstract, so storing the model and requesting a rebind
 * belong to the subclass.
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
import cn.elletix.petxin.ui.adjust.psychological.PsyAdjustViewModel;

import android.view.View;
import cn.elletix.petxin.ui.widget.RadiusImageBanner;

/**
 * Base binding for the activity_psy_adjust layout. It exposes the two id-bearing views and the
 * vm field; subclasses supply setVm.
 */
public abstract class ActivityPsyAdjustBinding extends ViewDataBinding {
    /**
     * Set once in the constructor from a view the subclass has already found in the layout.
     */
    @NonNull
    public final View fakeStatusBar;
    @NonNull
    public final RadiusImageBanner homeBanner;
    /**
     * Returned unchanged by getVm, and null until a setVm implementation stores a model.
     */
    @Bindable
    protected PsyAdjustViewModel mVm;

    /**
     * The views arrive already located in the inflated tree; this constructor only stores them.
     */
    protected ActivityPsyAdjustBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View fakeStatusBar,
            RadiusImageBanner homeBanner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fakeStatusBar = fakeStatusBar;
        this.homeBanner = homeBanner;
    }

    public abstract void setVm(@Nullable PsyAdjustViewModel vm);

    @Nullable
    public PsyAdjustViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static ActivityPsyAdjustBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the view is added to root or only takes root's layout
        // params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPsyAdjustBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityPsyAdjustBinding>inflateInternal(inflater, R.layout.activity_psy_adjust, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityPsyAdjustBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPsyAdjustBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent, the view is neither attached nor given parent layout params.
        return ViewDataBinding.<ActivityPsyAdjustBinding>inflateInternal(inflater, R.layout.activity_psy_adjust, null, false, component);
    }

    public static ActivityPsyAdjustBinding bind(@NonNull View view) {
        // Uses the default component, as the short inflate overloads do.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPsyAdjustBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from activity_psy_adjust.
        return (ActivityPsyAdjustBinding)bind(component, view, R.layout.activity_psy_adjust);
    }
}
