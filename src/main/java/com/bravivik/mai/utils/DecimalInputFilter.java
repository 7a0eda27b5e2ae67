/*
 * Restricts an Android text field to a non-negative decimal with at most two fractional digits,
 * whose value is at most Integer.MAX_VALUE. filter blocks the typed text by returning an empty
 * string, leaves the field unchanged by returning the replaced span of dest, or accepts the input
 * by returning that span plus the source.
 */
package com.bravivik.mai.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecimalInputFilter implements InputFilter {
    private static final int DECIMAL_DIGITS = 2;
    private static final int MAX_VALUE = 2147483647;
    private static final String DECIMAL_POINT = ".";
    private static final String ZERO = "0";

    Pattern p = Pattern.compile("([0-9]|\\.)*");//用于限制数字范围的正则表达式

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();

        if (TextUtils.isEmpty(sourceText)) {//删除字符时直接返回空
            return "";
        }

        // The pattern allows only digits and points, so any letter or sign rejects the whole
        // inserted chunk.
        Matcher matcher = p.matcher(source);//非数字则直接返回空
        if (destText.contains(DECIMAL_POINT)) {//如果存在小数点
            if (!matcher.matches()) {
                return "";
            } else {
                if (DECIMAL_POINT.equals(source.toString())) { //已经存在小数点的情况下，不能输入小数点
                    return "";
                }

                // 验证小数位精度是否正确，小数点后精度不能超过限定DECIMAL_DIGITS的长度，否则不能输入该字符
                int index = destText.indexOf(DECIMAL_POINT);
                // cha is how far past the existing point the edit ends. In "12.34", typing at the
                // end gives dend 5 and index 2, so cha is 3 and a third decimal is refused; edits
                // left of the point pass this check.
                int cha = dend - index;
                if (cha > DECIMAL_DIGITS) {
                    return dest.subSequence(dstart, dend);//直接返回输入框已有的内容
                }
            }
        } else {//如果不存在小数点
            if (!matcher.matches()) {
                return "";
            } else {
                if ((DECIMAL_POINT.equals(source.toString())) && TextUtils.isEmpty(destText)) {//第一个字母是小数点直接屏蔽
                    return "";
                }
                //如果输入的不是小数点，且已有内容是0直接屏蔽
                if (!(DECIMAL_POINT.equals(source.toString())) && (ZERO.equals(destText))) {
                    return "";
                }
            }
        }

        // For the range check, source is appended to the end of dest wherever the cursor is.
        String sumText = destText + sourceText;
        //避免非正常情况的粘贴之类的或者其他输入方式等等数字大小超出范围
        Double sumDouble;
        try {
            sumDouble = Double.parseDouble(sumText);
        } catch (NumberFormatException e) {
            return dest.subSequence(dstart, dend);
        }
        if (sumDouble > MAX_VALUE){
            return dest.subSequence(dstart, dend);
        }

        return dest.subSequence(dstart, dend) + sourceText;
    }
}
