/*
 * Attaches UserBaseInfoActivity's four view fields and its three click handlers to views found
 * under source, and detaches them in unbind. Each click target is also kept in a field so unbind
 * can remove its listener. The superclass binding covers the inherited title bar, and it is
 * constructed first and unbound last.
 */
package cn.elletix.petxin.activity.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.elletix.petxin.R;

public class UserBaseInfoActivity_ViewBinding extends ReturnTitleBarActivity_ViewBinding {
  private UserBaseInfoActivity target;

  private View view2131297053;

  private View view2131296748;

  private View view2131296747;

  @UiThread
  public UserBaseInfoActivity_ViewBinding(UserBaseInfoActivity target) {
    // Uses the window's decor view, so the lookups search the whole content hierarchy of the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserBaseInfoActivity_ViewBinding(final UserBaseInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field in the message, if the
    // view is absent or has a different type.
    target.sex_man = Utils.findRequiredViewAsType(source, R.id.sex_man, "field 'sex_man'", RadioButton.class);
    target.sex_woman = Utils.findRequiredViewAsType(source, R.id.sex_woman, "field 'sex_woman'", RadioButton.class);
    target.birthday = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'birthday'", TextView.class);
    target.province = Utils.findRequiredViewAsType(source, R.id.province, "field 'province'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.save_btn, "method 'onSave'");
    view2131297053 = view;
    // DebouncingOnClickListener ignores a repeated click that arrives before the previous one has
    // been processed. This keeps a double tap from saving twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_birth, "method 'onBirthday'");
    view2131296748 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBirthday(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_area, "method 'onProvince'");
    view2131296747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProvince(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserBaseInfoActivity target = this.target;
    // A second unbind call fails here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sex_man = null;
    target.sex_woman = null;
    target.birthday = null;
    target.province = null;

    // Removing the listeners releases the anonymous classes that still reference the activity.
    view2131297053.setOnClickListener(null);
    view2131297053 = null;
    view2131296748.setOnClickListener(null);
    view2131296748 = null;
    view2131296747.setOnClickListener(null);
    view2131296747 = null;

    super.unbind();
  }
}
