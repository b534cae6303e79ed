/*
 * Overlay as tall as the screen, built from a layout the caller supplies. Tapping the cl_mask view
 * dismisses it and then calls the optional CommonListener.
 */
package com.telnetec.tool.ui.dialog;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telnetec.tool.R;
import com.telnetec.tool.utils.ScreenUtil;

public final class CommonGuideDialog {

    public static final class Builder extends BaseCommonDialog.Builder<Builder> {

        private ConstraintLayout mClMask;
        private CommonListener listener;


        /**
         * The layoutId layout must contain a ConstraintLayout with id cl_mask, because a click
         * listener is set on that view right after the layout is applied.
         */
        public Builder(Context context, int layoutId) {
            super(context);
            setContentView(layoutId);
            setAnimStyle(R.style.IOSAnimStyle);
            setBackgroundDimEnabled(true);
            setHeight(ScreenUtil.getScreenHeight());
            setCancelable(true);
            mClMask = findViewById(R.id.cl_mask);

            mClMask.setOnClickListener(v -> {
                dismiss();
                // The listener is optional; without one, a tap only dismisses the dialog.
                if (listener != null) {
                    listener.onClick();
                }
            });

        }


        public Builder setOnCommonListener(CommonListener listener) {
            this.listener = listener;
            return this;
        }


        public interface CommonListener {
            void onClick();
        }

    }


}
