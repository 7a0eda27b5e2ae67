/*
 * Connects the views, colors and string that ForgetPassWordActivity declares with Butter Knife
 * annotations. Each view is found in the given root, cast to its field's type and stored in the
 * activity, and clicks on the three clickable views are sent to the activity's onClick. Colors and
 * the button label are read from resources when binding. unbind reverses this by clearing the
 * fields and click listeners, and it may run only once.
 */
package com.bravivik.mai.main.login;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivik.mai.BaseActivity_ViewBinding;
import com.bravivik.mai.R;

public class ForgetPassWordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ForgetPassWordActivity target;

  private View getVerifacationCodeClickView;

  private View loginBtnClickView;

  private View pic_securityCodeClickView;

  @UiThread
  public ForgetPassWordActivity_ViewBinding(ForgetPassWordActivity target) {
    // Binds against the window's decor view, so the layout must already be set for the lookups to
    // find their ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPassWordActivity_ViewBinding(final ForgetPassWordActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.get_verifacation_code, "field 'getVerifacationCode' and method 'onClick'");
    target.getVerifacationCode = Utils.castView(view, R.id.get_verifacation_code, "field 'getVerifacationCode'", Button.class);
    getVerifacationCodeClickView = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a double tap
    // does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
    target.pic_tv = Utils.findRequiredViewAsType(source, R.id.pic_tv, "", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.verifacation_code = Utils.findRequiredViewAsType(source, R.id.verifacation_code, "field 'verifacation_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'login_btn' and method 'onClick'");
    target.login_btn = Utils.castView(view, R.id.login_btn, "field 'login_btn'", Button.class);
    loginBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pic_securitycode, "field 'pic_securitycode' and method 'onClick'");
    target.pic_securitycode = Utils.castView(view, R.id.pic_securitycode, "field 'pic_securitycode'", ImageView.class);
    pic_securityCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    target.white = ContextCompat.getColor(context, R.color.white);
    target.grey = ContextCompat.getColor(context, R.color.verification_voice);
    target.verifacation_codeStr = res.getString(R.string.get_verifacation_code);
  }

  @Override
  public void unbind() {
    ForgetPassWordActivity target = this.target;
    // A second unbind throws instead of running against fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.getVerifacationCode = null;
    target.username = null;
    target.pic_tv = null;
    target.password = null;
    target.verifacation_code = null;
    target.login_btn = null;
    target.pic_securitycode = null;

    // Listeners are removed through the views stored here, because the activity's own fields were
    // nulled just above.
    getVerifacationCodeClickView.setOnClickListener(null);
    getVerifacationCodeClickView = null;
    loginBtnClickView.setOnClickListener(null);
    loginBtnClickView = null;
    pic_securityCodeClickView.setOnClickListener(null);
    pic_securityCodeClickView = null;

    super.unbind();
  }
}
