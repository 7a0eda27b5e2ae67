/*
 * Splits a payment across a discount, a red packet, an annual card, a cash coupon and a balance,
 * each stage taking from what the one before left. No state is kept: every method recomputes the
 * excess and each earlier stage from its own arguments, so calls that are meant to agree must
 * receive the same values. Each Deduction method returns what its stage takes, and its After
 * partner returns the remainder; the two add up to the stage's input, up to two-decimal rounding.
 * The coupon stage is split the same way by calculateCappedAmount and calculateAmountOverCap.
 */
package com.bravivik.mai.utils;

/**
 * Same stage chain as AmountCalculator (red packet, annual card, cash coupon, balance), but the
 * fees are always freight + insuranceFee and there is no free-freight limit or item count.
 */
public class PlainAmountCalculator {
    public static float calculateExcess(float total, float discountAmount, float freight, float insuranceFee) {
        // Example: total 90 and fees 5 + 10 give 105, so a discount of 100 leaves an excess of 5.
        float totalWithFees = total + (freight + insuranceFee);
        if (totalWithFees <= discountAmount) {
            return 0;
        } else {
            return MathUtils.roundToTwoDecimals(totalWithFees - discountAmount);
        }
    }

    /**
     * Returns min(redPacketAmount, excess), and only with redPacketUsed set and redPacketAmount
     * positive. The redPacketAmount branch is not rounded.
     */
    public static float calculateFirstDeduction(boolean redPacketUsed, float total, float redPacketAmount, float discountAmount, float freight, float insuranceFee) {
        if (redPacketAmount <= 0 || !redPacketUsed) {
            return 0;
        }
        float excess = calculateExcess(total, discountAmount, freight, insuranceFee);
        if (redPacketAmount >= excess) {
            return excess;
        } else
            return redPacketAmount;
    }

    /**
     * With no red packet, or a non-positive one, the whole excess passes on. A packet at least as
     * large as the excess leaves 0.
     */
    public static float calculateAfterFirstDeduction(boolean redPacketUsed, float total, float redPacketAmount, float discountAmount, float freight, float insuranceFee) {
        float excess = calculateExcess(total, discountAmount, freight, insuranceFee);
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
     * The annual card covers at most what remains after the red packet.
     */
    public static float calculateSecondDeduction(boolean redPacketUsed, boolean annualCardUsed, float total, float redPacketAmount, float annualCardAmount, float discountAmount, float freight, float insuranceFee) {
        if (annualCardAmount <= 0 || !annualCardUsed) {
            return 0;
        }
        // Worked example: excess 5 with red packet 2 leaves 3. An annual card of 1 then takes 1
        // here, and calculateAfterSecondDeduction leaves 2.
        float afterRedPacket = calculateAfterFirstDeduction(redPacketUsed, total, redPacketAmount, discountAmount, freight, insuranceFee);
        if (annualCardAmount >= afterRedPacket) {
            return afterRedPacket;
        } else {
            return annualCardAmount;
        }
    }

    /**
     * Uses the same gate as calculateSecondDeduction, so an unused or non-positive card passes the
     * red-packet remainder through unchanged.
     */
    public static float calculateAfterSecondDeduction(boolean redPacketUsed, boolean annualCardUsed, float total, float redPacketAmount, float annualCardAmount, float discountAmount, float freight, float insuranceFee) {
        float afterRedPacket = calculateAfterFirstDeduction(redPacketUsed, total, redPacketAmount, discountAmount, freight, insuranceFee);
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
     * Returns min(cashCouponAmount, remainder). calculateAmountOverCap returns the rest of that
     * remainder.
     */
    public static float calculateCappedAmount(boolean redPacketUsed, boolean annualCardUsed, float total, float redPacketAmount, float annualCardAmount, float discountAmount, float cashCouponAmount, float freight, float insuranceFee) {
        float afterAnnualCard = calculateAfterSecondDeduction(redPacketUsed, annualCardUsed, total, redPacketAmount, annualCardAmount, discountAmount, freight, insuranceFee);
        // A coupon no larger than the remainder is returned as given, without rounding. A larger
        // coupon is cut down to the rounded remainder.
        if (cashCouponAmount <= afterAnnualCard) {
            return cashCouponAmount;
        } else {
            return MathUtils.roundToTwoDecimals(afterAnnualCard);
        }
    }

    public static float calculateAmountOverCap(boolean redPacketUsed, boolean annualCardUsed, float total, float redPacketAmount, float annualCardAmount, float discountAmount, float cashCouponAmount, float freight, float insuranceFee) {
        float afterAnnualCard = calculateAfterSecondDeduction(redPacketUsed, annualCardUsed, total, redPacketAmount, annualCardAmount, discountAmount, freight, insuranceFee);
        // When the coupon equals the remainder, calculateCappedAmount returns the coupon and this
        // returns 0.
        if (cashCouponAmount >= afterAnnualCard) {
            return 0;
        } else {
            return MathUtils.roundToTwoDecimals(afterAnnualCard - cashCouponAmount);
        }
    }

    /**
     * The balance is applied only to the amount above the cash coupon.
     */
    public static float calculateThirdDeduction(boolean balanceUsed, boolean redPacketUsed, boolean annualCardUsed, float total, float balanceAmount, float redPacketAmount, float annualCardAmount, float cashCouponAmount, float discountAmount, float freight, float insuranceFee) {
        if (balanceAmount <= 0 || !balanceUsed) {
            return 0;
        }
        // calculateThirdDeduction, calculateAfterThirdDeduction and calculateTotalDiscount take
        // cashCouponAmount before discountAmount, but the capped and over-cap methods take it
        // after. The arguments are therefore swapped when they are passed along here.
        float afterCashCoupon = calculateAmountOverCap(redPacketUsed, annualCardUsed, total, redPacketAmount, annualCardAmount, discountAmount, cashCouponAmount, freight, insuranceFee);
        // Example: an over-cap amount of 3 with a balance of 5 takes 3. With a balance of 2 it
        // takes 2, and calculateAfterThirdDeduction leaves 1.
        if (balanceAmount >= afterCashCoupon) {
            return afterCashCoupon;
        } else {
            return balanceAmount;
        }
    }

    /**
     * Returns the remainder after all four stages, with the balance gate matching
     * calculateThirdDeduction.
     */
    public static float calculateAfterThirdDeduction(boolean balanceUsed, boolean redPacketUsed, boolean annualCardUsed, float total, float balanceAmount, float redPacketAmount, float annualCardAmount, float cashCouponAmount, float discountAmount, float freight, float insuranceFee) {
        float afterCashCoupon = calculateAmountOverCap(redPacketUsed, annualCardUsed, total, redPacketAmount, annualCardAmount, discountAmount, cashCouponAmount, freight, insuranceFee);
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
     * The total discount is discountAmount + cash coupon + red packet deduction. With
     * redPacketUsed false the red packet deduction is 0, so both branches agree. Example: discount
     * 100, excess 5, redPacketAmount 2, cashCouponAmount 2 gives 2 + 1 over cap, total discount
     * 104.
     */
    public static float calculateTotalDiscount(boolean redPacketUsed, boolean annualCardUsed, float total, float redPacketAmount, float annualCardAmount, float cashCouponAmount, float discountAmount, float freight, float insuranceFee) {
        // Neither the annual card nor the balance enters the total discount. The capped coupon,
        // however, is measured after the annual card has taken its share, so a larger card can
        // shrink the coupon part. For example, a remainder of 3 after the red packet with a card
        // of 2 leaves 1, which caps a coupon of 2 at 1.
        float cashCouponDeduction = calculateCappedAmount(redPacketUsed, annualCardUsed, total, redPacketAmount, annualCardAmount, discountAmount, cashCouponAmount, freight, insuranceFee);
        float redPacketDeduction = calculateFirstDeduction(redPacketUsed, total, redPacketAmount, discountAmount, freight, insuranceFee);
        if (redPacketUsed) {
            return MathUtils.roundToTwoDecimals(discountAmount + cashCouponDeduction + redPacketDeduction);
        } else {
            return MathUtils.roundToTwoDecimals(cashCouponDeduction + discountAmount);
        }
    }
}
