/*
 * Shows the about screen with the "关于" title and the status bar colour, binding views with
 * ButterKnife after the content view is set.
 */
package cn.elletix.petxin.activity.user;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;

import cn.elletix.petxin.R;

import com.githang.statusbar.StatusBarCompat;

public class PersonalCenterActivity extends ReturnTitleBarActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_about);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#50D2C2"));
        inti();
    }

    private void inti() {
        // Runs after setContentView so the views to bind already exist.
        ButterKnife.bind(this);
        setTitle("关于");
    }

}
