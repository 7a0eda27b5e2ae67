/*
 * Shows a list of time strings as selectable cells and keeps the chosen one in a static map, so
 * one selection is shared by every instance. The key is the tab index joined to the time text, so
 * a cell is highlighted only on the tab where it was picked. bindItem styles each cell from that
 * map. A click replaces the map entry, redraws all cells and then forwards the click. Call
 * setTabIndex before cells are bound so the keys match the tab being shown.
 */
package com.bravivik.mai.main.preoders.selfview;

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

    /**
     * After a click the map holds exactly one entry, because the click handler clears it before
     * adding. Int plus String concatenates, so tab 1 and "09:00" give the key "109:00".
     */
    public static Map<String,String> map = new HashMap<>();
    private int tabIndex;//tab点位置

    public TimeAdapter(Context context, List<String> items) {
        super(context, items);
    }


    @Override
    public int getItemCount() {
        return getItems().size();
    }

    @Override
    protected ItemHolder createItem(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(mContext).inflate(R.layout.one_textview, parent, false);
        return new InfoViewHolder(view);
    }

    @Override
    protected void bindItem(ItemHolder holder, int position) {
        final String time = getItems().get(position);
        // The same time on a different tab builds a different key, so it shows unselected there.
        if (map.containsKey(tabIndex+time)){
            ((InfoViewHolder) holder).recycler_view_item_tv.setTextColor(ResourceUtils.getColor(mContext, R.color.white));
            ((InfoViewHolder) holder).recycler_view_item_tv.setBackground(ResourceUtils.getDrawable(mContext,R.drawable.ripple_btn_app));
        }else{
            ((InfoViewHolder) holder).recycler_view_item_tv.setTextColor(ResourceUtils.getColor(mContext, R.color.black));
            ((InfoViewHolder) holder).recycler_view_item_tv.setBackground(ResourceUtils.getDrawable(mContext,R.drawable.shape_coner4_stroke_hint));
        }
        ((InfoViewHolder) holder).recycler_view_item_tv.setText(time);
        ((InfoViewHolder) holder).recycler_view_item_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clearing first keeps a single selection, and the full redraw removes the old
                // cell's highlight. The listener runs after the map is updated, so it can read the
                // new selection.
                map.clear();
                map.put(tabIndex+time,time);
                notifyDataSetChanged();
                clickListener.onItemClick(v, position,time);
            }
        });
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }



    /**
     * The fields are filled by the generated binding class; ButterKnife.bind must run in the
     * constructor before bindItem touches the text view.
     */
    static class InfoViewHolder extends ItemHolder{

        @BindView(R.id.recycler_view_item_tv)
        TextView recycler_view_item_tv;
        public InfoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
