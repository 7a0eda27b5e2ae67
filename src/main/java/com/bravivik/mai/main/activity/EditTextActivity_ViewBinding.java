/*
 * Binds EditTextActivity's three views, one colour and one string, and routes taps on right to the
 * activity's no-argument onClick through a debouncing listener. unbind nulls the view fields,
 * removes that listener and then calls the superclass. The null target check makes a second unbind
 * throw IllegalStateException.
 */
package com.bravivik.mai.main.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravivik.mai.BaseActivity_ViewBinding;
import com.bravivik.mai.R;
import com.bravivik.mai.main.selfview.ClearEditText;

public class EditTextActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EditTextActivity target;

  /**
   * Kept so that unbind can detach the listener after target.right has been nulled.
   */
  private View viewRight;

  @UiThread
  public EditTextActivity_ViewBinding(EditTextActivity target) {
    // Binds against the window's decor view, which needs the layout to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditTextActivity_ViewBinding(final EditTextActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'onClick'");
    target.right = Utils.castView(view, R.id.right, "field 'right'", TextView.class);
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The tapped view is dropped because the bound onClick takes no argument.
        target.onClick();
      }
    });
    target.text_input = Utils.findRequiredViewAsType(source, R.id.text_input, "field 'text_input'", TextView.class);
    target.input_content = Utils.findRequiredViewAsType(source, R.id.input_content, "field 'input_content'", ClearEditText.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat resolves the colour to an int that the activity uses directly in setTextColor.
    target.white = ContextCompat.getColor(context, R.color.white);
    target.save = res.getString(R.string.save);
  }

  @Override
  public void unbind() {
    EditTextActivity target = this.target;
    // Prevents a double unbind; later calls fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.right = null;
    target.text_input = null;
    target.input_content = null;

    viewRight.setOnClickListener(null);
    viewRight = null;

    super.unbind();
  }
}
