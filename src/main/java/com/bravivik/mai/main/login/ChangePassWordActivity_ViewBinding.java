/*
 * Connects ChangePassWordActivity's annotated fields to views and resources, and sends clicks on
 * the captcha image, send button and confirm button to the activity's onClick. The constructor
 * finds each required view by id, casts it to the field's type, and fills the color, drawable and
 * string fields from the context. unbind reverses this: it nulls the view fields, removes the
 * listeners it installed, then lets the base class release its own bindings. A second unbind call
 * throws.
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
import com.bravivik.mai.main.selfview.VerificationCodeView;

public class ChangePassWordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChangePassWordActivity target;

  private View picSecurityCodeView;

  private View getCodeView;

  private View confirmView;

  @UiThread
  public ChangePassWordActivity_ViewBinding(ChangePassWordActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePassWordActivity_ViewBinding(final ChangePassWordActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.showGetVerifacationCode = Utils.findRequiredViewAsType(source, R.id.show_get_verifacation_code, "field 'showGetVerifacationCode'", TextView.class);
    target.pic_tv = Utils.findRequiredViewAsType(source, R.id.pic_tv, "field 'pic_tv'", EditText.class);
    View view;
    // The description names both the field and onClick, and it appears in the error thrown when
    // the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.pic_securitycode, "field 'pic_securitycode' and method 'onClick'");
    target.pic_securitycode = Utils.castView(view, R.id.pic_securitycode, "field 'pic_securitycode'", ImageView.class);
    // Kept here so unbind can remove the listener after the target's field has been cleared.
    picSecurityCodeView = view;
    // DebouncingOnClickListener drops a click that arrives too soon after the previous one, so
    // rapid taps don't run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_verifacation_code, "field 'getVerifacationCode' and method 'onClick'");
    target.getVerifacationCode = Utils.castView(view, R.id.get_verifacation_code, "field 'getVerifacationCode'", Button.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.icv = Utils.findRequiredViewAsType(source, R.id.icv, "field 'icv'", VerificationCodeView.class);
    target.editInputPassword = Utils.findRequiredViewAsType(source, R.id.edit_input_password, "field 'editInputPassword'", EditText.class);
    target.editConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edit_confirm_password, "field 'editConfirmPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    target.white = ContextCompat.getColor(context, R.color.white);
    target.btn_normal = ContextCompat.getColor(context, R.color.btn_normal);
    target.text_color = ContextCompat.getColor(context, R.color.text_color);
    target.ripple_btn_app = ContextCompat.getDrawable(context, R.drawable.ripple_btn_app);
    target.repeat_send = res.getString(R.string.repeat_send);
  }

  @Override
  public void unbind() {
    ChangePassWordActivity target = this.target;
    // target is set to null straight after this check, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showGetVerifacationCode = null;
    target.pic_tv = null;
    target.pic_securitycode = null;
    target.getVerifacationCode = null;
    target.icv = null;
    target.editInputPassword = null;
    target.editConfirmPassword = null;
    target.confirm = null;

    picSecurityCodeView.setOnClickListener(null);
    picSecurityCodeView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

    // The base class releases its bindings only after this class has cleared its own.
    super.unbind();
  }
}
