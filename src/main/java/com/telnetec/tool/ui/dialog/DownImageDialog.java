/*
 * Bottom sheet of actions in which the Builder itself handles clicks for tv_three, tv_cancel and
 * rl_one. onClick routes by view id: tv_three calls the first listener and then dismisses, and
 * rl_one calls the second listener and dismisses only if one is set. Any other registered view
 * just dismisses the sheet.
 */
package com.telnetec.tool.ui.dialog;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.telnetec.tool.R;

public class DownImageDialog {

    public static final class Builder
            extends BaseCommonDialog.Builder<Builder> {

        private OnSelectIndexListener listener;
        private OnSelectIndexListener2 listener2;
        private AppCompatTextView tvHuiZhiJia;

        public Builder(Context context) {
            super(context);
            openFullScreen(false);
            setContentView(R.layout.dialog_down_image);
            setAnimStyle(R.style.BottomAnimStyle);
            setBackgroundDimEnabled(true);
            setCancelable(true);
            // tv_three is stored as tvHuiZhiJia. Its click path calls listener without a null
            // check, so setOnSelectListener must be called first.
            tvHuiZhiJia = findViewById(R.id.tv_three);
            tvHuiZhiJia.setOnClickListener(this);
            findViewById(R.id.tv_cancel).setOnClickListener(this);
            findViewById(R.id.rl_one).setOnClickListener(this);
        }

        /**
         * Makes rl_one visible; no other code in this class changes its visibility.
         */
        public void showFQ() {
            findViewById(R.id.rl_one).setVisibility(View.VISIBLE);
        }

        public Builder setOnSelectListener(OnSelectIndexListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setOnSelectListener2(OnSelectIndexListener2 listener) {
            this.listener2 = listener;
            return this;
        }

        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.tv_three) {
                listener.onSelect();
                dismiss();
            } else if (viewId == R.id.rl_one) {
                // With no listener2, tapping rl_one does nothing and the sheet stays open.
                if (listener2 != null) {
                    listener2.onSelect2();
                    dismiss();
                }
            } else {
                dismiss();
            }
        }

        public interface OnSelectIndexListener {
            void onSelect();
        }

        public interface OnSelectIndexListener2 {
            void onSelect2();
        }

    }

}
