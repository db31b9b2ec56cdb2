/*
 * Connects CommonQuestionAdapter.ViewHolder's tvQuestion field to the R.id.tv_question TextView in
 * a row view, and clears it again on unbind. unbind may run only once: a second call finds target
 * already null and throws IllegalStateException.
 */
package cn.elletix.petxin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.elletix.petxin.R;

public class CommonQuestionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommonQuestionAdapter.ViewHolder target;

  @UiThread
  public CommonQuestionAdapter$ViewHolder_ViewBinding(CommonQuestionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Fails at bind time if the row lacks this id or the view is not a TextView.
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonQuestionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestion = null;
  }
}
