/*
 * Rounds, formats and does decimal arithmetic on float and double values through BigDecimal. The
 * arithmetic helpers and round build each operand from Double.toString, so they work on the
 * double's shortest decimal text. The float and double rounding helpers instead build from the
 * exact binary value.
 */
package com.bravivik.mai.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class MathUtils {
    private static final int DEFAULT_SCALE = 10;

    public static float convertToScaledNumber(String str) {
        if (StringUtils.isNumeric(str)) {
            BigDecimal d = new BigDecimal(str);
            return d.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        } else {
            return 0;
        }
    }

    /**
     * ROUND_DOWN truncates toward zero, so 2.7 gives 2 and -2.7 gives -2.
     */
    public static int convertToScaledInteger(float val) {
        if (val != 0) {
            BigDecimal d = new BigDecimal(val);
            return d.setScale(0, BigDecimal.ROUND_DOWN).intValue();
        } else {
            return 0;
        }

    }

    /**
     * Both amount calculators call this after each subtraction. Half-up is applied to the exact
     * binary value of the float.
     */
    public static float roundToTwoDecimals(float val) {
        if (val != 0) {
            BigDecimal d = new BigDecimal(val);
            return d.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        } else {
            return 0;
        }
    }

    public static double roundDoubleToTwoDecimals(double val) {
        if (val != 0) {
            BigDecimal d = new BigDecimal(val);
            return d.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        } else {
            return 0;
        }
    }

    /**
     * The ".00" pattern requires no integer digit, so 0.5 formats as ".50". Zero is special-cased
     * because it would otherwise print as ".00".
     */
    public static String formatAmount(float amount) {
        String result;
        if (amount == 0)
            result = "0.00";
        else {
            DecimalFormat df = new DecimalFormat(".00");
            result = df.format(amount);
        }
        return result;
    }

    public static BigDecimal add(double v1, double v2) {
        // Example: add(0.1, 0.2) is exactly 0.3 here, whereas plain double addition gives
        // 0.30000000000000004.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2);
    }

    public static BigDecimal subtract(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2);
    }

    public static BigDecimal multiply(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2);
    }

    public static String multiplyToPlainString(double v1, double v2, int i) {
        BigDecimal result;
        String str;
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // The product is rounded half-up to two places and then stripped of trailing zeros. So 1.5
        // × 2 gives "3" and 1.25 × 1.1 = 1.375 gives "1.38". toPlainString prints 300 as "300"
        // rather than the 3E+2 left by stripping.
        result = b1.multiply(b2);
        BigDecimal b3 = result.setScale(2, BigDecimal.ROUND_HALF_UP);
        BigDecimal r = b3.stripTrailingZeros();
        str = r.toPlainString();
        return str;
    }

    public static double divide(double v1, double v2) {
        return divideWithScale(v1, v2, DEFAULT_SCALE);
    }

    public static double divideWithScale(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // A zero divisor throws ArithmeticException.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double round(double v, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        BigDecimal b = new BigDecimal(Double.toString(v));
        BigDecimal one = new BigDecimal("1");
        // Dividing by one at the given scale performs half-up rounding; for example, round(2.345,
        // 2) gives 2.35.
        return b.divide(one, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
