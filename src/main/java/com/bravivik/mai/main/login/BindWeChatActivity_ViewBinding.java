/*
 * Binds BindWeChatActivity's three input views and two buttons into the activity's fields, routes
 * clicks on both buttons to onViewClicked and loads the code button's label string. unbind
 * reverses all of this, clearing the fields and detaching the listeners, and may be called only
 * once.
 */
package com.bravivik.mai.main.login;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivik.mai.BaseActivity_ViewBinding;
import com.bravivik.mai.R;

public class BindWeChatActivity_ViewBinding extends BaseActivity_ViewBinding {
    private BindWeChatActivity target;

    /**
     * Kept only so unbind can remove the click listeners from these two buttons.
     */
    private View verificationCodeView;
    private View loginBtnView;

    @UiThread
    public BindWeChatActivity_ViewBinding(BindWeChatActivity target) {
        // The search root is the window's decor view, so each id must exist in the activity's
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindWeChatActivity_ViewBinding(final BindWeChatActivity target, View source) {
        super(target,source.getContext());
        this.target = target;

        target.textInput = Utils.findRequiredViewAsType(source, R.id.text_input, "field 'textInput'", TextView.class);
        target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
        target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
        // Found once as a View and then cast to Button, so the field and the listener share the
        // same instance.
        View view = Utils.findRequiredView(source, R.id.get_verifacation_code, "field 'getVerifacationCode' and method 'onViewClicked'");
        target.getVerifacationCode = Utils.castView(view, R.id.get_verifacation_code, "field 'getVerifacationCode'", Button.class);
        verificationCodeView = view;
        // The listener is debounced, so a rapid double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
        target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", Button.class);
        loginBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        Resources resources = source.getContext().getResources();
        // This fills the field bound with @BindString, the same label the countdown restores when
        // it finishes.
        target.verifacation_codeStr = resources.getString(R.string.get_verifacation_code);
    }

    @Override
    public void unbind() {
        BindWeChatActivity target = this.target;
        // A second unbind throws rather than clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.textInput = null;
        target.username = null;
        target.password = null;
        target.getVerifacationCode = null;
        target.loginBtn = null;

        // The listeners are detached so the buttons no longer reach the activity after unbind.
        verificationCodeView.setOnClickListener(null);
        verificationCodeView = null;
        loginBtnView.setOnClickListener(null);
        loginBtnView = null;
        super.unbind();
    }
}
