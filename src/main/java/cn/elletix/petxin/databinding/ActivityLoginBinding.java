/*
 * Declares the typed handle for the login screen's layout: it exposes the privacy CheckBox, the
 * login Button and the WeChat row, and holds the view model, while a concrete subclass supplies
 * setVm and the view updates. Every static inflate and bind overload ends in the data binding
 * library with R.layout.activity_login. The usual order is inflate or bind, then setVm, then let
 * the binding push values into the views.
 */
package cn.elletix.petxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.elletix.petxin.R;
import cn.elletix.petxin.ui.login.LoginViewModel;

/**
 * Base binding for the activity_login layout: the privacy checkBox, loginButton, the wechatLogin
 * row and the LoginViewModel in mVm.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final Button loginButton;
    @NonNull
    public final LinearLayout wechatLogin;
    @Bindable
    protected LoginViewModel mVm;

    /**
     * The three views arrive already cast from the bindings array; _localFieldCount is the number
     * of observable slots the subclass registers.
     */
    protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CheckBox checkBox,
            Button loginButton,
            LinearLayout wechatLogin) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.loginButton = loginButton;
        this.wechatLogin = wechatLogin;
    }

    public abstract void setVm(@Nullable LoginViewModel vm);

    /**
     * Null until setVm has run; afterwards the last value set, which may itself be null.
     */
    @Nullable
    public LoginViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component set through DataBindingUtil, which may be null, and
        // defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent and attachToRoot false, the returned root is detached and must be added
        // to a container or set as content by the caller.
        return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
    }

    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from activity_login.
        return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
    }
}
