/*
 * Binds the title text view and the return area's click handler for a ReturnTitleBarActivity,
 * using the window's decor view when no root is given. unbind drops the target and view references
 * and detaches the listener, so it can run only once.
 */
package cn.elletix.petxin.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.elletix.petxin.R;

public class ReturnTitleBarActivity_ViewBinding implements Unbinder {
    private ReturnTitleBarActivity target;

    private View rlReturnView;

    @UiThread
    public ReturnTitleBarActivity_ViewBinding(ReturnTitleBarActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReturnTitleBarActivity_ViewBinding(final ReturnTitleBarActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.rl_return, "method 'onActivityReturn'");
        rlReturnView = view;
        // The debouncing listener forwards the click to onActivityReturn with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onActivityReturn(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReturnTitleBarActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;

        rlReturnView.setOnClickListener(null);
        rlReturnView = null;
    }
}
