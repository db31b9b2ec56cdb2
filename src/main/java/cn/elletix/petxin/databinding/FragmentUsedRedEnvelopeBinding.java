/*
 * Abstract binding for the fragment_used_red_envelope layout: it holds the MyRedEnvelopeViewModel
 * in mVm and offers static factories that either inflate that layout or bind an existing view.
 * setVm is left abstract and implemented by FragmentUsedRedEnvelopeBindingImpl.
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
import cn.elletix.petxin.ui.red_envelope.MyRedEnvelopeViewModel;

public abstract class FragmentUsedRedEnvelopeBinding extends ViewDataBinding {
  /**
   * Assigned by the subclass's setVm; getVm returns null until a view model is set.
   */
  @Bindable
  protected MyRedEnvelopeViewModel mVm;

  protected FragmentUsedRedEnvelopeBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(@Nullable MyRedEnvelopeViewModel vm);

  @Nullable
  public MyRedEnvelopeViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentUsedRedEnvelopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUsedRedEnvelopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUsedRedEnvelopeBinding>inflateInternal(inflater, R.layout.fragment_used_red_envelope, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUsedRedEnvelopeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUsedRedEnvelopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so no container's layout params are applied
    // to the root view.
    return ViewDataBinding.<FragmentUsedRedEnvelopeBinding>inflateInternal(inflater, R.layout.fragment_used_red_envelope, null, false, component);
  }

  public static FragmentUsedRedEnvelopeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUsedRedEnvelopeBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the binding built for the view matches fragment_used_red_envelope,
    // then casts it to this type.
    return (FragmentUsedRedEnvelopeBinding)bind(component, view, R.layout.fragment_used_red_envelope);
  }
}
