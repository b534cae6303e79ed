/*
 * Shows moment pictures in a grid, loading each file URL through Glide with a 4dp corner transform
 * and an error image. The edit mode flag decides whether each picture also shows a status icon.
 * That icon is checked or unchecked according to the item's select flag.
 */
package com.telnetec.tool.adapter;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telnetec.tool.R;
import com.telnetec.tool.network.response.MomentResponse;
import com.telnetec.tool.utils.CornerTransform;
import com.telnetec.tool.utils.ObjectUtils;
import com.telnetec.tool.utils.ScreenUtil;

import java.util.List;

public class GridPicAdapter extends BaseQuickAdapter<MomentResponse.MomentBean.FileListBean, BaseViewHolder> {
    /**
     * Boxed, so a null passed to setEditMode or startEditMode throws when it is unboxed at the
     * next bind.
     */
    private Boolean isEditMode = false;

    public GridPicAdapter(int layoutResId, List<MomentResponse.MomentBean.FileListBean> data) {
        super(layoutResId, data);
    }


    private void onRefreshItemView(int position, BaseViewHolder viewHolder, Object payload) {
    }

    public Boolean getEditMode() {
        return isEditMode;
    }

    /**
     * Neither this nor startEditMode refreshes the list; the caller must notify the adapter for
     * bound rows to show or hide their status icons.
     */
    public void setEditMode(Boolean editMode) {
        isEditMode = editMode;
    }

    public void startEditMode(Boolean editMode) {
        isEditMode = editMode;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, MomentResponse.MomentBean.FileListBean item, List<?> payloads) {
        // The first payload is cast to int, so any payload other than an Integer throws
        // ClassCastException.
        if (!ObjectUtils.isEmpty(payloads)) {
            onRefreshItemView(Integer.valueOf((int) payloads.get(0)), viewHolder, item);
        } else {
            convert(viewHolder, item);
        }
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, MomentResponse.MomentBean.FileListBean item) {
        AppCompatImageView imageView = viewHolder.getView(R.id.iv_pic);
        CornerTransform transformation = new CornerTransform(getContext(), ScreenUtil.dpToPx(4));
        transformation.setExceptCorner(false, false, false, false);
        Glide.with(getContext())
                .load(item.getFileUrl())
                .transform(transformation)
                .error(R.mipmap.icon_mt)
                .skipMemoryCache(false)
                .into(imageView);
        // In edit mode every row shows the status icon, so the select flag must be set on each
        // item before binding.
        if (isEditMode) {
            viewHolder.setVisible(R.id.iv_pic_status, true);
            if (item.getSelect()) {
                viewHolder.setImageResource(R.id.iv_pic_status, R.drawable.icon_pic_check);
            } else {
                viewHolder.setImageResource(R.id.iv_pic_status, R.drawable.icon_pic_uncheck);
            }
        } else {
            viewHolder.setVisible(R.id.iv_pic_status, false);
        }
    }
}
