package cn.elletix.petxin.util;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches a search box and calls onTextIsEmp each time its text becomes empty, e.g. when the user
 * deletes the key word, so the list can be reloaded without it.
 */
public abstract class MyEditTextChangedListener implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() == 0) {
            onTextIsEmp();
        }
    }

    public abstract void onTextIsEmp();
}
