/*
 * Lists LogisticDetailsInfo steps, each row showing the step's display text and its operator time
 * formatted by DateUtils, with the first row's check box ticked. setData replaces the list and
 * calls notifyDataSetChanged. getView then inflates a new list_item_logistcs row on each call and
 * fills it from the entry at its position.
 */
package com.bravivik.mai.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravivik.mai.R;
import com.bravivik.mai.main.bean.LogisticDetailsInfo;
import com.bravivik.mai.utils.DateUtils;

import java.util.List;

public class LogistivListViewAdapter extends BaseAdapter {

    private Context context;
    private List<LogisticDetailsInfo> data;

    /**
     * The adapter starts without a list, so setData must be called before the list widget queries
     * getCount.
     */
    public LogistivListViewAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<LogisticDetailsInfo> data) {
        this.data = data;
        notifyDataSetChanged();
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
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_logistcs, parent, false);
        ViewHolder holder = new ViewHolder(view);
        view.setTag(holder);
        LogisticDetailsInfo info = data.get(position);
        // Only the row at position 0 is checked. Since every row is freshly inflated, the other
        // rows keep the box state defined by the layout.
        if (position == 0) {
            holder.check_logistic_status.setChecked(true);
        }
        //状态
        holder.logistic_status.setText(info.getDisplayContent());
        //TIME
        String timeStr = DateUtils.formatTimestampUtc8(Math.round(info.getOperatorTime()));
        // The operator time is rounded to a whole number with Math.round before formatting, so a
        // value of 1000.6 becomes 1001. DateUtils.formatTimestampUtc8 then turns that number into
        // the text shown here.
        holder.logistic_status_time.setText(timeStr);
        return view;
    }


    static class ViewHolder {
        @BindView(R.id.check_logistic_status)
        CheckBox check_logistic_status;
        @BindView(R.id.line_gray)
        TextView line_gray;
        @BindView(R.id.logistic_status)
        TextView logistic_status;
        @BindView(R.id.logistic_status_time)
        TextView logistic_status_time;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
