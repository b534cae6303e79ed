/*
 * Draws a dimmed full-size overlay with a message and a single action button, showing one tip at a
 * time: an error with retry, or the end of playback with replay. currentTip records which tip is
 * showing. A click on the button hides the overlay and calls the matching listener method, passing
 * back the stored error code for a retry. The overlay starts hidden, and hideAll resets the tip.
 */
package com.telnetec.tool.video.tipview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 播放器上方的提示层：出错后重试、播放完毕后重播
 */
public class TipsView extends RelativeLayout {

    /**
     * Which tip the action button stands for; hideAll sets TIP_NONE.
     */
    private static final int TIP_NONE = 0;
    private static final int TIP_ERROR = 1;
    private static final int TIP_REPLAY = 2;

    private TextView tvMessage;
    private TextView tvAction;
    private int currentTip = TIP_NONE;
    /**
     * Code of the last error tip, handed back to onRetryByError.
     */
    private int errorCode;
    private OnTipClickListener mOnTipClickListener;

    public interface OnTipClickListener {
        /**
         * 出错后点击重试
         */
        void onRetryByError(int errorCode);

        /**
         * 播放结束后点击重播
         */
        void onReplayByComplete();
    }

    public TipsView(Context context) {
        this(context, null);
    }

    public TipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#99000000"));
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        tvMessage = new TextView(context);
        tvMessage.setTextColor(Color.WHITE);
        tvMessage.setGravity(Gravity.CENTER);
        tvAction = new TextView(context);
        tvAction.setTextColor(Color.WHITE);
        tvAction.setBackgroundColor(Color.parseColor("#FF0080FF"));
        // 8 dp in pixels; the button gets twice that as horizontal padding and the same value as
        // its top margin.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        tvAction.setPadding(padding * 2, padding, padding * 2, padding);
        LinearLayout.LayoutParams actionParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        actionParams.topMargin = padding;
        content.addView(tvMessage);
        content.addView(tvAction, actionParams);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(content, params);
        tvAction.setOnClickListener(v -> {
            // Copied before hideAll, which resets currentTip to TIP_NONE; without the copy no
            // listener method would be chosen. The overlay hides even when no listener is set.
            int tip = currentTip;
            hideAll();
            if (mOnTipClickListener == null) {
                return;
            }
            if (tip == TIP_ERROR) {
                mOnTipClickListener.onRetryByError(errorCode);
            } else if (tip == TIP_REPLAY) {
                mOnTipClickListener.onReplayByComplete();
            }
        });
        // Starts hidden until a tip is shown.
        hideAll();
    }

    public void showErrorTipView(int errorCode, String msg) {
        this.errorCode = errorCode;
        // A null or empty message falls back to the default text.
        show(TIP_ERROR, msg == null || msg.isEmpty() ? "播放出错了" : msg, "重试");
    }

    public void showReplayTipView() {
        show(TIP_REPLAY, "播放结束", "重播");
    }

    private void show(int tip, String message, String action) {
        // A new tip replaces whatever was shown; tips are not queued.
        currentTip = tip;
        tvMessage.setText(message);
        tvAction.setText(action);
        setVisibility(VISIBLE);
    }

    public void hideAll() {
        currentTip = TIP_NONE;
        setVisibility(GONE);
    }

    public void setOnTipClickListener(OnTipClickListener listener) {
        this.mOnTipClickListener = listener;
    }
}
