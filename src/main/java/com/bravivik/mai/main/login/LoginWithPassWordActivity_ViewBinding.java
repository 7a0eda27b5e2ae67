/*
 * Connects LoginWithPassWordActivity to its layout for ButterKnife: it finds each view by id,
 * stores it in the matching activity field, routes clicks from seven views to the activity's
 * onClick and resolves the white colour. The constructor does all of this once; unbind undoes it
 * by nulling the activity's view fields and removing every click listener. Each clickable view is
 * also kept here, because four of them have no field on the activity and unbind still needs them.
 */
package com.bravivik.mai.main.login;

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

public class LoginWithPassWordActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private LoginWithPassWordActivity target;

  private View viewPicSecuritycode;

  private View viewLoginBtn;

  private View viewRegister;

  private View viewCloseImage;

  private View viewChangeLoginType;

  private View viewAgreement;

  private View viewForgetPassword;

  @UiThread
  public LoginWithPassWordActivity_ViewBinding(LoginWithPassWordActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginWithPassWordActivity_ViewBinding(final LoginWithPassWordActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view has a different type; the
    // description string appears in that error message.
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.pic_tv = Utils.findRequiredViewAsType(source, R.id.pic_tv, "", EditText.class);
    view = Utils.findRequiredView(source, R.id.pic_securitycode, "field 'pic_securitycode' and method 'onClick'");
    target.pic_securitycode = Utils.castView(view, R.id.pic_securitycode, "field 'pic_securitycode'", ImageView.class);
    viewPicSecuritycode = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap on one of these views reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'login_btn' and method 'onClick'");
    target.login_btn = Utils.castView(view, R.id.login_btn, "field 'login_btn'", Button.class);
    viewLoginBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement, "field 'view' and method 'onClick'");
    target.view = Utils.castView(view, R.id.agreement, "field 'view'", TextView.class);
    viewAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These four views only need a click listener, so no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.close_image, "method 'onClick'");
    viewCloseImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_password, "method 'onClick'");
    viewForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_login_type, "method 'onClick'");
    viewChangeLoginType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "method 'onClick'");
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    // The colour is resolved once, at bind time, from the source view's context.
    target.white = ContextCompat.getColor(source.getContext(), R.color.white);
  }

  @Override
  public void unbind() {
    LoginWithPassWordActivity target = this.target;
    // A second unbind fails here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.username = null;
    target.password = null;
    target.pic_tv = null;
    target.pic_securitycode = null;
    target.login_btn = null;
    target.view = null;

    // Removing each listener drops the anonymous class that holds the activity, so the views stop
    // referring to it once unbound.
    viewPicSecuritycode.setOnClickListener(null);
    viewPicSecuritycode = null;
    viewLoginBtn.setOnClickListener(null);
    viewLoginBtn = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
    viewCloseImage.setOnClickListener(null);
    viewCloseImage = null;
    viewForgetPassword.setOnClickListener(null);
    viewForgetPassword = null;
    viewChangeLoginType.setOnClickListener(null);
    viewChangeLoginType = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;

    // The base class unbinds last, after this class's own fields and listeners are cleared.
    super.unbind();
  }
}
