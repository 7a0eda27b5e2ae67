/*
 * Binds an AnnualCardActiviy target: it assigns four required TextViews by id, resolves the white
 * color against the current theme and loads two strings. unbind clears only the four view
 * references; the color and strings stay on the target.
 */
package com.bravivik.mai.main.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.bravivik.mai.BaseActivity_ViewBinding;
import com.bravivik.mai.R;

public class AnnualCardActiviy_ViewBinding<T extends AnnualCardActiviy> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public AnnualCardActiviy_ViewBinding(T target, View source) {
    super(target, source.getContext());

    // A missing id or a wrong view type throws here, naming the field.
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", TextView.class);
    target.dot_valid_time_tv = Utils.findRequiredViewAsType(source, R.id.dot_valid_time_tv, "field 'dot_valid_time_tv'", TextView.class);
    target.annual_card_use = Utils.findRequiredViewAsType(source, R.id.annual_card_use, "field 'annual_card_use'", TextView.class);
    target.to_activite_money = Utils.findRequiredViewAsType(source, R.id.to_activite_money, "field 'to_activite_money'", TextView.class);

    // The color is resolved with the context's theme, so theme attributes in the color resource
    // are applied.
    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    target.white = Utils.getColor(res, theme, R.color.white);
    target.balance_click = res.getString(R.string.balance_click);
    target.dot_valid_time = res.getString(R.string.dot_valid_time);
  }

  @Override
  public void unbind() {
    // The local copy keeps the target available for clearing, whatever the base unbind does to
    // this.target.
    T target = this.target;
    super.unbind();

    target.right = null;
    target.dot_valid_time_tv = null;
    target.annual_card_use = null;
    target.to_activite_money = null;
  }
}
