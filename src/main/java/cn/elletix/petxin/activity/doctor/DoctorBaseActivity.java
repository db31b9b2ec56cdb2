package cn.elletix.petxin.activity.doctor;

import android.annotation.SuppressLint;

import cn.elletix.petxin.activity.BaseActivity;

/**
 * Base of the doctor-side screens; everything they share (portrait, backStep, share, IM login)
 * comes from BaseActivity.
 */
@SuppressLint("Registered")
public class DoctorBaseActivity extends BaseActivity {
}
