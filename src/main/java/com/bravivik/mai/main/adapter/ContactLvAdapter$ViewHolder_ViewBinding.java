/*
 * Binds the four views of a ContactLvAdapter row: three TextViews for name, phone and address, and
 * a CheckBox for the default flag. Utils.findRequiredViewAsType fetches each view by id and casts
 * it to the given class. The quoted field name is used in the error raised when a view is missing
 * or of the wrong type. unbind nulls all four fields and throws IllegalStateException if it is run
 * twice.
 */
package com.bravivik.mai.main.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivik.mai.R;

public class ContactLvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ContactLvAdapter.ViewHolder target;

  @UiThread
  public ContactLvAdapter$ViewHolder_ViewBinding(ContactLvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.contactName = Utils.findRequiredViewAsType(source, R.id.contact_name, "field 'contactName'", TextView.class);
    target.contactPhone = Utils.findRequiredViewAsType(source, R.id.contact_phone, "field 'contactPhone'", TextView.class);
    target.contactAddr = Utils.findRequiredViewAsType(source, R.id.contact_addr, "field 'contactAddr'", TextView.class);
    target.set_default_addr = Utils.findRequiredViewAsType(source, R.id.set_default_addr, "field 'set_default_addr'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactLvAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contactName = null;
    target.contactPhone = null;
    target.contactAddr = null;
    target.set_default_addr = null;
  }
}
