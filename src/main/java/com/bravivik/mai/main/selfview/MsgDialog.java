/*
 * Fixed-size message dialog that can close itself after a delay. Each constructor runs initView,
 * which inflates the layout and sets the window to 230 by 180 dp through DisplayUtils. showTimed
 * then sets the text, shows the dialog and schedules a dismiss.
 */
package com.bravivik.mai.main.selfview;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bravivik.mai.R;
import com.bravivik.mai.utils.DisplayUtils;

public class MsgDialog extends Dialog {
    public Context context;
    private TextView textView;

    public MsgDialog(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public MsgDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        initView();
    }

    public MsgDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        initView();
    }


    private void initView() {
        View view = getLayoutInflater().inflate(R.layout.alert_dialog_msg, null);
        setContentView(view);
        textView = view.findViewById(R.id.dialog_content);
        this.setCanceledOnTouchOutside(true);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // The window size is given in dp values passed through DisplayUtils, not in raw pixels.
        params.height = DisplayUtils.dp2px(context, 180);
        params.width = DisplayUtils.dp2px(context, 230);
        dialogWindow.setAttributes(params);


    }

    /**
     * The parameter named context is the message text, and it hides the context field inside this
     * method.
     */
    public void showTimed(String context, long millisecond) {
        if (this.isShowing()) {
            // When the dialog is already showing, the call only closes it, and both the text
            // update and the timer are skipped.
            this.dismiss();
        } else {
            textView.setText(context);
            this.show();
            // A Handler built with no arguments binds to the calling thread's looper, so showTimed
            // must run on a thread that has one, normally the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MsgDialog.this.dismiss();
                }
            }, millisecond);
        }

    }
}
