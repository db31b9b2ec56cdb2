/*
 * LinearLayout that inflates the no_info_box layout into itself and lets callers set its tip text,
 * hide its action button, or set a click listener on that button.
 */
package cn.elletix.petxin.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elletix.petxin.R;

public class NoInfoBox extends LinearLayout {

    View view;

    public NoInfoBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With this as root, the layout's views are added as children and view refers to this box
        // itself.
        view=LayoutInflater.from(context).inflate(R.layout.no_info_box,this);
    }

    public void setTips(String tips){
        TextView textView=view.findViewById(R.id.tips);
        textView.setText(tips);
    }

    public void hideButton(){
        View tips=view.findViewById(R.id.action);
        tips.setVisibility(GONE);
    }

    public void setActionClickListener(View.OnClickListener listener){
        // Uses the same action id that hideButton hides; the view must be a Button, or the cast
        // fails.
        Button button=view.findViewById(R.id.action);
        button.setOnClickListener(listener);
    }
}
