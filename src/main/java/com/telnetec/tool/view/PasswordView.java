/*
 * Acts as its own text editor. A tap focuses it and shows the soft keyboard. Key presses and text
 * committed by the input method are filtered to letters and digits and stored in a buffer capped
 * at four characters. Each accepted add or delete redraws the boxes and reports the text to the
 * listener, together with whether the buffer is full, and makes a separate completion call when it
 * is. Enter is passed to the listener without changing the buffer.
 */
package com.telnetec.tool.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

/**
 * 图形验证码输入框：画出 PASSWORD_LENGTH 个方格，从软键盘接收字母和数字，每次变化回调 passwordChange，填满时 finish 为 true
 */
public class PasswordView extends View {

    /**
     * Sets both the buffer cap and the number of boxes drawn, so changing it changes both.
     */
    private static final int PASSWORD_LENGTH = 4;
    private final StringBuilder mPassword = new StringBuilder();
    private final Paint mBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final float mDensity;
    private PasswordListener mListener;

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDensity = getResources().getDisplayMetrics().density;
        mBoxPaint.setStyle(Paint.Style.STROKE);
        mBoxPaint.setStrokeWidth(mDensity);
        mTextPaint.setColor(Color.parseColor("#FF1F264D"));
        // Text size uses scaledDensity so it follows the user's font scale, while box sizes and
        // gaps use plain density.
        mTextPaint.setTextSize(20 * getResources().getDisplayMetrics().scaledDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public void setPasswordListener(PasswordListener listener) {
        mListener = listener;
    }

    /**
     * 清空已输入的内容
     */
    public void clearData() {
        mPassword.setLength(0);
        // postInvalidate allows calls from any thread. The listener is not called here, so
        // clearing produces no passwordChange.
        postInvalidate();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Focus is taken before showSoftInput because the input method attaches to the focused
            // view; it then relies on onCheckIsTextEditor and onCreateInputConnection below.
            requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
            }
        }
        // Returning true for every action keeps the gesture coming to this view, so ACTION_UP
        // arrives.
        return true;
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        outAttrs.inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
        outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE;
        // With fullEditor false the connection holds no editable text of its own, so edits reach
        // the buffer only through the two overrides below.
        return new BaseInputConnection(this, false) {
            @Override
            public boolean commitText(CharSequence text, int newCursorPosition) {
                // Each committed character goes through addChar, so a commit of "ab#c" adds a, b
                // and c and drops the #, stopping once four are held.
                for (int i = 0; i < text.length(); i++) {
                    addChar(text.charAt(i));
                }
                return true;
            }

            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                // Every delete request removes exactly one trailing character, whatever lengths
                // the keyboard asks for.
                deleteChar();
                return true;
            }
        };
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            deleteChar();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (mListener != null) {
                mListener.keyEnterPress(mPassword.toString(), true);
            }
            return true;
        }
        // getUnicodeChar gives 0 for keys with no character, which isLetterOrDigit rejects, so
        // those keys fall through to the default handling.
        int c = event.getUnicodeChar();
        if (Character.isLetterOrDigit(c)) {
            addChar((char) c);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void addChar(char c) {
        // The check is repeated here because commitText passes arbitrary characters. A fifth
        // character is dropped without any callback.
        if (!Character.isLetterOrDigit(c) || mPassword.length() >= PASSWORD_LENGTH) {
            return;
        }
        mPassword.append(c);
        notifyChange();
    }

    private void deleteChar() {
        // Deleting from an empty buffer does nothing and sends no callback.
        if (mPassword.length() == 0) {
            return;
        }
        mPassword.deleteCharAt(mPassword.length() - 1);
        notifyChange();
    }

    private void notifyChange() {
        // The redraw happens before the listener check, so the boxes update even with no listener
        // set.
        invalidate();
        if (mListener == null) {
            return;
        }
        // finish is true only at exactly four characters. passwordComplete follows passwordChange,
        // and it fires again each time the buffer returns to four after a delete.
        boolean finish = mPassword.length() == PASSWORD_LENGTH;
        mListener.passwordChange(mPassword.toString(), finish);
        if (finish) {
            mListener.passwordComplete();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float gap = 12 * mDensity;
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The box side is the smaller of the content height and the width share left after three
        // gaps. For example, at density 2 with width 300 and no padding, the gap is 24, so (300 -
        // 72) / 4 = 57 px, unless the height is smaller.
        float size = Math.min(height, (getWidth() - getPaddingLeft() - getPaddingRight() - gap * (PASSWORD_LENGTH - 1)) / PASSWORD_LENGTH);
        // The row of boxes and gaps is centred in the full view width.
        float left = (getWidth() - size * PASSWORD_LENGTH - gap * (PASSWORD_LENGTH - 1)) / 2;
        float top = getPaddingTop() + (height - size) / 2;
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            mRect.set(left, top, left + size, top + size);
            // 下一个待输入的方格高亮
            mBoxPaint.setColor(Color.parseColor(i == mPassword.length() ? "#FF0080FF" : "#FFC9CDD6"));
            canvas.drawRoundRect(mRect, 4 * mDensity, 4 * mDensity, mBoxPaint);
            if (i < mPassword.length()) {
                // Subtracting the average of ascent and descent moves the baseline so the glyphs'
                // vertical middle sits at the box centre.
                canvas.drawText(String.valueOf(mPassword.charAt(i)), mRect.centerX(),
                        mRect.centerY() - (metrics.ascent + metrics.descent) / 2, mTextPaint);
            }
            left += size + gap;
        }
    }

    public interface PasswordListener {
        void passwordChange(String text, boolean finish);

        void passwordComplete();

        void keyEnterPress(String password, boolean isKeyboardShow);
    }
}
