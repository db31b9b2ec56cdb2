/*
 * Declares the binding type for the fragment_evaluating layout: it exposes the fake status bar
 * view and the banner, holds the bound EvaluatingViewModel in mVm, and offers static inflate and
 * bind factories. Every factory resolves to R.layout.fragment_evaluating, and the overloads
 * without a component argument supply DataBindingUtil's default component.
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
import cn.elletix.petxin.ui.evaluating.EvaluatingViewModel;
import cn.elletix.petxin.ui.widget.RadiusImageBanner;

public abstract class FragmentEvaluatingBinding extends ViewDataBinding {
  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final RadiusImageBanner homeBanner;

  @Bindable
  protected EvaluatingViewModel mVm;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass registers.
   */
  protected FragmentEvaluatingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View fakeStatusBar, RadiusImageBanner homeBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fakeStatusBar = fakeStatusBar;
    this.homeBanner = homeBanner;
  }

  /**
   * The implementation stores the model in mVm, marks it dirty and requests a rebind.
   */
  public abstract void setVm(@Nullable EvaluatingViewModel vm);

  @Nullable
  public EvaluatingViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentEvaluatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEvaluatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEvaluatingBinding>inflateInternal(inflater, R.layout.fragment_evaluating, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching, so no parent layout params are applied to the
   * root.
   */
  @NonNull
  public static FragmentEvaluatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEvaluatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEvaluatingBinding>inflateInternal(inflater, R.layout.fragment_evaluating, null, false, component);
  }

  @NonNull
  public static FragmentEvaluatingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEvaluatingBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentEvaluatingBinding)bind(component, view, R.layout.fragment_evaluating);
  }
}
