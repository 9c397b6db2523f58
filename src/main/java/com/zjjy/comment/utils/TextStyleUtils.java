/*
 * Builds SpannableStrings that recolor a range of a text, or resize its first or last few
 * characters, for display in a TextView.
 */
package com.zjjy.comment.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

public class TextStyleUtils {

    /**
     * 把 [start, end) 的文字设为 color（如 "#4C7AF2"）。
     */
    public static SpannableString changeTextColor(String text, int start, int end, String color) {
        SpannableString ss = new SpannableString(text);
        // Color.parseColor throws IllegalArgumentException for an unknown color string, and
        // setSpan throws if start or end fall outside the text.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * 把开头（fromEnd 为 true 时为末尾）num 个字符设为 sizeSp 大小，如 "￥99" 中的 "￥"、"8.5折" 中的 "折"。
     */
    public static SpannableString changeTextSize(Context context, String text, boolean fromEnd, int num, int sizeSp) {
        SpannableString ss = new SpannableString(text);
        // num is clamped to the text length, so asking for more characters than exist styles the
        // whole text. Example: "8.5折" with fromEnd and num 1 gives start 3 and the span [3, 4).
        int n = Math.min(num, text.length());
        int start = fromEnd ? text.length() - n : 0;
        // sp to px with the user's font scale, rounded: 12 sp at scaledDensity 3 gives 36 px.
        int px = (int) (sizeSp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
        ss.setSpan(new AbsoluteSizeSpan(px), start, start + n, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }
}
