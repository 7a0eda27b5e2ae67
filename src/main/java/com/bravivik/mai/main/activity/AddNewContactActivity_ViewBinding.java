/*
 * Binds an AddNewContactActivity target to its layout: it looks up eight required views and
 * assigns them to the target's fields, then reads one color and five strings from resources into
 * further fields. Three of those views, the address field, the save button and the toolbar's right
 * text, get debounced click listeners that all call the target's single onClick(View). unbind
 * reverses this by clearing the eight view fields and detaching those three listeners. Everything
 * runs once, in the constructor, on the UI thread.
 */
package com.bravivik.mai.main.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivik.mai.BaseActivity_ViewBinding;
import com.bravivik.mai.R;
import com.bravivik.mai.main.selfview.ClearEditText;
import com.bravivik.mai.main.selfview.togglebutton.ToggleButton;

public class AddNewContactActivity_ViewBinding<T extends AddNewContactActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Holds the clickable views, not only the target fields, so unbind can remove their listeners
   * without reading back through the target.
   */
  private View addrEditSaveView;

  private View saveAddrView;

  private View rightView;

  @UiThread
  public AddNewContactActivity_ViewBinding(final T target, View source) {
    super(target, source.getContext());

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field if the id is absent
    // or the view has another type, so a layout change fails at bind time rather than later.
    target.nameEditSave = Utils.findRequiredViewAsType(source, R.id.name_edit_save, "field 'nameEditSave'", ClearEditText.class);
    target.phoneEditSave = Utils.findRequiredViewAsType(source, R.id.phone_edit_save, "field 'phoneEditSave'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.addr_edit_save, "field 'addrEditSave' and method 'onClick'");
    target.addrEditSave = Utils.castView(view, R.id.addr_edit_save, "field 'addrEditSave'", TextView.class);
    addrEditSaveView = view;
    // Debounced: a second click arriving in the same frame is dropped. The three views share one
    // onClick on the target, which must tell them apart from the passed view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_addr, "field 'saveAddr' and method 'onClick'");
    target.saveAddr = Utils.castView(view, R.id.save_addr, "field 'saveAddr'", Button.class);
    saveAddrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'onClick'");
    target.right = Utils.castView(view, R.id.right, "field 'right'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.addrDetailEditSave = Utils.findRequiredViewAsType(source, R.id.addr_detail_edit_save, "field 'addrDetailEditSave'", ClearEditText.class);
    target.toggle_btn_balance_payment = Utils.findRequiredViewAsType(source, R.id.toggle_btn_balance_payment, "field 'toggle_btn_balance_payment'", ToggleButton.class);
    target.is_defaulte_addr = Utils.findRequiredViewAsType(source, R.id.is_defaulte_addr, "field 'is_defaulte_addr'", RelativeLayout.class);

    // Resources are read once here. Later theme or locale changes are not seen unless a new
    // binding is made.
    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    target.white = Utils.getColor(res, theme, R.color.white);
    target.contact_add_first = res.getString(R.string.contact_add_first);
    // The field named appName receives the contact_list string, not an app name.
    target.appName = res.getString(R.string.contact_list);
    target.get_phone_record = res.getString(R.string.get_phone_record);
    target.contact_edit = res.getString(R.string.contact_edit);
    target.contact_add = res.getString(R.string.contact_add);
  }

  @Override
  public void unbind() {
    // The local copy keeps the target reachable for the clearing below, whatever super.unbind does
    // to this.target.
    T target = this.target;
    super.unbind();

    target.nameEditSave = null;
    target.phoneEditSave = null;
    target.addrEditSave = null;
    target.saveAddr = null;
    target.right = null;
    target.addrDetailEditSave = null;
    target.toggle_btn_balance_payment = null;
    target.is_defaulte_addr = null;

    // Each stored view must still be non-null here, so unbind may run only once per binding.
    addrEditSaveView.setOnClickListener(null);
    addrEditSaveView = null;
    saveAddrView.setOnClickListener(null);
    saveAddrView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
