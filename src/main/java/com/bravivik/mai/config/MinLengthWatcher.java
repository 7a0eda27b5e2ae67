/*
 * Shows an error on a TextInputLayout while the watched text is shorter than six characters and
 * clears it once the length reaches six, checking on every change.
 */
package com.bravivik.mai.config;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

public class MinLengthWatcher implements TextWatcher {
    private TextInputLayout layout;
    private String errorMessage;

    public MinLengthWatcher(TextInputLayout layout,String errorMessage) {
        this.layout = layout;
        this.errorMessage=errorMessage;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // E.g. length 5 shows errorMessage, while length 6 or more clears the error text and then
        // turns the error area off.
        if (charSequence.length()<6){
            layout.setErrorEnabled(true);
            layout.setError(errorMessage);
        }else {
            layout.setError(null);
            layout.setErrorEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

}
