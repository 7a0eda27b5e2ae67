/*
 * Butter Knife view binding for AddNewContactActivity. The constructor finds each required view by
 * id, casts it, assigns it to the activity field, and gives three of the views debounced click
 * listeners that call the activity's onClick. It then resolves the bound color and strings,
 * including the default appName. unbind clears the fields, removes the listeners and then calls
 * the parent unbind.
 */
package com.bravivik.mai.main.mine.address;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivik.mai.BaseActivity_ViewBinding;
import com.bravivik.mai.R;
import com.bravivik.mai.main.selfview.ClearEditText;
import com.bravivik.mai.main.selfview.togglebutton.ToggleButton;

public class AddNewContactActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddNewContactActivity target;

  private View addrEditView;

  private View saveAddrView;

  private View rightView;

  @UiThread
  public AddNewContactActivity_ViewBinding(AddNewContactActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddNewContactActivity_ViewBinding(AddNewContactActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.nameEditSave = Utils.findRequiredViewAsType(source, R.id.name_edit_save, "field 'nameEditSave'", ClearEditText.class);
    target.phoneEditSave = Utils.findRequiredViewAsType(source, R.id.phone_edit_save, "field 'phoneEditSave'", ClearEditText.class);
    View view;
    // findRequiredView throws if the id is missing from the layout, and the description text names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.addr_edit_save, "field 'addrEditSave' and method 'onClick'");
    target.addrEditSave = Utils.castView(view, R.id.addr_edit_save, "field 'addrEditSave'", TextView.class);
    addrEditView = view;
    // DebouncingOnClickListener drops clicks that come too quickly after the one before, so a
    // double tap on save does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_addr, "field 'saveAddr' and method 'onClick'");
    target.saveAddr = Utils.castView(view, R.id.save_addr, "field 'saveAddr'", Button.class);
    saveAddrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.sir_radio = Utils.findRequiredViewAsType(source, R.id.sir_radio, "field 'sir_radio'", RadioButton.class);
    target.ms_radio = Utils.findRequiredViewAsType(source, R.id.ms_radio, "field 'ms_radio'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'onClick'");
    target.right = Utils.castView(view, R.id.right, "field 'right'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.addrDetailEditSave = Utils.findRequiredViewAsType(source, R.id.addr_detail_edit_save, "field 'addrDetailEditSave'", ClearEditText.class);
    target.toggle_btn_balance_payment = Utils.findRequiredViewAsType(source, R.id.toggle_btn_balance_payment, "field 'toggle_btn_balance_payment'", ToggleButton.class);
    target.is_defaulte_addr = Utils.findRequiredViewAsType(source, R.id.is_defaulte_addr, "field 'is_defaulte_addr'", RelativeLayout.class);

    // Colors and strings are resolved from the source view's context, so they follow its
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.white = ContextCompat.getColor(context, R.color.white);
    target.contact_add_first = res.getString(R.string.contact_add_first);
    // Default mode string. initView replaces it when the intent has a "title" extra.
    target.appName = res.getString(R.string.contact_list);
    target.get_phone_record = res.getString(R.string.get_phone_record);
    target.contact_edit = res.getString(R.string.contact_edit);
    target.contact_add = res.getString(R.string.contact_add);
  }

  @Override
  public void unbind() {
    AddNewContactActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEditSave = null;
    target.phoneEditSave = null;
    target.addrEditSave = null;
    target.saveAddr = null;
    target.sir_radio = null;
    target.ms_radio = null;
    target.right = null;
    target.addrDetailEditSave = null;
    target.toggle_btn_balance_payment = null;
    target.is_defaulte_addr = null;

    // Removing the listeners stops the views from keeping references to this binding and its
    // target.
    addrEditView.setOnClickListener(null);
    addrEditView = null;
    saveAddrView.setOnClickListener(null);
    saveAddrView = null;
    rightView.setOnClickListener(null);
    rightView = null;

    super.unbind();
  }
}
