/*
 * Shows a list of stations as rows, followed by one blank footer spacer. getItemCount and
 * getItemViewType keep the last position for the footer. createItem then builds either a row from
 * item_stores or a plain View 200 pixels high. bindItem fills only the rows: it checks the box of
 * the station whose org id equals the value given to setSelectedId, and it sends row taps to the
 * click listener with the position and the station.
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
import com.bravivik.mai.main.preoders.bean.StationData;
import com.bravivik.mai.main.selfview.BaseRecyclerAdapter;
import com.bravivik.mai.main.selfview.ItemHolder;

import java.util.List;

public class StoresViewAdapter extends BaseRecyclerAdapter<StationData>
{


	public StoresViewAdapter(Context context, List<StationData> items)
	{
		super(context, items);
	}

	@Override
	public int getItemCount()
	{
		// 底部添加了一个数据项
		return getItems().size()+1;
	}

	@Override
	public int getItemViewType(int position)
	{
		// With 3 stations the count is 4, so position 3 gets type 1 (the footer) and positions 0
		// to 2 get type 0.
		if (position + 1 == getItemCount())
			return 1;
		return 0;
	}

	@Override
	protected ItemHolder createItem(ViewGroup parent, int viewType)
	{
		ItemHolder holder = null;
		if (viewType == 0){
			View view = inflater.inflate(R.layout.item_stores, parent, false);
			holder = new StoresViewAdapter.StoresViewHolder(view);
		}else if (viewType == 1){
			View view = new View(mContext);

			// The height of 200 in LayoutParams is in pixels, so the spacer's visible size changes
			// with screen density.
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,200);
			view.setLayoutParams(lp);
			holder = new StoresViewAdapter.FooterViewHolder(view);

		}
		return holder;
	}

	@Override
	protected void bindItem(ItemHolder holder, int pos)
	{
		if (holder instanceof StoresViewAdapter.StoresViewHolder) {
			final int position = pos;
			final StoresViewAdapter.StoresViewHolder storesHolder = (StoresViewAdapter.StoresViewHolder) holder;

			final StationData data = getItems().get(pos);

			storesHolder.storeName.setText(data.getOrgName());
			storesHolder.storeDistance.setText(data.getDisplayDistance());
			storesHolder.storeOpeningTime.setText("营业时间："+data.getDisplayOpenHours());
			storesHolder.storePhone.setText("联系电话："+data.getContactPhone());
			storesHolder.storeAddr.setText("地址："+data.getAddress());
			// The box is cleared first because holders are reused; without this, a box checked for
			// an earlier station would stay checked on a different one.
			storesHolder.storesBox.setChecked(false);
			if (selectedId == data.getOrgId()) {
				storesHolder.storesBox.setChecked(true);
			}
			storesHolder.itemView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// position and data are captured when the row is bound, so the listener
					// receives the values from this binding.
					clickListener.onItemClick(storesHolder.itemView,position,data);
				}
			});
		} else if (holder instanceof FooterViewHolder) {
			// the footer is an empty spacer, nothing to bind
		}
	}

	/**
	 * Defaults to 0 and is compared with each station's org id in bindItem. setSelectedId only
	 * stores the value, so rows show the change the next time they are bound.
	 */
	private int selectedId;

	public void setSelectedId(int selectedId)
	{
		this.selectedId = selectedId;
	}


	class StoresViewHolder extends ItemHolder {
		@BindView(R.id.store_name)
		TextView storeName;
		@BindView(R.id.store_distance)
		TextView storeDistance;
		@BindView(R.id.store_opening_time)
		TextView storeOpeningTime;
		@BindView(R.id.store_phone)
		TextView storePhone;
		@BindView(R.id.store_addr)
		TextView storeAddr;
		@BindView(R.id.stores_box)
		CheckBox storesBox;

		public StoresViewHolder(View view){
			super(view);
			ButterKnife.bind(this, view);
		}
	}

	class FooterViewHolder extends ItemHolder {

		public FooterViewHolder(View view) {
			super(view);
		}
	}
}
