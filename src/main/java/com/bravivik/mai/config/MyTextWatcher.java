/*
 * Shows an error on a TextInputLayout while the watched text is shorter than six characters, and
 * clears it once the text reaches six or more.
 */
package com.bravivik.mai.config;

import com.google.android.material.textfield.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;

public class MyTextWatcher implements TextWatcher {

    private TextInputLayout mTextInputLayout;
    private String errorInfo;

    public MyTextWatcher(TextInputLayout textInputLayout, String errorInfo) {
        mTextInputLayout = textInputLayout;
        this.errorInfo = errorInfo;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit: for example, five characters show errorInfo as the error, while six
        // remove it.
        if (s.length() < 6) {
            mTextInputLayout.setErrorEnabled(true);
            mTextInputLayout.setError(errorInfo);
        } else {
            mTextInputLayout.setError(null);
            mTextInputLayout.setErrorEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
