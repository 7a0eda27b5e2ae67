/*
 * Turns server JSON responses into bean objects and lists. Most methods parse the text with
 * org.json, read the value under one key with getString, and give that text to Gson with a
 * TypeToken for the target type. The methods share no state, and each creates its own Gson. The
 * list methods catch every exception and return an empty list, but the single-object methods
 * differ. Some return null, some return a new bean, and parseNewMessage and the methods that only
 * catch JSONException let Gson errors escape to the caller.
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

public class ResponseParser {

    /**
     * getString turns an array value into its JSON text, which Gson then reads as the list. Two
     * failure paths end in an empty list here. One is any exception inside the try. The other is a
     * key holding JSON null, which reaches Gson as the text null, comes back as a null list and is
     * replaced by the check below.
     */
    public static List<BalanceLogData> parseBalanceLogs(String str) {
        List<BalanceLogData> list;
        try {
            JSONObject object = new JSONObject(str);
            Gson gson = new Gson();
            String json = object.getString("balanceLogList");
            list = gson.fromJson(json, new TypeToken<List<BalanceLogData>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            list = new ArrayList<>();
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }


    /**
     * Same steps as parseBalanceLogs but without the trailing null check. A key holding JSON null
     * returns null, while malformed text or a missing key returns an empty list.
     */
    public static List<RedListData> parseRedList(String str) {
        List<RedListData> list;
        try {
            JSONObject object = new JSONObject(str);
            Gson gson = new Gson();
            String json = object.getString("redList");
            list = gson.fromJson(json, new TypeToken<List<RedListData>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * 解析sendList数组
     */
    public static ArrayList<OrderDetails> parseSendList(String progress) {
        // Gson builds an ArrayList when the type token asks for a List. That is why the result
        // fits the ArrayList return type here and in the other methods that return ArrayList.
        ArrayList<OrderDetails> orderId;
        try {
            JSONObject jsonObject = new JSONObject(progress);
            Gson gson = new Gson();
            String json = jsonObject.getString("sendList");
            orderId = gson.fromJson(json, new TypeToken<List<OrderDetails>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            orderId = new ArrayList<>();
        }
        return orderId;
    }

    /**
     * 解析指定key下的OrderDetails列表
     */
    public static ArrayList<OrderDetails> parseOrderDetails(String progress, String id) {
        // The caller chooses the key, so one method covers any response that keeps OrderDetails
        // arrays under different names. parseSendList is the same steps with the key fixed to
        // sendList.
        ArrayList<OrderDetails> orderId;
        try {
            JSONObject jsonObject = new JSONObject(progress);
            Gson gson = new Gson();
            String json = jsonObject.getString(id);
            orderId = gson.fromJson(json, new TypeToken<List<OrderDetails>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            orderId = new ArrayList<>();
        }
        return orderId;
    }

    /**
     * 获取sysDictList数组数据
     */
    public static List<MeterialType> parseSysDictList(String sys) {
        // The list read from sysDictList also feeds filterMaterialTypesByCode, which narrows it by
        // sysCode.
        List<MeterialType> meterialType;
        try {
            JSONObject jsonObject1 = new JSONObject(sys);
            Gson gson = new Gson();
            String sysDictList = jsonObject1.getString("sysDictList");
            meterialType = gson.fromJson(sysDictList, new TypeToken<List<MeterialType>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            meterialType = new ArrayList<>();
        }
        return meterialType;
    }

    /**
     * 按sysCode筛选材质类型
     */
    public static List<MeterialType> filterMaterialTypesByCode(String sysDictList, String Weft) {
        List<MeterialType> materialTypes = new ArrayList<>();
        // Parsing happens before the loop, so malformed input or a null list gives an empty result
        // here rather than an exception.
        List<MeterialType> parsed = ResponseParser.parseSysDictList(sysDictList);
        if (parsed == null) {
            return materialTypes;
        }
        for (MeterialType state : parsed) {
            // Example: parsed elements with codes A, B and A, with Weft equal to A, give the two A
            // elements in their parsed order. equals is called on each element's code, so a null
            // Weft matches nothing, while an element whose code is null throws out of this method.
            if (state.getSysCode().equals(Weft)) {
                materialTypes.add(state);
            }
        }
        return materialTypes;
    }

    /**
     * 解析物流表数据
     */
    public static ArrayList<LogisticsData> parseLogisticsList(String express, String logistics) {
        // As in parseOrderDetails, the caller names the key. Any failure gives an empty list,
        // including a value that is an object rather than an array of LogisticsData.
        ArrayList<LogisticsData> logisticsData;
        try {
            JSONObject jsonObject1 = new JSONObject(express);
            Gson gson = new Gson();
            String responseList = jsonObject1.getString(logistics);
            logisticsData = gson.fromJson(responseList, new TypeToken<List<LogisticsData>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            logisticsData = new ArrayList<>();
        }
        return logisticsData;
    }

    public static ArrayList<ChageOrderSimpleDatail> parseChageOrderSimpleList(String order_list, String order) {
        // Same keyed steps for ChageOrderSimpleDatail items. order_list is the whole response and
        // order is the key holding the array. Any failure gives an empty list.
        ArrayList<ChageOrderSimpleDatail> list;
        try {
            JSONObject jsonObject1 = new JSONObject(order_list);
            Gson gson = new Gson();
            String gsonmsg= jsonObject1.getString(order);
            list = gson.fromJson(gsonmsg,new TypeToken<List<ChageOrderSimpleDatail>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * 解析订单金额列表
     */
    public static ArrayList<OrderAmountlistData> parseOrderAmountList(String order_list, String orderlist) {
        // Keyed like parseOrderDetails. An empty or malformed response, or a missing orderlist
        // key, gives an empty list rather than null.
        ArrayList<OrderAmountlistData> orderAmountList;
        try {
            JSONObject jsonObject = new JSONObject(order_list);
            Gson gson = new Gson();
            String gsonmsg = jsonObject.getString(orderlist);
            orderAmountList = gson.fromJson(gsonmsg, new TypeToken<List<OrderAmountlistData>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            orderAmountList = new ArrayList<>();
        }
        return orderAmountList;
    }

    public static ArrayList<InsurListData> parseInsurList(String insurList, String Insur) {
        ArrayList<InsurListData> list;
        try {
            JSONObject jsonObject = new JSONObject(insurList);
            // A missing key returns an empty list before getString runs, so no stack trace is
            // printed. The keyed parsers above reach the catch block for the same input instead.
            if (!jsonObject.has(Insur)) {
                return new ArrayList<>();
            }
            Gson gson = new Gson();
            String gsonmgs = jsonObject.getString(Insur);
            list = gson.fromJson(gsonmgs, new TypeToken<List<InsurListData>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * 维修项
     */
    public static ArrayList<RepairClotheItem> parseRepairClotheItems(String repair_list, String repairclothe) {
        ArrayList<RepairClotheItem> repairList;
        try {
            JSONObject jsonObject = new JSONObject(repair_list);
            // Same early return as parseInsurList when the response has no entry under
            // repairclothe. Other failures still go through the catch and give an empty list.
            if (!jsonObject.has(repairclothe)) {
                return new ArrayList<>();
            }
            Gson gson = new Gson();
            String repair = jsonObject.getString(repairclothe);
            repairList = gson.fromJson(repair, new TypeToken<List<RepairClotheItem>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            repairList = new ArrayList<>();
        }
        return repairList;
    }


    public static ArrayList<BannerListData> parseBannerList(String carouselList) {
        ArrayList<BannerListData> list;
        try {
            //服务器返回的JSON字符串
            JSONObject jsonObject = new JSONObject(carouselList);
            //创建Gson对象
            Gson gson = new Gson();
            //获取轮播图数组
            String carousel = jsonObject.getString("carouselList");
            //调用Gson解决字符串List和集合的转换
            list = gson.fromJson(carousel, new TypeToken<List<BannerListData>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * Malformed text, a missing sysGlobalList key, or items that do not map to SysGlobalList all
     * give an empty list.
     */
    public static List<SysGlobalList> parseSysGlobalList(String global) {
        List<SysGlobalList> list;
        try {
            JSONObject jsonObject = new JSONObject(global);
            //创建Gson对象
            Gson gson = new Gson();
            String gsonList = jsonObject.getString("sysGlobalList");
            list = gson.fromJson(gsonList, new TypeToken<List<SysGlobalList>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * Same fallback for materialList. The result is an empty list on failure, and null only when
     * the key holds JSON null.
     */
    public static List<MaterialList> parseMaterialList(String materiallist) {
        List<MaterialList> list;
        try {
            JSONObject jsonObject = new JSONObject(materiallist);
            Gson gson = new Gson();
            String gsonmgs = jsonObject.getString("materialList");
            list = gson.fromJson(gsonmgs, new TypeToken<List<MaterialList>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * contactList is read as a JSON array of Contact_Info. Gson fills fields by name and leaves
     * any not present in the JSON unset.
     */
    public static List<Contact_Info> parseContactList(String contactList) {
        List<Contact_Info> list;
        try {
            JSONObject jsonObject=new JSONObject(contactList);
            Gson gson=new Gson();
            String gsonmsg=jsonObject.getString("contactList");
            list=gson.fromJson(gsonmsg,new TypeToken<List<Contact_Info>>(){}.getType());
        } catch (Exception e) {
            e.printStackTrace();
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * The province, city and district parsers share this shape and differ only in key and item
     * type. Each returns an empty list on failure.
     */
    public static List<CityList> parseCityList(String citylist) {
        List<CityList> list;
        try {
            JSONObject jsonObject=new JSONObject(citylist);
            Gson gson=new Gson();
            String gsonmsg=jsonObject.getString("cityList");
            list=gson.fromJson(gsonmsg,new TypeToken<List<CityList>>(){}.getType());
        } catch (Exception e) {
            e.printStackTrace();
            list = new ArrayList<>();
        }
        return list;
    }

    public static List<DistrictList> parseDistrictList(String districtlist) {
        List<DistrictList> list;
        try {
            JSONObject jsonObject=new JSONObject(districtlist);
            Gson gson=new Gson();
            String gsonmsg=jsonObject.getString("districtList");
            list=gson.fromJson(gsonmsg,new TypeToken<List<DistrictList>>(){}.getType());
        } catch (Exception e) {
            e.printStackTrace();
            list = new ArrayList<>();
        }
        return list;
    }

    public static List<ProvinceList> parseProvinceList(String provincelist) {
        List<ProvinceList> list;
        try {
            JSONObject jsonObject=new JSONObject(provincelist);
            Gson gson=new Gson();
            String gsonmsg=jsonObject.getString("provinceList");
            list=gson.fromJson(gsonmsg,new TypeToken<List<ProvinceList>>(){}.getType());
        } catch (Exception e) {
            e.printStackTrace();
            list = new ArrayList<>();
        }
        return list;
    }

    public static List<FinishCodeData> parseFinishDaysList(String finishday) {
        List<FinishCodeData> list;
        try {
            JSONObject jsonObject=new JSONObject(finishday);
            Gson gson=new Gson();
            String gsonmsg=jsonObject.getString("finishDaysList");
            list=gson.fromJson(gsonmsg,new TypeToken<List<FinishCodeData>>(){}.getType());
        } catch (Exception e) {
            e.printStackTrace();
            list = new ArrayList<>();

        }
        return list;
    }

    /**
     * details must hold an array of LogisticDetailsInfo. An object there makes Gson throw, which
     * is caught and gives an empty list.
     */
    public static List<LogisticDetailsInfo> parseLogisticDetails(String details) {
        List<LogisticDetailsInfo> list;
        try {
            JSONObject jsonObject=new JSONObject(details);
            Gson gson=new Gson();
            String gsonmsg=jsonObject.getString("details");
            list=gson.fromJson(gsonmsg,new TypeToken<List<LogisticDetailsInfo>>(){}.getType());
        } catch (Exception e) {
            e.printStackTrace();
            list = new ArrayList<>();
        }
        return list;
    }

    public static List<DiscountData> parseCouponList(String couponlist) {
        List<DiscountData> list;
        try {
            JSONObject jsonObject=new JSONObject(couponlist);
            Gson gson=new Gson();
            String gsonmsg=jsonObject.getString("couponList");
            list=gson.fromJson(gsonmsg,new TypeToken<List<DiscountData>>(){}.getType());
        } catch (Exception e) {
            e.printStackTrace();
            list = new ArrayList<>();
        }
        return list;
    }


    /**
     * Unlike parseCouponList, which always reads couponList, the key here comes from the caller
     * while the item type stays DiscountData.
     */
    public static List<DiscountData> parseDiscountList(String discount, String goby) {
        List<DiscountData> list;
        try {
            JSONObject jsonObject=new JSONObject(discount);
            Gson gson=new Gson();
            String gsonmsg=jsonObject.getString(goby);
            list=gson.fromJson(gsonmsg,new TypeToken<List<DiscountData>>(){}.getType());
        } catch (Exception e) {
            e.printStackTrace();
            list = new ArrayList<>();
        }
        return list;
    }

    public static List<Recharge> parseDepositList(String depositlist) {
        List<Recharge> list;
        try {
            JSONObject jsonObject=new JSONObject(depositlist);
            Gson gson=new Gson();
            String gsonmsg=jsonObject.getString("depositList");
            list=gson.fromJson(gsonmsg,new TypeToken<List<Recharge>>(){}.getType());
        } catch (Exception e) {
            e.printStackTrace();
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * Only JSONException is caught. Malformed text or a missing red key gives null, but a value
     * Gson cannot map to JudgeRedPackage throws JsonSyntaxException out to the caller.
     */
    public static JudgeRedPackage parseJudgeRedPackage(String red) {
        JudgeRedPackage judgeredpackage;
        try {
            JSONObject jsonObject = new JSONObject(red);
            Gson gson = new Gson();
            String gsonmsg=jsonObject.getString("red");
            judgeredpackage = gson.fromJson(gsonmsg,new TypeToken<JudgeRedPackage>(){}.getType());
        } catch (JSONException e) {
            e.printStackTrace();
            judgeredpackage=null;
        }
        return judgeredpackage;
    }

    /**
     * Any failure returns a newly constructed CustRed, so a parse failure never shows up as null.
     * Callers cannot use a null check to tell a failed parse from an empty record, though a
     * custRed key holding JSON null still yields null.
     */
    public static CustRed parseCustRed(String custred) {
        CustRed custRed;
        try {
            JSONObject jsonObject = new JSONObject(custred);
            Gson gson = new Gson();
            String red = jsonObject.getString("custRed");
            custRed = gson.fromJson(red, new TypeToken<CustRed>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            custRed = new CustRed();
        }
        return custRed;
    }

    public static List<MessageData> parseMessageList(String message) {
        List<MessageData> datalist;
        try {
            JSONObject jsonObject=new JSONObject(message);
            Gson gson = new Gson();
            String gsonmsg=jsonObject.getString("messageList");
            datalist=gson.fromJson(gsonmsg,new TypeToken<List<MessageData>>(){}.getType());
        } catch (Exception e) {
            e.printStackTrace();
            datalist=new ArrayList<>();
        }
        return datalist;
    }

    /**
     * Any failure returns null, so callers need a null check before reading the customer.
     */
    public static Cust parseCust(String cust) {
        Cust mCust;
        try {
            JSONObject jsonObject = new JSONObject(cust);
            Gson gson = new Gson();
            String gsonmsg = jsonObject.getString("cust");
            mCust = gson.fromJson(gsonmsg, new TypeToken<Cust>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            mCust = null;
        }
        return mCust;
    }

    /**
     * Maps the whole response text rather than a value under a key, and has no try block. Gson
     * errors reach the caller, and null or empty text returns null.
     */
    public static NewMessageData parseNewMessage(String result) {
        NewMessageData newMessageDatas;
        Gson gson = new Gson();
        newMessageDatas = gson.fromJson(result, new TypeToken<NewMessageData>() {
        }.getType());
        return newMessageDatas;
    }

    public static AppShareData parseAppShare(String share) {
        // The null start value is what comes back when the text or the appShare lookup fails. Gson
        // mapping errors are not caught here.
        AppShareData appShareData = null;
        try {
            JSONObject jsonObject = new JSONObject(share);
            Gson gson = new Gson();
            String gsonmsg = jsonObject.getString("appShare");
            appShareData = gson.fromJson(gsonmsg, new TypeToken<AppShareData>() {
            }.getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return appShareData;
    }

    public static AppversionData parseAppVersion(String ver) {
        // Handled like parseAppShare, but reads the ver key into AppversionData. It returns null
        // on JSON errors.
        AppversionData appversionData = null;
        try {
            JSONObject jsonObject = new JSONObject(ver);
            Gson gson = new Gson();
            String gsonmsg = jsonObject.getString("ver");
            appversionData = gson.fromJson(gsonmsg, new TypeToken<AppversionData>() {
            }.getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return appversionData;
    }

    public static BalanceLogData parseBalanceLog(String log) {
        // A failed parse returns a new BalanceLogData, as parseCustRed does, rather than null as
        // parseCust does.
        BalanceLogData balanceLogData;
        try {
            JSONObject jsonObject = new JSONObject(log);
            Gson gson = new Gson();
            String gsonmsg = jsonObject.getString("balLog");
            balanceLogData = gson.fromJson(gsonmsg, new TypeToken<BalanceLogData>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            balanceLogData = new BalanceLogData();
        }
        return balanceLogData;
    }

    /**
     * The sales array maps to SingleProductData items. Any failure gives an empty list.
     */
    public static List<SingleProductData> parseSalesList(String sales) {
        List<SingleProductData> list;
        try {
            JSONObject jsonObject = new JSONObject(sales);
            Gson gson = new Gson();
            String gsonmsg = jsonObject.getString("sales");
            list = gson.fromJson(gsonmsg, new TypeToken<List<SingleProductData>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            list = new ArrayList<>();
        }
        return list;
    }

    public static List<ImportantNews> parseHeadlines(String headlines) {
        List<ImportantNews> list;
        try {
            JSONObject jsonObject = new JSONObject(headlines);
            Gson gson = new Gson();
            String gsonmsg = jsonObject.getString("headlines");
            list = gson.fromJson(gsonmsg, new TypeToken<List<ImportantNews>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * The items key is read as an array of ShopInputData. Malformed text or a missing key gives an
     * empty list.
     */
    public static List<ShopInputData> parseShopInputList(String items) {
        List<ShopInputData> list;
        try {
            JSONObject jsonObject = new JSONObject(items);
            Gson gson = new Gson();
            String gsonmsg = jsonObject.getString("items");
            list = gson.fromJson(gsonmsg,new TypeToken<List<ShopInputData>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            list = new ArrayList<>();
        }
        return list;
    }

    public static AnnualCardData parseAnnualCard(String annualcard) {
        // Falls back to a new AnnualCardData on any exception, so only a custAnnual value of JSON
        // null returns null.
        AnnualCardData annualCardData;
        try {
            JSONObject jsonObject = new JSONObject(annualcard);
            Gson gson = new Gson();
            String gsonmsg = jsonObject.getString("custAnnual");
            annualCardData = gson.fromJson(gsonmsg, new TypeToken<AnnualCardData>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            annualCardData = new AnnualCardData();
        }
        return annualCardData;
    }

    public static GroupCustomerData parseGroupCustomer(String groupCustomerList) {
        // Catches only JSONException, like parseJudgeRedPackage. A missing custGroup gives null,
        // and a Gson mapping error propagates.
        GroupCustomerData groupCustomerData;
        try {
            JSONObject jsonObject=new JSONObject(groupCustomerList);
            Gson gson=new Gson();
            String gsonmsg=jsonObject.getString("custGroup");
            groupCustomerData=gson.fromJson(gsonmsg,new TypeToken<GroupCustomerData>(){}.getType());
        } catch (JSONException e) {
            e.printStackTrace();
            groupCustomerData=null;
        }
        return groupCustomerData;
    }

    public static MembersDiscountData parseMembersDiscount(String custMember) {
        // Same handling as parseGroupCustomer, for the custMember key.
        MembersDiscountData membersDiscountData;
        try {
            JSONObject jsonObject=new JSONObject(custMember);
            Gson gson=new Gson();
            String gsonmsg=jsonObject.getString("custMember");
            membersDiscountData=gson.fromJson(gsonmsg,new TypeToken<MembersDiscountData>(){}.getType());
        } catch (JSONException e) {
            e.printStackTrace();
            membersDiscountData=null;
        }
        return membersDiscountData;
    }

}
