/*
 * Cancelable progress dialog with one message line and no dimmed background. setMessage is its
 * only customisation: a null message hides the text view, while an empty string keeps it shown.
 */
package com.telnetec.tool.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.telnetec.tool.R;

public final class DownLoadingDialog {

    public static final class Builder
            extends BaseCommonDialog.Builder<Builder> {

        private final TextView mMessageView;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_download);
            setAnimStyle(R.style.IOSAnimStyle);
            // Unlike most dialogs in this package, the backdrop is not dimmed and the dialog can
            // be cancelled.
            setBackgroundDimEnabled(false);
            setCancelable(true);
            mMessageView = findViewById(R.id.tv_wait_message);
        }

        public Builder setMessage(@StringRes int id) {
            return setMessage(getString(id));
        }

        public Builder setMessage(CharSequence text) {
            mMessageView.setText(text);
            mMessageView.setVisibility(text == null ? View.GONE : View.VISIBLE);
            return this;
        }
    }

}
