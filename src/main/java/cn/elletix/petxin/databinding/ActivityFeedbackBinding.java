/*
 * Declares the typed handle for the feedback screen's layout: it exposes the three photo
 * ImageViews and holds the view model, while a concrete subclass supplies setVm and the actual
 * view updates. The static inflate and bind methods all funnel into the data binding library with
 * R.layout.activity_feedback, so the object returned is built for that layout. Callers inflate or
 * bind first, then call setVm so the subclass can push view-model values into the views.
 */
package cn.elletix.petxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.elletix.petxin.R;
import cn.elletix.petxin.ui.feedback.FeedbackViewModel;

/**
 * Base binding for the activity_feedback layout: the three photo slots image1 to image3 and the
 * FeedbackViewModel in mVm.
 */
public abstract class ActivityFeedbackBinding extends ViewDataBinding {
    @NonNull
    public final ImageView image1;
    @NonNull
    public final ImageView image2;
    @NonNull
    public final ImageView image3;
    @Bindable
    protected FeedbackViewModel mVm;

    /**
     * _localFieldCount tells the base class how many observable slots the subclass will register;
     * the three views are looked up before this runs and kept final.
     */
    protected ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView image1,
            ImageView image2,
            ImageView image3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
    }

    public abstract void setVm(@Nullable FeedbackViewModel vm);

    /**
     * Returns the last value given to setVm, or null before any call.
     */
    @Nullable
    public FeedbackViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component set through DataBindingUtil, which may be null, to the
        // overload that does the work.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root view is not attached and its layout params come
        // from no container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, null, false, component);
    }

    public static ActivityFeedbackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from activity_feedback.
        return (ActivityFeedbackBinding)bind(component, view, R.layout.activity_feedback);
    }
}
