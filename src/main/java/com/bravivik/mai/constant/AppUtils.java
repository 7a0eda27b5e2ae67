/*
 * Gathers shared keys, fixed strings, a local SQLite schema and a few device helpers. VERSION_NAME
 * is the one field not fixed at compile time: it is filled in when the class is initialized by
 * calling getVersionName, which reads the installed package through BaseApplication.getInstance(),
 * so the first access that initializes AppUtils needs that instance ready. For IP addresses,
 * getWifiIpAddress reads the Wi-Fi connection when Wi-Fi is on and otherwise hands off to
 * getIpAddress2, which scans every network interface.
 */
package com.bravivik.mai.constant;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.bravivik.mai.BaseApplication;
import com.bravivik.mai.utils.LogUtils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class AppUtils {
    public static final String NAME = "name";
    public static final String PHONE = "phone";

    public static final String PID_KEY = "pid";// page Id
    /**
     * 订单号
     */
    public static final String OID_KEY = "oid";//order Id
    public static final String MONEY_KEY = "mony";
    public static final String TYPE_KEY = "type";// 类型
    public static final String IS_FIRST_START_KEY = "isFirstStart";
    public static final String ALERT_CHANGE_CITY_KEY = "alertChangeCity";
    private static final String ACTION_LOGIN = "com.bravivik.mai.action.LOGIN";// 登陆
    private static final String ACTION_HOME = "com.bravivik.mai.action.HOME";// Home
    public static final String MAIN_ACTIVE_LOG_KEY = "mainActiveLog";
    /**
     * 提示登录更新版本提示
     */
    public static final String ALERTS_UP_VERSION_KEY = "alertsUpVersion";

    /**
     * Set from a method call, this value is computed at class initialization and not inlined into
     * callers like the literal constants; it is null when the package lookup throws
     * NameNotFoundException.
     */
    public static final String VERSION_NAME = getVersionName();
    public static final String ZERO_VALUE = "0";
    public static final String ONE_VALUE = "1";
    public static final String TWO_VALUE = "2";
    public static final String THREE_VALUE = "3";
    public static final String FOUR_VALUE = "4";
    public static final String DATABASE_NAME = "laundryBoy.db";
    public static final String CLIENT_INFO_TABLE = "laundry_c_info_table";
    public static final String ADVER_TABLE = "adver_table";


    public static final int DATABASE_VERSION = 1;
    /**
     * IF NOT EXISTS makes running this statement again harmless once the table exists; the column
     * named by PHONE resolves to phone, while the other column names are written out literally.
     */
    public static final String CREATE_CLIENT_INFO_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + CLIENT_INFO_TABLE
            + "(_id INTEGER PRIMARY KEY AUTOINCREMENT, " + PHONE + " TEXT,sid TEXT,dv TEXT,ctc TEXT,vv TEXT,up TEXT,sex TEXT,name TEXT,other TEXT,isFirstStart INTEGER)";
    /**
     * This statement spells the table name adver_table directly instead of using ADVER_TABLE, so
     * changing the constant alone would leave the SQL creating a table under the old name.
     */
    public static final String CREATE_ADVER_TABLE_SQL =
            "create table IF NOT EXISTS adver_table(_id integer primary key autoincrement,end  TEXT," +
                    "title  TEXT,url  TEXT,typeid  TEXT,androidimg  TEXT,flag TEXT)";

    // 此处填写 日志开关标识
    public static final boolean ENABLE_LOG_FLAG = false;

    public static final String GLIDE_CACHE_DIR = "LaundryBoyGlideCache";//图片缓存的文件名
    public static final String PREFERENCES_NAME = "GPreferences";//普通的sp文件
    public static final String DOWNLOAD_DIR = "laundryboyDownLoad";//下载的文件名

    public static final String UP_KEY = "up";//提示用户更新程序的 请求值
    public static final String IS_IGNORE_KEY = "IsIgnore";//忽略此版本,不会提示更新
    public static final String DV_KEY = "dv";//设备
    public static final String SID_KEY = "sid";//登录的主键ID
    public static final String UID_KEY = "uid";
    public static final String VV_KEY = "vv";//版本号
    public static final String SEX_KEY = "sex";//性别
    /**
     * 前台显示--订单编号
     */
    public static final String G_CODE_KEY = "gCode";
    public static final String ARRIVAL_NAME_KEY = "arrivalName";
    public static final String ARRIVAL_PHONE_KEY = "arrivalPhone";
    /**
     * Describes an 11-character string: the digit 1, one digit from 3 to 9, then nine more digits.
     * It has no anchors, so String.matches checks the whole input, while Matcher.find would also
     * accept a longer string containing such a run.
     */
    public static final String PHONE_REGEX = "1[3456789]\\d{9}";

    public static final String OTHER_KEY = "other";
    public static final String CTC_KEY = "ctc";
    public static final String LAST_NAME_KEY = "lastName";
    // 是否是debug
    public static boolean isDebug;

    public static TelephonyManager getTelephonyManager(Context context) {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
    }

    /**
     * 获取版本名称
     */
    public static String getVersionName() {
        try {
            PackageManager manager = BaseApplication.getInstance().getPackageManager();
            PackageInfo packageInfo = manager.getPackageInfo(
                    BaseApplication.getInstance().getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace(System.err);
        }
        return null;
    }

    public static String identity(String id) {
        return id;
    }

    public static String getIpAddress2() {
        try {
            // Returns the first address, across all interfaces in enumeration order, that is
            // neither loopback nor link-local, so the result may be IPv4 or IPv6 depending on
            // which comes first.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr
                        .hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            String eMsg = "WifiPreference\u00A0IpAddress" + e.toString();
            LogUtils.error(eMsg);
            e.printStackTrace();
        }

        // Reached when no address qualifies or the interface listing throws, so this method
        // returns this fixed string instead of null.
        return "192.168.1.1";
    }

    public static String getWifiIpAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            int ipAddress = wifiInfo.getIpAddress();
            String ip = formatIpAddress(ipAddress);
            return ip;
        } else {
            return getIpAddress2();
        }
    }

    /**
     * Prints the lowest byte first; for example 0x0101A8C0 gives 192.168.1.1. Each byte is masked
     * with 0xFF, so a negative int still yields parts from 0 to 255, and in the last part the
     * shift binds tighter than the mask, matching the other three.
     */
    private static String formatIpAddress(int ipAddress) {
        return (ipAddress & 0xFF) + "." + ((ipAddress >> 8) & 0xFF) + "."
                + ((ipAddress >> 16) & 0xFF) + "." + (ipAddress >> 24 & 0xFF);
    }
}
