/*
 * Shows a paged list of balance log entries inside Account_Detail_Activity, with pull-to-refresh
 * and loading more on scroll. requestList sends the current page with session values read from the
 * host activity. On success it passes the account totals back to the activity and hands the parsed
 * entries to a Handler. The Handler either replaces the list (message 11, first page) or appends
 * to it (message 24, later page), re-sorting by logId descending each time. pageNumber,
 * nextMessageWhat and loading are shared by the scroll and refresh listeners, the request callback
 * and the Handler, and decide which path a response takes.
 */
package com.bravivik.mai.main.mine;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.bravivik.mai.main.adapter.TicketRecyclerAdapter;
import com.bravivik.mai.main.bean.BalanceLogData;
import com.bravivik.mai.main.mine.account.Account_Detail_Activity;
import com.bravivik.mai.main.mine.pay.HadPayActivity;
import com.bravivik.mai.main.mine.recharge.RechargeDetailActivity;
import com.bravivik.mai.utils.DisplayUtils;
import com.bravivik.mai.utils.LogUtils;
import com.bravivik.mai.utils.ResetNetViewFactory;
import com.bravivik.mai.utils.ResponseParser;
import com.bravivik.mai.utils.net.HttpClientManager;
import com.bravivik.mai.utils.net.StringCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_widget)
    SwipeRefreshLayout swipeRefreshWidget;
    @BindView(R.id.container_linear_order)
    LinearLayout container_linear_order;
    @BindColor(R.color.white)
    int white;
    @BindDrawable(R.mipmap.icon_integral_undispark)
    Drawable drawable;
    private TicketRecyclerAdapter adapter;
    /**
     * True from the moment a load-more request is triggered until its message 24 is handled; while
     * true, no further page is requested.
     */
    private boolean loading;
    private int pageNumber = 1;
    /**
     * 11 for the first page or a refresh, 24 for a later page; it is read when the response
     * arrives, not when the request is sent.
     */
    private int nextMessageWhat = 11;
    /**
     * One list shared with the adapter, passed to its constructor and to setItems; only the
     * Handler changes its contents.
     */
    private List<BalanceLogData> data = new ArrayList<>();
    /**
     * Bound to the looper of the thread that constructs the fragment, so list updates from
     * sendDataMessage run on that thread. sendDataMessage posts only non-empty lists.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            List<BalanceLogData> dataList = (List<BalanceLogData>) msg.obj;
            // First page: removes any placeholder added by noOrderState, shows the list again and
            // replaces all data.
            if (msg.what == 11) {//请求第一页的message
                stopRefresh();
                if (dataList != null) {
                    container_linear_order.removeAllViews();
                    swipeRefreshWidget.setVisibility(View.VISIBLE);
                    data.clear();
                    data.addAll(dataList);
                    sortByLogIdDesc(data);
                    adapter.setItems(data);
                }
                adapter.notifyDataSetChanged();
            } else if (msg.what == 24) {//请求更多
                // Later page: resets the footer and clears loading so the next bottom scroll can
                // request another page, then appends.
                stopLoad();
                loading = false;
                if (dataList != null) {
                    data.addAll(dataList);
                    sortByLogIdDesc(data);
                    adapter.setItems(data);
                }
                adapter.notifyDataSetChanged();
            }
            return false;
        }
    });

    private void setupList() {
        swipeRefreshWidget.setBackgroundColor(white);
        // The refresh indicator moves from 0 to 24dp, converted to pixels.
        swipeRefreshWidget.setProgressViewOffset(false, 0, DisplayUtils.dp2px(getActivity(), 24.0F));
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new TicketRecyclerAdapter(getActivity(), data);
        // Footer state 2 is set here and by stopLoad; state 1 is set only while a later page is
        // being requested.
        adapter.setFootState(2);
        recyclerView.setAdapter(adapter);
        swipeRefreshWidget.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarts paging, so the next response goes through message 11 and replaces the
                // list.
                loading = false;
                pageNumber = 1;
                nextMessageWhat = 11;
                requestList();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();//最后一个可见item的position
                int totalItemCount = layoutManager.getItemCount();//获得layoutManager中所有的item count
                // At the bottom when the last visible position is the final item; with 10 items,
                // position 9 gives 9 + 1 == 10.
                if (lastVisibleItem + 1 == totalItemCount) {//判断是否在滑动底部
                    boolean isRefreshing = swipeRefreshWidget.isRefreshing();
                    LogUtils.debug("isRefreshing==" + isRefreshing + "   isLoading" + loading + "=adapter.getItemCount()=" + adapter.getItemCount());
                    // No page is requested while a pull-to-refresh is running, so refresh and
                    // load-more don't overlap.
                    if (isRefreshing) {//正在刷新数据
                        adapter.notifyItemRemoved(adapter.getItemCount());
                        return;
                    }
                    // Requires downward scrolling (dy > 0) and no page already in flight. Example:
                    // after page 1, reaching the bottom sets page 2 and message 24, and further
                    // scroll events are ignored until the Handler clears loading.
                    if (!loading && dy > 0) {//加载数据
                        LogUtils.debug("加载前数据==" + data.size());
                        loading = true;
                        pageNumber++;
                        nextMessageWhat = 24;
                        LogUtils.error("加载的page>>>>" + pageNumber);
                        adapter.setFootState(1);
                        requestList();
                    }
                }
            }
        });
        adapter.setClickListener(new OnItemTouchListener() {
            @Override
            public void onItemClick(View view, int position, Object item) {
                handleClick(view, position, (BalanceLogData) item);
            }

            @Override
            public void onItemLongClick(View view, int position, Object item) {
                handleLongClick(view, position, (BalanceLogData) item);
            }

            public void handleClick(View view, int position, BalanceLogData data) {
                // Trade type "3" opens the paid-order screen with the entry's order id. Any other
                // type opens the recharge detail screen with the whole entry, which putExtra
                // accepts because BalanceLogData is Serializable or Parcelable. getTradeType must
                // not return null here, or equals throws.
                if (data.getTradeType().equals("3")) {//订单支付
                    Intent intent = new Intent(getActivity(), HadPayActivity.class);
                    intent.putExtra("oid", data.getOrderId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), RechargeDetailActivity.class);
                    intent.putExtra("balanceLogList", data);
                    startActivity(intent);
                }
            }

            public void handleLongClick(View view, int position, BalanceLogData data) {
            }
        });
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Order matters: setupList creates the adapter that the Handler and stopLoad use, so it
        // must run before the first request.
        setupList();
        requestList();
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_c;
    }

    @Override
    public void CheckResponseData(String title, String response) {

    }

    public void requestList() {
        // The host activity must be Account_Detail_Activity, or this cast throws
        // ClassCastException; it supplies the network check and the request parameters.
        Account_Detail_Activity activity = (Account_Detail_Activity) getActivity();
        boolean isNetConnected = activity.inspectNet();
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("av", AppUtils.VERSION_NAME);
        paramsMap.put("dv", activity.getDv());
        paramsMap.put("sid", activity.getSid());
        paramsMap.put("ctc", activity.getCtc());
        paramsMap.put("up", activity.getUp());
        // Sent as text: 1 on first load and after a refresh, one higher for each load-more.
        paramsMap.put("page", String.valueOf(pageNumber));
        HttpClientManager.get(isNetConnected, "c/balance/v2/list.do", paramsMap, new StringCallback() {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // Both callbacks return early once the fragment is detached, since getActivity
                // then returns null and the views may be gone.
                if (getActivity() == null) {
                    return;
                }
                stopRefresh();
                stopLoad();
                ((Account_Detail_Activity) getActivity()).handleErrors(throwable);
            }

            @Override
            public void onSuccess(String response) {
                if (getActivity() == null) {
                    return;
                }
                stopRefresh();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String resultCode = jsonObject.getString("result");
                    // "00" is the success code; any other code is passed to the activity's
                    // handleCode with the endpoint and the message, which is empty when absent.
                    if (resultCode.equals("00")) {
                        JSONObject balance = jsonObject.getJSONObject("balance");
                        String totalBal = balance.getString("totalBal");
                        String creditBal = balance.getString("creditBal");
                        ((Account_Detail_Activity) getActivity()).updateAccountInfo(totalBal, creditBal);
                        List<BalanceLogData> dataList = ResponseParser.parseBalanceLogs(response);
                        // Only an empty first page shows the placeholder; an empty later page
                        // changes nothing on screen.
                        if (pageNumber == 1){
                            if (dataList.size() == 0){
                                noOrderState();
                            }
                        }
                        sendDataMessage(dataList);
                    } else {
                        String msg = jsonObject.has("msg") ? jsonObject.getString("msg") : "";
                        ((Account_Detail_Activity) getActivity()).handleCode("c/balance/v2/list.do", resultCode, msg);
                    }
                } catch (JSONException e) {
                    // A response that fails to parse is only printed; the refresh indicator was
                    // already stopped above.
                    e.printStackTrace();
                }
            }
        });
    }

    private void sendDataMessage(List<BalanceLogData> dataList) {
        // Empty lists send no message, so the Handler never sees them. For a later page this means
        // loading stays true and the footer keeps state 1 until a refresh resets loading.
        if (dataList.size() <= 0) {
            return;
        }
        Message message = handler.obtainMessage();
        // what is read at send time, so a refresh started before this response arrives routes it
        // as a first page.
        message.what = nextMessageWhat;
        message.obj = dataList;
        handler.sendMessage(message);
    }
    private void noOrderState() {
        // The factory may return null, so the placeholder is added only when one was created; the
        // list is hidden either way.
        View resetNetView = ResetNetViewFactory.createResetNetView(getActivity(),"暂无数据",drawable);
        if (resetNetView != null) {
            container_linear_order.addView(resetNetView);
        }
        swipeRefreshWidget.setVisibility(View.GONE);
    }
    // 根据logId降序排列
    private void sortByLogIdDesc(List<BalanceLogData> data) {
        // Sorts in place, largest logId first: compare returns 1 when o1's id is smaller, which
        // places o1 after o2. Ids 5, 9, 7 become 9, 7, 5.
        Collections.sort(data, new Comparator<Object>() {
            @Override
            public int compare(final Object o1, final Object o2) {
                if (((BalanceLogData) o1).getLogId() < ((BalanceLogData) o2).getLogId()) {
                    return 1;
                }
                return -1;
            }
        });
    }

    @Override
    public void RequestError() {
        stopRefresh();
    }
    private void stopRefresh() {
        if (swipeRefreshWidget.isRefreshing()) {
            swipeRefreshWidget.setRefreshing(false);
        }
    }

    private void showRefresh() {
        if (!swipeRefreshWidget.isRefreshing()) {
            swipeRefreshWidget.setRefreshing(true);
        }
    }

    private void stopLoad() {
        // Resets the footer to state 2, the initial state; this happens on a request error and
        // when a later page is handled.
        adapter.setFootState(2);
    }
}
