/*
 * Asks for a recipient phone number before a coupon is shared. The dialog uses the
 * Transparent_Dialog style and is sized to 85% of the reported screen width. The back key and
 * outside touches do not close it, so the user closes it with its cancel or confirm button.
 */
package cn.elletix.petxin.ui.red_envelope;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import cn.com.draralor.jrdlibrary.utils.AppSysMgr;
import cn.com.draralor.jrdlibrary.utils.ToastUtils;
import cn.com.draralor.jrdlibrary.utils.Validators;
import cn.elletix.petxin.R;
import cn.elletix.petxin.databinding.DialogShareBinding;

public class RedEnvelopShareDialog extends Dialog {
    private Context context;
    private OnInputCallBack inputCallBack;

    public RedEnvelopShareDialog(Context context,OnInputCallBack inputCallBack) {
        super(context, R.style.Transparent_Dialog);
        this.context =context;
        this.inputCallBack=inputCallBack;
        initView();

    }


    private void initView(){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share,null);
        DialogShareBinding  binding = DataBindingUtil.bind(view);
        setContentView(view);
        setContentWidth();
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        binding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        binding.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm rejects a blank or all-space entry with a toast and keeps the dialog
                // open. Otherwise the trimmed number goes to the callback and the dialog closes.
                // With a null callback, confirm does nothing after the check and the dialog stays
                // open.
                if(Validators.isEmpty(binding.etPhone.getText().toString().trim())){
                    ToastUtils.showCenterToast("请输入手机号！");
                    return;
                }
                if(Validators.isNotNull(inputCallBack)){
                    inputCallBack.inputText(binding.etPhone.getText().toString().trim());
                    dismiss();
                }
            }
        });
    }
    private void setContentWidth() {
        int[] screenDisplay = AppSysMgr.getScreenDisplay(context);
        Window window = this.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The width is 85% of screenDisplay[0], truncated; for example, 1080 gives 918.
        attributes.width = (int) (screenDisplay[0] * 0.85D);
        // getAttributes only returns the parameters; setAttributes is what applies the changed
        // width to the window.
        window.setAttributes(attributes);
    }

    /**
     * Implemented by UnuseRedEnvelopeFragment; inputText receives the trimmed, non-empty phone
     * number.
     */
    interface OnInputCallBack{
        void inputText(String text);
    }
}
