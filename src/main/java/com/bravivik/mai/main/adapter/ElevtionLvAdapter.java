/*
 * Builds the rows of a rating form, one per ElevationBean. Each row shows a return-after-days
 * title, a nested list of its items, two 1-to-5 rating bars with text labels, and a free-text box.
 * Entered scores and text are kept in elevationDataMap under the row position, so a row built
 * again shows what the user entered. Each score change is also reported to the OnRangeListener.
 * setData must be called before the list is shown, and setScoreListener before the user rates.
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
import com.bravivik.mai.listener.OnInputListener;
import com.bravivik.mai.listener.OnRangeListener;
import com.bravivik.mai.main.bean.ChageOrderSimpleDatail;
import com.bravivik.mai.main.bean.ElevationBean;
import com.bravivik.mai.main.bean.LocalElvationData;
import com.bravivik.mai.main.selfview.AnFQNumEditText;
import com.bravivik.mai.main.selfview.MyListView;
import com.bravivik.mai.main.selfview.RatingBarView;
import com.bravivik.mai.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ElevtionLvAdapter extends BaseAdapter {
    private Context context;
    private List<ElevationBean> data;
    private String orderId;
    private OnRangeListener scoreListener;
    /**
     * Per-row input keyed by row position: getView reads it to restore ratings and text, and the
     * three listeners write into it.
     */
    public Map<Integer, LocalElvationData> elevationDataMap = new HashMap<Integer, LocalElvationData>();


    public ElevtionLvAdapter(Context context, String orderId) {
        this.context = context;
        this.orderId = orderId;
    }

    /**
     * Resets the entries for positions 0 to size - 1 to zero scores with no text, so a new list
     * drops earlier input at those positions; keys at or above the new size stay.
     */
    public void setData(List<ElevationBean> data) {
        this.data = data;
        for (int i = 0; i < data.size(); i++) {
            LocalElvationData elvationData = new LocalElvationData();
            elvationData.setDelivery_score(0);
            elvationData.setWash_score(0);
            elevationDataMap.put(i, elvationData);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // data is null until setData runs, so the list must not be laid out before then.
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
        // Inflates a new row on every call and ignores convertView, so each call builds fresh
        // views and listeners bound to this position.
        View view = LayoutInflater.from(context).inflate(R.layout.elevation_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        view.setTag(viewHolder);
        final ElevationBean dataBean = data.get(position);
        // The title reads N天后送回, where N is the bean's finish day.
        viewHolder.recyclerViewItemTv.setText(dataBean.getFinishDay() + "天后送回");

        // getItemDatas must return an ArrayList at runtime, or this cast throws.
        bindDetailList(viewHolder.listview, (ArrayList<ChageOrderSimpleDatail>) dataBean.getItemDatas());

        // An entry exists for every position from 0 to size - 1 after setData.
        final LocalElvationData localElvationData = elevationDataMap.get(position);

        // Restores the saved scores and labels. A score of 0 matches no label case, so the label
        // keeps its layout text.
        viewHolder.customRatingbarDelivery.setRating(localElvationData.getDelivery_score(), true);
        setScoreLabel(viewHolder.delivery_elevation, localElvationData.getDelivery_score());

        viewHolder.customRatingbarWash.setRating(localElvationData.getWash_score(), true);
        setScoreLabel(viewHolder.wash_elevation, localElvationData.getWash_score());

        // The label is handed to the bar so that onRate receives it as bindObject and can update
        // it directly.
        viewHolder.customRatingbarDelivery.setBindObject(viewHolder.delivery_elevation);
        viewHolder.customRatingbarWash.setBindObject(viewHolder.wash_elevation);
        //设置评分监听
        viewHolder.customRatingbarDelivery.setOnRatingListener(new RatingBarView.OnRatingListener() {
            @Override
            public void onRate(Object bindObject, int rating) {
                LocalElvationData localElvationDataTemp = elevationDataMap.get(position);
                localElvationDataTemp.setDelivery_score(rating);
                elevationDataMap.put(position, localElvationDataTemp);
                TextView textView = (TextView) bindObject;
                setScoreLabel(textView, rating);
                // Delivery ratings are reported through onRangeSelected and wash ratings through
                // onRangeChanged, so the listener tells them apart by method. The listener must be
                // set before the first rating.
                scoreListener.onRangeSelected(position, rating, dataBean);
            }
        });


        viewHolder.customRatingbarWash.setOnRatingListener(new RatingBarView.OnRatingListener() {
            @Override
            public void onRate(Object bindObject, int rating) {
                LocalElvationData localElvationDataTemp = elevationDataMap.get(position);
                localElvationDataTemp.setWash_score(rating);
                elevationDataMap.put(position, localElvationDataTemp);
                TextView textView = (TextView) bindObject;
                setScoreLabel(textView, rating);
                scoreListener.onRangeChanged(position, rating, dataBean);
            }
        });


        viewHolder.anetDemo.setHint("请填写内容（100字以内）").setMinHeight(200)
                .setMaxCount(100).setCountType("Singular").apply();

        // The text is set before the listener is attached below, so restoring it does not report
        // an input.
        viewHolder.anetDemo.setText(localElvationData.getElvtionContent());
        viewHolder.anetDemo.setTextChangeListener(new OnInputListener() {
            @Override
            public void onInput(String string) {
                LogUtils.debug("textChangeListner==" + string);
                // Saves each change so the text survives the row being built again.
                LocalElvationData localElvationDataTemp = elevationDataMap.get(position);
                localElvationDataTemp.setElvtionContent(string);
                elevationDataMap.put(position, localElvationDataTemp);

            }


        });


        return view;
    }

    private void bindDetailList(MyListView listView, ArrayList<ChageOrderSimpleDatail> chageOrderSimpleDatails) {
        // Creates a new nested adapter each time a row is built, passing the order id along with
        // the row's items.
        ListViewAdapter adapter = new ListViewAdapter(context, chageOrderSimpleDatails, orderId);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    //评价监听回调
    public void setScoreListener(OnRangeListener scoreListener) {
        this.scoreListener = scoreListener;
    }

    /**
     * Maps 1 to 5 to labels ranging from very dissatisfied to very satisfied; any other value,
     * such as the initial 0, leaves the text as it is.
     */
    private void setScoreLabel(TextView textView, int rating) {
        if (rating == 1) {
            textView.setText("非常不满意");
        } else if (rating == 2) {
            textView.setText("不满意");
        } else if (rating == 3) {
            textView.setText("一般");
        } else if (rating == 4) {
            textView.setText("满意");
        } else if (rating == 5) {
            textView.setText("非常满意");
        }
    }


    @Override
    public int getViewTypeCount() {
        return 1;
    }


    @Override
    public int getItemViewType(int position) {
        return position % 2;
    }


    /**
     * Row holder filled by ButterKnife.bind in the constructor; getView creates one per row and
     * stores it as the view's tag.
     */
    static class ViewHolder {
        @BindView(R.id.recycler_view_item_tv)
        TextView recyclerViewItemTv;
        @BindView(R.id.delivery_elevation)
        TextView delivery_elevation;
        @BindView(R.id.wash_elevation)
        TextView wash_elevation;
        @BindView(R.id.listview)
        MyListView listview;
        @BindView(R.id.custom_ratingbar_delivery)
        RatingBarView customRatingbarDelivery;
        @BindView(R.id.custom_ratingbar_wash)
        RatingBarView customRatingbarWash;
        @BindView(R.id.anetDemo)
        AnFQNumEditText anetDemo;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
