/*
 * Declares the typed binding for the item_red_envelope_record layout, which exposes no view fields
 * and carries only a RedEnvelopeItemViewModel in mVm. The inflate overloads end in
 * ViewDataBinding.inflateInternal with that layout id, and the bind overloads wrap an already
 * inflated view. Both use DataBindingUtil's default component when none is given, and setVm is
 * left to a subclass that does the binding.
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
import cn.elletix.petxin.ui.red_envelope.RedEnvelopeItemViewModel;

public abstract class ItemRedEnvelopeRecordBinding extends ViewDataBinding {
  /**
   * Set through the subclass's setVm; getVm hands it back unchanged and returns null before any
   * view model is set.
   */
  @Bindable
  protected RedEnvelopeItemViewModel mVm;

  /**
   * Only the count of watched observables is passed on, since this class stores no view.
   */
  protected ItemRedEnvelopeRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(@Nullable RedEnvelopeItemViewModel vm);

  @Nullable
  public RedEnvelopeItemViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ItemRedEnvelopeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRedEnvelopeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated row is added to root, and root may be null.
    return ViewDataBinding.<ItemRedEnvelopeRecordBinding>inflateInternal(inflater, R.layout.item_red_envelope_record, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRedEnvelopeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRedEnvelopeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row comes back detached.
    return ViewDataBinding.<ItemRedEnvelopeRecordBinding>inflateInternal(inflater, R.layout.item_red_envelope_record, null, false, component);
  }

  public static ItemRedEnvelopeRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRedEnvelopeRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which generated binding to build for view before the
    // cast.
    return (ItemRedEnvelopeRecordBinding)bind(component, view, R.layout.item_red_envelope_record);
  }
}
