/*
 * Feeds a RecyclerView grid with one cell per MianIconPicData, showing its name and loading its
 * image from the item's URL. Binding stores the item as the cell's tag and registers the adapter
 * itself as the click handler. onClick then reads the item back from the tag and passes it to the
 * listener set through setOnItemClickListener.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravivik.mai.R;
import com.bravivik.mai.listener.OnViewDataListener;
import com.bravivik.mai.main.bean.MianIconPicData;

import java.util.List;

public class MainDataGridView extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{
    private Context context;
    private List<MianIconPicData> data;

    /**
     * Stays null until setOnItemClickListener is called; clicks before then are ignored.
     */
    public OnViewDataListener listener = null;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates GridViewHolder instances.
        bindGridViewHolder((GridViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGridViewHolder(parent,viewType);
    }


    public class GridViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.logo_image)
        SimpleDraweeView logo_image;
        @BindView(R.id.logo_name)
        TextView logo_name;
        public GridViewHolder(View view1) {
            super(view1);
            ButterKnife.bind(this, view1);
        }
    }

    public MainDataGridView(Context context, List<MianIconPicData> data) {
        this.context = context;
        this.data = data;
    }

    public void setOnItemClickListener(OnViewDataListener listener){
        this.listener = listener;
    }

    public GridViewHolder createGridViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gridview_item_main, parent, false);
        return new GridViewHolder(view);
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    public void bindGridViewHolder(GridViewHolder gridViewHolder, int i) {
        MianIconPicData rd = data.get(i);
        gridViewHolder.logo_name.setText(rd.getName());
        gridViewHolder.logo_image.setImageURI(rd.getUrl());

        // onClick casts this tag back to MianIconPicData, so the tag must stay the data item.
        gridViewHolder.itemView.setTag(data.get(i));
        gridViewHolder.itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        MianIconPicData data = (MianIconPicData) v.getTag();
        if (listener != null) {
            listener.onDataClick(v, data);
        }
    }
}
