/*
 * Wires a PreActivity to its layout: the radio group with id radio_group_details is looked up
 * under the source view, and two color resources are resolved once into int fields. unbind
 * releases the view reference and then lets the base binding release its own. A second unbind
 * throws, because the target has already been cleared.
 */
package com.bravivik.mai.main.preoders;

import android.content.Context;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.internal.Utils;

import com.bravivik.mai.BaseActivity_ViewBinding;
import com.bravivik.mai.R;

public class PreActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PreActivity target;

  @UiThread
  public PreActivity_ViewBinding(PreActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreActivity_ViewBinding(PreActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.radioGroupDetails = Utils.findRequiredViewAsType(source, R.id.radio_group_details, "field 'radioGroupDetails'", RadioGroup.class);

    Context context = source.getContext();
    target.text_color = ContextCompat.getColor(context, R.color.text_color);
    target.white = ContextCompat.getColor(context, R.color.white);
  }

  @Override
  public void unbind() {
    PreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroupDetails = null;

    super.unbind();
  }
}
