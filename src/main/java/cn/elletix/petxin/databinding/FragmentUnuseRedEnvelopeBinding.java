/*
 * Abstract binding for the fragment_unuse_red_envelope layout that holds a MyRedEnvelopeViewModel.
 * The inflate overloads inflate that layout through inflateInternal, and bind attaches to an
 * existing view by the same layout id; a subclass supplies setVm.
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

public abstract class FragmentUnuseRedEnvelopeBinding extends ViewDataBinding {
  /**
   * Set only through a subclass's setVm. It stays null until then, and getVm returns it as it is.
   */
  @Bindable
  protected MyRedEnvelopeViewModel mVm;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks.
   */
  protected FragmentUnuseRedEnvelopeBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(@Nullable MyRedEnvelopeViewModel Vm);

  @Nullable
  public MyRedEnvelopeViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentUnuseRedEnvelopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the process-wide default component from DataBindingUtil.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUnuseRedEnvelopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true, the inflated layout is added to parent; otherwise parent only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentUnuseRedEnvelopeBinding>inflateInternal(inflater, R.layout.fragment_unuse_red_envelope, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentUnuseRedEnvelopeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUnuseRedEnvelopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<FragmentUnuseRedEnvelopeBinding>inflateInternal(inflater, R.layout.fragment_unuse_red_envelope, null, false, component);
  }

  public static FragmentUnuseRedEnvelopeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUnuseRedEnvelopeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up or creates the binding for view under this layout id, then casts it to this type.
    return (FragmentUnuseRedEnvelopeBinding)bind(component, view, R.layout.fragment_unuse_red_envelope);
  }
}
