/*
 * Declares the typed view fields and the view-model slot for the activity_carefully_course layout,
 * together with static factories that inflate or bind it. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those reach inflateInternal
 * or bind with this layout's id, and the concrete subclass supplies setVm.
 */
package cn.elletix.petxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.elletix.petxin.R;
import cn.elletix.petxin.ui.carefully_course.CarefullyCourseViewModel;

import com.xuexiang.xui.widget.banner.widget.banner.SimpleImageBanner;

public abstract class ActivityCarefullyCourseBinding extends ViewDataBinding {
  @NonNull
  public final SimpleImageBanner homeBanner;

  @NonNull
  public final ImageView ivReturn;

  @Bindable
  protected CarefullyCourseViewModel mVm;

  protected ActivityCarefullyCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleImageBanner homeBanner, ImageView ivReturn) {
    // The local field count sets how many observable slots the subclass may register; the subclass
    // passes 1.
    super(_bindingComponent, _root, _localFieldCount);
    this.homeBanner = homeBanner;
    this.ivReturn = ivReturn;
  }

  public abstract void setVm(@Nullable CarefullyCourseViewModel vm);

  @Nullable
  public CarefullyCourseViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityCarefullyCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCarefullyCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCarefullyCourseBinding>inflateInternal(inflater, R.layout.activity_carefully_course, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCarefullyCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCarefullyCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view comes back unattached, and the
    // caller must add it to a container.
    return ViewDataBinding.<ActivityCarefullyCourseBinding>inflateInternal(inflater, R.layout.activity_carefully_course, null, false, component);
  }

  public static ActivityCarefullyCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCarefullyCourseBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding library which binding class to build for this view, and the
    // result is cast to this type.
    return (ActivityCarefullyCourseBinding)bind(component, view, R.layout.activity_carefully_course);
  }
}
