/*
 * Shows a paged list of messages of one type, chosen by the "key" intent extra. A tap offers to
 * delete a message, and a long press marks it read. loadMessages requests the page at startIdx,
 * and its callback filters the page by module and posts it to handler with flag as the what code:
 * 11 for a refresh that replaces the list, 24 for a scroll-triggered load-more that appends to it.
 * startIdx, flag and loading are shared by the refresh listener, the scroll listener, the request
 * callbacks and the handler; loading stops a second load-more from starting while one is pending.
 * messageId carries the clicked message into the read or delete request, which reuse the dv and
 * sid values that loadMessages last read.
 */
package com.bravivik.mai.main.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindDrawable;
import butterknife.BindView;

import com.bravivik.mai.BaseActivity;
import com.bravivik.mai.R;
import com.bravivik.mai.config.UiDefaults;
import com.bravivik.mai.constant.AppUtils;
import com.bravivik.mai.listener.OnItemTouchListener;
import com.bravivik.mai.main.adapter.MessageRecyclerAdapter;
import com.bravivik.mai.main.bean.MessageData;
import com.bravivik.mai.main.mine.recharge.RechargeDetailActivity;
import com.bravivik.mai.main.selfview.SpaceDecoration;
import com.bravivik.mai.utils.DisplayUtils;
import com.bravivik.mai.utils.LoadingDialog;
import com.bravivik.mai.utils.LogUtils;
import com.bravivik.mai.utils.PriceUtils;
import com.bravivik.mai.utils.ResetNetViewFactory;
import com.bravivik.mai.utils.ResponseParser;
import com.bravivik.mai.utils.SharedPrefsUtil;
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

/**
 * 消息列表界面
 */
public class InfoActivity extends BaseActivity {
    /**
     * Parent to which showEmptyView adds its placeholder view.
     */
    @BindView(R.id.container_linear_order)
    LinearLayout container_linear_order;

    /**
     * Image passed to the placeholder built in showEmptyView.
     */
    @BindDrawable(R.mipmap.icon_integral_undispark)
    Drawable drawable;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_widget)
    SwipeRefreshLayout swipeRefreshWidget;

    private LinearLayoutManager layoutManager;
    private MessageRecyclerAdapter adapter;
    /**
     * Backing list shared with the adapter; the handler and deleteMessage change it, then call
     * setItems and notifyDataSetChanged.
     */
    private List<MessageData> data = new ArrayList<>();
    /**
     * Start offset of the page to request, counted from 1: refresh resets it to 1 and each
     * load-more adds pageSize, so with a page size of 20 the requests go 1, 21, 41.
     */
    private int startIdx = 1;
    /**
     * Id of the message last clicked; set by the click handlers and sent by markMessageRead and
     * deleteMessage.
     */
    private int messageId;
    /**
     * Replaced in onCreate by getPageSize, which also falls back to 20.
     */
    private int pageSize = 20;
    private Context context;
    /**
     * Filled from shared preferences in loadMessages and reused by the read and delete requests.
     */
    private String deviceVersion;
    private String sessionId;
    /**
     * True while a load-more request is pending; the scroll listener starts no new one while it is
     * set.
     */
    private boolean loading;
    /**
     * Copied into msg.what for the handler: 11 replaces the list, 24 appends to it; the first load
     * uses 11.
     */
    private int flag = 11;
    /**
     * Sent as the list request's type and also used to keep only messages whose module equals it.
     */
    private int key;//获取消息类型
    /**
     * Shown only while a delete is pending; the request callbacks hide it.
     */
    private LoadingDialog progressUtil;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_oderlist;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    /**
     * Left empty: each request below handles its response in its own StringCallback.
     */
    @Override
    public void CheckResponseData(String action, String data) {

    }

    @Override
    public void RequestError(Throwable e) {

    }

    @Override
    protected void onBackClick() {
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        UiDefaults uiDefaults=new UiDefaults();
        uiDefaults.showLogo=false;
        uiDefaults.showTitle=false;
        uiDefaults.showBackIcon=false;
        setToolBar(R.id.toolbar,uiDefaults);


        // Defaults to 1 when the starting intent carries no "key" extra.
        key = getIntent().getIntExtra("key", 1);
        progressUtil = new LoadingDialog(context);
        pageSize = getPageSize();
        // The first request goes out with startIdx 1 and flag 11, so its page replaces the list.
        loadMessages();
        initEvent();
    }

    /**
     * Returns the stored version-check response through the base class's readStorageData;
     * getPageSize reads global settings from it.
     */
    public String getVersionCheckData() {
        return readStorageData("c/resource/and/ver-check.do");
    }

    /**
     * Looks up "page_step" in the stored version-check globals; a missing or empty value gives 20,
     * and a present value must be a decimal integer, since Integer.parseInt throws on anything
     * else.
     */
    private int getPageSize() {
        String response = getVersionCheckData();
        String pageSize = PriceUtils.findGlobalValue("page_step", ResponseParser.parseSysGlobalList(response));
        if (StringUtils.isNotEmpty(pageSize)) {
            int pageStep = Integer.parseInt(pageSize);
            return pageStep;
        }
        return 20;
    }

    private void initEvent() {
        //平铺
        layoutManager = new LinearLayoutManager(context);
        //设置布局管理器
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new MessageRecyclerAdapter(context, data);
        // Footer state 2 is also the state stopLoad restores after each page.
        adapter.setFootState(2);
        recyclerView.setAdapter(adapter);
        // Puts 10 dp of space between items, converted to pixels for the screen's density.
        SpaceDecoration spaceDecoration = new SpaceDecoration(DisplayUtils.dp2px(context, 10.0F));
        recyclerView.addItemDecoration(spaceDecoration);

        swipeRefreshWidget.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts paging: clearing loading lets load-more work again, startIdx
                // returns to the first page, and flag 11 makes the handler replace the list.
                loading = false;
                startIdx = 1;
                flag = 11;
                loadMessages();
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

                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition() + 1;//最后一条可见item
                int totalItemCount = layoutManager.getItemCount();//总条目数
                // Adding 1 turns the zero-based position into a count, so with 20 items, seeing
                // the last one (position 19) gives 20 == 20 and the checks below run.
                if (lastVisibleItemPosition == totalItemCount) {
                    boolean isRefreshing = swipeRefreshWidget.isRefreshing();
                    LogUtils.debug("isRefreshing==" + isRefreshing + "   isLoading" + loading);

                    // While a pull-to-refresh is running, reaching the end starts no load-more.
                    if (isRefreshing) {
                        adapter.notifyItemRemoved(adapter.getItemCount());
                        return;
                    }
                    // dy > 0 limits this to downward scrolls; loading blocks repeats until the
                    // handler receives a page or the request fails, and either clears it.
                    if (!loading && dy > 0) {
                        LogUtils.debug("加载前数据==" + data.size());
                        loading = true;
                        // Moves to the next page, e.g. from 1 to 21 with pageSize 20; onError
                        // takes the step back if this request fails.
                        startIdx += pageSize;
                        flag = 24;
                        LogUtils.error("startIdx>>>>" + startIdx);
                        loadMessages();
                    }
                }
            }
        });

        // A tap asks whether to delete the message; a long press marks it read and, for type 3,
        // also opens its recharge detail.
        adapter.setClickListener(new OnItemTouchListener() {

            @Override
            public void onItemClick(View view, int position, Object data) {
                MessageData messages = (MessageData) data;
                showDeleteDialog(view, position, messages);
            }

            @Override
            public void onItemLongClick(View view, int position, Object data) {
                MessageData messages = (MessageData) data;
                onLongClickMessage(view, position, messages);
            }

            /**
             * 长按消息
             * @param view
             * @param position
             * @param messages
             */
            public void onLongClickMessage(View view, int position, MessageData messages) {
                // messageId must be set before markMessageRead, which sends it as the request's
                // id.
                messageId = messages.getMessageId();
                markMessageRead();
                // Only for message type 3 does a long press also open the recharge detail, passing
                // the message's order id as "logId".
                if (key == Integer.parseInt("3")) {
                    Intent intent = new Intent(context, RechargeDetailActivity.class);
                    intent.putExtra("logId", messages.getOrderId());
                    startActivity(intent);
                }
            }

            /**
             * 弹出对话框
             * @param view
             * @param position
             * @param message
             */
            public void showDeleteDialog(View view, int position, final MessageData message) {
                new AlertDialog.Builder(context).setTitle("提示").setMessage("是否删除此消息").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The id is taken only on confirm, so cancelling leaves messageId as it
                        // was.
                        messageId = message.getMessageId();
                        deleteMessage();
                    }
                }).create().show();
            }
        });
    }

    private void showEmptyView() {
        // The placeholder shows "暂无数据" with the bound drawable; the swipe layout, and the list
        // inside it, is hidden, and nothing in this class makes it visible again.
        View resetNetView = ResetNetViewFactory.createResetNetView(context, "暂无数据", drawable);
        swipeRefreshWidget.setVisibility(View.GONE);
        // The factory may return null, in which case the list is only hidden.
        if (resetNetView != null) {
            container_linear_order.addView(resetNetView);
        }
    }

    /** 处理刷新(11)与加载更多(24)得到的数据 */
    public Handler handler = new Handler(new Handler.Callback() {
        // The handler is created with the activity, so it runs on the looper of the thread that
        // builds the activity; returning false lets Handler's own handleMessage run too, which
        // does nothing by default.
        @Override
        public boolean handleMessage(Message msg) {
            List<MessageData> list = (List<MessageData>) msg.obj;
            // msg.what holds the value flag had when dispatchMessages ran, at response time rather
            // than request time; any value other than 11 or 24 leaves the list untouched.
            int flag = msg.what;
            switch (flag) {
                case 11:
                    stopRefresh();
                    if (list != null) {
                        // A refresh replaces the list, so 40 shown items become the 20 or fewer
                        // just received.
                        data.clear();
                        data.addAll(list);
                        adapter.setItems(data);
                    }
                    adapter.notifyDataSetChanged();
                    break;
                case 24:
                    stopLoad();
                    // Besides onRefresh and a failed request, this is the only place loading is
                    // cleared.
                    loading = false;
                    if (list != null) {
                        // A load-more appends, so 20 shown plus 15 received gives 35.
                        data.addAll(list);
                        adapter.setItems(data);
                    }
                    adapter.notifyDataSetChanged();
                    break;
            }
            return false;
        }
    });

    private void dispatchMessages(List<MessageData> messages) {
        // Every page posts a message, even an empty one, so the handler always ends the refresh or
        // load-more.
        List<MessageData> filterMessages = filterByModule(messages, key);
        Message msg = handler.obtainMessage();
        msg.what = flag;
        msg.obj = filterMessages;
        handler.sendMessage(msg);
    }

    /**
     * Keeps messages whose module equals type, in the order received; an empty page gives an empty
     * list.
     */
    private List<MessageData> filterByModule(List<MessageData> messages, int type) {
        List<MessageData> list = new ArrayList<>();
        for (MessageData message : messages) {
            if (message.getModule() == type) {
                list.add(message);
            }
        }
        return list;
    }

    /**
     * 加载消息
     */
    private void loadMessages() {
        // dv and sid come from the "GPreferences" store, with the base class defaults as
        // fallbacks, and stay in fields for the read and delete requests.
        deviceVersion = SharedPrefsUtil.getStringWithDefault(context, "GPreferences", "dv", default_dv);
        sessionId = SharedPrefsUtil.getStringWithDefault(context, "GPreferences", "sid", default_sid);
        Map<String, String> map = new HashMap<>();
        map.put("av", AppUtils.VERSION_NAME);
        map.put("dv", deviceVersion);
        map.put("sid", sessionId);
        map.put("ctc", getCtc());
        map.put("up", getUp());
        // Only the start offset is sent; pageSize itself is not part of the request.
        map.put("startIdx", String.valueOf(startIdx));
        map.put("type", String.valueOf(key));
        HttpClientManager.get(inspectNet(), "c/message/list.do", map, new StringCallback() {
            @Override
            public void onSuccess(String response) {
                hideloadingDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String result = jsonObject.getString("result");
                    // Result code "00" means success for each request in this class; any other
                    // code goes to handleCode with the "msg" text, or "" when the response has
                    // none.
                    if (result.equals("00")) {
                        List<MessageData> messages = ResponseParser.parseMessageList(response);
                        // The empty view depends on the unfiltered page: it appears only when the
                        // first page comes back with no messages at all, not when filtering alone
                        // empties it.
                        if (startIdx == 1 && messages.size() == 0) {
                            showEmptyView();
                        }

                        dispatchMessages(messages);
                    } else {
                        String resultDesc = jsonObject.has("msg") ? jsonObject.getString("msg") : "";
                        handleCode("c/message/list.do", result, resultDesc);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                // Takes back the load-more step so the next scroll asks for the same page again,
                // e.g. 21 back to 1; a failed refresh leaves startIdx at 1.
                if (flag == 24 && loading) {
                    startIdx -= pageSize;
                }
                // Ends both the refresh spinner and the load-more state, whichever request failed.
                loading = false;
                stopRefresh();
                stopLoad();
                handleErrors(ex);
            }
        });
    }

    private void hideloadingDialog() {
        if (progressUtil != null) {
            progressUtil.hideloadingDialog();
        }
    }

    private void showLoadingDialog(String msg) {
        if (progressUtil != null) {
            progressUtil.showLoading(msg);
        }
    }

    /**
     * Turns off the pull-to-refresh spinner only when it is showing.
     */
    private void stopRefresh() {
        if (swipeRefreshWidget.isRefreshing()) {
            swipeRefreshWidget.setRefreshing(false);
        }
    }

    /**
     * Puts the footer back to state 2, the state set in initEvent.
     */
    private void stopLoad() {
        adapter.setFootState(2);
    }

    /**
     * 标记为已读
     */
    private void markMessageRead() {
        // Uses the dv and sid fields filled by loadMessages, so it depends on a list request
        // having run first; onCreate always makes one.
        Map<String, String> map = new HashMap<>();
        map.put("av", AppUtils.VERSION_NAME);
        map.put("dv", deviceVersion);
        map.put("sid", sessionId);
        map.put("id", String.valueOf(messageId));
        map.put("ctc", getCtc());
        map.put("up", getUp());
        HttpClientManager.post(inspectNet(), "c/message/read.do", map, new StringCallback() {
            @Override
            public void onSuccess(String response) {
                hideloadingDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String result = jsonObject.getString("result");
                    // On success the list is left as it is; only failures go to handleCode.
                    if (!result.equals("00")) {
                        String resultDesc = jsonObject.has("msg") ? jsonObject.getString("msg") : "";
                        handleCode("c/message/read.do", result, resultDesc);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                hideloadingDialog();
                handleErrors(ex);
            }
        });
    }

    /**
     * 删除消息
     */
    private void deleteMessage() {
        // Both callbacks of this request hide the dialog again.
        showLoadingDialog("正在删除...");
        Map<String, String> map = new HashMap<>();
        map.put("av", AppUtils.VERSION_NAME);
        map.put("dv", deviceVersion);
        map.put("sid", sessionId);
        map.put("id", String.valueOf(messageId));
        map.put("ctc", getCtc());
        map.put("up", getUp());
        HttpClientManager.post(inspectNet(), "c/message/delete.do", map, new StringCallback() {
            @Override
            public void onSuccess(String response) {
                hideloadingDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String result = jsonObject.getString("result");
                    if (result.equals("00")) {
                        ToastUtils.showToast(context, "删除成功");

                        // Removes only the first item whose id matches messageId; if none matches,
                        // the list stays the same but is still redrawn.
                        for (int i = 0; i < data.size(); i++) {
                            MessageData messageData = data.get(i);
                            if (messageId == messageData.getMessageId()) {
                                data.remove(i);
                                break;
                            }
                        }
                        adapter.setItems(data);
                        adapter.notifyDataSetChanged();
                    } else {
                        String resultDesc = jsonObject.has("msg") ? jsonObject.getString("msg") : "";
                        handleCode("c/message/delete.do", result, resultDesc);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                hideloadingDialog();
                handleErrors(ex);
            }
        });
    }
}
