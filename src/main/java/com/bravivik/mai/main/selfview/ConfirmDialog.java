/*
 * Dialog with a single confirm button whose only action is to close it. Each constructor inflates
 * the layout and wires the button in initView, and the one-argument form applies the dialog theme
 * from resources. toggle shows or hides the dialog depending on its current state.
 */
package com.bravivik.mai.main.selfview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.bravivik.mai.R;

public class ConfirmDialog extends Dialog {
    public Context context;
    private Button confirmButton;

    public ConfirmDialog(Context context) {
        this(context, R.style.dialog);
        this.context = context;
        initView();
    }

    public ConfirmDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        initView();
    }

    public ConfirmDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        initView();
    }


    private void initView() {
        View view = getLayoutInflater().inflate(R.layout.dialog_layout, null);
        setContentView(view);

        confirmButton = view.findViewById(R.id.confirm);

        this.setCanceledOnTouchOutside(true);
        Window dialogWindow = this.getWindow();

        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        dialogWindow.setAttributes(params);


        // The button only dismisses the dialog and passes no result out, so a caller that needs to
        // react must watch for the dismissal.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmDialog.this.dismiss();
            }
        });

    }

    /**
     * Flips visibility: a showing dialog is dismissed and a hidden one is shown.
     */
    public void toggle() {
        if (isShowing())
            dismiss();
        else
            show();
    }

}
