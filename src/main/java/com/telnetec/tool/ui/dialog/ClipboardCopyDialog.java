/*
 * Non-cancelable centred dialog that shows a message and a cancel row. Tapping the row stores
 * false through UserInfoUtil.saveIsOpenPasteDialog, closes the dialog and then calls onCancel on
 * the CommonListener. Because that call has no null check, setOnCommonListener must be called
 * before the row can be tapped.
 */
package com.telnetec.tool.ui.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.bumptech.glide.Glide;
import com.telnetec.tool.R;
import com.telnetec.tool.utils.UserInfoUtil;

public final class ClipboardCopyDialog {

    public static final class Builder
            extends BaseCommonDialog.Builder<Builder> {

        private AppCompatTextView mTvContent;
        private CommonListener listener;
        private LinearLayoutCompat mllCancel;
        private AppCompatImageView mIvCancel;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_clipboard_copy);
            setAnimStyle(R.style.IOSAnimStyle);
            setBackgroundDimEnabled(true);
            setCancelable(false);
            mTvContent = findViewById(R.id.tv_content);
            mllCancel = findViewById(R.id.ll_cancel);
            mIvCancel = findViewById(R.id.iv_cancel);
            Glide.with(getContext()).load(R.drawable.icon_clipboadr_cancel).into(mIvCancel);

            // The flag is saved and dismiss() is requested before the callback runs, so the
            // listener runs after the dialog has begun closing.
            mllCancel.setOnClickListener(v -> {
                UserInfoUtil.saveIsOpenPasteDialog(false);
                dismiss();
                listener.onCancel();
            });
        }

        public Builder setMessage(@StringRes int id) {
            return setMessage(getString(id));
        }

        public Builder setMessage(CharSequence text) {
            mTvContent.setText(text);
            // A null text hides the content view, while an empty string keeps it visible with no
            // text.
            mTvContent.setVisibility(text == null ? View.GONE : View.VISIBLE);
            return this;
        }


        public Builder setOnCommonListener(CommonListener listener) {
            this.listener = listener;
            return this;
        }


        public interface CommonListener {
            void onCancel();
        }

    }


}
