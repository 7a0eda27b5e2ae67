/*
 * Backs a ListView of OrderSimpleDetail cart lines, each showing a logo, a unit price, an optional
 * promotion mark and a line total tied to a quantity editor. setData replaces the entries and the
 * promoted material ids, and getView then builds each row. For materials priced by area it derives
 * the area from the radius or from length and width, multiplies that by the discount price to get
 * a unit price, and multiplies the unit price by the quantity. When the user changes the quantity,
 * the row recomputes its total and reports the material id, new amount and remark to
 * cartChangeListener.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravivik.mai.R;
import com.bravivik.mai.listener.OnAmountListener;
import com.bravivik.mai.listener.OnSelectionListener;
import com.bravivik.mai.main.bean.OrderSimpleDetail;
import com.bravivik.mai.main.selfview.AmountView;
import com.bravivik.mai.utils.LogUtils;
import com.bravivik.mai.utils.MathUtils;
import com.bravivik.mai.utils.ResourceUtils;
import com.bravivik.mai.utils.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ShopListViewAdapter extends BaseAdapter {
    /**
     * Owned by the adapter: setData copies entries in, so the caller's list can change later
     * without affecting the rows.
     */
    private List<OrderSimpleDetail> data = new ArrayList<>();
    private Context context;
    private OnAmountListener itemSelectListener;
    public OnSelectionListener cartChangeListener;
    private List<Integer> promotionMaterialIds;
    // 当前单价
    private double computedPrice = 0.0d;

    public ShopListViewAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<OrderSimpleDetail> newlyData, List<Integer> promotionMaterialIds) {
        // Clearing before addAll replaces the entries rather than appending; a null newlyData
        // throws NullPointerException after the clear.
        data.clear();
        data.addAll(newlyData);
        this.promotionMaterialIds = promotionMaterialIds;
        notifyDataSetChanged();
    }

    public void setItemSelectListener(OnAmountListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    public void setCartChangeListener(OnSelectionListener cartChangeListener) {
        this.cartChangeListener = cartChangeListener;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is not reused, so each row gets
        // its own holder and listener.
        View view = LayoutInflater.from(context).inflate(R.layout.bottom_sheets_item, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        view.setTag(holder);
        final OrderSimpleDetail orderDetail = data.get(position);
        holder.singlePrice.setText(orderDetail.getUnitPrice() + "/" + orderDetail.getUnit());
        showPromotionTag(holder.singleType, orderDetail.getMaterialId());
        // Material type 1 is priced per piece; every other type is priced by area.
        if (!orderDetail.getMaterialType().equals("1")) {// 按面积计价
            double area = 0.0d;
            if (StringUtils.isNotEmpty(orderDetail.getShape())) {
                if (StringUtils.isNotEmpty(orderDetail.getRadius())) {//圆形的
                    // Circle area is radius² × π, rounded half up to two decimals: radius 1 gives
                    // 3.14159… and so 3.14.
                    area = new BigDecimal(orderDetail.getRadius())
                            .multiply(new BigDecimal(orderDetail.getRadius())
                                    .multiply(new BigDecimal(Math.PI))).
                                    setScale(2, BigDecimal.ROUND_HALF_UP)
                            .doubleValue();
                    holder.oder_remark.setText("  " + area + "㎡");
                    holder.singleType.setText(orderDetail.getGoodsType() + "  (圆形)");
                } else {
                    // Length 2.5 by width 1.2 gives 3.00, shown as "  3.0㎡" because doubleValue
                    // drops the trailing zeros.
                    area = new BigDecimal(orderDetail.getLength()).multiply(new BigDecimal(orderDetail.getWidth()))
                            .setScale(2, BigDecimal.ROUND_HALF_UP)
                            .doubleValue();
                    holder.oder_remark.setText("  " + area + "㎡");
                    holder.singleType.setText(orderDetail.getGoodsType() + "  (非圆形)");
                }
            } else {
                area = new BigDecimal(orderDetail.getLength()).multiply(new BigDecimal(orderDetail.getWidth()))
                        .setScale(2, BigDecimal.ROUND_HALF_UP)
                        .doubleValue();
                holder.oder_remark.setText("  " + area + "㎡");
                holder.singleType.setText(orderDetail.getGoodsType());
            }
            // The unit price is area times discount price, rounded half up: 3.0 ㎡ at 10.5 gives
            // 31.5.
            computedPrice = new BigDecimal(area * orderDetail.getPriceDiscount()).setScale(2, BigDecimal.ROUND_HALF_UP)
                    .doubleValue();
        } else {
            holder.singleType.setText(orderDetail.getGoodsType());
            computedPrice = new BigDecimal(orderDetail.getPriceDiscount())
                    .doubleValue();
        }
        // goodsNumber must parse as an int or this throws NumberFormatException; quantity 2 at
        // 31.5 shows 63.0.
        holder.singlePriceAll.setText(MathUtils.roundDoubleToTwoDecimals(Integer.parseInt(orderDetail.getGoodsNumber()) * computedPrice) + "");

        holder.amountView.getEtAmount().setText(orderDetail.getGoodsNumber());//默认该类别的需求数

        holder.singleLogo.setImageURI(orderDetail.getUrl());
        final TextView priceAllView = holder.singlePriceAll;
        // Storing the price on the view lets the listener read this row's price, since later rows
        // overwrite computedPrice.
        holder.amountView.setTag(computedPrice);
        holder.amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChanged(View view, int amount) {
                // Unboxes the Double tag; this relies on the callback's view being the AmountView
                // whose tag was set above.
                double singlePrice = (double) view.getTag();
                double singlePriceAll_num = MathUtils.roundDoubleToTwoDecimals(singlePrice * amount);

                LogUtils.error("第" + position + ">>>>>单价是==" + singlePrice + ">>>>>单价与数量的总价==" + singlePriceAll_num);
                // cartChangeListener must be set before the first quantity change, or this throws
                // NullPointerException.
                cartChangeListener.onSelected(orderDetail.getMaterialId(), amount, orderDetail.getShipperRemark());
                priceAllView.setText(String.valueOf(singlePriceAll_num));
            }
        });
        return view;
    }

    // 特价商品在名称左侧显示标记
    private void showPromotionTag(TextView textView, int materialId) {
        // A null or empty id list leaves the text view's drawables untouched.
        if (null != promotionMaterialIds && promotionMaterialIds.size() > 0) {
            // materialId is boxed to Integer, so contains compares by value.
            if (promotionMaterialIds.contains(materialId)) {
                textView.setCompoundDrawablesWithIntrinsicBounds(ResourceUtils.getDrawable(context, R.mipmap.icon_tejia), null, null, null);
                textView.setCompoundDrawablePadding(4);
            } else {
                textView.setCompoundDrawables(null, null, null, null);
            }


        }
    }

    class ViewHolder {
        @BindView(R.id.single_logo)
        SimpleDraweeView singleLogo;
        @BindView(R.id.single_type)
        TextView singleType;
        @BindView(R.id.single_price)
        TextView singlePrice;
        @BindView(R.id.singlePrice_all)
        TextView singlePriceAll;
        @BindView(R.id.oder_remark)
        TextView oder_remark;
        AmountView amountView;

        ViewHolder(View view) {
            // amountView has no @BindView, so it is looked up by hand.
            amountView = (AmountView) view.findViewById(R.id.number_view);
            ButterKnife.bind(this, view);
        }


    }
}
