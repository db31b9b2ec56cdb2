/*
 * Abstract binding for the item_adjust_record layout: it exposes the llTop and title views, holds
 * an AdjustItemViewModel in mVm, and offers static factories that inflate the layout or bind an
 * existing view. ItemAdjustRecordBindingImpl supplies setVm and the binding logic.
 */
package cn.elletix.petxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.elletix.petxin.R;
import cn.elletix.petxin.ui.adjust.AdjustItemViewModel;

public abstract class ItemAdjustRecordBinding extends ViewDataBinding {
  /**
   * Both view references come from the subclass constructor's mapped bindings array, so callers
   * can use them without looking views up.
   */
  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextView title;

  /**
   * Set by the subclass's setVm; getVm returns null before that.
   */
  @Bindable
  protected AdjustItemViewModel mVm;

  protected ItemAdjustRecordBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, LinearLayout llTop, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llTop = llTop;
    this.title = title;
  }

  public abstract void setVm(@Nullable AdjustItemViewModel vm);

  @Nullable
  public AdjustItemViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ItemAdjustRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAdjustRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAdjustRecordBinding>inflateInternal(inflater, R.layout.item_adjust_record, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAdjustRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAdjustRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so no container layout params are applied.
    return ViewDataBinding.<ItemAdjustRecordBinding>inflateInternal(inflater, R.layout.item_adjust_record, null, false, component);
  }

  public static ItemAdjustRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAdjustRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // Supplies the layout id so the binding created for the view matches item_adjust_record, then
    // casts it to this type.
    return (ItemAdjustRecordBinding)bind(component, view, R.layout.item_adjust_record);
  }
}
