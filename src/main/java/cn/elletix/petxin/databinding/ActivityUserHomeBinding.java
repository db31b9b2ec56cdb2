/*
 * Defines the abstract binding type for the activity_user_home layout, exposing the female and
 * male radio buttons and the login button, and holding a UserHomeViewModel. The static inflate and
 * bind factories all resolve to R.layout.activity_user_home, using the default binding component
 * unless one is passed.
 */
package cn.elletix.petxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.elletix.petxin.R;
import cn.elletix.petxin.ui.setting.UserHomeViewModel;

public abstract class ActivityUserHomeBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton female;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final RadioButton male;

  /**
   * Set only by the concrete setVm; getVm returns null until then.
   */
  @Bindable
  protected UserHomeViewModel mVm;

  /**
   * The three views are supplied by the concrete binding from its mapped bindings array;
   * _localFieldCount is how many observables it can register.
   */
  protected ActivityUserHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton female, Button loginButton, RadioButton male) {
    super(_bindingComponent, _root, _localFieldCount);
    this.female = female;
    this.loginButton = loginButton;
    this.male = male;
  }

  public abstract void setVm(@Nullable UserHomeViewModel Vm);

  @Nullable
  public UserHomeViewModel getVm() {
    return mVm;
  }

  /**
   * attachToRoot decides whether the inflated root is added to the given parent.
   */
  @NonNull
  public static ActivityUserHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserHomeBinding>inflateInternal(inflater, R.layout.activity_user_home, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static ActivityUserHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUserHomeBinding>inflateInternal(inflater, R.layout.activity_user_home, null, false, component);
  }

  /**
   * Binds a view already inflated from activity_user_home, casting the result to this type.
   */
  public static ActivityUserHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityUserHomeBinding)bind(component, view, R.layout.activity_user_home);
  }
}
