/*
 * Connects a PersonCenterActivity to its layout and resources. The constructor looks up each
 * required view by id and stores ten of them in the activity's fields. It attaches a debounced
 * click listener to nine views, and every one of them forwards to the activity's single
 * onClick(View). It also copies eleven string resources into the activity's string fields. The
 * nine clickable views are kept here so unbind can detach their listeners; unbind clears the
 * activity's view fields, removes each listener, then runs the base cleanup, and a second call
 * throws.
 */
package com.bravivik.mai.main.mine;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravivik.mai.BaseActivity_ViewBinding;
import com.bravivik.mai.R;

public class PersonCenterActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; null means the bindings were already cleared.
   */
  private PersonCenterActivity target;

  /**
   * References to the clickable views, kept only so unbind can remove their listeners; the views
   * from ask_encourage onward have no activity field and are reachable only through these.
   */
  private View chooseImageView;
  private View saveMyinfoView;
  private View askEncourageView;
  private View versionCodeView;
  private View weChatRelaView;
  private View emailRelaView;
  private View ageRelaView;
  private View addressManageView;
  private View changePasswordRelaView;

  @UiThread
  public PersonCenterActivity_ViewBinding(PersonCenterActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonCenterActivity_ViewBinding(final PersonCenterActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is missing, and the message names
    // the field and the method in the description, so a layout without any of these ids fails here
    // rather than later with a null.
    view = Utils.findRequiredView(source, R.id.choose_image, "field 'choose_image' and method 'onClick'");
    // castView checks that the view is a RelativeLayout before storing it; the same view also
    // receives the click listener below.
    target.choose_image = Utils.castView(view, R.id.choose_image, "field 'choose_image'", RelativeLayout.class);
    chooseImageView = view;
    // The debounced listener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap calls onClick once; because every listener here calls the same
    // method, the activity must branch on v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These fields only display data: each is found and type-checked in one step and gets no
    // listener.
    target.circleImage = Utils.findRequiredViewAsType(source, R.id.circleImage, "field 'circleImage'", SimpleDraweeView.class);
    target.tvLoginAccount = Utils.findRequiredViewAsType(source, R.id.login_account, "field 'tvLoginAccount'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'tvNickName'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
    target.weChat = Utils.findRequiredViewAsType(source, R.id.WeChat, "field 'weChat'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'tvEmail'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.age, "field 'tvAge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save_myinfo, "field 'btnUpInfo' and method 'onClick'");
    target.btnUpInfo = Utils.castView(view, R.id.save_myinfo, "field 'btnUpInfo'", Button.class);
    saveMyinfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views are required only because of the click handler, which is why the description
    // names just the method.
    view = Utils.findRequiredView(source, R.id.ask_encourage, "method 'onClick'");
    askEncourageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.version_code, "method 'onClick'");
    versionCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.weChat_rela, "method 'onClick'");
    weChatRelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.email_rela, "method 'onClick'");
    emailRelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.age_rela, "method 'onClick'");
    ageRelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_manage, "method 'onClick'");
    addressManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_password_rela, "method 'onClick'");
    changePasswordRelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    // Strings are resolved once, at bind time, from the source view's context, so the activity
    // reads stored copies instead of calling getString each time.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.str_committing_3point = res.getString(R.string.committing_3point);
    target.str_save_success = res.getString(R.string.save_success);
    target.str_no_permission_camera = res.getString(R.string.no_permission_camera);
    target.str_cancel_tailoring = res.getString(R.string.cancel_tailoring);
    target.str_nick_name = res.getString(R.string.nick_name);
    target.str_male = res.getString(R.string.male);
    target.str_female = res.getString(R.string.female);
    target.str_WeChat = res.getString(R.string.WeChat);
    target.str_email = res.getString(R.string.email);
    target.str_age = res.getString(R.string.age);
    target.str_input_reasonable_email = res.getString(R.string.input_reasonable_email);
  }

  @Override
  public void unbind() {
    PersonCenterActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views; activity code that touches
    // these fields after unbind gets a NullPointerException.
    target.choose_image = null;
    target.circleImage = null;
    target.tvLoginAccount = null;
    target.tvNickName = null;
    target.name = null;
    target.sex = null;
    target.weChat = null;
    target.tvEmail = null;
    target.tvAge = null;
    target.btnUpInfo = null;

    // Each listener holds the final target, so removing it stops any later click from reaching the
    // activity.
    chooseImageView.setOnClickListener(null);
    chooseImageView = null;
    saveMyinfoView.setOnClickListener(null);
    saveMyinfoView = null;
    askEncourageView.setOnClickListener(null);
    askEncourageView = null;
    versionCodeView.setOnClickListener(null);
    versionCodeView = null;
    weChatRelaView.setOnClickListener(null);
    weChatRelaView = null;
    emailRelaView.setOnClickListener(null);
    emailRelaView = null;
    ageRelaView.setOnClickListener(null);
    ageRelaView = null;
    addressManageView.setOnClickListener(null);
    addressManageView = null;
    changePasswordRelaView.setOnClickListener(null);
    changePasswordRelaView = null;

    // Base cleanup runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
