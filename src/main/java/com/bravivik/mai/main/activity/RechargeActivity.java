/*
 * Runs the account top-up screen: it loads the user's balance and first-charge count, then the
 * list of preset amounts, lets the user pick a preset tile, the fixed 100 tile or a typed amount,
 * and starts an Alipay or WeChat payment. Loading is chained: onCreate calls getMainData, whose
 * success sets balanceValuse, credit_bal, times and priority and then calls getData, whose success
 * fills listDada and only then runs initView and initEvent. The chosen amount lives in recharge,
 * and flag tells creatpay whether to read the input box instead. Alipay results return from a
 * worker thread to mHandler, which reports them to the server before confirmPay opens the detail
 * screen.
 */
package com.bravivik.mai.main.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityOptionsCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bravivik.mai.BaseActivity;
import com.bravivik.mai.R;
import com.bravivik.mai.config.ToolBarOptions;
import com.bravivik.mai.constants.PhoneConfig;
import com.bravivik.mai.main.bean.BalanceLogData;
import com.bravivik.mai.main.bean.PayResult;
import com.bravivik.mai.main.bean.Recharge;
import com.bravivik.mai.main.marketing.WebViewFirstTittleActivity;
import com.bravivik.mai.main.selfview.CustomProgressDialog;
import com.bravivik.mai.utils.CashierInputFilter;
import com.bravivik.mai.utils.DoubleClickExitDetector;
import com.bravivik.mai.utils.KeyBoardUtils;
import com.bravivik.mai.utils.L;
import com.bravivik.mai.utils.PareDataUtils;
import com.bravivik.mai.utils.ParseDataKeyValue;
import com.bravivik.mai.utils.PreferencesUtils;
import com.bravivik.mai.utils.ProgressUtil;
import com.bravivik.mai.utils.RetrofitLibary.HttpClientManager;
import com.bravivik.mai.utils.RetrofitLibary.StringHttpCallBack;
import com.bravivik.mai.utils.StringUtils;
import com.bravivik.mai.utils.T;
import com.bravivik.mai.utils.WxPayUtile;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 *     desc   : 充值页面
 * </pre>
 */
public class RechargeActivity extends BaseActivity {
	@BindView(R.id.input_money) EditText inputMoney;//金额
	@BindView(R.id.pay_btn) Button payBtn;//支付按钮
	@BindView(R.id.recharge_500) LinearLayout recharge500;//500
	@BindView(R.id.recharge_1000) LinearLayout recharge1000;//1000
	@BindView(R.id.recharge_2000) LinearLayout recharge2000;//2000
	@BindView(R.id.recharge_500_money) TextView recharge500Money;
	@BindView(R.id.recharge_1000_money) TextView recharge1000Money;
	@BindView(R.id.recharge_2000_money) TextView recharge2000Money;
	@BindView(R.id.recharge_500_discount) TextView recharge500Discount;
	@BindView(R.id.recharge_1000_discount) TextView recharge1000Discount;
	@BindView(R.id.recharge_2000_discount) TextView recharge2000Discount;
	@BindView(R.id.wechat_box) CheckBox wechatBox;//微信支付选择
	@BindView(R.id.alipay_box) CheckBox alipayBox;//支付宝支付选择
	@BindView(R.id.balance) TextView balance;//余额
	@BindView(R.id.credit_balance) TextView credit_balance;//赠金余额
	@BindView(R.id.change_coupon) TextView change_coupon;//赠送的优惠券
	@BindView(R.id.chooseself_recharge_linear) LinearLayout chooseselfRechargeLinear;
	@BindView(R.id.self_recharge_linear) LinearLayout selfRechargeLinear;//自定义金额父layout
	@BindView(R.id.is_first_recharge) LinearLayout is_first_recharge;//首次充值
	@BindView(R.id.recharge_first_money) TextView recharge_first_money;//首次充值
	@BindView(R.id.recharge_first_coupon) TextView recharge_first_coupon;//首次充值优惠券

	@BindDrawable(R.drawable.shape_coner5_solidwhite)Drawable shape_recharge_normal;
	@BindDrawable(R.mipmap.icon_first_recharge_normal)Drawable icon_first_recharge_normal;
	@BindDrawable(R.mipmap.icon_first_recharge_selected)Drawable icon_first_recharge_selected;
	@BindDrawable(R.mipmap.icon_recharge_choose)Drawable shape_recharge;
	@BindColor(R.color.black)int black;
	@BindColor(R.color.white)int white;
	@BindColor(R.color.colorPrimary)int colorPrimary;

	@BindView(R.id.recharge_500_text) TextView recharge_500_text;
	@BindView(R.id.recharge_1000_text) TextView recharge_1000_text;
	@BindView(R.id.recharge_2000_text) TextView recharge_2000_text;
	@BindView(R.id.recharge_first_text) TextView recharge_first_text;

	/**
	 * Amount string sent as "amount" by pay(); set by the tile clicks, or read from inputMoney in
	 * creatpay when flag is false.
	 */
	private String recharge = null; // 充值金额
	@BindString(R.string.recharge_text_unit) String recharge_text;
	/**
	 * Unit text taken from the first list entry in initView; stays "" if that entry has no unit,
	 * so the labels then show bare numbers.
	 */
	private String rechargeText = "";//返回充值对于的赠送金额的单位
	/**
	 * Set only in creatpay; parsePayData branches on it after the server replies, so it must not
	 * change while a request is pending.
	 */
	private String recharge_way = null;//充值方式（1:支付宝 2:微信）
	private ProgressUtil progressUtil; // dialog
	private String balanceValuse;

	/**
	 * Filled in onCreate from the cached version-check response; they stay "" when that cache is
	 * empty or lacks the alipay object.
	 */
	public String PARTNER = "";
	public String SELLER = "";
	public String RSA_PRIVATE = "";

	private Context context;
	@BindString(R.string.pro_recharge) String goodsname;
	@BindString(R.string.money_symbol) String money_symbol;
	private static final int SDK_PAY_FLAG = 1;
	/**
	 * Null until getData succeeds; onClick and initEvent check for null before indexing it,
	 * because a tap can arrive while loading.
	 */
	private List<Recharge> listDada;//充值列表数据

	/**
	 * True when recharge already holds a tile amount; false after the self-input row is chosen, so
	 * creatpay reads the text box instead.
	 */
	private boolean flag = true;//表示选择的是预选生的三个充值金额数字按钮
	private CustomProgressDialog dialog;
	/**
	 * Defaults to "0" so Float.parseFloat in initView never sees null if the server value were
	 * never read.
	 */
	private String credit_bal = "0";
	private String flag_charge;//是否显示自行充值
	/**
	 * Returned by topup2.do; reused by the AliPay guard, by alipay_backurl and by the preferences
	 * written in WeChatPay.
	 */
	private String paymentId;
	/**
	 * Server count from getMainData; above zero hides the first-charge tile and sends priority
	 * "1", zero or below shows it, drops the first list entry and sends "0".
	 */
	private int times;//表示首冲次数
	private String priority;

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case SDK_PAY_FLAG: {
					// The button was disabled in creatpay; it is enabled again here whatever the
					// outcome, so the user can retry.
					payBtn.setEnabled(true);
					// msg.obj is the map returned by PayTask.payV2 in AliPay's worker thread.
					PayResult payResult = new PayResult((Map<String, String>) msg.obj);
					L.d("payResult==" + payResult.toString());
					// 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
					String result = payResult.getResult();
					String resultStatus = payResult.getResultStatus();
					// 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
					if (TextUtils.equals(resultStatus, "9000")) {
						// The success status is not final here: the server confirms it via
						// alipay_backurl, and only its "00" reply leads to confirmPay.
						alipay_backurl("c/payment/syncDepositAliApp.do", resultStatus, result);
					} else {
						// 判断resultStatus 为非“9000”则代表可能支付失败
						// “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
						if (TextUtils.equals(resultStatus, "8000")) {
							Toast.makeText(context, "支付结果确认中", Toast.LENGTH_SHORT).show();
						} else {
							// 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
							Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
						}
					}
					break;
				}
			}
		}
	};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stored for toasts, dialogs and the anonymous callbacks, which would otherwise have to
		// name RechargeActivity.this.
		context = this;
		ToolBarOptions options = new ToolBarOptions();
		options.isShowLogo = false;
		options.isShowTitleId = false;
		options.isShowNavigate = false;
		setToolBar(R.id.toolbar, options);
		dialog = new CustomProgressDialog(context,"正在加载", R.drawable.animation_list);
		// Dismissed by hideLoadingLog, which every network callback calls, on success or error.
		dialog.show();
		//请求网络数据
		getMainData();
		// Reads the version-check response cached elsewhere; when it is empty, flag_charge stays
		// null and showSelfRechargeView later changes nothing.
		String readStorageData = readStorageData("c/resource/and/ver-check.do");
		if(StringUtils.notEmpty(readStorageData)){
			try {
				JSONObject jsonObject = new JSONObject(readStorageData);
				JSONObject alipay = jsonObject.getJSONObject("alipay");
				PARTNER = alipay.getString("alipayPartner");
				SELLER = alipay.getString("alipaySeller");
				RSA_PRIVATE = alipay.getString("alipayPrivateKey");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			flag_charge = PareDataUtils.getValueByKey("flag_charge", ParseDataKeyValue.parseFreightData(readStorageData));
			// "1" shows the row that opens the self-input box; any other value hides it.
			if(flag_charge.equals("1")){
				chooseselfRechargeLinear.setVisibility(View.VISIBLE);
			}else {
				chooseselfRechargeLinear.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Needs listDada to hold at least three entries, since indexes 0 to 2 fill the three preset
	 * tiles; the first-charge tile is fixed at 100 with a 100 bonus.
	 */
	private void initView() {
		recharge = String.valueOf(listDada.get(0).getMinAmt());
		if(StringUtils.notEmpty(listDada.get(0).getAppUnit())){
			rechargeText = listDada.get(0).getAppUnit();
		}
		recharge500Money.setText(recharge);
		recharge500Discount.setText(String.valueOf(listDada.get(0).getTotalCouponAmount()));
		recharge_500_text.setText(rechargeText);

		recharge1000Money.setText(String.valueOf(listDada.get(1).getMinAmt()));
		recharge1000Discount.setText(String.valueOf(listDada.get(1).getTotalCouponAmount()));
		recharge_1000_text.setText(rechargeText);

		recharge2000Money.setText(String.valueOf(listDada.get(2).getMinAmt()));
		recharge2000Discount.setText(String.valueOf(listDada.get(2).getTotalCouponAmount()));
		recharge_2000_text.setText(rechargeText);

		recharge_first_money.setText("100");
		recharge_first_coupon.setText("100");
		recharge_first_text.setText(rechargeText);

		//设置余额
		if (Float.parseFloat(credit_bal) != 0) {
			// Shown only when the credit is non-zero, e.g. credit "20.5" gives "(含赠金20.5)"; "0" or
			// "0.00" hides the label.
			credit_balance.setText("(含赠金" + credit_bal + ")");
		} else {
			credit_balance.setVisibility(View.GONE);
		}
		balance.setText(money_symbol+balanceValuse);
		change_coupon.setText(recharge_text + rechargeText);

		//设置支付宝为初始支付方式
		alipayBox.setChecked(true);
	}


	private void initEvent() {
		// Stops before adding the filter and watcher if getData has not delivered a list.
		if(listDada == null){
			return;
		}
		//设置输入框输入的时候过滤
		InputFilter[] filters = { new CashierInputFilter()};
		inputMoney.setFilters(filters);
		//输入金额的监听处理事件
		inputMoney.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// An empty box restores the default bonus text instead of parsing, since
				// Float.parseFloat("") would throw.
				if(StringUtils.notEmpty(s.toString())){
					transferEditValue(s);
				}else {
					change_coupon.setText(recharge_text + rechargeText);
				}
			}

			private void transferEditValue(Editable s) {
				String rechargeMoney = s.toString();
				// The bonus shown comes from changeCoupon's tier lookup on the typed value, e.g.
				// "1500" gives the bonus of the tier whose minimum is at most 1500.
				change_coupon.setText("送"+changeCoupon(Float.parseFloat(rechargeMoney)));
			}
		});
	}

	@OnClick({R.id.pay_type_alipay, R.id.pay_type_wechat,R.id.pay_btn,R.id.recharge_500,R.id.recharge_1000,R.id.recharge_2000,R.id.is_first_recharge,R.id.chooseself_recharge_linear,R.id.recharge_agreement}) public void onClick(View view) {
		Intent intent;
		ActivityOptionsCompat optionsCompat;
		switch (view.getId()) {
			case R.id.pay_type_alipay:// 支付宝支付
				// The two boxes are kept exclusive here, so creatpay sees at most one checked.
				alipayBox.setChecked(true);
				wechatBox.setChecked(false);
				break;
			case R.id.pay_type_wechat:// 微信支付
				alipayBox.setChecked(false);
				wechatBox.setChecked(true);
				break;
			case R.id.pay_btn:
				// Proceeds to creatpay only when isFastClick returns true; otherwise the tap is
				// ignored.
				if (!DoubleClickExitDetector.isFastClick()) {
					return;
				}
				creatpay();
				break;
			case R.id.recharge_500://充值 500
				if(listDada == null){
					return;
				}
				flag = true;
				// The tile amount comes from the list entry's minimum, not from the tile text, and
				// the input box is cleared so a typed value does not linger.
				recharge = String.valueOf(listDada.get(0).getMinAmt());
				inputMoney.setText("");
				change_coupon.setText(recharge_text);
				changeBackgrounde(view);
				break;
			case R.id.recharge_1000://充值 1000
				if(listDada == null){
					return;
				}
				flag = true;
				recharge = String.valueOf(listDada.get(1).getMinAmt());
				inputMoney.setText("");
				change_coupon.setText(recharge_text);
				changeBackgrounde(view);
				break;
			case R.id.recharge_2000://充值 2000
				if(listDada == null){
					return;
				}
				flag = true;
				recharge = String.valueOf(listDada.get(2).getMinAmt());
				inputMoney.setText("");
				change_coupon.setText(recharge_text);
				changeBackgrounde(view);
				break;
			// Unlike the preset tiles, this case does not check listDada and sets a fixed 100; it
			// highlights its own tile with the selected first-charge drawable instead of calling
			// changeBackgrounde.
			case R.id.is_first_recharge:
				flag = true;
				recharge = String.valueOf(100);
				inputMoney.setText("");
				change_coupon.setText(recharge_text);
				recharge500.setBackground(shape_recharge_normal);
				recharge1000.setBackground(shape_recharge_normal);
				recharge2000.setBackground(shape_recharge_normal);
				is_first_recharge.setBackground(icon_first_recharge_selected);
				showSelfRechargeView(false);
				KeyBoardUtils.closeKeybord(inputMoney, context);
				break;
			case R.id.chooseself_recharge_linear:
				// From now on creatpay reads the amount from inputMoney; passing null makes
				// changeBackgrounde focus the input and open the keyboard.
				flag = false;
				changeBackgrounde(null);
				break;
			case R.id.recharge_agreement://充值协议
				String protocol_url = PreferencesUtils.getString(context, "GPreferences", "url_recharge_protocol");
				intent = new Intent(context, WebViewFirstTittleActivity.class);
				intent.putExtra("url", protocol_url);
				optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(this, view, "headTag");
				// The shared-element bundle is passed only on API 16 and above; older devices get
				// a plain start.
				if (Build.VERSION.SDK_INT >= 16) {
					startActivity(intent, optionsCompat.toBundle());
				} else {
					startActivity(intent);
				}
				break;

		}
	}

	//首先请求网络拿到balance和多少次首冲
	private void getMainData() {
		// First request of the load chain; its success triggers getData, so priority is already
		// set when the list is fetched.
		Map<String, String> post_params = new HashMap<String, String>();
		post_params.put("av", PhoneConfig.AVNUMBER);
		post_params.put("dv", getDv());
		post_params.put("sid", getSid());
		post_params.put("ctc", getCtc());
		post_params.put("up", getUp());
		HttpClientManager.getJsonData(inspectNet(), "c/client/info.do", post_params, new StringHttpCallBack() {
			@Override
			public void onError(Throwable e) {
				super.onError(e);
				hideLoadingLog();
				handleErrors(e);
			}

			@Override
			public void onSuccess(String responseData) {
				hideLoadingLog();
				try {
					JSONObject jsonObject = new JSONObject(responseData);
					String result = jsonObject.getString("result");
					// Any code other than "00" goes to handleCode with the server's msg, or ""
					// when it has none, and the list is never loaded.
					if (result.equals("00")) {
						balanceValuse = jsonObject.getString("balance");
						//赠金
						credit_bal = jsonObject.getString("credit");
						//首次充值
						JSONObject reward = jsonObject.getJSONObject("reward");
						// The count sits two levels deep, under reward.reward; a missing level
						// throws JSONException, which is only logged, so the dialog closes and the
						// page stays empty.
						JSONObject rewards = reward.getJSONObject("reward");
						times = rewards.getInt("times");
						if(times > 0){
							priority = "1";
							is_first_recharge.setVisibility(View.GONE);
						}else {
							priority = "0";
							is_first_recharge.setVisibility(View.VISIBLE);
						}
						//request recharge list data
						getData();
					} else {
						String msg = "";
						if(jsonObject.has("msg")){
							msg = jsonObject.getString("msg");
						}
						handleCode("c/client/info.do",result,msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void getData() {
		Map<String, String> post_params = new HashMap<String, String>();
		post_params.put("av", PhoneConfig.AVNUMBER);
		post_params.put("dv", getDv());
		post_params.put("sid", getSid());
		post_params.put("ctc", getCtc());
		post_params.put("up", getUp());
		// priority is sent only when getMainData has set it, so a list request without it gets the
		// server's default ordering.
		if(StringUtils.notEmpty(priority)){
			post_params.put("priority", priority);
		}
		HttpClientManager.getJsonData(inspectNet(), "c/event/list.do", post_params, new StringHttpCallBack() {
			@Override
			public void onError(Throwable e) {
				super.onError(e);
				hideLoadingLog();
				handleErrors(e);
			}

			@Override
			public void onSuccess(String responseData) {
				hideLoadingLog();
				try {
					JSONObject jsonObject = new JSONObject(responseData);
					String result = jsonObject.getString("result");
					if (result.equals("00")) {
						// 充值交易列表的解析
						listDada = ParseDataKeyValue.parseRechargeListListData(responseData);
						// With times zero or below, the first entry is dropped, so index 0 in
						// initView and changeCoupon then points at the next entry.
						if(times <= 0){
							listDada.remove(0);
						}
						initView();
						initEvent();
					} else {
						String msg = "";
						if(jsonObject.has("msg")){
							msg = jsonObject.getString("msg");
						}
						handleCode("c/event/list.do",result,msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}


	/**
	 * 创建支付
	 */
	private void creatpay() {
		// Reads the typed text only in self-input mode; with a tile chosen, recharge already holds
		// its amount.
		if(!flag){
			recharge = inputMoney.getText().toString().trim();
		}
		L.d("re==" + recharge);
		// 支付方式
		if (wechatBox.isChecked()) {
			// WeChat is tested first, so if both boxes were somehow checked it would win.
			recharge_way = "2";
		} else if (alipayBox.isChecked()) {
			recharge_way = "1";
		} else {
			recharge_way = null;
		}

		// 判断充值金额是否为空
		if (!StringUtils.notEmpty(recharge)) {
			T.showShort(context, "请选择充值金额");
			return;
		}
		// 判断充值金额是否为0
		if (recharge.equals("0") || recharge.equals("0.") || recharge.equals("0.0") || recharge.equals("0.00")) {
			// Only these literal zero spellings are rejected; "0.01" or "00" pass through to the
			// server.
			T.showShort(context, "请输入正确的充值金额");
			return;
		}

		// 判断支付方式是否为空
		if (!StringUtils.notEmpty(recharge_way)) {
			T.showShort(context, "请选择充值方式");
			return;
		}
		// Disabled so a second tap cannot start a second order; hideLoadingLog or the pay result
		// enables it again.
		payBtn.setEnabled(false);
		pay();
	}

	/**
	 * 获取支付数据
	 */
	private void pay() {
		// Posts the order; the reply feeds parsePayData, which branches on the recharge_way value
		// sent here as "pType".
		Map<String, String> post_params = new HashMap<String, String>();
		post_params.put("sid", getSid());
		post_params.put("dv", getDv());
		post_params.put("av",PhoneConfig.AVNUMBER);
		post_params.put("amount", recharge);// 充值金额
		post_params.put("pType", recharge_way);   // 支付方式
		post_params.put("ctc", getCtc());
		post_params.put("up", getUp());

		HttpClientManager.postJsonData(inspectNet(), "c/payment/topup2.do", post_params, new StringHttpCallBack() {

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				hideLoadingLog();
				handleErrors(e);
			}

			@Override
			public void onSuccess(String responseData) {
				// This also enables payBtn again as soon as the order reply arrives, before the
				// payment app returns.
				hideLoadingLog();
				try {
					JSONObject jsonObject = new JSONObject(responseData);
					String result = jsonObject.getString("result");
					if (result.equals("00")) {
						parsePayData(jsonObject);
					} else {
						String msg = "";
						if(jsonObject.has("msg")){
							msg = jsonObject.getString("msg");
						}
						handleCode("c/payment/topup2.do",result,msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void parsePayData(JSONObject jsonObject) throws JSONException {
		String payAmount = jsonObject.getString("payAmount");
		// Stored before branching so both payment paths and the later confirmation call can send
		// it.
		paymentId = jsonObject.getString("paymentId");
		L.e("payyyyyyyyyyyy"+paymentId);
		// A missing key in either branch throws JSONException up to the onSuccess caller, which
		// only logs it, so no payment starts.
		if (recharge_way.equals("1")) {// 支付宝支付
			String payInfo = jsonObject.getString("body");// 支付宝支付信息
			AliPay(payAmount, payInfo);
		} else if (recharge_way.equals("2")) {// 微信支付
			String appid = jsonObject.getString("appid");
			String partnerid = jsonObject.getString("partnerid");

			String prepayId = jsonObject.getString("prepayId");
			String noncestr = jsonObject.getString("noncestr");
			String timestamp = jsonObject.getString("timestamp");
			String sign = jsonObject.getString("sign");
			String packageValue = jsonObject.getString("package");
			WeChatPay(prepayId, noncestr, timestamp, sign, packageValue, partnerid, appid);
		}
	}

	/**
	 * Shared by every callback; each step is null-safe because progressUtil exists only after
	 * alipay_backurl has run.
	 */
	private void hideLoadingLog(){
		if (dialog != null) {
			dialog.dismiss();
		}
		if (progressUtil != null) {
			progressUtil.hideloadingDialog();
		}
		payBtn.setEnabled(true);
	}

	@Override
	protected int getFragmentContentId() {
		return 0;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_recharge;
	}

	@Override
	protected void onBackClick() {
		finish();
	}

	@Override
	public void CheckResponseData(String resultCode, String result) {

	}

	@Override
	public void RequestError(Throwable error) {

	}

	private void changeBackgrounde(View view){
		// All four tiles are reset first, so exactly one highlight is left afterwards, or none
		// when the input box is chosen.
		recharge500.setBackground(shape_recharge_normal);
		recharge1000.setBackground(shape_recharge_normal);
		recharge2000.setBackground(shape_recharge_normal);
		is_first_recharge.setBackground(icon_first_recharge_normal);
		if(view != null){
			// A tile takes focus so the input loses it, and the keyboard is closed before the
			// self-input row is hidden.
			view.setFocusable(true);
			view.requestFocus();
			KeyBoardUtils.closeKeybord(inputMoney, context);
			showSelfRechargeView(false);
			view.setBackground(shape_recharge);
		}else {
			inputMoney.setFocusable(true);
			inputMoney.requestFocus();
			KeyBoardUtils.openKeybord(inputMoney, context);
			showSelfRechargeView(true);
		}
	}

	/**
	 * 处理是否显示自行充值
	 * @param open
	 */
	private void showSelfRechargeView(boolean open){
		// A null or empty flag_charge, meaning no cached config, leaves both rows as they are; "1"
		// swaps them by open, any other value hides both.
		if(StringUtils.notEmpty(flag_charge)){
			if(flag_charge.equals("1")){
				if(open){
					selfRechargeLinear.setVisibility(View.VISIBLE);
					chooseselfRechargeLinear.setVisibility(View.GONE);
				}else {
					selfRechargeLinear.setVisibility(View.GONE);
					chooseselfRechargeLinear.setVisibility(View.VISIBLE);
				}
			}else {
				selfRechargeLinear.setVisibility(View.GONE);
				chooseselfRechargeLinear.setVisibility(View.GONE);
			}
		}
	}
		/**
		 * call alipay sdk pay. 调用SDK支付
		 */
	private void AliPay(String payAmount, String info) {
			// Both the server's payAmount and the stored paymentId must be non-empty, or no
			// payment starts and payBtn stays as hideLoadingLog left it.
			if (!StringUtils.notEmpty(payAmount) || !StringUtils.notEmpty(paymentId)) {
				return;
			}
			String payInfo = info;
			L.d("支付宝的配置信息="+payInfo);
			Runnable payRunnable = new Runnable() {
				@Override
				public void run() {
					PayTask alipay = new PayTask(RechargeActivity.this);
					// payV2 blocks until the Alipay flow ends, which is why it runs on a new
					// thread and hands its result map to mHandler.
					Map<String, String> result = alipay.payV2(payInfo, true);
					L.i("msp", result.toString());
					Message msg = new Message();
					msg.what = SDK_PAY_FLAG;
					msg.obj = result;
					mHandler.sendMessage(msg);
				}
			};
			// 在子线程中调用
			Thread payThread = new Thread(payRunnable);
			payThread.start();
		}

	private void alipay_backurl(String url, String resultStatus, String result) {
		// A new ProgressUtil is made on each confirmation, so hideLoadingLog always dismisses the
		// most recent one.
		progressUtil = new ProgressUtil(context);
		Map<String, String> post_param = new HashMap<String, String>();
		post_param.put("sid", getSid());
		post_param.put("dv", getDv());
		post_param.put("av", PhoneConfig.AVNUMBER);
		post_param.put("ctc", getCtc());
		post_param.put("up", getUp());
		post_param.put("paymentId",paymentId);
		// Sends the SDK's status and raw result string with paymentId so the server can tie the
		// outcome to the order.
		post_param.put("resultCode",resultStatus);
		post_param.put("returnStr",result);

		progressUtil.showLoadingDialog("正在确认支付结果...");
		HttpClientManager.getJsonData(inspectNet(), url, post_param, new StringHttpCallBack() {
			@Override
			public void onError(Throwable e) {
				super.onError(e);
				hideLoadingLog();
				handleErrors(e);
			}

			@Override
			public void onSuccess(String responseData) {
				hideLoadingLog();
				try {
					JSONObject jsonObject = new JSONObject(responseData);
					String result = jsonObject.getString("result");
					if (result.equals("00")) {
						confirmPay(responseData);
					} else {
						String msg = "";
						if(jsonObject.has("msg")){
							msg = jsonObject.getString("msg");
						}
						handleCode(url,result,msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 跳转到充值详情
	 */
	private void confirmPay(String response) {
		// Parses the confirmation reply into one balance record and passes it as the
		// "balanceLogList" extra; finish() keeps back from returning to this screen.
		BalanceLogData singleBalanceData = ParseDataKeyValue.parsSingleBalanceData(response);
		Toast.makeText(context, "充值成功", Toast.LENGTH_SHORT).show();
		Intent intent = new Intent(context, RechargeDetailActivity.class);
		intent.putExtra("balanceLogList", singleBalanceData);
		startActivity(intent);
		finish();
	}

	/**
	 * 微信支付调用
	 */
	private void WeChatPay(String prepayId, String noncestr, String timestamp, String sign, String packageValue,
												 String partnerid, String appid) {
			// Saves paymentId as "pid", with "oid" "0" and "type" false, before the pay call; with
			// an empty prepayId nothing is saved or started.
			if (StringUtils.notEmpty(prepayId)) {
				PreferencesUtils.putString(context, "GPreferences", "pid", paymentId);
				PreferencesUtils.putString(context, "GPreferences", "oid", "0");
				PreferencesUtils.putBoolean(context, "GPreferences", "type", false);
				WxPayUtile payUtil = WxPayUtile.getInstance(context, prepayId, appid, partnerid, noncestr, timestamp, sign, packageValue);
				// When checkIsInstallWeiChat returns false, doPay is skipped and nothing else
				// happens here besides enabling the button.
				if (payUtil.checkIsInstallWeiChat()) {
					payUtil.doPay();
				}
			}
			payBtn.setEnabled(true);
	}

	/**
	 * Looks up the bonus tier for a typed amount, highest tier first; e.g. with minimums 500, 1000
	 * and 2000, 1500 returns the 1000 tier's bonus and unit.
	 */
	private String changeCoupon(float editTextValue){
		String unit0 = "";
		String unit1 = "";
		String unit2 = "";
		int minAmt0 = listDada.get(0).getMinAmt();
		int totalCouponAmount0 = listDada.get(0).getTotalCouponAmount();
		int minAmt1 = listDada.get(1).getMinAmt();
		int totalCouponAmount1 = listDada.get(1).getTotalCouponAmount();
		int minAmt2 = listDada.get(2).getMinAmt();
		int totalCouponAmount2 = listDada.get(2).getTotalCouponAmount();
		if(StringUtils.notEmpty(listDada.get(0).getAppUnit())){
			unit0 = listDada.get(0).getAppUnit();
		}
		if(StringUtils.notEmpty(listDada.get(1).getAppUnit())){
			unit1 = listDada.get(1).getAppUnit();
		}
		if(StringUtils.notEmpty(listDada.get(2).getAppUnit())){
			unit2 = listDada.get(2).getAppUnit();
		}

		// The tiers only cover amounts from minAmt0 up; below that this branch falls through to
		// the "0.0" result.
		if(times > 0){//首充
			if(editTextValue >= minAmt2){
				return totalCouponAmount2+unit2;
			}else if(editTextValue >= minAmt1 && editTextValue < minAmt2){
				return totalCouponAmount1+unit1;
			}else if(editTextValue >= minAmt0 && editTextValue < minAmt1){
				return totalCouponAmount0+unit0;
			}
		}else {
			if(editTextValue >= minAmt2){
				return totalCouponAmount2+unit2;
			}else if(editTextValue >= minAmt1 && editTextValue < minAmt2){
				return totalCouponAmount1+unit1;
			}else if(editTextValue >= minAmt0 && editTextValue < minAmt1){
				return totalCouponAmount0+unit0;
			}else  if(editTextValue >= 100 && editTextValue < minAmt0){
				return 100.0F+rechargeText;
			}
		}
		// Fallback for amounts below every tier, such as 50; it shows "0.0" followed by
		// rechargeText.
		return 0.0F+rechargeText;
	}
}
