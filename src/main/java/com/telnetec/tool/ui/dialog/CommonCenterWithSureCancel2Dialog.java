/*
 * Provides a confirm dialog with a title and two buttons whose text, background and text color the
 * caller sets. Its Builder wires both buttons in the constructor and reads the listener field on
 * each click, so setOnCommonListener can be called at any point before a tap.
 */
package com.telnetec.tool.ui.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatTextView;

import com.telnetec.tool.R;

/**
 * desc   :模式框（标题 + 左右两个按钮，按钮的文字、背景和文字颜色由调用方设置）
 */
public final class CommonCenterWithSureCancel2Dialog {

    /**
     * Uses the titled dialog's layout without its message line. Left is cancel, right is confirm;
     * each dismisses first and then calls the listener.
     */
    public static final class Builder
            extends BaseCommonDialog.Builder<Builder> {

        private final AppCompatTextView mTvTitle;
        private final AppCompatTextView mTvLeft;
        private final AppCompatTextView mTvRight;
        private CommonListener listener;

        public Builder(Context context) {
            super(context);
            // Must come before the findViewById calls below, because they search the view inflated
            // here. It also seeds the dialog size from that layout's root.
            setContentView(R.layout.dialog_common_content_with_title);
            setAnimStyle(R.style.IOSAnimStyle);
            setBackgroundDimEnabled(true);
            // Not cancelable, so back and outside taps do nothing, and the dialog closes only
            // through the two buttons or dismiss().
            setCancelable(false);
            mTvTitle = findViewById(R.id.tv_title);
            mTvLeft = findViewById(R.id.tv_cancel);
            mTvRight = findViewById(R.id.tv_confirm);
            findViewById(R.id.tv_content).setVisibility(View.GONE);
            findViewById(R.id.line).setVisibility(View.GONE);

            mTvLeft.setOnClickListener(v -> {
                // Dismiss runs before the callback, so a listener that calls show() again is not
                // undone by a dismiss that comes after it.
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            });
            mTvRight.setOnClickListener(v -> {
                dismiss();
                if (listener != null) {
                    listener.onComfirm();
                }
            });
        }

        public Builder setTitle(String text) {
            mTvTitle.setText(text);
            return this;
        }

        public Builder setLeftMessage(String text) {
            mTvLeft.setText(text);
            return this;
        }

        public Builder setLeftMessageBgId(@DrawableRes int id) {
            mTvLeft.setBackgroundResource(id);
            return this;
        }

        public Builder setLeftMessageTextColotId(@ColorRes int id) {
            // getColor resolves the resource through ContextCompat, so pass a color resource id,
            // not a color value.
            mTvLeft.setTextColor(getColor(id));
            return this;
        }

        public Builder setRightMessage(String text) {
            mTvRight.setText(text);
            return this;
        }

        public Builder setRightMessageBgId(@DrawableRes int id) {
            mTvRight.setBackgroundResource(id);
            return this;
        }

        public Builder setRightMessageTextColotId(@ColorRes int id) {
            mTvRight.setTextColor(getColor(id));
            return this;
        }

        public Builder setOnCommonListener(CommonListener listener) {
            this.listener = listener;
            return this;
        }

        public interface CommonListener {
            void onComfirm();

            void onCancel();
        }
    }
}
