/*
 * Builds the rows of a price-confirmation list, one per order line, each showing the matching
 * material's name, the unit price, the quantity with its unit, and the total price. The
 * constructor parses the material list from a string once, and getView searches that parsed list
 * by material id for every row. Each getView call inflates a new row and fills it through a
 * ViewHolder.
 */
package com.bravivik.mai.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravivik.mai.R;
import com.bravivik.mai.main.bean.ChageOrderSimpleDatail;
import com.bravivik.mai.main.bean.MaterialList;
import com.bravivik.mai.utils.ResponseParser;

import java.util.ArrayList;
import java.util.List;

public class ListViewAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<ChageOrderSimpleDatail> data;
    /**
     * Material matched for the row currently being built; getView resets it to null first, so it
     * carries nothing from one row to the next.
     */
    private MaterialList currentMaterial;
    private List<MaterialList> materials;

    static class ViewHolder {
        @BindView(R.id.goods_name)
        TextView goodsName;
        @BindView(R.id.unit_price)
        TextView unitPrice;
        @BindView(R.id.goods_number)
        TextView goodsNumber;
        @BindView(R.id.unit_all_price)
        TextView unitAllPrice;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * 返回view列表子项的个数
     */
    @Override
    public int getCount() {
        return data.size();
    }

    /**
     * 返回指定索引outPosition的列表子项对象，这里返回list指定索引的项
     */
    @Override
    public Object getItem(int outPosition) {
        return data.get(outPosition);
    }

    /**
     * 返回指定索引的子项id，这里我直接返回索引
     */
    @Override
    public long getItemId(int outPosition) {
        return outPosition;
    }

    /**
     * 返回一个视图子项，用这个返回的view作为新的view插入到指定索引位置outPosition的子项中
     */
    @Override
    public View getView(int outPosition, View view, ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view1 = layoutInflater.inflate(R.layout.order_list_item_priceconfirm, parent, false);
        //初始化view，从layout中找到view
        ViewHolder viewHolder = new ViewHolder(view1);
        view1.setTag(viewHolder);
        //初始化数据
        final ChageOrderSimpleDatail item = data.get(outPosition);
        // The loop keeps scanning after a match, so if several materials share the id, the last
        // one supplies both the name and the units.
        int mid = item.getMaterialId();
        currentMaterial = null;
        if(materials!=null){
            for(int i = 0; i<materials.size();i++){
                MaterialList materialList = materials.get(i);
                int id = materialList.getMaterialId();
                if(mid == id){
                    currentMaterial = materialList;
                    String name = materialList.getMaterialName();
                    viewHolder.goodsName.setText(name);
                }
            }
        }
        // With no parsed material list or no matching id, the name, unit price and quantity stay
        // empty and only the total is filled.
        if(currentMaterial!=null){
            // Material type "1" uses the material's own unit. For example, item price 12, material
            // unit kg and item.getUnit() 3 give "12/kg" and "3kg". Any other type uses 件, giving
            // "12/件" and "3件".
            if(currentMaterial.getMaterialType().equals("1")){
                viewHolder.unitPrice.setText(item.getItemPrice()+"/"+currentMaterial.getUnit());
                viewHolder.goodsNumber.setText(item.getUnit()+currentMaterial.getUnit());
            }else{
                viewHolder.unitPrice.setText(item.getItemPrice()+"/件");
                viewHolder.goodsNumber.setText(item.getUnit()+"件");
            }
        }
        viewHolder.unitAllPrice.setText("¥"+item.getPrice());

        return view1;
    }

    /**
     * The string is parsed here once, and getView looks up every row in the resulting list.
     */
    public ListViewAdapter(Context context, ArrayList<ChageOrderSimpleDatail> data, String materials) {
        this.context = context;
        this.data = data;
        this.materials = ResponseParser.parseMaterialList(materials);
    }

}
