/*
 * Declares the price and title views and the vm variable for the item_evaluating row layout, plus
 * the static entry points that create or attach to it. The overloads without a component argument
 * pass DataBindingUtil's default component on to the deprecated overloads. Those inflate
 * R.layout.item_evaluating, or bind an existing view of that layout, and return the result as this
 * type. price and title are handed in by the subclass constructor from its mapped views. mVm is
 * only read here and is written by the subclass's setVm.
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
import cn.elletix.petxin.ui.evaluating.EvaluationItemViewModel;

public abstract class ItemEvaluatingBinding extends ViewDataBinding {
    @NonNull
    public final TextView price;
    @NonNull
    public final TextView title;
    @Bindable
    protected EvaluationItemViewModel mVm;

    protected ItemEvaluatingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView price, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.price = price;
        this.title = title;
    }
    public abstract void setVm(@Nullable EvaluationItemViewModel vm);

    @Nullable
    public EvaluationItemViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static ItemEvaluatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemEvaluatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemEvaluatingBinding>inflateInternal(inflater, R.layout.item_evaluating, root, attachToRoot, component);
    }
    @NonNull
    public static ItemEvaluatingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemEvaluatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the row is inflated detached and the caller must add
        // it to a container.
        return ViewDataBinding.<ItemEvaluatingBinding>inflateInternal(inflater, R.layout.item_evaluating, null, false, component);
    }
    @NonNull
    public static ItemEvaluatingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemEvaluatingBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemEvaluatingBinding)bind(component, view, R.layout.item_evaluating);
    }
}
