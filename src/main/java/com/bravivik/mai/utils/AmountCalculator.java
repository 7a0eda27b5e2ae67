package com.bravivik.mai.utils;

/**
 * Each stage recomputes all earlier stages from the same arguments, so every call in a chain must
 * get identical inputs. Worked chain: amount 100, fee 14, threshold 100, loanVal 4 with the flag
 * set, no credit, maxThreshold 6 gives excess 14, first deduction 4, capped 6, over cap 4, total
 * 110.
 */
public class AmountCalculator {
    /**
     * Default passed as algorithmNumber. With 1, type "0" gives secondCharge + feeCharge below the
     * limit and 0 at or above it, the same as type "1". It is static and mutable, so it is shared
     * by every caller.
     */
    private static int lotNumber = 1;

    public static float calculateDefaultFee(float loanAmount, float loanLimit, float secondCharge, float feeCharge, String loanType) {
        return calculateFee(loanAmount, loanLimit, secondCharge, feeCharge, lotNumber, loanType);
    }

    /**
     * Only "1" and "0" produce a fee; any other type gives 0. A null loanType throws
     * NullPointerException. Example: second 5, fee 3, n 3 gives 14 below the limit and 6 at or
     * above it.
     */
    public static float calculateFee(float loanAmount, float loanLimit, float secondCharge, float feeCharge, int algorithmNumber, String loanType) {
        // A loanAmount equal to loanLimit takes the at-or-above branch.
        if (loanAmount < loanLimit) {
            if (loanType.equals("1")) {
                return MathUtils.roundToTwoDecimals(secondCharge + feeCharge);
            } else if (loanType.equals("0")) {
                return MathUtils.roundToTwoDecimals(secondCharge + feeCharge * algorithmNumber);
            } else
                return 0;
        } else {
            if (loanType.equals("1")) {
                return 0;
            } else if (loanType.equals("0")) {
                return MathUtils.roundToTwoDecimals(feeCharge * (algorithmNumber - 1));
            } else
                return 0;
        }
    }

    /**
     * The amount plus its fee above threshold, never negative. Example: 100 + 14 against 110 gives
     * 4.
     */
    public static float calculateExcess(float loanAmount, float threshold, float loanLimit, float secondCharge, float feeCharge, int algorithmNumber, String loanType) {
        float myMech = loanAmount + calculateFee(loanAmount, loanLimit, secondCharge, feeCharge, algorithmNumber, loanType);
        if (myMech <= threshold) {
            return 0;
        } else {
            return MathUtils.roundToTwoDecimals(myMech - threshold);
        }
    }

    /**
     * Returns min(loanVal, excess), but only when the flag is set and loanVal is positive. The
     * loanVal branch is returned unrounded.
     */
    public static float calculateFirstDeduction(boolean hasOverHandError, float loanAmount, float loanVal, float threshold, float loanLimit, float secondCharge, float feeCharge, int algorithmNumber, String loanType) {
        if (loanVal <= 0 || !hasOverHandError) {
            return 0;
        }
        float temp = calculateExcess(loanAmount, threshold, loanLimit, secondCharge, feeCharge, algorithmNumber, loanType);
        if (loanVal >= temp) {
            return temp;
        } else
            return loanVal;
    }

    /**
     * Complement of calculateFirstDeduction: the two results always add up to the excess.
     */
    public static float calculateAfterFirstDeduction(boolean hasOverHandError, float loanAmount, float loanVal, float threshold, float loanLimit, float secondCharge, float feeCharge, int algorithmNumber, String loanType) {
        float temp = calculateExcess(loanAmount, threshold, loanLimit, secondCharge, feeCharge, algorithmNumber, loanType);
        if (loanVal <= 0 || !hasOverHandError) {
            return temp;
        }
        if (loanVal >= temp) {
            return 0;
        } else {
            return MathUtils.roundToTwoDecimals(temp - loanVal);
        }
    }

    /**
     * Applies creditVal to what is left after the first deduction, never more than that remainder.
     */
    public static float calculateSecondDeduction(boolean hasOverHandError, boolean hasCreditVal, float loanAmount, float loanVal, float creditVal, float threshold, float loanLimit, float secondCharge, float feeCharge, int algorithmNumber, String loanType) {
        if (creditVal <= 0 || !hasCreditVal) {
            return 0;
        }
        float tempSummation = calculateAfterFirstDeduction(hasOverHandError, loanAmount, loanVal, threshold, loanLimit, secondCharge, feeCharge, algorithmNumber, loanType);
        if (creditVal >= tempSummation) {
            return tempSummation;
        } else {
            return creditVal;
        }
    }

    public static float calculateAfterSecondDeduction(boolean hasOverHandError, boolean hasCreditVal, float loanAmount, float loanVal, float creditVal, float threshold, float loanLimit, float secondCharge, float feeCharge, int algorithmNumber, String loanType) {
        float tempSummation = calculateAfterFirstDeduction(hasOverHandError, loanAmount, loanVal, threshold, loanLimit, secondCharge, feeCharge, algorithmNumber, loanType);
        if (creditVal <= 0 || !hasCreditVal) {
            return tempSummation;
        }
        if (creditVal >= tempSummation) {
            return 0;
        } else {
            return MathUtils.roundToTwoDecimals(tempSummation - creditVal);
        }
    }

    /**
     * calculateCappedAmount and calculateAmountOverCap split the same remainder at maxThreshold.
     * Example: remainder 10 with cap 6 gives 6 here and 4 there.
     */
    public static float calculateCappedAmount(boolean hasOverHandError, boolean hasCreditVal, float loanAmount, float loanVal, float creditVal, float threshold, float maxThreshold, float loanLimit, float secondCharge, float feeCharge, int algorithmNumber, String loanType) {
        float temporarySummation = calculateAfterSecondDeduction(hasOverHandError, hasCreditVal, loanAmount, loanVal, creditVal, threshold, loanLimit, secondCharge, feeCharge, algorithmNumber, loanType);
        if (maxThreshold <= temporarySummation) {
            return maxThreshold;
        } else {
            return MathUtils.roundToTwoDecimals(temporarySummation);
        }
    }

    public static float calculateAmountOverCap(boolean hasOverHandError, boolean hasCreditVal, float loanAmount, float loanVal, float creditVal, float threshold, float maxThreshold, float loanLimit, float secondCharge, float feeCharge, int algorithmNumber, String loanType) {
        float temporarySummation = calculateAfterSecondDeduction(hasOverHandError, hasCreditVal, loanAmount, loanVal, creditVal, threshold, loanLimit, secondCharge, feeCharge, algorithmNumber, loanType);
        if (maxThreshold >= temporarySummation) {
            return 0;
        } else {
            return MathUtils.roundToTwoDecimals(temporarySummation - maxThreshold);
        }
    }

    /**
     * The third deduction draws only on the part above the cap, never on the capped part.
     */
    public static float calculateThirdDeduction(boolean hasOverTerm, boolean hasOverHandError, boolean hasCreditVal, float loanAmount, float overTermVal, float loanVal, float creditVal, float threshold, float maxThreshold, float loanLimit, float secondCharge, float feeCharge, int algorithmNumber, String loanType) {
        if (overTermVal <= 0 || !hasOverTerm) {
            return 0;
        }
        float temporarySummation = calculateAmountOverCap(hasOverHandError, hasCreditVal, loanAmount, loanVal, creditVal, threshold, maxThreshold, loanLimit, secondCharge, feeCharge, algorithmNumber, loanType);
        if (overTermVal >= temporarySummation) {
            return temporarySummation;
        } else {
            return overTermVal;
        }
    }

    // threshold and maxThreshold come in the opposite order to calculateThirdDeduction
    public static float calculateAfterThirdDeduction(boolean hasOverTerm, boolean hasOverHandError, boolean hasCreditVal, float loanAmount, float overTermVal, float loanVal, float creditVal, float maxThreshold, float threshold, float loanLimit, float secondCharge, float feeCharge, int algorithmNumber, String loanType) {
        float temporarySummation = calculateAmountOverCap(hasOverHandError, hasCreditVal, loanAmount, loanVal, creditVal, threshold, maxThreshold, loanLimit, secondCharge, feeCharge, algorithmNumber, loanType);
        if (overTermVal <= 0 || !hasOverTerm) {
            return temporarySummation;
        }
        if (overTermVal >= temporarySummation) {
            return 0;
        } else {
            return MathUtils.roundToTwoDecimals(temporarySummation - overTermVal);
        }
    }

    /**
     * The total counts threshold, the capped part and the first deduction. The over-cap part and
     * the third deduction are not included. Parameter order is maxThreshold, threshold.
     */
    public static float calculateTotal(boolean hasOverHandError, boolean hasCreditVal, float loanAmount, float loanVal, float creditVal, float maxThreshold, float threshold, float loanLimit, float secondCharge, float feeCharge, int algorithmNumber, String loanType) {
        float temporarySummation = calculateCappedAmount(hasOverHandError, hasCreditVal, loanAmount, loanVal, creditVal, threshold, maxThreshold, loanLimit, secondCharge, feeCharge, algorithmNumber, loanType);
        float myMech2 = calculateFirstDeduction(hasOverHandError, loanAmount, loanVal, threshold, loanLimit, secondCharge, feeCharge, algorithmNumber, loanType);
        // myMech2 is already 0 when the flag is false, so both branches give the same sum.
        if (hasOverHandError) {
            return MathUtils.roundToTwoDecimals(threshold + temporarySummation + myMech2);
        } else {
            return MathUtils.roundToTwoDecimals(temporarySummation + threshold);
        }
    }

}
