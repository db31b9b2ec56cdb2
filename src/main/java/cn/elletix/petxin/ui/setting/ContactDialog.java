/*
 * Shows a centred dialog with the contact layout, inflated through data binding with nothing bound
 * to it, and sizes it once at construction to a fraction of the screen width.
 */
package cn.elletix.petxin.ui.setting;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import cn.com.draralor.jrdlibrary.utils.AppSysMgr;
import cn.com.draralor.jrdlibrary.utils.Utils;
import cn.elletix.petxin.R;
import cn.elletix.petxin.databinding.DialogContactBinding;

/**
 * 功  能：联系我们弹框
 */

public class ContactDialog extends Dialog {

    public ContactDialog(@NonNull Context context) {
        super(context, R.style.Dialog);
        init();
    }

    private void init() {

        DialogContactBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_contact, null, false);

        setContentView(binding.getRoot());

        setContentWidth();

    }

    private void setContentWidth() {
        int[] screenDisplay = AppSysMgr.getScreenDisplay(Utils.getContext());
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // 设置显示的宽度
        int contentWidth = (int) (screenDisplay[0] * 0.85f);
        // The first element of the screen size is used as the width, so 1080 * 0.85f = 918.0,
        // truncated to 918. The window's height attribute is left unchanged.
        attributes.width = contentWidth;
        window.setAttributes(attributes);
    }
}
