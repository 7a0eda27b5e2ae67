/*
 * Pins the price and freight arithmetic of AmountCalculator, PriceUtils and MathUtils with plain
 * JUnit and no Android runtime. Each test calls a static helper with fixed figures and compares
 * floats within D. The deduction test carries one scenario through every step: goods 75, freight 8
 * + 8, coupon 7.5, red packet 5, annual card 50, cash 10. Each expected value there is the
 * remainder left by the step before. Flags and amounts are positional, so an argument moved in a
 * helper's signature shows up here as a wrong total.
 */
package com.bravivik.mai;

import static org.junit.Assert.assertEquals;

import com.bravivik.mai.main.bean.MaterialList;
import com.bravivik.mai.main.bean.OrderSimpleDetail;
import com.bravivik.mai.main.bean.SingleProductData;
import com.bravivik.mai.utils.AmountCalculator;
import com.bravivik.mai.utils.MathUtils;
import com.bravivik.mai.utils.PriceUtils;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

/**
 * The price and freight rules the cart rests on: piece prices, freight, and the chain discount → red packet →
 * annual card → cash coupon → due → balance → gateway, called in the argument order the cart screen uses.
 */
public class PriceRulesTest {
    /**
     * The tolerance for float equality is a tenth of a cent, tight enough to tell 26.6 from 26.66.
     */
    private static final float D = 0.001f;

    @Test
    public void freightIsPickPlusSendBelowTheFreeLimitAndSplitByTheFlag() {
        assertEquals(16f, AmountCalculator.calculateFee(50, 99, 8, 8, 1, "1"), D);
        // At exactly the free limit (99 of 99) freight is waived, so reaching the limit is enough
        // without passing it.
        assertEquals(0f, AmountCalculator.calculateFee(99, 99, 8, 8, 1, "1"), D);
        assertEquals(23f, AmountCalculator.calculateFee(50, 99, 8, 5, 3, "0"), D);
        assertEquals(10f, AmountCalculator.calculateFee(120, 99, 8, 5, 3, "0"), D);
        // Flag "2" waives freight even below the limit.
        assertEquals(0f, AmountCalculator.calculateFee(50, 99, 8, 8, 1, "2"), D);
        assertEquals(16f, AmountCalculator.calculateDefaultFee(50, 99, 8, 8, "0"), D);
    }

    @Test
    public void deductionsFollowEachOtherAndEachIsCappedByWhatIsLeft() {
        // goods 75, freight 8 + 8 below 99, coupon discount 7.5: 83.5 left
        assertEquals(5f, AmountCalculator.calculateFirstDeduction(true, 75, 5, 7.5f, 99, 8, 8, 1, "1"), D);
        // A red packet of 100 is cut down to the 83.5 still owed.
        assertEquals(83.5f, AmountCalculator.calculateFirstDeduction(true, 75, 100, 7.5f, 99, 8, 8, 1, "1"), D);
        // Switched off, the step deducts nothing, whatever its amount.
        assertEquals(0f, AmountCalculator.calculateFirstDeduction(false, 75, 5, 7.5f, 99, 8, 8, 1, "1"), D);
        // annual card 50 after red 5: 78.5 left
        assertEquals(50f, AmountCalculator.calculateSecondDeduction(true, true, 75, 5, 50, 7.5f, 99, 8, 8, 1, "1"), D);
        // With the second flag off, the annual card's 50 is not deducted.
        assertEquals(0f, AmountCalculator.calculateSecondDeduction(true, false, 75, 5, 50, 7.5f, 99, 8, 8, 1, "1"), D);
        // cash coupon 10 of the 28.5 left, 18.5 due
        assertEquals(10f, AmountCalculator.calculateCappedAmount(true, true, 75, 5, 50, 7.5f, 10, 99, 8, 8, 1, "1"), D);
        assertEquals(18.5f, AmountCalculator.calculateAmountOverCap(true, true, 75, 5, 50, 7.5f, 10, 99, 8, 8, 1, "1"), D);
        // balance pays the due amount at most; the gateway gets the rest (cash and discount come in the other order there)
        assertEquals(18.5f, AmountCalculator.calculateThirdDeduction(true, true, true, 75, 100, 5, 50, 7.5f, 10, 99, 8, 8, 1, "1"), D);
        // A balance of 10, below the 18.5 due, pays just 10.
        assertEquals(10f, AmountCalculator.calculateThirdDeduction(true, true, true, 75, 10, 5, 50, 7.5f, 10, 99, 8, 8, 1, "1"), D);
        // The 8.5 left after the balance goes to the gateway: 18.5 − 10.
        assertEquals(8.5f, AmountCalculator.calculateAfterThirdDeduction(true, true, true, 75, 10, 5, 50, 10, 7.5f, 99, 8, 8, 1, "1"), D);
        // With the balance switched off, the gateway gets the whole 18.5.
        assertEquals(18.5f, AmountCalculator.calculateAfterThirdDeduction(false, true, true, 75, 10, 5, 50, 10, 7.5f, 99, 8, 8, 1, "1"), D);
        // the sheet's "all discounts": coupon 7.5 + cash 10 + red 5
        assertEquals(22.5f, AmountCalculator.calculateTotalDiscount(true, true, 75, 5, 50, 10, 7.5f, 99, 8, 8, 1, "1"), D);
        // a discount above goods and freight leaves nothing to deduct or pay
        assertEquals(0f, AmountCalculator.calculateFirstDeduction(true, 75, 5, 100, 99, 8, 8, 1, "1"), D);
        // The remainder stops at zero here instead of going negative.
        assertEquals(0f, AmountCalculator.calculateAmountOverCap(true, true, 75, 5, 50, 100, 10, 99, 8, 8, 1, "1"), D);
    }

    private static OrderSimpleDetail piece(String type, float price, String shape, String radius, String length, String width) {
        OrderSimpleDetail d = new OrderSimpleDetail();
        d.setMaterialType(type);
        d.setPriceDiscount(price);
        d.setShape(shape);
        d.setRadius(radius);
        d.setLength(length);
        d.setWidth(width);
        return d;
    }

    @Test
    public void piecesArePricedByCountOrByTheirAreaRoundedToCents() {
        // Type "1" is priced by the piece, at the unit price as is.
        assertEquals(12.5f, PriceUtils.computeMaterialPrice(piece("1", 12.5f, null, null, null, null)), D);
        // Type "2" is priced by area: 2 × 1.5 × 20 = 60.
        assertEquals(60f, PriceUtils.computeMaterialPrice(piece("2", 20, null, null, "2", "1.5")), D);
        // 1.333 × 1 rounds to 1.33 before pricing, so the price is 1.33 × 20 = 26.6, not 26.66.
        assertEquals(26.6f, PriceUtils.computeMaterialPrice(piece("2", 20, null, null, "1.333", "1")), D);
        // round carpet: area 3.14 (radius 1), square carpet: length × width
        assertEquals(109.9f, PriceUtils.computeMaterialPrice(piece("3", 35, "1", "1", null, null)), D);
        // Shape "2" uses length × width: 2 × 1 × 35 = 70.
        assertEquals(70f, PriceUtils.computeMaterialPrice(piece("3", 35, "2", null, "2", "1")), D);
    }

    @Test
    public void unitPriceIsTheSalePriceThenTheGroupPriceElseTheRateAppliedHalfUp() {
        SingleProductData sale = new SingleProductData();
        sale.setId(102);
        sale.setSalePrice(9.9);
        MaterialList group = new MaterialList();
        group.setMaterialId(102);
        group.setPriceDiscount(10);
        MaterialList group101 = new MaterialList();
        group101.setMaterialId(101);
        group101.setPriceDiscount(11);
        // The sale price wins for its id: 102 gives 9.9 even though the group list prices 102 at
        // 10.
        assertEquals(9.9f, PriceUtils.computeProductPrice(Collections.singletonList(sale), 102, 12, 1, Arrays.asList(group, group101)), D);
        // 101 has no sale entry, so its group price of 11 applies instead of the base of 15.
        assertEquals(11f, PriceUtils.computeProductPrice(Collections.singletonList(sale), 101, 15, 1, Arrays.asList(group, group101)), D);
        // With no lists, the base is multiplied by the rate: 15 × 0.85 = 12.75.
        assertEquals(12.75f, PriceUtils.computeProductPrice(null, 103, 15, 0.85f, null), D);
        // 7 × 0.835 = 5.845, which rounds half up to 5.85.
        assertEquals(5.85f, PriceUtils.computeProductPrice(null, 103, 7, 0.835f, null), D);
    }

    @Test
    public void roundingTheJobsRelyOn() {
        // 12.456 rounds half up at two decimals to 12.46.
        assertEquals(12.46f, MathUtils.roundToTwoDecimals(12.456f), D);
        // the "折" labels of group and member rates
        assertEquals("8.5", MathUtils.multiplyToPlainString(0.85, 10.0, 2));
        assertEquals("9", MathUtils.multiplyToPlainString(0.9, 10.0, 2));
        // the freight parts the pickup screen adds up
        assertEquals(8f, MathUtils.convertToScaledNumber("8"), D);
        // 3.456 is scaled to 3.46.
        assertEquals(3.46f, MathUtils.convertToScaledNumber("3.456"), D);
        // Text that is not a number, such as 8元, gives 0 rather than an exception.
        assertEquals(0f, MathUtils.convertToScaledNumber("8元"), D);
    }
}
