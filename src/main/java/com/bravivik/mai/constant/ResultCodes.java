/*
 * Result keys and status codes kept as strings, plus a few int codes. The statuses are text, so
 * "00" and "0" are different values and must be compared with equals on the exact string; the int
 * CODE_ values are a separate set and cannot equal a string status.
 */
package com.bravivik.mai.constant;

public class ResultCodes {
    public static final String RESULT_KEY = "result";
    public static final String MSG_KEY = "msg";
    public static final String STATUS_00 = "00";
    public static final String STATUS_01 = "01";
    public static final String STATUS_10 = "10";
    public static final String STATUS_11 = "11";
    public static final String STATUS_12 = "12";
    public static final String STATUS_13 = "13";
    public static final String STATUS_14 = "14";

    public static final String STATUS_400 = "400";
    public static final String STATUS_401 = "401";
    public static final String STATUS_403 = "403";
    public static final String STATUS_404 = "404";
    public static final String STATUS_405 = "405";
    public static final String STATUS_440 = "440";
    public static final String STATUS_451 = "451";
    public static final String STATUS_500 = "500";
    public static final int CODE_ZERO = 0;
    public static final int CODE_ONE = 1;
    public static final int CODE_MINUS_ONE = -1;
    public static final int CODE_MINUS_TWO = -2;
}
