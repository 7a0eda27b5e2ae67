/*
 * Builds a rating screen for one order. Lots and their items from the launching intent are
 * filtered to that order and grouped into ElevationBean rows by finish code. Those rows are shown
 * in a list whose adapter collects a delivery score and a wash score for each row. Tapping the
 * right toolbar text checks that every row has both scores, packs them with the order id into a
 * ToEvleJsonBean, turns it into JSON with Gson and posts it. On a "00" result the screen returns
 * -1 to its caller and closes. The bean, its comment list and the adapter exist only after
 * initView has run.
 */
package com.bravivik.mai.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bravivik.mai.BaseActivity;
import com.bravivik.mai.I.ScoChangeListener;
import com.bravivik.mai.R;
import com.bravivik.mai.config.ToolBarOptions;
import com.bravivik.mai.constants.OrderConfig;
import com.bravivik.mai.constants.PhoneConfig;
import com.bravivik.mai.main.adapter.ElevtionLvAdapter;
import com.bravivik.mai.main.bean.ChageOrderSimpleDatail;
import com.bravivik.mai.main.bean.ElevationBean;
import com.bravivik.mai.main.bean.LocalElvationData;
import com.bravivik.mai.main.bean.LogisticsData;
import com.bravivik.mai.main.bean.OrderDetails;
import com.bravivik.mai.main.bean.ToElveBean;
import com.bravivik.mai.main.bean.ToEvleJsonBean;
import com.bravivik.mai.main.orderinfo.OrderListActivity;
import com.bravivik.mai.main.selfview.MyListView;
import com.bravivik.mai.utils.L;
import com.bravivik.mai.utils.ParseDataKeyValue;
import com.bravivik.mai.utils.ProgressUtil;
import com.bravivik.mai.utils.RetrofitLibary.HttpClientManager;
import com.bravivik.mai.utils.RetrofitLibary.StringHttpCallBack;
import com.bravivik.mai.utils.StringUtils;
import com.bravivik.mai.utils.T;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WaitingElevationActivity extends BaseActivity {
    @BindView(R.id.swipeMenuLv)
    MyListView listview;
    private ElevtionLvAdapter elvadapter;
    /**
     * One row per kept lot, in the filtered lot order; getPostData reads the adapter's scores by
     * the same index, so rows and scores must stay aligned.
     */
    private List<ElevationBean> data = new ArrayList<>();
    private Context context;
    @BindView(R.id.right)
    TextView right;

    @BindColor(R.color.white)
    int white;
    @BindString(R.string.commit)
    String commit;
    /**
     * Reused on every submit; onClick clears it before rebuilding, so repeated taps do not pile up
     * entries.
     */
    private List<ToElveBean> toElveBeenList;
    private ToEvleJsonBean bean;
    private ProgressUtil progressUtil;
    private OrderDetails orderdetails;//具体某条订单的信息
    /**
     * Order id used to filter lots and items and to build the comment URL.
     */
    private String oid;

    @Override
    protected int getLayoutResId() {
        return R.layout.container_scrollview;
    }

    @Override
    protected void onBackClick() {
        finish();
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void CheckResponseData(String url, String data) {

    }

    @Override
    public void RequestError(Throwable t) {
        hideloadingDialog();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        ToolBarOptions options =new ToolBarOptions();
        options.isShowLogo=false;
        options.isShowTitleId=false;
        options.isShowNavigate=false;
        setToolBar(R.id.toolbar,options);


        Intent intent = getIntent();
        progressUtil = new ProgressUtil(context);
        // Stays null when the intent has no order details, so initView is skipped and neither the
        // list nor the commit button is set up.
        String finishcode = null;
        if (intent.hasExtra("orderdetails")) {
            orderdetails = intent.getParcelableExtra("orderdetails");
            ArrayList<LogisticsData> lotListData = getIntent().getParcelableArrayListExtra("lotListData");//接受到批次列表的信息
            ArrayList<ChageOrderSimpleDatail> lotItemListData = getIntent().getParcelableArrayListExtra("lotItemListData");//接受到批次中物品的列表的信息
            oid = orderdetails.getOrderId();

             // The stored text is used twice: parsed into a code-to-label map here, and passed raw
             // to the adapter in initView.
             finishcode = readStorageData("c/resource/and/ver-check.do");

            Map<String, Object> returnCode = OrderConfig.getReturnCode(ParseDataKeyValue.parseFinishCodeData(finishcode));
            ArrayList<LogisticsData> homepageData = initLotData(lotListData);
            ArrayList<ChageOrderSimpleDatail> detailBeen = initAdapterListViewData(lotItemListData);
            for (int i = 0; i <homepageData.size() ; i++) {
                LogisticsData logisticsData = homepageData.get(i);
                String homeCode = logisticsData.getFinishCode();
                // Label for this lot's finish code; e.g. a lot whose code maps to "3" gets
                // finishDay "3", later shown as "请评价3天的配送服务". A code missing from the map gives
                // null.
                String s = (String) returnCode.get(homeCode);
                ElevationBean elevationBean = new ElevationBean();
                elevationBean.setFinishDay(s);
                elevationBean.setLotId(logisticsData.getLotId());
                List<ChageOrderSimpleDatail> details = new ArrayList<>();
                // Items attach to a lot by matching finish code, not lot id; the same list is set
                // again on each match, and a lot with no matching item never gets setItemDatas
                // called.
                for (ChageOrderSimpleDatail detailBean : detailBeen) {
                    if (homeCode.equals(detailBean.getFinishCode())) {
                        details.add(detailBean);
                        elevationBean.setItemDatas(details);
                    }
                }
                data.add(elevationBean);
            }
        }
        if (StringUtils.notEmpty(finishcode)){
            initView(finishcode);
        }


    }

    /**
     * 根据订单id,过滤批次数据
     *
     * @param homepageDataBeanList
     */
    private ArrayList<LogisticsData> initLotData(ArrayList<LogisticsData> homepageDataBeanList) {
        ArrayList<LogisticsData> tempList = new ArrayList<>();
        L.e("批次信息的大小====" + homepageDataBeanList.size());
        // orderdetails and oid are set together in onCreate, so without details nothing is kept
        // and an empty list is returned.
        if (orderdetails != null) {
            for (LogisticsData listBean : homepageDataBeanList) {
                if (oid.equals(listBean.getOrderId())) {
                    tempList.add(listBean);
                }
            }
        }
        L.e("过滤的listData========" + tempList.toString());
        L.d("    tab的数量是=" + tempList.size());
        return tempList;

    }

    /**
     * 根据订单id,过滤批次中物品的数据
     */
    private ArrayList<ChageOrderSimpleDatail> initAdapterListViewData(ArrayList<ChageOrderSimpleDatail> simpleDatailList) {
        ArrayList<ChageOrderSimpleDatail> tempList = new ArrayList<>();
        L.e("批次的物品信息========" + simpleDatailList.toString());
        if (orderdetails != null) {
            for (ChageOrderSimpleDatail simpleDatail : simpleDatailList) {
                if (oid.equals(simpleDatail.getOrderId())) {
                    tempList.add(simpleDatail);
                }
            }
        }
        return tempList;
    }

    private void initView(String finishcode) {
        right.setText(commit);
        right.setTextColor(white);
        right.setVisibility(View.VISIBLE);
        L.d("elevationBean==" + data.toString());
        // The adapter gets the raw finish-code data as well as the rows.
        elvadapter = new ElevtionLvAdapter(context, finishcode);
        elvadapter.setData(data);
        listview.setAdapter(elvadapter);
        bean = new ToEvleJsonBean();
        toElveBeenList = new ArrayList<>();

        // Both callbacks do nothing; scores are read from the adapter's score list only at submit
        // time.
        elvadapter.setScoeListner(new ScoChangeListener() {
            @Override
            public void changeTopListener(int parenttpos, int cpos, Object item) {

            }

            @Override
            public void changeBottmListener(int btmPos, int pos, final Object item) {


            }
        });


    }

    @OnClick(R.id.right)
    public void onClick() {
        toElveBeenList.clear();
        // True means a row lacks a score and a toast was already shown, so nothing is posted.
        if (getPostData()) return;
        L.d("评价的=" + bean.toString());
        postData("c/order/" + oid + "/comment.do");
    }

    private boolean getPostData() {
        bean.setOrderId(oid);
        for (int i = 0; i < data.size(); i++) {
            // The adapter's score list is indexed in step with data; each entry holds the remark
            // and the two scores for that row.
            LocalElvationData scoreBean = elvadapter.score.get(i);
            ToElveBean elveBean = new ToElveBean();
            elveBean.setLotId(data.get(i).getLotId());
            // An empty remark is sent as "" rather than left unset.
            if (StringUtils.notEmpty(scoreBean.getElvtionContent())) {
                elveBean.setRemark(scoreBean.getElvtionContent());
            } else {
                elveBean.setRemark("");
            }
            // A score of 0 counts as not rated. Checking stops at the first unrated row: e.g. row
            // 0 with delivery 4 and wash 0 gets its delivery value set, then the wash toast shows
            // and true is returned.
            if (scoreBean.getDelivery_score() == 0) {
                T.showShort(context, "请评价" + data.get(i).getFinishDay() + "天的配送服务");
                return true;
            } else {
                elveBean.setLogistics(scoreBean.getDelivery_score() + "");
            }
            if (scoreBean.getWash_score() == 0) {
                T.showShort(context, "请评价" + data.get(i).getFinishDay() + "天的洗护服务");
                return true;
            }
            elveBean.setWash(scoreBean.getWash_score() + "");
            toElveBeenList.add(elveBean);
            // The same list object is set on every pass, so after the loop the bean holds every
            // validated row.
            bean.setComment(toElveBeenList);
        }
        return false;
    }

    private void postData(String baseurl) {
        String json = ToJson();
        L.d("评价的===" + json);
        // Session and device fields go with the serialized bean under "comment".
        Map<String, String> params = new HashMap<String, String>();
        params.put("sid", getSid());
        params.put("dv", getDv());
        params.put("av", PhoneConfig.AVNUMBER);
        params.put("ctc", getCtc());
        params.put("up",getUp());
        params.put("comment", json);
        progressUtil.showLoadingDialog("正在评价...");
        HttpClientManager.postJsonData(inspectNet(), baseurl, params, new StringHttpCallBack() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideloadingDialog();
                handleErrors(e);
            }

            @Override
            public void onSuccess(String string) {
                // The dialog is hidden before parsing, so it closes even when the body is not
                // valid JSON.
                hideloadingDialog();
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    String re = jsonObject.getString("result");
                    if (re.equals("00")) {
                        T.showShort(context, "评价成功");
                        Intent intent = new Intent(context, OrderListActivity.class);
                        Intent intent1 = getIntent();
                        if (intent1.hasExtra("page")) {
                            // The caller's "page" value is passed back as "number", falling back
                            // to 3 when the extra is present but not an int.
                            intent.putExtra("number", intent1.getIntExtra("page", 3));
                        }
                        // -1 is the value of Activity.RESULT_OK.
                        setResult(-1, intent);
                        WaitingElevationActivity.this.finish();
                    } else {
                        // Falls back to an empty message when the response has no "msg" field.
                        String msg ="";
                        if (jsonObject.has("msg")){

                            msg=jsonObject.getString("msg");
                        }

                        handleCode(baseurl, re, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private String ToJson() {
        Gson gson = new Gson();
        return gson.toJson(bean);
    }

    private void hideloadingDialog(){
        // Guarded against null because it is also called from the error paths.
        if (progressUtil!=null){
            progressUtil.hideloadingDialog();
        }

    }

}
