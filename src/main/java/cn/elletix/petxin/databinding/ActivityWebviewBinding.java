/*
 * Base type for a layout that holds a progress LinearLayout and a WebView, with a WebViewViewModel
 * slot. The static inflate and bind methods create or attach an instance for the activity_webview
 * layout through the data binding runtime. Subclasses supply setVm.
 */
package cn.elletix.petxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.elletix.petxin.R;
import cn.elletix.petxin.ui.webview.WebViewViewModel;

public abstract class ActivityWebviewBinding extends ViewDataBinding {
    /**
     * Set once by the constructor from the views that the subclass found in the layout.
     */
    @NonNull
    public final LinearLayout progress;
    @NonNull
    public final WebView webview;

    /**
     * Marked bindable so the binding runtime can notify observers when it changes. Subclasses
     * write it in setVm, and getVm reads it back.
     */
    @Bindable
    protected WebViewViewModel mVm;

    /**
     * _localFieldCount is the number of observable slots that the subclass watches, and it is
     * passed straight to ViewDataBinding.
     */
    protected ActivityWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout progress, WebView webview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progress = progress;
        this.webview = webview;
    }

    /**
     * Each subclass decides what storing a new model triggers.
     */
    public abstract void setVm(@Nullable WebViewViewModel vm);

    @Nullable
    public WebViewViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component set on DataBindingUtil. When attachToRoot is true,
        // the inflated view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The runtime inflates activity_webview and returns the binding created for it. The cast
        // to ActivityWebviewBinding is made through the type parameter.
        return ViewDataBinding.<ActivityWebviewBinding>inflateInternal(inflater, R.layout.activity_webview, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a container.
        return ViewDataBinding.<ActivityWebviewBinding>inflateInternal(inflater, R.layout.activity_webview, null, false, component);
    }
    @NonNull
    public static ActivityWebviewBinding bind(@NonNull View view) {
        // Binds to a view tree that was already inflated from activity_webview instead of
        // inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityWebviewBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets the runtime check that the view belongs to activity_webview before it
        // creates the binding.
        return (ActivityWebviewBinding)bind(component, view, R.layout.activity_webview);
    }
}
