/*
 * Shows one category of coupons in a paged, pull-to-refresh list inside TTicketActivity, and
 * returns a tapped coupon as the activity's result. The arguments supply a status key and a ticket
 * type name, and the name is mapped to a type code. The first load waits until onActivityCreated
 * has run and the fragment is visible to the user, then starts the list's refresh. Refresh and
 * load-more set startIndex and messageWhat and call requestCouponList. Its callback posts the
 * parsed list to handler, where case 11 replaces data and case 24 appends to it.
 */
package com.bravivik.mai.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.bravivik.mai.BaseFragment;
import com.bravivik.mai.R;
import com.bravivik.mai.constant.AppUtils;
import com.bravivik.mai.listener.OnItemTouchListener;
import com.bravivik.mai.main.adapter.BalanceRecyclerAdapter;
import com.bravivik.mai.main.bean.DiscountData;
import com.bravivik.mai.main.mine.coupon.TTicketActivity;
import com.bravivik.mai.main.selfview.SpaceDecoration;
import com.bravivik.mai.main.shopcar.ShopCar_Activity;
import com.bravivik.mai.utils.DisplayUtils;
import com.bravivik.mai.utils.LogUtils;
import com.bravivik.mai.utils.ResetNetViewFactory;
import com.bravivik.mai.utils.ResponseParser;
import com.bravivik.mai.utils.StringUtils;
import com.bravivik.mai.utils.ToastUtils;
import com.bravivik.mai.utils.net.HttpClientManager;
import com.bravivik.mai.utils.net.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    public XRecyclerView recyclerView;
    @BindView(R.id.container_linear_order)
    LinearLayout container_linear_order;
    @BindDrawable(R.mipmap.icon_integral_undispark)
    Drawable drawable;//优惠券为空的图片
    @BindString(R.string.refresh_str)
    String refresh_str;
    @BindString(R.string.loading_str)
    String loading_str;
    /**
     * Status value taken from the arguments. It is sent as the status parameter and parsed as an
     * int for the adapter, so it must be numeric text.
     */
    private String key;
    @BindString(R.string.discount_coupon)
    String discount_coupon;
    @BindString(R.string.cash_coupon)
    String cash_coupon;
    @BindString(R.string.zero)
    String zero;
    @BindString(R.string.one)
    String one;
    /**
     * Set to the zero or one string resource depending on ticketType in setupViews. It stays null
     * when ticketType matches neither name.
     */
    private String type;
    private BalanceRecyclerAdapter adapter;
    /**
     * The single list shared with the adapter. The handler clears it or appends to it in place,
     * and then tells the adapter the data changed.
     */
    private List<DiscountData> data = new ArrayList<>();
    /**
     * One-based index of the first item to request. Refresh resets it to 1 and load-more adds
     * pageSize, so with a page size of 20 the requests go 1, 21, 41.
     */
    public int startIndex = 1;
    private String ticketType;
    /**
     * Makes lazyLoad load at most once per fragment instance. isPrepared and isVisible are the
     * other two conditions it checks.
     */
    private boolean isFirst = true;
    private boolean isPrepared;
    protected boolean isVisible;


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // This can run before onActivityCreated. In that case lazyLoad returns early here and is
        // tried again from onActivityCreated.
        if (this.getUserVisibleHint()) {
            isVisible = true;
            LogUtils.debug(getClass().getName()+"getUserVisibleHint()====");
            lazyLoad();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    /**
     * 不可见时不做任何操作
     */
    private void onInvisible() {
        LogUtils.debug(getClass().getName()+"onInvisible()====");
    }

    @Override
    public void RequestError() {
        // Ends both the refresh and the load-more indicators, so a failed request does not leave
        // the list showing progress.
        stopRefresh();
        stopLoad();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;
        LogUtils.debug( "onActivityCreated====");
        lazyLoad();
    }

    /**
     * 视图显示且fragment已经初始化
     */
    protected void lazyLoad() {
        // All three conditions must hold. For example, if the visibility hint arrives first,
        // isPrepared is still false and the call returns; onActivityCreated then sets isPrepared,
        // calls again and loads.
        if (!isPrepared || !isVisible || !isFirst) {
            return;
        }
        LogUtils.error(getClass().getName() + "->initData()");
        // Cleared before the load starts, so later visibility changes do not reload the list.
        // After this, only a user pull or scroll requests data.
        isFirst = false;
        LogUtils.error("------key=" + key + "   type==" + type+"  moreNumber=="+pageSize);
        refreshList();
    }


    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_oderlist;
    }

    @Override
    public void initView(View root, Bundle savedInstanceState) {
        setupViews();
    }

    /**
     * Left empty because the replies are handled inside the callback in requestCouponList.
     */
    @Override
    public void CheckResponseData(String request, String response) {

    }


    private void setupViews() {

        // Without arguments, key and ticketType stay null.
        Bundle bundle = this.getArguments();//得到从Activity传来的数据
        if (bundle != null) {
            key = bundle.getString("key");
            ticketType = bundle.getString("type");
        }
        // Precondition: the arguments must include type, because ticketType is dereferenced here.
        // It is compared with the two localized coupon names to choose the type code.
        if (ticketType.equals(discount_coupon)) {
            type = zero;
        } else if (ticketType.equals(cash_coupon)) {
            type = one;
        }
        // The host must be TTicketActivity, or this cast fails. Its page size replaces the default
        // of 20.
        pageSize=((TTicketActivity)getActivity()).getPageSize();
        final LinearLayoutManager gridLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new BalanceRecyclerAdapter(getActivity(), data);
        //传入数据正在请求的状态，区分优惠券类别
        adapter.setType(Integer.parseInt(key));
        // The adapter receives both the status and the coupon type code for its rows.
        adapter.setCouponCategory(type);

        recyclerView.setRefreshProgressStyle(3);//刷新类型
        recyclerView.setLoadingMoreProgressStyle(4);//加载更多类型
        recyclerView.setAdapter(adapter);

        // Converts 5dp to pixels for the device density, then sets the decoration's margins to 5
        // and 5.
        SpaceDecoration spaceDecoration = new SpaceDecoration(DisplayUtils.dp2px(getActivity(), 5.0F));
        spaceDecoration.setMargins(5, 5);
        recyclerView.addItemDecoration(spaceDecoration);//设置上下行距
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Load-more is switched back on here because an empty load-more page may have
                // turned it off.
                recyclerView.setLoadingMoreEnabled(true);
                startIndex = 1;
                // messageWhat is set before the request, and the handler uses it to decide whether
                // the reply replaces the list (11) or is appended (24).
                messageWhat = 11;
                requestCouponList();
            }

            //滑动到页尾，加载更多
            @Override
            public void onLoadMore() {
                // The next page starts pageSize items later. For example, with a page size of 20,
                // an index of 1 becomes 21.
                startIndex = startIndex+pageSize;
                messageWhat = 24;
                requestCouponList();
            }
        });

       //item的点击监听
        adapter.setClickListener(new OnItemTouchListener<DiscountData>() {

            @Override
            public void onItemClick(View view, int position, DiscountData dis) {
                handleItemClick(view, position, dis);
            }

            @Override
            public void onItemLongClick(View view, int position, DiscountData dis) {
                handleItemLongClick(view, position, dis);
            }

            // A tap returns the coupon. A long press does nothing.
            public void handleItemClick(View view, int position, DiscountData dis) {
                returnSelectedCoupon(dis);
            }

            public void handleItemLongClick(View view, int position, DiscountData dis) {

            }
        });
    }

    /**
     * 设置选中的优惠券并返回给订单提交页
     *
     * @param dis
     */
    private void returnSelectedCoupon(DiscountData dis) {
        // Stores the coupon under the key data, sets RESULT_OK and finishes the host, so the
        // activity that started the host receives the chosen coupon.
        Intent intent = new Intent(getActivity(), ShopCar_Activity.class);
        intent.putExtra("data", dis);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * Shared between the loading listener and the network callback. The callback reads it when the
     * reply arrives, not when the request was made.
     */
    public int messageWhat=11;
    /**
     * Default page size, replaced by the host's value in setupViews.
     */
    private int pageSize=20;
    /**
     * Built without a Looper argument, so it uses the Looper of the thread that creates the
     * fragment and runs messages there.
     */
    public Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // obj is null when the server returned an empty couponList while items were already
            // shown.
            List<DiscountData> theSpecificOrders = (List<DiscountData>) msg.obj;
            switch (msg.what) {
                case 24://加载更多
                    // Load-more branch: a page is appended. A null page means there is nothing
                    // more, so a toast is shown and load-more stays off until the next refresh.
                    stopLoad();
                    if (theSpecificOrders != null) {
                        data.addAll(theSpecificOrders);
                        adapter.setItems(data);
                    } else {
                    ToastUtils.showToast(getActivity(), "暂无更多数据");
                recyclerView.setLoadingMoreEnabled(false);
            }

            adapter.notifyDataSetChanged();
           break;
            case 11://刷新
                // Refresh branch: the old items are cleared only when a new list arrives. A null
                // list keeps what is already shown.
                stopRefresh();
                if (theSpecificOrders != null) {
                    data.clear();//刷新时，将原来的数据清空
                    LogUtils.error("refresh===orderDetailses===="+theSpecificOrders.size());
                    data.addAll(theSpecificOrders);
                    adapter.setItems(data);
                }
                adapter.notifyDataSetChanged();
                break;
        }
        // Returning false lets Handler also call its own handleMessage, which is not overridden
        // here.
        return false;
    }
});
    /**
     * 根据状态“key” 按起始序号 获取优惠券列表
     */
    public void requestCouponList() {
        // Requires the TTicketActivity host, which supplies the network state and the request
        // values.
        final TTicketActivity mainMine = (TTicketActivity) getActivity();
        // Captures the mode and index at call time, so the error path can tell whether another
        // request has changed startIndex since.
        final int requestedWhat = messageWhat;
        final int requestedIndex = startIndex;
        boolean networkState = mainMine.inspectNet();//真实网络连接状态
        Map<String, String> params = new HashMap<>();
        String version=AppUtils.VERSION_NAME;
        // Sends the app version, the host's device and session values, the status key, the type
        // code and the start index.
        params.put("av",version);
        params.put("dv",mainMine.getDv());
        params.put("sid", mainMine.getSid());
        params.put("status", key);
        params.put("type", type);
        params.put("startIdx", String.valueOf(startIndex));
        params.put("ctc", mainMine.getCtc());
        params.put("up", mainMine.getUp());
        HttpClientManager.get(networkState, "c/coupon/list.do", params, new StringCallback() {


            @Override
            public void onError(Throwable e) {
                super.onError(e);
                stopLoad();
                stopRefresh();
                // Undoes a failed load-more only if startIndex still matches this request. For
                // example, if index 21 fails, startIndex goes back to 1, so the next scroll asks
                // for 21 again; an index already reset by a refresh is left alone.
                if (requestedWhat == 24 && startIndex == requestedIndex) {
                    startIndex = requestedIndex - pageSize;
                }
                // getActivity is null if the fragment was detached before the reply arrived.
                if (getActivity() != null) {
                    ((TTicketActivity)getActivity()). handleErrors(e);
                }
            }

            @Override
            public void onSuccess(String s) {
                stopLoad();
                stopRefresh();
                try {
                    JSONObject entity = new JSONObject(s);
                    String result = entity.getString("result");
                    // Only the result code 00 leads to parsing. Any other code is passed to the
                    // host's handleCode, together with msg or an empty string.
                    if (result.equals("00")) {
                        String couponList = entity.getString("couponList");
                        // A non-empty couponList is parsed from the whole reply. The local data
                        // declared here hides the field of the same name.
                        if (StringUtils.isNotEmpty(couponList)) {
                            List<DiscountData> data = ResponseParser.parseCouponList(s);
                                if (handler != null) {
                                    Message message = handler.obtainMessage();
                                    message.what = messageWhat;
                                    message.obj = data;
                                    handler.sendMessage(message);
                                }
                        } else {
                           //couponList null
                           LogUtils.debug("data.size()==="+data.size());
                           // For an empty couponList: if items are already shown, null is posted
                           // so the load-more branch can end paging; if nothing is shown, the
                           // empty view appears instead.
                           if (data.size()>0){
                            if (handler != null) {
                                Message message = handler.obtainMessage();
                                message.what = messageWhat;
                                message.obj = null;
                                handler.sendMessage(message);
                             }
                           }else {
                               showEmptyView();
                               stopRefresh();
                               stopLoad();
                           }
                        }

                    } else {
                        if (getActivity() != null) {
                            ((TTicketActivity)getActivity()).handleCode("c/coupon/list.do", result, entity.has("msg") ? entity.getString("msg") : "");
                        }
                    }

                } catch (JSONException e) {
                    // JSON errors are only printed. Both indicators were already stopped at the
                    // start of onSuccess.
                    e.printStackTrace();//json格式
                }

            }


        });


    }



    /**
     * Hides the list and appends a placeholder with the empty-coupon image. Nothing here removes
     * the placeholder or shows the list again.
     */
    private void showEmptyView() {
        View newView = ResetNetViewFactory.createResetNetView(getActivity(), "暂无数据", drawable);
        recyclerView.setVisibility(View.GONE);
        if (newView != null) {
            container_linear_order.addView(newView);
        }
    }

    private void stopRefresh() {
        // The null check matters because a reply can arrive after unbind has cleared recyclerView.
        if (null != recyclerView) {
            recyclerView.refreshComplete();
        }
    }

    private void stopLoad() {
        if (null != recyclerView) {
            recyclerView.loadMoreComplete();
        }
    }

    private void refreshList() {
        if (null != recyclerView) {
            recyclerView.refresh();
        }
    }

}
