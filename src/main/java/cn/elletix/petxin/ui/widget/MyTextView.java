/*
 * A text view whose paint always draws a line through the middle of its text, with anti-aliasing
 * on; every constructor runs the same paint setup after the superclass has built the view.
 */
package cn.elletix.petxin.ui.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * @description 可对字体画一条中线
 */
public class MyTextView extends TextView {

    public MyTextView(Context context) {
        super(context);
        init();
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr,
                          int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }
    /**
     * Called last in each constructor, because the paint belongs to the superclass and exists only
     * once its constructor has run.
     */
    private void init(){
        this.getPaint().setAntiAlias(true);//抗锯齿
        // OR-ing the strike-through bit into the current flags keeps flags already set, such as
        // the anti-alias bit set just above.
        this.getPaint().setFlags(this.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//设置中划线并加清晰
    }
}
