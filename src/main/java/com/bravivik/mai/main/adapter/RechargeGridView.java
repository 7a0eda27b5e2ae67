/*
 * Shows recharge options in a RecyclerView, with one inflated item_textview row per RechargeData
 * and the amount and discount texts filled in on bind. Each bound row carries its RechargeData as
 * the view tag. Every row shares the adapter itself as its click listener, so onClick recovers the
 * clicked item from the tag. It then forwards the view and the data to the registered item
 * listener, if one is set.
 */
package com.bravivik.mai.main.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravivik.mai.I.OnRecyclerViewItemClickListener;
import com.bravivik.mai.R;
import com.bravivik.mai.main.bean.RechargeData;

import java.util.List;

public class RechargeGridView extends RecyclerView.Adapter<RechargeGridView.GridViewHolder> implements View.OnClickListener{
    /**
     * The list is held by reference: the item count and bound texts read it directly, so changes
     * to it appear only after the RecyclerView is notified.
     */
    private List<RechargeData> data;
    public OnRecyclerViewItemClickListener mOnItemClickListener = null;
    public RechargeGridView(Context context,List<RechargeData> data) {

        this.data = data;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view  = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_textview,parent,false);
        return new GridViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(GridViewHolder holder, int position) {
        holder.recharge_money.setText(data.get(position).getRechargeMoney());
        holder.recharge_money_discount.setText(data.get(position).getDiscountMoney());
        // The tag is reset on every bind, which keeps it in step with the recycled row's current
        // position, so a reused view never reports its previous item.
        holder.itemView.setTag(data.get(position));
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        //注意这里使用getTag方法获取数据
        RechargeData tagData  = (RechargeData) v.getTag();
        // Clicks that happen before a listener is set are dropped.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v,tagData);
        }
    }

    public class GridViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.recharge_money) TextView recharge_money;
        @BindView(R.id.recharge_money_discount) TextView recharge_money_discount;

        public GridViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the @BindView fields, which must not be private so that the
            // binding can assign them.
            ButterKnife.bind(this, itemView);
        }
    }
}
