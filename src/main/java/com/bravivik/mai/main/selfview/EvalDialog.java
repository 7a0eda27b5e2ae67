/*
 * Dialog that cannot be cancelled, showing an amount, a validity period, a type and an
 * explanation, plus either a prefix or a suffix label. It reports the confirm tap to a listener.
 * Each constructor inflates the layout and binds all views in initView, then fill sets the texts
 * and toggle shows or hides the dialog. Back presses and outside taps cannot close it, so the
 * confirm button or a call to toggle closes it.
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
import com.bravivik.mai.utils.StringUtils;

public class EvalDialog extends Dialog {
    public Context context;
    private TextView moneyText, suffixText;
    private Button confirmButton;
    private TextView typeText;
    private TextView explainText;
    private TextView preViewText, validityText;
    /**
     * Called when confirm is tapped, so it must be assigned through setConfirmListener before the
     * dialog can be confirmed.
     */
    private ConfirmListener confirmListener;

    public EvalDialog(Context context) {
        this(context, R.style.dialog);
        this.context = context;
        initView();
    }

    public EvalDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        initView();
    }

    public EvalDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        initView();
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    private void initView() {
        View view = getLayoutInflater().inflate(R.layout.dialog_eval_layout, null);
        setContentView(view);

        moneyText = view.findViewById(R.id.money_tv);
        typeText = view.findViewById(R.id.type_tv);
        explainText = view.findViewById(R.id.explain_tv);
        validityText=view.findViewById(R.id.validity_time);
        preViewText = view.findViewById(R.id.pre_view);
        suffixText = view.findViewById(R.id.suffix_view);
        confirmButton =  view.findViewById(R.id.confirm);

        // Disabling both outside touch and the back key leaves confirm as the user's only way to
        // close the dialog.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        Window dialogWindow = this.getWindow();
        dialogWindow.setWindowAnimations(R.style.contextMenuAnim);

        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        dialogWindow.setAttributes(params);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, so the listener runs with the dialog already closed.
                EvalDialog.this.dismiss();
                confirmListener.onConfirm();
            }
        });
    }

    /**
     * The last two strings decide which label is visible; an empty string leaves that label's text
     * and visibility as they were.
     */
    public void fill(String money, String validity, String typeText, String explainText, String preViewText, String suffixText) {
        this.moneyText.setText(money);
        this.typeText.setText(typeText);
        this.explainText.setText(explainText);
        this.validityText.setText(validity);
        // If both strings are non-empty, the suffix block runs last and wins: the prefix view ends
        // up GONE and only the suffix shows. If both are empty, neither view changes from the
        // previous fill.
        if (StringUtils.isNotEmpty(preViewText)) {
            this.preViewText.setVisibility(View.VISIBLE);
            this.suffixText.setVisibility(View.GONE);
            this.preViewText.setText(preViewText);
        }
        if (StringUtils.isNotEmpty(suffixText)) {
            this.preViewText.setVisibility(View.GONE);
            this.suffixText.setVisibility(View.VISIBLE);
            this.suffixText.setText(suffixText);
        }

    }

    public void toggle() {
        if (isShowing())
            dismiss();
        else
            show();
    }

    /**
     * Callback for the confirm button, invoked after the dialog has been dismissed.
     */
    public interface ConfirmListener {
        void onConfirm();
    }

}
