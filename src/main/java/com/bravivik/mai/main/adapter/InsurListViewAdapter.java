/*
 * Builds the rows of a price-confirmation list, one per Self_MatrailListData, each with a nested
 * list of insurance entries beneath it. The constructor parses a material catalogue from a string
 * once. getView finds the catalogue entry whose id matches the row's material and uses it for the
 * name, the unit text and the sale-type icon. It then fills in the total price and hands the row's
 * insurance list to a ChildAdapter inside MyListView.
 */
package com.bravivik.mai.main.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravivik.mai.R;
import com.bravivik.mai.main.bean.MaterialList;
import com.bravivik.mai.main.bean.Self_MatrailListData;
import com.bravivik.mai.main.selfview.MyListView;
import com.bravivik.mai.utils.LogUtils;
import com.bravivik.mai.utils.ResourceUtils;
import com.bravivik.mai.utils.ResponseParser;
import com.bravivik.mai.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter class for the ListView in order price confirmation, displaying insurance details for selected materials.
 * It handles material name display with a sale-type icon, unit pricing, area/quantity, and nested child listview for insurance lists.
 * The adapter uses ChildAdapter for nested insurance items, handles empty states with visibility adjustments, and manages data parsing for materials.
 * The inner ViewHolder class uses ButterKnife for view binding.
 */
public class InsurListViewAdapter extends BaseAdapter {
    private ArrayList<Self_MatrailListData> data;
    private Context context;
    private List<MaterialList> materialList;
    private MaterialList selectedMaterial;
    public InsurListViewAdapter(Context context, ArrayList<Self_MatrailListData> data,
                                String materaillistdata) {
        this.context = context;
        this.data = data;
        // The catalogue is parsed once here. If parsing yields null, rows show no name and no
        // unit-based price or quantity.
        materialList = ResponseParser.parseMaterialList(materaillistdata);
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
        String materialName = null;
        // This is reset on each call because the field is shared across rows; without the reset, a
        // row with no match would reuse the previous row's material.
        selectedMaterial = null;
        // A new view and holder are made on every call, so nothing from an earlier row carries
        // over and visibility and drawables start from the layout defaults.
        View v = LayoutInflater.from(context).inflate(R.layout.order_list_item_priceconfirm, parent, false);
        ViewHolder holder = new ViewHolder(v);
        v.setTag(holder);
        Self_MatrailListData data1 = data.get(position);
        List insurListdata=data1.getInsurListDataList();
        if (materialList != null) {
            // The loop does not stop at the first match, so if two catalogue entries share an id,
            // the last one sets the name and selectedMaterial.
            for (int i = 0; i < materialList.size(); i++) {
                MaterialList materialList1 = materialList.get(i);
                int materialid = materialList1.getMaterialId();
                if (data1.getMaterialId() == materialid) {
                    selectedMaterial = materialList1;
                    materialName = materialList1.getMaterialName();
                    String saleType=data1.getSaleType();
                    if (StringUtils.isNotEmpty(saleType)){
                        // Sale type "1" or "2" puts the icon to the left of the name with 4 px
                        // padding. Any other non-empty value clears the drawables, and an empty
                        // sale type leaves the name plain.
                        if (saleType.equals("1")||saleType.equals("2")){
                            Drawable Drawablepic = ResourceUtils.getDrawable(context,R.mipmap.icon_tejia);
                            holder.goodsName.setCompoundDrawablesWithIntrinsicBounds(Drawablepic, null, null, null);
                            holder.goodsName.setCompoundDrawablePadding(4);
                        }else {
                            holder.goodsName.setCompoundDrawables(null, null, null, null);
                        }
                    }

                    holder.goodsName.setText(materialName);
                }
            }
        }
        if (selectedMaterial!=null){

            // Material type "1" shows the row's unit count as the quantity, and any other type
            // shows its area. Both append the catalogue unit, so price 30, area 12.5 and unit m²
            // read "30/m²" and "12.5m²".
            if (selectedMaterial.getMaterialType().equals("1")) {
                holder.unitPrice.setText(data1.getItemPrice() + "/" + selectedMaterial.getUnit());
                holder.goodsNumber.setText(data1.getUnit() + selectedMaterial.getUnit());

            } else {
                holder.unitPrice.setText(data1.getItemPrice() + "/" + selectedMaterial.getUnit());
                holder.goodsNumber.setText(data1.getArea() + selectedMaterial.getUnit());
            }
        }
        // The total is prefixed with the yuan sign and is set even when no material matched.
        holder.unitAllPrice.setText("¥" + data1.getPrice());
        LogUtils.info(data1.getMaterialId() + materialName + "的insurListDataList===" + insurListdata.size());
        // An empty insurance list hides the nested list; otherwise a fresh ChildAdapter is
        // attached to it.
        if (insurListdata.size()<=0){
            holder.child_listview.setVisibility(View.GONE);
        }else {
            ChildAdapter childAdapter = new ChildAdapter(context,insurListdata);
            holder.child_listview.setAdapter(childAdapter);
        }

        return v;
    }

    static class ViewHolder {
        @BindView(R.id.goods_name)
        TextView goodsName;
        @BindView(R.id.unit_price)
        TextView unitPrice;
        @BindView(R.id.goods_number)
        TextView goodsNumber;
        @BindView(R.id.unit_all_price)
        TextView unitAllPrice;
        @BindView(R.id.child_listview)
        MyListView child_listview;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
