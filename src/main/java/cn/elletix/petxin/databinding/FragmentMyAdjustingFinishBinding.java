/*
 * Declares the typed handle for the fragment_my_adjusting_finish layout. It has no view fields,
 * only a bindable MyAdjustViewModel slot, the same view-model type that FragmentMyAdjustingBinding
 * uses. Every inflate and bind overload ends in ViewDataBinding with
 * R.layout.fragment_my_adjusting_finish. setVm is left to a concrete subclass that applies the
 * view model to the views.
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
import cn.elletix.petxin.ui.adjust.MyAdjustViewModel;

public abstract class FragmentMyAdjustingFinishBinding extends ViewDataBinding {
    /**
     * Stays null until the subclass's setVm runs; getVm returns it as is.
     */
    @Bindable
    protected MyAdjustViewModel mVm;

    /**
     * _localFieldCount comes from the subclass and sizes the observable slots it tracks.
     */
    protected FragmentMyAdjustingFinishBinding(Object _bindingComponent, View _root, int _localFieldCount
            ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setVm(@Nullable MyAdjustViewModel vm);

    @Nullable
    public MyAdjustViewModel getVm() {
        return mVm;
    }

    /**
     * Delegates with the default DataBindingComponent. With attachToRoot false, root only supplies
     * layout params.
     */
    @NonNull
    public static FragmentMyAdjustingFinishBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMyAdjustingFinishBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentMyAdjustingFinishBinding>inflateInternal(inflater, R.layout.fragment_my_adjusting_finish, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root
     * view.
     */
    @NonNull
    public static FragmentMyAdjustingFinishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMyAdjustingFinishBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentMyAdjustingFinishBinding>inflateInternal(inflater, R.layout.fragment_my_adjusting_finish, null, false, component);
    }

    public static FragmentMyAdjustingFinishBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps an already inflated fragment_my_adjusting_finish view rather than inflating one, and
     * casts the resulting binding to this type.
     */
    @Deprecated
    public static FragmentMyAdjustingFinishBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (FragmentMyAdjustingFinishBinding)bind(component, view, R.layout.fragment_my_adjusting_finish);
    }
}
