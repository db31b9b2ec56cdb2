/*
 * An edit field that hides its hint while it holds text and brings the hint back when the text is
 * set empty again. The only added state is the stored hint, and it changes only when
 * setText(CharSequence, BufferType) runs.
 */
package cn.elletix.petxin.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * @description edit hint提示无论是否输入内容都会显示，这里在用户输入时候自动隐藏hint
 */
public class SmartHintTextView extends EditText {

    /**
     * The last hint removed because text was present, kept so it can be restored later. It is
     * never cleared, so every later empty text restores the same value.
     */
    private CharSequence mSmartHint;

    public SmartHintTextView(Context context) {
        super(context);
    }

    public SmartHintTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartHintTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SmartHintTextView(Context context, AttributeSet attrs, int defStyleAttr,
                             int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The superclass stores the text first, so the checks below run against a view that
        // already holds it.
        super.setText(text, type);
        // Restore only when the text is empty, there is no current hint, and a stored hint exists.
        // Otherwise a hint the caller set directly could be overwritten.
        if (TextUtils.isEmpty(text) && TextUtils.isEmpty(getHint()) && !TextUtils
                .isEmpty(mSmartHint)) {
            setHint(mSmartHint);
        } else if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(getHint())){
            mSmartHint = getHint();
            setHint(null);
        }
    }

}
