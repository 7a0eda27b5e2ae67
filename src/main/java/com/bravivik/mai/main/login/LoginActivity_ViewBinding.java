/*
 * Binds LoginActivity's views, colors and strings for Butter Knife. The constructor finds each
 * required view by id under the given root and casts it into the matching activity field. It then
 * attaches a DebouncingOnClickListener to every view that LoginActivity.onClick handles, and
 * finally loads two colors and three strings from resources into the activity. unbind undoes this
 * by clearing the view fields and click listeners, and it works only once, because a second call
 * throws IllegalStateException.
 */
package com.bravivik.mai.main.login;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivik.mai.BaseActivity_ViewBinding;
import com.bravivik.mai.R;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private LoginActivity target;

  /**
   * References kept only so unbind can remove each click listener.
   */
  private View verificationCodeView;

  private View loginBtnView;

  private View agreementView;

  private View picSecurityCodeView;

  private View verificationVoiceView;

  private View closeImageView;

  private View changeLoginTypeView;

  private View loginTypeWeChatView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // findRequiredView fails, quoting this description, if the layout lacks the id; the same view
    // then serves as both the field and the click target.
    view = Utils.findRequiredView(source, R.id.get_verifacation_code, "field 'getVerifacationCode' and method 'onClick'");
    target.getVerifacationCode = Utils.castView(view, R.id.get_verifacation_code, "field 'getVerifacationCode'", Button.class);
    verificationCodeView = view;
    // Each listener forwards to the one onClick, which switches on the view id; the debouncing
    // base class drops clicks that arrive too soon after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
    // The captcha field gets no click listener; it reacts through the focus listener set in
    // LoginActivity.setupListeners.
    target.pic_tv = Utils.findRequiredViewAsType(source, R.id.pic_tv, "", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'login_btn' and method 'onClick'");
    target.login_btn = Utils.castView(view, R.id.login_btn, "field 'login_btn'", Button.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement, "field 'view' and method 'onClick'");
    target.view = Utils.castView(view, R.id.agreement, "field 'view'", TextView.class);
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pic_securitycode, "field 'pic_securitycode' and method 'onClick'");
    target.pic_securitycode = Utils.castView(view, R.id.pic_securitycode, "field 'pic_securitycode'", ImageView.class);
    picSecurityCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_verification_voice, "field 'get_verification_voice' and method 'onClick'");
    target.get_verification_voice = Utils.castView(view, R.id.get_verification_voice, "field 'get_verification_voice'", TextView.class);
    verificationVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The close, change-login-type and third-party login views only get click listeners and are
    // not stored in LoginActivity fields.
    view = Utils.findRequiredView(source, R.id.close_image, "method 'onClick'");
    closeImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_login_type, "method 'onClick'");
    changeLoginTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_type_weChat, "method 'onClick'");
    loginTypeWeChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Colors and strings are read once at bind time; white and grey later recolor the voice link.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.white = ContextCompat.getColor(context, R.color.white);
    target.grey = ContextCompat.getColor(context, R.color.verification_voice);
    target.toast_top = res.getString(R.string.toast_top);
    target.toast_bottom = res.getString(R.string.toast_bottom);
    target.verifacation_codeStr = res.getString(R.string.get_verifacation_code);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.getVerifacationCode = null;
    target.username = null;
    target.pic_tv = null;
    target.password = null;
    target.login_btn = null;
    target.view = null;
    target.pic_securitycode = null;
    target.get_verification_voice = null;

    // Removing the listeners stops clicks from reaching the activity after unbind.
    verificationCodeView.setOnClickListener(null);
    verificationCodeView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    picSecurityCodeView.setOnClickListener(null);
    picSecurityCodeView = null;
    verificationVoiceView.setOnClickListener(null);
    verificationVoiceView = null;
    closeImageView.setOnClickListener(null);
    closeImageView = null;
    changeLoginTypeView.setOnClickListener(null);
    changeLoginTypeView = null;
    loginTypeWeChatView.setOnClickListener(null);
    loginTypeWeChatView = null;

    // The base class releases its own bindings after this class has released its own.
    super.unbind();
  }
}
