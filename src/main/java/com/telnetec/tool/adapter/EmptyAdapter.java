/*
 * Binds rows of the given layout without writing any data into them, so the item list only decides
 * how many copies of the layout appear.
 */
package com.telnetec.tool.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telnetec.tool.utils.ObjectUtils;

import java.util.List;

public class EmptyAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public EmptyAdapter(int layoutResId, List<Object> data) {
        super(layoutResId, data);
    }

    private void initTextColor(BaseViewHolder viewHolder, Object item){
    }

    private void onRefreshItemView(int positions, BaseViewHolder viewHolders, Object objects){
    }


    @Override
    protected void convert(BaseViewHolder viewHolder, Object item) {
    }

    /**
     * With a non-empty payload list, the first element is cast to int and sent to
     * onRefreshItemView; otherwise the full convert runs.
     */
    @Override
    protected void convert(BaseViewHolder viewHolder, Object item, List<?> payloads) {
        if (!ObjectUtils.isEmpty(payloads)) {
            onRefreshItemView(Integer.valueOf((int) payloads.get(0)), viewHolder, item);
        } else {
            convert(viewHolder, item);
        }
    }
}
