/*
 * Declares the price and title views and the vm variable for the item_my_adjust_finish layout,
 * typed for MyAdjustItemViewModel, plus static entry points to inflate or bind it. Calls without a
 * component use DataBindingUtil's default component and forward to the deprecated overloads. Those
 * inflate R.layout.item_my_adjust_finish or bind an existing view, then cast the result to this
 * type. A concrete subclass must implement setVm, and getVm returns null until a vm is set.
 */
package cn.elletix.petxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.elletix.petxin.R;
import cn.elletix.petxin.ui.adjust.MyAdjustItemViewModel;

public abstract class ItemMyAdjustFinishBinding extends ViewDataBinding {
    @NonNull
    public final TextView price;
    @NonNull
    public final TextView title;
    @Bindable
    protected MyAdjustItemViewModel mVm;

    /**
     * price and title arrive as arguments and are final, so they stay fixed for the life of the
     * binding.
     */
    protected ItemMyAdjustFinishBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView price, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.price = price;
        this.title = title;
    }
    public abstract void setVm(@Nullable MyAdjustItemViewModel vm);

    @Nullable
    public MyAdjustItemViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static ItemMyAdjustFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemMyAdjustFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMyAdjustFinishBinding>inflateInternal(inflater, R.layout.item_my_adjust_finish, root, attachToRoot, component);
    }
    @NonNull
    public static ItemMyAdjustFinishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemMyAdjustFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false mean the row is inflated detached, and the caller must add it to
        // a container.
        return ViewDataBinding.<ItemMyAdjustFinishBinding>inflateInternal(inflater, R.layout.item_my_adjust_finish, null, false, component);
    }
    @NonNull
    public static ItemMyAdjustFinishBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemMyAdjustFinishBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemMyAdjustFinishBinding)bind(component, view, R.layout.item_my_adjust_finish);
    }
}
