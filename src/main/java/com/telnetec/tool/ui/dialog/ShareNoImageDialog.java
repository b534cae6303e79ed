/*
 * Offers a cancelable share sheet with two actions, each forwarded to the OnShareDialogListener
 * and followed by dismissal, plus a cancel button that only dismisses. The listener must be set
 * through setOnShareDialogListener before either action is tapped, because the handlers call it
 * without a null check.
 */
package com.telnetec.tool.ui.dialog;

import android.content.Context;
import android.view.View;

import com.telnetec.tool.R;

public class ShareNoImageDialog {
    public static final class Builder extends BaseCommonDialog.Builder<Builder> {
        private Builder.OnShareDialogListener listener;
        public Builder(Context context) {
            super(context);

            openFullScreen(true);
            setContentView(R.layout.dialog_share_no_image);
            setAnimStyle(R.style.BottomAnimStyle);
            setBackgroundDimEnabled(true);
            setCancelable(true);

            // The listener is called before dismiss, so the callback runs while the dialog is
            // still showing.
            findViewById(R.id.cl_goto_wx).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.shareWxFriend();
                    dismiss();
                }
            });

            findViewById(R.id.cl_goto_copy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClickCopy();
                    dismiss();
                }
            });

            findViewById(R.id.tv_cancel).setOnClickListener(view -> {
                dismiss();
            });
        }

        public Builder setOnShareDialogListener(Builder.OnShareDialogListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Callbacks for the two share actions. Neither receives any data, so the caller must
         * already hold whatever is being shared.
         */
        public interface OnShareDialogListener {
            void shareWxFriend();
            void onClickCopy();
        }
    }

}
