/*
 * Lists IntegralData records as points entries, followed by one footer row whose image is hidden.
 * getItemCount reserves one slot past the data, and getItemViewType marks that last slot as the
 * footer. createItem inflates either the entry layout or the footer layout. bindItem fills each
 * entry with a fixed label, a formatted date and "+points" text, and forwards taps to the base
 * adapter's clickListener.
 */
package com.bravivik.mai.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravivik.mai.R;
import com.bravivik.mai.config.FootViewHolder;
import com.bravivik.mai.main.bean.IntegralData;
import com.bravivik.mai.main.selfview.BaseRecyclerAdapter;
import com.bravivik.mai.main.selfview.ItemHolder;
import com.bravivik.mai.utils.DateUtils;
import com.bravivik.mai.utils.LogUtils;

import java.util.List;

/**
 * Adapter for the Integral RecyclerView, handling different view types for integral data items and a footer.
 * It extends BaseRecyclerAdapter and uses ViewHolder pattern with ButterKnife for binding views.
 * The adapter binds data to items based on position, handles click and long-click events, and hides the footer image.
 * It supports two view types: DEFAULT_TICKET_TYPE (for integral items) and DEFAULT_INTEGRAL_FOOT_TYPE (for the footer image).
 */
public class IntegralRecyclerAdapter extends BaseRecyclerAdapter<IntegralData> {
    private static final int DEFAULT_TICKET_TYPE=0;
    private static final int DEFAULT_INTEGRAL_FOOT_TYPE=1;
    /**
     * This is the same list passed to the base adapter, kept here for counting rows and finding
     * the last data row.
     */
    private List<IntegralData> items3;


    @Override
    public int getItemCount() {
        // With 5 records the count is 6 and position 5 is the footer; an empty list gives only the
        // footer.
        return items3.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position==getItemCount()-1){
            return DEFAULT_INTEGRAL_FOOT_TYPE;
        }else {
            return DEFAULT_TICKET_TYPE;
        }
    }

    public IntegralRecyclerAdapter(Context context, List<IntegralData> items) {
        super(context,items);
        this.items3=items;
    }

    @Override
    protected ItemHolder createItem(ViewGroup parent, int viewType) {
        LogUtils.error("viewType=="+viewType);
        if (viewType==DEFAULT_TICKET_TYPE){
            View footView=inflater.inflate(R.layout.integral_listview_item,parent,false);
            return new TicketViewHolder(footView);
        }else if (viewType==DEFAULT_INTEGRAL_FOOT_TYPE){
            // The footer uses the FootViewHolder from the config package, and bindItem hides that
            // holder's single_image view.
            View footView=inflater.inflate(R.layout.item_image,parent,false);
            return new FootViewHolder(footView);
        }
        return null;

    }

    @Override
    protected void bindItem(ItemHolder item, final int position) {
        if (item instanceof TicketViewHolder){
            TicketViewHolder ticketViewHolder=(TicketViewHolder)item;
            IntegralData data=getItems().get(position);
            LogUtils.error("recycler的数据源是："+position+">>>"+data);
            ticketViewHolder.integralType.setText("衣架换积分");


            // createTime is read as a double, and DateUtils.formatDate turns it into the date
            // text.
            double creatDate=data.getCreateTime();

            ticketViewHolder.integralData.setText(DateUtils.formatDate(creatDate));
            ticketViewHolder.integralNum.setText("+"+data.getRewardPoint());

            // The divider line is hidden under the last data row only, at size minus one, so with
            // 5 records only position 4 loses it. The other branch restores the line because
            // holders are recycled.
            if (position==items3.size()-1){
                ticketViewHolder.line.setVisibility(View.GONE);
            }else {
                ticketViewHolder.line.setVisibility(View.VISIBLE);
            }

            ticketViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time to look up the record and pass it,
                    // with the view, to the listener.
                    clickListener.onItemClick(v,position,getItems().get(position));
                }
            });

            ticketViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clickListener.onItemLongClick(v,position,getItems().get(position));
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
        }else if (item instanceof FootViewHolder){
            FootViewHolder footViewHolder=(FootViewHolder)item;
            // Hiding single_image means the footer never shows its image.
            footViewHolder.single_image.setVisibility(View.GONE);
        }

    }

     /**
      * Holds an entry row. ButterKnife fills its four views in the constructor, and line is the
      * divider that bindItem shows or hides.
      */
     static class TicketViewHolder extends ItemHolder{
        @BindView(R.id.integral_type)
        TextView integralType;
        @BindView(R.id.integral_data)
        TextView integralData;
        @BindView(R.id.integral_num)
        TextView integralNum;
        @BindView(R.id.line)
        View line;
        public TicketViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

}
