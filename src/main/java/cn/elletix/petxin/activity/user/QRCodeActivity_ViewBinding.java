/*
 * Binds the QR code screen's two image views and its share click handler from a root view, on top
 * of the title bar bindings that the parent constructor sets up first. unbind clears this screen's
 * references and listener, then hands off to the parent unbind. A second unbind call throws.
 */
package cn.elletix.petxin.activity.user;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.elletix.petxin.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class QRCodeActivity_ViewBinding extends ReturnTitleBarActivity_ViewBinding {
    private QRCodeActivity target;

    private View showShareView;

    @UiThread
    public QRCodeActivity_ViewBinding(QRCodeActivity target) {
        // With no root given, the window's decor view is searched, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QRCodeActivity_ViewBinding(final QRCodeActivity target, View source) {
        super(target, source);

        this.target = target;

        target.head_image = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'head_image'",
                SimpleDraweeView.class);
        target.qr_code_img = Utils.findRequiredViewAsType(source, R.id.qr_code_img, "field 'qr_code_img'",
                SimpleDraweeView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.show_share, "method 'onShare'");
        showShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShare();
            }
        });
    }

    @Override
    public void unbind() {
        QRCodeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.head_image = null;
        target.qr_code_img = null;

        showShareView.setOnClickListener(null);
        showShareView = null;

        // Runs last so the title bar bindings are cleared after this class's own.
        super.unbind();
    }
}
