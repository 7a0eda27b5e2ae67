/*
 * Helpers that shrink a TextView's hint by wrapping the hint text in an absolute-size span,
 * leaving the size of typed text unchanged.
 */
package com.bravivik.mai.main.selfview;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import com.bravivik.mai.utils.DisplayUtils;

public class TextHintUtils {
    /**
     * 批量压缩字体大小
     *
     * @param textViews
     */
    public static void shrinkHints(TextView... textViews) {
        for (int i = 0; i < textViews.length; i++) {
            shrinkHint(textViews[i]);
        }
    }

    /**
     * 减小textView的 hint字符串的字体大小
     *
     * @param textView
     */
    public static void shrinkHint(TextView textView) {
        // The new size in dp is the text size in pixels minus DisplayUtils.sp2px of 8, divided by
        // the display density. The int cast truncates the result, which can reach zero or below
        // for small text.
        setHintSize(textView, (int) ((textView.getTextSize() - DisplayUtils.sp2px(textView.getContext(), 8)) / textView.getResources().getDisplayMetrics().density));
    }

    /**
     * 设置 提示文字大小信息
     *
     * @param t
     * @param size
     */
    public static void setHintSize(TextView t, int size) {
        // Requires a non-null hint, or toString throws. The span covers the whole hint, and the
        // second argument true makes the size count in dip.
        SpannableString s = new SpannableString(t.getHint().toString());
        //新建一个字体样式对象
        // dip   为true ，  px 为false
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(size, true);
        //附加字体样式到已有字体字符串中
        s.setSpan(ass, 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置字体样式到tv中
        t.setHint(new SpannedString(s));
    }
}
