/*
 * Shows a dialog with two buttons from R.layout.regulate_continue_dialog; either button closes it
 * and passes the clicked view to a MyDialogListener, so the caller tells them apart by view id.
 * show() then sizes the window to 280 dp wide with wrap-content height.
 */
package cn.elletix.petxin.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import cn.elletix.petxin.R;
import cn.elletix.petxin.myApplication;

public class RegulateContinueDialog extends Dialog implements View.OnClickListener{

    //初始化按钮点击
    public interface MyDialogListener {
        public void onClick(View v);
    }

    private MyDialogListener listener;

    /**
     * 定义上下文对象
     */

    private Context context;

    /**
     * 自定义Dialog构造方法，必须实现Context
     *
     * @param context 上下文
     * @param listener 回调
     */

    public RegulateContinueDialog(Context context, MyDialogListener listener) {

        super(context);
        this.context = context;
        this.listener = listener;
    }


    /**
     * This constructor sets no listener, so either button only dismisses the dialog.
     */
    public RegulateContinueDialog(Context mContext, int theme) {

        super(mContext, theme);
        context = mContext;
    }

    /**
     * 自定义Dialog布局，并初始化View
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化布局
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.regulate_continue_dialog, null);


        rootView.findViewById(R.id.continue_btn).setOnClickListener(this);
        rootView.findViewById(R.id.all_btn).setOnClickListener(this);

        // 设置布局到Dialog中
        setContentView(rootView);
    }

    /**
     * 覆写show方法，使其可以自定义属性
     */

    @Override
    public void show() {
        super.show();
        // 调用具体属性
        getWindow().getWindowManager();
        // The params object is edited here and handed back through setAttributes, which applies
        // the new size to the shown window.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // 设置Dialog的宽度为280dp
        params.width = myApplication.dip2px(280f);
        // 高度自适应内容
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);

    }

    /**
     * 定义按钮点击事件
     *
     * @param v
     */

    @Override
    public void onClick(View v) {
        // Dismissal runs first, so the dialog closes whatever the listener then does.
        dismiss();
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
