/*
 * Builds a colored copy of a string. The constructor only stores the inputs, fillColor does the
 * work and getResult returns it, so the calls must go in that order. Each fillColor call rebuilds
 * the result from the original text.
 */
package com.privenix.core.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * 关键字高亮：把 text 中出现的每个 keyword 标成 color 颜色。
 */
public class StringKeywordsUtil {

    private final Context context;
    private final String text;
    private final String keyword;
    private final int color;
    private CharSequence result;

    /**
     * @param keyword 可为空，为空时不标色
     * @param color   颜色资源 id
     */
    public StringKeywordsUtil(Context context, String text, String keyword, int color) {
        this.context = context;
        this.text = text;
        this.keyword = keyword;
        this.color = color;
    }

    /** 标色，结果见 {@link #getResult()}。 */
    public StringKeywordsUtil fillColor() {
        if (text == null) {
            return this;
        }
        SpannableString spannable = new SpannableString(text);
        if (!TextUtils.isEmpty(keyword)) {
            // The resource id is resolved once, outside the loop; each match gets its own span
            // object, because setting the same span again would move it instead of adding one.
            int colorValue = ContextCompat.getColor(context, color);
            int start = text.indexOf(keyword);
            while (start >= 0) {
                spannable.setSpan(new ForegroundColorSpan(colorValue), start, start + keyword.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The search resumes after each match, so overlapping hits are not colored
                // separately: "aa" in "aaa" marks only index 0 to 2.
                start = text.indexOf(keyword, start + keyword.length());
            }
        }
        result = spannable;
        return this;
    }

    /** 标色后的文本；text 为 null 或未调用 fillColor 时为 null。 */
    public CharSequence getResult() {
        return result;
    }
}
