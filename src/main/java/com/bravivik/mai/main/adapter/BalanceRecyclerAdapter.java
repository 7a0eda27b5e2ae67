/*
 * Binds discount coupons to fixed-height rows in a RecyclerView, choosing badges, background
 * images and checkbox behaviour from two settings made before binding: type (which screen the list
 * is on) and couponCategory ("0" or "1"). bindItem fills the texts shared by all rows, then
 * branches on type and, within that, on couponCategory and the coupon's couponType to pick a pair
 * of left/right backgrounds. On the order-coupon picker (type 4), category "1" lets several
 * coupons be selected and keeps them in checkedCoupons keyed by customer coupon id, while category
 * "0" allows one selection, kept in checkedStates keyed by row position. Both maps are supplied
 * from outside through setters, are changed in place by row clicks, and can be read back by the
 * caller.
 */
package com.bravivik.mai.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravivik.mai.R;
import com.bravivik.mai.main.bean.DiscountData;
import com.bravivik.mai.main.selfview.BaseRecyclerAdapter;
import com.bravivik.mai.main.selfview.ItemHolder;
import com.bravivik.mai.utils.DateUtils;
import com.bravivik.mai.utils.DisplayUtils;
import com.bravivik.mai.utils.LogUtils;
import com.bravivik.mai.utils.ResourceUtils;
import com.bravivik.mai.utils.StringUtils;

import java.util.List;
import java.util.Map;

/**
 * Rows come from the base adapter's item list; createItem and bindItem are the hooks it calls to
 * build and fill each row.
 */
public class BalanceRecyclerAdapter extends BaseRecyclerAdapter<DiscountData>
{
    private String couponCategory;// 券的种类："0" 或 "1"
    private int type = 0;// 1:可使用的 2:已使用 3:已过期 4:在预约订单中的优惠券选择界面
    /**
     * Only the single-select path reads this map, and it unboxes checkedStates.get(position), so
     * for type 4 with category "0" it must hold an entry for every row position.
     */
    private Map<Integer, Boolean> checkedStates;// 记录可使用的条目选中与否的map<条目下标，是否选中>
    /**
     * Must be non-null before a type 4, category "1" row is bound; it is read at bind time and
     * changed on each click.
     */
    public Map<Integer, DiscountData> checkedCoupons;// 在预约订单中的优惠券选择界面中被选中的的优惠券map<id,实体bean>

    public void setCheckedCoupons(Map<Integer, DiscountData> checkedCoupons)
    {
        this.checkedCoupons = checkedCoupons;
    }

    /**
     * One LayoutParams instance is shared by every inflated row, so all rows get the same height.
     */
    private LinearLayout.LayoutParams itemLayoutParams;

    public BalanceRecyclerAdapter(Context context, List<DiscountData> data)
    {
        super(context, data);
        // Despite its name, this value becomes the row height: with a 1080 px screen and the 5 dp
        // margin converted to 15 px, (1080 - 15) / 3.26 = 326.69, and the cast truncates it to 326
        // px.
        int width = (int) ((DisplayUtils.getScreenWidth(context) - DisplayUtils.dp2px(context, 5.0F)) / 3.26);
        itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, width);
    }

    @Override
    public int getItemCount()
    {
        // The row count is simply the size of the base adapter's item list, so there is one row
        // per coupon.
        return getItems().size();
    }

    @Override
    protected ItemHolder createItem(ViewGroup parent, int viewType)
    {
        // Inflating with attachToRoot false leaves attaching to the RecyclerView; the shared
        // params then override the layout's own size.
        View view = inflater.inflate(R.layout.item_balance, parent, false);
        view.setLayoutParams(itemLayoutParams);
        // Building the holder runs the view binding, so all named child views are available from
        // here on.
        return new TicketViewHolder(view);
    }

    @Override
    protected void bindItem(ItemHolder holder, int position)
    {
        if (holder instanceof TicketViewHolder)
        {
            final TicketViewHolder ticketHolder = (TicketViewHolder) holder;

            final DiscountData discountData = getItems().get(position);

            String markFlg = discountData.getMarkFlg();
            double endTime = discountData.getEndTime();
            // Start and end times come as doubles and are rounded to long before formatting,
            // giving text like "有效期:start～end".
            String startTimeText = DateUtils.formatDate(Math.round(discountData.getStartTime()));
            String endTimeText = DateUtils.formatDate(Math.round(endTime));
            ticketHolder.validPeriod.setText("有效期:" + startTimeText + "～" + endTimeText);
            //4:满减券  1:折扣券  5:特价券  6:单品券
            int couponType = discountData.getCouponType();
            String discountName = discountData.getCouponTypeName();
            ticketHolder.discountCoupon.setText(discountName);
            String appDesc = discountData.getAppDesc();
            // The rules line takes no space at all (GONE) when the coupon has no description.
            if (StringUtils.isNotEmpty(appDesc))
            {
                ticketHolder.coupon_regualtions.setVisibility(View.VISIBLE);
                ticketHolder.coupon_regualtions.setText(appDesc);
            } else
            {
                ticketHolder.coupon_regualtions.setVisibility(View.GONE);
            }
            // Fills the amount with its optional prefix and suffix; note that discount_str is
            // passed as the suffix view and money_symbol as the prefix view.
            bindAmount(ticketHolder.discount_str, ticketHolder.money_symbol, ticketHolder.moneyTv, discountData);
            LogUtils.debug("表示是哪个界面的type=" + type + "券的类型couponType=" + couponType + "  表示是现金券还是优惠券的类型==" + couponCategory);
            // Type selects the screen; any value other than 1 to 4, including the default 0,
            // leaves badges, backgrounds and checkbox unchanged.
            switch (type)
            {
                // 可使用的
                case 1:
                    showBadge(markFlg, ticketHolder.icon_new, ticketHolder.icon_alarm);
                    // couponCategory is dereferenced here, so setCouponCategory must be called
                    // before rows are bound on types 1 to 4.
                    if (couponCategory.equals("0"))
                    {
                        // The background follows the coupon kind; a couponType other than 4, 1, 5
                        // or 6 sets no background in this branch.
                        if (couponType == 4)
                        {
                            applyFullCutBackground(ticketHolder.left_bg, ticketHolder.right_bg);
                        } else if (couponType == 1)
                        {
                            applyDiscountCouponBackground(ticketHolder.left_bg, ticketHolder.right_bg);
                        } else if (couponType == 5)
                        {
                            applySpecialBackground(ticketHolder.left_bg, ticketHolder.right_bg);
                        } else if (couponType == 6)
                        {
                            setSingleItemBackground(ticketHolder.left_bg, ticketHolder.right_bg);
                        }
                    } else
                    {
                        setCouponBackground(ticketHolder.left_bg, ticketHolder.right_bg);
                    }
                    break;
                // 已使用
                case 2:
                    // Used coupons show neither badge; INVISIBLE rather than GONE keeps the row
                    // layout fixed.
                    hideBadges(ticketHolder.icon_new, ticketHolder.icon_alarm);
                    if (couponCategory.equals("0"))
                    {
                        // Category "0" gets the full-cut used image for every couponType, unlike
                        // the available case, which distinguishes four kinds.
                        setFullCutUsedBackground(ticketHolder.left_bg, ticketHolder.right_bg);
                    } else
                    {
                        setUsedBackground(ticketHolder.left_bg, ticketHolder.right_bg);
                    }
                    break;
                // 已过期
                case 3:
                    hideBadges(ticketHolder.icon_new, ticketHolder.icon_alarm);

                    if (couponCategory.equals("0"))
                    {
                        // Expired rows share the greyed left image; only the right image differs
                        // between the two categories.
                        setExpiredDiscountBackground(ticketHolder.left_bg, ticketHolder.right_bg);
                    } else
                    {
                        setExpiredBackground(ticketHolder.left_bg, ticketHolder.right_bg);
                    }
                    break;

                // 在预约订单中的优惠券选择界面
                case 4:
                    // The picker screen shows the same badges as the available list and adds the
                    // checkbox container.
                    showBadge(markFlg, ticketHolder.icon_new, ticketHolder.icon_alarm);
                    ticketHolder.check_container.setVisibility(View.VISIBLE);
                    if (couponCategory.equals("1"))
                    {
                        setCouponBackground(ticketHolder.left_bg, ticketHolder.right_bg);

                        // The checkbox reflects whether this coupon's id is already in
                        // checkedCoupons, so selections made earlier survive rebinding.
                        final boolean isChecked = checkedCoupons.containsKey(discountData.getCustCouponId());
                        if (isChecked)
                        {
                            ticketHolder.alipay_box.setChecked(isChecked);
                        } else
                        {
                            ticketHolder.alipay_box.setChecked(isChecked);
                        }
                        // 多选：点击切换该券是否选中
                        ticketHolder.itemView.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                // Membership is looked up again at click time rather than reusing
                                // the bind-time value, since earlier clicks may have changed the
                                // map.
                                final boolean isChecked = checkedCoupons.containsKey(discountData.getCustCouponId());
                                if (isChecked)
                                {
                                    ticketHolder.alipay_box.setChecked(!isChecked);
                                    checkedCoupons.remove(discountData.getCustCouponId());
                                } else
                                {
                                    ticketHolder.alipay_box.setChecked(!isChecked);
                                    // The coupon is added with its id as key, so clicking the same
                                    // coupon twice adds and then removes exactly one entry.
                                    checkedCoupons.put(discountData.getCustCouponId(), discountData);
                                }
                                // The item click listener is told only after the map and checkbox
                                // have been updated, so it sees the new selection; it must be set
                                // before any click.
                                clickListener.onItemClick(v, position, discountData);
                            }
                        });
                    } else if (couponCategory.equals("0"))
                    {
                        // Same background choice as in the available list for category "0".
                        if (couponType == 4)
                        {
                            applyFullCutBackground(ticketHolder.left_bg, ticketHolder.right_bg);
                        } else if (couponType == 1)
                        {
                            applyDiscountCouponBackground(ticketHolder.left_bg, ticketHolder.right_bg);
                        } else if (couponType == 5)
                        {
                            applySpecialBackground(ticketHolder.left_bg, ticketHolder.right_bg);
                        } else if (couponType == 6)
                        {
                            setSingleItemBackground(ticketHolder.left_bg, ticketHolder.right_bg);
                        }
                        // 单选：选中当前条目并取消其余条目
                        ticketHolder.itemView.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                // Single choice that can also be cleared: with {0:false, 1:true,
                                // 2:false}, clicking row 2 gives checked = true, clears all, then
                                // stores {0:false, 1:false, 2:true}; clicking row 2 again gives
                                // checked = false and leaves every entry false.
                                boolean checked = !checkedStates.get(position);
                                for (Integer key : checkedStates.keySet())
                                {
                                    checkedStates.put(key, false);
                                }
                                checkedStates.put(position, checked);
                                // A full refresh rebinds every row so the checkbox of a previously
                                // chosen row is unticked too.
                                notifyDataSetChanged();
                                clickListener.onItemClick(v, position, discountData);
                            }
                        });
                        // The checkbox state is set from checkedStates on every bind, which is how
                        // the refresh above updates all rows.
                        ticketHolder.alipay_box.setChecked(checkedStates.get(position));
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * 特价券背景
     *
     * @param leftLayout  左侧布局
     * @param rightLayout 右侧布局
     */
    private void applySpecialBackground(LinearLayout leftLayout, RelativeLayout rightLayout) {
        // These apply wrappers only forward to the matching set method, so bindItem calls the same
        // image pairs as the direct setters.
        setSpecialBackground(leftLayout, rightLayout);
    }

    /**
     * 折扣券背景
     *
     * @param leftLayout  左侧布局
     * @param rightLayout 右侧布局
     */
    private void applyDiscountCouponBackground(LinearLayout leftLayout, RelativeLayout rightLayout) {
        setDiscountCouponBackground(leftLayout, rightLayout);
    }

    /**
     * 满减券背景
     *
     * @param leftLayout  左侧布局
     * @param rightLayout 右侧布局
     */
    private void applyFullCutBackground(LinearLayout leftLayout, RelativeLayout rightLayout) {
        setFullCutBackground(leftLayout, rightLayout);
    }


    /**
     * 绑定金额布局
     *
     * @param suffixTv    后缀
     * @param prefixTv    前缀
     * @param displaysTv  展示金额
     * @param discountData    数据实体类
     */
    private void bindAmount(TextView suffixTv, TextView prefixTv, TextView displaysTv, DiscountData discountData) {
        // 前缀为空则不显示
        if (StringUtils.isNotEmpty(discountData.getPrefix())) {
            prefixTv.setVisibility(View.VISIBLE);
            prefixTv.setText(discountData.getPrefix());
        } else {
            prefixTv.setVisibility(View.GONE);
        }
        // 后缀为空则不显示
        if (StringUtils.isNotEmpty(discountData.getSuffix())) {
            suffixTv.setVisibility(View.VISIBLE);
            suffixTv.setText(discountData.getSuffix());
        } else {
            suffixTv.setVisibility(View.GONE);
        }
        // The amount is always set as given, with no formatting here.
        displaysTv.setText(discountData.getDisplayAmount());
    }
    // 特价券
    private void setSpecialBackground(LinearLayout leftLayout, RelativeLayout rightLayout) {
        // Each background helper sets a left and a right image together so both halves of the
        // coupon ticket stay consistent.
        leftLayout.setBackground(ResourceUtils.getDrawable(mContext, R.mipmap.icon_special_left));
        rightLayout.setBackground(ResourceUtils.getDrawable(mContext, R.mipmap.icon_special_right));
    }

    // 单品券
    private void setSingleItemBackground(LinearLayout leftLayout, RelativeLayout rightLayout) {
        leftLayout.setBackground(ResourceUtils.getDrawable(mContext, R.mipmap.icon_singlitem_left));
        rightLayout.setBackground(ResourceUtils.getDrawable(mContext, R.mipmap.icon_singlitem_right));
    }

    // 折扣券
    private void setDiscountCouponBackground(LinearLayout leftLayout, RelativeLayout rightLayout) {

        leftLayout.setBackground(ResourceUtils.getDrawable(mContext, R.mipmap.icon_discount_coupon_left));
        rightLayout.setBackground(ResourceUtils.getDrawable(mContext, R.mipmap.icon_discount_coupon_right));
    }
    // 满减券（可使用）
    private void setFullCutBackground(LinearLayout leftLayout, RelativeLayout rightLayout) {
        leftLayout.setBackground(ResourceUtils.getDrawable(mContext, R.mipmap.icon_full_cut_coupon_left));
        rightLayout.setBackground(ResourceUtils.getDrawable(mContext, R.mipmap.icon_full_cut_coupon_right));
    }
    // 优惠券（可使用）
    private void setCouponBackground(LinearLayout leftLayout, RelativeLayout rightLayout) {
        leftLayout.setBackground(ResourceUtils.getDrawable(mContext, R.mipmap.icon_coupon_left));
        rightLayout.setBackground(ResourceUtils.getDrawable(mContext, R.mipmap.icon_coupon_right));
    }

    // 已过期
    private void setExpiredBackground(LinearLayout leftLayout, RelativeLayout rightLayout) {
        // All expired and used variants reuse icon_coupon_left_outtime on the left and differ only
        // in the right image.
        leftLayout.setBackground(ResourceUtils.getDrawable(mContext, R.mipmap.icon_coupon_left_outtime));
        rightLayout.setBackground(ResourceUtils.getDrawable(mContext, R.mipmap.icon_coupon_right_outtime));
    }
    // 折扣券（已过期）
    private void setExpiredDiscountBackground(LinearLayout leftLayout, RelativeLayout rightLayout) {
        leftLayout.setBackground(ResourceUtils.getDrawable(mContext, R.mipmap.icon_coupon_left_outtime));
        rightLayout.setBackground(ResourceUtils.getDrawable(mContext, R.mipmap.icon_discount_coupon_guoqi_right));
    }

    // 优惠券（已使用）
    private void setUsedBackground(LinearLayout leftLayout, RelativeLayout rightLayout) {
        leftLayout.setBackground(ResourceUtils.getDrawable(mContext, R.mipmap.icon_coupon_left_outtime));
        rightLayout.setBackground(ResourceUtils.getDrawable(   mContext, R.mipmap.icon_coupon_right_used));
    }
    // 满减券（已使用）
    private void setFullCutUsedBackground(LinearLayout leftLayout, RelativeLayout rightLayout) {
        leftLayout.setBackground(ResourceUtils.getDrawable(mContext, R.mipmap.icon_coupon_left_outtime));
        rightLayout.setBackground(ResourceUtils.getDrawable(mContext, R.mipmap.icon_full_cut_coupon_yishiyong_right));
    }

    /**
     * Must be set before rows are bound; a change takes effect on the next bind.
     */
    public void setType(int type)
    {
        this.type = type;
    }

    /**
     * Compared with "0" and "1" during binding, so a null value fails on the first bind for types
     * 1 to 4.
     */
    public void setCouponCategory(String couponCategory)
    {
        this.couponCategory = couponCategory;
    }

    /**
     * 设置选中状态
     *
     * @param checkedStates 条目下标与是否选中
     */
    public void setCheckedStates(Map<Integer, Boolean> checkedStates)
    {
        // The adapter keeps this map reference and writes into it on single-select clicks, so the
        // caller's map shows the current choice.
        this.checkedStates = checkedStates;
    }

    public Map<Integer, Boolean> getCheckedStates()
    {
        // Returns the same map reference that single-select clicks update, letting the caller read
        // which position is chosen.
        return checkedStates;
    }

    /**
     * 隐藏 new 标记和叹号
     *
     * @param new_  new 标记
     * @param alert 叹号
     */
    private void hideBadges(ImageView new_, ImageView alert)
    {
        // INVISIBLE keeps the badge space reserved so row contents do not shift when a badge
        // appears.
        new_.setVisibility(View.INVISIBLE);
        alert.setVisibility(View.INVISIBLE);
    }

    /**
     * 显示控制单一new  或 单一 叹号
     *
     * @param mark
     */
    private void showBadge(String mark, ImageView new_, ImageView alert)
    {
        // Both badges are hidden first so a recycled row never keeps a badge from its previous
        // coupon; mark must be non-null, and values other than "new" and "expiring" leave both
        // hidden.
        hideBadges(new_, alert);
        if (mark.equals("new"))
            new_.setVisibility(View.VISIBLE);
        else if (mark.equals("expiring"))//即将过期
            alert.setVisibility(View.VISIBLE);
    }

    /**
     * Holds one coupon row's views; the fields are filled by ButterKnife.bind through the matching
     * view binding.
     */
    static class TicketViewHolder extends ItemHolder {
        @BindView(R.id.check_container)
        LinearLayout check_container;
        @BindView(R.id.right_bg)
        RelativeLayout right_bg;//右边背景
        @BindView(R.id.left_bg)
        LinearLayout left_bg;//左边背景
        @BindView(R.id.discount_coupon)
        TextView discountCoupon;//优惠券名称
        @BindView(R.id.money_tv)
        TextView moneyTv;//金额数字
        @BindView(R.id.discount_str)
        TextView discount_str;// 后缀
        @BindView(R.id.valid_period)
        TextView validPeriod;//有效期
        @BindView(R.id.money_symbol)
        TextView money_symbol;// 前缀
        @BindView(R.id.coupon_regualtions)
        TextView coupon_regualtions;// 规则
        @BindView(R.id.alipay_box)
        CheckBox alipay_box;// 选中框
        @BindView(R.id.icon_alarm)
        ImageView icon_alarm;// 叹号
        @BindView(R.id.icon_new)
        ImageView icon_new;// new
        public TicketViewHolder(View v)
        {
            super(v);
            // Binding in the constructor means lookups happen once per inflated view, not on every
            // bindItem call.
            ButterKnife.bind(this, v);
        }
    }
}
