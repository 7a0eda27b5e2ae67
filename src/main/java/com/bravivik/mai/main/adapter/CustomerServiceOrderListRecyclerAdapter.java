/*
 * Shows a list of orders to pick from for after-sales service, with one header row at adapter
 * position 0 and one ticket row per order after it, so adapter position n maps to order index n -
 * 1. Each ticket row shows the order number, status, date and total quantity, plus up to six item
 * entries laid out in two columns of a RelativeLayout; the item names come from the material list
 * given to the constructor. Selection lives in the checkedPositions map, keyed by order index. It
 * must be set through setCheckedPositions before rows bind; a click marks only the clicked order
 * and redraws the whole list to move the highlight.
 */
package com.bravivik.mai.main.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravivik.mai.R;
import com.bravivik.mai.main.bean.ChageOrderSimpleDatail;
import com.bravivik.mai.main.bean.MaterialList;
import com.bravivik.mai.main.bean.Self_customer_service_orderlist;
import com.bravivik.mai.main.selfview.BaseRecyclerAdapter;
import com.bravivik.mai.main.selfview.ItemHolder;
import com.bravivik.mai.utils.DisplayUtils;
import com.bravivik.mai.utils.LogUtils;

import java.util.List;
import java.util.Map;

/**
 * 售后服务-订单选择页面adapter
 *
 */
public class CustomerServiceOrderListRecyclerAdapter extends BaseRecyclerAdapter<Self_customer_service_orderlist> {
    /**
     * Inflater for the small detail views placed inside each ticket row; the row layouts
     * themselves come from the inherited inflater.
     */
    private LayoutInflater inflater2;
    /**
     * Lookup table for item names: bindMaterialName scans it for the entry whose material id
     * matches an item's id.
     */
    private List<MaterialList> materialList;
    // 0代表ticket；2代表Header
    private static final int TYPE_TICKET = 0;
    private static final int TYPE_HEAD = 2;
    /**
     * Selected state per order index (adapter position minus one). bindItem reads it with
     * unboxing, so every bound order index needs an entry.
     */
    public Map<Integer, Boolean> checkedPositions;


    public CustomerServiceOrderListRecyclerAdapter(Context context, List<Self_customer_service_orderlist> datas,
                                                   List<MaterialList> materialList) {
        super(context, datas);
        inflater2 = LayoutInflater.from(context);
        this.materialList = materialList;
    }

    @Override
    protected ItemHolder createItem(ViewGroup parent, int viewType) {
        // getItemViewType only returns these two types, so the else branch serves TYPE_HEAD.
        if (viewType == TYPE_TICKET) {
            return new TicketViewHolder(inflater.inflate(R.layout.item_custom_service, parent, false));


        } else {
            return new HeadViewHolder(inflater.inflate(R.layout.listview_item_head, parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEAD;
        } else {
            return TYPE_TICKET;
        }
    }

    /**
     * One extra slot for the header: with 3 orders the count is 4, and positions 1 to 3 show
     * orders 0 to 2. An empty order list still shows the header.
     */
    @Override
    public int getItemCount() {
        int count = getItems().size() + 1;
        return count;
    }

    @Override
    protected void bindItem(ItemHolder itemHolder, int position) {
        if (itemHolder instanceof TicketViewHolder) {
            //因为多了一个head，所以针对0的特殊处理
            int p = position - 1;
            final int orderPosition = p;
            TicketViewHolder holder = (TicketViewHolder) itemHolder;

            // p ranges from 0 to size - 1, because position 0 always gets a header holder.
            final Self_customer_service_orderlist self_order_list = getItems().get(p);

            String orderId = self_order_list.getOrderId();
            holder.orderNum.setText(orderId);

            holder.orderState.setText(self_order_list.getDisplayStatus());

            String createTime = self_order_list.getCreateTime();
            // Keeps only the text before the first space, e.g. "d t" shows "d"; a value without a
            // space is shown whole. createTime must not be null.
            String time = createTime.split(" ")[0];
            holder.orderTime.setText(time);
            // The total reads 共N件商品, where N is the order's total quantity, not the number of
            // entries in itemList.
            holder.goodsNumbers.setText("共" + self_order_list.getTotalQuantity() + "件商品");
            //具体物品的信息
            List<ChageOrderSimpleDatail> itemList = self_order_list.getItemList();
            LogUtils.debug("第" + p + "个物件的订单号=" + orderId + "  " + "具体的物品信息=" + itemList.size() + "    " +
                    "" +
                    "订单的物品数量==" + self_order_list.getTotalQuantity());
            //防止多次加载
            holder.clothesNumber.removeAllViews();
            //把详情信息添加到RelativeLayout中
            addItemViews(holder.clothesNumber, itemList);

            // A missing key yields null and the unboxing in the test below throws, so the map
            // given to setCheckedPositions must hold every order index.
            Boolean itemChecked = checkedPositions.get(p);
            //当前的条目被选中
            if (itemChecked) {
                // Both branches set a background, so a recycled holder never keeps the previous
                // order's highlight.
                holder.chooseContact.setBackground(holder.shape_noconer1_stroke_primary);
            } else {
                holder.chooseContact.setBackground(holder.shape_noconer1_stroke_white);
            }

            // 点击后只保留当前条目为选中状态
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clears only the keys already in the map, then marks this order.
                    // orderPosition is captured on each bind, so it stays the data index even
                    // after the holder is reused.
                    for (Integer key : checkedPositions.keySet()) {
                        checkedPositions.put(key, false);
                    }
                    checkedPositions.put(orderPosition, true);
                    // A full rebind is needed because the previously selected row, wherever it is
                    // in the list, must redraw with the white border.
                    notifyDataSetChanged();
                    // Reports the data index, not the adapter position. clickListener must
                    // already be set.
                    clickListener.onItemClick(view, orderPosition, self_order_list);
                }
            });


        } else if (itemHolder instanceof HeadViewHolder) {
            HeadViewHolder holder = (HeadViewHolder) itemHolder;
            holder.head_layout.setBackgroundColor(holder.bg);
            // Replaces the title's layout params with wrap_content and zero margins on each bind.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                    .WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 0, 0);
            holder.head_text.setLayoutParams(layoutParams);
            holder.head_text.setText(holder.choose_problem_order);
        }

    }

    /**
     * 添加物品详情，列表为空时不添加
     *
     * @param rl
     */
    private void addItemViews(RelativeLayout rl, List<ChageOrderSimpleDatail> chageOrderSimpleDatails) {
        // An empty list leaves the row's detail area empty, since removeAllViews in bindItem
        // already cleared it.
        if (chageOrderSimpleDatails.size() <= 0) {
            return;
        }
        addDetailViews(rl, chageOrderSimpleDatails);
    }

    /**
     * 添加详细，最多6个
     *
     * @param rl
     * @param chageOrderSimpleDatails
     */
    private void addDetailViews(RelativeLayout rl, List<ChageOrderSimpleDatail> chageOrderSimpleDatails) {

        // Caps the entries at six: with 8 items only slots 1 to 6 are added. Slot numbers start at
        // 1 because they double as view ids.
        for (int i = 0; i < (chageOrderSimpleDatails.size() > 6 ? 6 : chageOrderSimpleDatails.size()); i++) {
            ChageOrderSimpleDatail chageOrderSimpleDatail = chageOrderSimpleDatails.get(i);
            addDetailView(chageOrderSimpleDatail, rl, i + 1);
        }
    }

    private void addDetailView(ChageOrderSimpleDatail chageOrderSimpleDatail, RelativeLayout rl, int i) {
        // Inflated with no parent, so the layout params come only from the ones set below.
        View view = inflater2.inflate(R.layout.item_textview_horizontal, null);
        TextView clothes_name = (TextView) view.findViewById(R.id.clothes_name);
        TextView clothes_unit = (TextView) view.findViewById(R.id.clothes_unit);

        int position = i;
        bindMaterialName(clothes_name, clothes_unit, chageOrderSimpleDatail.getMaterialId(),
                chageOrderSimpleDatail.getUnit(), position);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams
                .WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        // 1-3在左列，4-6在右列（位于第1-3个的右侧）
        if (position == 1) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.topMargin = DisplayUtils.dp2px(mContext, 8);
            layoutParams.leftMargin = DisplayUtils.dp2px(mContext, 12);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        } else if (position == 2) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.topMargin = DisplayUtils.dp2px(mContext, 8);
            layoutParams.leftMargin = DisplayUtils.dp2px(mContext, 12);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        } else if (position == 3) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.topMargin = DisplayUtils.dp2px(mContext, 8);
            layoutParams.leftMargin = DisplayUtils.dp2px(mContext, 12);
            layoutParams.bottomMargin = DisplayUtils.dp2px(mContext, 8);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else if (position == 4) {
            layoutParams.topMargin = DisplayUtils.dp2px(mContext, 8);
            layoutParams.leftMargin = DisplayUtils.dp2px(mContext, 28);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            // Anchors to the view whose id is the slot minus 3: slot 4 sits right of slot 1, 5
            // right of 2, and 6 right of 3. The anchors exist because lower slots are added first.
            layoutParams.addRule(RelativeLayout.RIGHT_OF, position - 3);
        } else if (position == 5) {
            layoutParams.topMargin = DisplayUtils.dp2px(mContext, 8);
            layoutParams.leftMargin = DisplayUtils.dp2px(mContext, 28);
            layoutParams.addRule(RelativeLayout.RIGHT_OF, position - 3);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        } else if (position == 6) {
            layoutParams.topMargin = DisplayUtils.dp2px(mContext, 8);
            layoutParams.leftMargin = DisplayUtils.dp2px(mContext, 28);
            layoutParams.bottomMargin = DisplayUtils.dp2px(mContext, 8);
            layoutParams.addRule(RelativeLayout.RIGHT_OF, position - 3);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }

        view.setLayoutParams(layoutParams);
        // The slot number becomes the view id that later slots use as their RIGHT_OF anchor. The
        // ids repeat across rows, but the rules resolve among the children of this rl only.
        view.setId(position);
        rl.addView(view);
    }

    /**
     * 根据条目的不同，绑定不同的名字
     *
     * @param clothes_name
     * @param position
     */
    private void bindMaterialName(TextView clothes_name, TextView clothes_unit, int materialId, float unit, int position) {
        // Slot 6 never shows an item: it shows "..." with the unit hidden, even when the order has
        // exactly six items.
        if (position == 6) {
            clothes_name.setText("...");
            clothes_unit.setVisibility(View.GONE);
            return;
        }
        // Scans for the first material with the same id; the unit text reads e.g. "x2.0" for a
        // unit of 2. With no match, both views keep the text from the layout.
        for (int i = 0; i < materialList.size(); i++) {
            MaterialList materialList1 = materialList.get(i);
            int id = materialList1.getMaterialId();
            if (materialId != id) {
                continue;
            } else {
                String materialName = materialList1.getMaterialName();
                clothes_name.setText(materialName);
                clothes_unit.setText("x" + unit);
                LogUtils.info("订单号=" + materialId + "的materialName====" + materialName);
                return;
            }
        }
    }

    //标记哪些条目被选中过
    public void setCheckedPositions(Map<Integer, Boolean> checkedPositions) {
        // Stores the caller's map by reference, so clicks in bindItem write straight into it and
        // the caller sees the current selection.
        this.checkedPositions = checkedPositions;
    }

    /**
     * Ticket row holder. ButterKnife.bind in the constructor fills every annotated field,
     * drawables included, before bindItem uses them.
     */
    static class TicketViewHolder extends ItemHolder {
        @BindView(R.id.order_num)
        TextView orderNum;
        @BindView(R.id.order_state)
        TextView orderState;
        @BindView(R.id.order_time)
        TextView orderTime;

        @BindView(R.id.clothes_number)
        RelativeLayout clothesNumber;

        @BindView(R.id.goods_numbers)
        TextView goodsNumbers;
        //可以被选中的布局
        @BindView(R.id.choose_contact)
        LinearLayout chooseContact;
        /**
         * Border drawables for the unselected (white) and selected (primary) states of
         * chooseContact.
         */
        @BindDrawable(R.drawable.shape_noconer1_stroke_white)
        Drawable shape_noconer1_stroke_white;
        @BindDrawable(R.drawable.shape_noconer1_stroke_primary)
        Drawable shape_noconer1_stroke_primary;

        public TicketViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    static class HeadViewHolder extends ItemHolder {
        @BindView(R.id.head_layout)
        LinearLayout head_layout;
        @BindView(R.id.head_text)
        TextView head_text;
        @BindColor(R.color.bg)
        int bg;
        @BindString(R.string.choose_problem_order)
        String choose_problem_order;

        public HeadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
