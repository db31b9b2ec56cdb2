/*
 * Connects UserDateActivity's birth and area rows to onBirth and onArea through debouncing click
 * listeners, and detaches them again on unbind. The title-bar bindings are left to the parent
 * binding.
 */
package cn.elletix.petxin.activity.user;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.elletix.petxin.R;

public class UserDateActivity_ViewBinding extends ReturnTitleBarActivity_ViewBinding {
    private UserDateActivity target;

    private View view2131296748;

    private View view2131296747;

    @UiThread
    public UserDateActivity_ViewBinding(UserDateActivity target) {
        // Without an explicit root, views are looked up from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserDateActivity_ViewBinding(final UserDateActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the row is absent, naming the bound method in its message.
        view = Utils.findRequiredView(source, R.id.ln_birth, "method 'onBirth'");
        view2131296748 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBirth();
            }
        });
        view = Utils.findRequiredView(source, R.id.ln_area, "method 'onArea'");
        view2131296747 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onArea();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind fails at once; setting target to null first marks this binding as
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        // Listeners are detached so the rows no longer call into the activity after unbind.
        view2131296748.setOnClickListener(null);
        view2131296748 = null;
        view2131296747.setOnClickListener(null);
        view2131296747 = null;

        super.unbind();
    }
}
