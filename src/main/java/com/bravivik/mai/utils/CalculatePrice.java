/*
 * Works out, step by step, how much of an order each deduction covers before payment. Freight is
 * added to the goods total, and then the O_cartPriceLimitL amount, a red voucher, an annual gift
 * amount, a cash coupon and the account balance are taken off, in that order. Most steps have one
 * method giving the share that step covers and one giving what is left after it. Each method
 * rebuilds the chain from its own arguments by calling the step before it, so the default piece
 * count is the only shared state. Results go through CalculateUtils.calculateFromFloat, which
 * rounds half-up to two decimals.
 */
package com.bravivik.mai.utils;

/**
 * 这个方法列支付之前的金额计算
 */
public class CalculatePrice {

    /**
     * Piece count passed by the five-argument calculateFreight; it is private and nothing in this
     * class assigns it again, so that overload always charges for one piece.
     */
    private static int lotNumber = 1;

    /**
     * 按默认件数计算运费
     *
     * @param total                 总价格
     * @param injectPrice           满多少免运费
     * @param freightBySettings     默认运费
     * @param freightWeightSettings 每件运费
     * @param freightLimit          "1"时不能叠加，"0"可以叠加
     */
    public static float calculateFreight(float total, float injectPrice,
                                         float freightBySettings, float freightWeightSettings,
                                         String freightLimit) {
        return calculateFreight(total, injectPrice, freightBySettings,
                freightWeightSettings, lotNumber, freightLimit);
    }

    /**
     * 计算运费
     *
     * @param total total 一批商品的总数最后的的总和，或者一个商品最后的总和
     * @param number 件数
     * @param freightLimit "1"时不能叠加，"0"可以叠加
     */
    public static float calculateFreight(float total, float injectPrice, float freightBySettings, float freightWeightSettings, int number, String freightLimit) {
        // Stays 0 when freightLimit is neither "1" nor "0"; a null freightLimit throws a
        // NullPointerException from equals.
        float freight = 0;
        // Below the injectPrice threshold: with "1" the charge is the default freight plus one
        // per-piece fee whatever the count, with "0" it is the default plus one fee per piece.
        // With default 10, fee 2 and 3 pieces, "1" gives 12 and "0" gives 16.
        if (total < injectPrice) {
            if (freightLimit.equals("1")) {
                freight = CalculateUtils.calculateFromFloat(freightBySettings
                        + freightWeightSettings);
            } else if (freightLimit.equals("0")) {
                freight = CalculateUtils.calculateFromFloat(freightBySettings
                        + freightWeightSettings * number);
            }
        } else {
            // At or above the threshold the default freight is waived; with "0" every piece after
            // the first still pays its fee, so 3 pieces at 2 give 4.
            if (freightLimit.equals("1")) {
                freight = 0;
            } else if (freightLimit.equals("0")) {
                freight = CalculateUtils.calculateFromFloat(freightWeightSettings
                        * (number - 1));
            }
        }
        return freight;
    }

    /***
     * 计算优惠劵
     *
     * @param total             总和
     * @param O_cartPriceLimitL 优惠劵满的价格
     * @param injectPrice       满多少免运费
     * @param freightLimit      是否叠加免费
     */
    public static float calculateCouponDiscount(float total,
                                                float O_cartPriceLimitL, float injectPrice,
                                                float freightBySettings, float freightWeightSettings, int number, String freightLimit) {

        // Freight is added before O_cartPriceLimitL is subtracted, so it counts toward the amount
        // that value is taken from.
        float freight = calculateFreight(total, injectPrice, freightBySettings,
                freightWeightSettings, number, freightLimit);

        total += freight;
        // Returns what remains after subtracting O_cartPriceLimitL, never below 0: goods of 80
        // under the threshold plus freight 16, minus 20, gives 76.
        if (total <= O_cartPriceLimitL) {
            return 0;
        } else {
            return CalculateUtils.calculateFromFloat(total - O_cartPriceLimitL);
        }
    }

    /**
     * @param f_redDis 抵用券
     * @param total    一批商品的总数最后的的总和，或者一个商品最后的总和
     * @param O_cartPriceLimitL 优惠劵满的价格
     */
    public static float calculateRedDis(boolean used, float total, float f_redDis,
                                        float O_cartPriceLimitL, float injectPrice, float freightBySettings, float freightWeightSettings, int number, String
                                                freightLimit) {
        float redDis = 0;
        // Red voucher share: 0 unless the voucher is positive and used, otherwise the smaller of
        // the voucher and the coupon-step remainder; with 76 remaining a voucher of 10 covers 10
        // and one of 100 covers 76.
        if (f_redDis <= 0 || !used) {
            redDis = 0;
        } else {
            float couponDis = calculateCouponDiscount(total, O_cartPriceLimitL, injectPrice, freightBySettings, freightWeightSettings, number, freightLimit);
            if (f_redDis >= (couponDis)) {
                redDis = couponDis;
            } else {
                redDis = f_redDis;
            }
        }
        return redDis;
    }


    /**
     * @param f_redDis 抵用券
     * @param total    一批商品的总数最后的的总和，或者一个商品最后的总和
     * @param O_cartPriceLimitL 优惠劵满的价格
     */
    public static float calculateRedPayAfter(boolean used, float total, float f_redDis,
                                             float O_cartPriceLimitL, float injectPrice, float freightBySettings, float freightWeightSettings, int number, String
                                                     freightLimit) {
        float couponDis = calculateCouponDiscount(total, O_cartPriceLimitL, injectPrice, freightBySettings, freightWeightSettings, number, freightLimit);

        // Mirrors calculateRedDis: the coupon-step remainder minus the voucher, or 0 once the
        // voucher covers it all; 76 with a voucher of 10 leaves 66.
        if (f_redDis <= 0 || !used) {
            return couponDis;
        } else {
            if (f_redDis >= couponDis) {
                return 0;
            } else {
                return CalculateUtils.calculateFromFloat(couponDis - f_redDis);
            }
        }
    }

    /**
     * @param f_annualRedCouponAmount 年度大礼金
     */
    public static float calculateAnnualDis(boolean usedRed, boolean usedAnnual, float total, float f_redDis, float f_annualRedCouponAmount,
                                           float O_cartPriceLimitL, float injectPrice, float freightBySettings, float freightWeightSettings, int number, String
                                                   freightLimit) {
        float annualDis = 0;

        // Same capping as the red voucher one step later: the annual amount covers at most what
        // the voucher step leaves.
        if (f_annualRedCouponAmount <= 0 || !usedAnnual) {
            annualDis = 0;
        } else {
            float redPayAfter = calculateRedPayAfter(usedRed, total, f_redDis, O_cartPriceLimitL, injectPrice, freightBySettings, freightWeightSettings, number, freightLimit);
            if (f_annualRedCouponAmount >= redPayAfter) {
                annualDis = redPayAfter;
            } else {
                annualDis = f_annualRedCouponAmount;
            }
        }
        return annualDis;
    }

    /**
     * @param f_annualRedCouponAmount 年度大礼金
     */
    public static float calculateAnnualPayAfter(boolean usedRed, boolean usedAnnual, float total, float f_redDis, float f_annualRedCouponAmount,
                                                float O_cartPriceLimitL, float injectPrice, float freightBySettings, float freightWeightSettings, int number, String
                                                        freightLimit) {
        float redPayAfter = calculateRedPayAfter(usedRed, total, f_redDis, O_cartPriceLimitL, injectPrice, freightBySettings, freightWeightSettings, number, freightLimit);

        // An unused or non-positive annual amount passes redPayAfter through unchanged; otherwise
        // 66 with an annual amount of 30 leaves 36.
        if (f_annualRedCouponAmount <= 0 || !usedAnnual) {

            return redPayAfter;
        } else {
            if (f_annualRedCouponAmount >= redPayAfter) {
                return 0;
            } else {
                return CalculateUtils.calculateFromFloat(redPayAfter - f_annualRedCouponAmount);
            }
        }
    }

    /**
     * 礼金券
     */
    public static float calculateCashCouponDisNumber(boolean usedRed, boolean usedAnnual, float total, float f_redDis, float f_annualRedCouponAmount, float
            O_cartPriceLimitL, float cashCouponAmount, float injectPrice, float freightBySettings, float freightWeightSettings, int number, String
                                                             freightLimit) {
        float annualPayAfter = calculateAnnualPayAfter(usedRed, usedAnnual, total, f_redDis, f_annualRedCouponAmount, O_cartPriceLimitL, injectPrice, freightBySettings, freightWeightSettings, number, freightLimit);
        // The cash coupon has no usage flag: its share is the smaller of cashCouponAmount and the
        // annual-step remainder, rounded only when it is capped; 5 against 36 covers 5.
        return cashCouponAmount <= annualPayAfter ? cashCouponAmount : CalculateUtils.calculateFromFloat(annualPayAfter);
    }

    /**
     * 礼金券
     */
    public static float calculateBalanceDis(boolean usedBalance, boolean usedRed, boolean usedAnnual, float total, float balanceAmount, float f_redDis, float
            f_annualRedCouponAmount, float cashCouponAmount, float O_cartPriceLimitL, float injectPrice, float freightBySettings, float
                                                    freightWeightSettings, int number, String freightLimit) {
        float balanceDis = 0;
        // Balance share, capped by what the cash coupon leaves: with 31 left, a balance of 50
        // covers 31 and a balance of 20 covers 20.
        if (balanceAmount <= 0 || !usedBalance) {
            balanceDis = 0;
        } else {
            // This method takes cashCouponAmount before O_cartPriceLimitL, while
            // calculateCouponCashDiscount expects O_cartPriceLimitL first, so the arguments are
            // reordered in this call.
            float couponCashDiscount = calculateCouponCashDiscount(usedRed, usedAnnual, total, f_redDis, f_annualRedCouponAmount, O_cartPriceLimitL, cashCouponAmount, injectPrice, freightBySettings, freightWeightSettings, number, freightLimit);
            if (balanceAmount >= couponCashDiscount) {
                balanceDis = couponCashDiscount;
            } else {
                balanceDis = balanceAmount;
            }
        }
        return balanceDis;
    }

    /**
     * 礼金券、余额
     */
    public static float calculateBalancePayAfter(boolean usedBalance, boolean usedRed, boolean usedAnnual, float total, float balanceAmount, float f_redDis, float
            f_annualRedCouponAmount, float cashCouponAmount, float O_cartPriceLimitL, float injectPrice, float freightBySettings, float
                                                         freightWeightSettings, int number, String freightLimit) {
        float couponCashDiscount = calculateCouponCashDiscount(usedRed, usedAnnual, total, f_redDis, f_annualRedCouponAmount, O_cartPriceLimitL, cashCouponAmount, injectPrice, freightBySettings, freightWeightSettings, number, freightLimit);
        // Remainder after the balance: 31 with a balance of 50 leaves 0, with a balance of 20
        // leaves 11.
        if (balanceAmount <= 0 || !usedBalance) {

            return couponCashDiscount;
        } else {
            if (balanceAmount >= couponCashDiscount) {
                return 0;
            } else {
                return CalculateUtils.calculateFromFloat(couponCashDiscount - balanceAmount);
            }
        }
    }

    /**
     * 最后的优惠券金额计算
     */
    public static float calculateCouponCashDiscount(boolean usedRed, boolean usedAnnual, float total, float f_redDis, float f_annualRedCouponAmount, float O_cartPriceLimitL, float cashCouponAmount, float injectPrice, float freightBySettings, float freightWeightSettings, int number, String freightLimit) {
        float couponCashDiscount = 0;
        float annualPayAfter = calculateAnnualPayAfter(usedRed, usedAnnual, total, f_redDis, f_annualRedCouponAmount, O_cartPriceLimitL, injectPrice, freightBySettings, freightWeightSettings, number, freightLimit);
        // Remainder after the cash coupon: 36 with a coupon of 5 gives 31; a coupon at least as
        // large as the remainder gives 0.
        if (cashCouponAmount >= annualPayAfter) {

            couponCashDiscount = 0;
        } else {
            couponCashDiscount = CalculateUtils.calculateFromFloat(annualPayAfter - cashCouponAmount);
        }
        return couponCashDiscount;
    }

    /**
     * 计算实际的所有优惠券及金额,包含红抵用券
     */

    public static float calculateRealAllDis(boolean usedRed, boolean usedAnnual, float total, float f_redDis, float f_annualRedCouponAmount, float
            cashCouponAmount, float O_cartPriceLimitL, float injectPrice, float freightBySettings, float freightWeightSettings, int number, String freightLimit) {

        // cashCouponAmount precedes O_cartPriceLimitL in this signature but follows it in the
        // callee's, so the call lists them in the callee's order.
        float cashCouponDisNumber = calculateCashCouponDisNumber(usedRed, usedAnnual, total, f_redDis, f_annualRedCouponAmount, O_cartPriceLimitL, cashCouponAmount, injectPrice, freightBySettings, freightWeightSettings, number, freightLimit);
        float redDis = calculateRedDis(usedRed, total, f_redDis, O_cartPriceLimitL, injectPrice, freightBySettings, freightWeightSettings, number, freightLimit);
        float disAll = 0;
        // Sums O_cartPriceLimitL, the cash coupon share and, only when usedRed is true, the red
        // voucher share; the annual and balance shares are not part of it. With the numbers above:
        // 20 + 5 + 10 = 35.
        if (usedRed) {
            disAll = CalculateUtils.calculateFromFloat(O_cartPriceLimitL + cashCouponDisNumber + redDis);
        } else {
            disAll = CalculateUtils.calculateFromFloat(O_cartPriceLimitL + cashCouponDisNumber);
        }
        return disAll;
    }
}
