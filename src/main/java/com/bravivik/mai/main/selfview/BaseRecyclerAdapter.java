/*
 * Generic RecyclerView adapter that keeps a list of items and leaves the building and filling of
 * rows to subclasses. RecyclerView calls onCreateViewHolder and onBindViewHolder, which pass
 * through createHolder and bindViewHolder to the abstract createItem and bindItem. Subclasses may
 * therefore override either layer. The list is changed in place by addItems, remove and removeAll,
 * and none of these calls notify the view, so the screen changes only after a notify call such as
 * notifyDataSetChanged.
 */
package com.bravivik.mai.main.selfview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bravivik.mai.listener.OnItemTouchListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_FOOTER = 2;
    public Context mContext;
    public LayoutInflater inflater;
    public OnItemTouchListener<T> clickListener;
    /**
     * Starts empty, so a null list passed to the constructor still leaves a usable list.
     */
    private List<T> items = new ArrayList<>();

    protected abstract ItemHolder createItem(ViewGroup viewGroup, int viewType);

    protected abstract void bindItem(ItemHolder holder, int position);

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an item's id changes whenever items are inserted or removed
        // before it.
        return position;
    }

    public BaseRecyclerAdapter(Context context, List<T> items) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
        if (items != null) {
            // The caller's list is kept, not copied, so later outside changes to it show up in
            // this adapter.
            this.items = items;
        }
    }

    public void setClickListener(OnItemTouchListener<T> clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView's default is 0, which equals TYPE_DEFAULT, so every position reports that
        // type unless a subclass overrides this.
        return super.getItemViewType(position);
    }

    /**
     * add at the end of the list.
     *
     * @param collection the list you want add to adapter.
     */
    public void addItems(List<T> collection) {

        items.addAll(collection);
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public void remove(int position) {
        items.remove(position);
    }

    public void removeAll() {
        items.clear();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because every holder comes from createItem, which returns an ItemHolder.
        bindViewHolder((ItemHolder) holder, position);
    }


    public List<T> getItems() {
        return items;
    }

    public ItemHolder createHolder(ViewGroup parent, int viewType) {
            return createItem(parent, viewType);
    }

    public void bindViewHolder(ItemHolder holder, final int position) {
        bindItem(holder, position);
    }


    @Override
    public int getItemCount() {
        return items.size() > 0 ? items.size() : 0;
    }

}
