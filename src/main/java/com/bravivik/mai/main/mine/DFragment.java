/*
 * Shows the red-envelope list for the account detail screen inside a pull-to-refresh RecyclerView.
 * initView starts the first load, sets up the spinner and binds the adapter to the shared data
 * list. loadData runs on that first load and on every pull, and sends the host activity's session
 * values to c/red/list.do. On success the balance goes back to the host activity and the parsed
 * items replace the list contents, or an empty result swaps the list for a placeholder view. Every
 * request and response step casts getActivity() to Account_Detail_Activity, so that must be the
 * host.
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

import com.bravivik.mai.BaseFragment;
import com.bravivik.mai.R;
import com.bravivik.mai.constant.AppUtils;
import com.bravivik.mai.listener.OnItemTouchListener;
import com.bravivik.mai.main.adapter.RedEvelopeRecyclerAdapter;
import com.bravivik.mai.main.bean.RedListData;
import com.bravivik.mai.main.mine.account.Account_Detail_Activity;
import com.bravivik.mai.utils.DisplayUtils;
import com.bravivik.mai.utils.LogUtils;
import com.bravivik.mai.utils.ResetNetViewFactory;
import com.bravivik.mai.utils.ResponseParser;
import com.bravivik.mai.utils.net.HttpClientManager;
import com.bravivik.mai.utils.net.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_widget)
    SwipeRefreshLayout swipeRefreshWidget;
    @BindView(R.id.container_linear_order)
    LinearLayout container_linear_order;

    /**
     * Only filled in place with clear and addAll and never reassigned, so it stays the same object
     * that initView passes to the RedEvelopeRecyclerAdapter constructor.
     */
    private List<RedListData> data = new ArrayList<>();
    private RedEvelopeRecyclerAdapter redEvelopeAdapter;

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
        // The request goes out before the adapter below is created, while the success handler
        // calls notifyDataSetChanged on redEvelopeAdapter, so this order relies on the response
        // being delivered after initView returns.
        loadData();
        //刷新控件颜色
        swipeRefreshWidget.setBackgroundColor(backgroundColor);
        // Turns the spinner on by hand for the first load, which no pull gesture started;
        // stopRefresh turns it off once a response arrives.
        swipeRefreshWidget.setRefreshing(true);
        // Keeps the spinner's start offset at 0 and sets its resting end position to 24dp,
        // converted to pixels for the device density.
        swipeRefreshWidget.setProgressViewOffset(false, 0, DisplayUtils.dp2px(getActivity(), 24));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        redEvelopeAdapter = new RedEvelopeRecyclerAdapter(getActivity(), data);
        recyclerView.setAdapter(redEvelopeAdapter);
        swipeRefreshWidget.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        redEvelopeAdapter.setClickListener(new OnItemTouchListener<RedListData>() {
            @Override
            public void onItemClick(View v, int position, RedListData item) {
                handleItemClick(v,position,item);
            }

            @Override
            public void onItemLongClick(View v, int position, RedListData item) {
                handleItemLongClick(v,position,item);
            }

            public void handleItemClick(View v, int position, RedListData item){

            }
            public void handleItemLongClick(View v, int position, RedListData item){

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
        // Throws ClassCastException when any other activity hosts this fragment; the dv, sid, ctc
        // and up values all come from this host.
        Account_Detail_Activity accountDetailActivity = (Account_Detail_Activity) getActivity();
        boolean inspectNet = accountDetailActivity.inspectNet();
        Map<String, String> params = new HashMap<>();
        params.put("av", AppUtils.VERSION_NAME);
        params.put("dv", accountDetailActivity.getDv());
        params.put("sid", accountDetailActivity.getSid());
        params.put("ctc", accountDetailActivity.getCtc());
        params.put("up", accountDetailActivity.getUp());
        HttpClientManager.get(inspectNet, "c/red/list.do", params, new StringCallback() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // getActivity() is null once the fragment is detached, so a late response returns
                // here before touching views or the host.
                if (getActivity() == null) {
                    return;
                }
                stopRefresh();
                ((Account_Detail_Activity) getActivity()).handleErrors(e);
            }
            @Override
            public void onSuccess(String result) {
                if (getActivity() == null) {
                    return;
                }
                // The spinner is stopped before parsing, so a JSONException thrown below still
                // leaves it off.
                stopRefresh();
                try {
                    JSONObject json = new JSONObject(result);
                    String resultCode = json.getString("result");
                    // "00" is the only success code; any other code goes to the host's handleCode
                    // with the endpoint path and the msg field, or an empty string when msg is
                    // absent.
                    if (resultCode.equals("00")) {
                        JSONObject data = json.getJSONObject("red");
                        String balance = data.getString("balance");
                        ((Account_Detail_Activity) getActivity()).updateAccountInfo(balance, null);
                        // Parses the whole response text again, separately from the red object
                        // read above.
                        List<RedListData> list = ResponseParser.parseRedList(result);
                        // An empty result leaves the previously shown items in place and switches
                        // to the no-data state instead.
                        if (list.size() > 0) {
                            DFragment.this.data.clear();
                            DFragment.this.data.addAll(list);
                            LogUtils.error("data的大小===="+DFragment.this.data.size());
                            DFragment.this.redEvelopeAdapter.notifyDataSetChanged();
                            stopRefresh();
                        } else {
                            noOrderState();
                        }
                    } else {
                        ((Account_Detail_Activity) getActivity()).handleCode("c/red/list.do", resultCode, json.has("msg") ? json.getString("msg") : "");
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
        // Hides the whole pull-to-refresh layout, so no further pull can start loadData; the
        // "暂无数据" placeholder is added only when the factory returns a view.
        View view = ResetNetViewFactory.createResetNetView(getActivity(), "暂无数据", drawable);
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
}
