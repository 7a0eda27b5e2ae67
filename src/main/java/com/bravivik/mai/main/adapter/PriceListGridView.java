/*
 * Drives a RecyclerView of materials with one header cell in front: position 0 shows a rounded
 * header image and optional text, and each later position p shows material p-1. A cell shows the
 * name split on "-", the price, an image from baseUrl plus the encoded picture path, and a badge
 * with the count held in counts. Clicks pass the badge view and its material to the listener.
 * incrementCount followed by refresh updates the badges.
 */
package com.bravivik.mai.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bravivik.mai.R;
import com.bravivik.mai.config.HeadViewHolder;
import com.bravivik.mai.listener.OnViewDataListener;
import com.bravivik.mai.main.bean.MaterialList;
import com.bravivik.mai.utils.LogUtils;
import com.bravivik.mai.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PriceListGridView extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context context;
    private List<MaterialList> data;

    public OnViewDataListener listener = null;

    /**
     * Maps a material id to how many times incrementCount was called for it; setCountView shows a
     * badge only for ids present here.
     */
    public Map<Integer , Integer> counts = new HashMap<Integer ,Integer>();

    /**
     * Prefix joined to each encoded picture path to form the image URL; set it with setBaseUrl
     * before cells are bound.
     */
    private String baseUrl;

    public void refresh(){
        this.notifyDataSetChanged();
    }

    class GridViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.goods_image)
        SimpleDraweeView simpleDraweeView;
        @BindView(R.id.goods_name)
        TextView goods_name;
        @BindView(R.id.goods_discount_price)
        TextView goods_discount_price;
        @BindView(R.id.goods_single_price)
        TextView goods_single_price;
        @BindView(R.id.bv_unm)
        TextView bv_unm;
        @BindView(R.id.linear_container)
        LinearLayout linear_container;

        public GridViewHolder(View view1) {
            super(view1);
            ButterKnife.bind(this, view1);
        }
    }

    public PriceListGridView(Context context, List<MaterialList> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the header and type 1 is every material cell; onCreateViewHolder inflates by
        // exactly these two values.
        return isHeader(position) ? 0 : 1;
    }

    public void setOnItemClickListener(OnViewDataListener listener){
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == 0){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_head, parent, false);
            return new HeadViewHolder(view);
        }else if(viewType ==1){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gridview_item, parent, false);
            return new GridViewHolder(view);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header: 5 materials give a count of 6, and position 1 shows
        // material 0.
        return data.size()+1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LogUtils.debug("position=="+position);
        if(isHeader(position)){
            final HeadViewHolder headViewHolder = (HeadViewHolder) viewHolder;
            setHeaderImage(headViewHolder.single_image_head);
            if(StringUtils.isNotEmpty(headText)){
                headViewHolder.content_tv.setText(headText);
            }
        }else{
            GridViewHolder gridViewHolder = (GridViewHolder) viewHolder;
            MaterialList materialList = data.get(position-1);
            String materialName = materialList.getMaterialName();
            // For example, "Rice-Promo" shows "Rice" as the name and "Promo" as the discount text.
            // A name without "-" clears the discount text so a reused cell keeps no old value, and
            // parts after the second are not shown.
            String[] split = materialName.split("-");
            gridViewHolder.goods_name.setText(split[0]);
            if(split.length>1){
                gridViewHolder.goods_discount_price.setText(split[1]);
            }else{
                gridViewHolder.goods_discount_price.setText("");
            }
            gridViewHolder.goods_single_price.setText("¥"+materialList.getPricePerUnit());
            // Width divided by height is fixed at 0.67, so the image is drawn taller than it is
            // wide.
            gridViewHolder.simpleDraweeView.setAspectRatio(0.67f);
            String url = baseUrl+ StringUtils.urlEncode(materialList.getPicture());
            LogUtils.debug(split[0]+"的url=="+url);
            gridViewHolder.simpleDraweeView.setImageURI(url);
            setCountView(gridViewHolder.bv_unm,materialList.getMaterialId());
            // onClick follows these two tags, from the row to the badge and from the badge to the
            // material, so both must be set on every bind.
            gridViewHolder.bv_unm.setTag(materialList);
            viewHolder.itemView.setTag(gridViewHolder.bv_unm);
            viewHolder.itemView.setOnClickListener(this);
        }
    }
    private String headText;
    private void setHeaderImage(SimpleDraweeView controller) {
        controller.setHierarchy(GenericDraweeHierarchyBuilder.newInstance(context.getResources()).setRoundingParams(RoundingParams.fromCornersRadius(20.0f)).build());
        controller.setImageURI("res://com.bravivik.mai/2131623962");
    }
    public void setCountView(TextView bv , int mid){
        // With counts {7=3}, material 7 shows "3" and other cells hide the badge; hiding it here
        // keeps a reused cell from showing a stale count.
        if(counts.containsKey(mid)){
            bv.setText(""+String.valueOf(counts.get(mid)));
            bv.setVisibility(View.VISIBLE);
        }else{
            bv.setVisibility(View.GONE);
        }
    }

    /**
     * A new id starts at 1 and an existing one goes up by one. The badge only changes after
     * refresh or another rebind.
     */
    public void incrementCount(int mid){
        if(counts.containsKey(mid)){
            Integer count = counts.get(mid)+1;
            counts.put(mid,count);
        }else{
            counts.put(mid,1);
        }
    }

    @Override
    public void onClick(View v) {
        // The listener receives the badge view, not the row, together with the material stored on
        // the badge.
        TextView textView = (TextView) v.getTag();
        MaterialList data = (MaterialList) textView.getTag();
        if (listener != null) {
            listener.onDataClick(textView, data);
        }
    }

    public void setBaseUrl(String baseUrl){
        this.baseUrl = baseUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * The text is applied the next time the header is bound, and only if StringUtils.isNotEmpty
     * accepts it.
     */
    public void setHeaderText(float increase, String msg) {
        this.headText = msg;
    }
    public boolean isHeader(int position){
        return position == 0;
    }
}
