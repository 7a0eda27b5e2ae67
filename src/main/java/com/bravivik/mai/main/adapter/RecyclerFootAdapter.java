/*
 * Renders OrderDetails as order cards. For each order, the status label comes from matching
 * displayStatus to a MeterialType subCode. The creation time is split into date parts, and the
 * courier lines depend on courier id and status. The one action button and two panels are then set
 * by status code, and a non-empty amend-payment status overrides that result. Taps go to an
 * OnOrderActionListener: onItemCancle for D01/D02, onLeftClick for pay and comment, and
 * onRightClick for the whole card. removeOrder, setOrders and replaceOrders change the backing
 * list and notify the RecyclerView.
 */
package com.bravivik.mai.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravivik.mai.R;
import com.bravivik.mai.listener.OnOrderActionListener;
import com.bravivik.mai.main.bean.MeterialType;
import com.bravivik.mai.main.bean.OrderDetails;
import com.bravivik.mai.utils.DateUtils;
import com.bravivik.mai.utils.LogUtils;
import com.bravivik.mai.utils.ResourceUtils;
import com.bravivik.mai.utils.StringUtils;

import java.util.List;

/**
 * 订单列表
 */
public class RecyclerFootAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 前往支付，取消,订单详情等都在这里监听，区分itemView的点击不同
     */
    public OnOrderActionListener orderActionListener = null;
    /**
     * The list is used directly, not copied: removeOrder removes from it in place, so it must be
     * mutable and the caller's list changes too.
     */
    private List<OrderDetails> data;
    private Context context;
    /**
     * This is the lookup table from status code to display label, and it is scanned front to back
     * on every bind.
     */
    private List<MeterialType> materialTypes;

    /**
     * None of the three arguments is copied or checked for null; data is read by getItemCount and
     * materialTypes by every bind.
     */
    public RecyclerFootAdapter(Context context, List<OrderDetails> data, List<MeterialType> materialTypes) {
        this.context = context;
        this.data = data;
        this.materialTypes = materialTypes;
    }

    /**
     * 设置一个监听
     */
    public void setOrderActionListener(OnOrderActionListener orderActionListener) {
        this.orderActionListener = orderActionListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attach false keeps the root's XML layout params while
        // leaving the attaching to RecyclerView.
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder view = new MyViewHolder(layoutInflater.inflate(R.layout.item_order, parent, false));
        return view;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever creates MyViewHolder, so this check always passes here.
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            final OrderDetails orderDetails = data.get(position);
            // The code is compared with equals throughout, so displayStatus must not be null.
            final String code = orderDetails.getDisplayStatus();
            // The first matching subCode wins; if none matches, oder_status keeps the text a
            // recycled holder had before.
            for (MeterialType type : materialTypes) {
                final String subCode = type.getSubCode();
                if (code.equals(subCode)) {
                    myViewHolder.oder_status.setText(type.getSubLabel());
                    LogUtils.debug(orderDetails.getOrderId() + "订单状态的code==" + code + "    " + type.getSubLabel() + "  subCode==" + subCode);
                    LogUtils.debug("订单信息：" + orderDetails.toString());
                    break;
                }
            }
            // createTime must begin with a year-month-day date followed by a space. Without a
            // space, the whole string is split on "-". Fewer than three parts throws
            // ArrayIndexOutOfBoundsException, and a non-numeric day throws NumberFormatException.
            String createTime = orderDetails.getCreateTime();
            String date = createTime.split(" ")[0];
            String[] split = date.split("-");
            String week = DateUtils.getWeekdayName(createTime);
            // time_date joins the year part, the year label, the month part and the month label,
            // in that order.
            myViewHolder.time_date.setText(split[0] + myViewHolder.year + split[1] + myViewHolder.month);
            // Parsing removes a leading zero, so a day part of "07" is shown as "7".
            myViewHolder.time_day.setText(Integer.parseInt(split[2]) + "");
            myViewHolder.time_week.setText(week);
            myViewHolder.order_num.setText(orderDetails.getOrderId());

            // A pickup courier id of 0 means none has been assigned, so placeholder text is shown
            // together with the pickup time.
            if (orderDetails.getGetCourierId() == 0) {
                myViewHolder.take_oder_person.setText(myViewHolder.dot_boy_name + "待分配");
                myViewHolder.take_oder_person_phone.setText(myViewHolder.dot_boy_phone + "待分配");
                myViewHolder.take_oder_time.setText(myViewHolder.dot_getclothes_time + orderDetails.getGetTime());
            } else {
                // These codes use the delivery courier instead of the pickup one; D08 and D09 show
                // the sign time, and the rest show the expected delivery time.
                if (code.equals("D04") || code.equals("D05") || code.equals("D06") || code.equals("D07") || code.equals("D13") ||
                        code.equals("D08") || code.equals("D09")) {
                    myViewHolder.take_oder_person.setText(myViewHolder.dot_boy_name + orderDetails.getSendCourierName());
                    myViewHolder.take_oder_person_phone.setText(myViewHolder.dot_boy_phone + orderDetails.getSendCourierPhone());
                    if (code.equals("D08") || code.equals("D09")) {
                        // signTime is widened to long before DateUtils formats it as a GMT+8 time.
                        myViewHolder.take_oder_time.setText(myViewHolder.dot_signclothes_time + DateUtils.formatTimestampGmt8((long) orderDetails.getSignTime()));
                    } else {
                        myViewHolder.take_oder_time.setText(myViewHolder.dot_sendclothes_time + orderDetails.getExpectSendTime());
                    }
                } else {
                    // Every other code, once a courier is assigned, shows the pickup courier and
                    // pickup time.
                    myViewHolder.take_oder_person.setText(myViewHolder.dot_boy_name + orderDetails.getGetCourierName());
                    myViewHolder.take_oder_person_phone.setText(myViewHolder.dot_boy_phone + orderDetails.getGetCourierPhone());
                    myViewHolder.take_oder_time.setText(myViewHolder.dot_getclothes_time + orderDetails.getGetTime());
                }
            }
            // The button starts hidden with no listener. Each status sets only the views it names.
            // Other views not touched in a branch keep whatever state the holder already had.
            myViewHolder.left.setVisibility(View.GONE);
            // Holders are recycled, so without this reset a reused card could still fire the
            // previous order's action.
            myViewHolder.left.setOnClickListener(null);
            // D01 shows a red cancel button, hides both panels, and sends taps to onItemCancle.
            if (code.equals("D01")) {
                myViewHolder.left.setBackground(ResourceUtils.getDrawable(context, R.drawable.shape_order_coner));
                myViewHolder.left.setTextColor(ResourceUtils.getColor(context, R.color.red));
                myViewHolder.left.setText(myViewHolder.cancle_oder);
                myViewHolder.rela_order_simple.setVisibility(View.GONE);
                myViewHolder.left.setVisibility(View.VISIBLE);
                myViewHolder.event_rela.setVisibility(View.GONE);
                myViewHolder.left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When no listener has been set, the tap does nothing.
                        if (null != orderActionListener) orderActionListener.onItemCancle(position, orderDetails);
                    }
                });
            } else if (code.equals("D98")) {
                // D98 hides both panels; the button stays hidden from the reset.
                myViewHolder.event_rela.setVisibility(View.GONE);
                myViewHolder.rela_order_simple.setVisibility(View.GONE);
            } else if (code.equals("D02")) {
                // D02 shows a cancel button and the amount due, along with a count built as the
                // all label + total quantity + the per_wash_cloth label. rela_order_simple is not
                // set here, so it keeps its previous state.
                myViewHolder.left.setText(myViewHolder.cancle_oder);
                myViewHolder.left.setBackground(ResourceUtils.getDrawable(context, R.drawable.shape_order_coner));
                myViewHolder.left.setTextColor(ResourceUtils.getColor(context, R.color.red));
                myViewHolder.real_pay_num.setText(myViewHolder.all + orderDetails.getTotalQuantity() + myViewHolder.per_wash_cloth);
                myViewHolder.payment.setText(myViewHolder.need_payment + orderDetails.getSelf_amount());
                myViewHolder.left.setVisibility(View.VISIBLE);
                myViewHolder.real_pay_num.setVisibility(View.VISIBLE);
                myViewHolder.event_rela.setVisibility(View.GONE);
                myViewHolder.left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != orderActionListener) orderActionListener.onItemCancle(position, orderDetails);
                    }
                });
            } else if (code.equals("D11")) {
                // D11 shows only the event panel.
                myViewHolder.left.setVisibility(View.GONE);
                myViewHolder.rela_order_simple.setVisibility(View.GONE);
                myViewHolder.event_rela.setVisibility(View.VISIBLE);
            } else if (code.equals("D12")) {
                // D12 makes the button a payment prompt with its text written in code, shows both
                // panels and the amount due, and sends taps to onLeftClick.
                myViewHolder.left.setBackground(ResourceUtils.getDrawable(context, R.drawable.shape_coner1_stroke_primary));
                myViewHolder.left.setTextColor(ResourceUtils.getColor(context, R.color.colorPrimary));
                myViewHolder.left.setText("去支付");
                myViewHolder.real_pay_num.setText(myViewHolder.all + orderDetails.getTotalQuantity() + myViewHolder.per_wash_cloth);
                myViewHolder.payment.setText(myViewHolder.need_payment + orderDetails.getSelf_amount());
                myViewHolder.left.setVisibility(View.VISIBLE);
                myViewHolder.real_pay_num.setVisibility(View.VISIBLE);
                myViewHolder.event_rela.setVisibility(View.VISIBLE);
                myViewHolder.rela_order_simple.setVisibility(View.VISIBLE);
                myViewHolder.left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != orderActionListener) orderActionListener.onLeftClick(position, orderDetails);
                    }
                });

            } else if (code.equals("D03")) {
                // D03 shows the paid amount with the have_payment label; the button stays hidden
                // from the reset.
                myViewHolder.rela_order_simple.setVisibility(View.VISIBLE);
                myViewHolder.real_pay_num.setText(myViewHolder.all + orderDetails.getTotalQuantity() + myViewHolder.per_wash_cloth);
                myViewHolder.payment.setText(myViewHolder.have_payment + orderDetails.getSelf_amount());
                myViewHolder.event_rela.setVisibility(View.GONE);
            } else if (code.equals("D04")) {
                // D04 to D07, D13 and D09 all do the same thing: hide the button and real_pay_num,
                // show the event panel, and put the item count, not an amount, into payment.
                myViewHolder.left.setVisibility(View.GONE);
                myViewHolder.real_pay_num.setVisibility(View.GONE);
                myViewHolder.event_rela.setVisibility(View.VISIBLE);
                myViewHolder.payment.setText(myViewHolder.all + orderDetails.getTotalQuantity() + myViewHolder.per_wash_cloth);
            } else if (code.equals("D05")) {
                myViewHolder.left.setVisibility(View.GONE);
                myViewHolder.real_pay_num.setVisibility(View.GONE);
                myViewHolder.event_rela.setVisibility(View.VISIBLE);
                myViewHolder.payment.setText(myViewHolder.all + orderDetails.getTotalQuantity() + myViewHolder.per_wash_cloth);
            } else if (code.equals("D06")) {
                myViewHolder.left.setVisibility(View.GONE);
                myViewHolder.real_pay_num.setVisibility(View.GONE);
                myViewHolder.event_rela.setVisibility(View.VISIBLE);
                myViewHolder.payment.setText(myViewHolder.all + orderDetails.getTotalQuantity() + myViewHolder.per_wash_cloth);
            } else if (code.equals("D07")) {
                myViewHolder.left.setVisibility(View.GONE);
                myViewHolder.real_pay_num.setVisibility(View.GONE);
                myViewHolder.event_rela.setVisibility(View.VISIBLE);
                myViewHolder.payment.setText(myViewHolder.all + orderDetails.getTotalQuantity() + myViewHolder.per_wash_cloth);
            } else if (code.equals("D13")) {
                myViewHolder.left.setVisibility(View.GONE);
                myViewHolder.real_pay_num.setVisibility(View.GONE);
                myViewHolder.event_rela.setVisibility(View.VISIBLE);
                myViewHolder.payment.setText(myViewHolder.all + orderDetails.getTotalQuantity() + myViewHolder.per_wash_cloth);
            } else if (code.equals("D08")) {
                // D08 offers a comment button only when isEvalLimit is not 1. onLeftClick serves
                // both this and payment, so the order passed along is the only thing that tells
                // them apart.
                if (orderDetails.getIsEvalLimit() == 1) {
                    myViewHolder.left.setVisibility(View.GONE);
                } else {
                    myViewHolder.left.setBackground(ResourceUtils.getDrawable(context, R.drawable.shape_coner1_stroke_primary_yellow));
                    myViewHolder.left.setTextColor(ResourceUtils.getColor(context, R.color.order_btn_elevation));
                    myViewHolder.left.setText(myViewHolder.comment);
                    myViewHolder.left.setVisibility(View.VISIBLE);

                    myViewHolder.left.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != orderActionListener) orderActionListener.onLeftClick(position, orderDetails);
                        }
                    });
                }
                myViewHolder.real_pay_num.setVisibility(View.GONE);
                myViewHolder.event_rela.setVisibility(View.VISIBLE);
                myViewHolder.payment.setText(myViewHolder.all + orderDetails.getTotalQuantity() + myViewHolder.per_wash_cloth);
            } else if (code.equals("D09")) {
                myViewHolder.left.setVisibility(View.GONE);
                myViewHolder.real_pay_num.setVisibility(View.GONE);
                myViewHolder.event_rela.setVisibility(View.VISIBLE);
                myViewHolder.payment.setText(myViewHolder.all + orderDetails.getTotalQuantity() + myViewHolder.per_wash_cloth);
            }
            //修补支付费用
            String amendPaymentStatus = orderDetails.getAmendPaymentStatus();
            // The amend step runs after the status chain, so any non-empty value overrides what
            // that chain set: by default it hides real_pay_num, shows the paid amount and shows
            // the summary panel.
            if (StringUtils.isNotEmpty(amendPaymentStatus)) {
                LogUtils.debug("amendPaymentStatus===" + amendPaymentStatus);
                myViewHolder.real_pay_num.setVisibility(View.GONE);
                myViewHolder.payment.setText(myViewHolder.have_payment + orderDetails.getSelf_amount());
                myViewHolder.rela_order_simple.setVisibility(View.VISIBLE);
                // "-2" turns the card into a pay prompt for amendAmount, which is the only amend
                // case that sets a click listener.
                if (amendPaymentStatus.equals("-2")) {
                    myViewHolder.left.setBackground(ResourceUtils.getDrawable(context, R.drawable.shape_coner1_stroke_primary));
                    myViewHolder.left.setTextColor(ResourceUtils.getColor(context, R.color.colorPrimary));
                    myViewHolder.left.setText("去支付");
                    // This count uses self_repaireAmount with the per_repair_cloth label instead
                    // of the total quantity with the wash label.
                    myViewHolder.real_pay_num.setText(myViewHolder.all + orderDetails.getSelf_repaireAmount() + myViewHolder.per_repair_cloth);
                    myViewHolder.payment.setText(myViewHolder.need_payment + orderDetails.getAmendAmount());
                    myViewHolder.left.setVisibility(View.VISIBLE);
                    myViewHolder.real_pay_num.setVisibility(View.VISIBLE);
                    myViewHolder.event_rela.setVisibility(View.VISIBLE);
                    myViewHolder.rela_order_simple.setVisibility(View.VISIBLE);
                    myViewHolder.left.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != orderActionListener) orderActionListener.onLeftClick(position, orderDetails);
                        }
                    });
                } else if (amendPaymentStatus.equals("1")) {
                    myViewHolder.event_rela.setVisibility(View.VISIBLE);
                } else {
                    myViewHolder.event_rela.setVisibility(View.GONE);
                }
            }
            // The order is stored as the card's tag, and a tap on the card goes to onRightClick
            // with the bound position.
            myViewHolder.itemView.setTag(orderDetails);
            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != orderActionListener) orderActionListener.onRightClick(position, orderDetails);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // data must not be null, since the RecyclerView asks for the count before any bind.
        return data.size();
    }

    /*
     * 通过订单id删除订单
     * */

    public void removeOrder(String orderId) {
        // Only the first order whose id matches is removed; an unknown or null orderId leaves the
        // list unchanged, and each stored order id must be non-null.
        for (int i = 0; i < data.size(); i++) {
            OrderDetails details = data.get(i);
            if (details.getOrderId().equals(orderId)) {
                data.remove(i);
                // Removing before notifying keeps the list and the RecyclerView in step at index
                // i.
                notifyItemRemoved(i);
                return;
            }
        }
    }

    /**
     * Replaces the list reference and redraws every card.
     */
    public void setOrders(List<OrderDetails> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    //刷新列表的方法
    public void replaceOrders(List<OrderDetails> data) {
        // Does the same as setOrders: it swaps the reference and refreshes everything.
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * ButterKnife.bind in the constructor fills both the views and the string labels through
     * MyViewHolder_ViewBinding.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.oder_status)
        TextView oder_status;
        @BindView(R.id.order_num)
        TextView order_num;
        @BindView(R.id.take_oder_time)
        TextView take_oder_time;
        @BindView(R.id.take_oder_person)
        TextView take_oder_person;
        @BindView(R.id.take_oder_person_phone)
        TextView take_oder_person_phone;

        @BindView(R.id.rela_order_simple)
        RelativeLayout rela_order_simple;
        @BindView(R.id.event_rela)
        RelativeLayout event_rela;

        @BindView(R.id.payment)
        TextView payment;
        @BindView(R.id.real_pay_num)
        TextView real_pay_num;

        @BindView(R.id.time_date)
        TextView time_date;
        @BindView(R.id.time_day)
        TextView time_day;

        @BindView(R.id.time_week)
        TextView time_week;
        /**
         * This single button is reused as cancel, pay or comment depending on the status and amend
         * value.
         */
        @BindView(R.id.go_payment)
        Button left;

        /**
         * These labels are read once when the holder is created and are not cleared on unbind.
         */
        @BindString(R.string.per_repair_cloth)
        String per_repair_cloth;
        @BindString(R.string.per_wash_cloth)
        String per_wash_cloth;
        @BindString(R.string.cancle_oder)
        String cancle_oder;
        @BindString(R.string.need_payment)
        String need_payment;
        @BindString(R.string.all)
        String all;

        @BindString(R.string.comment)
        String comment;
        @BindString(R.string.dot_boy_name)
        String dot_boy_name;
        @BindString(R.string.dot_boy_phone)
        String dot_boy_phone;
        @BindString(R.string.dot_getclothes_time)
        String dot_getclothes_time;
        @BindString(R.string.dot_sendclothes_time)
        String dot_sendclothes_time;
        @BindString(R.string.dot_signclothes_time)
        String dot_signclothes_time;
        @BindString(R.string.have_payment)
        String have_payment;
        @BindString(R.string.year)
        String year;
        @BindString(R.string.month)
        String month;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
