/*
 * Shows a list of card records in a RecyclerView through BaseRecyclerAdapter, with a single row
 * layout. getItemViewType reports TYPE_DEFAULT2 for every position, so createItem inflates that
 * layout each time. bindItem fills the row from the record at the position. The record's card type
 * picks the name label and which amount lines show, and its status picks the background and state
 * label. A row tap passes the view, position and record to the base class's clickListener.
 */
package com.bravivik.mai.main.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravivik.mai.R;
import com.bravivik.mai.main.bean.AnnualCardListBean;
import com.bravivik.mai.main.selfview.BaseRecyclerAdapter;
import com.bravivik.mai.main.selfview.ItemHolder;

import java.util.List;

public class AnnulCardRecyclerAdapter extends BaseRecyclerAdapter<AnnualCardListBean> {
    /**
     * getItemViewType returns only TYPE_DEFAULT2; createItem returns null for any other type.
     */
    public static final int TYPE_DEFAULT2 = 0;
    public static final int TYPE_FIRST=1;
    public static final int TYPE_SECOND=2;
    /**
     * ButterKnife.bind in the constructor fills the annotated fields, so they stay null until it
     * runs.
     */
    static class AnnualCardViewHolder extends ItemHolder{
        @BindView(R.id.item_container)
        LinearLayout itemContainer;
        @BindView(R.id.card_name)
        TextView cardName;
        @BindView(R.id.card_state)
        TextView cardState;
        @BindView(R.id.annual_card_use)
        TextView annualCardUse;
        @BindView(R.id.month_money_text)
        TextView monthMoneyText;
        @BindView(R.id.annual_surplus_money)
        TextView annualSurplusMoney;
        @BindView(R.id.annual_next_activate_money)
        TextView annualNextActivateMoney;
        @BindView(R.id.dot_valid_time_tv)
        TextView dotValidTimeTv;

        public AnnualCardViewHolder(View itemView) {
            super(itemView);
            // Must follow super(itemView); the views are looked up under the row view passed in.
            ButterKnife.bind(this, itemView);
        }





        /**
         * Each holder loads its own four drawables. card1 to card3 serve active or pending annual,
         * monthly and other cards, and card4 serves every expired card.
         */
        @BindDrawable(R.drawable.annual_card_bg1)
        Drawable card1;
        @BindDrawable(R.drawable.annual_card_bg2)
        Drawable card2;
        @BindDrawable(R.drawable.annual_card_bg3)
        Drawable card3;
        @BindDrawable(R.drawable.annual_card_bg4)
        Drawable card4;


    }
    /**
     * Written only by setCardType.
     */
    private int cardType=0;
    public AnnulCardRecyclerAdapter(Context context, List<AnnualCardListBean> items) {
        super(context, items);

    }

    @Override
    public int getItemCount() {
        // The count comes straight from the base class's list, so getItems() must not return null.
        return getItems().size();
    }




    @Override
    protected ItemHolder createItem(ViewGroup parent, int type) {
        // Inflates with attachToRoot false so the RecyclerView attaches the row itself, while
        // parent still supplies layout params.
        if (type == TYPE_DEFAULT2) {
            View view = inflater.inflate(R.layout.dialog_card_list_item, parent, false);
            return new AnnualCardViewHolder(view);
        }
        return null;
    }

    @Override
    protected void bindItem(ItemHolder holder, final int position) {
        // Holders of any other class are left untouched.
        if(holder instanceof AnnualCardViewHolder){
            AnnualCardViewHolder annualCardViewHolder = (AnnualCardViewHolder) holder;
            final AnnualCardListBean listBean = getItems().get(position);
            // Card type is matched exactly and case-sensitively, and a null type throws. Anything
            // other than "ANNUAL" or "MONTHLY" falls to the last branch.
            if(listBean.getCardType().equals("ANNUAL")){
                annualCardViewHolder.cardName.setText("示例年卡余额（元）");
                // Status "1" shows in use, "3" shows expired, and any other value, null excepted,
                // shows pending. Null throws here.
                if(listBean.getStatus().equals("1")){
                    setCardBackground(annualCardViewHolder.itemContainer,annualCardViewHolder.card1);
                    annualCardViewHolder.cardState.setText("使用中");
                    annualCardViewHolder.monthMoneyText.setText("（当月可用）");
                    annualCardViewHolder.monthMoneyText.setVisibility(View.VISIBLE);
                }else if(listBean.getStatus().equals("3")){
                    annualCardViewHolder.cardState.setText("已过期");
                    setCardBackground(annualCardViewHolder.itemContainer,annualCardViewHolder.card4);
                    annualCardViewHolder.monthMoneyText.setVisibility(View.GONE);
                }else {
                    setCardBackground(annualCardViewHolder.itemContainer,annualCardViewHolder.card1);
                    // For pending cards the start date is put into the "available in month" label
                    // instead of the current-month wording.
                    annualCardViewHolder.monthMoneyText.setText("（"+listBean.getStartDate()+"月可用）");
                    annualCardViewHolder.monthMoneyText.setVisibility(View.VISIBLE);
                    annualCardViewHolder.cardState.setText("待生效");
                }
                // Both annual-only lines are made visible again because a recycled row may have
                // hidden them while showing another card type.
                annualCardViewHolder.annualNextActivateMoney.setVisibility(View.VISIBLE);
                annualCardViewHolder.annualSurplusMoney.setVisibility(View.VISIBLE);
                annualCardViewHolder.annualSurplusMoney.setText("年卡剩余总额："+listBean.getTotalAmount());
                annualCardViewHolder.annualNextActivateMoney.setText("下月激活："+listBean.getNextAmount());

            }else if(listBean.getCardType().equals("MONTHLY")){
                annualCardViewHolder.cardName.setText("示例月卡余额（元）");
                if(listBean.getStatus().equals("1")){
                    setCardBackground(annualCardViewHolder.itemContainer,annualCardViewHolder.card2);
                    annualCardViewHolder.cardState.setText("使用中");
                    annualCardViewHolder.monthMoneyText.setText("（当月可用）");
                    annualCardViewHolder.monthMoneyText.setVisibility(View.VISIBLE);
                }
                else if(listBean.getStatus().equals("3")){
                    setCardBackground(annualCardViewHolder.itemContainer,annualCardViewHolder.card4);
                    annualCardViewHolder.cardState.setText("已过期");
                    annualCardViewHolder.monthMoneyText.setVisibility(View.GONE);
                }else {
                    setCardBackground(annualCardViewHolder.itemContainer,annualCardViewHolder.card2);
                    annualCardViewHolder.monthMoneyText.setText("（"+listBean.getStartDate()+"月可用）");
                    annualCardViewHolder.monthMoneyText.setVisibility(View.VISIBLE);
                    annualCardViewHolder.cardState.setText("待生效");

                }
                // Hidden here so a recycled annual row does not keep its total and next-month
                // lines.
                annualCardViewHolder.annualNextActivateMoney.setVisibility(View.GONE);
                annualCardViewHolder.annualSurplusMoney.setVisibility(View.GONE);
            }else{
                //季卡
                annualCardViewHolder.cardName.setText("示例季卡余额（元）");

                if(listBean.getStatus().equals("1")){
                    setCardBackground(annualCardViewHolder.itemContainer,annualCardViewHolder.card3);
                    annualCardViewHolder.cardState.setText("使用中");
                }else if(listBean.getStatus().equals("3")){
                    setCardBackground(annualCardViewHolder.itemContainer,annualCardViewHolder.card4);
                    annualCardViewHolder.cardState.setText("已过期");
                }else {
                    setCardBackground(annualCardViewHolder.itemContainer,annualCardViewHolder.card3);
                    annualCardViewHolder.cardState.setText("待生效");
                }
                annualCardViewHolder.annualNextActivateMoney.setVisibility(View.GONE);
                annualCardViewHolder.annualSurplusMoney.setVisibility(View.GONE);
                // Non-annual, non-monthly cards never show the month label, whatever their status.
                annualCardViewHolder.monthMoneyText.setVisibility(View.GONE);
            }
            // This runs for every card type, and the validity line joins the start and end dates
            // with a tilde.
            annualCardViewHolder.annualCardUse.setText(listBean.getCurrentAmount());
            annualCardViewHolder.dotValidTimeTv.setText("有效时间为："+listBean.getStartDate()+"～"+listBean.getEndDate());
        // The listener is replaced on every bind. The record is looked up again at click time from
        // the position captured during that bind.
        annualCardViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(v,position,getItems().get(position));
            }
        });
        }
    }
    /**
     * The parameter named card1 can be any of the four drawables passed by bindItem.
     */
    private void setCardBackground(LinearLayout itemContainer, Drawable card1) {
        itemContainer.setBackground(card1);
    }



    @Override
    public int getItemViewType(int position) {
       return TYPE_DEFAULT2;
    }

    /**
     * Stores the value and rebinds every visible row through notifyDataSetChanged.
     */
    public void setCardType(int type) {
        cardType=type;
        notifyDataSetChanged();
    }



}
