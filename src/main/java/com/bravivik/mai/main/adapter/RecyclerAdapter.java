/*
 * Shows SingleProductData items as cards sized to half the list width. updateItemSize computes one
 * shared card size from the measured width. createItem inflates the card layout, and bindItem
 * applies the size, loads the image, name and two prices, and sends taps to an
 * OnProductClickListener. updateItemSize must run before any item binds, because bindItem applies
 * the params that only it creates.
 */
package com.bravivik.mai.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravivik.mai.R;
import com.bravivik.mai.listener.OnProductClickListener;
import com.bravivik.mai.main.bean.SingleProductData;
import com.bravivik.mai.main.selfview.BaseRecyclerAdapter;
import com.bravivik.mai.main.selfview.ItemHolder;
import com.bravivik.mai.utils.DisplayUtils;
import com.bravivik.mai.utils.LogUtils;

import java.util.List;

public class RecyclerAdapter extends BaseRecyclerAdapter<SingleProductData> {
    private OnProductClickListener itemClickListener;
    /**
     * One LayoutParams instance is shared by every item view; it is replaced each time
     * updateItemSize runs.
     */
    private RelativeLayout.LayoutParams itemLayoutParams;

    public RecyclerAdapter(Context activity, List<SingleProductData> items) {
        super(activity, items);
    }

    public void setItemClickListener(OnProductClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Width is half of what is left after 20dp is taken off the measured width, and height keeps a
     * 1.735 ratio. For example, if the measured width is 1080 and dp2px gives 40, then width =
     * (1080 - 40) / 2 = 520 and height = (int)(520 / 1.735) = 299.
     */
    public void updateItemSize(int measuredWidth) {
        itemLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        itemLayoutParams.width = (measuredWidth - DisplayUtils.dp2px(mContext, 20.0f)) / 2;
        LogUtils.debug("width=" + 502);
        itemLayoutParams.height = (int) (itemLayoutParams.width / 1.735);
        LogUtils.debug("height=" + 289);
    }

    @Override
    protected ItemHolder createItem(ViewGroup parent, int viewType) {
        // The card is inflated without a parent, so its size comes from the params set in
        // bindItem.
        View view = inflater.inflate(R.layout.main_view_single_goods_item, null);
        ViewHolderMain holder = new ViewHolderMain(view);
        return holder;
    }

    @Override
    protected void bindItem(ItemHolder holder, final int position) {
        ViewHolderMain cHolder = (ViewHolderMain) holder;
        //设置布局的大小
        ((RelativeLayout) cHolder.itemView).setLayoutParams(itemLayoutParams);

        final SingleProductData mData = getItems().get(position);
        cHolder.singleImageOne.setAspectRatio(1.6f);
        cHolder.singleImageOne.setImageURI(mData.getUrl());
        cHolder.oneProName.setText(mData.getMaterialName());
        // The int cast drops any fraction, so a price of 19.9 is shown as ¥19.
        cHolder.oneProDisPrice.setText("¥" + (int) mData.getSalePrice());
        cHolder.originalPrice.setText("¥" + (int) mData.getMaterialPrice());
        // The click passes the position and item captured at bind time to itemClickListener.
        cHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onProductClick(view, position, mData);
            }
        });
    }

    /**
     * ButterKnife.bind in the constructor fills the four annotated views through the matching
     * _ViewBinding class.
     */
    class ViewHolderMain extends ItemHolder {

        @BindView(R.id.single_image_one)
        SimpleDraweeView singleImageOne;
        @BindView(R.id.one_pro_name)
        TextView oneProName;
        @BindView(R.id.one_pro_disPrice)
        TextView oneProDisPrice;
        @BindView(R.id.original_price)
        TextView originalPrice;

        public ViewHolderMain(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
