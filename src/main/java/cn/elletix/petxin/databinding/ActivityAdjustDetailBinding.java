/*
 * Abstract binding class for the activity_adjust_detail layout: exposes that layout's views as
 * final fields and keeps an AdjustDetailViewModel in mVm. The inflate overloads inflate that
 * layout through ViewDataBinding.inflateInternal, and bind wraps a view that is already inflated,
 * both with the default binding component unless one is passed. setVm is left to
 * ActivityAdjustDetailBindingImpl, which stores the model and schedules a rebind; getVm returns
 * what was last set.
 */
package cn.elletix.petxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.elletix.petxin.R;
import cn.elletix.petxin.ui.adjust.AdjustDetailViewModel;

public abstract class ActivityAdjustDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAction;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView timest;

  @NonNull
  public final TextView total;

  /**
   * Protected so the subclass's setVm can write it; null until setVm is called.
   */
  @Bindable
  protected AdjustDetailViewModel mVm;

  protected ActivityAdjustDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnAction, TextView description, ImageView ivReturn, TextView name,
      TextView timest, TextView total) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAction = btnAction;
    this.description = description;
    this.ivReturn = ivReturn;
    this.name = name;
    this.timest = timest;
    this.total = total;
  }

  public abstract void setVm(@Nullable AdjustDetailViewModel vm);

  @Nullable
  public AdjustDetailViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityAdjustDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload so every inflate path reaches inflateInternal with
    // the same layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdjustDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAdjustDetailBinding>inflateInternal(inflater, R.layout.activity_adjust_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAdjustDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdjustDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout params are not resolved against a container and nothing is
    // attached.
    return ViewDataBinding.<ActivityAdjustDetailBinding>inflateInternal(inflater, R.layout.activity_adjust_detail, null, false, component);
  }

  public static ActivityAdjustDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAdjustDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // bind looks up the binding for this layout id; the cast assumes view came from
    // activity_adjust_detail.
    return (ActivityAdjustDetailBinding)bind(component, view, R.layout.activity_adjust_detail);
  }
}
