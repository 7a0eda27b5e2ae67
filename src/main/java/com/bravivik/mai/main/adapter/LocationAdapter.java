/*
 * Shows one row per Self_LocationData with a short line and a long line of text. Each getView call
 * inflates a new single_textview_content_left row, binds its two text views through ViewHolder and
 * fills them from the entry at that position. The count, the items and the ids all come straight
 * from the list passed to the constructor.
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
import com.bravivik.mai.main.bean.Self_LocationData;

import java.util.ArrayList;
import java.util.List;

public class LocationAdapter extends BaseAdapter {

    private Context context;
    private List<Self_LocationData> data = new ArrayList<>();

    public LocationAdapter(Context context, List<Self_LocationData> data) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.single_textview_content_left, parent, false);
        LocationAdapter.ViewHolder holder = new LocationAdapter.ViewHolder(view);
        view.setTag(holder);
        Self_LocationData info = data.get(position);

        holder.location_top.setText(info.getDetails());
        // The lower line joins city, district and details with no separator, so "A", "B" and "12 C
        // St" become "AB12 C St". The upper line shows only the details.
        holder.location_bottom.setText(info.getCity() + info.getDistrict() + info.getDetails());
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.location_bottom)
        TextView location_bottom;
        @BindView(R.id.location_top)
        TextView location_top;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
