/*
 * Turns JSON response text into bean lists or single beans. Each method parses the whole text with
 * org.json, reads one member (a fixed name, or the key argument) back as text with getString, and
 * hands that text to Gson with a TypeToken naming the full generic target type. No state is shared
 * between calls, since every method builds its own Gson. Failure handling depends on each method's
 * catch clause: most list readers print the stack trace and return an empty ArrayList, while
 * single-object readers return null, return a fresh empty bean, or let unchecked Gson errors reach
 * the caller. The two-argument parseDataPrice builds on the one-argument form by filtering its
 * result.
 */
package com.bravivik.mai.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bravivik.mai.main.bean.AnnualCardData;
import com.bravivik.mai.main.bean.AppShareData;
import com.bravivik.mai.main.bean.AppversionData;
import com.bravivik.mai.main.bean.BalanceLogData;
import com.bravivik.mai.main.bean.BannerListData;
import com.bravivik.mai.main.bean.ChageOrderSimpleDatail;
import com.bravivik.mai.main.bean.CityList;
import com.bravivik.mai.main.bean.Contact_Info;
import com.bravivik.mai.main.bean.Cust;
import com.bravivik.mai.main.bean.CustRed;
import com.bravivik.mai.main.bean.DiscountData;
import com.bravivik.mai.main.bean.DistrictList;
import com.bravivik.mai.main.bean.FinishCodeData;
import com.bravivik.mai.main.bean.GroupCustomerData;
import com.bravivik.mai.main.bean.ImportantNews;
import com.bravivik.mai.main.bean.InsurListData;
import com.bravivik.mai.main.bean.JudgeRedPackage;
import com.bravivik.mai.main.bean.LogisticDetailsInfo;
import com.bravivik.mai.main.bean.LogisticsData;
import com.bravivik.mai.main.bean.MaterialList;
import com.bravivik.mai.main.bean.MembersDiscountData;
import com.bravivik.mai.main.bean.MessageData;
import com.bravivik.mai.main.bean.MeterialType;
import com.bravivik.mai.main.bean.NewMessageData;
import com.bravivik.mai.main.bean.OrderAmountlistData;
import com.bravivik.mai.main.bean.OrderDetails;
import com.bravivik.mai.main.bean.ProvinceList;
import com.bravivik.mai.main.bean.Recharge;
import com.bravivik.mai.main.bean.RedListData;
import com.bravivik.mai.main.bean.RepairClotheItem;
import com.bravivik.mai.main.bean.ShopInputData;
import com.bravivik.mai.main.bean.SingleProductData;
import com.bravivik.mai.main.bean.SysGlobalList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ParseDataKeyValue {

	/**
	 * Reads the balanceLogList member as a list of BalanceLogData. A malformed document, a missing
	 * member or a Gson type mismatch all end in the catch, so the caller gets an empty list
	 * instead of an exception.
	 */
	public static List<BalanceLogData> parsebalanceDataList(String jsonData) {

		List<BalanceLogData> m_list;
		try {
			JSONObject jsonObject = new JSONObject(jsonData);

			Gson gson = new Gson();
			// The anonymous TypeToken subclass keeps the element type List<BalanceLogData> at
			// runtime, which erasure would otherwise drop; without it Gson could not know to build
			// BalanceLogData objects for the elements.
			m_list = gson.fromJson(jsonObject.getString("balanceLogList"),
					new TypeToken<List<BalanceLogData>>() {
					}.getType());

		} catch (Exception e) {
			e.printStackTrace();
			m_list = new ArrayList<BalanceLogData>();
		}

		return m_list;
	}

	/**
	 * Same pattern for redList. This overload yields RedListData, while the two-argument
	 * parseGetData yields OrderDetails from a caller-chosen key.
	 */
	public static List<RedListData> parseGetData(String jsonData) {
		List<RedListData> m_list;
		try {
			JSONObject jsonObject = new JSONObject(jsonData);

			Gson gson = new Gson();
			m_list = gson.fromJson(jsonObject.getString("redList"),
					new TypeToken<List<RedListData>>() {
					}.getType());

		} catch (Exception e) {
			e.printStackTrace();
			m_list = new ArrayList<RedListData>();
		}

		return m_list;
	}

	/**
	 * The result is declared as ArrayList although the token asks for List; Gson builds an
	 * ArrayList for a List target, so the assignment holds at runtime.
	 */
	public static ArrayList<OrderDetails> parseSendData(String jsonData) {
		ArrayList<OrderDetails> m_list;
		try {
			JSONObject jsonObject = new JSONObject(jsonData);

			Gson gson = new Gson();
			m_list = gson.fromJson(jsonObject.getString("sendList"),
					new TypeToken<List<OrderDetails>>() {
					}.getType());

		} catch (Exception e) {
			e.printStackTrace();
			m_list = new ArrayList<OrderDetails>();
		}

		return m_list;

	}

	/**
	 * The key argument picks which member is read, so one method serves any response that nests an
	 * OrderDetails array under a different name. A key that is absent from the document throws in
	 * getString and ends as an empty list.
	 */
	public static ArrayList<OrderDetails> parseGetData(String jsonData,String key) {
		ArrayList<OrderDetails> m_list;
		try {
			JSONObject jsonObject = new JSONObject(jsonData);

			Gson gson = new Gson();
			m_list = gson.fromJson(jsonObject.getString(key),
					new TypeToken<List<OrderDetails>>() {
					}.getType());

		} catch (Exception e) {
			e.printStackTrace();
			m_list = new ArrayList<OrderDetails>();
		}

		return m_list;

	}

	/**
	 * Reads the whole sysDictList without filtering; the two-argument overload narrows it by
	 * sysCode.
	 */
	public static List<MeterialType> parseDataPrice(String jsonData) {
		List<MeterialType> m_list;
		try {
			JSONObject jsonObject = new JSONObject(jsonData);

			Gson gson = new Gson();
			m_list = gson.fromJson(jsonObject.getString("sysDictList"),
					new TypeToken<List<MeterialType>>() {
					}.getType());

		} catch (Exception e) {
			e.printStackTrace();
			m_list = new ArrayList<MeterialType>();
		}

		return m_list;
	}

	/**
	 * Keeps only the entries whose sysCode equals the argument, in their original order. For
	 * example, entries with codes A, B and A filtered by A give a two-element list, and no match
	 * gives an empty list.
	 */
	public static List<MeterialType> parseDataPrice(String jsonData,
			String sysCode) {
		List<MeterialType> m_data = new ArrayList<MeterialType>();
		List<MeterialType> m_list = parseDataPrice(jsonData);
		// Gson can return null, for example when the member's text is the JSON literal null, so
		// that case is turned into the empty result here rather than failing in the loop.
		if (m_list == null) {
			return m_data;
		}
		for (int i = 0; i < m_list.size(); i++) {
			MeterialType type = m_list.get(i);
			if (type.getSysCode().equals(sysCode)) {
				m_data.add(type);
			}
		}

		return m_data;
	}

	/**
	 * Same as the keyed OrderDetails reader, but yields LogisticsData.
	 */
	public static ArrayList<LogisticsData> parselotListByKey(String jsonData,
			String key) {
		ArrayList<LogisticsData> m_list;
		try {
			JSONObject jsonObject = new JSONObject(jsonData);

			Gson gson = new Gson();
			m_list = gson.fromJson(jsonObject.getString(key),
					new TypeToken<List<LogisticsData>>() {
					}.getType());

		} catch (Exception e) {
			e.printStackTrace();
			m_list = new ArrayList<LogisticsData>();
		}

		return m_list;
	}

	/**
	 * Keyed reader for ChageOrderSimpleDatail elements, with the same empty-list fallback.
	 */
	public static ArrayList<ChageOrderSimpleDatail> parsepickItemListData(
			String jsonData, String key) {
		ArrayList<ChageOrderSimpleDatail> m_list;
		try {
			JSONObject jsonObject = new JSONObject(jsonData);

			Gson gson = new Gson();
			m_list = gson.fromJson(jsonObject.getString(key),
					new TypeToken<List<ChageOrderSimpleDatail>>() {
					}.getType());

		} catch (Exception e) {
			e.printStackTrace();
			m_list = new ArrayList<ChageOrderSimpleDatail>();
		}

		return m_list;
	}

	/**
	 * Keyed reader for OrderAmountlistData elements.
	 */
	public static ArrayList<OrderAmountlistData> parseAmountListData(
			String jsonData, String key) {
		ArrayList<OrderAmountlistData> m_list;
		try {
			JSONObject jsonObject = new JSONObject(jsonData);

			Gson gson = new Gson();
			m_list = gson.fromJson(jsonObject.getString(key),
					new TypeToken<List<OrderAmountlistData>>() {
					}.getType());

		} catch (Exception e) {
			e.printStackTrace();
			m_list = new ArrayList<OrderAmountlistData>();
		}

		return m_list;

	}

	public static ArrayList<InsurListData> parseItemInsurListData(
			String jsonData, String key) {
		ArrayList<InsurListData> m_list;
		try {
			JSONObject jsonObject = new JSONObject(jsonData);
			// Checking has(key) first lets an absent member give an empty list without printing a
			// stack trace. A present but malformed member still falls to the catch.
			if (!jsonObject.has(key)) {
				m_list = new ArrayList<InsurListData>();
			} else {
				Gson gson = new Gson();
				m_list = gson.fromJson(jsonObject.getString(key),
						new TypeToken<List<InsurListData>>() {
						}.getType());
			}
		} catch (Exception e) {
			e.printStackTrace();
			m_list = new ArrayList<InsurListData>();
		}

		return m_list;

	}

	/**
	 * Like parseItemInsurListData: an absent key quietly gives an empty list of RepairClotheItem.
	 */
	public static ArrayList<RepairClotheItem> parseAmendItemData(
			String jsonData, String key) {
		ArrayList<RepairClotheItem> m_list;
		try {
			JSONObject jsonObject = new JSONObject(jsonData);
			if (!jsonObject.has(key)) {
				m_list = new ArrayList<RepairClotheItem>();
			} else {
				Gson gson = new Gson();
				m_list = gson.fromJson(jsonObject.getString(key),
						new TypeToken<List<RepairClotheItem>>() {
						}.getType());
			}
		} catch (Exception e) {
			e.printStackTrace();
			m_list = new ArrayList<RepairClotheItem>();
		}

		return m_list;

	}

	/**
	 * Reads carouselList into banner entries.
	 */
	public static ArrayList<BannerListData> parseBannerListData(String jsonData) {
		ArrayList<BannerListData> m_list;
		try {
			JSONObject jsonObject = new JSONObject(jsonData);

			Gson gson = new Gson();
			m_list = gson.fromJson(jsonObject.getString("carouselList"),
					new TypeToken<List<BannerListData>>() {
					}.getType());

		} catch (Exception e) {
			e.printStackTrace();
			m_list = new ArrayList<BannerListData>();
		}

		return m_list;
	}

	/**
	 * Reads sysGlobalList; the result keeps the full list and does no lookup by code.
	 */
	public static List<SysGlobalList> parseFreightData(String jsonData) {
		List<SysGlobalList> m_data;
		try {

			JSONObject jsonObject = new JSONObject(jsonData);

			Gson gson = new Gson();
			m_data = gson.fromJson(jsonObject.getString("sysGlobalList"),
					new TypeToken<List<SysGlobalList>>() {
					}.getType());

		} catch (Exception e) {
			e.printStackTrace();
			m_data = new ArrayList<SysGlobalList>();
		}

		return m_data;
	}

	/**
	 * Reads materialList; same empty-list fallback as the other fixed-key readers.
	 */
	public static List<MaterialList> parsematerialList(String jsonData) {
		List<MaterialList> m_data;
		try {
			JSONObject jsonObject = new JSONObject(jsonData);

			Gson gson = new Gson();
			m_data = gson.fromJson(jsonObject.getString("materialList"),
					new TypeToken<List<MaterialList>>() {
					}.getType());

		} catch (Exception e) {
			e.printStackTrace();
			m_data = new ArrayList<MaterialList>();
		}

		return m_data;

	}

	public static List<Contact_Info> parsecontactListData(String jsonData) {

		List<Contact_Info> m_data;
		try {
			JSONObject jsonObject = new JSONObject(jsonData);

			Gson gson = new Gson();
			m_data = gson.fromJson(jsonObject.getString("contactList"),
					new TypeToken<List<Contact_Info>>() {
					}.getType());

		} catch (Exception e) {
			e.printStackTrace();
			m_data = new ArrayList<Contact_Info>();
		}

		return m_data;
	}

	/**
	 * The cityList, districtList and provinceList readers below follow one shape, each reading its
	 * own fixed member.
	 */
	public static List<CityList> parsecityListData(String jsonData) {

		List<CityList> m_data;
		try {
			JSONObject jsonObject = new JSONObject(jsonData);

			Gson gson = new Gson();
			m_data = gson.fromJson(jsonObject.getString("cityList"),
					new TypeToken<List<CityList>>() {
					}.getType());

		} catch (Exception e) {
			e.printStackTrace();
			m_data = new ArrayList<CityList>();
		}

		return m_data;
	}

	public static List<DistrictList> parsedistrictListData(String jsonData) {

		List<DistrictList> m_data;
		try {
			JSONObject jsonObject = new JSONObject(jsonData);

			Gson gson = new Gson();
			m_data = gson.fromJson(jsonObject.getString("districtList"),
					new TypeToken<List<DistrictList>>() {
					}.getType());

		} catch (Exception e) {
			e.printStackTrace();
			m_data = new ArrayList<DistrictList>();
		}

		return m_data;
	}

	public static List<ProvinceList> parseprovinceListData(String jsonData) {

		List<ProvinceList> m_data;
		try {
			JSONObject jsonObject = new JSONObject(jsonData);

			Gson gson = new Gson();
			m_data = gson.fromJson(jsonObject.getString("provinceList"),
					new TypeToken<List<ProvinceList>>() {
					}.getType());

		} catch (Exception e) {
			e.printStackTrace();
			m_data = new ArrayList<ProvinceList>();
		}

		return m_data;
	}

	/**
	 * Reads finishDaysList into FinishCodeData entries.
	 */
	public static List<FinishCodeData> parseFinishCodeData(String jsonData) {
		List<FinishCodeData> m_list;
		try {
			JSONObject jsonObject = new JSONObject(jsonData);

			Gson gson = new Gson();
			m_list = gson.fromJson(jsonObject.getString("finishDaysList"),
					new TypeToken<List<FinishCodeData>>() {
					}.getType());

		} catch (Exception e) {
			e.printStackTrace();
			m_list = new ArrayList<FinishCodeData>();
		}

		return m_list;

	}

	/**
	 * Reads the generic member name details, so it needs a response whose top-level object holds
	 * the logistics steps under that name.
	 */
	public static List<LogisticDetailsInfo> parseLogisticDetailsInfoListData(
			String jsonData) {
		List<LogisticDetailsInfo> m_list;
		try {
			JSONObject jsonObject = new JSONObject(jsonData);

			Gson gson = new Gson();
			m_list = gson.fromJson(jsonObject.getString("details"),
					new TypeToken<List<LogisticDetailsInfo>>() {
					}.getType());

		} catch (Exception e) {
			e.printStackTrace();
			m_list = new ArrayList<LogisticDetailsInfo>();
		}

		return m_list;
	}

	/**
	 * Fixed-key form reading couponList; the overload below takes the member name from the caller.
	 */
	public static List<DiscountData> parsecouponListListData(String jsonData) {
		List<DiscountData> m_list;
		try {
			JSONObject jsonObject = new JSONObject(jsonData);

			Gson gson = new Gson();
			m_list = gson.fromJson(jsonObject.getString("couponList"),
					new TypeToken<List<DiscountData>>() {
					}.getType());

		} catch (Exception e) {
			e.printStackTrace();
			m_list = new ArrayList<DiscountData>();
		}

		return m_list;
	}

	/**
	 * Keyed form for responses that hold DiscountData arrays under other names.
	 */
	public static List<DiscountData> parsecouponListListData(String jsonData,
			String key) {
		List<DiscountData> m_list;
		try {
			JSONObject jsonObject = new JSONObject(jsonData);

			Gson gson = new Gson();
			m_list = gson.fromJson(jsonObject.getString(key),
					new TypeToken<List<DiscountData>>() {
					}.getType());

		} catch (Exception e) {
			e.printStackTrace();
			m_list = new ArrayList<DiscountData>();
		}

		return m_list;
	}

	/**
	 * Reads depositList into Recharge entries.
	 */
	public static List<Recharge> parseRechargeListListData(String jsonData) {
		List<Recharge> m_list;
		try {
			JSONObject jsonObject = new JSONObject(jsonData);

			Gson gson = new Gson();
			m_list = gson.fromJson(jsonObject.getString("depositList"),
					new TypeToken<List<Recharge>>() {
					}.getType());

		} catch (Exception e) {
			e.printStackTrace();
			m_list = new ArrayList<Recharge>();
		}

		return m_list;
	}

	/**
	 * Only JSONException is caught, so a missing red member or an unparseable document gives null.
	 * A malformed red value makes Gson throw an unchecked exception, which propagates to the
	 * caller.
	 */
	public static JudgeRedPackage parseJudgeRedPackageData(String jsonData) {
		JudgeRedPackage m_data;
		try {
			JSONObject jsonObject = new JSONObject(jsonData);

			Gson gson = new Gson();
			m_data = gson.fromJson(jsonObject.getString("red"),
					new TypeToken<JudgeRedPackage>() {
					}.getType());

		} catch (JSONException e) {
			e.printStackTrace();
			m_data = null;
		}

		return m_data;
	}

	/**
	 * Catches every exception and falls back to a new CustRed, so the failure path never returns
	 * null.
	 */
	public static CustRed parsCustRedData(String jsonData) {
		CustRed m_data;
		try {
			JSONObject jsonObject = new JSONObject(jsonData);

			Gson gson = new Gson();
			m_data = gson.fromJson(jsonObject.getString("custRed"),
					new TypeToken<CustRed>() {
					}.getType());

		} catch (Exception e) {
			e.printStackTrace();
			m_data = new CustRed();
		}

		return m_data;
	}

	public static List<MessageData> parseMessageListData(String jsonData) {
		List<MessageData> m_list;
		try {
			JSONObject jsonObject = new JSONObject(jsonData);

			Gson gson = new Gson();
			m_list = gson.fromJson(jsonObject.getString("messageList"),
					new TypeToken<List<MessageData>>() {
					}.getType());

		} catch (Exception e) {
			e.printStackTrace();
			m_list = new ArrayList<MessageData>();

		}

		return m_list;

	}

	/**
	 * Catches every exception like the list readers, but returns null on failure, so callers must
	 * null-check.
	 */
	public static Cust parseCustData(String jsonData) {
		Cust m_data;
		try {
			JSONObject jsonObject = new JSONObject(jsonData);

			Gson gson = new Gson();
			m_data = gson.fromJson(jsonObject.getString("cust"),
					new TypeToken<Cust>() {
					}.getType());

		} catch (Exception e) {
			e.printStackTrace();
			m_data = null;
		}

		return m_data;

	}

	/**
	 * Deserializes the whole text, not a member, and has no try: any Gson parse error goes
	 * straight to the caller.
	 */
	public static NewMessageData parsNewMessageData(String jsonData) {
		Gson gson = new Gson();
		NewMessageData m_data = gson.fromJson(jsonData,
				new TypeToken<NewMessageData>() {
				}.getType());

		return m_data;
	}

	/**
	 * Same JSONException-only handling as parseJudgeRedPackageData, reading appShare.
	 */
	public static AppShareData parseShareData(String jsonData) {
		AppShareData m_data;
		try {
			JSONObject jsonObject = new JSONObject(jsonData);

			Gson gson = new Gson();
			m_data = gson.fromJson(jsonObject.getString("appShare"),
					new TypeToken<AppShareData>() {
					}.getType());

		} catch (JSONException e) {
			e.printStackTrace();

			m_data = null;
		}

		return m_data;

	}

	/**
	 * Reads ver; it returns null for a missing member, and a Gson error escapes.
	 */
	public static AppversionData parseAppverData(String jsonData) {
		AppversionData m_data;
		try {
			JSONObject jsonObject = new JSONObject(jsonData);

			Gson gson = new Gson();
			m_data = gson.fromJson(jsonObject.getString("ver"),
					new TypeToken<AppversionData>() {
					}.getType());

		} catch (JSONException e) {
			e.printStackTrace();

			m_data = null;
		}

		return m_data;

	}

	/**
	 * Reads a single balLog object; on any failure it returns an empty BalanceLogData rather than
	 * null.
	 */
	public static BalanceLogData parsSingleBalanceData(String jsonData) {

		BalanceLogData m_data;
		try {
			JSONObject jsonObject = new JSONObject(jsonData);

			Gson gson = new Gson();
			m_data = gson.fromJson(jsonObject.getString("balLog"),
					new TypeToken<BalanceLogData>() {
					}.getType());

		} catch (Exception e) {
			e.printStackTrace();
			m_data = new BalanceLogData();
		}

		return m_data;
	}

	/**
	 * Reads sales into SingleProductData entries.
	 */
	public static List<SingleProductData> parseSingleSalesData(String jsonData) {

		List<SingleProductData> m_data;
		try {
			JSONObject jsonObject = new JSONObject(jsonData);

			Gson gson = new Gson();
			m_data = gson.fromJson(jsonObject.getString("sales"),
					new TypeToken<List<SingleProductData>>() {
					}.getType());

		} catch (Exception e) {
			e.printStackTrace();
			m_data = new ArrayList<SingleProductData>();
		}

		return m_data;
	}

	/**
	 * Reads headlines into ImportantNews entries.
	 */
	public static List<ImportantNews> parseImportantNewsData(String jsonData) {
		List<ImportantNews> m_list;
		try {
			JSONObject jsonObject = new JSONObject(jsonData);

			Gson gson = new Gson();
			m_list = gson.fromJson(jsonObject.getString("headlines"),
					new TypeToken<List<ImportantNews>>() {
					}.getType());

		} catch (Exception e) {
			e.printStackTrace();
			m_list = new ArrayList<ImportantNews>();
		}

		return m_list;
	}

	/**
	 * Reads items into ShopInputData entries.
	 */
	public static List<ShopInputData> parseSingleItemData(String jsonData) {
		List<ShopInputData> m_list;
		try {
			JSONObject jsonObject = new JSONObject(jsonData);

			Gson gson = new Gson();
			m_list = gson.fromJson(jsonObject.getString("items"),
					new TypeToken<List<ShopInputData>>() {
					}.getType());

		} catch (Exception e) {
			e.printStackTrace();
			m_list = new ArrayList<ShopInputData>();
		}

		return m_list;
	}

	/**
	 * Reads custAnnual; any failure yields a new AnnualCardData rather than null.
	 */
	public static AnnualCardData parseAnnualCardData(String jsonData) {

		AnnualCardData m_data;
		try {
			JSONObject jsonObject = new JSONObject(jsonData);

			Gson gson = new Gson();
			m_data = gson.fromJson(jsonObject.getString("custAnnual"),
					new TypeToken<AnnualCardData>() {
					}.getType());

		} catch (Exception e) {
			e.printStackTrace();
			m_data = new AnnualCardData();
		}

		return m_data;
	}

	/**
	 * Reads custGroup; a JSONException gives null, and a Gson error propagates.
	 */
	public static GroupCustomerData parseGroupCustomerData(String jsonData) {
		GroupCustomerData m_data;
		try {
			JSONObject jsonObject = new JSONObject(jsonData);

			Gson gson = new Gson();
			m_data = gson.fromJson(jsonObject.getString("custGroup"),
					new TypeToken<GroupCustomerData>() {
					}.getType());

		} catch (JSONException e) {
			e.printStackTrace();
			m_data = null;
		}

		return m_data;

	}

	/**
	 * Reads custMember with the same null-or-propagate handling as parseGroupCustomerData.
	 */
	public static MembersDiscountData parseMembersDisCountData(String jsonData) {
		MembersDiscountData m_data;
		try {
			JSONObject jsonObject = new JSONObject(jsonData);

			Gson gson = new Gson();
			m_data = gson.fromJson(jsonObject.getString("custMember"),
					new TypeToken<MembersDiscountData>() {
					}.getType());

		} catch (JSONException e) {
			e.printStackTrace();
			m_data = null;
		}

		return m_data;

	}

}
