/*
 * Connects a person-centre screen's layout to its activity: the constructor finds required views
 * in the given root, stores them in the activity's fields, sends clicks from nine views to the
 * activity's single onClick, and copies eleven string resources into activity fields. unbind()
 * undoes the view side by clearing the view fields and detaching every listener that was set. The
 * constructor must run once before unbind(), and unbind() is meant to run once, because it
 * dereferences the saved views without null checks.
 */
package com.bravivik.mai.main.activity;

import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravivik.mai.BaseActivity_ViewBinding;
import com.bravivik.mai.R;

public class PersonCenterActivity_ViewBinding<T extends PersonCenterActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Views with a click listener are kept here so unbind() can detach them; three of them are also
   * stored on the activity, the rest only here.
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
  public PersonCenterActivity_ViewBinding(final T target, View source) {
    // The parent binding receives only the context, so the view lookups below all go through the
    // source root.
    super(target, source.getContext());

    View view;
    // findRequiredView fails at bind time, quoting this description, when the id is missing from
    // the layout, so a renamed id shows up as soon as the screen opens rather than on first use.
    view = Utils.findRequiredView(source, R.id.choose_image, "field 'choose_image' and method 'onClick'");
    target.choose_image = Utils.castView(view, R.id.choose_image, "field 'choose_image'", RelativeLayout.class);
    chooseImageView = view;
    // The debouncing listener drops a repeated click that arrives before it re-enables itself, so
    // a double tap on save does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every handler forwards the clicked view to one onClick, so the activity has to tell the
        // sources apart from that view alone.
        target.onClick(v);
      }
    });
    // These views get a field but no listener, and a view of the wrong class fails here with the
    // field name in the message.
    target.circleImage = Utils.findRequiredViewAsType(source, R.id.circleImage, "field 'circleImage'", SimpleDraweeView.class);
    target.loginAccount = Utils.findRequiredViewAsType(source, R.id.login_account, "field 'loginAccount'", TextView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickName'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
    target.weChat = Utils.findRequiredViewAsType(source, R.id.WeChat, "field 'weChat'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save_myinfo, "field 'saveMyinfo' and method 'onClick'");
    target.saveMyinfo = Utils.castView(view, R.id.save_myinfo, "field 'saveMyinfo'", Button.class);
    saveMyinfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on, views only trigger onClick and have no activity field, so the local references
    // are the only handles to them.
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

    // Strings are read once at bind time and are not cleared in unbind(), so they outlive the view
    // fields.
    Resources res = source.getResources();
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
    // The target is captured before super.unbind() so the activity's fields can still be cleared
    // after the parent has run.
    PersonCenterActivity target = this.target;

    super.unbind();
    // Clearing these fields drops the activity's references to the views, and any later use of
    // them fails with a null pointer.
    target.choose_image = null;
    target.circleImage = null;
    target.loginAccount = null;
    target.nickName = null;
    target.name = null;
    target.sex = null;
    target.weChat = null;
    target.email = null;
    target.age = null;
    target.saveMyinfo = null;

    // Each anonymous listener holds the activity, so detaching it breaks that link; a second
    // unbind() fails here because the field is already null.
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
  }
}
