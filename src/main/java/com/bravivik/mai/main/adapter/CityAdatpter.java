/*
 * Shows a list of strings, one per city, in a recycler list built on BaseRecyclerAdapter, and
 * reports taps on a city's text with its position and value. createItem inflates a
 * change_city_item_textiew row and wraps it in ChangeCityViewHolder. bindItem fills that holder
 * from getItems() and attaches the click handler.
 */
package com.bravivik.mai.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravivik.mai.R;
import com.bravivik.mai.main.selfview.BaseRecyclerAdapter;
import com.bravivik.mai.main.selfview.ItemHolder;

import java.util.List;

public class CityAdatpter extends BaseRecyclerAdapter<String> {

    public CityAdatpter(Context context, List<String> items) {
        super(context, items);
    }

    @Override
    protected ItemHolder createItem(ViewGroup container, int viewType) {
        View view = inflater.inflate(R.layout.change_city_item_textiew, container, false);
        return new ChangeCityViewHolder(view);
    }

    @Override
    protected void bindItem(ItemHolder holder, final int position) {
        // Because of the instanceof check, a holder of any other type is left untouched instead of
        // failing a cast.
        if (holder instanceof ChangeCityViewHolder) {
            ChangeCityViewHolder viewHolder = (ChangeCityViewHolder) holder;
            final String city = getItems().get(position);
            viewHolder.recycler_view_item_tv.setText(city);
            // A new listener is set on each bind, capturing this position and city; a tap does
            // nothing while clickListener is null.
            viewHolder.recycler_view_item_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null)
                        clickListener.onItemClick(view, position, city);

                }
            });
        }
    }

    /**
     * This is an inner, non-static class, so each holder keeps a reference to its adapter.
     */
    class ChangeCityViewHolder extends ItemHolder {
        @BindView(R.id.recycler_view_item_tv)
        TextView recycler_view_item_tv;

        public ChangeCityViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
