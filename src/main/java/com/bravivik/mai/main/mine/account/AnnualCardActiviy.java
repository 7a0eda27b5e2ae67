/*
 * Lists the member's annual cards and shows a card's explanation in a dialog. onCreate sends the
 * custAnnuals request through loadAnnualCards and then sets up the list, adapter and swipe refresh
 * in initEvent; pulling to refresh repeats the same request. On success with result "00", the card
 * list is parsed from data.list and replaces the contents of the shared data list the adapter was
 * built with; other result codes go to handleCode. Tapping a card fills one reused dialog with
 * that card's title, paragraph and table rows and shows it.
 */
package com.bravivik.mai.main.mine.account;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bravivik.mai.BaseActivity;
import com.bravivik.mai.R;
import com.bravivik.mai.config.UiDefaults;
import com.bravivik.mai.constant.AppUtils;
import com.bravivik.mai.listener.OnItemTouchListener;
import com.bravivik.mai.main.adapter.AnnulCardRecyclerAdapter;
import com.bravivik.mai.main.bean.AnnualCardListBean;
import com.bravivik.mai.main.bean.Description;
import com.bravivik.mai.main.selfview.SpaceDecoration;
import com.bravivik.mai.utils.DisplayUtils;
import com.bravivik.mai.utils.net.HttpClientManager;
import com.bravivik.mai.utils.net.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//会员卡
public class AnnualCardActiviy extends BaseActivity {


    @BindView(R.id.container_linear_order)
    LinearLayout container_linear_order;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_widget)
    SwipeRefreshLayout swipeRefreshWidget;

    private Context context;
    /**
     * The same list instance is given to the adapter and refilled in place on each response.
     */
    private List<AnnualCardListBean> data = new ArrayList<>();
    private AnnulCardRecyclerAdapter adapter;
    /**
     * explainDialog and explainView are created together on the first card tap and then reused;
     * fillExplainDialog needs both.
     */
    private Dialog explainDialog;
    private View explainView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_annual_card;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void onBackClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        UiDefaults uiDefaults = new UiDefaults();
        uiDefaults.showLogo = false;
        uiDefaults.showTitle = false;
        uiDefaults.showBackIcon = false;
        setToolBar(R.id.toolbar, uiDefaults);

        // onSuccess uses adapter, which exists only after initEvent, so this order relies on the
        // callback arriving after onCreate finishes.
        loadAnnualCards();

        initEvent();
    }

    private void loadAnnualCards() {
        // Session and device parameters come from the base-class getters; av is the app's version
        // name.
        Map<String, String> map = new HashMap<>();
        map.put("sid", getSid());
        map.put("dv", getDv());
        map.put("av", AppUtils.VERSION_NAME);
        map.put("ctc", getCtc());
        map.put("up", getUp());
        HttpClientManager.get(inspectNet(), "c/client/custAnnuals.do", map, new StringCallback() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The spinner stops on both error and success, so a pull to refresh does not stay
                // spinning.
                stopRefreshing();
                handleErrors(e);
            }

            @Override
            public void onSuccess(String t) {
                stopRefreshing();
                try {
                    JSONObject object = new JSONObject(t);
                    String result = object.getString("result");
                    // "00" is the only success code; the list is replaced rather than appended, so
                    // a refresh does not repeat cards.
                    if (result.equals("00")) {
                        List<AnnualCardListBean> list = parseCardList(object.getJSONObject("data"));
                        data.clear();
                        data.addAll(list);
                        adapter.setItems(data);
                        adapter.notifyDataSetChanged();
                    } else {
                        // A missing msg is passed on as an empty string.
                        String msg = object.has("msg") ? object.getString("msg") : "";
                        handleCode("c/client/custAnnuals.do", result, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Reads "list" as text, which getString gives as the array's JSON when list is an array, and
     * lets Gson turn it into beans. Any failure, such as a missing list, yields an empty list, so
     * the screen clears instead of keeping old cards.
     */
    private List<AnnualCardListBean> parseCardList(JSONObject json) {
        List<AnnualCardListBean> list;
        try {
            String listJson = json.getString("list");
            // The anonymous TypeToken subclass keeps the full type List<AnnualCardListBean> at
            // runtime, which List.class alone would lose.
            Type listType = new TypeToken<List<AnnualCardListBean>>() {
            }.getType();
            list = new Gson().fromJson(listJson, listType);
        } catch (Exception e) {
            e.printStackTrace();
            list = new ArrayList<>();
        }
        return list;
    }

    private void stopRefreshing() {
        if (swipeRefreshWidget.isRefreshing()) {
            swipeRefreshWidget.setRefreshing(false);
        }
    }

    private void initEvent() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new AnnulCardRecyclerAdapter(context, data);
        recyclerView.setAdapter(adapter);
        // A 5 dp gap converted to pixels for the screen density, for example 15 px at density 3.
        SpaceDecoration decoration = new SpaceDecoration(DisplayUtils.dp2px(context, 5));//分割线高度
        recyclerView.addItemDecoration(decoration);

        swipeRefreshWidget.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadAnnualCards();
            }
        });

        // The adapter passes each item as Object; the casts hold because data contains only
        // AnnualCardListBean items.
        adapter.setClickListener(new OnItemTouchListener() {
            @Override
            public void onItemClick(View view, int position, Object object) {
                handleItemClick(view, position, (AnnualCardListBean) object);
            }

            @Override
            public void onItemLongClick(View view, int position, Object object) {
                handleItemLongClick(view, position, (AnnualCardListBean) object);
            }


            public void handleItemClick(View view, int position, AnnualCardListBean annualCardListBean) {
                // The first tap builds and shows the dialog; later taps refill and reshow the same
                // dialog.
                if (explainDialog != null) {
                    fillExplainDialog(annualCardListBean.getDescription());
                } else {
                    // showExplainDialog already assigns explainView, so this stores the same view
                    // again.
                    explainView = showExplainDialog(annualCardListBean.getDescription());
                }
            }

            // Long presses do nothing.
            public void handleItemLongClick(View view, int position, AnnualCardListBean bean) {

            }
        });
    }


    private View showExplainDialog(Description description) {
        // The content view is set before fillExplainDialog runs, because that method looks up its
        // views inside explainView.
        explainDialog = new Dialog((this));
        explainView = getLayoutInflater().inflate(R.layout.dialog_card_explain, null);
        explainDialog.setContentView(explainView);
        explainDialog.setCanceledOnTouchOutside(true);
        fillExplainDialog(description);
        Window dialogWindow = explainDialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // Stretches the dialog to full width with height fitted to content; the change takes
        // effect through setAttributes.
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(p);
        return explainView;
    }


    /**
     * Runs on every card tap and ends by showing the dialog, so both callers rely on it for
     * display.
     */
    private void fillExplainDialog(Description description) {

        TableLayout tableLayout = (TableLayout) explainView.findViewById(R.id.table_layout);
        TextView descriptionTitle = (TextView) explainView.findViewById(R.id.description_title);
        TextView descriptionParagraph = (TextView) explainView.findViewById(R.id.description_paragraph);

        String title = description.getTitle();
        String paragraph = description.getParagraph();
        String[] tableData = description.getTableData();

        descriptionTitle.setText(title);
        descriptionParagraph.setText(paragraph);
        // Removes the previous card's rows before adding this card's rows.
        tableLayout.removeAllViews();

        for (String rowString : tableData) {
            View rowView = getLayoutInflater().inflate(R.layout.table_row_item, null);
            TextView leftTextView = (TextView) rowView.findViewById(R.id.left_text);
            TextView rightTextView = (TextView) rowView.findViewById(R.id.right_text);
            // A row is split on "::". For example, "Price::199" puts "Price" on the left and
            // "199" on the right. A row without "::" shows an empty right part.
            String[] rightAndLeft = rowString.split("::", -1);
            leftTextView.setText(rightAndLeft[0]);
            rightTextView.setText(rightAndLeft.length > 1 ? rightAndLeft[1] : "");
            tableLayout.addView(rowView);
        }

        Button activationBtn = (Button) explainView.findViewById(R.id.activation_btn);
        // Each fill replaces the previous listener, so only one is attached; the button just
        // closes the dialog.
        activationBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                explainDialog.dismiss();
            }
        });

        explainDialog.show();

    }


    @Override
    public void CheckResponseData(String response, String Url) {

    }

    @Override
    public void RequestError(Throwable ex) {

    }


}
