/*
 * A MsgDialog subclass with only a context constructor and no added behavior.
 */
package com.bravivik.mai.main.selfview;

import android.content.Context;

/**
 * The message dialog of the service region checks.
 */
public class ShowMessageDialog extends MsgDialog {

    public ShowMessageDialog(Context context) {
        super(context);
    }
}
