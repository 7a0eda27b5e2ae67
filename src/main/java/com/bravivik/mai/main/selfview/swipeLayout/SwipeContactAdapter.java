/*
 * Binds a list of contacts to recycled swipeable rows and sends each row's four tap targets to one
 * listener. setData replaces the list and redraws. getView reuses a row's ViewHolder, sizes the
 * visible part to the list width, closes the swipe and rebinds the text and click handlers. The
 * listener may be set or cleared at any time, because every handler reads it when tapped.
 */
package com.bravivik.mai.main.selfview.swipeLayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.bravivik.mai.R;
import com.bravivik.mai.listener.OnItemChildListener;
import com.bravivik.mai.main.bean.Contact_Info;
import com.bravivik.mai.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The contact rows. A row fills the list's width; swiping it left shows the edit, default and
 * delete buttons. A tap on the row reports onItemClick, edit onItemChildClick, default
 * onItemChildAction and delete onItemChildLongClick, each with the row's contact.
 */
public class SwipeContactAdapter extends BaseAdapter {
    private Context context;
    private List<Contact_Info> data = new ArrayList<>();
    private OnItemChildListener<Contact_Info> listener;

    public SwipeContactAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<Contact_Info> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemChildListener(OnItemChildListener<Contact_Info> listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list from setData counts as empty, so no row is requested.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_swipe_contact, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Before the first layout the parent has zero width, so the screen width is used instead.
        // Setting the content to the full row width pushes the buttons past the right edge, where
        // only a swipe shows them.
        int rowWidth = parent.getWidth() > 0 ? parent.getWidth() : DisplayUtils.getScreenWidth(context);
        holder.content.getLayoutParams().width = rowWidth;
        // A recycled row may still be swiped open from its previous contact; scrolling back to
        // zero closes it.
        holder.swipe.scrollTo(0, 0);

        final Contact_Info info = data.get(position);
        holder.contactName.setText(info.getContactName());
        holder.contactPhone.setText(info.getPhone());
        holder.contactAddr.setText(info.getAddress());
        // Only the string "1" marks the default contact; any other value, null included, hides the
        // flag.
        holder.defaultFlag.setVisibility("1".equals(info.getIsDefault()) ? View.VISIBLE : View.GONE);

        // Handlers are set again on every bind so they capture this row's position and contact,
        // not those of the contact the view showed before.
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position, info);
                }
            }
        });
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemChildClick(v, position, info);
                }
            }
        });
        holder.setDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemChildAction(v, position, info);
                }
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemChildLongClick(v, position, info);
                }
            }
        });
        return convertView;
    }

    /**
     * Looks up a row's child views once per inflated row; getView stores it as the view's tag and
     * reads it back when the row is recycled.
     */
    static class ViewHolder {
        HorizontalScrollView swipe;
        View content;
        TextView contactName;
        TextView contactPhone;
        TextView contactAddr;
        TextView defaultFlag;
        TextView edit;
        TextView setDefault;
        TextView delete;

        ViewHolder(View view) {
            swipe = (HorizontalScrollView) view.findViewById(R.id.swipe_layout);
            content = view.findViewById(R.id.swipe_content);
            contactName = (TextView) view.findViewById(R.id.contact_name);
            contactPhone = (TextView) view.findViewById(R.id.contact_phone);
            contactAddr = (TextView) view.findViewById(R.id.contact_addr);
            defaultFlag = (TextView) view.findViewById(R.id.default_flag);
            edit = (TextView) view.findViewById(R.id.swipe_edit);
            setDefault = (TextView) view.findViewById(R.id.swipe_set_default);
            delete = (TextView) view.findViewById(R.id.swipe_delete);
        }
    }
}
