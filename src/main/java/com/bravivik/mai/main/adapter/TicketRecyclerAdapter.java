/*
 * Shows a balance log as a list with a header row first, one row per BalanceLogData, and a footer
 * row last, so the count is always the entries plus two. Each row's type comes from its position,
 * createItem inflates the matching layout and holder, and bindItem fills it. Log rows read their
 * entry at position minus one to skip the header. The footer's text or visibility follows
 * footState, which setFootState changes before redrawing the whole list. Clicks and long clicks on
 * log rows go to the base class's clickListener.
 */
package com.bravivik.mai.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravivik.mai.R;
import com.bravivik.mai.main.bean.BalanceLogData;
import com.bravivik.mai.main.selfview.BaseRecyclerAdapter;
import com.bravivik.mai.main.selfview.ItemHolder;
import com.bravivik.mai.utils.DateUtils;
import com.bravivik.mai.utils.DisplayUtils;
import com.bravivik.mai.utils.LogUtils;
import com.bravivik.mai.utils.ResourceUtils;

import java.util.List;

public class TicketRecyclerAdapter extends BaseRecyclerAdapter<BalanceLogData> {
    /**
     * Footer state: 0 shows the pull-up-to-load text, 1 shows the loading-more text, and 2 hides
     * the footer. Other values leave the footer as it was last bound.
     */
    private int footState = 0;
    public static final int TYPE_ITEM = 0;  //普通Item View
    public static final int TYPE_FOOT = 1;  //底部FootView
    public static final int TYPE_HEAD = 2;  //顶部HeadView

    public TicketRecyclerAdapter(Context context, List<BalanceLogData> data) {
        super(context, data);
    }

    @Override
    public int getItemCount() {
        // With three entries the list has five rows: the header at 0, entries at 1 to 3, and the
        // footer at 4. An empty list still yields the header and footer.
        return getItems().size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        int itemCount = getItemCount();
        // Position 0 is checked first, so with n entries the footer sits at n + 1; for an empty
        // list, position 1 is the footer.
        if (position == 0) {
            return TYPE_HEAD;
        } else if (position + 1 == itemCount) {
            return TYPE_FOOT;
        }
        return TYPE_ITEM;
    }

    @Override
    protected ItemHolder createItem(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = inflater.inflate(R.layout.listview_item_twotv, parent, false);
            return new TicketViewHolder(view);
        }
        if (viewType == TYPE_FOOT) {
            View view = inflater.inflate(R.layout.recycler_item_foot, parent, false);
            return new FootViewHolder(view);
        }

        // Any type other than item or footer, which here means TYPE_HEAD, gets the header layout.
        View view = inflater.inflate(R.layout.listview_item_head, parent, false);
        return new HeadViewHolder(view);

    }

    @Override
    protected void bindItem(ItemHolder viewHolder, int position) {
        if (viewHolder instanceof TicketViewHolder) {

            TicketViewHolder holder = (TicketViewHolder) viewHolder;
            // Subtract one for the header: position 1 shows getItems().get(0).
            BalanceLogData bean = getItems().get(position - 1);
            LogUtils.error("recycler的数据源是：" + position + ">>>" + bean.getTradeType());
            // Trade type selects the icon, labels and sign. "1" is a recharge with a plus sign and
            // an icon chosen by the pay method's leading character. "3" is a spend with no sign
            // added. "4" is an order refund and "40" a recharge refund. Any other type leaves the
            // recycled holder's icon and texts as the row it last showed.
            if (bean.getTradeType().equals("1")) {
                //==支付方式:1=支付宝,2=微信,其他=洗衣账户
                if (bean.getPayMethod().startsWith("1")) {
                    holder.rechargeType.setBackgroundDrawable(ResourceUtils.getDrawable(mContext, R.mipmap.icon_accotetail_ali));
                } else if (bean.getPayMethod().startsWith("2")) {
                    holder.rechargeType.setBackgroundDrawable(ResourceUtils.getDrawable(mContext, R.mipmap.icon_accotetail_wechat));
                } else {
                    holder.rechargeType.setBackgroundDrawable(ResourceUtils.getDrawable(mContext, R.mipmap.icon_accotetail_laun));
                }

                holder.detail_type.setText("充值金额: ");
                // The amount text is the amount's string form; a plus sign is added only for
                // recharges and order refunds.
                holder.rechargeMoney.setText("+" + bean.getAmount() + "");
                holder.rechargeNumber.setText("流水号： " + bean.getLogId());
            } else if (bean.getTradeType().equals("3")) {

                holder.rechargeType.setBackgroundDrawable(ResourceUtils.getDrawable(mContext, R.mipmap.icon_accotetail_laun));
                holder.rechargeNumber.setText("流水号： " + bean.getLogId());
                holder.detail_type.setText("消费金额: ");
                holder.rechargeMoney.setText(bean.getAmount() + "");

            } else if (bean.getTradeType().equals("4")) {
                holder.rechargeType.setBackgroundDrawable(ResourceUtils.getDrawable(mContext, R.mipmap.icon_order_refund));
                holder.rechargeNumber.setText("退款号： " + bean.getLogId());
                holder.detail_type.setText("订单退款");
                holder.rechargeMoney.setText("+" + bean.getAmount() + "");


            } else if (bean.getTradeType().equals("40")) {

                holder.rechargeType.setBackgroundDrawable(ResourceUtils.getDrawable(mContext, R.mipmap.icon_recharge_refund));
                holder.rechargeNumber.setText("退款号： " + bean.getLogId());
                holder.detail_type.setText("充值退款");
                holder.rechargeMoney.setText(bean.getAmount() + "");
            }

            holder.detail_type.setTextSize(14);
            holder.rechargeMoney.setTextSize(16);
            // createTime is parsed as a double before formatting, so a non-numeric string throws
            // NumberFormatException here.
            holder.detail_time.setText(DateUtils.formatDateHM(Double.valueOf(bean.getCreateTime())));
            // Listeners are set again on every bind, replacing those left from the holder's
            // previous row. The captured position is the one at bind time, reduced by one to index
            // the data.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onItemClick(view, position, getItems().get(position-1));
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    clickListener.onItemLongClick(view, position, getItems().get(position-1));
                    // Returning false leaves the long press unconsumed, so the click listener can
                    // still fire when the press ends.
                    return false;
                }
            });
        } else if (viewHolder instanceof FootViewHolder) {
            FootViewHolder holder = (FootViewHolder) viewHolder;
            switch (footState) {
                case 0:
                    holder.foot_layout.setVisibility(View.VISIBLE);
                    holder.foot_tv.setText(ResourceUtils.getString(mContext, R.string.pull_up_loading));
                    break;
                case 1:
                    holder.foot_layout.setVisibility(View.VISIBLE);
                    holder.foot_tv.setText(ResourceUtils.getString(mContext, R.string.loading_more));
                    break;
                case 2:
                    // State 2 only sets GONE; states 0 and 1 show the layout and change the text.
                    holder.foot_layout.setVisibility(View.GONE);
                    break;
            }

        } else if (viewHolder instanceof HeadViewHolder) {
            HeadViewHolder holder = (HeadViewHolder) viewHolder;
            // Header params are rebuilt on each bind: wrap content, with a 15dp left margin and
            // 12dp top and bottom margins converted to pixels for this display.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(DisplayUtils.dp2px(mContext, 15f), DisplayUtils.dp2px(mContext, 12f), 0, DisplayUtils.dp2px(mContext, 12f));
            holder.head_text.setLayoutParams(params);
        }
    }

    static class TicketViewHolder extends ItemHolder {
        @BindView(R.id.recharge_type)
        ImageView rechargeType;
        @BindView(R.id.detail_type)
        TextView detail_type;
        @BindView(R.id.detail_time)
        TextView detail_time;
        @BindView(R.id.recharge_money)
        TextView rechargeMoney;
        @BindView(R.id.recharge_number)
        TextView rechargeNumber;

        public TicketViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the footer row: the text and the layout whose visibility footState controls.
     */
    static class FootViewHolder extends ItemHolder {
        @BindView(R.id.foot_tv)
        TextView foot_tv;
        @BindView(R.id.foot_layout)
        RelativeLayout foot_layout;

        public FootViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the header row; bindItem only changes head_text's margins.
     */
    static class HeadViewHolder extends ItemHolder {
        @BindView(R.id.head_layout)
        LinearLayout head_layout;
        @BindView(R.id.head_text)
        TextView head_text;

        public HeadViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Calls notifyDataSetChanged, which rebinds every row rather than only the footer.
     */
    public void setFootState(int state) {
        footState = state;
        notifyDataSetChanged();
    }
}
