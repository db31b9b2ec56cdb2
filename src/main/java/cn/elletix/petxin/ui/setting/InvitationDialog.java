/*
 * Asks for an invitation code in a dialog that the user leaves through its own buttons, then hands
 * the trimmed text to a caller-supplied callback. The constructors store the context and callback
 * first because initView inflates with that context and the click listeners read the callback.
 * mustInput is true unless the three-argument constructor sets it, and it decides whether confirm
 * rejects empty input.
 */
package cn.elletix.petxin.ui.setting;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import cn.com.draralor.jrdlibrary.utils.AppSysMgr;
import cn.com.draralor.jrdlibrary.utils.ToastUtils;
import cn.com.draralor.jrdlibrary.utils.Validators;
import cn.elletix.petxin.R;
import cn.elletix.petxin.databinding.DialogInvitationBinding;

public class InvitationDialog extends Dialog {

    private Context context;

    private OnInputCallBack inputCallBack;

    private boolean mustInput = true;

    public InvitationDialog(@NonNull Context context, OnInputCallBack inputCallBack) {
        super(context, R.style.Transparent_Dialog);
        this.context = context;
        this.inputCallBack = inputCallBack;
        initView();
    }

    public InvitationDialog(@NonNull Context context, OnInputCallBack inputCallBack, boolean mustInput) {
        super(context, R.style.Transparent_Dialog);
        this.context = context;
        this.inputCallBack = inputCallBack;
        this.mustInput = mustInput;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_invitation, null);
        DialogInvitationBinding binding = DataBindingUtil.bind(view);

        setContentView(view);
        setContentWidth();
        // Back press and taps outside both leave the dialog open, so the user closes it with
        // cancel or confirm.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        binding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before the callback is notified. With a null callback it
                // simply closes.
                dismiss();
                if (Validators.isNotNull(inputCallBack)) {
                    inputCallBack.cancelBt();
                }
            }
        });

        binding.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mustInput) {
                    // The text is trimmed first, so an entry of only spaces counts as empty. The
                    // toast shows and the dialog stays open.
                    if (Validators.isEmpty(binding.etInvitation.getText().toString().trim())) {
                        ToastUtils.showCenterToast("请输入邀请码！");
                    } else {
                        if (Validators.isNotNull(inputCallBack)) {
                            inputCallBack.inputText(binding.etInvitation.getText().toString().trim());
                            // Dismissal comes after the callback, so inputText runs while the
                            // dialog is still showing.
                            dismiss();
                        }
                    }
                } else {
                    if (Validators.isNotNull(inputCallBack)) {
                        // Without mustInput, a blank field passes through unchanged, for example
                        // inputText("").
                        inputCallBack.inputText(binding.etInvitation.getText().toString().trim());
                        dismiss();
                    }
                }

            }
        });
    }

    private void setContentWidth() {
        int[] screenDisplay = AppSysMgr.getScreenDisplay(context);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // 设置显示的宽度
        int contentWidth = (int) (screenDisplay[0] * 0.85);
        // The width rule matches the contact dialog: 720 * 0.85 gives 612. No gravity is set here.
        attributes.width = contentWidth;
        window.setAttributes(attributes);
    }

    public interface OnInputCallBack {
        void inputText(String inputText);

        void cancelBt();
    }
}
