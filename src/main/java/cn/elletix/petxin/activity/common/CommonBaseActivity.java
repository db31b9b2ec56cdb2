package cn.elletix.petxin.activity.common;

import android.annotation.SuppressLint;

import cn.elletix.petxin.activity.BaseActivity;

/**
 * Base of the screens both sides open (picture galleries, QR card).
 */
@SuppressLint("Registered")
public class CommonBaseActivity extends BaseActivity {
}
