/*
 * Declares the view fields and view-model slot for the fragment_person_center layout, along with
 * the static factories that create the binding. Each inflate or bind overload without a component
 * fills in DataBindingUtil.getDefaultComponent() and passes the call to the overload that takes
 * one. That overload then calls ViewDataBinding with R.layout.fragment_person_center.
 */
package cn.elletix.petxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.elletix.petxin.R;
import cn.elletix.petxin.ui.setting.UserCenterViewModel;
import cn.elletix.petxin.ui.widget.OrtationScrollView;

public abstract class FragmentPersonCenterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final LinearLayout lnMyAdjust;

  @NonNull
  public final LinearLayout lnMyMeasure;

  @NonNull
  public final OrtationScrollView svMain;

  @NonNull
  public final TextView tvReturn;

  /**
   * Holds the current UserCenterViewModel returned by getVm; it is null until something assigns
   * it.
   */
  @Bindable
  protected UserCenterViewModel mVm;

  /**
   * Receives the views already found in the layout and the count of observable fields a subclass
   * watches, and keeps each view in a final field.
   */
  protected FragmentPersonCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar, LinearLayout lnMyAdjust, LinearLayout lnMyMeasure, OrtationScrollView svMain,
      TextView tvReturn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.lnMyAdjust = lnMyAdjust;
    this.lnMyMeasure = lnMyMeasure;
    this.svMain = svMain;
    this.tvReturn = tvReturn;
  }

  /**
   * Has no body here, so each concrete binding decides how a new view model reaches the views.
   */
  public abstract void setVm(@Nullable UserCenterViewModel Vm);

  @Nullable
  public UserCenterViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentPersonCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} 
   */
  @Deprecated
  @NonNull
  public static FragmentPersonCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates into parent when one is given; attachToParent decides whether the new root is added
    // to it.
    return ViewDataBinding.<FragmentPersonCenterBinding>inflateInternal(inflater, R.layout.fragment_person_center, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentPersonCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object
   * @deprecated use {@link #inflate(LayoutInflater)} 
   */
  @Deprecated
  @NonNull
  public static FragmentPersonCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root gets no layout params from a container and stays
    // unattached.
    return ViewDataBinding.<FragmentPersonCenterBinding>inflateInternal(inflater, R.layout.fragment_person_center, null, false, component);
  }

  public static FragmentPersonCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object
   * @deprecated use {@link #bind(View)} 
   */
  @Deprecated
  public static FragmentPersonCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // Hands the view and layout id to ViewDataBinding's bind, then casts the result to this type.
    return (FragmentPersonCenterBinding)bind(component, view, R.layout.fragment_person_center);
  }
}
