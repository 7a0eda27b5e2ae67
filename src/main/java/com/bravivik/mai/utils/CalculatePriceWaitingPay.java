/*
 * Runs the same deduction chain as CalculatePrice, but freight is always the default freight plus
 * one per-piece fee, with no free-freight threshold, piece count or stacking rule. The
 * O_cartPriceLimitL amount, red voucher, annual amount, cash coupon and balance come off in that
 * order, each method recomputing the earlier steps from its own arguments. Differences are rounded
 * half-up to two decimals by CalculateUtils.calculateFromFloat.
 */
package com.bravivik.mai.utils;

public class CalculatePriceWaitingPay {

    /***
     * 计算优惠劵，运费按默认运费加每件运费计
     *
     * @param O_cartPriceLimitL 优惠劵满的价格
     */
    public static float calculateCouponDiscount(float total,
                                                float O_cartPriceLimitL,
                                                float freightBySettings, float freightWeightSettings) {

        // Freight is not rounded on its own, only the final difference is; goods 80, default 10
        // and fee 2 give 92, minus 20 leaves 72.
        float freight = freightBySettings + freightWeightSettings;
        total += freight;
        if (total <= O_cartPriceLimitL) {
            return 0;
        } else {
            return CalculateUtils.calculateFromFloat(total - O_cartPriceLimitL);
        }
    }

    /**
     * @param O_cartPriceLimitL 优惠劵满的价格
     */
    public static float calculateRedDis(boolean used, float total, float f_redDis,
                                        float O_cartPriceLimitL, float freightBySettings, float freightWeightSettings) {
        float redDis = 0;
        // 0 unless the voucher is used and positive; otherwise capped by the coupon-step
        // remainder, so 72 left and a voucher of 100 gives 72.
        if (f_redDis <= 0 || !used) {
            redDis = 0;
        } else {
            float couponDis = calculateCouponDiscount(total, O_cartPriceLimitL, freightBySettings, freightWeightSettings);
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
                                             float O_cartPriceLimitL, float freightBySettings, float freightWeightSettings) {
        float couponDis = calculateCouponDiscount(total, O_cartPriceLimitL, freightBySettings, freightWeightSettings);

        // Remainder after the voucher: 72 with a voucher of 10 leaves 62; an equal or larger
        // voucher leaves 0.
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
     * 年度大礼金
     *
     * @param f_annualRedCouponAmount 年度大礼金
     */
    public static float calculateAnnualDis(boolean usedRed, boolean usedAnnual, float total, float f_redDis, float f_annualRedCouponAmount,
                                           float O_cartPriceLimitL, float freightBySettings, float freightWeightSettings) {
        float annualDis = 0;

        // The annual amount covers at most what the voucher step leaves, and nothing when unused
        // or not positive.
        if (f_annualRedCouponAmount <= 0 || !usedAnnual) {
            annualDis = 0;
        } else {
            float redPayAfter = calculateRedPayAfter(usedRed, total, f_redDis, O_cartPriceLimitL, freightBySettings, freightWeightSettings);
            if (f_annualRedCouponAmount >= redPayAfter) {
                annualDis = redPayAfter;
            } else {
                annualDis = f_annualRedCouponAmount;
            }
        }
        return annualDis;
    }

    /**
     * 年度大礼金
     */
    public static float calculateAnnualPayAfter(boolean usedRed, boolean usedAnnual, float total, float f_redDis, float f_annualRedCouponAmount,
                                                float O_cartPriceLimitL,  float freightBySettings, float freightWeightSettings) {
        // 62 left with an annual amount of 30 gives 32 below; a larger annual amount gives 0.
        float redPayAfter = calculateRedPayAfter(usedRed, total, f_redDis, O_cartPriceLimitL,freightBySettings, freightWeightSettings);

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
            O_cartPriceLimitL, float cashCouponAmount, float freightBySettings, float freightWeightSettings) {
        float annualPayAfter = calculateAnnualPayAfter(usedRed, usedAnnual, total, f_redDis, f_annualRedCouponAmount,
                O_cartPriceLimitL,  freightBySettings, freightWeightSettings);
        // No usage flag: a cash coupon of 5 against 32 left covers 5, while one of 50 covers 32.
        return cashCouponAmount <= annualPayAfter ? cashCouponAmount : CalculateUtils.calculateFromFloat(annualPayAfter);
    }

    /**
     * 礼金券
     */
    public static float calculateBalanceDis(boolean usedBalance, boolean usedRed, boolean usedAnnual, float total, float balanceAmount, float f_redDis, float
            f_annualRedCouponAmount, float cashCouponAmount, float O_cartPriceLimitL, float freightBySettings, float
                                                    freightWeightSettings) {
        float balanceDis = 0;
        if (balanceAmount <= 0 || !usedBalance) {
            balanceDis = 0;
        } else {
            // This method takes cashCouponAmount before O_cartPriceLimitL, but
            // calculateCouponCashDiscount expects O_cartPriceLimitL first, so the arguments are
            // reordered here.
            float couponCashDiscount = calculateCouponCashDiscount(usedRed, usedAnnual, total, f_redDis, f_annualRedCouponAmount, O_cartPriceLimitL, cashCouponAmount, freightBySettings, freightWeightSettings);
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
            f_annualRedCouponAmount, float cashCouponAmount, float O_cartPriceLimitL, float freightBySettings, float
                                                         freightWeightSettings) {
        float couponCashDiscount = calculateCouponCashDiscount(usedRed, usedAnnual, total, f_redDis, f_annualRedCouponAmount, O_cartPriceLimitL, cashCouponAmount, freightBySettings, freightWeightSettings);
        // Remainder after the balance, based on what the cash coupon leaves, 27 in the running
        // example.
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
    public static float calculateCouponCashDiscount(boolean usedRed, boolean usedAnnual, float total, float f_redDis, float f_annualRedCouponAmount, float O_cartPriceLimitL, float cashCouponAmount, float freightBySettings, float freightWeightSettings) {
        float couponCashDiscount = 0;
        float annualPayAfter = calculateAnnualPayAfter(usedRed, usedAnnual, total, f_redDis, f_annualRedCouponAmount, O_cartPriceLimitL, freightBySettings, freightWeightSettings);
        // 32 left with a cash coupon of 5 gives 27; a coupon at least as large as the remainder
        // gives 0.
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

    public static float calculateRealAllDis(boolean usedRed, boolean usedAnnual, float total, float f_redDis, float f_annualRedCouponAmount, float cashCouponAmount, float O_cartPriceLimitL, float freightBySettings, float freightWeightSettings) {

        float cashCouponDisNumber = calculateCashCouponDisNumber(usedRed, usedAnnual, total, f_redDis, f_annualRedCouponAmount, O_cartPriceLimitL, cashCouponAmount, freightBySettings, freightWeightSettings);
        float redDis = calculateRedDis(usedRed, total, f_redDis, O_cartPriceLimitL, freightBySettings, freightWeightSettings);
        float disAll = 0;
        // Adds the red voucher share only when usedRed is true; the annual and balance shares are
        // never included. Running example: 20 + 5 + 10 = 35.
        if (usedRed) {
            disAll = CalculateUtils.calculateFromFloat(O_cartPriceLimitL + cashCouponDisNumber + redDis);
        } else {
            disAll = CalculateUtils.calculateFromFloat(O_cartPriceLimitL + cashCouponDisNumber);
        }
        return disAll;
    }

}
