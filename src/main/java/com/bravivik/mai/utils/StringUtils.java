/*
 * String helpers: emptiness checks, a plain decimal-number test, UTF-8 URL encoding and numeric
 * comparison of dotted version strings.
 */
package com.bravivik.mai.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 字符串工具类
 */
public class StringUtils {

    private StringUtils() {
    }

    /**
     * 不为null且不为空串
     */
    public static boolean isNotEmpty(CharSequence str) {
        return str != null && str.length() > 0;
    }

    /**
     * 去掉首尾空白后仍有内容
     */
    public static boolean hasText(CharSequence str) {
        return str != null && str.toString().trim().length() > 0;
    }

    /**
     * 整数或小数
     */
    public static boolean isNumeric(String str) {
        // Accepts an optional leading minus, digits, and at most one fraction part with digits
        // after the dot: "-3.25" matches, while "3.", "+3" and ".5" do not.
        return str != null && str.matches("-?\\d+(\\.\\d+)?");
    }

    public static String urlEncode(String str) {
        if (str == null) {
            return "";
        }
        try {
            return URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Falls back to the input unencoded; UTF-8 is a charset every Java platform must
            // support.
            return str;
        }
    }

    /**
     * 比较版本号 "2.4.1"
     *
     * @return 1: version1 大, -1: version2 大, 0: 相同
     */
    public static int compareVersion(String version1, String version2) {
        if (version1 == null || version2 == null) {
            return 0;
        }
        String[] v1 = version1.split("\\.");
        String[] v2 = version2.split("\\.");
        // Missing parts count as 0, so "2.4" equals "2.4.0"; parts compare as numbers, so "2.10"
        // is greater than "2.9".
        int len = Math.max(v1.length, v2.length);
        for (int i = 0; i < len; i++) {
            long a = i < v1.length ? parse(v1[i]) : 0;
            long b = i < v2.length ? parse(v2[i]) : 0;
            if (a > b) {
                return 1;
            } else if (a < b) {
                return -1;
            }
        }
        return 0;
    }

    private static long parse(String part) {
        // Every non-digit is stripped before parsing, so "1b" counts as 1 and "rc" as 0; a part
        // with more digits than a long holds makes parseLong throw NumberFormatException.
        String digits = part.replaceAll("\\D", "");
        return digits.length() == 0 ? 0 : Long.parseLong(digits);
    }
}
