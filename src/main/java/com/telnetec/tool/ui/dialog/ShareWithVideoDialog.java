/*
 * Offers a cancelable share sheet for a video with two actions, each forwarded to the
 * OnShareDialogListener and followed by dismissal, plus a cancel button that only dismisses.
 * setOnShareDialogListener must be called before either action is tapped, because the handlers use
 * the listener without checking it.
 */
package com.telnetec.tool.ui.dialog;

import android.content.Context;
import android.view.View;

import com.telnetec.tool.R;

public class ShareWithVideoDialog {
    public static final class Builder extends BaseCommonDialog.Builder<Builder> {
        private OnShareDialogListener listener;

        public Builder(Context context) {
            super(context);

            openFullScreen(true);
            setContentView(R.layout.dialog_share_with_video);
            setAnimStyle(R.style.BottomAnimStyle);
            setBackgroundDimEnabled(true);
            setCancelable(true);

            findViewById(R.id.cl_goto_wx).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.shareWxFriend();
                    dismiss();
                }
            });

            // Like the share action, the copy action calls the listener before dismiss, so the
            // callback runs while the dialog is still shown.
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

        public Builder setOnShareDialogListener(OnShareDialogListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Neither callback carries data; the caller supplies whatever is shared.
         */
        public interface OnShareDialogListener {
            void shareWxFriend();

            void onClickCopy();
        }
    }

}
