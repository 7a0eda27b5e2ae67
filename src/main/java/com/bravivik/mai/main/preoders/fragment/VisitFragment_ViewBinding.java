/*
 * Connects VisitFragment's view fields, click handler, checkbox handler and two strings to a
 * layout view tree through Butter Knife's Utils lookups. The constructor finds each required view
 * by id and stores it on the fragment. Nine views get debounced click listeners that forward to
 * the fragment's onClick, and three checkboxes get checked-change listeners that forward to
 * onCheckedChanged. Every view with a listener is also kept in a private field so unbind can
 * detach it. unbind may run only once and nulls every bound view field on the fragment.
 */
package com.bravivik.mai.main.preoders.fragment;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivik.mai.R;
import com.bravivik.mai.main.selfview.ClearEditText;
import com.bravivik.mai.main.selfview.togglebutton.ToggleButton;

public class VisitFragment_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; null means the bindings are already released.
   */
  private VisitFragment target;

  /**
   * Twelve View fields, one for each view given a listener; get_clothes_date,
   * price_confirmed_state, repair_serve and transport_cost are held only here, with no fragment
   * field.
   */
  private View chooseGetContactView;

  private View showGetContactView;

  private View chooseSendContactView;

  private View showSendContactView;

  private View boxOtherView;

  private View boxCarpetView;

  private View boxCurtainView;

  private View commitOderDateView;

  private View getClothesDateView;

  private View priceConfirmedStateView;

  private View repairServeView;

  private View transportCostView;

  @UiThread
  public VisitFragment_ViewBinding(final VisitFragment target, View source) {
    this.target = target;

    View view;
    // Field and id names differ here and in several lines below (for example tv_time_show binds
    // change_time_text), so trace a view to the layout by its id, not by its field name.
    target.sendclothes_addr_reala = Utils.findRequiredViewAsType(source, R.id.send_container, "field 'sendclothes_addr_reala'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.choose_get_contact, "field 'choose_get_contact' and method 'onClick'");
    target.choose_get_contact = Utils.castView(view, R.id.choose_get_contact, "field 'choose_get_contact'", RelativeLayout.class);
    chooseGetContactView = view;
    // The four contact rows and the other click views share onClick, which receives the clicked
    // view and must branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_get_contact, "field 'show_get_contact' and method 'onClick'");
    target.show_get_contact = Utils.castView(view, R.id.show_get_contact, "field 'show_get_contact'", LinearLayout.class);
    showGetContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_send_contact, "field 'choose_send_contact' and method 'onClick'");
    target.choose_send_contact = Utils.castView(view, R.id.choose_send_contact, "field 'choose_send_contact'", RelativeLayout.class);
    chooseSendContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_send_contact, "field 'show_send_contact' and method 'onClick'");
    target.show_send_contact = Utils.castView(view, R.id.show_send_contact, "field 'show_send_contact'", LinearLayout.class);
    showSendContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.price_confirmed_layout = Utils.findRequiredViewAsType(source, R.id.price_confirmed_layout, "field 'price_confirmed_layout'", RelativeLayout.class);
    target.addtion_serve_layout = Utils.findRequiredViewAsType(source, R.id.addtion_serve_layout, "field 'addtion_serve_layout'", RelativeLayout.class);
    target.transport_container = Utils.findRequiredViewAsType(source, R.id.transport_container, "field 'transport_container'", RelativeLayout.class);
    target.is_provide_elebill = Utils.findRequiredViewAsType(source, R.id.is_provide_elebill, "field 'is_provide_elebill'", LinearLayout.class);
    // These ToggleButton fields, like box_price_confirmed and box_addtion_serve below, come from
    // the app's own togglebutton package and get no listener in this binding.
    target.toggle_btn_one = Utils.findRequiredViewAsType(source, R.id.toggle_btn_one, "field 'toggle_btn_one'", ToggleButton.class);
    target.toggle_btn_three = Utils.findRequiredViewAsType(source, R.id.toggle_btn_three, "field 'toggle_btn_three'", ToggleButton.class);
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
    target.change_time_text = Utils.findRequiredViewAsType(source, R.id.tv_time_show, "field 'change_time_text'", TextView.class);
    target.tv_getclothes_date = Utils.findRequiredViewAsType(source, R.id.tv_getclothes_date, "field 'tv_getclothes_date'", TextView.class);
    // The three checkboxes use a plain checked-change listener, not a debounced one, so every
    // state change, including one made by setChecked from code, reaches onCheckedChanged with the
    // button and its new state.
    view = Utils.findRequiredView(source, R.id.box_other, "field 'box_other' and method 'onCheckedChanged'");
    target.box_other = Utils.castView(view, R.id.box_other, "field 'box_other'", CheckBox.class);
    boxOtherView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckedChanged(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.box_carpet, "field 'box_carpet' and method 'onCheckedChanged'");
    target.box_carpet = Utils.castView(view, R.id.box_carpet, "field 'box_carpet'", CheckBox.class);
    boxCarpetView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckedChanged(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.box_curtain, "field 'box_curtain' and method 'onCheckedChanged'");
    target.box_curtain = Utils.castView(view, R.id.box_curtain, "field 'box_curtain'", CheckBox.class);
    boxCurtainView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckedChanged(button, isChecked);
      }
    });
    target.box_price_confirmed = Utils.findRequiredViewAsType(source, R.id.box_price_confirmed, "field 'box_price_confirmed'", ToggleButton.class);
    target.box_addtion_serve = Utils.findRequiredViewAsType(source, R.id.box_addtion_serve, "field 'box_addtion_serve'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.commit_oder_date, "field 'commitOderDate' and method 'onClick'");
    target.commitOderDate = Utils.castView(view, R.id.commit_oder_date, "field 'commitOderDate'", Button.class);
    commitOderDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Bound for clicks only; this view and the next three have no fragment field.
    view = Utils.findRequiredView(source, R.id.get_clothes_date, "method 'onClick'");
    getClothesDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.price_confirmed_state, "method 'onClick'");
    priceConfirmedStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.repair_serve, "method 'onClick'");
    repairServeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.transport_cost, "method 'onClick'");
    transportCostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });

    // The strings are read once at bind time from the layout's resources, so a later configuration
    // change does not update these fields.
    Resources res = source.getContext().getResources();
    target.contact_add_first = res.getString(R.string.contact_add_first);
    target.boy_get_clothes_time = res.getString(R.string.boy_get_clothes_time);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitFragment target = this.target;
    // A second unbind throws here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block every bound view field is null; the two string fields are left as set.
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
    target.box_other = null;
    target.box_carpet = null;
    target.box_curtain = null;
    target.box_price_confirmed = null;
    target.box_addtion_serve = null;
    target.commitOderDate = null;

    // Detaching the listeners stops later clicks or checked changes from calling into a fragment
    // whose fields are now null.
    chooseGetContactView.setOnClickListener(null);
    chooseGetContactView = null;
    showGetContactView.setOnClickListener(null);
    showGetContactView = null;
    chooseSendContactView.setOnClickListener(null);
    chooseSendContactView = null;
    showSendContactView.setOnClickListener(null);
    showSendContactView = null;
    ((CompoundButton) boxOtherView).setOnCheckedChangeListener(null);
    boxOtherView = null;
    ((CompoundButton) boxCarpetView).setOnCheckedChangeListener(null);
    boxCarpetView = null;
    ((CompoundButton) boxCurtainView).setOnCheckedChangeListener(null);
    boxCurtainView = null;
    commitOderDateView.setOnClickListener(null);
    commitOderDateView = null;
    getClothesDateView.setOnClickListener(null);
    getClothesDateView = null;
    priceConfirmedStateView.setOnClickListener(null);
    priceConfirmedStateView = null;
    repairServeView.setOnClickListener(null);
    repairServeView = null;
    transportCostView.setOnClickListener(null);
    transportCostView = null;
  }
}
