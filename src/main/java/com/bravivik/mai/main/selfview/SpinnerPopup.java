/*
 * Drop-down popup that lists the given items in a ListView and passes taps to the supplied item
 * listener. The constructor inflates the window layout, sizes it to its content, makes it
 * focusable with a transparent background and attaches the inner SpinnerAdapter. That adapter
 * shows each item's toString in a recycled row. The list is held by reference, so changes to it
 * appear after adapter.notifyDataSetChanged is called.
 */
package com.bravivik.mai.main.selfview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bravivik.mai.R;

import java.util.List;

public class SpinnerPopup<T> extends PopupWindow {
    private LayoutInflater inflater;
    private List<T> list;
    private ListView listView;
    /**
     * Created in initView and public, so outside code can refresh it after the list changes.
     */
    public SpinnerAdapter adapter;


    public SpinnerPopup(Context context, List<T> list, AdapterView.OnItemClickListener listener) {
        super(context);

        inflater = LayoutInflater.from(context);
        this.list = list;

        initView(listener);
    }

    private void initView(AdapterView.OnItemClickListener listener) {
        View view = inflater.inflate(R.layout.spiner_window_layout, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, together with the background drawable set below, lets the popup receive back
        // presses and be dismissed by taps outside it.
        setFocusable(true);

        // Fully transparent, so only the list's own layout is visible.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);

        listView = (ListView) view.findViewById(R.id.listview);
        listView.setAdapter(adapter = new SpinnerAdapter());
        listView.setOnItemClickListener(listener);
    }

    /**
     * Caches the row's TextView in the row's tag, so recycled rows skip findViewById.
     */
    private class SpinnerItemHolder {
        private TextView tvName;
    }

    public class SpinnerAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SpinnerItemHolder holder;
            // A null convertView means a fresh row to inflate; otherwise the recycled row's cached
            // holder is reused.
            if (convertView == null) {
                holder = new SpinnerItemHolder();


                convertView = inflater.inflate(R.layout.spiner_item_layout, null);

                holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
                convertView.setTag(holder);
            } else {
                holder = (SpinnerItemHolder) convertView.getTag();
            }
            // Relies on toString for the label, so a null item in the list throws here.
            holder.tvName.setText(getItem(position).toString());

            return convertView;
        }
    }
}
