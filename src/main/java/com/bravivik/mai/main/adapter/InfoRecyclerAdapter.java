/*
 * Lists BalanceLogList entries followed by one extra footer row whose text follows a load state.
 * getItemCount adds one slot for the footer, and getItemViewType marks the last position as that
 * footer. createItem inflates the matching layout, and bindItem either wires click callbacks for
 * an entry or shows the footer message. Callers change the footer through setFootState, which
 * rebinds all rows.
 */
package com.bravivik.mai.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravivik.mai.R;
import com.bravivik.mai.main.bean.BalanceLogList;
import com.bravivik.mai.main.selfview.BaseRecyclerAdapter;
import com.bravivik.mai.main.selfview.ItemHolder;
import com.bravivik.mai.utils.ResourceUtils;

import java.util.List;

/**
 * Adapter for displaying a list of information items in a RecyclerView.
 * The class manages two types of view holders: InfoViewHolder for item layout and FootViewHolder for footer layout.
 * It handles different item types, binds data to views, and supports click and long-click listeners.
 * The footer can be hidden or shown with loading text based on footState.
 * This adapter is designed for lists where additional loading indicators are needed at the bottom.
 */
public class InfoRecyclerAdapter extends  BaseRecyclerAdapter<BalanceLogList> {
    private static final int DEFAULT_INFO_TYPE=0;
    private static final  int DEFAULT_FOOT_TYPE=1;
    public static final int TYPE_INFO=DEFAULT_INFO_TYPE;
    public static final int TYPE_FOOT=DEFAULT_FOOT_TYPE;
    public static final int STATE_HIDDEN = 2;
    /**
     * Footer state: 0 shows the pull-up prompt, 1 shows the loading-more text and 2 (STATE_HIDDEN)
     * hides the footer. Any other value leaves the footer as it was last drawn.
     */
    private int footState = 0;
    private List<BalanceLogList> items2;
    public InfoRecyclerAdapter(Context context, List<BalanceLogList> items) {
        super(context, items);
        this.items2=items;
    }

    @Override
    public int getItemCount() {
        // Reserves one slot beyond the list for the footer. With 3 entries the count is 4 and
        // position 3 is the footer; an empty list still yields the footer alone at position 0.
        return items2.size()+1;
    }

    @Override
    public int getItemViewType(int position) {

        if (position==getItemCount()-1){
            return TYPE_FOOT;
        }else {
            return TYPE_INFO;
        }
    }

    @Override
    protected ItemHolder createItem(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, which returns only TYPE_INFO or TYPE_FOOT.
        if (viewType==TYPE_INFO){
            View infoView=inflater.inflate(R.layout.item_system_info,parent,false);
            return new InfoViewHolder(infoView);
        }else if (viewType==TYPE_FOOT){
            View footView=inflater.inflate(R.layout.recycler_item_foot,parent,false);
            return new FootViewHolder(footView);
        }
        return null;
    }

    @Override
    protected void bindItem(ItemHolder item, final int position) {
      if (item instanceof InfoViewHolder){
          InfoViewHolder infoViewHolder=(InfoViewHolder)item;
          BalanceLogList data=getItems().get(position);

          infoViewHolder.singleImage.setImageURI("");
          // The listeners look up the entry by the position captured at bind time and forward it,
          // with the view, to the base adapter's clickListener.
          infoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  clickListener.onItemClick(v,position,getItems().get(position));
              }
          });

          infoViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
              @Override
              public boolean onLongClick(View v) {
                  clickListener.onItemLongClick(v,position,getItems().get(position));
                  // Returning false leaves the long press unconsumed.
                  return false;
              }
          });
      }else if (item instanceof FootViewHolder){
          FootViewHolder footViewHolder=(FootViewHolder)item;
          switch (footState) {
              case 0:
                  // Cases 0 and 1 set the layout back to VISIBLE because an earlier state 2 may
                  // have hidden it.
                  footViewHolder.foot_layout.setVisibility(View.VISIBLE);
                  footViewHolder.foot_tv.setText(ResourceUtils.getString(mContext,R.string.pull_up_loading));
                  break;
              case 1:
                  footViewHolder.foot_layout.setVisibility(View.VISIBLE);
                  footViewHolder.foot_tv.setText(ResourceUtils.getString(mContext,R.string.loading_more));
                  break;
              // 什么都不提示
              case 2:
                  footViewHolder.foot_layout.setVisibility(View.GONE);
                  break;
              default:
                  break;
          }
      }
    }


    public void setFootState(int state) {
        // Notifying all rows rebinds the footer, so the new state shows right away.
        footState = state;
        notifyDataSetChanged();
    }


    /**
     * Holds the entry row's views, which ButterKnife binds in the constructor. Of these, bindItem
     * uses only singleImage, along with the item view itself.
     */
    static class InfoViewHolder extends ItemHolder{
        @BindView(R.id.sys_title)
        TextView sysTitle;
        @BindView(R.id.sys_time)
        TextView sysTime;
        @BindView(R.id.single_image)
        SimpleDraweeView singleImage;
        @BindView(R.id.sys_content)
        TextView sysContent;
        @BindView(R.id.sys_delete)
        ImageView sysDelete;
        public InfoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }


     static class FootViewHolder extends ItemHolder{


        @BindView(R.id.foot_tv)
        TextView foot_tv;
        @BindView(R.id.foot_layout)
        RelativeLayout foot_layout;

        public FootViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }


}
