/*
 * Shows a list of time strings in a recycler list and lets the user pick one. The picked entry is
 * drawn with white text on the ripple_btn_app background, and the others with black text on an
 * outlined shape. The pick is kept in the static map, which every TimeAdapter instance shares,
 * under a key made of the index set by setIndex and the item text. A click clears the map, stores
 * the new key, redraws all rows with notifyDataSetChanged and then reports the click to
 * clickListener.
 */
package com.bravivik.mai.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravivik.mai.R;
import com.bravivik.mai.main.selfview.BaseRecyclerAdapter;
import com.bravivik.mai.main.selfview.ItemHolder;
import com.bravivik.mai.utils.ResourceUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TimeAdapter extends BaseRecyclerAdapter<String> {

    //选中的时间, key 为 i + 时间
    public static Map<String, String> map = new HashMap<>();
    /**
     * This is the prefix for map keys. With i = 2 and item "10:00" the key is "210:00", so the
     * same time under another index does not show as picked.
     */
    private int i;

    public TimeAdapter(Context context, List<String> items) {
        super(context, items);
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }

    @Override
    protected ItemHolder createItem(ViewGroup container, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.one_textview, container, false);
        return new InfoViewHolder(view);
    }

    @Override
    protected void bindItem(final ItemHolder itemHolder, final int position) {
        final String item = getItems().get(position);

        // Both branches set the color and the background, because a recycled holder may still
        // carry the other state.
        if (map.containsKey(i + item)) {
            ((InfoViewHolder) itemHolder).recycler_view_item_tv.setTextColor(ResourceUtils.getColor(mContext, R.color.white));
            ((InfoViewHolder) itemHolder).recycler_view_item_tv.setBackground(ResourceUtils.getDrawable(mContext, R.drawable.ripple_btn_app));
        } else {
            ((InfoViewHolder) itemHolder).recycler_view_item_tv.setTextColor(ResourceUtils.getColor(mContext, R.color.black));
            ((InfoViewHolder) itemHolder).recycler_view_item_tv.setBackground(ResourceUtils.getDrawable(mContext, R.drawable.shape_coner4_stroke_hint));
        }
        ((InfoViewHolder) itemHolder).recycler_view_item_tv.setText(item);
        ((InfoViewHolder) itemHolder).recycler_view_item_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing first keeps at most one picked entry across all instances, since map is
                // static.
                map.clear();
                map.put(i + item, item);
                notifyDataSetChanged();
                clickListener.onItemClick(view, position, item);
            }
        });
    }

    public void setIndex(int i) {
        this.i = i;
    }

    static class InfoViewHolder extends ItemHolder {
        @BindView(R.id.recycler_view_item_tv)
        TextView recycler_view_item_tv;

        public InfoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
