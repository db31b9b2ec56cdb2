/*
 * Declares the binding type for the fragment_carefully_course layout. It exposes the fakeStatusBar
 * view and the homeBanner banner, and holds a bindable CarefullyCourseViewModel that subclasses
 * set through setVm. The inflate and bind overloads that take no component pass DataBindingUtil's
 * default component to the deprecated overloads, which inflate or bind against
 * R.layout.fragment_carefully_course.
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
import cn.elletix.petxin.ui.carefully_course.CarefullyCourseViewModel;
import cn.elletix.petxin.ui.widget.RadiusImageBanner;

public abstract class FragmentCarefullyCourseBinding extends ViewDataBinding {
    @NonNull
    public final View fakeStatusBar;
    @NonNull
    public final RadiusImageBanner homeBanner;
    @Bindable
    protected CarefullyCourseViewModel mVm;

    /**
     * _localFieldCount is passed straight to ViewDataBinding. The two views are supplied by the
     * subclass from its mapped bindings.
     */
    protected FragmentCarefullyCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View fakeStatusBar, RadiusImageBanner homeBanner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fakeStatusBar = fakeStatusBar;
        this.homeBanner = homeBanner;
    }

    /**
     * Implementations store the model in mVm and schedule a rebind.
     */
    public abstract void setVm(@Nullable CarefullyCourseViewModel vm);

    @Nullable
    public CarefullyCourseViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static FragmentCarefullyCourseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates into the given parent and attaches to it only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCarefullyCourseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentCarefullyCourseBinding>inflateInternal(inflater, R.layout.fragment_carefully_course, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentCarefullyCourseBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCarefullyCourseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentCarefullyCourseBinding>inflateInternal(inflater, R.layout.fragment_carefully_course, null, false, component);
    }
    public static FragmentCarefullyCourseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentCarefullyCourseBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The binding returned for the view is cast to this type.
        return (FragmentCarefullyCourseBinding)bind(component, view, R.layout.fragment_carefully_course);
    }
}
