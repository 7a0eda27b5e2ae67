/*
 * Lists VideosBean entries with one trailing footer row, so the count is the list size plus one
 * and only the last position is a footer. With no header, item rows index the data directly by
 * position. bindItem reads the adapter's own reference to the list, while the click handlers read
 * through getItems(). Footer rows inflate the shared foot layout, but bindItem sets nothing on
 * them.
 */
package com.bravivik.mai.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravivik.mai.R;
import com.bravivik.mai.main.bean.VideosBean;
import com.bravivik.mai.main.selfview.BaseRecyclerAdapter;
import com.bravivik.mai.main.selfview.ItemHolder;
import com.bravivik.mai.utils.ToastUtils;

import java.util.List;

public class VedioRecyclerAdapter extends BaseRecyclerAdapter<VideosBean> {
    private static final int TYPE_ITEM = 0;  //普通Item View
    private static final int TYPE_FOOT = 1;  //底部FootView
    /**
     * The list passed to the constructor; getItemCount and bindItem read it directly.
     */
    private List<VideosBean> videos;

    @Override
    public int getItemCount() {
        // With four videos the count is five: rows 0 to 3 are videos and row 4 is the footer. An
        // empty list gives only the footer.
        return videos.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        int itemCount = getItemCount();
        if (position + 1 == itemCount) {
            return TYPE_FOOT;
        }
        return TYPE_ITEM;
    }

    public VedioRecyclerAdapter(Context context, List<VideosBean> data) {
        super(context, data);
        this.videos = data;
    }

    @Override
    protected ItemHolder createItem(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = inflater.inflate(R.layout.item_video, parent, false);
            return new TicketViewHolder(view);
        }
        if (viewType == TYPE_FOOT) {
            View view = inflater.inflate(R.layout.recycler_item_foot, parent, false);
            return new FootViewHolder2(view);
        }
        // getItemViewType yields only TYPE_ITEM or TYPE_FOOT, so this line is reached only for
        // some other view type.
        return null;
    }

    @Override
    protected void bindItem(ItemHolder viewHolder, int position) {
        if (viewHolder instanceof TicketViewHolder) {
            TicketViewHolder holder = (TicketViewHolder) viewHolder;
            VideosBean bean = videos.get(position);
            // The drawee view loads the row image from the bean's video URL string.
            holder.singleImage.setImageURI(bean.getVedioUrl());
            holder.videoDistrict.setText(bean.getDistrict());
            holder.videoBrowersNum.setText(bean.getBrowersNum());
            holder.videoCommentNum.setText(bean.getComment());
            // Tapping share shows a toast and does not reach clickListener.
            holder.videoShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.show(mContext,"分享视频");
                }
            });
            // Click and long-click handlers are replaced on each bind and pass the bound position
            // with its entry. The long-click handler returns false, so the press is not consumed.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClick(v, position, getItems().get(position));
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    clickListener.onItemLongClick(view, position, getItems().get(position));
                    return false;
                }
            });
        } else if (viewHolder instanceof FootViewHolder2) {
            FootViewHolder2 footHolder = (FootViewHolder2) viewHolder;
        }
    }

    static class TicketViewHolder extends ItemHolder {
        @BindView(R.id.single_image)
        SimpleDraweeView singleImage;
        @BindView(R.id.video_district)
        TextView videoDistrict;
        @BindView(R.id.video_browersNum)
        TextView videoBrowersNum;
        @BindView(R.id.video_share)
        TextView videoShare;
        @BindView(R.id.video_comment_num)
        TextView videoCommentNum;

        public TicketViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Footer holder with no bound fields; ButterKnife.bind still runs for it.
     */
    static class FootViewHolder2 extends ItemHolder {

        public FootViewHolder2(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
