package cn.elletix.petxin.activity.user;

import android.annotation.SuppressLint;

import cn.elletix.petxin.activity.BaseActivity;

/**
 * Base of the user-side screens; everything they share (portrait, backStep, share, IM login)
 * comes from BaseActivity.
 */
@SuppressLint("Registered")
public class UserBaseActivity extends BaseActivity {
}
