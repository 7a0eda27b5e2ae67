/*
 * Wires RechargeDetailActivity's annotated fields to its layout: the constructor finds each bound
 * view in the source hierarchy and loads the bound strings from resources, and unbind clears the
 * view references. The layout must already be set when the binding is built, and each binding can
 * be unbound only once.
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

public class RechargeDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RechargeDetailActivity target;

  @UiThread
  public RechargeDetailActivity_ViewBinding(RechargeDetailActivity target) {
    // Uses the window's decor view as the root, so views are looked up anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeDetailActivity_ViewBinding(RechargeDetailActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    // Each lookup is required: a missing id, or a view that is not a TextView, throws with the
    // field name in the message.
    target.dotSerialNumber = Utils.findRequiredViewAsType(source, R.id.dot_serial_number, "field 'dotSerialNumber'", TextView.class);
    target.dotRechargeTime = Utils.findRequiredViewAsType(source, R.id.dot_recharge_time, "field 'dotRechargeTime'", TextView.class);
    target.dotRechargeMoney = Utils.findRequiredViewAsType(source, R.id.dot_recharge_money, "field 'dotRechargeMoney'", TextView.class);
    target.dotRechargeType = Utils.findRequiredViewAsType(source, R.id.dot_recharge_type, "field 'dotRechargeType'", TextView.class);
    target.dotStates = Utils.findRequiredViewAsType(source, R.id.dot_states, "field 'dotStates'", TextView.class);
    target.show_title = Utils.findRequiredViewAsType(source, R.id.show_title, "field 'show_title'", TextView.class);
    target.show_time = Utils.findRequiredViewAsType(source, R.id.show_time, "field 'show_time'", TextView.class);
    target.show_money = Utils.findRequiredViewAsType(source, R.id.show_money, "field 'show_money'", TextView.class);
    target.show_type = Utils.findRequiredViewAsType(source, R.id.show_type, "field 'show_type'", TextView.class);

    // The strings come from the same context's resources as the views.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.expense_details = res.getString(R.string.expense_details);
    target.expense_time = res.getString(R.string.expense_time);
    target.expense__money = res.getString(R.string.expense__money);
    target.expense__type = res.getString(R.string.expense__type);
    target.pay = res.getString(R.string.pay);
  }

  @Override
  public void unbind() {
    RechargeDetailActivity target = this.target;
    // target is cleared before the fields, so a second call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are nulled; the string fields keep their values after unbinding.
    target.dotSerialNumber = null;
    target.dotRechargeTime = null;
    target.dotRechargeMoney = null;
    target.dotRechargeType = null;
    target.dotStates = null;
    target.show_title = null;
    target.show_time = null;
    target.show_money = null;
    target.show_type = null;

    super.unbind();
  }
}
