/*
 * Shows a list of strings in a RecyclerView and lets the user toggle each one on or off by tapping
 * it. The selection lives in the public map, keyed by the item string. onBindViewHolder reads the
 * map to style each row white on the ripple background or black on the outline background. Each
 * row's click handler adds or removes its string and then rebinds every row. Callers read the
 * current selection through getMap.
 */
package com.bravivik.mai.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravivik.mai.R;
import com.bravivik.mai.listener.OnViewDataListener;
import com.bravivik.mai.utils.ResourceUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GridViewAdapter extends  RecyclerView.Adapter{

    /**
     * Holds one entry per selected string. The Boolean value is always true, so only the presence
     * of a key matters. Equal strings share a key, so two rows with the same text toggle together.
     */
    public Map<String, Boolean> map = new HashMap< >();
    private List<String> data;
    public OnViewDataListener itemClickListener = null;
    private Context context;

    public GridViewAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Returns the live map rather than a copy, so later taps change what the caller holds.
     */
    public Map<String, Boolean> getMap() {
        return map;
    }

    public void setItemClickListener(OnViewDataListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_textview, parent, false);
        GridViewHolder holder = new GridViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GridViewHolder viewHolder= (GridViewHolder) holder;
        String money = data.get(position);
        viewHolder.recharge_money.setText(money);
        viewHolder.itemView.setTag(data.get(position));
        //必须设置背景颜色
        if (map.containsKey(money)) {
            viewHolder.recharge_money.setTextColor(ResourceUtils.getColor(context,R.color.white));
            viewHolder.recharge_money.setBackground(ResourceUtils.getDrawable(context,R.drawable.ripple_btn_app));
        }else{
            // Both branches set the color and the background because a recycled holder keeps the
            // styling of the row it showed before.
            viewHolder.recharge_money.setTextColor(ResourceUtils.getColor(context,R.color.black));
            viewHolder.recharge_money.setBackground(ResourceUtils.getDrawable(context,R.drawable.shape_coner4_stroke_hint));
        }


        viewHolder.itemView.setTag(money);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // toggle the selection of the clicked item
                String contentStr = (String) v.getTag();
                // Reads the string from the row's tag instead of a captured position, so the click
                // acts on the string the row shows now.
                if(map.containsKey(contentStr))
                    map.remove(contentStr);
                else
                    map.put(contentStr, true);
                // Rebinds all rows so the new selection state is repainted; without this the
                // tapped row would keep its old colors.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    public class GridViewHolder extends RecyclerView.ViewHolder
    {

        @BindView(R.id.recharge_money)
        TextView recharge_money;

        public GridViewHolder(View itemView)
        {
            super(itemView);
           ButterKnife.bind(this,itemView);
        }
    }

}
