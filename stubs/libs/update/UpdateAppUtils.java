// Stand-in for UpdateAppUtils 2.x (update.UpdateAppUtils). update() needs no Context from the
// caller: it starts UpdateAppActivity from the application, and that activity shows an AlertDialog
// with the title, content, an update button (opens apkUrl) and a cancel button (calls the
// OnBtnClickListener). With UpdateConfig.setForce(true) there is no cancel button and the dialog
// cannot be dismissed.
package update;

import android.app.AlertDialog;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.widget.Button;

import listener.OnBtnClickListener;
import model.UiConfig;
import model.UpdateConfig;

public class UpdateAppUtils {
    private static final UpdateAppUtils INSTANCE = new UpdateAppUtils();

    private String apkUrl;
    private String updateTitle;
    private String updateContent;
    private UiConfig uiConfig = new UiConfig();
    private UpdateConfig updateConfig = new UpdateConfig();
    private OnBtnClickListener cancelBtnClickListener;

    private UpdateAppUtils() {
    }

    public static UpdateAppUtils getInstance() {
        return INSTANCE;
    }

    public UpdateAppUtils apkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public UpdateAppUtils uiConfig(UiConfig uiConfig) {
        this.uiConfig = uiConfig;
        return this;
    }

    public UpdateAppUtils updateConfig(UpdateConfig updateConfig) {
        this.updateConfig = updateConfig;
        return this;
    }

    public UpdateAppUtils updateTitle(String updateTitle) {
        this.updateTitle = updateTitle;
        return this;
    }

    public UpdateAppUtils updateContent(String updateContent) {
        this.updateContent = updateContent;
        return this;
    }

    public UpdateAppUtils setCancelBtnClickListener(OnBtnClickListener listener) {
        cancelBtnClickListener = listener;
        return this;
    }

    public void update() {
        Context app = currentApplication();
        Intent intent = new Intent(app, UpdateAppActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.startActivity(intent);
    }

    /**
     * UpdateAppUtils takes its context from UpdateAppUtils.init in the application; this stub has
     * no init and reads the current application through ActivityThread by reflection, throwing
     * IllegalStateException if that lookup fails.
     */
    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application to show the update dialog from", e);
        }
    }

    /** Builds and shows the dialog in UpdateAppActivity; the activity ends with the dialog. */
    void showDialog(final Activity activity) {
        final boolean force = updateConfig != null && updateConfig.isForce();
        UiConfig ui = uiConfig != null ? uiConfig : new UiConfig();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(updateTitle)
                .setMessage(updateContent)
                .setCancelable(!force)
                .setPositiveButton(ui.getUpdateBtnText() != null ? ui.getUpdateBtnText() : "Update", null);
        if (ui.getUpdateLogoImgRes() != 0) {
            builder.setIcon(ui.getUpdateLogoImgRes());
        }
        if (!force) {
            builder.setNegativeButton(ui.getCancelBtnText() != null ? ui.getCancelBtnText() : "Cancel",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (cancelBtnClickListener != null) {
                                cancelBtnClickListener.onClick();
                            }
                        }
                    });
        }
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(!force);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                activity.finish();
            }
        });
        dialog.show();
        Button update = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (ui.getUpdateBtnTextColor() != 0) {
            update.setTextColor(ui.getUpdateBtnTextColor());
        }
        if (ui.getUpdateBtnBgColor() != 0) {
            update.setBackground(new ColorDrawable(ui.getUpdateBtnBgColor()));
        }
        // Set here rather than through the builder, so a forced update keeps its dialog open.
        update.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (apkUrl != null) {
                    try {
                        // UpdateAppUtils downloads the apk itself and installs it; this stub only
                        // passes apkUrl to whatever app on the device views that address.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl)));
                    } catch (ActivityNotFoundException ignored) {
                        // Nothing on the device opens the address; the dialog stays as it is.
                    }
                }
                if (!force) {
                    dialog.dismiss();
                }
            }
        });
    }
}
