/*
 * Loads a list of RedListData items and shows it in a pull-to-refresh list. initView starts the
 * first load with the spinner showing, and each pull calls loadData again. loadData passes the
 * request parameters to the inherited getJsonData. The overridden CheckResponseData handles a
 * reply string and RequestError handles a failed request. A reply that has items replaces the list
 * in place. A reply with no items hides the refresh layout and adds a no-data view to the
 * container instead.
 */
package com.bravivik.mai.main.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.bravivik.mai.main.adapter.RedEvelopeRecyclerAdapter;
import com.bravivik.mai.main.bean.RedListData;
import com.bravivik.mai.utils.DensityUtils;
import com.bravivik.mai.utils.GlobaleErroViewUtils;
import com.bravivik.mai.utils.L;
import com.bravivik.mai.utils.ParseDataKeyValue;
import com.bravivik.mai.utils.PreferencesUtils;
import com.bravivik.mai.utils.StringUtils;
import com.bravivik.mai.utils.T;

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

    @BindColor(R.color.bg)
    int bg;
    private RedEvelopeRecyclerAdapter adapter;
    /**
     * This single list is shared with the adapter and is only cleared and refilled, so the adapter
     * always shows its current contents.
     */
    private List<RedListData> data = new ArrayList<RedListData>();

    @BindView(R.id.container_linear_order)
    LinearLayout container_linear_order;
    @BindDrawable(R.mipmap.icon_integral_undispark)
    Drawable drawable;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_c;
    }

    @Override
    public void initView(View customView, Bundle savedInstanceState) {

        loadData();
        swipeRefreshWidget.setBackgroundColor(bg);
        // The spinner runs from the start. stopRefresh clears it on a non-empty list, a
        // non-success code or a request error.
        swipeRefreshWidget.setRefreshing(true);
        // The spinner's end position is 24 dp converted to pixels, measured from the top of the
        // layout.
        swipeRefreshWidget.setProgressViewOffset(false, 0, DensityUtils.dp2px(getActivity(), 24));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter gets data itself, not a copy, so later changes to data reach it.
        adapter = new RedEvelopeRecyclerAdapter(getActivity(), data);
        recyclerView.setAdapter(adapter);
        swipeRefreshWidget.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                loadData();
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener<RedListData>() {
            @Override
            public void onItemClick(View view, int position, RedListData data) {
            }

            @Override
            public void onItemLongClick(View view, int position, RedListData data) {
            }
        });
    }

    //获取数据
    private void loadData() {
        String dv = PreferencesUtils.getString(getActivity(), "GPreferences", "dv");
        String sid = PreferencesUtils.getString(getActivity(), "GPreferences", "sid");
        L.e("初始化的dv值是:" + dv);
        // When dv is absent or empty, "1.0" is sent in its place.
        if (!StringUtils.notEmpty(dv)) {
            dv = "1.0";
        }
        L.e("传给服务器的dv:" + dv);
        // The request carries av from PhoneConfig plus dv and sid; sid is sent as read, with no
        // fallback.
        Map<String, String> map = new HashMap<String, String>();
        map.put("av", PhoneConfig.AVNUMBER);
        map.put("dv", dv);
        map.put("sid", sid);

        getJsonData(getActivity(), "c/red/list.do", map);
    }

    @Override
    public void CheckResponseData(String result, String cardMoneyType) {
        try {
            L.e("s======" + result);
            JSONObject jsonObject;
            jsonObject = new JSONObject(result);
            if (!jsonObject.getString("result").equals("00")) {
                stopRefresh();
            }
            // "00" means success. "11" refreshes the master data, "12" sends the user to login,
            // and "403" shows the server's msg. Every code other than "00" stops the refresh. The
            // casts require the host activity to be Account_Detail_Activity, or they throw
            // ClassCastException.
            if (jsonObject.getString("result").equals("00")) {

                // ParseDataKeyValue parses the whole reply string, not just one field of the
                // object parsed above.
                List<RedListData> redEvelopeList = ParseDataKeyValue.parseGetData(result);
                if (redEvelopeList.size() > 0) {
                    data.clear();
                    data.addAll(redEvelopeList);
                    L.e("data的大小====" + data.size());
                    adapter.notifyDataSetChanged();
                    stopRefresh();
                } else {
                    // An empty success reply never calls stopRefresh, but noOrderState hides the
                    // whole refresh layout, spinner included.
                    noOrderState();
                }

            } else if (jsonObject.getString("result").equals("10")) {
            } else if (jsonObject.getString("result").equals("11")) {
                ((Account_Detail_Activity) getActivity()).updateMasterData(null);
            } else if (jsonObject.getString("result").equals("12")) {
                ((Account_Detail_Activity) getActivity()).goLogin(Account_Detail_Activity.class);
            } else if (jsonObject.getString("result").equals("13")) {
            } else if (jsonObject.getString("result").equals("403")) {
                T.showShort(getActivity(), jsonObject.getString("msg"));
            }
        } catch (JSONException e) {
            // Malformed JSON or a missing "result" or "msg" key ends up here, and the spinner is
            // left as it was.
            e.printStackTrace();
        }
    }

    @Override
    public void RequestError() {
        // A failed request only stops the spinner, and the list keeps its last contents.
        stopRefresh();
    }

    private void noOrderState() {
        // Builds a no-data view from the message "暂无数据" and the bound drawable.
        View view = GlobaleErroViewUtils.getLayoutView(getActivity(), "暂无数据", drawable);
        swipeRefreshWidget.setVisibility(View.GONE);
        // A null view leaves the container unchanged while the list stays hidden.
        if (view != null) {
            container_linear_order.addView(view);
        }

    }

    private void stopRefresh() {
        // Checking isRefreshing first makes this a no-op when no spinner is showing, so every
        // branch above can call it freely.
        if (swipeRefreshWidget.isRefreshing()) {
            swipeRefreshWidget.setRefreshing(false);
        }
    }
}
