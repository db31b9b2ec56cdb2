/*
 * A LinearLayout that inflates the widget_no_date layout into itself when constructed.
 */
package cn.elletix.petxin.activity.user;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import cn.elletix.petxin.R;

public class EmptyLayout extends LinearLayout {

    private Context context;

    public EmptyLayout(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init(){
        // Inflated with no parent, then added as a child of this layout.
        View convertView = View.inflate(context, R.layout.widget_no_date,null);
        addView(convertView);
    }
}
