/*
 * Non-cancelable win notice that shows a message and an animated GIF. The one close action wired
 * here is the ll_cancel row. The constructor finds the views, wires the row to dismiss and starts
 * the GIF at once, so setMessage can be called any time after construction.
 */
package com.telnetec.tool.ui.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.telnetec.tool.R;

public final class GameWinDialog {

    public static final class Builder
            extends BaseCommonDialog.Builder<Builder> {

        private AppCompatTextView tvGameTitle;
        private LinearLayoutCompat mllCancel;
        private AppCompatImageView ivAnimal;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_game_win);
            setAnimStyle(R.style.IOSAnimStyle);
            setBackgroundDimEnabled(true);
            setCancelable(false);
            tvGameTitle = findViewById(R.id.tv_game_win_hint);
            mllCancel = findViewById(R.id.ll_cancel);

            mllCancel.setOnClickListener(v -> {
                dismiss();
            });
            ivAnimal = findViewById(R.id.iv_animal);
            loadImage(ivAnimal);
        }

        public Builder setMessage(@StringRes int id) {
            return setMessage(getString(id));
        }

        public Builder setMessage(CharSequence text) {
            tvGameTitle.setText(text);
            // null hides the message, while empty text keeps it visible.
            tvGameTitle.setVisibility(text == null ? View.GONE : View.VISIBLE);
            return this;
        }

        /**
         * asGif makes Glide decode the drawable as an animated GIF. DiskCacheStrategy.NONE keeps
         * the GIF out of Glide's disk cache; the memory cache is not turned off here.
         */
        public void loadImage(AppCompatImageView imageView) {
            Glide.with(getContext())
                    .asGif()//强制加载GIF图片
                    .load(R.drawable.game_win)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)//不进行磁盘缓存
                    .into(imageView);
        }


        public interface CommonListener {
            void onCancel();
            void onComfirm();
        }

    }


}
