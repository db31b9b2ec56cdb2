/*
 * Declares the vm variable for the item_evaluating_title layout, which exposes no public view
 * fields, along with the static inflate and bind entry points. Overloads without a component
 * argument use DataBindingUtil's default component and delegate to the deprecated overloads. Those
 * inflate R.layout.item_evaluating_title or bind an existing view to it. The subclass supplies
 * setVm and writes mVm, while getVm only returns the current value, which is null until one is
 * set.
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
import cn.elletix.petxin.ui.evaluating.EvaluationTitleItemViewModel;

public abstract class ItemEvaluatingTitleBinding extends ViewDataBinding {
    @Bindable
    protected EvaluationTitleItemViewModel mVm;

    /**
     * Takes only the local field count, since this layout's views are kept private in the
     * subclass.
     */
    protected ItemEvaluatingTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setVm(@Nullable EvaluationTitleItemViewModel vm);

    @Nullable
    public EvaluationTitleItemViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static ItemEvaluatingTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemEvaluatingTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemEvaluatingTitleBinding>inflateInternal(inflater, R.layout.item_evaluating_title, root, attachToRoot, component);
    }
    @NonNull
    public static ItemEvaluatingTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemEvaluatingTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller adds the root to a
        // container.
        return ViewDataBinding.<ItemEvaluatingTitleBinding>inflateInternal(inflater, R.layout.item_evaluating_title, null, false, component);
    }
    @NonNull
    public static ItemEvaluatingTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemEvaluatingTitleBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemEvaluatingTitleBinding)bind(component, view, R.layout.item_evaluating_title);
    }
}
