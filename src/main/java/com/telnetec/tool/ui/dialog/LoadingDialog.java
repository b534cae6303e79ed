/*
 * Non-cancelable loading dialog without a dimmed background, showing one message line.
 */
package com.telnetec.tool.ui.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.telnetec.mvvmsmart.utils.StringUtils;
import com.telnetec.tool.R;

public final class LoadingDialog {

    public static final class Builder
            extends BaseCommonDialog.Builder<Builder> {

        private final TextView mMessageView;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_loading);
            setAnimStyle(R.style.IOSAnimStyle);
            setBackgroundDimEnabled(false);
            setCancelable(false);
            mMessageView = findViewById(R.id.content);
        }

        public Builder setMessage(@StringRes int id) {
            return setMessage(getString(id));
        }

        /**
         * The message view is never hidden here. When StringUtils.isEmpty reports the text as
         * empty, a fixed default loading message is shown instead.
         */
        public Builder setMessage(CharSequence text) {
            // The null check makes setMessage return without change if dialog_loading has no view
            // with id content.
            if (mMessageView!=null){
                if (StringUtils.isEmpty(text)){
                    mMessageView.setText("加载中，请稍后");
                }else {
                    mMessageView.setText(text);
                }
            }
            return this;
        }
    }

}
