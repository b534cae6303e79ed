/*
 * Builds a SpannableStringBuilder from text with a colour span and an absolute size span on every
 * occurrence of each key in a map. fillColorAndSizeByStr must run before getResult, which returns
 * null until then.
 */
package com.telnetec.tool.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

/**
 * 给文字中的指定片段设置颜色和字号
 */
public class StringColorUtil {

    private final Context mContext;
    private SpannableStringBuilder mResult;

    public StringColorUtil(Context context) {
        mContext = context;
    }

    /**
     * spans 的键是要着色的片段，值为 "颜色资源id,字号px"；片段每次出现都会着色
     */
    public StringColorUtil fillColorAndSizeByStr(String text, HashMap<String, String> spans) {
        mResult = new SpannableStringBuilder(text);
        for (Map.Entry<String, String> entry : spans.entrySet()) {
            String key = entry.getKey();
            // The value must hold at least two comma-separated integers; otherwise parseInt or the
            // array index throws.
            String[] style = entry.getValue().split(",");
            int color = ContextCompat.getColor(mContext, Integer.parseInt(style[0].trim()));
            int size = Integer.parseInt(style[1].trim());
            // The search resumes after the end of each match, so overlapping occurrences are not
            // styled: in "aaa" the key "aa" matches only at 0. An empty key is skipped.
            for (int start = text.indexOf(key); key.length() > 0 && start >= 0; start = text.indexOf(key, start + key.length())) {
                int end = start + key.length();
                mResult.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mResult.setSpan(new AbsoluteSizeSpan(size), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return this;
    }

    public SpannableStringBuilder getResult() {
        return mResult;
    }
}
