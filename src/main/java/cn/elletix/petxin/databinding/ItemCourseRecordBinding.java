/*
 * Abstract binding for the item_course_record layout: it exposes the price and title TextViews,
 * holds a CarefullyCourseItemViewModel in mVm, and offers static factories that inflate the layout
 * or bind an existing view. setVm is declared abstract, so a subclass decides how the view model
 * reaches the views.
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
import cn.elletix.petxin.ui.carefully_course.CarefullyCourseItemViewModel;

public abstract class ItemCourseRecordBinding extends ViewDataBinding {
  /**
   * Passed in through the constructor along with title, so callers can reach both views directly
   * without a lookup.
   */
  @NonNull
  public final TextView price;

  @NonNull
  public final TextView title;

  /**
   * Assigned by a subclass's setVm; getVm returns null until a view model is set.
   */
  @Bindable
  protected CarefullyCourseItemViewModel mVm;

  protected ItemCourseRecordBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, TextView price, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.price = price;
    this.title = title;
  }

  public abstract void setVm(@Nullable CarefullyCourseItemViewModel vm);

  @Nullable
  public CarefullyCourseItemViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ItemCourseRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCourseRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCourseRecordBinding>inflateInternal(inflater, R.layout.item_course_record, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCourseRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCourseRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and without attaching, so no container's layout params apply to
    // the root.
    return ViewDataBinding.<ItemCourseRecordBinding>inflateInternal(inflater, R.layout.item_course_record, null, false, component);
  }

  public static ItemCourseRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCourseRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the binding created for the view matches item_course_record, then
    // casts the result to this type.
    return (ItemCourseRecordBinding)bind(component, view, R.layout.item_course_record);
  }
}
