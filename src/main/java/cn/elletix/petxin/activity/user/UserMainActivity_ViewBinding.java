/*
 * Connects the iv_help view of UserMainActivity to its onHelp method through ButterKnife's
 * debouncing click listener, using the window's decor view as the search root; unbind detaches the
 * listener and drops both references.
 */
package cn.elletix.petxin.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.elletix.petxin.R;

public class UserMainActivity_ViewBinding implements Unbinder {
    private UserMainActivity target;

    private View ivHelpView;

    @UiThread
    public UserMainActivity_ViewBinding(UserMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserMainActivity_ViewBinding(final UserMainActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_help, "method 'onHelp'");
        ivHelpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHelp();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserMainActivity target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        ivHelpView.setOnClickListener(null);
        ivHelpView = null;
    }
}
