/*
 * Centred, non-cancelable message dialog with cancel and confirm buttons separated by a line view.
 * Each button dismisses the dialog first and then calls the matching CommonListener method without
 * a null check, so setOnCommonListener must be called before the dialog is shown. The other
 * setters only restyle the views: message text and visibility, button labels, confirm colour,
 * content gravity and hiding the cancel button.
 */
package com.telnetec.tool.ui.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;

import com.telnetec.tool.R;

/**
 * desc   :模式框（带取消确定）
 */
public final class CommonCenterNoTitleDialog {

    public static final class Builder
            extends BaseCommonDialog.Builder<Builder> {

        private AppCompatTextView mTvContent;
        private CommonListener listener;
        private AppCompatTextView mTvCancel;
        private View mLine;
        private AppCompatTextView mTvConfirm;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_common_content_no_title);
            setAnimStyle(R.style.IOSAnimStyle);
            setBackgroundDimEnabled(true);
            setCancelable(false);
            mTvContent = findViewById(R.id.tv_content);
            mTvCancel = findViewById(R.id.tv_cancel);
            mLine = findViewById(R.id.line);
            mTvConfirm = findViewById(R.id.tv_confirm);

            mTvCancel.setOnClickListener(v -> {
                dismiss();
                listener.onCancel();
            });

            mTvConfirm.setOnClickListener(v -> {
                dismiss();
                listener.onComfirm();
            });
        }

        /**
         * Works like hideCancel and also sets the confirm label. Hiding both the cancel button and
         * its line leaves confirm as the only action.
         */
        public Builder setSingleConfirm(String text) {
            mTvCancel.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
            mTvConfirm.setText(text);
            return this;
        }

        public Builder setMessage(@StringRes int id) {
            return setMessage(getString(id));
        }

        public Builder setMessage(CharSequence text) {
            mTvContent.setText(text);
            // A null message hides the content view, while an empty string keeps it visible but
            // blank.
            mTvContent.setVisibility(text == null ? View.GONE : View.VISIBLE);
            return this;
        }


        public Builder setOnCommonListener(CommonListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder hideCancel() {
            mTvCancel.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
            return this;
        }

        /**
         * The resource-id overloads resolve the string with getString and delegate to the String
         * versions.
         */
        public Builder changeCancelmText(@StringRes int id) {
            return changeCancelmText(getString(id));
        }

        public Builder changeConfirmText(@StringRes int id) {
            return changeConfirmText(getString(id));
        }

        public Builder changeCancelmText(String text) {
            mTvCancel.setText(text);
            return this;
        }

        public Builder changeConfirmText(String text) {
            mTvConfirm.setText(text);
            return this;
        }

        public Builder changeConfirmText(@StringRes int id, @ColorRes int textColorId) {
            return changeConfirmText(getString(id), textColorId);
        }

        public Builder changeConfirmText(String text, @ColorRes int textColorId) {
            mTvConfirm.setText(text);
            // textColorId is a colour resource id that getColor resolves, not an ARGB value.
            mTvConfirm.setTextColor(getColor(textColorId));
            return this;
        }

        /**
         * textGravity takes android.view.Gravity constants, for example Gravity.CENTER, and only
         * affects the message view.
         */
        public Builder changeContentGravity(int textGravity) {
            mTvContent.setGravity(textGravity);
            return this;
        }

        public interface CommonListener {
            void onCancel();
            void onComfirm();
        }

    }


}
