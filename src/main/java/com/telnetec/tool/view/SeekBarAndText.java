/*
 * A seek bar that draws a rounded pill holding a time label in place of a visible thumb.
 * onTouchEvent records whether a drag is under way, and onDraw asks the callback for the label.
 * During a drag it asks for the time at the current progress, otherwise for the general text. It
 * then places the pill along the track in proportion to progress.
 */
package com.telnetec.tool.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * 滑块上显示时间文字（"当前/总时长"）的进度条：文字由 SongTimeCallBack 提供，拖动时优先用 getSongTime(progress)
 */
public class SeekBarAndText extends AppCompatSeekBar {

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mThumbRect = new RectF();
    private final float mDensity;
    private SongTimeCallBack mSongTimeCallBack;
    /**
     * True from ACTION_DOWN through ACTION_MOVE; any other action, such as UP or CANCEL, clears
     * it.
     */
    private boolean mDragging;

    public SeekBarAndText(Context context) {
        this(context, null);
    }

    public SeekBarAndText(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.seekBarStyle);
    }

    public SeekBarAndText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDensity = getResources().getDisplayMetrics().density;
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mThumbPaint.setColor(Color.parseColor("#FF0080FF"));
        // 文字滑块代替默认滑块；透明滑块保留触摸区域和两端留白
        GradientDrawable thumb = new GradientDrawable();
        thumb.setColor(Color.TRANSPARENT);
        thumb.setSize((int) (80 * mDensity), (int) (18 * mDensity));
        setThumb(thumb);
        // An offset of 0 keeps the thumb within the track ends instead of letting it overhang
        // them.
        setThumbOffset(0);
    }

    public void setSongTimeCallBack(SongTimeCallBack songTimeCallBack) {
        mSongTimeCallBack = songTimeCallBack;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        mDragging = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;
        return super.onTouchEvent(event);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measured height is at least 20 dp plus vertical padding, which leaves room for the
        // 18 dp pill.
        int minHeight = (int) (20 * mDensity) + getPaddingTop() + getPaddingBottom();
        if (getMeasuredHeight() < minHeight) {
            setMeasuredDimension(getMeasuredWidth(), minHeight);
        }
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mSongTimeCallBack == null) {
            return;
        }
        // getSongTime is asked only while dragging. A null from it falls back to getDrawText, and
        // if that is also null nothing extra is drawn.
        String text = mDragging ? mSongTimeCallBack.getSongTime(getProgress()) : null;
        if (text == null) {
            text = mSongTimeCallBack.getDrawText();
        }
        if (text == null) {
            return;
        }
        // The pill widens to the text width plus 12 dp when that exceeds the 80 dp thumb drawable.
        float thumbWidth = Math.max(getThumb().getIntrinsicWidth(), mTextPaint.measureText(text) + 12 * mDensity);
        float thumbHeight = getThumb().getIntrinsicHeight();
        // This is the distance the pill's left edge can travel. For example, width 400 with no
        // padding and a 160 px pill leaves 240, so progress 50 of max 100 puts the left edge at
        // 120. A max of 0 pins the pill at the start and avoids dividing by zero.
        float trackWidth = getWidth() - getPaddingLeft() - getPaddingRight() - thumbWidth;
        float left = getPaddingLeft() + (getMax() > 0 ? trackWidth * getProgress() / getMax() : 0);
        float top = (getHeight() - thumbHeight) / 2;
        mThumbRect.set(left, top, left + thumbWidth, top + thumbHeight);
        // A corner radius of half the height rounds both ends fully.
        canvas.drawRoundRect(mThumbRect, thumbHeight / 2, thumbHeight / 2, mThumbPaint);
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        canvas.drawText(text, mThumbRect.centerX(), mThumbRect.centerY() - (metrics.ascent + metrics.descent) / 2, mTextPaint);
    }

    public interface SongTimeCallBack {
        /**
         * 拖动到 progress 时显示的文字，返回 null 时用 getDrawText
         */
        String getSongTime(int progress);

        String getDrawText();
    }
}
