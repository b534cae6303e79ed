/*
 * Binds book entries from a SpecialResponse into rows showing a rounded cover loaded by Glide, the
 * book name and a lecture-count label. There is only the full bind path, so every notify reloads
 * the cover.
 */
package com.telnetec.tool.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telnetec.tool.R;
import com.telnetec.tool.network.response.SpecialResponse;
import com.telnetec.tool.utils.CornerTransform;
import com.telnetec.tool.utils.ScreenUtil;

import java.util.List;

public class SpecialBookAdapter extends BaseQuickAdapter<SpecialResponse.DataBean.BookListBean, BaseViewHolder> {

    private CornerTransform roundTransFrom;

    public SpecialBookAdapter(int layoutResId, @Nullable List<SpecialResponse.DataBean.BookListBean> data) {
        super(layoutResId, data);
    }

    private void onRefreshItemView(int type, BaseViewHolder baseView, SpecialResponse.DataBean.BookListBean item) {
    }

    @Override
    protected void convert(BaseViewHolder holder, SpecialResponse.DataBean.BookListBean item) {

        int radius = ScreenUtil.dpToPx(4);
        CornerTransform transformation = new CornerTransform(getContext(), radius);
        transformation.setExceptCorner(false, false, false, false);
        // A cover that fails to load is replaced by icon_error_recommend, and a new 4dp
        // CornerTransform is built on each bind.
        Glide.with(getContext())
                .load(item.getBookCover())
                .transform(transformation)
                .error(R.drawable.icon_error_recommend)
                .into((ImageView) holder.getView(R.id.iv_cover));
        holder.setText(R.id.tv_title, item.getBookName());
        // The count is wrapped in the label text, so a sectionNumber of 12 shows 共12讲.
        holder.setText(R.id.tv_lesson_lecture, "共" + item.getSectionNumber() + "讲");

    }
}
