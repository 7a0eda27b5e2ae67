/*
 * Shows a list of Contact_Info entries, one row each with name, phone and address, plus a check
 * box ticked for the entry marked as default. Data arrives only through setData. It swaps the list
 * reference and calls notifyDataSetChanged so the list widget asks again for the count and the
 * rows. getView then inflates a new item_contact row for each position and fills it from that
 * entry.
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
import com.bravivik.mai.main.bean.Contact_Info;

import java.util.List;

public class ContactLvAdapter extends BaseAdapter {

    private Context context;
    private List<Contact_Info> data;

    /**
     * No list is set here, so setData must be called before the list widget first asks for
     * getCount, which reads data.size().
     */
    public ContactLvAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<Contact_Info> data) {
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
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position % 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_contact, parent, false);
        ViewHolder holder = new ViewHolder(view);
        view.setTag(holder);
        Contact_Info info = data.get(position);
        holder.contactName.setText(info.getContactName());
        holder.contactPhone.setText(info.getPhone());
        holder.contactAddr.setText(info.getAddress());
        // The flag is compared with the string "1", and getIsDefault() must not return null
        // because equals is called on it. Any other value, such as "0", leaves the box in the
        // state it was inflated with.
        if (info.getIsDefault().equals("1")) {
            holder.set_default_addr.setChecked(true);
        }
        return view;
    }


    static class ViewHolder {
        @BindView(R.id.contact_name)
        TextView contactName;
        @BindView(R.id.contact_phone)
        TextView contactPhone;
        @BindView(R.id.contact_addr)
        TextView contactAddr;
        @BindView(R.id.set_default_addr)
        CheckBox set_default_addr;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
