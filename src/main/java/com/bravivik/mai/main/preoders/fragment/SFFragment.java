/*
 * Runs the locker pickup order screen, where the user chooses a locker, a send contact and the
 * clothes to wash. initView reads the fragment's Bundle: a serviceTime entry chooses between the
 * order form and a stop notice, and optional sfData and visitData entries prefill the locker and
 * the contact. Cart data comes in separately through setArguments. Locker and contact choices come
 * back through onActivityResult with request codes 222 and 111. Each time a locker address is
 * known, the host PreActivity is asked to request pickup info for it. The submit button checks the
 * locker, contact and cart, then hands a field map to PreActivity.submitOrder.
 */
package com.bravivik.mai.main.preoders.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.bravivik.mai.BaseFragment;
import com.bravivik.mai.BuildConfig;
import com.bravivik.mai.R;
import com.bravivik.mai.constant.AppUtils;
import com.bravivik.mai.main.bean.Contact_Info;
import com.bravivik.mai.main.bean.OrderSimpleDetail;
import com.bravivik.mai.main.bean.SFShopCarClothes;
import com.bravivik.mai.main.mine.address.ContactListActivity;
import com.bravivik.mai.main.preoders.LockersActivity;
import com.bravivik.mai.main.preoders.PreActivity;
import com.bravivik.mai.main.preoders.bean.ContactData;
import com.bravivik.mai.main.preoders.bean.SFLockerData;
import com.bravivik.mai.main.preoders.bean.SFServiceTime;
import com.bravivik.mai.main.preoders.bean.SelfRegionData;
import com.bravivik.mai.main.preoders.callback.PreOrderListener;
import com.bravivik.mai.main.shopcar.ShopCar_Activity;
import com.bravivik.mai.utils.DisplayUtils;
import com.bravivik.mai.utils.ExitConfirmHelper;
import com.bravivik.mai.utils.LogUtils;
import com.bravivik.mai.utils.ResourceUtils;
import com.bravivik.mai.utils.SharedPrefsUtil;
import com.bravivik.mai.utils.StringUtils;
import com.bravivik.mai.utils.ToastUtils;
import com.bravivik.mai.utils.webviewLibary.BridgeWebView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 顺丰下单页面
 */

public class SFFragment extends BaseFragment implements PreOrderListener {
	//需要清洗的衣物
	private SFShopCarClothes cartData;
	//柜子信息
	private SFLockerData lockerData;
	//送件联系人信息
	private ContactData contactData;
	//展示运费说明
	private BottomSheetDialog tipDialog;
	/**
	 * Shown only while inside service time; initView sets it and sfConfirmContainer to the
	 * opposite visibility of sfStopContainer.
	 */
	@BindView(R.id.sf_view_container)
	ScrollView sfViewContainer;
	@BindView(R.id.sf_stop_container)
	RelativeLayout sfStopContainer;
	@BindView(R.id.sf_service_desc)
	TextView sfServiceDesc;
	@BindView(R.id.sf_service_time)
	TextView sfServiceTimeTv;
	@BindView(R.id.sf_confirm_container)
	RelativeLayout sfConfirmContainer;
	@BindView(R.id.sf_locker_address)
	TextView sfLockerAddress;
	@BindView(R.id.sf_locker_small)
	TextView sfLockerSmall;
	@BindView(R.id.sf_locker_middle)
	TextView sfLockerMiddle;
	@BindView(R.id.sf_locker_large)
	TextView sfLockerLarge;
	/**
	 * Filled by refreshLockerInfo with the locker distance followed by "m".
	 */
	@BindView(R.id.show_location)
	TextView showLocation;
	/**
	 * Visible exactly when a contact has been applied; applyContact and onActivityResult always
	 * toggle it opposite to showChooseAddress.
	 */
	@BindView(R.id.show_send_contact)
	RelativeLayout showSendContact;
	@BindView(R.id.sf_clothes_container)
	LinearLayout sfClothesContainer;
	@BindView(R.id.show_choose_wash)
	TextView showChooseWash;
	@BindView(R.id.sf_wash_arrow)
	ImageView sfWashArrow;
	@BindView(R.id.show_choose_address)
	TextView showChooseAddress;
	@BindView(R.id.address_get_name)
	TextView addressGetName;
	@BindView(R.id.address_get_phone)
	TextView addressGetPhone;
	@BindView(R.id.address_get_clothes)
	TextView addressGetClothes;
	@BindView(R.id.transport_charge_show)
	TextView transportChargeShow;
	@BindView(R.id.transport_charge_tv)
	TextView transportChargeTv;
	/**
	 * Passed to PreActivity.submitOrder together with the order fields.
	 */
	@BindView(R.id.commit_oder_date)
	Button commitOderDate;
	/**
	 * Used only by showClothesPlaceholders as the placeholder image in its drawee hierarchy.
	 */
	@BindDrawable(R.mipmap.banner_loading)
	Drawable icon_preload_logo;
	@BindView(R.id.sf_stop_time)
	TextView sfStopTime;

	@Override
	public int getFragmentLayoutId() {
		return R.layout.fragment_sf_order;
	}

	@Override
	public void initView(View mainView, Bundle savedInstanceState) {
		//检测服务时间
		Bundle data = getArguments();
		// Without arguments or a serviceTime entry, neither branch runs, so all containers keep
		// their layout-defined visibility.
		if (null != data && data.containsKey("serviceTime")) {
			SFServiceTime sfTime = data.getParcelable("serviceTime");
			// Only the stop container and its joined stop-time lines are shown here; locker,
			// contact and clothes data are not read at all in this branch.
			if (!sfTime.isStatus()) {
				//没有在服务时间内
				sfViewContainer.setVisibility(View.GONE);
				sfConfirmContainer.setVisibility(View.GONE);
				sfStopContainer.setVisibility(View.VISIBLE);
				sfStopTime.setText(joinLines(sfTime.getStopTimeDes()));
			} else {
				//在服务时间内才展示页面内容
				//检测柜子信息
				String sfCode = null;
				if (data.containsKey("sfData")) {
					lockerData = data.getParcelable("sfData");
					// sfCode stays null when no sfData entry exists, and that null is still passed
					// to requestPickupByLocation below.
					sfCode = lockerData.getGetAddress();
					refreshLockerInfo();
				}
				//检测预约信息
				if (data.containsKey("visitData")) {
					ContactData contactdata = data.getParcelable("visitData");
					// applyContact may ignore this contact if its city differs from the stored
					// city code.
					applyContact(contactdata);
				}
				//展示服务结束与停运信息
				showServiceTime(sfTime);
				//检测购物车物品信息
				refreshClothesInfo();
				//检测运费信息
				((PreActivity) getActivity()).requestPickupByLocation(sfCode);
				sfViewContainer.setVisibility(View.VISIBLE);
				sfConfirmContainer.setVisibility(View.VISIBLE);
				sfStopContainer.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Joins the entries with newlines and adds no trailing newline, e.g. ["a","b"] gives "a\nb".
	 * An empty list gives "".
	 */
	private String joinLines(List<String> timeDesList) {
		StringBuffer show = new StringBuffer();
		for (int i = 0; i < timeDesList.size(); i++) {
			show.append(timeDesList.get(i));
			// The break comes before the newline append, so the last entry gets no newline; a
			// one-entry list returns that entry unchanged.
			if (i == timeDesList.size() - 1) {//最后一行不用尾加 \n
				break;
			}
			show.append("\n");
		}
		return show.toString();
	}

	private void showServiceTime(SFServiceTime sfTime) {
		sfServiceDesc.setText(sfTime.getStatusDes());
		String str = joinLines(sfTime.getServiceTimeDes());
		sfServiceTimeTv.setText(str);
	}

	/**
	 * The city code is read from the GPreferences store and parsed with Integer.parseInt, so a
	 * non-numeric stored value throws NumberFormatException. A contact from another city is
	 * dropped silently and earlier contact state is kept.
	 */
	private void applyContact(ContactData contactdata) {
		int ctc = Integer.parseInt(SharedPrefsUtil.getStringWithDefault(getActivity(), "GPreferences", "ctc", "3301"));
		if (ctc != contactdata.getCityId()) {//不在本市服务
			return;
		}
		contactData = contactdata;
		addressGetName.setText(contactData.getContactName());
		addressGetPhone.setText(contactData.getPhone());
		addressGetClothes.setText(contactData.getAddress());
		showSendContact.setVisibility(View.VISIBLE);
		showChooseAddress.setVisibility(View.GONE);
	}

	/**
	 * Does nothing when no locker is set, so labels from a previous locker stay on screen. For
	 * example, 2 small cells available gives "小(2)", and distance 350 gives "350m".
	 */
	private void refreshLockerInfo() {
		if (null == lockerData) {
			return;
		}
		sfLockerAddress.setText(lockerData.getAddress());
		sfLockerSmall.setText("小("+ lockerData.getSmallCellAvailable() +")");
		sfLockerMiddle.setText("中("+lockerData.getMiddleCellAvailable()+")");
		sfLockerLarge.setText("大("+lockerData.getBigCellAvailable()+")");
		showLocation.setText(lockerData.getDistance() + "m");
	}


	/**
	 * setArguments can call this before views are bound, when the container is still null; the
	 * later call from initView then draws the items.
	 */
	private void refreshClothesInfo() {
		if (null == sfClothesContainer) {//没必要继续执行
			return;
		}
		if (null != cartData) {
			showChooseWash.setVisibility(View.GONE);
			sfWashArrow.setVisibility(View.GONE);
			sfClothesContainer.setVisibility(View.VISIBLE);
			showClothesItems();
		} else {
			LogUtils.d("蜂巢下单没有衣物");
			showChooseWash.setVisibility(View.VISIBLE);
			sfWashArrow.setVisibility(View.VISIBLE);
			sfClothesContainer.setVisibility(View.GONE);
		}

	}

	/**
	 * Overridden so that cart data is captured as soon as the Bundle is assigned. When the new
	 * Bundle has no cartData, the field is cleared but the views are not redrawn.
	 */
	@Override
	public void setArguments(@Nullable Bundle args) {
		super.setArguments(args);
		if (null != args && args.containsKey("cartData")) {
			cartData = args.getParcelable("cartData");
			// getItems() is dereferenced for the log, so a cartData entry with a null item list
			// throws here.
			LogUtils.d("丰巢的数据321" + cartData.getItems().toString());
			refreshClothesInfo();
		} else {
			cartData = null;
		}
	}

	/**
	 * Rebuilds the horizontal clothes row: up to three item cards, an ellipsis when there are more
	 * than two items, and a right-aligned block with the estimate and the quantity.
	 */
	private void showClothesItems() {
		if (null == cartData) {
			return;
		}
		sfClothesContainer.removeAllViews();
		// Card size comes from screen width, e.g. 1080 px: width = (int)(1080 / 5.6) = 192, height
		// = (int)(192 / 0.67) = 286.
		int width = (int) (DisplayUtils.getScreenWidth(getActivity()) / 5.6);
		int height = (int) (width / 0.67);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
		LayoutInflater inflater = getLayoutInflater();
		params.leftMargin = DisplayUtils.dp2px(getActivity(), 5);
		// Top and bottom margins are raw pixels, while the left margin is converted from 5 dp.
		params.topMargin = 16;
		//因为已经知道父容器是水平方向的,所以上下不用对齐
		params.bottomMargin = 16;//防止两个搭一起
		List<OrderSimpleDetail> details = cartData.getItems();
		for (int i = 0; i < details.size() && i <= 2; i++) {//最多显示三张
			View paths = inflater.inflate(R.layout.gridview_item_preorder, null);
			SimpleDraweeView image = (SimpleDraweeView) paths.findViewById(R.id.goods_image);
			image.setAspectRatio((float) 0.67);
			TextView goodsName = (TextView) paths.findViewById(R.id.goods_name);
			TextView priceTv = (TextView) paths.findViewById(R.id.goods_discount_price);
			goodsName.setTextSize(12);
			priceTv.setTextSize(9);
			OrderSimpleDetail detail = details.get(i);
			image.setImageURI(detail.getUrl());
			// A material name like "Shirt-Dry" shows "Shirt" as the name and "Dry" in the price
			// slot. A name with no dash leaves the price text empty, and parts after a second dash
			// are not shown.
			String[] materialName = detail.getMaterialName().split("-");
			goodsName.setText(materialName[0]);
			if (materialName.length > 1) {
				priceTv.setText(materialName[1]);
			}else{
				priceTv.setText("");
			}
			sfClothesContainer.addView(paths, params);
		}
		if (details.size() > 2) {
			LinearLayout.LayoutParams tspParam = new LinearLayout.LayoutParams(ViewGroup
					.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			tspParam.gravity = Gravity.CENTER;
			tspParam.leftMargin = 10;
			TextView tsp = new TextView(getActivity());
			tsp.setText("...");
			tsp.setTextSize(12);
			sfClothesContainer.addView(tsp, tspParam);
		}
		//设置右侧金额
		LinearLayout estimate = new LinearLayout(getActivity());
		LinearLayout.LayoutParams amParam = new LinearLayout.LayoutParams(ViewGroup
				.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		estimate.setOrientation(LinearLayout.VERTICAL);
		amParam.gravity = Gravity.CENTER;
		amParam.leftMargin = 30;
		estimate.setLayoutParams(amParam);
		estimate.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);

		LinearLayout children = new LinearLayout(getActivity());
		LinearLayout.LayoutParams childLayout = new LinearLayout.LayoutParams(ViewGroup
				.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		children.setLayoutParams(childLayout);
		children.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
		children.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams childParam = new LinearLayout.LayoutParams(ViewGroup
				.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		TextView price = new TextView(getActivity());
		LogUtils.d("估价:" + cartData.getAmount());
		price.setTextSize(12);
		price.setLayoutParams(childParam);
		SpannableString spanString = new SpannableString("估价:" + cartData.getAmount());
		ForegroundColorSpan span = new ForegroundColorSpan(ResourceUtils.getColor(getActivity(), R.color
				.red));
		// Index 3 skips the three characters of "估价:", so only the amount is coloured red.
		spanString.setSpan(span, 3, spanString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		price.setText(spanString);
		TextView itemNum = new TextView(getActivity());
		LogUtils.d("件数:" + cartData.getQuantity());
		itemNum.setText("件数:" + cartData.getQuantity());
		itemNum.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
		itemNum.setTextSize(12);
		itemNum.setLayoutParams(childParam);
		children.addView(price);
		children.addView(itemNum);
		estimate.addView(children);
		sfClothesContainer.addView(estimate);
	}

	//用带占位图的图片展示衣物
	private void showClothesPlaceholders() {
		sfClothesContainer.removeAllViews();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
				.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.width = DisplayUtils.getScreenWidth(getActivity()) / 5;
		params.height = (int) (params.width / 0.6);
		params.leftMargin = DisplayUtils.dp2px(getActivity(), 5);
		List<OrderSimpleDetail> details = cartData.getItems();
		for (int i = 0; i < details.size() && i <= 2; i++) {//最多显示三张
			SimpleDraweeView draweeView = new SimpleDraweeView(getActivity());
			GenericDraweeHierarchyBuilder hierarchyBuilder = new GenericDraweeHierarchyBuilder
					(getResources())
					.setPlaceholderImage(icon_preload_logo).setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
			GenericDraweeHierarchy hierarchy = hierarchyBuilder.build();
			draweeView.setLayoutParams(params);
			draweeView.setHierarchy(hierarchy);
			draweeView.setImageURI(details.get(i).getUrl());
			sfClothesContainer.addView(draweeView);
		}
	}

	//SFFragment点击展示运费说明
	public void showTransportTip(SelfRegionData data) {
		if (null == tipDialog) {
			View rootView = LayoutInflater.from(getActivity()).inflate(R.layout
					.dialog_sf_tip, null);
			tipDialog = new BottomSheetDialog(getActivity(), R.style.BottomSheetDialog);
			tipDialog.setContentView(rootView);
			// The behaviour is taken from rootView's parent, which exists only after
			// setContentView, so this must follow that call.
			BottomSheetBehavior behavior = BottomSheetBehavior.from(((View) rootView.getParent()));
			behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
			BridgeWebView tipWeb = (BridgeWebView) rootView.findViewById(R.id
					.web_sf_tip);
			WebSettings settings = tipWeb.getSettings();
			settings.setDomStorageEnabled(true);//DomStorage（localStorage）功能
			settings.setSupportZoom(true);//支持缩放
			settings.setAllowFileAccess(true);//支持文件读取
			settings.setCacheMode(WebSettings.LOAD_DEFAULT);//默认缓存策略
			settings.setDatabaseEnabled(true);
			settings.setAppCacheEnabled(true);
			tipWeb.setWebChromeClient(new WebChromeClient());
			// On API levels above 21, mixed content is refused; on lower levels the else branch
			// leaves network images unblocked instead.
			if (Build.VERSION.SDK_INT > 21) {
				settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
			} else {
				settings.setBlockNetworkImage(false);
			}
			// The query carries sid, app version, dv, device, city code and the region's pick,
			// send and expected price values, concatenated without URL encoding.
			String path = BuildConfig.SERVER_URL + "wx/alter.jsp?sid="
					+ getSid() + "&av=" + AppUtils.VERSION_NAME + "&dv=" + getDv() + "&device=and&ctc=" + getCtc() + "&pick=" + data.getPick() + "&send=" + data.getSend() + "&expectedPrice=" + data.getExpectedPrice();
			//不在日志中输出带sid的参数
			LogUtils.d("url==" + path.substring(0, path.indexOf("?")));
			tipWeb.loadUrl(path);
			rootView.findViewById(R.id.close_window).setOnClickListener(new View
					.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (null != tipDialog) {
						tipDialog.dismiss();
					}
				}
			});
		}
		transportChargeTv.setText(data.getExpectedPrice());

	}

	/**
	 * Each of these three getters reads one key from the GPreferences store and falls back to a
	 * fixed default when the key is absent.
	 */
	public String getSid() {
		String sid = SharedPrefsUtil.getStringWithDefault(getActivity(), "GPreferences", "sid", "123abc456xyz");
		return sid;
	}

	public String getDv() {
		String dv = SharedPrefsUtil.getStringWithDefault(getActivity(), "GPreferences", "dv", "2.0.0");
		return dv;
	}

	public String getCtc() {
		String ctc = SharedPrefsUtil.getStringWithDefault(getActivity(), "GPreferences", "ctc", "3301");
		return ctc;
	}

	/**
	 * A single handler for all six clickable views, dispatched on view id.
	 */
	@OnClick({R.id.sf_locker_container, R.id.sf_clothes_container, R.id.sf_wash_clothes,
			R.id.sf_send_address, R.id.transport_cost,R.id.commit_oder_date})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.commit_oder_date:
				// The order is submitted only when ExitConfirmHelper.isClickIntervalElapsed
				// returns true; otherwise the tap is ignored.
				if(!ExitConfirmHelper.isClickIntervalElapsed())
					return;
				submitOrder();
				break;
			case R.id.sf_locker_container:
				openLockerPicker();
				break;
			case R.id.sf_send_address:
				openContactList();
				break;
			case R.id.sf_clothes_container:
				openShopCar();
				break;
			case R.id.sf_wash_clothes:
				openShopCar();
				break;
			case R.id.transport_cost:
				// Before showTransportTip has built the dialog, tipDialog is null and this tap
				// does nothing. The isShowing check stops a second show on an open sheet.
				if (null != tipDialog && !tipDialog.isShowing()) { //防止过度弹出
					tipDialog.show();
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Passes the current locker, if any, and the host's coordinates. The chosen locker returns in
	 * onActivityResult under request code 222.
	 */
	private void openLockerPicker() {
		Intent lockers = new Intent(getActivity(), LockersActivity.class);
		if (null != lockerData) {
			lockers.putExtra("sfData", lockerData);
		}
		lockers.putExtra("latitude", ((PreActivity) getActivity()).getLatitude());
		lockers.putExtra("longitude", ((PreActivity) getActivity()).getLongitude());
		startActivityForResult(lockers, 222);
	}

	//提交订单
	private void submitOrder() {
		String name = addressGetName.getText().toString();
		String phone = addressGetPhone.getText().toString();
		String address = addressGetClothes.getText().toString();
		if(null==lockerData){
			ToastUtils.showShort(getActivity(), "暂无可用柜子");
			return;
		}
		if (lockerData.getStatus() == 0) {
			ToastUtils.showShort(getActivity(), "暂无可用柜子");
			return;
		}
		if (!StringUtils.isNotEmpty(name)) {
			ToastUtils.showShort(getActivity(), "请填写送件联系人姓名");
			return;
		}
		if (!StringUtils.isNotEmpty(phone)) {
			ToastUtils.showShort(getActivity(), "请填写送件联系人手机号");
			return;
		}
		if (!StringUtils.isNotEmpty(address)) {
			ToastUtils.showShort(getActivity(), "请填写送件地址");
			return;
		}
		if (null == cartData) {
			ToastUtils.showShort(getActivity(), "请选择清洗衣物");
			return;
		}
		if (cartData.getQuantity() == 0) {
			ToastUtils.showShort(getActivity(), "请选择清洗衣物");
			return;
		}
		// Only locker and contact fields go into the map; cart contents are not added here.
		Map<String, String> off = new HashMap<>();
		off.put("lockerCode", lockerData.getLockerCode());
		off.put("getAddress", lockerData.getAddress());
		off.put("sendName", name);
		off.put("sendPhone", phone);
		off.put("sendAddress", address);
		((PreActivity) getActivity()).submitOrder(off, "4", null, commitOderDate);
	}

	//点击购物车在购物车手动选件
	private void openShopCar() {
		// Started without a request code, so nothing comes back through onActivityResult. Updated
		// cart data reaches this fragment only through setArguments.
		startActivity(new Intent(getContext(), ShopCar_Activity.class));
	}

	//选择送件联系人
	private void openContactList() {
		// The picked contact comes back as a Contact_Info extra named "data" under request code
		// 111.
		Intent intent = new Intent(getActivity(), ContactListActivity.class);
		startActivityForResult(intent, 111);
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results change nothing, but super is still called below.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 111) {//选择了联系人名
				Contact_Info info = data.getParcelableExtra("data");
				if (null != info) {
					// Unlike applyContact, a city mismatch here tells the user with a toast and
					// keeps the previous contact. Both city values go through Integer.parseInt, so
					// non-numeric ids throw.
					int ctc = Integer.parseInt(SharedPrefsUtil.getStringWithDefault(getActivity(), "GPreferences", "ctc", "3301"));
					if (ctc != Integer.parseInt(info.getCityId())) {
						ToastUtils.showLong(getActivity(), "暂不支持跨城市送衣,请选择该城市地址");
						return;
					}
					contactData = toContactData(info);
					addressGetName.setText(contactData.getContactName());
					addressGetPhone.setText(contactData.getPhone());
					addressGetClothes.setText(contactData.getAddress());
					showSendContact.setVisibility(View.VISIBLE);
					showChooseAddress.setVisibility(View.GONE);
				} else {
					// A result without a contact clears the contact fields, so submitOrder will
					// then stop at the name check.
					contactData = null;
					addressGetName.setText("");
					addressGetPhone.setText("");
					addressGetClothes.setText("");
					showChooseAddress.setVisibility(View.VISIBLE);
					showSendContact.setVisibility(View.GONE);
				}
			} else if (requestCode == 222) {//选择了柜子
				// A null locker leaves the old labels shown by refreshLockerInfo but nulls the
				// field, so submitOrder reports no locker and no pickup request is made.
				lockerData = data.getParcelableExtra("data");
				refreshLockerInfo();
				//根据选择的柜子展示运费说明
				if (null != lockerData) {
					((PreActivity) getActivity()).requestPickupByLocation(lockerData.getGetAddress());
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Only contactId is guarded against empty text. cityId, custId, districtId and provinceId are
	 * parsed without a check, so an empty or non-numeric value throws NumberFormatException.
	 */
	private ContactData toContactData(Contact_Info info) {
		ContactData contactData = new ContactData();
		contactData.setAddress(info.getAddress());
		contactData.setCityId(Integer.parseInt(info.getCityId()));
		if (StringUtils.isNotEmpty(info.getContactId())) {
			contactData.setContactId(Integer.parseInt(info.getContactId()));
		}
		contactData.setContactName(info.getContactName());
		contactData.setCustId(Integer.parseInt(info.getCustId()));
		contactData.setDistrictId(Integer.parseInt(info.getDistrictId()));
		contactData.setIsDefault(info.getIsDefault());
		contactData.setPhone(info.getPhone());
		contactData.setProvinceId(Integer.parseInt(info.getProvinceId()));
		contactData.setSex(info.getSex());
		contactData.setStatus(info.getStatus());
		return contactData;
	}
/////////////////////////////////空方法///////////////////////////

	@Override
	public void onSfChosen() {

	}

	@Override
	public void onVisitChosen() {

	}

	@Override
	public void onArrivalChosen() {

	}

	@Override
	public void CheckResponseData(String type, String content) {

	}

	@Override
	public void RequestError() {

	}

}
