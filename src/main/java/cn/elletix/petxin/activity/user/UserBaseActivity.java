package cn.elletix.petxin.activity.user;

import android.annotation.SuppressLint;
import android.os.Bundle;

import cn.elletix.petxin.activity.BaseActivity;
import cn.elletix.petxin.util.ActivityCollector;

/**
 * Base of the user-side screens; everything they share (portrait, backStep, share, IM login)
 * comes from BaseActivity.
 */
@SuppressLint("Registered")
public class UserBaseActivity extends BaseActivity {
    /** Collected, so that logout and the main screen's exit can close every screen. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
    }
}
