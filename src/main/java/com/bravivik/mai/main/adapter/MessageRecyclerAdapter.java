/*
 * Backs a message list in which the message rows are followed by one footer row that shows
 * load-more status. getItemCount adds one slot to the item count and getItemViewType marks the
 * last slot as the footer. createItem and bindItem then switch on that type. setFootState changes
 * what the footer shows and redraws the list.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravivik.mai.R;
import com.bravivik.mai.main.bean.MessageData;
import com.bravivik.mai.main.selfview.BaseRecyclerAdapter;
import com.bravivik.mai.main.selfview.ItemHolder;
import com.bravivik.mai.utils.ResourceUtils;

import java.util.List;

public class MessageRecyclerAdapter extends BaseRecyclerAdapter<MessageData> {
    public static final int TYPE_INFO = 0;
    public static final int TYPE_FOOT = 1;
    public static final int TYPE_EXTRA = 2;

    /**
     * 0 selects the pull-up hint text and 1 the loading-more text. A value other than 0, 1 or 2
     * matches no case, so the footer keeps whatever it last showed.
     */
    private int footState = 0;
    public MessageRecyclerAdapter(Context context, List<MessageData> items) {
        super(context, items);
    }

    @Override
    public int getItemCount() {
        // With three messages the count is 4: positions 0 to 2 are messages and position 3 is the
        // footer.
        final int headViewCount = 1;
        return getItems().size() + headViewCount;
    }
    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer; with an empty list, position 0 is the footer.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOT;
        }
        return TYPE_INFO;
    }

    @Override
    protected ItemHolder createItem(ViewGroup parent, int viewType) {
        if (viewType == TYPE_INFO) {
            View view = inflater.inflate(R.layout.item_system_info, parent, false);
            return new InfoViewHolder(view);
        } else if (viewType == TYPE_FOOT) {
            View view = inflater.inflate(R.layout.recycler_item_foot, parent, false);
            return new FootViewHolder(view);
        }
        // Reached only for a view type other than TYPE_INFO and TYPE_FOOT, which getItemViewType
        // never returns.
        return null;
    }
    class FootViewHolder extends ItemHolder {
        @BindView(R.id.foot_tv)
        TextView foot_tv;
        @BindView(R.id.foot_layout)
        RelativeLayout foot_layout;

        public FootViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class InfoViewHolder extends ItemHolder {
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

        @BindView(R.id.single_image_container)
        LinearLayout single_image_container;

        public InfoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    protected void bindItem(ItemHolder itemHolder, final int position) {
        if (itemHolder instanceof InfoViewHolder) {
            InfoViewHolder holder = (InfoViewHolder) itemHolder;
            MessageData data = getItems().get(position);
            // A hasUrl of "0" hides the image container, and any other value shows it and loads
            // the image URL. Visibility is set in both branches because a reused holder may still
            // carry the previous message's state.
            if(data.getHasUrl().equals("0")){
                holder.single_image_container.setVisibility(View.GONE);
            }else{
                holder.single_image_container.setVisibility(View.VISIBLE);
                holder.singleImage.setImageURI(data.getImgUrl());
            }
            holder.sysTime.setText(data.getSendTime());
            holder.sysTitle.setText(data.getTitle());
            holder.sysContent.setText(data.getMessage());
            holder.sysDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The delete icon reports through onItemClick and a tap on the row through
                    // onItemLongClick. Both pass the position captured at bind time and the item
                    // currently at that position.
                    clickListener.onItemClick(v, position, getItems().get(position));
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemLongClick(v, position, getItems().get(position));
                }
            });

        } else if (itemHolder instanceof FootViewHolder) {
            FootViewHolder holder = (FootViewHolder) itemHolder;
            switch (footState) {
                case 0:
                    holder.foot_tv.setText(ResourceUtils.getString(mContext,R.string.pull_up_loading));
                    holder.foot_layout.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    holder.foot_tv.setText(ResourceUtils.getString(mContext,R.string.loading_more));
                    holder.foot_layout.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    // State 2 hides the layout; states 0 and 1 make it visible again.
                    holder.foot_layout.setVisibility(View.GONE);
                    break;
            }

        }
    }
    /**
     * notifyDataSetChanged rebinds every row, not just the footer, so the new state is drawn on
     * the next layout pass.
     */
    public void setFootState(int footState) {
        this.footState = footState;
        this.notifyDataSetChanged();
    }
}
