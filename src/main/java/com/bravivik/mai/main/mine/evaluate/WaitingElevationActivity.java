/*
 * Collects per-lot delivery and washing ratings for one order and submits them as JSON. onCreate
 * reads the order, the lot list and the item list from the intent, and keeps only entries whose
 * order id matches the order. It then builds one ElevationBean per lot, holding the finish day
 * looked up from locally stored ver-check.do data and the items that share the lot's finish code.
 * If that stored data is non-empty, initList shows the commit button and attaches
 * ElevtionLvAdapter. On commit, validateRatings pulls each position's scores from the adapter into
 * commentBody, and submitComment serialises it with Gson and posts it.
 */
package com.bravivik.mai.main.mine.evaluate;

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
import com.bravivik.mai.R;
import com.bravivik.mai.listener.OnRangeListener;
import com.bravivik.mai.constant.OrderDataUtils;
import com.bravivik.mai.constant.AppUtils;
import com.bravivik.mai.config.UiDefaults;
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
import com.bravivik.mai.utils.LogUtils;
import com.bravivik.mai.utils.LoadingDialog;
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

public class WaitingElevationActivity extends BaseActivity {

	@BindView(R.id.swipeMenuLv)
	MyListView listview;

	@BindString(R.string.commit)
	String commit;

	@BindView(R.id.right)
	TextView right;

	@BindColor(R.color.white)
	int white;
	private Context context;
	/**
	 * orderDetails and oid are set only when the intent carries "orderdetails", and both filters
	 * treat a null orderDetails as keep nothing.
	 */
	private OrderDetails orderDetails;
	private String oid;

	/**
	 * Holds one entry per lot kept after filtering, in lot order, and that index is the position
	 * that the adapter and validateRatings use.
	 */
	private List<ElevationBean> data = new ArrayList<ElevationBean>();
	private ElevtionLvAdapter elevationAdapter;
	private LoadingDialog progressUtil;
	/*
		评价的josnBean
	* */
	private ToEvleJsonBean commentBody;
	/*
		评价的信息
	* */
	private List<ToElveBean> ratingBeans;

	@Override
	protected int getLayoutResId() {
		return R.layout.container_scrollview;
	}

	@Override
	protected int getFragmentContentId() {
		return 0;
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

		Intent intent = getIntent();
		// result stays null when there is no "orderdetails" extra, so the final check skips
		// initList and the list is never set up.
		String result = null;
		progressUtil = new LoadingDialog(context);
		if (intent.hasExtra("orderdetails")) {
			orderDetails = intent.getParcelableExtra("orderdetails");
			//订单标识
			ArrayList<LogisticsData> listData =
					getIntent().getParcelableArrayListExtra("lotListData");
			ArrayList<ChageOrderSimpleDatail> listItemData =
					getIntent().getParcelableArrayListExtra("lotItemListData");
			oid = orderDetails.getOrderId();
			//吧url是 c/resource/and/ver-check.do 的result 获取完成的天数
			result = readStorageData("c/resource/and/ver-check.do");
			//获取出厂日
			Map<String, Object> finishMapDays =
					OrderDataUtils.buildFinishDaysMap(ResponseParser.parseFinishDaysList(result));
			//过滤后的物流信息
			listData = filterLogistics(listData);
			//过滤后的物品信息
			listItemData = filterItems(listItemData);

			// For example, given lots A (finish code x) and B (finish code y) and items i1(x),
			// i2(x) and i3(y), data becomes [A with i1 and i2, B with i3], each carrying the
			// finish day mapped from its code.
			for (int i = 0; i < listData.size(); i++) {
				LogisticsData logisticsData = listData.get(i);
				String finishCode = logisticsData.getFinishCode();
				// The map value is cast to String, and a code that is absent from the map leaves
				// finishDay null.
				String finishDay = (String) finishMapDays.get(finishCode);
				ElevationBean elevationBean = new ElevationBean();
				elevationBean.setFinishDay(finishDay);
				elevationBean.setLotId(logisticsData.getLotId());
				//存储了所有的符合这一finishCode的物品
				List<ChageOrderSimpleDatail> items = new ArrayList<>();
				for (ChageOrderSimpleDatail itemData : listItemData) {
					// setItemDatas is called only once a match is found, so a lot with no matching
					// items keeps whatever item list ElevationBean starts with.
					if (finishCode.equals(itemData.getFinishCode())) {
						items.add(itemData);
						//给elevationBean设置数据
						elevationBean.setItemDatas(items);
					}
				}
				//添加进列表
				data.add(elevationBean);

			}
		}
		// Only a non-empty stored ver-check.do result triggers initList, and the same string is
		// also handed to the adapter.
		if (StringUtils.isNotEmpty(result)) {
			//初始化数据
			initList(result);
		}
	}

	/**
	 * @param list
	 * @return 根据orderid来删选数据
	 */
	private ArrayList<LogisticsData> filterLogistics(ArrayList<LogisticsData> list) {
		ArrayList<LogisticsData> listData = new ArrayList<>();
		LogUtils.error("批次信息的大小====" + list.size());
		if (orderDetails != null) {
			for (LogisticsData data : list) {
				String orderId = data.getOrderId();
				// oid is the receiver, so entries whose order id is null never match.
				if (oid.equals(orderId)) {
					listData.add(data);
				}
			}
		}
		LogUtils.error("过滤的listData========" + listData.toString());
		LogUtils.debug("    tab的数量是=" + listData.size());
		return listData;
	}

	/**
	 * 根据订单标识过滤
	 *
	 * @param list
	 */
	private ArrayList<ChageOrderSimpleDatail> filterItems(ArrayList<ChageOrderSimpleDatail> list) {
		ArrayList<ChageOrderSimpleDatail> listData = new ArrayList<>();
		LogUtils.error("批次的物品信息========" + list.toString());
		if (orderDetails != null) {
			for (ChageOrderSimpleDatail data : list) {
				String orderId = data.getOrderId();
				if (oid.equals(orderId)) {
					listData.add(data);
				}
			}
		}
		return listData;
	}

	private void initList(String result) {

		right.setText(commit);
		right.setTextColor(white);
		right.setVisibility(View.VISIBLE);
		LogUtils.debug("elevationBean==" + data.toString());
		// The adapter receives the raw stored result along with data, and its elevationDataMap is
		// what validateRatings later reads by position.
		elevationAdapter = new ElevtionLvAdapter(context, result);
		elevationAdapter.setData(data);
		listview.setAdapter(elevationAdapter);

		commentBody = new ToEvleJsonBean();
		ratingBeans = new ArrayList<>();
		// Both callbacks are empty, so scores are not pushed here and are instead pulled from the
		// adapter when commit is tapped.
		elevationAdapter.setScoreListener(
				new OnRangeListener() {
					@Override
					public void onRangeSelected(int position, int index, Object tag) {

					}

					@Override
					public void onRangeChanged(int position, int index, Object tag) {

					}
				}
		);

	}

	/*
	 * 处理点击事件
	 * */
	@OnClick(R.id.right)
	public void onClick() {
		// Cleared first so that a retry after failed validation or a rejected submission does not
		// carry ratings from the earlier attempt.
		ratingBeans.clear();
		// validateRatings returns true when a score is missing, meaning stop, and returns false
		// only when every lot has been rated.
		if (validateRatings()) return;
		//上传服务器提交
		LogUtils.debug("评价的=" + commentBody.toString());
		submitComment("c/order/" + oid + "/comment.do");

	}

	/**
	 * 验证评级的合法性
	 */
	private boolean validateRatings() {
		commentBody.setOrderId(oid);
		for (int i = 0; i < data.size(); i++) {
			// elevationDataMap is looked up by list position from 0 to data.size()-1, and each
			// position needs an entry here.
			LocalElvationData elevationData = elevationAdapter.elevationDataMap.get(i);
			ToElveBean toElveBean = new ToElveBean();
			//设置批次id
			toElveBean.setLotId(data.get(i).getLotId());
			//如果有评语，设置评语
			if (StringUtils.isNotEmpty(elevationData.getElvtionContent())) {
				toElveBean.setRemark(elevationData.getElvtionContent());
			} else {
				toElveBean.setRemark("");
			}
			//设置配送评分
			if (elevationData.getDelivery_score() == 0) {
				// A score of 0 means not yet rated, and the loop stops at the first gap. For
				// example, if lot 0 is fully rated and lot 1 has wash 0, lot 0's bean is added, a
				// toast asks for lot 1's washing rating and true is returned.
				ToastUtils.show(context, "请评价" + data.get(i).getFinishDay() + "天的配送服务");
				return true;
			} else {
				// Scores are sent as strings, so a delivery score of 5 becomes "5".
				toElveBean.setLogistics(elevationData.getDelivery_score() + "");
			}
			//设置洗护评分
			if (elevationData.getWash_score() == 0) {
				ToastUtils.show(context, "请评价" + data.get(i).getFinishDay() + "天的洗护服务");
				return true;
			} else {
				toElveBean.setWash(elevationData.getWash_score() + "");
			}
			ratingBeans.add(toElveBean);
			// commentBody points at the same ratingBeans list on every pass, so it ends up holding
			// every bean that was added.
			commentBody.setComment(ratingBeans);
		}

		return false;
	}

	/**
	 * 评价
	 */
	private void submitComment(String url) {
		// Gson serialises commentBody, including the order id and the rating list set by
		// validateRatings, into the single "comment" form parameter.
		String comment = buildCommentJson();
		LogUtils.debug("评价的===" + comment);
		Map<String, String> params = new HashMap<>();
		params.put("sid", getSid());
		params.put("dv", getDv());
		params.put("av", AppUtils.VERSION_NAME);
		params.put("ctc", getCtc());
		params.put("up", getUp());
		params.put("comment", comment);
		// The dialog shown here is hidden in both callbacks and in RequestError.
		progressUtil.showLoading("正在评价...");
		HttpClientManager.post(inspectNet(), url, params, new StringCallback() {

			@Override
			public void onError(Throwable exp) {
				super.onError(exp);
				hideloadingDialog();
				handleErrors(exp);
			}

			@Override
			public void onSuccess(String jsonString) {
				hideloadingDialog();
				try {
					JSONObject json = new JSONObject(jsonString);
					String result = json.getString("result");
					// As in the other evaluation screen, "00" finishes with RESULT_OK and copies
					// any "page" extra as "number", while other codes go to handleCode.
					if (result.equals("00")) {
						ToastUtils.show(context, "评价成功");
						Intent intent = new Intent(context, OrderListActivity.class);
						Intent intent2 = getIntent();
						if (intent2.hasExtra("page")) {
							intent.putExtra("number", intent2.getIntExtra("page", 3));
						}
						setResult(RESULT_OK, intent);
						finish();
					} else {
						handleCode(url, result, json.has("msg") ? json.getString("msg") : "");
					}
				} catch (JSONException e) {
					// A parse failure is only logged, and because the dialog was already hidden
					// the screen stays usable for another try.
					e.printStackTrace();
				}
			}
		});
	}

	private String buildCommentJson() {
		Gson gson = new Gson();
		return gson.toJson(commentBody);
	}

	@Override
	public void CheckResponseData(String requestul, String responseString) {

	}

	@Override
	public void RequestError(Throwable exp) {
		hideloadingDialog();
	}

	private void hideloadingDialog() {
		// Tolerates a null progressUtil, so callbacks can call this without checking first.
		if (progressUtil != null) {
			progressUtil.hideloadingDialog();
		}
	}

	@Override
	protected void onBackClick() {

		finish();
	}
}
