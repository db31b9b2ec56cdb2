/*
 * Declares the typed binding for the item_my_adjust_ing layout: two text views exposed as fields,
 * plus a MyAdjustItemViewModel variable held in mVm. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and the bind overloads wrap a view that is
 * already inflated. Overloads without a component pass DataBindingUtil's default one, and
 * ItemMyAdjustIngBindingImpl supplies setVm and the binding logic.
 */
package cn.elletix.petxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.elletix.petxin.R;
import cn.elletix.petxin.ui.adjust.MyAdjustItemViewModel;

public abstract class ItemMyAdjustIngBinding extends ViewDataBinding {
  @NonNull
  public final TextView price;

  @NonNull
  public final TextView title;

  /**
   * Written by the subclass's setVm; getVm returns it unchanged, which is null until a view model
   * is set.
   */
  @Bindable
  protected MyAdjustItemViewModel mVm;

  /**
   * The subclass passes its count of watched observable fields and the two text views it located
   * in the layout.
   */
  protected ItemMyAdjustIngBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView price, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.price = price;
    this.title = title;
  }

  public abstract void setVm(@Nullable MyAdjustItemViewModel vm);

  @Nullable
  public MyAdjustItemViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ItemMyAdjustIngBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyAdjustIngBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated row is added to root, and root may be null.
    return ViewDataBinding.<ItemMyAdjustIngBinding>inflateInternal(inflater, R.layout.item_my_adjust_ing, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMyAdjustIngBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyAdjustIngBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row comes back detached.
    return ViewDataBinding.<ItemMyAdjustIngBinding>inflateInternal(inflater, R.layout.item_my_adjust_ing, null, false, component);
  }

  public static ItemMyAdjustIngBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMyAdjustIngBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which generated binding to build for view before the
    // cast.
    return (ItemMyAdjustIngBinding)bind(component, view, R.layout.item_my_adjust_ing);
  }
}
