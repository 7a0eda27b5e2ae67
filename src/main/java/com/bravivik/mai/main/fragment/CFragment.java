/*
 * Shows a pull-to-refresh list of balance log entries. initView builds the list and swipe widget,
 * then loadData reads dv and sid from preferences and calls getJsonData for c/balance/list.do. The
 * reply reaches CheckResponseData or RequestError, which refill the shared data list, sort it,
 * notify the adapter and turn the spinner off. Tapping an entry opens the paid-order screen when
 * the entry has an order id, and a recharge detail screen otherwise.
 */
package com.bravivik.mai.main.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;

import com.bravivik.mai.BaseFragment;
import com.bravivik.mai.I.OnItemClickListener;
import com.bravivik.mai.R;
import com.bravivik.mai.constants.PhoneConfig;
import com.bravivik.mai.main.activity.Account_Detail_Activity;
import com.bravivik.mai.main.activity.HadPayActivity;
import com.bravivik.mai.main.activity.RechargeDetailActivity;
import com.bravivik.mai.main.adapter.TicketRecyclerAdapter;
import com.bravivik.mai.main.bean.BalanceLogData;
import com.bravivik.mai.utils.DensityUtils;
import com.bravivik.mai.utils.GlobaleErroViewUtils;
import com.bravivik.mai.utils.L;
import com.bravivik.mai.utils.ParseDataKeyValue;
import com.bravivik.mai.utils.PreferencesUtils;
import com.bravivik.mai.utils.StringUtils;
import com.bravivik.mai.utils.T;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CFragment extends BaseFragment{

    @BindView(R.id.swipe_refresh_widget)
    SwipeRefreshLayout swipeRefreshWidget;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private TicketRecyclerAdapter adapter;
    /**
     * The adapter is built on this very list, so the list is refilled in place with clear and
     * addAll and never replaced; that is what lets notifyDataSetChanged show the new rows.
     */
    private List<BalanceLogData> data=new ArrayList<>();
    @BindColor(R.color.white)
    int white;
    @BindDrawable(R.mipmap.icon_integral_undispark)
    Drawable drawable;
    @BindView(R.id.container_linear_order)
    LinearLayout container_linear_order;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_c;
    }

    private void initViews(){
        swipeRefreshWidget.setBackgroundColor(white);
        swipeRefreshWidget.setProgressViewOffset(false, 0, DensityUtils.dp2px(getActivity(), 24));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new TicketRecyclerAdapter(getActivity(), data);
        SpacesItemDecoration decoration = new SpacesItemDecoration(DensityUtils.dp2px(getActivity(), 1));
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(adapter);

        swipeRefreshWidget.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                L.e("data的大小>>>>"+data.size());
                loadData();
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener<BalanceLogData>() {
            @Override
            public void onItemClick(View view, int position, BalanceLogData data) {
                  // An entry with a non-empty order id opens HadPayActivity with that id as extra
                  // oid. Otherwise the whole entry goes in as balanceLogList, which requires
                  // BalanceLogData to be Serializable or Parcelable for putExtra to accept it.
                  if(StringUtils.notEmpty(data.getOrderId())){
                      Intent intent=new Intent(getActivity(), HadPayActivity.class);
                      intent.putExtra("oid",data.getOrderId());
                      startActivity(intent);
                  }else{
                      Intent intent=new Intent(getActivity(), RechargeDetailActivity.class);
                      intent.putExtra("balanceLogList",data);
                      startActivity(intent);
                  }
            }
            @Override
            public void onItemLongClick(View view, int position,BalanceLogData data) {
                T.showShort(getActivity(),"长按第"+position+"个图");
            }
        });

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // initViews must run before loadData, because loadData starts the spinner and the response
        // handler uses the adapter that initViews creates.
        initViews();
        loadData();
    }

    public void loadData() {
        String dv=PreferencesUtils.getString(getActivity(),"GPreferences","dv");
        String sid=PreferencesUtils.getString(getActivity(),"GPreferences","sid");
        Map<String,String> map=new HashMap<>();
        map.put("av", PhoneConfig.AVNUMBER);
        map.put("dv",dv);
        map.put("sid",sid);
        // The spinner is shown before the request goes out, and the response or error callback
        // turns it off again.
        startRefresh();
        getJsonData(getActivity(), "c/balance/list.do",map);
    }

    private void noOrderState(){
        // Adds a placeholder built from a no-data message and the bound drawable, when the helper
        // returns one, and hides the swipe list in its place.
        View v = GlobaleErroViewUtils.getLayoutView(getActivity(), "暂无数据", drawable);
        if (v != null) {
            container_linear_order.addView(v);
        }
        swipeRefreshWidget.setVisibility(View.GONE);
    }

    // 按 logId 从大到小排序
    private void sortIntMethodType(List<BalanceLogData> list){
        Collections.sort(list, new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                // Returns 1 when lhs has the smaller logId, so larger ids sort first: ids 3, 7, 5
                // become 7, 5, 3.
                return ((BalanceLogData)lhs).getLogId() < ((BalanceLogData)rhs).getLogId() ? 1 : -1;
            }
        });
    }

    @Override
    public void RequestError() {
        stopRefresh();
    }

    @Override
    public void CheckResponseData(String s, String url) {
        JSONObject jsonObject;
        try {
            L.e("s======" + s);
            jsonObject = new JSONObject(s);
            // Result 00 means success. The body is parsed into entries; when there is at least
            // one, they replace data and are sorted and redrawn, and an empty list switches to the
            // no-data placeholder.
            if (jsonObject.getString("result").equals("00")) {
                List<BalanceLogData> categoryDatas = ParseDataKeyValue.parsebalanceDataList(s);
                if(categoryDatas.size()>0){
                    data.clear();
                    data.addAll(categoryDatas);
                    L.e("data的大小====" + data.size());
                    sortIntMethodType(data);
                    adapter.notifyDataSetChanged();
                    stopRefresh();
                }else{
                    noOrderState();
                }

            } else if (jsonObject.getString("result").equals("10")) {
            } else if (jsonObject.getString("result").equals("11")) {
                ((Account_Detail_Activity) getActivity()).updateMasterData(null);
            } else if (jsonObject.getString("result").equals("12")) {
                ((Account_Detail_Activity) getActivity()).goLogin(Account_Detail_Activity.class);
            } else if (jsonObject.getString("result").equals("13")) {
            } else if (jsonObject.getString("result").equals("403")) {
                // Result 403 shows the server's msg as a toast, and codes 10 and 13 are ignored.
                // Codes 11 and 12 cast the host to Account_Detail_Activity, so this fragment
                // assumes that activity hosts it.
                T.showShort(getActivity(), jsonObject.getString("msg"));
            }
            // Runs for every parsed result code, so the spinner stops even when nothing new was
            // shown. It does nothing after the earlier stop, because stopRefresh checks
            // isRefreshing first.
            stopRefresh();


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void stopRefresh() {
        if (swipeRefreshWidget.isRefreshing()) {
            swipeRefreshWidget.setRefreshing(false);
        }
    }

    private void startRefresh() {
        // Skips the call when a refresh is already showing, for example when loadData runs from
        // the swipe gesture, which has already turned the spinner on.
        if (!swipeRefreshWidget.isRefreshing()) {
            swipeRefreshWidget.setRefreshing(true);
        }
    }

}
