/*
 * Drops any click that comes less than 1000 ms after the last accepted one; lastClickTime is
 * static, so every listener instance shares one gap.
 */
package cn.elletix.petxin.util;

import android.view.View;

//  View的点击事件，点击之后有1000毫秒的间隔
public abstract class OnFastClickListener implements View.OnClickListener {

    private static long lastClickTime;
    private static final int MIN_CLICK_DELAY_TIME = 1000;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        if((currentTime-lastClickTime)>=MIN_CLICK_DELAY_TIME){
            lastClickTime=currentTime;
            onFastClick(v);
        }
    }

    public abstract void onFastClick(View v);
}
