/*
 * Shows recommended lessons, each row a cover image and the subject name. The cover is loaded with
 * Glide at a fixed 224dp square size and passed through a 12dp CornerTransform. If loading fails,
 * it falls back to an error drawable.
 */
package com.telnetec.tool.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telnetec.tool.R;
import com.telnetec.tool.network.response.RecommendLessonResponse;
import com.telnetec.tool.utils.CornerTransform;
import com.telnetec.tool.utils.ObjectUtils;
import com.telnetec.tool.utils.ScreenUtil;

import java.util.List;

/**
 * 选课推荐
 */
public class SelectRecommendAdapter extends BaseQuickAdapter<RecommendLessonResponse.DataBean.RecordsBean, BaseViewHolder> {
    public SelectRecommendAdapter(int layoutResId, List<RecommendLessonResponse.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }


    private void onRefreshItemView(int position, BaseViewHolder viewHolder, RecommendLessonResponse.DataBean.RecordsBean item) {
    }


    @Override
    protected void convert(BaseViewHolder viewHolder, RecommendLessonResponse.DataBean.RecordsBean item, List<?> payloads) {
        // A non-empty payload list routes to onRefreshItemView with its first element cast to int,
        // so that element must be an Integer; otherwise the full bind runs.
        if (!ObjectUtils.isEmpty(payloads)) {
            onRefreshItemView(Integer.valueOf((int) payloads.get(0)), viewHolder, item);
        } else {
            convert(viewHolder, item);
        }
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, RecommendLessonResponse.DataBean.RecordsBean item) {

        CornerTransform transformation = new CornerTransform(getContext(), ScreenUtil.dpToPx(12));
        transformation.setExceptCorner(false, false, true, true);
        // override makes Glide decode to 224dp by 224dp whatever the image view's measured size.
        Glide.with(getContext())
                .load(item.getCoverImg())
                .override(ScreenUtil.dpToPx(224), ScreenUtil.dpToPx(224))
                .skipMemoryCache(false)
                .transform(transformation)
                .error(R.drawable.icon_error_recommend)
                .into((ImageView) viewHolder.getView(R.id.iv_cover));
        viewHolder.setText(R.id.iv_title, item.getSubjectName());
    }
}
