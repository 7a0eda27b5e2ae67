package com.bravivik.mai.utils;

/**
 * The cart pay chain: total plus freight less discountAmount gives the excess; the first
 * deduction is the red packet, the second the annual card, the capped amount the cash coupon, the
 * amount over the cap what is due, and the third deduction the balance. Each stage recomputes all
 * earlier stages from the same arguments, so every call in a chain must get identical inputs.
 * Worked chain: total 100, freight 14, discountAmount 100, redPacketAmount 4 with redPacketUsed
 * set, no annual card, cashCouponAmount 6 gives excess 14, first deduction 4, capped 6, over cap
 * 4, total discount 110.
 */
public class AmountCalculator {
    /**
     * Default passed as itemCount. With 1, flag "0" gives baseFreight + freightPerItem below the
     * limit and 0 at or above it, the same as flag "1". It is static and mutable, so it is shared
     * by every caller.
     */
    private static int lotNumber = 1;

    public static float calculateDefaultFee(float total, float freeFreightLimit, float baseFreight, float freightPerItem, String freightSplitFlag) {
        return calculateFee(total, freeFreightLimit, baseFreight, freightPerItem, lotNumber, freightSplitFlag);
    }

    /**
     * Only "1" and "0" produce a fee; any other flag gives 0. A null freightSplitFlag throws
     * NullPointerException. Example: base 5, per item 3, 3 items with "0" give 14 below the limit
     * and 6 at or above it.
     */
    public static float calculateFee(float total, float freeFreightLimit, float baseFreight, float freightPerItem, int itemCount, String freightSplitFlag) {
        // A total equal to freeFreightLimit takes the at-or-above branch.
        if (total < freeFreightLimit) {
            if (freightSplitFlag.equals("1")) {
                return MathUtils.roundToTwoDecimals(baseFreight + freightPerItem);
            } else if (freightSplitFlag.equals("0")) {
                return MathUtils.roundToTwoDecimals(baseFreight + freightPerItem * itemCount);
            } else
                return 0;
        } else {
            if (freightSplitFlag.equals("1")) {
                return 0;
            } else if (freightSplitFlag.equals("0")) {
                return MathUtils.roundToTwoDecimals(freightPerItem * (itemCount - 1));
            } else
                return 0;
        }
    }

    /**
     * The total plus its freight above discountAmount, never negative. Example: 100 + 14 against
     * 110 gives 4.
     */
    public static float calculateExcess(float total, float discountAmount, float freeFreightLimit, float baseFreight, float freightPerItem, int itemCount, String freightSplitFlag) {
        float totalWithFreight = total + calculateFee(total, freeFreightLimit, baseFreight, freightPerItem, itemCount, freightSplitFlag);
        if (totalWithFreight <= discountAmount) {
            return 0;
        } else {
            return MathUtils.roundToTwoDecimals(totalWithFreight - discountAmount);
        }
    }

    /**
     * Returns min(redPacketAmount, excess), but only when redPacketUsed is set and redPacketAmount
     * is positive. The redPacketAmount branch is returned unrounded.
     */
    public static float calculateFirstDeduction(boolean redPacketUsed, float total, float redPacketAmount, float discountAmount, float freeFreightLimit, float baseFreight, float freightPerItem, int itemCount, String freightSplitFlag) {
        if (redPacketAmount <= 0 || !redPacketUsed) {
            return 0;
        }
        float excess = calculateExcess(total, discountAmount, freeFreightLimit, baseFreight, freightPerItem, itemCount, freightSplitFlag);
        if (redPacketAmount >= excess) {
            return excess;
        } else
            return redPacketAmount;
    }

    /**
     * Complement of calculateFirstDeduction: the two results always add up to the excess.
     */
    public static float calculateAfterFirstDeduction(boolean redPacketUsed, float total, float redPacketAmount, float discountAmount, float freeFreightLimit, float baseFreight, float freightPerItem, int itemCount, String freightSplitFlag) {
        float excess = calculateExcess(total, discountAmount, freeFreightLimit, baseFreight, freightPerItem, itemCount, freightSplitFlag);
        if (redPacketAmount <= 0 || !redPacketUsed) {
            return excess;
        }
        if (redPacketAmount >= excess) {
            return 0;
        } else {
            return MathUtils.roundToTwoDecimals(excess - redPacketAmount);
        }
    }

    /**
     * Applies annualCardAmount to what is left after the red packet, never more than that
     * remainder.
     */
    public static float calculateSecondDeduction(boolean redPacketUsed, boolean annualCardUsed, float total, float redPacketAmount, float annualCardAmount, float discountAmount, float freeFreightLimit, float baseFreight, float freightPerItem, int itemCount, String freightSplitFlag) {
        if (annualCardAmount <= 0 || !annualCardUsed) {
            return 0;
        }
        float afterRedPacket = calculateAfterFirstDeduction(redPacketUsed, total, redPacketAmount, discountAmount, freeFreightLimit, baseFreight, freightPerItem, itemCount, freightSplitFlag);
        if (annualCardAmount >= afterRedPacket) {
            return afterRedPacket;
        } else {
            return annualCardAmount;
        }
    }

    public static float calculateAfterSecondDeduction(boolean redPacketUsed, boolean annualCardUsed, float total, float redPacketAmount, float annualCardAmount, float discountAmount, float freeFreightLimit, float baseFreight, float freightPerItem, int itemCount, String freightSplitFlag) {
        float afterRedPacket = calculateAfterFirstDeduction(redPacketUsed, total, redPacketAmount, discountAmount, freeFreightLimit, baseFreight, freightPerItem, itemCount, freightSplitFlag);
        if (annualCardAmount <= 0 || !annualCardUsed) {
            return afterRedPacket;
        }
        if (annualCardAmount >= afterRedPacket) {
            return 0;
        } else {
            return MathUtils.roundToTwoDecimals(afterRedPacket - annualCardAmount);
        }
    }

    /**
     * calculateCappedAmount and calculateAmountOverCap split the same remainder at
     * cashCouponAmount. Example: remainder 10 with cap 6 gives 6 here and 4 there.
     */
    public static float calculateCappedAmount(boolean redPacketUsed, boolean annualCardUsed, float total, float redPacketAmount, float annualCardAmount, float discountAmount, float cashCouponAmount, float freeFreightLimit, float baseFreight, float freightPerItem, int itemCount, String freightSplitFlag) {
        float afterAnnualCard = calculateAfterSecondDeduction(redPacketUsed, annualCardUsed, total, redPacketAmount, annualCardAmount, discountAmount, freeFreightLimit, baseFreight, freightPerItem, itemCount, freightSplitFlag);
        if (cashCouponAmount <= afterAnnualCard) {
            return cashCouponAmount;
        } else {
            return MathUtils.roundToTwoDecimals(afterAnnualCard);
        }
    }

    public static float calculateAmountOverCap(boolean redPacketUsed, boolean annualCardUsed, float total, float redPacketAmount, float annualCardAmount, float discountAmount, float cashCouponAmount, float freeFreightLimit, float baseFreight, float freightPerItem, int itemCount, String freightSplitFlag) {
        float afterAnnualCard = calculateAfterSecondDeduction(redPacketUsed, annualCardUsed, total, redPacketAmount, annualCardAmount, discountAmount, freeFreightLimit, baseFreight, freightPerItem, itemCount, freightSplitFlag);
        if (cashCouponAmount >= afterAnnualCard) {
            return 0;
        } else {
            return MathUtils.roundToTwoDecimals(afterAnnualCard - cashCouponAmount);
        }
    }

    /**
     * The balance draws only on the part above the cash coupon, never on the capped part.
     */
    public static float calculateThirdDeduction(boolean balanceUsed, boolean redPacketUsed, boolean annualCardUsed, float total, float balanceAmount, float redPacketAmount, float annualCardAmount, float discountAmount, float cashCouponAmount, float freeFreightLimit, float baseFreight, float freightPerItem, int itemCount, String freightSplitFlag) {
        if (balanceAmount <= 0 || !balanceUsed) {
            return 0;
        }
        float afterCashCoupon = calculateAmountOverCap(redPacketUsed, annualCardUsed, total, redPacketAmount, annualCardAmount, discountAmount, cashCouponAmount, freeFreightLimit, baseFreight, freightPerItem, itemCount, freightSplitFlag);
        if (balanceAmount >= afterCashCoupon) {
            return afterCashCoupon;
        } else {
            return balanceAmount;
        }
    }

    // discountAmount and cashCouponAmount come in the opposite order to calculateThirdDeduction
    public static float calculateAfterThirdDeduction(boolean balanceUsed, boolean redPacketUsed, boolean annualCardUsed, float total, float balanceAmount, float redPacketAmount, float annualCardAmount, float cashCouponAmount, float discountAmount, float freeFreightLimit, float baseFreight, float freightPerItem, int itemCount, String freightSplitFlag) {
        float afterCashCoupon = calculateAmountOverCap(redPacketUsed, annualCardUsed, total, redPacketAmount, annualCardAmount, discountAmount, cashCouponAmount, freeFreightLimit, baseFreight, freightPerItem, itemCount, freightSplitFlag);
        if (balanceAmount <= 0 || !balanceUsed) {
            return afterCashCoupon;
        }
        if (balanceAmount >= afterCashCoupon) {
            return 0;
        } else {
            return MathUtils.roundToTwoDecimals(afterCashCoupon - balanceAmount);
        }
    }

    /**
     * The total discount counts discountAmount, the cash coupon and the red packet deductions. The
     * over-cap part, the annual card and the balance are not included. Parameter order is
     * cashCouponAmount, discountAmount.
     */
    public static float calculateTotalDiscount(boolean redPacketUsed, boolean annualCardUsed, float total, float redPacketAmount, float annualCardAmount, float cashCouponAmount, float discountAmount, float freeFreightLimit, float baseFreight, float freightPerItem, int itemCount, String freightSplitFlag) {
        float cashCouponDeduction = calculateCappedAmount(redPacketUsed, annualCardUsed, total, redPacketAmount, annualCardAmount, discountAmount, cashCouponAmount, freeFreightLimit, baseFreight, freightPerItem, itemCount, freightSplitFlag);
        float redPacketDeduction = calculateFirstDeduction(redPacketUsed, total, redPacketAmount, discountAmount, freeFreightLimit, baseFreight, freightPerItem, itemCount, freightSplitFlag);
        // redPacketDeduction is already 0 when redPacketUsed is false, so both branches give the
        // same sum.
        if (redPacketUsed) {
            return MathUtils.roundToTwoDecimals(discountAmount + cashCouponDeduction + redPacketDeduction);
        } else {
            return MathUtils.roundToTwoDecimals(cashCouponDeduction + discountAmount);
        }
    }

}
