/*
 * Binds ContactListActivity to its layout. It looks up the container and list views, wires the add
 * button to onClick, and loads the colors, drawable and strings into the activity's fields. unbind
 * clears the view fields and the button listener. Calling unbind a second time throws.
 */
package com.bravivik.mai.main.mine.address;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivik.mai.BaseActivity_ViewBinding;
import com.bravivik.mai.R;

public class ContactListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ContactListActivity target;

  private View addNewContactView;

  @UiThread
  public ContactListActivity_ViewBinding(ContactListActivity target) {
    // Uses the window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactListActivity_ViewBinding(final ContactListActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // Butter Knife's required lookups throw if the id is missing from the layout or is not of the
    // given type.
    target.container_linear_order = Utils.findRequiredViewAsType(source, R.id.container_linear_order, "field 'container_linear_order'", LinearLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.swipeMenuLv, "field 'listview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.addd_new_contact, "method 'onClick'");
    addNewContactView = view;
    // Butter Knife's debouncing listener suppresses rapid repeat taps, so a double tap cannot open
    // two add screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
      Context context = source.getContext();
      Resources res = context.getResources();
      // Resources are resolved once at bind time. unbind does not clear them.
      target.coloreditContact = ContextCompat.getColor(context, R.color.coloreditContact);
      target.coloredelete = ContextCompat.getColor(context, R.color.order_btn_yellow);
      target.drawable = ContextCompat.getDrawable(context, R.mipmap.icon_not_found);
      target.delete = res.getString(R.string.delete);
      target.editContact = res.getString(R.string.editContact);
      target.contact_add = res.getString(R.string.contact_add);
      target.contact_edit = res.getString(R.string.contact_edit);
  }

  @Override
  public void unbind() {
    ContactListActivity target = this.target;
    // The target is cleared before the fields are reset, so any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container_linear_order = null;
    target.listview = null;

    // Removing the listener releases the anonymous class that holds the activity.
    addNewContactView.setOnClickListener(null);
    addNewContactView = null;

    super.unbind();
  }
}
