/*
 * Pins PlainAmountCalculator's amount rules with worked numbers, one test per stage of the chain.
 * Each later function takes the on/off switches and amounts of every stage before it along with
 * the base amounts. Every call therefore recomputes the chain from the start instead of taking an
 * earlier result, and the argument lists grow by one switch and one amount per stage.
 */
package com.bravivik.mai;

import static com.bravivik.mai.utils.PlainAmountCalculator.*;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The pay chain of the order and amendment pay screens: goods T plus fees (express + insurance) less the
 * discount D, then red packet, annual card, cash coupon, balance; what is left goes to the gateway.
 */
public class AmountRulesTest {
    /**
     * Delta for the float comparisons; the rounding check passes 0 so that the cents result must
     * match exactly.
     */
    private static final float E = 0.001f;

    @Test
    public void amountAfterDiscountAddsBothFeesNeverBelowZeroAndRoundsToCents() {
        // 90 + 5 + 10 - 0 = 105; with discount 100 it is 105 - 100 = 5; 50 - 100 is held at 0;
        // 10.1 + 0.2 must equal 10.3f exactly, with zero delta.
        assertEquals(105f, calculateExcess(90, 0, 5, 10), E);
        assertEquals(5f, calculateExcess(90, 100, 5, 10), E);
        assertEquals(0f, calculateExcess(50, 100, 0, 0), E);
        assertEquals(10.3f, calculateExcess(10.1f, 0, 0.2f, 0), 0f);
    }

    @Test
    public void redPacketThenAnnualCardEachCoverAtMostWhatRemainsAndOnlyWhenSwitchedOn() {
        // T 30, freight 16, no discount: 46 due before deductions.
        assertEquals(20f, calculateFirstDeduction(true, 30, 20, 0, 16, 0), E);
        // The red packet covers at most what is due: 100 available still deducts only 46.
        assertEquals(46f, calculateFirstDeduction(true, 30, 100, 0, 16, 0), E);
        // Switched off, the red packet deducts nothing even though 20 is available.
        assertEquals(0f, calculateFirstDeduction(false, 30, 20, 0, 16, 0), E);
        // 46 - 20 = 26 left after the red packet, or the full 46 when it is off.
        assertEquals(26f, calculateAfterFirstDeduction(true, 30, 20, 0, 16, 0), E);
        assertEquals(46f, calculateAfterFirstDeduction(false, 30, 20, 0, 16, 0), E);
        // After red 20, 26 remain; a card of 10 deducts 10, and a card of 50 covers only those 26.
        assertEquals(10f, calculateSecondDeduction(true, true, 30, 20, 10, 0, 16, 0), E);
        assertEquals(26f, calculateSecondDeduction(true, true, 30, 20, 50, 0, 16, 0), E);
        assertEquals(0f, calculateSecondDeduction(true, false, 30, 20, 10, 0, 16, 0), E);
        // With the red packet off, the card comes off the full 46: 46 - 10 = 36.
        assertEquals(36f, calculateAfterSecondDeduction(false, true, 30, 20, 10, 0, 16, 0), E);
    }

    @Test
    public void cashCouponThenBalanceLeaveTheGatewayAmount() {
        // After red 20 and annual 10, 16 remain; a cash coupon of 5 leaves 11 due.
        assertEquals(5f, calculateCappedAmount(true, true, 30, 20, 10, 0, 5, 16, 0), E);
        // 16 - 5 = 11 left for the later stages; a coupon of 20 leaves 0, not a negative amount.
        assertEquals(11f, calculateAmountOverCap(true, true, 30, 20, 10, 0, 5, 16, 0), E);
        assertEquals(0f, calculateAmountOverCap(true, true, 30, 20, 10, 0, 20, 16, 0), E);
        // Balance 100 pays all 11; balance 4 leaves 7 to Alipay or WeChat; balance switched off leaves 11.
        assertEquals(11f, calculateThirdDeduction(true, true, true, 30, 100, 20, 10, 5, 0, 16, 0), E);
        assertEquals(0f, calculateAfterThirdDeduction(true, true, true, 30, 100, 20, 10, 5, 0, 16, 0), E);
        assertEquals(4f, calculateThirdDeduction(true, true, true, 30, 4, 20, 10, 5, 0, 16, 0), E);
        assertEquals(7f, calculateAfterThirdDeduction(true, true, true, 30, 4, 20, 10, 5, 0, 16, 0), E);
        // With the balance switched off it deducts nothing, and all 11 stay due.
        assertEquals(0f, calculateThirdDeduction(false, true, true, 30, 100, 20, 10, 5, 0, 16, 0), E);
        assertEquals(11f, calculateAfterThirdDeduction(false, true, true, 30, 100, 20, 10, 5, 0, 16, 0), E);
    }

    @Test
    public void savingsShownAreDiscountPlusCashCouponPlusRedPacket() {
        // Discount 5 on T 30 + freight 16: red 20, annual 10, cash 5 → 5 + 5 + 20.
        assertEquals(30f, calculateTotalDiscount(true, true, 30, 20, 10, 5, 5, 16, 0), E);
        assertEquals(10f, calculateTotalDiscount(false, true, 30, 20, 10, 5, 5, 16, 0), E);
    }

    @Test
    public void amendmentHasNoFeesOrDiscount() {
        // An amendment of 15: red packet 20 covers it all; with no red packet, balance 100 pays it.
        assertEquals(15f, calculateFirstDeduction(true, 15, 20, 0, 0, 0), E);
        assertEquals(0f, calculateAfterThirdDeduction(true, true, true, 15, 100, 20, 0, 0, 0, 0, 0), E);
        assertEquals(15f, calculateThirdDeduction(true, false, false, 15, 100, 20, 0, 0, 0, 0, 0), E);
        assertEquals(0f, calculateAfterThirdDeduction(true, false, false, 15, 100, 20, 0, 0, 0, 0, 0), E);
    }
}
