/*
 * Rounds and formats money amounts given as float, double or text, mostly to two decimals with
 * half-up rounding through BigDecimal.
 */
package com.bravivik.mai.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 浮点数相关的运算方法
 */
public class CalculateUtils {
    /***
     * 计算浮点数
     */
    public static float calculateFromStr(String str) {
        return StringUtils.isNotEmpty(str) ? new BigDecimal(str)
                .setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() : 0;
    }

    public static int calculateIntFromFloat(float num) {
        // ROUND_DOWN truncates toward zero, so 2.7 gives 2 and -2.7 gives -2.
        return num != 0 ? new BigDecimal(num).setScale(0, BigDecimal.ROUND_DOWN)
                .intValue() : 0;
    }

    public static float calculateFromFloat(float num) {
        return num != 0 ? new BigDecimal(num).setScale(2,
                BigDecimal.ROUND_HALF_UP).floatValue() : 0;
    }

    public static double calculateFromDoule(double num) {
        return num != 0 ? new BigDecimal(num).setScale(2,
                BigDecimal.ROUND_HALF_UP).doubleValue() : 0;
    }

    public static String calculateFrom(float num) {
        if (num == 0) {
            return "0.00";
        } else {
            // ".00" sets no minimum integer digit, so 0.5 formats as ".50"; zero is special-cased
            // above to "0.00".
            DecimalFormat df = new DecimalFormat(".00");
            return df.format(num);
        }
    }
}
