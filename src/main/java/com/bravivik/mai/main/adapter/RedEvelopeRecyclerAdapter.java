/*
 * Supplies RecyclerView rows for a list of RedListData entries followed by one trailing footer
 * row. getItemCount adds one slot to the list size, getItemViewType marks the last slot as the
 * footer, createItem inflates the ticket or footer layout for that type, and bindItem fills the
 * holder it gets back. A ticket row shows the remaining amount, optional start and end times, a
 * fixed icon and a status label, and passes clicks and long presses with its position and entry to
 * clickListener.
 */
package com.bravivik.mai.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravivik.mai.R;
import com.bravivik.mai.config.FootViewHolder;
import com.bravivik.mai.main.bean.RedListData;
import com.bravivik.mai.main.selfview.BaseRecyclerAdapter;
import com.bravivik.mai.main.selfview.ItemHolder;
import com.bravivik.mai.utils.DateUtils;
import com.bravivik.mai.utils.LogUtils;
import com.bravivik.mai.utils.ResourceUtils;
import com.bravivik.mai.utils.StringUtils;

import java.util.List;

public class RedEvelopeRecyclerAdapter extends BaseRecyclerAdapter<RedListData> {
    /**
     * The same list object that is handed to the base class; here only its size is read, to size
     * the item count.
     */
    private List<RedListData> dataList;
    //多种item所对应的typs
    private final static int VIEW_TYPE_TICKET = 0;
    private final static int VIEW_TYPE_FOOT = 1;

    public RedEvelopeRecyclerAdapter(Context context, List<RedListData> data) {
        super(context, data);
        this.dataList = data;
    }

    // 返回不同的item,这里在底部加上了特殊item
    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer: with 3 entries the count is 4, positions 0 to 2
        // are tickets and 3 is the footer; with an empty list position 0 is the footer.
        if (position == getItemCount() - 1) {
            return VIEW_TYPE_FOOT;
        }
        return VIEW_TYPE_TICKET;
    }

    @Override
    public int getItemCount() {
        // The extra slot is the footer row, which has no entry in dataList.
        return dataList.size() + 1;
    }

    //绘制布局
    @Override
    protected ItemHolder createItem(ViewGroup parent, int type) {
        LogUtils.error("viewType==" + type);
        if (type == VIEW_TYPE_TICKET) {
            View view = inflater.inflate(R.layout.listview_item_twotv, parent, false);
            TicketViewHolder holder = new TicketViewHolder(view);
            return holder;
        }
        if (type == VIEW_TYPE_FOOT) {
            View view1 = inflater.inflate(R.layout.item_image, parent, false);
            FootViewHolder holder1 = new FootViewHolder(view1);
            return holder1;
        }

        // getItemViewType returns only the two types above, so this null is not reached through
        // it.
        return null;
    }

    //赋值
    @Override
    protected void bindItem(final ItemHolder item, final int position) {
        LogUtils.error("holder==" + item);
        if (item instanceof TicketViewHolder) {

            TicketViewHolder ticketViewHolder = (TicketViewHolder) item;
            // Ticket positions run from 0 to dataList.size()-1, and the footer slot never indexes
            // the list.
            RedListData data = getItems().get(position);
            LogUtils.error("recycler的数据源是：" + position + ">>>" + data);
            ticketViewHolder.detail_type.setText("+" + data.getRemainAmount());
            String createTime = data.getCreateTime();
            String expireDate = data.getExpireDate();

            // An empty time hides its view; a non-empty one is parsed as a number first, so a
            // non-numeric string throws NumberFormatException.
            if (StringUtils.isNotEmpty(createTime)) {
                ticketViewHolder.detail_time.setVisibility(View.VISIBLE);
                ticketViewHolder.detail_time.setText("起: " + DateUtils.formatDate(Double.valueOf(Double.parseDouble(createTime))));
            } else {
                ticketViewHolder.detail_time.setVisibility(View.GONE);
            }
            if (StringUtils.isNotEmpty(expireDate)) {
                ticketViewHolder.rechargeNumber.setVisibility(View.VISIBLE);
                ticketViewHolder.rechargeNumber.setText("止: " + DateUtils.formatDate(Double.valueOf(Double.parseDouble(expireDate))));
            } else {
                ticketViewHolder.rechargeNumber.setVisibility(View.GONE);
            }

            ticketViewHolder.rechargeType.setBackgroundDrawable(ResourceUtils.getDrawable(
                    mContext, R.mipmap.icon_detail_redpackage));
            // Status codes 1 to 4 map to labels; any other code leaves rechargeMoney with the text
            // it already had, and a null status throws NullPointerException.
            if (data.getStatus().equals("1")) {
                ticketViewHolder.rechargeMoney.setText("未使用");
            } else if (data.getStatus().equals("2")) {
                ticketViewHolder.rechargeMoney.setText("已使用");
            } else if (data.getStatus().equals("3")) {
                ticketViewHolder.rechargeMoney.setText("已过期");
            } else if (data.getStatus().equals("4")) {
                ticketViewHolder.rechargeMoney.setText("已冻结");
            }

            //设置每个item点击事件
            ticketViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClick(v, position, getItems().get(position));
                }
            });
            //设置每个item长按事件
            ticketViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clickListener.onItemLongClick(v, position, getItems().get(position));
                    // Returning false leaves the long press unconsumed, so Android can still
                    // deliver the click on release.
                    return false;
                }
            });
        } else if (item instanceof FootViewHolder) {
            FootViewHolder footViewHolder = ((FootViewHolder) item);
            // The footer reuses the item_image layout with its image hidden.
            footViewHolder.single_image.setVisibility(View.GONE);
        }
    }


    /**
     * Its fields are filled by ButterKnife.bind, which runs the matching _ViewBinding class.
     */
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

}
