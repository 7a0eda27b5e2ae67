/*
 * Feeds a list of repair items into a list view, one row per item. The constructor parses a
 * dictionary string into material types once. For each row, getView builds a fresh view and
 * holder, finds the label whose subCode equals the item's amend type, and shows unit price,
 * quantity, label and a rounded total.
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
import com.bravivik.mai.main.bean.MeterialType;
import com.bravivik.mai.main.bean.RepairClotheItem;
import com.bravivik.mai.utils.LogUtils;
import com.bravivik.mai.utils.MathUtils;
import com.bravivik.mai.utils.ResponseParser;

import java.util.List;

/**
 * The type Child repair adapter.
 *
 * @Describe: 修补服务中申请项的适配器
 */
public class ChildRepairAdapter extends BaseAdapter {
    private List<RepairClotheItem> data;
    private Context context;
    private List<MeterialType> meterialTypes;

    /**
     * Instantiates a new Child repair adapter.
     *
     * @param context    the context
     * @param repairList the repair list
     * @param sysDict    the sys dict
     */
    public ChildRepairAdapter(Context context, List<RepairClotheItem> repairList, String sysDict) {
        // The list is held by reference, so getCount and getView always read its current contents.
        this.data = repairList;
        this.context = context;
        // The dictionary is parsed only here, not on every row.
        meterialTypes = ResponseParser.parseSysDictList(sysDict);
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
        // The row position doubles as its id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, whatever convertView holds. The holder is stored as
        // the tag but is not read back here.
        convertView = LayoutInflater.from(context).inflate(R.layout.repair_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(convertView);
        convertView.setTag(viewHolder);
        RepairClotheItem repairClotheItem = data.get(position);
        String meterialLabel=null;
        // The loop does not break, so if several types share a subCode the last one wins. If none
        // matches, the label stays null and the period text is set to null. A null amend type
        // throws here.
        for(MeterialType meterialTypeItem:meterialTypes){
            if(repairClotheItem.getAmendType().equals(meterialTypeItem.getSubCode()))
                meterialLabel=meterialTypeItem.getSubLabel();
        }
        LogUtils.debug("修补标签的信息===="+repairClotheItem.toString());
        viewHolder.insur_unit_price.setText(repairClotheItem.getPrice()+"");
        // The quantity is cast to int for display, while the total below multiplies the uncast
        // value by the price.
        viewHolder.insur_num.setText((int) repairClotheItem.getPriceUnit()+"");
        viewHolder.priceConfirmed_price.setText(
                "¥"+ MathUtils.roundToTwoDecimals(repairClotheItem.getPrice()*repairClotheItem.getPriceUnit()));
        viewHolder.insur_period.setText(meterialLabel);
        return convertView;
    }

    /**
     * The type View holder.
     */
    static class ViewHolder {
        /**
         * The Price confirmed price.
         */
        @BindView(R.id.priceConfirmed_price)
        TextView priceConfirmed_price;
        /**
         * The Insur period.
         */
        @BindView(R.id.insur_period)
        TextView insur_period;
        /**
         * The Insur num.
         */
        @BindView(R.id.insur_num)
        TextView insur_num;
        /**
         * The Insur unit price.
         */
        @BindView(R.id.insur_unit_price)
        TextView insur_unit_price;

        /**
         * Instantiates a new View holder.
         *
         * @param itemView the item view
         */
        ViewHolder(View itemView) {
            // Fills the annotated fields through ChildRepairAdapter$ViewHolder_ViewBinding, which
            // is found by class name.
            ButterKnife.bind(this, itemView);
        }
    }
}
