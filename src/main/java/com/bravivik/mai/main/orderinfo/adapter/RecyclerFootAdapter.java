/*
 * Shows a list of orders in a RecyclerView, one item_order row per OrderDetails. For each row,
 * onBindViewHolder looks up a status label in the mealTypes list and splits createTime into date
 * parts. It then picks locker or courier text by source and status, and sets the action button and
 * two layout blocks by status code. Last, a non-empty amend payment status overrides part of that
 * setup. Clicks reach the OnOrderActionListener given to setListener as cancel, left-button or
 * whole-row events. The order list is kept by reference: removeByOrderId edits it in place, and
 * updateData and refreshData swap it.
 */
package com.bravivik.mai.main.orderinfo.adapter;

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
import com.bravivik.mai.utils.ResourceUtils;
import com.bravivik.mai.utils.StringUtils;
import com.bravivik.mai.utils.DateUtils;
import com.bravivik.mai.utils.ExitConfirmHelper;
import com.bravivik.mai.utils.LogUtils;

import java.util.List;

public class RecyclerFootAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stored as passed in, with no copy, so removeByOrderId also removes the item from the
     * caller's list.
     */
    private List<OrderDetails> data;
    /**
     * Status lookup table. An entry whose subCode equals an order's display status supplies that
     * order's status text.
     */
    private List<MeterialType> mealTypes;

    /**
     * Public and may stay null. Every click handler checks for null, so clicks before setListener
     * do nothing.
     */
    public OnOrderActionListener listener = null;

    public void setListener(OnOrderActionListener listener) {
        this.listener = listener;
    }

    /**
     * Used only to load the button's drawables and colors.
     */
    private Context context;

    public RecyclerFootAdapter(Context context, List<OrderDetails> data, List<MeterialType> mealTypes) {
        this.context = context;
        this.data = data;
        this.mealTypes = mealTypes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new MyViewHolder(from.inflate(R.layout.item_order, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder _holder, final int position) {
        // onCreateViewHolder only creates MyViewHolder, so this check holds for every row this
        // adapter creates.
        if (_holder instanceof MyViewHolder) {
            MyViewHolder holder = (MyViewHolder) _holder;
            /*文字初始化*/
            final OrderDetails order = data.get(position);
            // Must be non-null, because it is compared with equals in every branch below.
            String status = order.getDisplayStatus();

            // The first entry whose subCode equals the status sets the label, and the loop stops
            // there.
            for (MeterialType mob : mealTypes) {
                String label = mob.getSubCode();
                if (status.equals(label)) {
                    holder.oder_status.setText(mob.getSubLabel());
                    LogUtils.debug(order.getOrderId() + "订单状态的code==" + status + "    " + mob.getSubLabel() + "  subCode==" + label);
                    LogUtils.debug("订单信息：" + order.toString());
                    break;
                }
            }
            String createTime = order.getCreateTime();
            // createTime is taken as a date part, a space and a time part. The date part is split
            // on '-' into year, month and day.
            String[] split = createTime.split(" ");
            String[] split1 = split[0].split("-");
            String weekName = DateUtils.getChineseWeekday(createTime);
            // Joins year, year suffix, month and month suffix. The day goes through parseInt, so a
            // day written "07" shows as 7.
            String dateString = split1[0] + holder.year + split1[1] + holder.month;
            holder.time_date.setText(dateString);
            holder.time_day.setText(Integer.parseInt(split1[2]) + "");
            holder.time_week.setText(weekName);

            holder.order_num.setText(order.getOrderId());

            // A source of "fcorder", in any letter case, shows locker data: name with address,
            // save code with its status text, and the code time with a fixed four-hour note.
            if (StringUtils.isNotEmpty(order.getSource()) && order.getSource().equalsIgnoreCase("fcorder")) {
                holder.take_oder_person.setText(holder.dot_locker_name + order.getGetAddress());
                holder.take_oder_person_phone.setText(holder.dot_locker_code + order.getFcSaveCode() + order.getFcStatusDes());
                holder.take_oder_time.setText(holder.dot_time + order.getFcSaveCodeTime() + "(4小时有效)");
            } else {
                // A get-courier id of 0 means no pickup courier is assigned, so name and phone
                // show a placeholder and the pickup time is still shown.
                if (order.getGetCourierId() == 0) {
                    holder.take_oder_person.setText(holder.dot_boy_name + "待分配");
                    holder.take_oder_person_phone.setText(holder.dot_boy_phone + "待分配");
                    holder.take_oder_time.setText(holder.dot_getclothes_time + order.getGetTime());
                } else {
                    // These seven statuses show the send courier instead of the pickup courier.
                    // D08 and D09 show the sign time, and the others show the expected send time.
                    if (status.equals("D04") || status.equals("D05") || status.equals("D06") || status.equals("D07") || status.equals("D13") || status.equals("D08") || status.equals("D09")) {
                        holder.take_oder_person.setText(holder.dot_boy_name + order.getSendCourierName());
                        holder.take_oder_person_phone.setText(holder.dot_boy_phone + order.getSendCourierPhone());
                        if (status.equals("D08") || status.equals("D09")) {
                            holder.take_oder_time.setText(holder.dot_signclothes_time + DateUtils.formatTimestampUtc8((long) order.getSignTime()));
                        } else {
                            holder.take_oder_time.setText(holder.dot_sendclothes_time + order.getExpectSendTime());
                        }

                    } else {
                        holder.take_oder_person.setText(holder.dot_boy_name + order.getGetCourierName());
                        holder.take_oder_person_phone.setText(holder.dot_boy_phone + order.getGetCourierPhone());
                        holder.take_oder_time.setText(holder.dot_getclothes_time + order.getGetTime());
                    }
                }
            }


            /*按钮逻辑判断*/

            // The button starts hidden; each status that offers an action shows it again.
            holder.left.setVisibility(View.GONE);
            // Each branch sets only the views it names. Other views keep the state from an earlier
            // bind of this recycled holder, so a new branch must set every view it depends on.
            if (status.equals("D01")) {
                holder.left.setBackground(ResourceUtils.getDrawable(context, R.drawable.shape_order_coner));
                holder.left.setTextColor(ResourceUtils.getColor(context, R.color.red));
                holder.left.setText(holder.cancle_oder);
                holder.rela_order_simple.setVisibility(View.GONE);

                holder.left.setVisibility(View.VISIBLE);
                holder.event_rela.setVisibility(View.GONE);

                //事件监听
                holder.left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // position is the value given when the row was bound, passed on as is
                            // together with the order.
                            listener.onItemCancle(position, order);
                        }
                    }
                });
            } else if (status.equals("D98")) {
                holder.event_rela.setVisibility(View.GONE);
                holder.rela_order_simple.setVisibility(View.GONE);
            } else if (status.equals("D02")) {
                holder.left.setText(holder.cancle_oder);
                holder.left.setBackground(ResourceUtils.getDrawable(context, R.drawable.shape_order_coner));
                holder.left.setTextColor(ResourceUtils.getColor(context, R.color.red));
                holder.real_pay_num.setText(holder.all + order.getTotalQuantity() + holder.per_wash_cloth);
                holder.payment.setText(holder.need_payment + order.getSelf_amount());

                holder.left.setVisibility(View.VISIBLE);
                holder.real_pay_num.setVisibility(View.VISIBLE);
                holder.event_rela.setVisibility(View.GONE);
                //事件监听
                holder.left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemCancle(position, order);
                        }
                    }
                });
            } else if (status.equals("D11")) {
                holder.left.setVisibility(View.GONE);
                holder.rela_order_simple.setVisibility(View.GONE);
                holder.event_rela.setVisibility(View.VISIBLE);

            } else if (status.equals("D12")) {
                holder.left.setBackground(ResourceUtils.getDrawable(context, R.drawable.shape_coner1_stroke_primary));
                holder.left.setTextColor(ResourceUtils.getColor(context, R.color.colorPrimary));
                holder.left.setText("去支付");
                holder.real_pay_num.setText(holder.all + order.getTotalQuantity() + holder.per_wash_cloth);
                holder.payment.setText(holder.need_payment + order.getSelf_amount());

                holder.left.setVisibility(View.VISIBLE);
                holder.real_pay_num.setVisibility(View.VISIBLE);
                holder.event_rela.setVisibility(View.VISIBLE);
                holder.rela_order_simple.setVisibility(View.VISIBLE);
                //事件监听
                holder.left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // D12 and amend status "-2" both send onLeftClick, so the listener has
                            // to tell them apart from the order itself.
                            listener.onLeftClick(position, order);
                        }
                    }
                });

            } else if (status.equals("D03")) {
                holder.rela_order_simple.setVisibility(View.VISIBLE);
                holder.real_pay_num.setText(holder.all + order.getTotalQuantity() + holder.per_wash_cloth);
                holder.payment.setText(holder.have_payment + order.getSelf_amount());
                holder.event_rela.setVisibility(View.GONE);
            } else if (status.equals("D04")) {
                holder.left.setVisibility(View.GONE);
                holder.real_pay_num.setVisibility(View.GONE);
                holder.event_rela.setVisibility(View.VISIBLE);
                holder.payment.setText(holder.all + order.getTotalQuantity() + holder.per_wash_cloth);
            } else if (status.equals("D05")) {
                holder.left.setVisibility(View.GONE);
                holder.real_pay_num.setVisibility(View.GONE);
                holder.event_rela.setVisibility(View.VISIBLE);
                holder.payment.setText(holder.all + order.getTotalQuantity() + holder.per_wash_cloth);
            } else if (status.equals("D06")) {
                holder.left.setVisibility(View.GONE);
                holder.real_pay_num.setVisibility(View.GONE);
                holder.event_rela.setVisibility(View.VISIBLE);
                holder.payment.setText(holder.all + order.getTotalQuantity() + holder.per_wash_cloth);
            } else if (status.equals("D07")) {
                holder.left.setVisibility(View.GONE);
                holder.real_pay_num.setVisibility(View.GONE);
                holder.event_rela.setVisibility(View.VISIBLE);
                holder.payment.setText(holder.all + order.getTotalQuantity() + holder.per_wash_cloth);
            } else if (status.equals("D08")) {
                // When getIsEvalLimit is 1, D08 offers no comment button. Otherwise the button
                // becomes a comment button that also reports onLeftClick.
                if (order.getIsEvalLimit() == 1) {
                    holder.left.setVisibility(View.GONE);
                } else {
                    holder.left.setBackground(ResourceUtils.getDrawable(context, R.drawable.shape_coner1_stroke_primary_yellow));
                    holder.left.setTextColor(ResourceUtils.getColor(context, R.color.order_btn_elevation));
                    holder.left.setText(holder.comment);
                    holder.left.setVisibility(View.VISIBLE);
                    //事件监听
                    holder.left.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onLeftClick(position, order);
                            }
                        }
                    });
                }
                holder.real_pay_num.setVisibility(View.GONE);
                holder.event_rela.setVisibility(View.VISIBLE);
                holder.payment.setText(holder.all + order.getTotalQuantity() + holder.per_wash_cloth);
            } else if (status.equals("D13")) {
                holder.left.setVisibility(View.GONE);
                holder.real_pay_num.setVisibility(View.GONE);
                holder.event_rela.setVisibility(View.VISIBLE);
                holder.payment.setText(holder.all + order.getTotalQuantity() + holder.per_wash_cloth);
            } else if (status.equals("D09")) {
                holder.left.setVisibility(View.GONE);
                holder.real_pay_num.setVisibility(View.GONE);
                holder.event_rela.setVisibility(View.VISIBLE);
                holder.payment.setText(holder.all + order.getTotalQuantity() + holder.per_wash_cloth);
            }
            //补差支付状态
            String amendPaymentStatus = order.getAmendPaymentStatus();
            // Any non-empty amend status overrides the status branches. It hides the count, shows
            // the paid amount and the summary block. Then "-2" turns the button into a pay button
            // for the amendment, with repair quantity and amend amount; "1" shows the event block;
            // any other value hides it.
            if (StringUtils.isNotEmpty(amendPaymentStatus)) {
                LogUtils.debug("amendPaymentStatus===" + amendPaymentStatus);
                holder.real_pay_num.setVisibility(View.GONE);
                holder.payment.setText(holder.have_payment + order.getSelf_amount());
                holder.rela_order_simple.setVisibility(View.VISIBLE);
                if (amendPaymentStatus.equals("-2")) {
                    holder.left.setBackground(ResourceUtils.getDrawable(context, R.drawable.shape_coner1_stroke_primary));
                    holder.left.setTextColor(ResourceUtils.getColor(context, R.color.colorPrimary));
                    holder.left.setText("去支付");
                    holder.real_pay_num.setText(holder.all + order.getSelf_repaireAmount() + holder.per_repair_cloth);
                    holder.payment.setText(holder.need_payment + order.getAmendAmount());

                    holder.left.setVisibility(View.VISIBLE);
                    holder.real_pay_num.setVisibility(View.VISIBLE);
                    holder.event_rela.setVisibility(View.VISIBLE);
                    holder.rela_order_simple.setVisibility(View.VISIBLE);
                    //事件监听
                    holder.left.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onLeftClick(position, order);
                            }
                        }
                    });
                } else if (amendPaymentStatus.equals("1")) {
                    holder.event_rela.setVisibility(View.VISIBLE);
                } else {
                    holder.event_rela.setVisibility(View.GONE);
                }
            }
            // The order is stored as the row's tag, so code holding only the view can read it
            // back.
            _holder.itemView.setTag(order);
            _holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When isClickIntervalElapsed returns false, the row click is ignored before
                    // it reaches the listener.
                    if (!ExitConfirmHelper.isClickIntervalElapsed()) {
                        return;
                    }
                    if (listener != null) {
                        listener.onRightClick(position, order);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // data must be non-null here, since its size drives the row count.
        return data.size();
    }

    /**
     * 按订单号移除一条数据
     *
     * @param orderId
     */
    public void removeByOrderId(String orderId) {
        // Only the first item with a matching order id is removed. Items checked before the match
        // must have a non-null order id.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getOrderId().equals(orderId)) {
                data.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
    }

    //替换数据
    public void updateData(List<OrderDetails> datas) {
        // Same as refreshData: swaps the list reference and redraws all rows. No list is copied.
        this.data = datas;
        notifyDataSetChanged();
    }

    //刷新数据
    public void refreshData(List<OrderDetails> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Inner class, not static. Its fields are filled by ButterKnife.bind in the constructor and
     * read directly by onBindViewHolder.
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
        /**
         * The go_payment button, named left here, is the row's single action button. Its text,
         * style and click handler change by status.
         */
        @BindView(R.id.go_payment)
        Button left;
        @BindString(R.string.comment)
        String comment;
        @BindString(R.string.dot_boy_name)
        String dot_boy_name;
        @BindString(R.string.dot_locker_name)
        String dot_locker_name;
        @BindString(R.string.dot_locker_code)
        String dot_locker_code;
        /**
         * The dot_valid_date string is held as dot_time and is used only in the locker branch.
         */
        @BindString(R.string.dot_valid_date)
        String dot_time;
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


        public MyViewHolder(View view) {
            super(view);
            // Resolves every annotated view and string at once, so a layout missing any of these
            // ids fails when the holder is created.
            ButterKnife.bind(this, view);
        }
    }


}
