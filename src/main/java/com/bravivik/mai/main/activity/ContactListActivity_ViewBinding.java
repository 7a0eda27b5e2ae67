/*
 * Binds a ContactListActivity target: it assigns the container layout and the ListView, wires the
 * add-contact button to the target's no-argument onClick with debouncing, and loads the not-found
 * drawable, two colors and four strings. unbind clears the two view fields and detaches that one
 * listener.
 */
package com.bravivik.mai.main.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivik.mai.BaseActivity_ViewBinding;
import com.bravivik.mai.R;

public class ContactListActivity_ViewBinding<T extends ContactListActivity> extends BaseActivity_ViewBinding<T> {

  private View addNewContactView;

  @UiThread
  public ContactListActivity_ViewBinding(final T target, View source) {
    super(target, source.getContext());

    View view;
    target.container_linear_order = Utils.findRequiredViewAsType(source, R.id.container_linear_order, "field 'container_linear_order'", LinearLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.swipeMenuLv, "field 'listview'", ListView.class);
    // This view is bound only as a click source; no field receives it. The description names just
    // the method for the error message.
    view = Utils.findRequiredView(source, R.id.addd_new_contact, "method 'onClick'");
    addNewContactView = view;
    // Debounced: a second tap in the same frame is dropped, which helps keep one tap from opening
    // the editor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // The drawable is resolved with the context's theme. The activity uses it as the empty-state
    // icon.
    target.drawable = Utils.getDrawable(res, theme, R.mipmap.icon_not_found);
    target.coloreditContact = Utils.getColor(res, theme, R.color.coloreditContact);
    target.coloredelete = Utils.getColor(res, theme, R.color.order_btn_yellow);
    target.delete = res.getString(R.string.delete);
    target.editContact = res.getString(R.string.editContact);
    target.contact_add = res.getString(R.string.contact_add);
    target.contact_edit = res.getString(R.string.contact_edit);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.container_linear_order = null;
    target.listview = null;

    // The stored view must still be non-null here, so unbind may run only once per binding.
    addNewContactView.setOnClickListener(null);
    addNewContactView = null;
  }
}
