/*
 * Sends preorder requests and turns their JSON replies into cached state that the getters return.
 * Each request method passes its URL and parameters to HttpClientManager with a callback. Network
 * errors go to the error callback, and replies go to handleResponse, which reads the "result" code
 * and hands it to dispatchResultCode. Only the code "00" leads to parsing: the URL decides which
 * of parseAppoint, parseRegion or parseFcOrder fills the fields, and the confirm listener runs
 * after that. Each matching reply overwrites the fields, which stay null, false or empty until the
 * first one arrives.
 */
package com.bravivik.mai.main.preoders.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bravivik.mai.listener.OnDialogActionListener;
import com.bravivik.mai.main.base.BaseRequest;
import com.bravivik.mai.main.preoders.bean.AppointData;
import com.bravivik.mai.main.preoders.bean.ContactData;
import com.bravivik.mai.main.preoders.bean.SFLockerData;
import com.bravivik.mai.main.preoders.bean.SFServiceTime;
import com.bravivik.mai.main.preoders.bean.SelfRegionData;
import com.bravivik.mai.main.preoders.bean.SelfStationData;
import com.bravivik.mai.main.preoders.bean.SfOrderData;
import com.bravivik.mai.main.preoders.bean.StationData;
import com.bravivik.mai.utils.net.HttpClientManager;
import com.bravivik.mai.utils.net.StringCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PreorderApiImpl extends BaseRequest implements PreorderApi {

	private ContactData contact;

	private SelfStationData selfStation;

	private boolean suportHomeService;

	private boolean suportStoreService;

	private boolean suportFcService;

	private SFLockerData lockers;

	private SFServiceTime fcServiceTime;

	/**
	 * parseRegion fills this list in step with pickSlots. getPickDates returns this same list, so
	 * callers see the changes made by later replies.
	 */
	private List<String> pickDates = new ArrayList<>();

	private List<List<String>> pickSlots = new ArrayList<>();

	private SelfRegionData regionData;

	private SfOrderData fcOrder;

	/**
	 * The flag goes to BaseRequest. The inherited enabled value is then passed as the first
	 * argument to every HttpClientManager call.
	 */
	public PreorderApiImpl(boolean enable) {
		super(enable);
	}

	@Override
	public void postWithCode(final String url, Map<String, String> params,
							 final ErrorCallback errorCallback, final OnDialogActionListener listener,
							 final OnDialogActionListener.OnConfirmListener confirmListener, final int code) {
		HttpClientManager.get(enabled, url, params, new StringCallback() {

			@Override
			public void onError(Throwable e) {
				// The base onError runs before the caller's error callback, so any shared handling
				// in StringCallback happens first.
				super.onError(e);
				errorCallback.onRequestError(e);
			}

			@Override
			public void onSuccess(String response) {
				handleResponse(response, listener, confirmListener, url, code);
			}
		});
	}

	@Override
	public void getRequest(final String url, Map<String, String> params,
						   final ErrorCallback errorCallback, final OnDialogActionListener listener,
						   final OnDialogActionListener.OnConfirmListener confirmListener) {

		// This method sends through HttpClientManager.post and passes code 0, while postWithStatus
		// and getWithStatus pass 4.
		HttpClientManager.post(enabled, url, params, new StringCallback() {

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				errorCallback.onRequestError(e);
			}

			@Override
			public void onSuccess(String response) {
				handleResponse(response, listener, confirmListener, url, 0);
			}
		});
	}

	@Override
	public void postWithStatus(final String url, Map<String, String> params,
							   final ErrorCallback errorCallback, final OnDialogActionListener listener,
							   final OnDialogActionListener.OnConfirmListener confirmListener) {
		HttpClientManager.get(enabled, url, params, new StringCallback() {

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				errorCallback.onRequestError(e);
			}

			@Override
			public void onSuccess(String response) {
				handleResponse(response, listener, confirmListener, url, 4);
			}
		});
	}

	@Override
	public void getWithStatus(final String url, Map<String, String> params,
							  final ErrorCallback errorCallback, final OnDialogActionListener listener,
							  final OnDialogActionListener.OnConfirmListener confirmListener) {
		HttpClientManager.post(enabled, url, params, new StringCallback() {

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				errorCallback.onRequestError(e);
			}

			@Override
			public void onSuccess(String response) {
				handleResponse(response, listener, confirmListener, url, 4);
			}
		});
	}

	/**
	 * If a reply is not JSON or has no "result", the outer catch prints the trace and neither
	 * listener is called. "msg" is optional and becomes an empty string when it is missing.
	 */
	private void handleResponse(String response, final OnDialogActionListener listener,
								final OnDialogActionListener.OnConfirmListener confirmListener,
								final String url, int code) {
		try {
			final JSONObject oj = new JSONObject(response);
			dispatchResultCode(url, oj.getString("result"),
					oj.has("msg") ? oj.getString("msg") : "", new SuccessCallback() {
						@Override
						public void onRequestSuccess() {
							try {
								// URLs are matched by exact string equality, so the relative path
								// must match character for character. Other URLs parse nothing but
								// still reach the confirm listener.
								if(url.equals("c/order/v2/preCreate.do")) {
									parseAppoint(oj);
								}else if (url.equals("xyl/internal/area.do")) {
									parseRegion(oj);
								}else if (url.equals("c/fengchao/createIdleOrder.do")) {
                                    parseFcOrder(oj);
                                }

							} catch (JSONException e) {
								e.printStackTrace();
							}
							// onAction runs even after a parse failure, which is only printed. The
							// getters may then return values from an earlier reply or, after
							// parseRegion, a partly filled object.
							confirmListener.onAction();
						}
					}, listener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
    /**
     * Reads fcLocker under data as text and decodes it with Gson into SfOrderData. If data or
     * fcLocker is missing, a JSONException goes back to handleResponse and fcOrder keeps its
     * previous value.
     */
    private void parseFcOrder(JSONObject oj) throws JSONException {
        JSONObject data = oj.getJSONObject("data");
        Gson gson = new Gson();
        fcOrder = gson.fromJson(data.getString("fcLocker"), new TypeToken<SfOrderData>() {
        }.getType());
    }
    private void parseRegion(JSONObject oj) throws JSONException {
        JSONObject jsonData = oj.getJSONObject("data");

        // The new object is assigned before any key is read, so a missing "freight" leaves
        // regionData empty rather than keeping the earlier value.
        regionData = new SelfRegionData();

        // freight is required and its absence throws; the other top-level keys are optional and
        // stay unset when missing.
        JSONObject freight = jsonData.getJSONObject("freight");
        if (jsonData.has("area")) {
            // The area value is stored in lower case.
            String area = jsonData.getString("area").toLowerCase();
            regionData.setArea(area);
        }

        if (jsonData.has("freight_notice")) {
            String freight_notice = jsonData.getString("freight_notice");
            regionData.setFreight_notice(freight_notice);
        }

        if (jsonData.has("remarkHeader")) {
            String remarkHeader = jsonData.getString("remarkHeader");
            regionData.setRemarkHeader(remarkHeader);
        }

        if (jsonData.has("remarkContent")) {
            String remarkContent = jsonData.getString("remarkContent");
            regionData.setRemarkContent(remarkContent);
        }

        if (jsonData.has("expectedPrice")) {
            String expectedPrice = jsonData.getString("expectedPrice");
            regionData.setExpectedPrice(expectedPrice);
        }

        if (jsonData.has("order_freight_notice")) {
            String order_freight_notice = jsonData.getString("order_freight_notice");
            regionData.setOrder_freight_notice(order_freight_notice);
        }

        // pick and send are read together, so a freight with pick but no send throws and stops the
        // rest of the parsing, including the pick slots.
        if (freight.has("pick")) {
            String pick = freight.getString("pick");
            String send = freight.getString("send");

            regionData.setPick(pick);
            regionData.setSend(send);

        }

        // The date and slot lists are cleared only when the reply contains pickSlots; a reply
        // without it keeps the previous lists.
        if (jsonData.has("pickSlots")) {
            pickDates.clear();
            pickSlots.clear();

            JSONArray pickSlot = jsonData.getJSONArray("pickSlots");
            for (int i = 0; i < pickSlot.length(); i++) {
                JSONObject o = pickSlot.getJSONObject(i);
                // Each array element maps date keys to arrays of time ranges. Dates within one
                // element follow the JSONObject's key iteration order, which is not guaranteed to
                // be sorted.
                Iterator<String> keys = o.keys();
                while (keys.hasNext()) {

                    String date = keys.next();

                    JSONArray times = o.getJSONArray(date);

                    // Dates with no ranges are skipped entirely, which keeps pickDates and
                    // pickSlots the same length and matched by index.
                    if (times.length() > 0) {

                        pickDates.add(date);

                        List<String> strings = new ArrayList<>();
                        for (int j = 0; j < times.length(); j++) {
                            JSONObject time = times.getJSONObject(j);
                            // Example: an element
                            // {"D":[{"start":"09:00","end":"11:00"},{"start":"14:00","end":"16:00"}]}
                            // adds "D" to pickDates and ["09:00-11:00","14:00-16:00"] to
                            // pickSlots.
                            String sta = time.getString("start") + "-" + time.getString("end");
                            strings.add(sta);
                        }

                        pickSlots.add(strings);

                    }
                }
            }
        }
    }

    /**
     * Gson decodes the whole data value into AppointData. Its contact, three service flags,
     * lockers and service time are then copied into fields, and its station is copied into
     * selfStation.
     */
    private void parseAppoint(JSONObject oj) throws JSONException {
		Gson gson = new Gson();
		AppointData appointData = gson.fromJson(oj.getString("data"), new TypeToken<AppointData>() {
		}.getType());
		contact = appointData.getContact();

		suportHomeService = appointData.isSuportHomeService();

		suportStoreService = appointData.isSuportStoreService();

		suportFcService = appointData.isSuportFcService();

		lockers = appointData.getLockers();

		fcServiceTime = appointData.getFcServiceTime();

		fillSelfStation(appointData);
	}

	/**
	 * Builds a new SelfStationData by copying the station field by field, then adds the customer's
	 * base URL, name and phone from AppointData. A missing station, cover image or thumbnail
	 * throws NullPointerException here, and that exception leaves the success callback.
	 */
	private void fillSelfStation(AppointData appointData) {

		StationData station = appointData.getStation();

		selfStation = new SelfStationData();

		selfStation.setAddress(station.getAddress());

		selfStation.setBusinessRemark(station.getBusinessRemark());

		selfStation.setCity(station.getCity());

		selfStation.setClassType(station.getClassType());

		selfStation.setContact(station.getContact());

		selfStation.setContactPhone(station.getContactPhone());

		// Each comma-separated list becomes an array: "a.jpg,b.jpg" gives two entries, and a
		// trailing comma as in "a.jpg," is dropped by split, giving one entry.
		String[] coverImages = station.getCoverImage().split(",");

		String[] coverThumbnails = station.getCoverThumbnail()
				.split(",");

		selfStation.setCoverImages(coverImages);

		selfStation.setCoverThumbnails(coverThumbnails);

		selfStation.setDisplayDistance(station.getDisplayDistance());

		selfStation.setDistance(station.getDistance());

		selfStation.setCreateTime(station.getCreateTime());

		selfStation.setHomeService(station.getHomeService());

		selfStation.setIsShop(station.getIsShop());

		selfStation.setLatitude(station.getLatitude());

		selfStation.setLocSign(station.getLocSign());

		selfStation.setLongitude(station.getLongitude());

		selfStation.setOpenHours(station.getOpenHours());

		selfStation.setUpdateUserName(station.getUpdateUserName());

		selfStation.setStatus(station.getStatus());

		selfStation.setOrgTypeName(station.getOrgTypeName());

		selfStation.setOrgType(station.getOrgType());

		selfStation.setOrgId(station.getOrgId());

		selfStation.setOrgLevel(station.getOrgLevel());

		selfStation.setOrgName(station.getOrgName());

		selfStation.setOrgParentId(station.getOrgParentId());

		selfStation.setOrgParentName(station.getOrgParentName());

		selfStation.setUpdateUser(station.getUpdateUser());

		selfStation.setProvince(station.getProvince());

		selfStation.setDistrict(station.getDistrict());

		selfStation.setDisplayOpenHours(station.getDisplayOpenHours());

		selfStation.setSelfBaseUrl(appointData.getBaseUrl());
		selfStation.setSelfCustName(appointData.getCustName());
		selfStation.setSelfCustPhone(appointData.getCustPhone());

	}

    /**
     * Stays null until a createIdleOrder reply with result "00" has been parsed.
     */
    @Override
    public SfOrderData getFcOrder() {
        return fcOrder;
    }

	@Override
	public SFLockerData getLockers() {
		return lockers;
	}

	@Override
	public SFServiceTime getFcServiceTime() {
		return fcServiceTime;
	}

	@Override
	public ContactData getContact() {
		return contact;
	}

	@Override
	public SelfStationData getSelfStation() {
		return selfStation;
	}

	@Override
	public boolean isSuportHomeService() {
		return suportHomeService;
	}

	@Override
	public boolean isSuportStoreService() {
		return suportStoreService;
	}

	@Override
	public boolean isSuportFcService() {
		return suportFcService;
	}

    @Override
    public List<String> getPickDates() {
        return pickDates;
    }

    @Override
    public List<List<String>> getPickSlots() {
        return pickSlots;
    }

	@Override
	public SelfRegionData getRegionData() {
		return regionData;
	}

	/**
	 * Maps the reply's result code to one action. "00" runs the success path and "10" does
	 * nothing. "11", "12" and "13" call onConfirm, onSkip and onDismiss. "403" passes the msg
	 * text, received here as result, to onResult together with the URL. Any other code is ignored,
	 * so for those the confirm listener never runs.
	 */
	private void dispatchResultCode(String url, String status, String result,
									SuccessCallback callback, OnDialogActionListener listener) {
		if (status.equals("00")) {
			callback.onRequestSuccess();
		} else if (status.equals("10")) {
			// no action
		} else if (status.equals("11")) {
			listener.onConfirm();
		} else if (status.equals("12")) {
			listener.onSkip();
		} else if (status.equals("13")) {
			listener.onDismiss();
		} else if (status.equals("403")){
			listener.onResult(result,url);
		}
	}
}
