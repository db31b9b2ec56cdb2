/*
 * Abstract binding class for the activity_binding layout, exposing its loginButton and keeping a
 * BindViewModel in mVm. The inflate overloads funnel into ViewDataBinding.inflateInternal with
 * that layout id, using DataBindingUtil's default component unless one is given, and bind wraps a
 * view already inflated. setVm is abstract, so a subclass decides how a new model triggers a
 * rebind.
 */
package cn.elletix.petxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.elletix.petxin.R;
import cn.elletix.petxin.ui.login.BindViewModel;

public abstract class ActivityBindingBinding extends ViewDataBinding {
  @NonNull
  public final Button loginButton;

  /**
   * Null until setVm runs; getVm returns it as stored.
   */
  @Bindable
  protected BindViewModel mVm;

  protected ActivityBindingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button loginButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginButton = loginButton;
  }

  public abstract void setVm(@Nullable BindViewModel vm);

  @Nullable
  public BindViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads take an explicit component; the non-deprecated ones pass the
    // default one here.
    return ViewDataBinding.<ActivityBindingBinding>inflateInternal(inflater, R.layout.activity_binding, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBindingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, nothing is attached and the root's layout params are not resolved against a
    // container.
    return ViewDataBinding.<ActivityBindingBinding>inflateInternal(inflater, R.layout.activity_binding, null, false, component);
  }

  public static ActivityBindingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBindingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from activity_binding.
    return (ActivityBindingBinding)bind(component, view, R.layout.activity_binding);
  }
}
