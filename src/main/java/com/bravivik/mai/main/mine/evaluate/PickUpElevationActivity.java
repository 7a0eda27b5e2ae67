/*
 * Shows an order rating screen: it downloads rating options from the server, builds a rating card
 * for each item and posts the user's choices back. The "status" intent extra picks the mode. Value
 * "1" builds a single pickup card, whose choice lives in selectedPickupName, selectedLogisticsId
 * and pickupLabelIds. Value "2" builds one card per delivery lot plus a washing card, all recorded
 * in evalSelections and logisticsIds. Cards exist only after loadEvals gets its answer; each level
 * tap rebuilds that card's label chips, and each level or chip tap re-runs a refresh method that
 * enables the commit button only when the selections pass validation. Commit posts to a
 * mode-specific endpoint, then shows a reward dialog leading to a coupon or account screen, or
 * closes.
 */
package com.bravivik.mai.main.mine.evaluate;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bravivik.mai.BaseActivity;
import com.bravivik.mai.BaseApplication;
import com.bravivik.mai.R;
import com.bravivik.mai.config.UiDefaults;
import com.bravivik.mai.constant.AppUtils;
import com.bravivik.mai.main.bean.EvalsData;
import com.bravivik.mai.main.bean.EvalsLabelData;
import com.bravivik.mai.main.bean.EvalsSendData;
import com.bravivik.mai.main.bean.EvalsSendLotData;
import com.bravivik.mai.main.bean.PostEvationsData;
import com.bravivik.mai.main.mine.account.Account_Detail_Activity;
import com.bravivik.mai.main.mine.coupon.TTicketActivity;
import com.bravivik.mai.main.orderinfo.OrderListActivity;
import com.bravivik.mai.main.selfview.AnFQNumEditText;
import com.bravivik.mai.main.selfview.EvalDialog;
import com.bravivik.mai.main.selfview.HotLableLayout;
import com.bravivik.mai.utils.ExitConfirmHelper;
import com.bravivik.mai.utils.DateUtils;
import com.bravivik.mai.utils.DisplayUtils;
import com.bravivik.mai.utils.LogUtils;
import com.bravivik.mai.utils.ResourceUtils;
import com.bravivik.mai.utils.StringUtils;
import com.bravivik.mai.utils.ToastUtils;
import com.bravivik.mai.utils.net.HttpClientManager;
import com.bravivik.mai.utils.net.StringCallback;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 取件评价
 */

public class PickUpElevationActivity extends BaseActivity  {
    private Context context;
    @BindColor(R.color.text_color)
    int text_color;
    @BindColor(R.color.text_color_hint)
    int text_color_normal;
    @BindColor(R.color.colorPrimary)
    int text_color_choose;
    @BindColor(R.color.line)
    int disColor;
    @BindColor(R.color.white)
    int white;
    @BindString(R.string.cash_coupon)
    String cash_coupon;
    @BindString(R.string.discount_coupon)
    String discount_coupon;
    @BindString(R.string.red_packet_balance)
    String my_red_envelope;
    @BindView(R.id.sendEvalContainer)
    LinearLayout sendEvalContainer;
    @BindView(R.id.commit_elevation)
    Button commit_elevation;

    /**
     * Label options of the pickup level picked last; null until the first level tap, and
     * isPickupValid reads its size.
     */
    private List<EvalsLabelData> pickupChildren = null;
    private String orderId;

    private EvalDialog evalDialog;
    private ViewGroup.MarginLayoutParams labelLayoutParams;

    /**
     * Display text of the chosen pickup level; while unset, isPickupValid returns false and
     * disableCommit shows its generic prompt.
     */
    private String selectedPickupName;
    /**
     * Server id of the chosen pickup level, sent as "logistics" on commit; stays 0 until a level
     * is tapped.
     */
    private int selectedLogisticsId;
    /**
     * 所有提交时候需要的数据
     */
    private Map<Integer, String> pickupLabelIds;
    //取件评价1 ， 送件评价2
    private String type = "1";
    //每个批次的选中状态
    private List<Boolean> checkedFlags;
    /**
     * Set in submitEval and read in navigateAfterReward: 0 for a red packet, 1 for couponType "3",
     * 2 for any other coupon.
     */
    private int rewardKind = 0;
    //保存的所有的评价内容
    private Map<String, Map<String, Map<Integer, String>>> evalSelections; //所有选中的选项内容 <批次，<名称，map<id,name>>
    /**
     * Example: lot "L2" with a level shown as "X" that has 3 labels and id 17 gives key "L2X" and
     * value "3,17"; split index 0 is read as the label count, index 1 as the level id.
     */
    private Map<String, String> logisticsIds; //批次+名称 对应 "标签数量,评价id"
    //提交按钮可用时的背景
    @BindDrawable(R.drawable.btn_coner_yellowsolid)
    Drawable btn_coner_yellowsolid;
    /**
     * Remark box of whichever card enabled it last (the pickup card or the wash card); its value
     * is read at submit time.
     */
    private AnFQNumEditText remarkEditText;

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_elavation_layout;
    }

    @Override
    public void CheckResponseData(String urlStr, String response) {

    }

    @Override
    public void RequestError(Throwable e) {

    }

    @Override
    protected void onBackClick() {
        // The toolbar back action just closes the screen; nothing is saved.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        //设置Toolbar
        UiDefaults defs = new UiDefaults();
        defs.showMenu = false;
        defs.showBackText = false;
        defs.showRightText = false;
        setToolBar(R.id.toolbar, defs);
        Intent activityIntent = getIntent();
        // Order id, used both in the load request and in the submit URL path.
        orderId = activityIntent.getStringExtra("oid");
        // Decides the mode for the whole screen: "1" for pickup, "2" for delivery plus washing.
        type = activityIntent.getStringExtra("status");
        // One shared params object for every label chip: 30px left margin and 30px bottom margin.
        labelLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        labelLayoutParams.setMargins(30, 0, 0, 30);
        // No card is built here; views appear only when the request in loadEvals answers.
        loadEvals();
    }

    /**
     * 设置取件层级View
     *
     * @param pickupLogistics
     */
    private void setupPickupLayout(List<EvalsData> pickupLogistics) {
        pickupLabelIds = new HashMap<>();
        addPickupView(pickupLogistics);
    }

    /**
     * 设置送件评价
     *
     * @param sendEvals 层级评价数据
     * @param lots      所有需要评论的批次
     */
    private void initSendEvals(EvalsSendData sendEvals, List<EvalsSendLotData> lots) {
        evalSelections = new HashMap<>();
        checkedFlags = new ArrayList<>();
        logisticsIds = new HashMap<>();
        addSendViews(sendEvals.getSendEvals(), lots);
        addWashView(sendEvals.getWashEvals());
    }

    /**
     * 洗护评价
     *
     * @param washEvals
     */
    private void addWashView(final List<EvalsData> washEvals) {
        View view = LayoutInflater.from(context).inflate(R.layout.elevation_logo_status, null);
        final RadioGroup radio_group = (RadioGroup) view.findViewById(R.id.elevation_radio_group);
        final HotLableLayout hotLableLayout = (HotLableLayout) view.findViewById(R.id.hotLabelView);
        remarkEditText = (AnFQNumEditText) view.findViewById(R.id.anetDemo);
        remarkEditText.setVisibility(View.VISIBLE);
        ImageView logo_icon = (ImageView) view.findViewById(R.id.ele_img);
        TextView title = (TextView) view.findViewById(R.id.type_title);
        TextView ele_title = (TextView) view.findViewById(R.id.ele_text);
        TextView ele_item_text = (TextView) view.findViewById(R.id.text_bottom);
        TextView lotTime = (TextView) view.findViewById(R.id.sendlotTime);
        TextView active_content = (TextView) view.findViewById(R.id.active_content);
        TextView temp = (TextView) view.findViewById(R.id.evalTime);
        logo_icon.setImageResource(R.mipmap.ic_launcher);
        active_content.setVisibility(View.GONE);
        title.setText("洗护满意度");
        lotTime.setVisibility(View.GONE);
        ele_title.setText("工厂洗护");
        ele_item_text.setText("呵护你的衣物");
        // The listener reads this tag back as the evalSelections key, so it must match the "1"
        // used below.
        radio_group.setTag("1");
        addRadioButtons(radio_group, washEvals);
        Map<String, Map<Integer, String>> lotContent = new HashMap<>();
        evalSelections.put("1", lotContent);   //包括所有的被选中的选项
        // "signTime" is read as a double and formatted by DateUtils; without the extra the time
        // line is blank.
        if (getIntent().hasExtra("signTime")) {
            temp.setText(DateUtils.formatDate(getIntent().getDoubleExtra("signTime", 1d)));
        } else {
            temp.setText("");
        }
        // The button stays disabled until a level is chosen and refreshSendCommit approves.
        disableCommit();
        remarkEditText.setHint("您的评价是我们不断前进的动力")
                .setMinHeight(150)
                .setMaxCount(140)
                .setCountType("Percentage")
                .apply();

        //设置保存点击内容得选项
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Ignores check changes where the button is not pressed, so only a user tap
                // rebuilds the labels; a check set from code does nothing here.
                View childTemp = radio_group.findViewById(checkedId);
                if (!childTemp.isPressed()) {
                    return;
                }
                String it_tag = (String) radio_group.getTag();
                RadioButton temp = (RadioButton) childTemp;
                LogUtils.debug("=====" + temp.getText());
                LogUtils.debug("=====" + temp.isChecked());
                if (temp.isChecked()) {
                    String name = temp.getText().toString().trim();
                    // Replaces any earlier choice for this card with the new level and an empty
                    // label map; addLotLabels fills that map as chips are tapped.
                    Map<String, Map<Integer, String>> moreEval = evalSelections.get(it_tag);
                    moreEval.clear();
                    Map<Integer, String> mp = new HashMap<>();
                    moreEval.put(name, mp);
                    // Old chips belong to the previous level, so they are removed before the new
                    // level's chips are added.
                    hotLableLayout.removeAllViews();
                    addLotLabels(name, washEvals, hotLableLayout, it_tag, mp);
                }
            }
        });
        sendEvalContainer.addView(view);
    }

    /**
     * 初始化网络数据
     */
    private void loadEvals() {
        // Session and device values go with each request, together with mode and order id.
        Map<String, String> params = new HashMap<>();
        params.put("av", AppUtils.VERSION_NAME);
        params.put("dv", getDv());
        params.put("sid", getSid());
        params.put("ctc", getCtc());
        params.put("up", getUp());
        params.put("type", type);
        params.put("orderId", orderId);
        HttpClientManager.get(inspectNet(), "c/client/eval3.do", params, new StringCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject temp = new JSONObject(response);
                    String code = temp.getString("result");
                    // Result "00" means success; any other code goes to handleCode with the
                    // server's "msg" if present, else an empty message.
                    if (code.equals("00")) {
                        // A type other than "1" or "2" builds no card at all.
                        if (type.equals("1")) {
                            List<EvalsData> pickupLogistics = parseEvals(temp);
                            setupPickupLayout(pickupLogistics);
                        } else if (type.equals("2")) {
                            EvalsSendData sendEvals = parseSendEvals(temp);
                            List<EvalsSendLotData> lots = parseSendLots(temp);
                            initSendEvals(sendEvals, lots);
                        }
                    } else {
                        String msg = "";
                        if (temp.has("msg")) {
                            msg = temp.getString("msg");
                        }
                        handleCode("c/client/eval3.do", code, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                handleErrors(e);
            }
        });
    }


    /**
     * 送件评价
     *
     * @param sendEvals
     * @param lots
     */
    private void addSendViews(final List<EvalsData> sendEvals, List<EvalsSendLotData> lots) {
        for (final EvalsSendLotData lot : lots) {
            View view = LayoutInflater.from(context).inflate(R.layout.elevation_logo_status, null);
            final RadioGroup sendRadioGroup = (RadioGroup) view.findViewById(R.id.elevation_radio_group);
            final HotLableLayout sendLabelLayout = (HotLableLayout) view.findViewById(R.id.hotLabelView);
            TextView sendLotTime = (TextView) view.findViewById(R.id.sendlotTime);
            TextView title = (TextView) view.findViewById(R.id.type_title);
            TextView ele_title = (TextView) view.findViewById(R.id.ele_text);
            TextView ele_item_text = (TextView) view.findViewById(R.id.text_bottom);
            ele_title.setText(lot.getSendCourierName());
            ele_item_text.setText("珍惜您的信任");
            title.setText("送件满意度");
            sendLotTime.setVisibility(View.VISIBLE);
            // Shows the lot's signature time followed by a fixed "returned" suffix.
            sendLotTime.setText(lot.getSignatureTime() + "送回");
            addRadioButtons(sendRadioGroup, sendEvals);
            final String lotId = lot.getLotId();
            // The tag and the captured lotId are the same value; the listener uses the tag as the
            // map key and lotId for logisticsIds.
            sendRadioGroup.setTag(lotId);
            final Map<String, Map<Integer, String>> lotContent = new HashMap<>();
            evalSelections.put(lotId, lotContent);   //包括所有的被选中的选项
            sendRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    View childTemp = sendRadioGroup.findViewById(checkedId);
                    // Same pressed-state guard as the wash card: only user taps count.
                    if (!childTemp.isPressed()) {
                        return;
                    }
                    String it_tag = (String) sendRadioGroup.getTag();
                    RadioButton temp = (RadioButton) childTemp;
                    LogUtils.debug("=====" + temp.getText());
                    LogUtils.debug("=====" + temp.isChecked());
                    if (temp.isChecked()) {
                        String name = temp.getText().toString().trim();
                        // Clears this lot's previous level and installs an empty label map for the
                        // new one.
                        Map<String, Map<Integer, String>> moreEval = evalSelections.get(it_tag);
                        moreEval.clear();
                        Map<Integer, String> mp = new HashMap<>();
                        moreEval.put(name, mp);
                        sendLabelLayout.removeAllViews();
                        addLotLabels(name, sendEvals, sendLabelLayout, lotId, mp);
                    }
                }
            });
            sendEvalContainer.addView(view);
        }
    }

    /**
     * addRadioButtons 取件logo等级的显示
     *
     * @param radio_group RadioGroup
     * @param pickupLogo  list
     */
    private void addRadioButtons(final RadioGroup radio_group, List<EvalsData> pickupLogo) {
        for (EvalsData data : pickupLogo) {
            String display = data.getDisplay();
            RadioButton rb = new RadioButton(this);
            RadioGroup.LayoutParams rldril = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rldril.setMargins(0, 0, 60, 0);
            rb.setLayoutParams(rldril);
            rb.setText(display);
            rb.setButtonDrawable(android.R.color.transparent);
            rb.setGravity(Gravity.CENTER);
            rb.setTextColor(createTextColorList());
            rb.setCompoundDrawablePadding(DisplayUtils.dp2px(context, 6f));
            // Icons are fetched asynchronously, so buttons first appear with text only and get
            // their top icon later.
            loadStateIcons(data.getIconNoCheck(), data.getIconCheck(), rb);
            radio_group.addView(rb);
        }
    }

    /**
     * Downloads the unchecked and checked icons on a background thread and combines them into a
     * StateListDrawable. The result is set on the main thread as the button's top drawable.
     */
    public void loadStateIcons(final String packageNoCheck, final String packageCheck, final RadioButton rb) {
        new AsyncTask<Void, Void, Drawable>() {

            @Override
            protected Drawable doInBackground(Void... params) {
                StateListDrawable drawable = loadStateDrawable(params);
                return drawable;

            }

            protected StateListDrawable loadStateDrawable(Void... params) {
                //返回点击出现的Drawable
                StateListDrawable newDrawable = new StateListDrawable();
                // loadDrawableFromUrl returns null on an IO failure, so a state may end up with a
                // null drawable.
                Drawable noCheckDrawable = loadDrawableFromUrl(packageNoCheck);
                Drawable checkDrawable = loadDrawableFromUrl(packageCheck);
                // The checked state is added first, so a checked button matches it before the
                // unchecked entry.
                newDrawable.addState(new int[]{android.R.attr.state_checked}, checkDrawable);
                newDrawable.addState(new int[]{-android.R.attr.state_checked}, noCheckDrawable);
                return newDrawable;
            }

            protected void onPostExecute(Drawable result) {
                asyncDrawable(result);
            }

            protected void asyncDrawable(Drawable result) {
                super.onPostExecute(result);
                // setCompoundDrawables uses the drawable's bounds as given, so they must be set
                // here: 1..130 by 1..150, which is 129x149 px.
                result.setBounds(1, 1, 130, 150);
                rb.setCompoundDrawables(null, result, null, null);
            }
        }.execute();
    }

    /**
     * Blocking network read, so it is only called from doInBackground. An IOException, including a
     * malformed URL, is logged and yields null.
     */
    private static Drawable loadDrawableFromUrl(String url) {
        Drawable drawable = null;
        try {
            drawable = Drawable.createFromStream(new URL(url).openStream(), "netUrl.jpg");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return drawable;
    }


    /**
     * Checked buttons use colorPrimary and unchecked ones the hint color; the states are listed in
     * the same order as the colors.
     */
    private ColorStateList createTextColorList() {
        int[] colors = new int[]{
                ResourceUtils.getColor(context, R.color.colorPrimary), ResourceUtils.getColor(context, R.color.text_color_hint)};
        int[][] states = new int[2][];
        states[0] = new int[]{android.R.attr.state_checked};
        states[1] = new int[]{-android.R.attr.state_checked};
        ColorStateList colorList = new ColorStateList(states, colors);
        return colorList;
    }

    /**
     * addPickupView: 添加取件logo等级的显示
     *
     * @param pickupLogistics
     */
    private void addPickupView(final List<EvalsData> pickupLogistics) {
        View view = LayoutInflater.from(context).inflate(R.layout.elevation_logo_status, null);
        final RadioGroup radio_group = (RadioGroup) view.findViewById(R.id.elevation_radio_group);
        final HotLableLayout hotLableLayout = (HotLableLayout) view.findViewById(R.id.hotLabelView);
        remarkEditText = (AnFQNumEditText) view.findViewById(R.id.anetDemo);
        remarkEditText.setVisibility(View.VISIBLE);
        ImageView logo_icon = (ImageView) view.findViewById(R.id.ele_img);
        TextView title = (TextView) view.findViewById(R.id.type_title);
        TextView active_content = (TextView) view.findViewById(R.id.active_content);
        logo_icon.setImageResource(R.mipmap.ic_launcher);
        active_content.setVisibility(View.GONE);
        title.setText("取件满意度");
        addRadioButtons(radio_group, pickupLogistics);
        disableCommit();

        remarkEditText.setHint("您的评价是我们不断前进的动力")
                .setMinHeight(150)
                .setMaxCount(140)
                .setCountType("Percentage")
                .apply();

        //设置保存点击内容得选项
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View childTemp = radio_group.findViewById(checkedId);
                // Only a user tap counts; a check made from code leaves chips and selection as
                // they are.
                if (!childTemp.isPressed()) {
                    return;
                }
                RadioButton temp = (RadioButton) childTemp;
                LogUtils.debug("=====" + temp.getText());
                LogUtils.debug("=====" + temp.isChecked());
                if (temp.isChecked()) {
                    String name = temp.getText().toString().trim();
                    // Ids from the previous level's chips are dropped because those chips are
                    // about to be removed.
                    pickupLabelIds.clear();
                    hotLableLayout.removeAllViews();
                    addLabels(name, pickupLogistics, hotLableLayout);
                }
            }
        });
        sendEvalContainer.addView(view);
    }


    /**
     * 添加选项layout
     *
     * @param labelName
     * @param pickupLogistics
     * @param labelLayout
     */
    private void addLotLabels(String labelName, List<EvalsData> pickupLogistics, final HotLableLayout labelLayout, final String lotId, final Map<Integer, String> temp1) {
        if (pickupLogistics != null && pickupLogistics.size() > 0) {
            List<EvalsLabelData> temp = null;
            for (EvalsData childs : pickupLogistics) {
                String display = childs.getDisplay();
                if (display.equals(labelName)) {
                    temp = childs.getChildren();
                    // Example: a level with id 17 and 3 labels stores "3,17" under lotId +
                    // labelName.
                    logisticsIds.put(lotId + labelName, temp.size() + "," + childs.getId());
                    break;
                }
            }
            // Re-validates before building chips, so a level with no labels, or the fixed
            // satisfied level, can enable commit at once.
            refreshSendCommit();
            // No level matched labelName, so no chips are built.
            if (temp == null) {
                return;
            }
            for (EvalsLabelData data : temp) {
                final String display = data.getDisplay();
                final TextView labelView = new TextView(context);
                // The chip carries its label data as a tag so the click handler can read id and
                // text without the outer loop variable.
                labelView.setTag(data);
                labelView.setTextSize(12f);
                labelView.setText(display);
                labelView.setPadding(10, 12, 10, 12);
                labelView.setTextColor(text_color_normal);
                labelView.setBackgroundResource(R.drawable.shape_coner4_stroke_hint);
                labelLayout.addView(labelView, labelLayoutParams);

                labelView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EvalsLabelData d = (EvalsLabelData) labelView.getTag();
                        int id = d.getId();
                        // A chip counts as selected when its id maps to non-empty text; the
                        // handler toggles between that and removal, and swaps colors and
                        // background to match.
                        if (StringUtils.isNotEmpty(temp1.get(id))) {
                            temp1.remove(id);
                            labelView.setTextColor(text_color_normal);
                            labelView.setBackgroundResource(R.drawable.shape_coner4_stroke_hint);
                        } else {
                            temp1.put(id, d.getDisplay());
                            labelView.setTextColor(text_color_choose);
                            labelView.setBackgroundResource(R.drawable.shape_coner4_stroke_primary);
                        }
                        refreshSendCommit();
                    }
                });
            }
        }
    }


    /**
     * 初始化设置labelLayout
     */
    private void addLabels(String labelName, List<EvalsData> pickupLogistics, final HotLableLayout labelLayout) {
        if (pickupLogistics != null && pickupLogistics.size() > 0) {
            for (EvalsData childs : pickupLogistics) {
                String display = childs.getDisplay();
                if (display.equals(labelName)) {
                    pickupChildren = childs.getChildren();
                    selectedPickupName = display;
                    selectedLogisticsId = childs.getId();
                    break;
                }
            }
            // Validates right after a level is chosen, so a level that needs no labels enables
            // commit before any chip is tapped.
            refreshPickupCommit();
            if (pickupChildren == null) {
                return;
            }
            for (EvalsLabelData data : pickupChildren) {
                final String display = data.getDisplay();
                final TextView labelView = new TextView(context);
                labelView.setTag(data);
                labelView.setTextSize(12f);
                labelView.setText(display);
                labelView.setPadding(10, 12, 10, 12);
                labelView.setTextColor(text_color_normal);
                labelView.setBackgroundResource(R.drawable.shape_coner4_stroke_hint);
                labelLayout.addView(labelView, labelLayoutParams);

                labelView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EvalsLabelData d = (EvalsLabelData) labelView.getTag();
                        int id = d.getId();
                        // Same toggle rule as the delivery chips: present with text means
                        // selected, and tapping again removes it.
                        if (StringUtils.isNotEmpty(pickupLabelIds.get(id))) {
                            pickupLabelIds.remove(id);
                            labelView.setTextColor(text_color_normal);
                            labelView.setBackgroundResource(R.drawable.shape_coner4_stroke_hint);
                        } else {
                            pickupLabelIds.put(id, d.getDisplay());
                            labelView.setTextColor(text_color_choose);
                            labelView.setBackgroundResource(R.drawable.shape_coner4_stroke_primary);
                        }
                        refreshPickupCommit();
                    }
                });
            }
        }
    }

    @OnClick(R.id.commit_elevation)
    public void onClick() {
        // Returns at once when the click-interval check reports false, so rapid repeat taps send
        // nothing.
        if (!ExitConfirmHelper.isClickIntervalElapsed()) {
            return;
        }
        String url;
        Map<String, String> params = new HashMap<>();
        // Delivery mode sends all lots as one JSON "comment" field to comment3.do; pickup mode
        // sends level id, joined label ids and remark to comment2.do.
        if (type.equals("2")) {
            url = "c/order/" + orderId + "/comment3.do";
            String json = buildEvalsJson();
            params.put("comment", json);
        } else {
            url = "c/order/" + orderId + "/comment2.do";
            String temp = getPickupLabelIds();
            String remark = remarkEditText.getValue();
            params.put("logistics", String.valueOf(selectedLogisticsId));
            params.put("logisticDetails", temp);
            params.put("remark", remark);
        }
        // Session, device and order parameters are added in both modes after the mode-specific
        // fields.
        params.put("sid", getSid());
        params.put("dv", getDv());
        params.put("av", AppUtils.VERSION_NAME);
        params.put("ctc", getCtc());
        params.put("up", getUp());
        params.put("orderId", orderId);
        params.put("type", type);
        LogUtils.debug("param=" + params.toString());
        submitEval(params, url);
    }

    /**
     * 拼接选中标签的id
     *
     * @return
     */
    private String getPickupLabelIds() {
        if (pickupLabelIds.size() <= 0) {
            return "";
        }
        StringBuffer temp = new StringBuffer();
        for (Integer key : pickupLabelIds.keySet()) {
            temp.append(key);
            temp.append(",");
        }
        // Removes the comma appended after the last id.
        temp.deleteCharAt(temp.length() - 1);
        return temp.toString();
    }


    /**
     * 生成Json
     *
     * @return
     */
    private String buildEvalsJson() {
        if (evalSelections.size() <= 0) {
            return "";
        }
        List<PostEvationsData> tempEvals = new ArrayList<PostEvationsData>();
        for (String key : evalSelections.keySet()) {
            Map<String, Map<Integer, String>> lotContent = evalSelections.get(key);
            if (!key.equals("1")) {
                PostEvationsData data = new PostEvationsData();
                Map<String, Map<Integer, String>> lotContent2 = evalSelections.get("1");
                // The listener keeps at most one level per lot, so this loop sets logistics and
                // details at most once.
                for (String lotKey : lotContent.keySet()) {
                    // Index 1 of the stored "count,id" value is the level id sent to the server.
                    data.setLogistics(logisticsIds.get(key + lotKey).split(",")[1]);
                    Map<Integer, String> lotTemp = lotContent.get(lotKey);
                    data.setLogisticDetails(joinLabelIds(lotTemp));
                }
                // The wash selection sits under key "1", so its level id is looked up under "1" +
                // level text.
                for (String lotKey : lotContent2.keySet()) {
                    data.setWash(logisticsIds.get("1" + lotKey).split(",")[1]);
                    Map<Integer, String> lotTemp = lotContent2.get(lotKey);
                    data.setWashDetails(joinLabelIds(lotTemp));
                }
                data.setLotId(key);
                data.setRemark(remarkEditText.getValue());
                tempEvals.add(data);
            }
        }
        String json = new Gson().toJson(tempEvals);
        LogUtils.debug("提交的评价信息为：" + json);
        return json;
    }

    /**
     * 获取所有选择的id
     *
     * @param lotContent
     */
    private String joinLabelIds(Map<Integer, String> lotContent) {
        // Same comma joining as getPickupLabelIds, e.g. ids 3 and 8 give "3,8"; an empty map gives
        // "".
        if (lotContent.size() <= 0) {
            return "";
        }
        StringBuffer temp = new StringBuffer();
        for (Integer key : lotContent.keySet()) {
            temp.append(key);
            temp.append(",");
        }
        temp.deleteCharAt(temp.length() - 1);
        return temp.toString();
    }


    /**
     * 是否检查通过
     *
     * @return
     */
    private boolean isPickupValid() {
        boolean valid = false;
        if (StringUtils.isNotEmpty(selectedPickupName)) {
            if (selectedPickupName.equals("满意") || pickupLabelIds.size() > 0 || pickupChildren.size() <= 0) {
                valid = true;
            }
        }
        return valid;
    }

    /**
     * 将每个批次的状态保存到集合中
     */
    private void updateCheckedFlags() {
        // Adds one flag per card with a chosen level. The literal "满意" level, or a level whose
        // stored label count is 0, always counts as done; otherwise the card is done only if at
        // least one label is selected.
        checkedFlags.clear();
        for (String key : evalSelections.keySet()) {
            Map<String, Map<Integer, String>> lotContent = evalSelections.get(key);
            for (String subKey : lotContent.keySet()) {
                if (subKey.equals("满意")) {
                    checkedFlags.add(true);
                } else {
                    // Index 0 of the "count,id" value is the number of labels the level offers, so
                    // a value like "0,12" needs no label choice.
                    if (Integer.parseInt(logisticsIds.get(key + subKey).split(",")[0]) == 0) {
                        checkedFlags.add(true);
                    } else {
                        checkedFlags.add(lotContent.get(subKey).size() > 0);
                    }
                }
            }
        }
    }

    /**
     * 刷新Commit
     */
    private void refreshPickupCommit() {
        if (isPickupValid()) {
            enableCommit();
        } else {
            disableCommit();
        }
    }

    /**
     * 根据有没false去提交状态
     */
    private void refreshSendCommit() {
        updateCheckedFlags();
        if (!checkedFlags.contains(false) && checkedFlags.size() == evalSelections.size()) {
            enableCommit();
        } else {
            disableCommit();
        }
    }

    /**
     * Greys out and disables the button. In pickup mode, once a level is chosen, the prompt names
     * that level.
     */
    private void disableCommit() {
        commit_elevation.setBackgroundColor(disColor);
        commit_elevation.setTextColor(text_color);
        if (type.equals("2")) {
            commit_elevation.setText("请选择评价内容");
        } else {
            if (StringUtils.isNotEmpty(selectedPickupName)) {
                commit_elevation.setText("请选择" + selectedPickupName + "评价");
            } else {
                commit_elevation.setText("请选择评价内容");
            }
        }
        commit_elevation.setEnabled(false);
    }

    /**
     * Only enableCommit makes the button clickable; every refresh picks one of the two.
     */
    private void enableCommit() {
        commit_elevation.setBackground(btn_coner_yellowsolid);
        commit_elevation.setTextColor(white);
        commit_elevation.setText("提交评价");
        commit_elevation.setEnabled(true);
    }

    /**
     * 提交评论
     *
     * @param params
     * @param url
     */
    private void submitEval(Map<String, String> params, final String url) {
        HttpClientManager.post(inspectNet(), url, params, new StringCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject temp = new JSONObject(response);
                    String code = temp.getString("result");
                    if (code.equals("00")) {
                        ToastUtils.show(context, "评价成功");
                        JSONObject temp2 = temp.getJSONObject("data");
                        String rewardType = temp2.getString("rewardType");
                        if (rewardType.equals("RED")) {
                            JSONObject red = temp2.getJSONObject("red");
                            // The red packet amount is read as a double and shown in its
                            // String.valueOf form.
                            String amount = String.valueOf(red.getDouble("amount"));
                            String endTime = red.getString("expireDateFormat");
                            String endTime2 = "有效期至：" + endTime;
                            rewardKind = 0;
                            showRewardDialog(amount, endTime2, "洗护红包", "红包已存入您的账户", null, null);
                        } else if (rewardType.equals("COUPON")) {
                            String coupon = temp2.getString("coupon");
                            JSONObject coupon2 = new JSONObject(coupon);
                            String displayAmount = coupon2.getString("displayAmount");
                            String couponType = coupon2.getString("couponType");
                            String prefix = coupon2.getString("prefix");
                            String suffix = coupon2.getString("suffix");
                            // couponType "3" selects the cash coupon screen later; any other value
                            // selects the discount coupon screen.
                            if (couponType.equals("3")) {
                                rewardKind = 1;
                            } else {
                                rewardKind = 2;
                            }
                            String endTime = coupon2.getString("endTime");
                            // Keeps only the text before the first space of endTime for the expiry
                            // line.
                            String[] endTimes = endTime.split(" ");
                            endTime = "有效期至：" + endTimes[0];
                            String couponTypeName = coupon2.getString("couponTypeName");
                            String appDesc = coupon2.getString("appDesc");
                            showRewardDialog(displayAmount, endTime, couponTypeName, appDesc, prefix, suffix);
                        } else {
                            //没有奖励了
                            if (type.equals("1")) {
                                finish();
                            } else {
                                Intent intent1 = new Intent(context, OrderListActivity.class);
                                Intent activityIntent = getIntent();
                                if (activityIntent.hasExtra("page")) {
                                    intent1.putExtra("number", activityIntent.getIntExtra("page", 3));
                                }
                                setResult(RESULT_OK, intent1);
                                finish();
                            }
                        }
                    } else {
                        String msg = "";
                        if (temp.has("msg")) {
                            msg = temp.getString("msg");
                        }
                        handleCode(url, code, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                handleErrors(e);
            }
        });
    }

    /**
     * The dialog is created and filled only on the first call, and later calls just toggle it. Its
     * confirm action runs navigateAfterReward, which reads rewardKind as set just before this
     * call.
     */
    private void showRewardDialog(String amount, String endTime, String couponTypeName, String appDesc, String prefix, String suffix) {
        if (evalDialog == null) {
            evalDialog = new EvalDialog(context);
            evalDialog.fill(amount, endTime, couponTypeName, appDesc, prefix, suffix);
            evalDialog.setConfirmListener(new EvalDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    navigateAfterReward();
                }
            });
        }
        evalDialog.toggle();
    }

    /**
     * In delivery mode the order list activity is closed through BaseApplication before the reward
     * screen opens. rewardKind 2 opens the discount coupon list, 1 the cash coupon list, and 0 the
     * red packet account detail. This screen then finishes.
     */
    private void navigateAfterReward() {
        if (type.equals("2")) {
            BaseApplication.getInstance().finishActivity("OrderListActivity");
        }
        Intent intent = new Intent();
        if (rewardKind == 2) {
            intent.setClass(context, TTicketActivity.class);
            intent.putExtra("title", discount_coupon);
        } else if (rewardKind == 1) {
            intent.setClass(context, TTicketActivity.class);
            intent.putExtra("title", cash_coupon);
        } else {
            intent.setClass(context, Account_Detail_Activity.class);
            intent.putExtra("title", my_red_envelope);
        }
        startActivity(intent);
        finish();
    }

    /**
     * Reads the level list from the JSON string at data.evals.getEvals; any failure gives an empty
     * list, which builds a card with no level buttons.
     */
    private List<EvalsData> parseEvals(JSONObject temp) {
        List<EvalsData> pickupLogistics;
        try {
            JSONObject childTemp = temp.getJSONObject("data");
            JSONObject evalsTemp = childTemp.getJSONObject("evals");
            pickupLogistics = new Gson().fromJson(evalsTemp.getString("getEvals"), new TypeToken<List<EvalsData>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            pickupLogistics = new ArrayList<>();
        }
        return pickupLogistics;
    }

    /**
     * Parses data.evals as a string into EvalsSendData; any failure falls back to a new empty
     * EvalsSendData.
     */
    private EvalsSendData parseSendEvals(JSONObject temp) {
        EvalsSendData sendEvals;
        try {
            JSONObject data = temp.getJSONObject("data");
            sendEvals = new Gson().fromJson(data.getString("evals"), new TypeToken<EvalsSendData>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            sendEvals = new EvalsSendData();
        }
        return sendEvals;
    }

    /**
     * Parses data.lots into the lot list; any failure gives an empty list, so only the wash card
     * is built.
     */
    private List<EvalsSendLotData> parseSendLots(JSONObject temp) {
        List<EvalsSendLotData> lots;
        try {
            JSONObject data = temp.getJSONObject("data");
            lots = new Gson().fromJson(data.getString("lots"), new TypeToken<List<EvalsSendLotData>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            lots = new ArrayList<>();
        }
        return lots;
    }
}
