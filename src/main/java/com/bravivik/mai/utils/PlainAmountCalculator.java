package com.bravivik.mai.utils;

/**
 * Same stage chain as AmountCalculator, but the fee is always secondCharge + feeCharge and
 * loanLimit takes the place of threshold.
 */
public class PlainAmountCalculator {
    public static float calculateExcess(float loanAmount, float loanLimit, float secondCharge, float feeCharge) {
        // Example: amount 90, charges 5 + 10, limit 100 gives 105, so the excess is 5.
        float myMech = loanAmount + (secondCharge + feeCharge);
        if (myMech <= loanLimit) {
            return 0;
        } else {
            return MathUtils.roundToTwoDecimals(myMech - loanLimit);
        }
    }

    /**
     * Returns min(loanVal, excess), and only with the flag set and loanVal positive. The loanVal
     * branch is not rounded.
     */
    public static float calculateFirstDeduction(boolean hasOverHandError, float loanAmount, float loanVal, float loanLimit, float secondCharge, float feeCharge) {
        if (loanVal <= 0 || !hasOverHandError) {
            return 0;
        }
        float temp = calculateExcess(loanAmount, loanLimit, secondCharge, feeCharge);
        if (loanVal >= temp) {
            return temp;
        } else
            return loanVal;
    }

    /**
     * Adds with calculateFirstDeduction to the full excess.
     */
    public static float calculateAfterFirstDeduction(boolean hasOverHandError, float loanAmount, float loanVal, float loanLimit, float secondCharge, float feeCharge) {
        float temp = calculateExcess(loanAmount, loanLimit, secondCharge, feeCharge);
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
     * The credit covers at most what remains after the first deduction.
     */
    public static float calculateSecondDeduction(boolean hasOverHandError, boolean hasCreditVal, float loanAmount, float loanVal, float creditVal, float loanLimit, float secondCharge, float feeCharge) {
        if (creditVal <= 0 || !hasCreditVal) {
            return 0;
        }
        float tempSummation = calculateAfterFirstDeduction(hasOverHandError, loanAmount, loanVal, loanLimit, secondCharge, feeCharge);
        if (creditVal >= tempSummation) {
            return tempSummation;
        } else {
            return creditVal;
        }
    }

    public static float calculateAfterSecondDeduction(boolean hasOverHandError, boolean hasCreditVal, float loanAmount, float loanVal, float creditVal, float loanLimit, float secondCharge, float feeCharge) {
        float tempSummation = calculateAfterFirstDeduction(hasOverHandError, loanAmount, loanVal, loanLimit, secondCharge, feeCharge);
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
     * Returns min(maxThreshold, remainder). calculateAmountOverCap returns the rest of that
     * remainder.
     */
    public static float calculateCappedAmount(boolean hasOverHandError, boolean hasCreditVal, float loanAmount, float loanVal, float creditVal, float loanLimit, float maxThreshold, float secondCharge, float feeCharge) {
        float temporarySummation = calculateAfterSecondDeduction(hasOverHandError, hasCreditVal, loanAmount, loanVal, creditVal, loanLimit, secondCharge, feeCharge);
        if (maxThreshold <= temporarySummation) {
            return maxThreshold;
        } else {
            return MathUtils.roundToTwoDecimals(temporarySummation);
        }
    }

    public static float calculateAmountOverCap(boolean hasOverHandError, boolean hasCreditVal, float loanAmount, float loanVal, float creditVal, float loanLimit, float maxThreshold, float secondCharge, float feeCharge) {
        float temporarySummation = calculateAfterSecondDeduction(hasOverHandError, hasCreditVal, loanAmount, loanVal, creditVal, loanLimit, secondCharge, feeCharge);
        if (maxThreshold >= temporarySummation) {
            return 0;
        } else {
            return MathUtils.roundToTwoDecimals(temporarySummation - maxThreshold);
        }
    }

    /**
     * The over-term value is applied only to the amount above the cap.
     */
    public static float calculateThirdDeduction(boolean hasOverTerm, boolean hasOverHandError, boolean hasCreditVal, float loanAmount, float overTermVal, float loanVal, float creditVal, float maxThreshold, float loanLimit, float secondCharge, float feeCharge) {
        if (overTermVal <= 0 || !hasOverTerm) {
            return 0;
        }
        float temporarySummation = calculateAmountOverCap(hasOverHandError, hasCreditVal, loanAmount, loanVal, creditVal, loanLimit, maxThreshold, secondCharge, feeCharge);
        if (overTermVal >= temporarySummation) {
            return temporarySummation;
        } else {
            return overTermVal;
        }
    }

    public static float calculateAfterThirdDeduction(boolean hasOverTerm, boolean hasOverHandError, boolean hasCreditVal, float loanAmount, float overTermVal, float loanVal, float creditVal, float maxThreshold, float loanLimit, float secondCharge, float feeCharge) {
        float temporarySummation = calculateAmountOverCap(hasOverHandError, hasCreditVal, loanAmount, loanVal, creditVal, loanLimit, maxThreshold, secondCharge, feeCharge);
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
     * The total is loanLimit + capped + first deduction. With the flag false the deduction is 0,
     * so both branches agree. Example: limit 100, excess 5, loanVal 2, cap 2 gives 2 + 1 over cap,
     * total 104.
     */
    public static float calculateTotal(boolean hasOverHandError, boolean hasCreditVal, float loanAmount, float loanVal, float creditVal, float maxThreshold, float loanLimit, float secondCharge, float feeCharge) {
        float temporarySummation = calculateCappedAmount(hasOverHandError, hasCreditVal, loanAmount, loanVal, creditVal, loanLimit, maxThreshold, secondCharge, feeCharge);
        float myMech2 = calculateFirstDeduction(hasOverHandError, loanAmount, loanVal, loanLimit, secondCharge, feeCharge);
        if (hasOverHandError) {
            return MathUtils.roundToTwoDecimals(loanLimit + temporarySummation + myMech2);
        } else {
            return MathUtils.roundToTwoDecimals(temporarySummation + loanLimit);
        }
    }
}
