/*
 * Shows a non-cancelable prompt with a replaceable title and two buttons: one only closes the
 * dialog, the other opens an external app through WxShareUtil and then closes it. No listener is
 * involved, so callers are not told which button was pressed.
 */
package com.telnetec.tool.ui.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;

import com.telnetec.tool.R;
import com.telnetec.tool.utils.WxShareUtil;

//保存到图库提示弹窗
public final class SaveToAlbumDialog {

    public static final class Builder extends BaseCommonDialog.Builder<Builder> {
        private AppCompatTextView mSaveContent;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_save_to_album);
            setAnimStyle(R.style.IOSAnimStyle);
            setBackgroundDimEnabled(true);
            setCancelable(false);
            mSaveContent = findViewById(R.id.tv_save_title);

            findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            // The app is launched before dismissal, using the context the Builder was created
            // with.
            findViewById(R.id.tv_wx).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WxShareUtil.openWxApp(getContext());
                    dismiss();
                }
            });
        }

        public Builder setSaveContent(@StringRes int id) {
            return setSaveContent(getString(id));
        }

        /**
         * Accepts any CharSequence, so styled text keeps its spans; the int overload resolves a
         * string resource first and then delegates here.
         */
        public Builder setSaveContent(CharSequence text) {
            mSaveContent.setText(text);
            return this;
        }

    }

}
