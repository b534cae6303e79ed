/*
 * A String-row adapter whose bind methods leave the inflated layout untouched, so each row shows
 * only what its layout resource defines.
 */
package com.telnetec.tool.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telnetec.tool.utils.ObjectUtils;

import java.util.List;

public class SpecialLessonAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SpecialLessonAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item, @NonNull List<?> payloads) {
        // Partial updates still cast the first payload to int, so a non-Integer payload throws
        // ClassCastException even though nothing is refreshed.
        if (!ObjectUtils.isEmpty(payloads)) {
            int payload = (int) payloads.get(0);
            onRefreshItemView(payload, helper, item);
        } else {
            convert(helper, item);
        }
    }

    private void onRefreshItemView(int type, BaseViewHolder baseView, String item) {
    }

    @Override
    protected void convert(BaseViewHolder holder, String v) {
    }
}
