package cn.elletix.petxin.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.elletix.petxin.R;

public class MyToast {

    /**
     * One shared Toast, so a new message replaces the shown one instead of queueing. It is built
     * with the application context of the first caller.
     */
    private static Toast toast;
    private static TextView mTextView;

    public static void showToast(Context context,String msg){
        if (toast==null){
            toast=new Toast(context.getApplicationContext());
            toast.setGravity(Gravity.CENTER,0,0);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        // A new view is inflated on every call.
        View view= LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.my_toast,null);
        mTextView=(TextView)view.findViewById(R.id.message);
        mTextView.setText(msg);
        toast.setView(view);
        toast.show();
    }
}
