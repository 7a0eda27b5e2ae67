/*
 * Feeds a list widget with one row per InsurListData, showing its price and its period name. The
 * constructor keeps the list by reference, and getCount, getItem and getView all read it. On every
 * call, getView inflates a new insur_item row, binds its two text views through ViewHolder and
 * fills them from the entry at that position.
 */
package com.bravivik.mai.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravivik.mai.R;
import com.bravivik.mai.main.bean.InsurListData;
import com.bravivik.mai.utils.LogUtils;

import java.util.List;

public class ChildAdapter extends BaseAdapter {

    private Context context;
    private List<InsurListData> data;

    /**
     * The list must not be null, since getCount calls size() on it directly.
     */
    public ChildAdapter(Context context, List<InsurListData> data) {
        this.context = context;
        this.data = data;
    }


    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids shift whenever entries are added, removed or
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.insur_item, parent, false);
        ChildAdapter.ViewHolder holder = new ChildAdapter.ViewHolder(view);
        view.setTag(holder);
        InsurListData info = data.get(position);
            LogUtils.debug("保价的信息====" + info.toString());
            // The price is shown after a ¥ sign, so a price of 12.5 reads as ¥12.5.
            holder.priceConfirmed_price.setText("¥" + info.getInsurPrice());
            holder.insur_period.setText(info.getInsurPeriodName());
        return view;
    }


    /**
     * Holds the two text views of one row; the constructor binds them from the row's view by their
     * ids.
     */
    static class ViewHolder {
        @BindView(R.id.priceConfirmed_price)
        TextView priceConfirmed_price;
        @BindView(R.id.insur_period)
        TextView insur_period;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
