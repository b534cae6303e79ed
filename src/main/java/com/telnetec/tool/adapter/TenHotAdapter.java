/*
 * Renders a hot-search ranking in which each row shows the entry name, an optional speaker line
 * from its remark, and a rank marker taken from the item's index in the adapter data. The
 * constructor's type only changes how the name is framed. Int payload updates are routed to
 * onRefreshItemView, which changes nothing.
 */
package com.telnetec.tool.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telnetec.tool.R;
import com.telnetec.tool.network.response.SearchTenHotResponse;
import com.telnetec.tool.utils.ObjectUtils;

import java.util.List;

public class TenHotAdapter extends BaseQuickAdapter<SearchTenHotResponse.TenHotList.TenHotBean, BaseViewHolder> {

    /**
     * The list category, fixed at construction. Only the value 6 is tested, and it wraps names in
     * 《》.
     */
    private int type;

    public TenHotAdapter(int layoutResId, @Nullable List<SearchTenHotResponse.TenHotList.TenHotBean> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchTenHotResponse.TenHotList.TenHotBean item, @NonNull List<?> payloads) {
        if (!ObjectUtils.isEmpty(payloads)) {
            int payload = (int) payloads.get(0);
            onRefreshItemView(payload, helper, item);
        } else {
            convert(helper, item);
        }
    }

    private void onRefreshItemView(int type, BaseViewHolder baseView, SearchTenHotResponse.TenHotList.TenHotBean item) {
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchTenHotResponse.TenHotList.TenHotBean item) {
        if (type == 6) {
            holder.setText(R.id.tv_hot_word, "《" + item.getName() + "》");
        } else {
            holder.setText(R.id.tv_hot_word, item.getName());
        }
        AppCompatTextView tv_teacher = holder.getView(R.id.tv_teacher);
        // An empty or null remark hides the speaker line with GONE so the row collapses. Otherwise
        // the line reads 主讲人： followed by the remark.
        if (!TextUtils.isEmpty(item.getRemark())) {
            tv_teacher.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_teacher, "主讲人：" + item.getRemark());
        } else {
            tv_teacher.setVisibility(View.GONE);
        }

        AppCompatImageView iv_hot = holder.getView(R.id.iv_hot);
        AppCompatTextView tv_hot = holder.getView(R.id.tv_hot);
        // The rank comes from getItemPosition(item), the item's index in the data, not from the
        // holder. The first three indexes show icon_hot_1 to icon_hot_3 and hide the number text.
        switch (getItemPosition(item)) {
            case 0:
                iv_hot.setVisibility(View.VISIBLE);
                tv_hot.setVisibility(View.GONE);
                iv_hot.setImageDrawable(iv_hot.getResources().getDrawable(R.drawable.icon_hot_1));
                break;
            case 1:
                iv_hot.setVisibility(View.VISIBLE);
                tv_hot.setVisibility(View.GONE);
                iv_hot.setImageDrawable(iv_hot.getResources().getDrawable(R.drawable.icon_hot_2));
                break;
            case 2:
                iv_hot.setVisibility(View.VISIBLE);
                tv_hot.setVisibility(View.GONE);
                iv_hot.setImageDrawable(iv_hot.getResources().getDrawable(R.drawable.icon_hot_3));
                break;
            default:
                // INVISIBLE rather than GONE keeps the icon's space reserved, and the text is the
                // 1-based rank: index 3 shows "4." and index 9 shows "10.".
                iv_hot.setVisibility(View.INVISIBLE);
                tv_hot.setVisibility(View.VISIBLE);
                tv_hot.setText((getItemPosition(item) + 1) + ".");
                break;

        }

    }

}
