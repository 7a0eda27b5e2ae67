/*
 * Shows one row per Self_MatrailRepairListData: the material name as a heading, and below it a
 * nested list built by ChildRepairAdapter from the entry's repair clothing items, with repairType
 * passed through. getView inflates a fresh row on every call and ignores convertView, so each call
 * builds a new view, ViewHolder and child adapter.
 */
package com.bravivik.mai.main.addtionservice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravivik.mai.R;
import com.bravivik.mai.main.bean.MaterialList;
import com.bravivik.mai.main.bean.Self_MatrailRepairListData;
import com.bravivik.mai.main.selfview.MyListView;
import com.bravivik.mai.utils.LogUtils;

import java.util.List;

public class RepairItemListViewAdapter extends BaseAdapter {
    /**
     * Used as given; getCount and getItem read straight from it.
     */
    private List<Self_MatrailRepairListData> data;
    private Context context;
    private String repairType;

    public RepairItemListViewAdapter(Context context, List<Self_MatrailRepairListData> data, String type) {
        this.context = context;
        this.data = data;
        this.repairType = type;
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
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.order_details_repair_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        view.setTag(holder);
        Self_MatrailRepairListData repairListData = data.get(position);
        MaterialList materialData = repairListData.getMaterialData();
        List repairClotheItem = repairListData.getRepairClotheItem();
        // A null material gives a null name, which setText shows as empty text.
        String materialName = materialData != null ? materialData.getMaterialName() : null;
        //设置商品名称
        holder.goodsName.setText(materialName);
        // repairClotheItem is used without a null check here, so getRepairClotheItem must not
        // return null.
        LogUtils.debug(position+"=====repairClotheItem=="+repairClotheItem.size());
        // An empty item list hides the nested list; otherwise a new ChildRepairAdapter is set on
        // it.
        if (repairClotheItem.size()<=0){
            holder.child_listview.setVisibility(View.GONE);
        }else{
            ChildRepairAdapter adapter = new ChildRepairAdapter(context, repairClotheItem,repairType);
            holder.child_listview.setAdapter(adapter);
        }
        return view;
    }


    static
    class ViewHolder {
        @BindView(R.id.goods_name)
        TextView goodsName;
        @BindView(R.id.child_listview)
        MyListView child_listview;

        ViewHolder(View view) {
            // Fills goodsName and child_listview from the row view, and throws if either id is
            // missing.
            ButterKnife.bind(this, view);
        }
    }


}
