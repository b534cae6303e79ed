/*
 * Non-cancelable dialog that previews a clipboard item: a cover image sized by item type, an
 * optional video badge, a title and an optional coloured subtitle. Callers build it, fill it
 * through updateClipboardPasteContent and register a CommonListener. Both the confirm button and
 * the cancel row go through dismissDialog, which stores false via
 * UserInfoUtil.saveIsOpenPasteDialog before closing. Only confirm then calls onComfirm, so
 * cancelling produces no callback.
 */
package com.telnetec.tool.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.bumptech.glide.Glide;
import com.telnetec.tool.R;
import com.telnetec.tool.network.response.ClipboardPasteResponse;
import com.telnetec.tool.utils.CornerTransform;
import com.telnetec.tool.utils.ScreenUtil;
import com.telnetec.tool.utils.UserInfoUtil;

public final class ClipboardPasteDialog {

    public static final class Builder
            extends BaseCommonDialog.Builder<Builder> {

        private AppCompatImageView mIvCover;
        private AppCompatImageView mIvVideoIcon;
        private AppCompatTextView mTvTitle;
        private AppCompatTextView mTvSubTitle;
        private AppCompatTextView mTvConfirm;
        private CommonListener listener;
        private LinearLayoutCompat mllCancel;
        private AppCompatImageView mIvCancel;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_clipboard_paste);
            setAnimStyle(R.style.IOSAnimStyle);
            setBackgroundDimEnabled(true);
            setCancelable(false);
            mIvCover = findViewById(R.id.iv_cover);
            mIvVideoIcon = findViewById(R.id.iv_video_icon);
            mTvTitle = findViewById(R.id.tv_title);
            mTvSubTitle = findViewById(R.id.tv_sub_title);
            mTvConfirm = findViewById(R.id.tv_confirm);
            mllCancel = findViewById(R.id.ll_cancel);
            mIvCancel = findViewById(R.id.iv_cancel);
            Glide.with(getContext()).load(R.drawable.icon_clipboadr_cancel).into(mIvCancel);
            // Confirm calls the listener without a null check, so setOnCommonListener must be
            // called before the dialog is shown.
            mTvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDialog();
                    listener.onComfirm();
                }
            });
            mllCancel.setOnClickListener(v -> {
                dismissDialog();
            });
        }


        /**
         * Shared close path for both buttons, so the flag is saved whichever one is used.
         */
        private void dismissDialog() {
            UserInfoUtil.saveIsOpenPasteDialog(false);
            dismiss();
        }

        /**
         * 更新剪切板初始数据
         */
        public Builder updateClipboardPasteContent(ClipboardPasteResponse.ClipboardPaste clipboardPaste) {

            // One 12 dp corner transform is built on each call and reused by whichever branch
            // loads the cover.
            CornerTransform cornerTransform = new CornerTransform(getContext(), ScreenUtil.dpToPx(12));
            cornerTransform.setExceptCorner(false, false, false, false);
            // The cast requires the cover's parent in dialog_clipboard_paste to be a
            // RelativeLayout. The same params object is resized in each branch and set back on the
            // view so the new size takes effect.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvCover.getLayoutParams();
            // Cover size depends on classifyType: 10 gives 190 x 120 dp, 6, 7 or 8 give 74 x 97
            // dp, and any other value gives a 164 x 164 dp square. The three branches differ only
            // in these sizes.
            if (clipboardPaste.classifyType == 10) {
                layoutParams.width = ScreenUtil.dpToPx(190);
                layoutParams.height = ScreenUtil.dpToPx(120);
                mIvCover.setLayoutParams(layoutParams);
                //显示封面图
                int resourceId = returnIconDrawable(clipboardPaste.classifyType);
                // override decodes the image at the pixel size the view was just given. If
                // coverImg fails to load, the fallback from returnIconDrawable is shown. For type
                // 10 that fallback is the default icon_error_recommend, because that switch only
                // covers 1 to 5.
                Glide.with(getContext()).load(clipboardPaste.coverImg)
                        .transform(cornerTransform)
                        .error(resourceId)
                        .skipMemoryCache(false)
                        .override(layoutParams.width, layoutParams.height)
                        .into(mIvCover);
            } else if (clipboardPaste.classifyType == 6 ||
                    clipboardPaste.classifyType == 7 ||
                    clipboardPaste.classifyType == 8
            ) {
                layoutParams.width = ScreenUtil.dpToPx(74);
                layoutParams.height = ScreenUtil.dpToPx(97);
                mIvCover.setLayoutParams(layoutParams);
                //显示封面图
                int resourceId = returnIconDrawable(clipboardPaste.classifyType);
                // Types 6 to 8 also fall back to the default error icon.
                Glide.with(getContext()).load(clipboardPaste.coverImg)
                        .transform(cornerTransform)
                        .error(resourceId)
                        .skipMemoryCache(false)
                        .override(layoutParams.width, layoutParams.height)
                        .into(mIvCover);

            } else {
                layoutParams.width = ScreenUtil.dpToPx(164);
                layoutParams.height = ScreenUtil.dpToPx(164);
                mIvCover.setLayoutParams(layoutParams);
                //显示封面图
                int resourceId = returnIconDrawable(clipboardPaste.classifyType);
                // Only this branch can get a type-specific fallback icon; for example,
                // classifyType 3 falls back to icon_sub_msg_file.
                Glide.with(getContext()).load(clipboardPaste.coverImg)
                        .transform(cornerTransform)
                        .error(resourceId)
                        .skipMemoryCache(false)
                        .override(layoutParams.width, layoutParams.height)
                        .into(mIvCover);
            }


            //是否显示视频播放icon
            mIvVideoIcon.setVisibility(clipboardPaste.classifyType == 4 ? View.VISIBLE : View.INVISIBLE);

            //标题
            mTvTitle.setText(clipboardPaste.title);
            // TextUtils.isEmpty treats both null and "" as empty, and either one hides the
            // subtitle. The video badge above uses INVISIBLE instead of GONE, so it keeps its
            // space when hidden.
            if (TextUtils.isEmpty(clipboardPaste.subtitle)) {
                mTvSubTitle.setVisibility(View.GONE);
            } else {
                mTvSubTitle.setVisibility(View.VISIBLE);
                mTvSubTitle.setText(clipboardPaste.subtitle);
                // The colour is chosen on every call, so a reused dialog does not keep the
                // previous subtitle's colour. Text containing the literal 主讲人 gets #FF490D, and
                // anything else gets #828699.
                if (clipboardPaste.subtitle.contains("主讲人"))
                    mTvSubTitle.setTextColor(Color.parseColor("#FF490D"));
                else
                    mTvSubTitle.setTextColor(Color.parseColor("#828699"));
            }

            return this;
        }


        public Builder setOnCommonListener(CommonListener listener) {
            this.listener = listener;
            return this;
        }


        public interface CommonListener {
            void onComfirm();
        }
    }


    /**
     * 设置链接类型图标
     * sourceType  1朋友圈  2图片  3文件  4视频  5案例，其余为默认图标
     */
    private static int returnIconDrawable(int sourceType) {
        // Starting from the default means any sourceType without a case, including 0 or negative
        // values, returns icon_error_recommend.
        int resourceId = R.drawable.icon_error_recommend;
        switch (sourceType) {
            case 1:
                resourceId = R.drawable.icon_sub_msg_moment;
                break;
            case 2:
                resourceId = R.drawable.icon_sub_msg_img;
                break;
            case 3:
                resourceId = R.drawable.icon_sub_msg_file;
                break;
            case 4:
                resourceId = R.drawable.icon_sub_msg_video;
                break;
            case 5:
                resourceId = R.drawable.icon_sub_msg_anli;
                break;
        }
        return resourceId;
    }

}
