/*
 * Looks up global settings by key and computes discounted prices: a single material's price from
 * its unit price and size, and a unit price chosen from special, group or computed discount
 * pricing.
 */
package com.bravivik.mai.utils;

import com.bravivik.mai.main.bean.MaterialList;
import com.bravivik.mai.main.bean.OrderSimpleDetail;
import com.bravivik.mai.main.bean.SingleProductData;
import com.bravivik.mai.main.bean.SysGlobalList;

import java.math.BigDecimal;
import java.util.List;

/**
 * 全局参数与物料价格
 */
public class PriceUtils {

    private PriceUtils() {
    }

    /**
     * sysGlobalList 里 gKey 对应的 gValue, 没有时为null
     */
    public static String findGlobalValue(String key, List<SysGlobalList> globalList) {
        if (globalList == null || key == null) {
            return null;
        }
        for (SysGlobalList global : globalList) {
            // The first entry with a matching key wins; later duplicates are ignored.
            if (key.equals(global.getgKey())) {
                return global.getgValue();
            }
        }
        return null;
    }

    /**
     * 一件物料的折后价格: 按件计价(materialType "1")就是折后单价; 其余按面积计价,
     * 圆形为 半径²×π, 否则 长×宽, 面积保留两位后乘折后单价再保留两位 (与购物车列表的算法一致)
     */
    public static float computeMaterialPrice(OrderSimpleDetail detail) {
        double priceDiscount = detail.getPriceDiscount();
        if ("1".equals(detail.getMaterialType())) {
            return (float) priceDiscount;
        }
        BigDecimal area;
        if (StringUtils.isNotEmpty(detail.getShape()) && StringUtils.isNotEmpty(detail.getRadius())) {
            BigDecimal radius = new BigDecimal(detail.getRadius());
            area = radius.multiply(radius.multiply(new BigDecimal(Math.PI)));
        } else {
            area = new BigDecimal(detail.getLength()).multiply(new BigDecimal(detail.getWidth()));
        }
        // The area is rounded before pricing: radius 0.5 gives 0.785…, kept as 0.79, so a unit
        // price of 10 yields 7.90 rather than 7.85.
        double a = area.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return new BigDecimal(a * priceDiscount).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * 物料的折后单价: 特价物料取特价; 团体物料取团体折后价; 其余为 原单价×discountRate (两位, 四舍五入)
     */
    public static float computeProductPrice(List<SingleProductData> singleProducts, int materialId,
                                            int pricePerUnit, float discountRate,
                                            List<MaterialList> groupMaterials) {
        // Special prices are checked first, then group prices; the first matching id in each list
        // wins, and null lists are skipped.
        if (singleProducts != null) {
            for (SingleProductData product : singleProducts) {
                if (product.getId() == materialId) {
                    return (float) product.getSalePrice();
                }
            }
        }
        if (groupMaterials != null) {
            for (MaterialList material : groupMaterials) {
                if (material.getMaterialId() == materialId) {
                    return (float) material.getPriceDiscount();
                }
            }
        }
        // Going through String.valueOf keeps each number as printed, so 0.885 stays exact: 7 ×
        // 0.885 = 6.195, which rounds half up to 6.20.
        return new BigDecimal(String.valueOf(pricePerUnit))
                .multiply(new BigDecimal(String.valueOf(discountRate)))
                .setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }
}
