/*
 * Binds ShareImageBean rows, each showing a rounded cover loaded by Glide and a checked or
 * unchecked marker taken from item.isCheck(). Full binds go through convert(holder, item), which
 * loads the image and sets the marker. Payload binds go to onRefreshItemView, which only swaps the
 * marker, so a selection change does not reload the picture. Callers toggle selection by changing
 * the bean and notifying the item with an int payload.
 */
package com.telnetec.tool.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telnetec.tool.R;
import com.telnetec.tool.bean.ShareImageBean;
import com.telnetec.tool.utils.CornerTransform;
import com.telnetec.tool.utils.ObjectUtils;
import com.telnetec.tool.utils.ScreenUtil;

import java.util.List;

public class ShareImageAdapter extends BaseQuickAdapter<ShareImageBean, BaseViewHolder> {

    public ShareImageAdapter(int layoutResId, @Nullable List<ShareImageBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareImageBean item, @NonNull List<?> payloads) {
        // A non-empty payload list means a partial update. The first payload must be an Integer or
        // the cast throws, and onRefreshItemView ignores its value.
        if (!ObjectUtils.isEmpty(payloads)) {
            int payload = (int) payloads.get(0);
            onRefreshItemView(payload, helper, item);
        } else {
            convert(helper, item);
        }
    }

    private void onRefreshItemView(int type, BaseViewHolder baseView, ShareImageBean item) {
        AppCompatImageView iv_check = baseView.getView(R.id.iv_check);
        if (item.isCheck()) {
            iv_check.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_image_check));
        } else {
            iv_check.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_image_uncheck));
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, ShareImageBean item) {
        AppCompatImageView iv_cover = holder.getView(R.id.iv_image);
        AppCompatImageView iv_check = holder.getView(R.id.iv_check);
        int radius = ScreenUtil.dpToPx(4);
        CornerTransform transformation = new CornerTransform(getContext(), radius);
        transformation.setExceptCorner(false, false, false, false);
        // The memory cache stays enabled and failed loads fall back to icon_mt. PREFER_RGB_565
        // asks for 2 bytes per pixel instead of the 4 of ARGB_8888, halving bitmap memory at the
        // cost of alpha.
        Glide.with(getContext())
                .load(item.url)
                .skipMemoryCache(false)
                .transform(transformation)
                .error(R.mipmap.icon_mt)
                .format(DecodeFormat.PREFER_RGB_565)
                .into(iv_cover);

        if (item.isCheck()) {
            iv_check.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_image_check));
        } else {
            iv_check.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_image_uncheck));
        }
    }

}
