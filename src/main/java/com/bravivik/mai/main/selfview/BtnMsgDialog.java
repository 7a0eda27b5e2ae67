/*
 * Dialog that shows a message with two buttons whose labels and click handlers the caller
 * supplies. Every constructor runs initView, which inflates the layout and keeps references to the
 * text view and both buttons. Because of that, the setters and showMessage can be called at any
 * point after construction. showMessage works as a toggle: it shows the text when the dialog is
 * hidden and closes the dialog when it is already showing.
 */
package com.bravivik.mai.main.selfview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.bravivik.mai.R;

public class BtnMsgDialog extends Dialog {
    public Context context;
    private TextView textView;
    private Button left;
    private Button rightButton;

    public BtnMsgDialog(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public BtnMsgDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        initView();
    }

    public BtnMsgDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        initView();
    }


    private void initView() {
        View view = getLayoutInflater().inflate(R.layout.alert_dialog_btn_msg, null);
        setContentView(view);

        textView = view.findViewById(R.id.text);
        left = view.findViewById(R.id.left);
        rightButton = view.findViewById(R.id.right);

        // A tap outside the dialog cancels it.
        this.setCanceledOnTouchOutside(true);
        Window dialogWindow = this.getWindow();

        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // Writes the window's current attributes back without changing them.
        dialogWindow.setAttributes(params);


    }

    /**
     * The listener replaces any earlier one, and the button does not dismiss the dialog by itself,
     * so the listener must do that if needed.
     */
    public void setRightButton(String msg, View.OnClickListener listener) {
        rightButton.setText(msg);
        rightButton.setOnClickListener(listener);
    }

    public void setLeftButton(String msg, View.OnClickListener listener) {
        left.setText(msg);
        left.setOnClickListener(listener);
    }

    public void showMessage(String msg) {
        if (this.isShowing()) {
            // When the dialog is already up, the new message is ignored and the dialog only
            // closes.
            this.dismiss();
        } else {
            textView.setText(msg);
            this.show();
        }
    }
}
