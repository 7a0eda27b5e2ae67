/*
 * Shows the reward-point log for the account detail screen in a pull-to-refresh RecyclerView.
 * initView starts the first load, sets up the spinner and binds IntegralRecyclerAdapter to the
 * shared data list. loadData sends the host activity's session values to c/rewardpoint/logs.do, on
 * the first load and on every pull. On a "00" result data.totalQuantity is handed to the host
 * activity and the entries from parseIntegralList replace the list, and an empty result swaps in a
 * placeholder view. Every request and response step casts getActivity() to
 * Account_Detail_Activity, so that must be the host.
 */
package com.bravivik.mai.main.mine;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bravivik.mai.BaseFragment;
import com.bravivik.mai.R;
import com.bravivik.mai.constant.AppUtils;
import com.bravivik.mai.listener.OnItemTouchListener;
import com.bravivik.mai.main.adapter.IntegralRecyclerAdapter;
import com.bravivik.mai.main.bean.IntegralData;
import com.bravivik.mai.main.mine.account.Account_Detail_Activity;
import com.bravivik.mai.utils.DisplayUtils;
import com.bravivik.mai.utils.LogUtils;
import com.bravivik.mai.utils.ResetNetViewFactory;
import com.bravivik.mai.utils.net.HttpClientManager;
import com.bravivik.mai.utils.net.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_widget)
    SwipeRefreshLayout swipeRefreshWidget;
    @BindView(R.id.container_linear_order)
    LinearLayout container_linear_order;

    /**
     * Only changed in place with clear and addAll and never reassigned, so it stays the object
     * that initView passes to the IntegralRecyclerAdapter constructor.
     */
    private List<IntegralData> data = new ArrayList<>();
    private IntegralRecyclerAdapter integralAdapter;

    @BindColor(R.color.bg)
    int backgroundColor;
    @BindDrawable(R.mipmap.icon_integral_undispark)
    Drawable drawable;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_c;
    }

    @Override
    public void initView(View mainView, Bundle savedInstanceState) {
        // The request goes out before integralAdapter is assigned below, while the success handler
        // calls notifyDataSetChanged on it, so this order relies on the response arriving after
        // initView returns.
        loadData();
        //刷新控件颜色
        swipeRefreshWidget.setBackgroundColor(backgroundColor);
        // Shows the spinner for the first load, since no pull gesture started it; stopRefresh
        // clears it when a response arrives.
        swipeRefreshWidget.setRefreshing(true);
        // Spinner start offset stays 0 and its resting end position is 24dp, converted to pixels
        // for the screen density.
        swipeRefreshWidget.setProgressViewOffset(false, 0, DisplayUtils.dp2px(getActivity(), 24));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        integralAdapter = new IntegralRecyclerAdapter(getActivity(), data);
        recyclerView.setAdapter(integralAdapter);
        swipeRefreshWidget.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        integralAdapter.setClickListener(new OnItemTouchListener<IntegralData>() {
            @Override
            public void onItemClick(View v, int position, IntegralData item) {
                handleItemClick(v, position, item);
            }

            @Override
            public void onItemLongClick(View v, int position, IntegralData item) {
                handleItemLongClick(v, position, item);
            }

            public void handleItemClick(View v, int position, IntegralData item) {

            }

            public void handleItemLongClick(View v, int position, IntegralData item) {

            }
        });

    }

    @Override
    public void CheckResponseData(String TAG, String jsonData) {

    }

    /**
     * 下拉刷新
     */
    private void loadData() {
        // Throws ClassCastException under any other host activity; dv, sid, ctc and up are all
        // read from it.
        Account_Detail_Activity accountDetailActivity = (Account_Detail_Activity) getActivity();
        boolean inspectNet = accountDetailActivity.inspectNet();
        Map<String, String> params = new HashMap<>();
        params.put("av", AppUtils.VERSION_NAME);
        params.put("dv", accountDetailActivity.getDv());
        params.put("sid", accountDetailActivity.getSid());
        params.put("ctc", accountDetailActivity.getCtc());
        params.put("up", accountDetailActivity.getUp());
        HttpClientManager.get(inspectNet, "c/rewardpoint/logs.do", params, new StringCallback() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                stopRefresh();
                ((Account_Detail_Activity) getActivity()).handleErrors(e);
            }

            @Override
            public void onSuccess(String result) {
                // Stopping the spinner before parsing keeps it from staying on when the
                // JSONException branch below is taken.
                stopRefresh();
                try {
                    JSONObject json = new JSONObject(result);
                    String resultCode = json.getString("result");
                    // "00" is the only success code; otherwise the endpoint path, the code and msg
                    // (or an empty string when msg is absent) go to the host's handleCode.
                    if (resultCode.equals("00")) {
                        JSONObject data = json.getJSONObject("data");
                        // org.json getString also returns a numeric value as text, which becomes
                        // the first argument of updateAccountInfo.
                        String totalQuantity = data.getString("totalQuantity");
                        ((Account_Detail_Activity) getActivity()).updateAccountInfo(totalQuantity, null);
                        List<IntegralData> list = parseIntegralList(result);
                        // An empty list keeps the earlier items and switches to the no-data
                        // placeholder instead.
                        if (list.size() > 0) {
                            EFragment.this.data.clear();
                            EFragment.this.data.addAll(list);
                            LogUtils.error("data的大小====" + EFragment.this.data.size());
                            EFragment.this.integralAdapter.notifyDataSetChanged();
                            stopRefresh();
                        } else {
                            noOrderState();
                        }
                    } else {
                        ((Account_Detail_Activity) getActivity()).handleCode("c/rewardpoint/logs.do", resultCode, json.has("msg") ? json.getString("msg") : "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    @Override
    public void RequestError() {
        stopRefresh();
    }

    /**
     * 没有订单的情况
     */
    private void noOrderState() {
        View view = ResetNetViewFactory.createResetNetView(getActivity(), "暂无数据", drawable);
        // Hides the whole pull-to-refresh layout, so no further pull reaches loadData; the "暂无数据"
        // view is added only when the factory returns one.
        swipeRefreshWidget.setVisibility(View.GONE);
        if (view != null) {
            container_linear_order.addView(view);
        }
    }


    /**
     * 结束刷新
     */
    private void stopRefresh() {

        if (swipeRefreshWidget.isRefreshing()) {
            swipeRefreshWidget.setRefreshing(false);
        }
    }

    /**
     * Re-parses the full response, reads data.list as JSON text and lets Gson map it into
     * IntegralData objects, with the TypeToken carrying the List element type that a plain
     * List.class would lose. A missing list field, or one Gson cannot map, leaves datas as the
     * empty list created first, which the caller treats as no data.
     */
    private List<IntegralData> parseIntegralList(String result) {
        List<IntegralData> datas = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(result);
            JSONObject data = json.getJSONObject("data");
            String list = data.getString("list");
            Gson gson = new Gson();
            datas = gson.fromJson(list,
                    new TypeToken<List<IntegralData>>() {
                    }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return datas;
    }
}
