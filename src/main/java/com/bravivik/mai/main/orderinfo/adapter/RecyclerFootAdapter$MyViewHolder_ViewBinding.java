/*
 * Looks up every view and string that a RecyclerFootAdapter.MyViewHolder needs, from an inflated
 * row view and its resources, and stores them in the holder's fields. The constructor does all
 * lookups up front, so the holder is fully populated before the adapter binds any data to it.
 * Utils.findRequiredViewAsType fails when an id is absent or has another class, so a layout
 * without one of these ids fails here rather than at first use. unbind clears the view fields and
 * may run only once.
 */
package com.bravivik.mai.main.orderinfo.adapter;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravivik.mai.R;

public class RecyclerFootAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, and that is how a second unbind call is detected.
   */
  private RecyclerFootAdapter.MyViewHolder target;

  @UiThread
  public RecyclerFootAdapter$MyViewHolder_ViewBinding(RecyclerFootAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // The quoted description goes into the error message when the view is missing or has the wrong
    // class.
    target.oder_status = Utils.findRequiredViewAsType(source, R.id.oder_status, "field 'oder_status'", TextView.class);
    target.order_num = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'order_num'", TextView.class);
    target.take_oder_time = Utils.findRequiredViewAsType(source, R.id.take_oder_time, "field 'take_oder_time'", TextView.class);
    target.take_oder_person = Utils.findRequiredViewAsType(source, R.id.take_oder_person, "field 'take_oder_person'", TextView.class);
    target.take_oder_person_phone = Utils.findRequiredViewAsType(source, R.id.take_oder_person_phone, "field 'take_oder_person_phone'", TextView.class);
    target.rela_order_simple = Utils.findRequiredViewAsType(source, R.id.rela_order_simple, "field 'rela_order_simple'", RelativeLayout.class);
    target.event_rela = Utils.findRequiredViewAsType(source, R.id.event_rela, "field 'event_rela'", RelativeLayout.class);
    target.payment = Utils.findRequiredViewAsType(source, R.id.payment, "field 'payment'", TextView.class);
    target.real_pay_num = Utils.findRequiredViewAsType(source, R.id.real_pay_num, "field 'real_pay_num'", TextView.class);
    target.time_date = Utils.findRequiredViewAsType(source, R.id.time_date, "field 'time_date'", TextView.class);
    target.time_day = Utils.findRequiredViewAsType(source, R.id.time_day, "field 'time_day'", TextView.class);
    target.time_week = Utils.findRequiredViewAsType(source, R.id.time_week, "field 'time_week'", TextView.class);
    // The view with id go_payment lands in the field named left, the row's single action button.
    target.left = Utils.findRequiredViewAsType(source, R.id.go_payment, "field 'left'", Button.class);
    // Strings are read once, from the context of the row view, so they follow that context's
    // configuration at the time of binding.
    Resources res = source.getContext().getResources();
    target.per_repair_cloth = res.getString(R.string.per_repair_cloth);
    target.per_wash_cloth = res.getString(R.string.per_wash_cloth);
    target.cancle_oder = res.getString(R.string.cancle_oder);
    target.need_payment = res.getString(R.string.need_payment);
    target.all = res.getString(R.string.all);
    target.comment = res.getString(R.string.comment);
    target.dot_boy_name = res.getString(R.string.dot_boy_name);
    target.dot_locker_name = res.getString(R.string.dot_locker_name);
    target.dot_locker_code = res.getString(R.string.dot_locker_code);
    // The dot_valid_date resource is stored in dot_time, which the adapter uses for the locker
    // code's time.
    target.dot_time = res.getString(R.string.dot_valid_date);
    target.dot_boy_phone = res.getString(R.string.dot_boy_phone);
    target.dot_getclothes_time = res.getString(R.string.dot_getclothes_time);
    target.dot_sendclothes_time = res.getString(R.string.dot_sendclothes_time);
    target.dot_signclothes_time = res.getString(R.string.dot_signclothes_time);
    target.have_payment = res.getString(R.string.have_payment);
    target.year = res.getString(R.string.year);
    target.month = res.getString(R.string.month);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerFootAdapter.MyViewHolder target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared; the resource strings stay on the holder because they hold
    // no view.
    target.oder_status = null;
    target.order_num = null;
    target.take_oder_time = null;
    target.take_oder_person = null;
    target.take_oder_person_phone = null;
    target.rela_order_simple = null;
    target.event_rela = null;
    target.payment = null;
    target.real_pay_num = null;
    target.time_date = null;
    target.time_day = null;
    target.time_week = null;
    target.left = null;
  }
}
