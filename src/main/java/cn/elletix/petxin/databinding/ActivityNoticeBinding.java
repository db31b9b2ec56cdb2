/*
 * Gives callers typed ways to build or attach a binding for the activity_notice layout and to read
 * the NoticeViewModel it holds. Each inflate overload without a component fills in
 * DataBindingUtil's default component and passes to the overload that calls inflateInternal with
 * R.layout.activity_notice. The bind overloads route the same way through the inherited bind
 * lookup and then cast. setVm is abstract, so storing the model and scheduling a rebind are left
 * to the subclass.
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
import cn.elletix.petxin.ui.notice.NoticeViewModel;

/**
 * Base binding for the activity_notice layout; it exposes only the NoticeViewModel in mVm.
 */
public abstract class ActivityNoticeBinding extends ViewDataBinding {
    /**
     * Read back unchanged by getVm, and null until setVm stores a model; ActivityNoticeBindingImpl
     * writes it in its setVm.
     */
    @Bindable
    protected NoticeViewModel mVm;

    /**
     * _localFieldCount is the number of observable fields the subclass watches;
     * ActivityNoticeBindingImpl passes 1, for vm.items.
     */
    protected ActivityNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setVm(@Nullable NoticeViewModel vm);

    @Nullable
    public NoticeViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static ActivityNoticeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params and the caller adds the view
        // itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityNoticeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityNoticeBinding>inflateInternal(inflater, R.layout.activity_notice, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityNoticeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // There is no parent, so the view is neither attached nor given parent layout params.
        return ViewDataBinding.<ActivityNoticeBinding>inflateInternal(inflater, R.layout.activity_notice, null, false, component);
    }

    public static ActivityNoticeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityNoticeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from activity_notice.
        return (ActivityNoticeBinding)bind(component, view, R.layout.activity_notice);
    }
}
