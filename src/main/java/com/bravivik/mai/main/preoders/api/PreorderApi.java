/*
 * Declares the preorder network calls and the accessors for the data their replies leave behind.
 * Each request method takes a URL and parameters, plus three callbacks: an error callback, a
 * dialog listener for result codes other than success, and a confirm listener that runs after a
 * successful reply has been parsed. In PreorderApiImpl the getters return data cached from the
 * latest matching reply, so they should be read inside or after onAction.
 */
package com.bravivik.mai.main.preoders.api;

import com.bravivik.mai.listener.OnDialogActionListener;
import com.bravivik.mai.main.base.BaseRequest;
import com.bravivik.mai.main.preoders.bean.ContactData;
import com.bravivik.mai.main.preoders.bean.SFLockerData;
import com.bravivik.mai.main.preoders.bean.SFServiceTime;
import com.bravivik.mai.main.preoders.bean.SelfRegionData;
import com.bravivik.mai.main.preoders.bean.SelfStationData;
import com.bravivik.mai.main.preoders.bean.SfOrderData;

import java.util.List;
import java.util.Map;

public interface PreorderApi {

	void getRequest(String url, Map<String, String> params,
					BaseRequest.ErrorCallback errorCallback,
					OnDialogActionListener listener,
					OnDialogActionListener.OnConfirmListener confirmListener);

	void postWithCode(String url, Map<String, String> params,
					  BaseRequest.ErrorCallback errorCallback,
					  OnDialogActionListener listener,
					  OnDialogActionListener.OnConfirmListener confirmListener,
					  int code);

	void postWithStatus(String url, Map<String, String> params,
						BaseRequest.ErrorCallback errorCallback,
						OnDialogActionListener listener,
						OnDialogActionListener.OnConfirmListener confirmListener);

	void getWithStatus(String url, Map<String, String> params,
					   BaseRequest.ErrorCallback errorCallback,
					   OnDialogActionListener listener,
					   OnDialogActionListener.OnConfirmListener confirmListener);

	SfOrderData getFcOrder();

    /**
     * The date at index i here goes with the list of time ranges at index i of getPickSlots.
     */
    List<String> getPickDates();

    List<List<String>> getPickSlots();

	SelfRegionData getRegionData();

	SFLockerData getLockers();

	SFServiceTime getFcServiceTime();

	ContactData getContact();

	SelfStationData getSelfStation();

	boolean isSuportHomeService();

	boolean isSuportStoreService();

	boolean isSuportFcService();
}
