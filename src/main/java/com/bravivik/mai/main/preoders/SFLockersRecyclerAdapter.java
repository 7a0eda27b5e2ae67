/*
 * Shows a list of lockers followed by one footer row. Each locker row displays the address, the
 * free small, middle and large cell counts and a distance. It shows a check box only when some
 * cell is free, and checks it when the row's locker code equals the one set through setLockerCode.
 * Clicks reach the shared click listener only for lockers with a free cell. The footer text
 * follows footState, and setFootState redraws the whole list.
 */
package com.bravivik.mai.main.preoders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravivik.mai.R;
import com.bravivik.mai.main.preoders.bean.SFLockerData;
import com.bravivik.mai.main.selfview.BaseRecyclerAdapter;
import com.bravivik.mai.main.selfview.ItemHolder;
import com.bravivik.mai.utils.ResourceUtils;
import com.bravivik.mai.utils.StringUtils;

import java.util.List;

public class SFLockersRecyclerAdapter extends BaseRecyclerAdapter<SFLockerData> {

    /**
     * Footer mode read in bindItem: 0 shows the pull-up text, 1 the loading-more text, 2 hides the
     * footer row, and other values leave the footer as it is.
     */
    private int footState = 0;

    /**
     * Code of the locker to show as checked; null or empty checks none.
     */
    private String lockerCode;

    public SFLockersRecyclerAdapter(Context context, List<SFLockerData> items) {
        super(context, items);
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer, so an empty list still has a count of 1 and shows only
        // the footer.
        return getItems().size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer: with 3 lockers the count is 4, so position 3 gives
        // type 1 and positions 0 to 2 give type 0.
        return  position + 1 == getItemCount() ? 1 : 0;
    }

    @Override
    protected ItemHolder createItem(ViewGroup parent, int viewType) {

        if(viewType == 0){
            View itemView = inflater.inflate(R.layout.item_sf_locker, parent, false);
            return new SFLockerssViewHolder(itemView);
        }
        if(viewType == 1){
            View itemView = inflater.inflate(R.layout.recycler_item_foot, parent, false);
            return new FootViewHolder(itemView);
        }
        return null;
    }

    @Override
    protected void bindItem(ItemHolder holder, int position) {
        if(holder instanceof SFLockerssViewHolder) {
            final SFLockerssViewHolder vh = (SFLockerssViewHolder) holder;
            final SFLockerData lockerData = getItems().get(position);
            vh.lockerAddress.setText(lockerData.getAddress());
            vh.lockerSmall.setText("小(" + lockerData.getSmallCellAvailable() + ")");
            vh.lockerMiddle.setText("中(" + lockerData.getMiddleCellAvailable() + ")");
            vh.lockerLarge.setText("大(" + lockerData.getBigCellAvailable() + ")");
            vh.lockerLocation.setText("地址：" + lockerData.getDistance() + "m");
            if(hasAvailableCell(lockerData)){
                vh.lockerBox.setVisibility(View.VISIBLE);
            }else {
                vh.lockerBox.setVisibility(View.GONE);
            }
            // Reset first because holders are recycled; without this a reused row could keep the
            // check mark of the locker it showed before.
            vh.lockerBox.setChecked(false);
            if(StringUtils.isNotEmpty(lockerCode) && lockerCode.equals(lockerData.getLockerCode())){
                vh.lockerBox.setChecked(true);
            }
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read when the click happens, so one set after binding is
                    // still used; lockers with no free cell ignore clicks.
                    if (clickListener != null) {
                        if(hasAvailableCell(lockerData)) {
                            clickListener.onItemClick(vh.itemView, position, lockerData);
                        }
                    }
                }
            });
        }else if(holder instanceof FootViewHolder){
            FootViewHolder vh = (FootViewHolder) holder;
            switch (footState){
                case 0:
                    vh.foot_tv.setText(ResourceUtils.getString(mContext, R.string.pull_up_loading));
                    break;
                case 1:
                    vh.foot_tv.setText(ResourceUtils.getString(mContext, R.string.loading_more));
                    break;
                case 2: //加载完成，已经无数据
                    vh.itemView.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * True when any of the three counts is nonzero; counts of 0, 0 and 2 give true, three zeros
     * give false.
     */
    private boolean hasAvailableCell(SFLockerData lockerData) {
        return lockerData.getSmallCellAvailable() != 0
                || lockerData.getMiddleCellAvailable() != 0
                || lockerData.getBigCellAvailable() != 0;
    }

    class SFLockerssViewHolder extends ItemHolder {
        @BindView(R.id.sf_locker_address)
        TextView lockerAddress;
        @BindView(R.id.sf_locker_small)
        TextView lockerSmall;
        @BindView(R.id.sf_locker_middle)
        TextView lockerMiddle;
        @BindView(R.id.sf_locker_large)
        TextView lockerLarge;
        @BindView(R.id.show_location)
        TextView lockerLocation;
        @BindView(R.id.sf_lockers_box)
        CheckBox lockerBox;

        public SFLockerssViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class FootViewHolder extends ItemHolder {
        @BindView(R.id.foot_tv)
        TextView foot_tv;

        public FootViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setFootState(int footState) {
        this.footState = footState;
        // Rebinds every row, locker rows included, to redraw the footer.
        this.notifyDataSetChanged();
    }

    public void setLockerCode(String lockerCode) {
        // No redraw here; the new code shows on the next bind, for example after
        // notifyDataSetChanged or setFootState.
        this.lockerCode = lockerCode;
    }

}
