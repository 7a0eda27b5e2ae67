/*
 * Wires PreActivity's layout to its fields and handlers. The constructor looks up each required
 * view in the source tree, casts it to the field's declared widget type and stores it on the
 * activity. It also hooks click and checked-change listeners that forward to target.onClick or
 * target.onCheckedChanged. Views that carry a listener are kept in this object's own fields so
 * unbind can later detach exactly those listeners. unbind must run once, after binding, and clears
 * the activity's fields and the listeners before handing off to the base binding.
 */
package com.bravivik.mai.main.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivik.mai.BaseActivity_ViewBinding;
import com.bravivik.mai.R;
import com.bravivik.mai.main.selfview.ClearEditText;
import com.bravivik.mai.main.selfview.togglebutton.ToggleButton;

public class PreActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private PreActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; each View field below serves the
   * same purpose for its own view.
   */
  private View viewChooseGetContact;

  private View viewShowGetContact;

  private View viewChooseSendContact;

  private View viewShowSendContact;

  private View viewCommitOderDate;

  /**
   * The three checkbox views are held as plain View and cast back to CompoundButton when unbind
   * clears their checked-change listener.
   */
  private View viewBoxOther;

  private View viewBoxCarpet;

  private View viewBoxCurtain;

  private View viewGetClothesDate;

  private View viewPriceConfirmedState;

  private View viewRepairServe;

  private View viewTransportCost;

  @UiThread
  public PreActivity_ViewBinding(PreActivity target) {
    // Uses the activity's window decor view as the search root, so every id below must be present
    // somewhere in the activity's inflated content when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreActivity_ViewBinding(final PreActivity target, View source) {
    // The base binding is built first and receives only the context, not the view tree.
    super(target, source.getContext());

    this.target = target;

    View view;
    // Each findRequiredView or findRequiredViewAsType call throws with the quoted description if
    // the id is absent, and the typed variants also throw if the view is of another class. A
    // layout change that drops or retypes one of these ids therefore fails here at bind time
    // rather than later on use.
    target.sendclothes_addr_reala = Utils.findRequiredViewAsType(source, R.id.send_container, "field 'sendclothes_addr_reala'", LinearLayout.class);
    // Pattern for views with both a field and a handler: find the view once, cast it for the
    // field, remember the raw view for unbind, then attach the listener.
    view = Utils.findRequiredView(source, R.id.choose_get_contact, "field 'choose_get_contact' and method 'onClick'");
    target.choose_get_contact = Utils.castView(view, R.id.choose_get_contact, "field 'choose_get_contact'", RelativeLayout.class);
    viewChooseGetContact = view;
    // DebouncingOnClickListener drops taps that arrive before the library re-enables clicks, so a
    // quick double tap reaches onClick once. Every clickable view shares the single
    // target.onClick, which must tell them apart by the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_get_contact, "field 'show_get_contact' and method 'onClick'");
    target.show_get_contact = Utils.castView(view, R.id.show_get_contact, "field 'show_get_contact'", LinearLayout.class);
    viewShowGetContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_send_contact, "field 'choose_send_contact' and method 'onClick'");
    target.choose_send_contact = Utils.castView(view, R.id.choose_send_contact, "field 'choose_send_contact'", RelativeLayout.class);
    viewChooseSendContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_send_contact, "field 'show_send_contact' and method 'onClick'");
    target.show_send_contact = Utils.castView(view, R.id.show_send_contact, "field 'show_send_contact'", LinearLayout.class);
    viewShowSendContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The fields from here through tv_getclothes_date have no handler, so each is found and cast
    // in one step and is not remembered for unbind.
    target.price_confirmed_layout = Utils.findRequiredViewAsType(source, R.id.price_confirmed_layout, "field 'price_confirmed_layout'", RelativeLayout.class);
    target.addtion_serve_layout = Utils.findRequiredViewAsType(source, R.id.addtion_serve_layout, "field 'addtion_serve_layout'", RelativeLayout.class);
    target.transport_container = Utils.findRequiredViewAsType(source, R.id.transport_container, "field 'transport_container'", RelativeLayout.class);
    target.is_provide_elebill = Utils.findRequiredViewAsType(source, R.id.is_provide_elebill, "field 'is_provide_elebill'", LinearLayout.class);
    target.toggle_btn_one = Utils.findRequiredViewAsType(source, R.id.toggle_btn_one, "field 'toggle_btn_one'", ToggleButton.class);
    target.toggle_btn_three = Utils.findRequiredViewAsType(source, R.id.toggle_btn_three, "field 'toggle_btn_three'", ToggleButton.class);
    // Field names and ids differ here: name_edit_get is bound from get_name_edit_get and
    // phone_edit_get from get_phone_edit_get. Renaming either side means changing this mapping.
    target.name_edit_get = Utils.findRequiredViewAsType(source, R.id.get_name_edit_get, "field 'name_edit_get'", TextView.class);
    target.phone_edit_get = Utils.findRequiredViewAsType(source, R.id.get_phone_edit_get, "field 'phone_edit_get'", TextView.class);
    target.tv_getclothes_addr = Utils.findRequiredViewAsType(source, R.id.get_clothes_addr, "field 'tv_getclothes_addr'", TextView.class);
    target.name_edit_send = Utils.findRequiredViewAsType(source, R.id.send_name_edit_get, "field 'name_edit_send'", TextView.class);
    target.phone_edit_send = Utils.findRequiredViewAsType(source, R.id.send_phone_edit_get, "field 'phone_edit_send'", TextView.class);
    target.tv_sendclothes_addr = Utils.findRequiredViewAsType(source, R.id.send_clothes_addr, "field 'tv_sendclothes_addr'", TextView.class);
    target.transport_charge_tv = Utils.findRequiredViewAsType(source, R.id.transport_charge_tv, "field 'transport_charge_tv'", TextView.class);
    target.name_business_edit = Utils.findRequiredViewAsType(source, R.id.name_business_edit, "field 'name_business_edit'", ClearEditText.class);
    target.name_email_edit = Utils.findRequiredViewAsType(source, R.id.name_email_edit, "field 'name_email_edit'", ClearEditText.class);
    target.indicated_above = Utils.findRequiredViewAsType(source, R.id.indicated_above, "field 'indicated_above'", ClearEditText.class);
    // change_time_text is bound from the id tv_time_show, not from an id of the same name.
    target.change_time_text = Utils.findRequiredViewAsType(source, R.id.tv_time_show, "field 'change_time_text'", TextView.class);
    target.tv_getclothes_date = Utils.findRequiredViewAsType(source, R.id.tv_getclothes_date, "field 'tv_getclothes_date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commit_oder_date, "field 'commit_oder_date' and method 'onClick'");
    target.commit_oder_date = Utils.castView(view, R.id.commit_oder_date, "field 'commit_oder_date'", Button.class);
    viewCommitOderDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The checkboxes use a plain OnCheckedChangeListener with no debouncing. Every state change,
    // including one made through setChecked in code, reaches target.onCheckedChanged with the new
    // checked value.
    view = Utils.findRequiredView(source, R.id.box_other, "field 'box_other' and method 'onCheckedChanged'");
    target.box_other = Utils.castView(view, R.id.box_other, "field 'box_other'", CheckBox.class);
    viewBoxOther = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.box_carpet, "field 'box_carpet' and method 'onCheckedChanged'");
    target.box_carpet = Utils.castView(view, R.id.box_carpet, "field 'box_carpet'", CheckBox.class);
    viewBoxCarpet = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.box_curtain, "field 'box_curtain' and method 'onCheckedChanged'");
    target.box_curtain = Utils.castView(view, R.id.box_curtain, "field 'box_curtain'", CheckBox.class);
    viewBoxCurtain = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    // box_price_confirmed and box_addtion_serve are the custom ToggleButton and get no listener in
    // this binding.
    target.box_price_confirmed = Utils.findRequiredViewAsType(source, R.id.box_price_confirmed, "field 'box_price_confirmed'", ToggleButton.class);
    target.box_addtion_serve = Utils.findRequiredViewAsType(source, R.id.box_addtion_serve, "field 'box_addtion_serve'", ToggleButton.class);
    // The next four views are bound only for their click handler. The activity has no field for
    // them, so the description names just the method.
    view = Utils.findRequiredView(source, R.id.get_clothes_date, "method 'onClick'");
    viewGetClothesDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.price_confirmed_state, "method 'onClick'");
    viewPriceConfirmedState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.repair_serve, "method 'onClick'");
    viewRepairServe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.transport_cost, "method 'onClick'");
    viewTransportCost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // String resources are read once, at bind time, from the source view's context. They are
    // copied into plain String fields, which unbind leaves in place.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.contact_add_first = res.getString(R.string.contact_add_first);
    target.boy_get_clothes_time = res.getString(R.string.boy_get_clothes_time);
  }

  @Override
  public void unbind() {
    PreActivity target = this.target;
    // target is nulled before anything else, so a second unbind call throws here even if a later
    // step of the first call failed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the view hierarchy be released while the activity object
    // itself may still be referenced.
    target.sendclothes_addr_reala = null;
    target.choose_get_contact = null;
    target.show_get_contact = null;
    target.choose_send_contact = null;
    target.show_send_contact = null;
    target.price_confirmed_layout = null;
    target.addtion_serve_layout = null;
    target.transport_container = null;
    target.is_provide_elebill = null;
    target.toggle_btn_one = null;
    target.toggle_btn_three = null;
    target.name_edit_get = null;
    target.phone_edit_get = null;
    target.tv_getclothes_addr = null;
    target.name_edit_send = null;
    target.phone_edit_send = null;
    target.tv_sendclothes_addr = null;
    target.transport_charge_tv = null;
    target.name_business_edit = null;
    target.name_email_edit = null;
    target.indicated_above = null;
    target.change_time_text = null;
    target.tv_getclothes_date = null;
    target.commit_oder_date = null;
    target.box_other = null;
    target.box_carpet = null;
    target.box_curtain = null;
    target.box_price_confirmed = null;
    target.box_addtion_serve = null;

    // Listeners are removed before the view fields are dropped, because once nulled there is no
    // way left to reach those views. Each anonymous listener holds the activity, and while
    // attached it keeps the activity reachable from the views. The checkbox views are cast back to
    // CompoundButton, which is valid because the constructor cast them to CheckBox.
    viewChooseGetContact.setOnClickListener(null);
    viewChooseGetContact = null;
    viewShowGetContact.setOnClickListener(null);
    viewShowGetContact = null;
    viewChooseSendContact.setOnClickListener(null);
    viewChooseSendContact = null;
    viewShowSendContact.setOnClickListener(null);
    viewShowSendContact = null;
    viewCommitOderDate.setOnClickListener(null);
    viewCommitOderDate = null;
    ((CompoundButton) viewBoxOther).setOnCheckedChangeListener(null);
    viewBoxOther = null;
    ((CompoundButton) viewBoxCarpet).setOnCheckedChangeListener(null);
    viewBoxCarpet = null;
    ((CompoundButton) viewBoxCurtain).setOnCheckedChangeListener(null);
    viewBoxCurtain = null;
    viewGetClothesDate.setOnClickListener(null);
    viewGetClothesDate = null;
    viewPriceConfirmedState.setOnClickListener(null);
    viewPriceConfirmedState = null;
    viewRepairServe.setOnClickListener(null);
    viewRepairServe = null;
    viewTransportCost.setOnClickListener(null);
    viewTransportCost = null;

    // The base binding is cleared last, after this class has released its own fields and
    // listeners.
    super.unbind();
  }
}
