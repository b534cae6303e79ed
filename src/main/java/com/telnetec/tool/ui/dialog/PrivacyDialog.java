/*
 * Builds a non-cancelable confirmation dialog whose body text embeds two tappable links and whose
 * two buttons report the user's choice. The constructor inflates the layout and assembles the body
 * from five text pieces, two of them wrapped in a Clickable span. It then wires the buttons, so
 * every user action goes to the single CommonListener held by the Builder. Register that listener
 * with setOnCommonListener before the dialog is shown: the button handlers call it without a null
 * check, while the link handlers skip a null listener. The remaining setters only restyle or
 * replace text the constructor already set up.
 */
package com.telnetec.tool.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.telnetec.tool.R;

/**
 * 隐私政策确认弹窗
 */
public final class PrivacyDialog {
    public static final class Builder extends BaseCommonDialog.Builder<Builder> {
        private CommonListener listener;
        private AppCompatTextView mTvContent;
        private AppCompatTextView mTvCancel;
        private View mLine;
        private AppCompatTextView mTvConfirm;
        private SpannableStringBuilder spanStrStart, spanStrCenter, spanStrEnd;
        private SpannableString spanUserClick, spanPrivacyClick;

        public Builder(Context context) {
            super(context);

            setContentView(R.layout.dialog_privacy_content);
            setAnimStyle(R.style.IOSAnimStyle);
            setBackgroundDimEnabled(true);
            setCancelable(false);
            mTvContent = findViewById(R.id.tv_content);
            mTvContent.setMovementMethod(ScrollingMovementMethod.getInstance());

            spanStrStart = new SpannableStringBuilder("我们依据最新法律法规要求，更新了相关政策条款。在使用美兔前，请您先点击仔细阅读更新后的");
            spanUserClick = new SpannableString("《用户服务协议》");
            // The span covers the whole link text, from index 0 to its length, and
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge out of the link.
            // The listener field is read at tap time, so a listener registered after construction
            // is still reached.
            spanUserClick.setSpan(new Clickable(view -> {
                if (listener != null) {
                    listener.onClickUser();
                }
            }), 0, spanUserClick.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanStrCenter = new SpannableStringBuilder(" 和 ");
            spanPrivacyClick = new SpannableString("《隐私政策》");
            spanPrivacyClick.setSpan(new Clickable(view -> {
                if (listener != null) {
                    listener.onClickPrivacy();
                }
            }), 0, spanPrivacyClick.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanStrEnd = new SpannableStringBuilder("并仔细阅读。如您同意以上全部内容，请点击“同意”，即可开始使用。");

            // Appending piece by piece keeps each span attached to its own text, giving the order
            // start, user link, separator, privacy link, end.
            mTvContent.append(spanStrStart);
            mTvContent.append(spanUserClick);
            mTvContent.append(spanStrCenter);
            mTvContent.append(spanPrivacyClick);
            mTvContent.append(spanStrEnd);

            // LinkMovementMethod is needed for taps on ClickableSpans to reach onClick. It
            // replaces the scrolling method set above and, as a subclass of
            // ScrollingMovementMethod, still lets long text scroll.
            mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
            // A transparent highlight stops a colored background from showing over a link while it
            // is pressed.
            mTvContent.setHighlightColor(ContextCompat.getColor(mTvContent.getContext(), android.R.color.transparent));

            mTvCancel = findViewById(R.id.tv_cancel);
            mLine = findViewById(R.id.line);
            mTvConfirm = findViewById(R.id.tv_confirm);

            // Both buttons dismiss first and then notify the listener, so the listener must be
            // non-null by the time either is tapped.
            mTvCancel.setOnClickListener(view -> {
                dismiss();
                listener.onCancel();
            });
            mTvConfirm.setOnClickListener(view -> {
                dismiss();
                listener.onComfirm();
            });
        }

        public Builder setMessage(@StringRes int id) {
            return setMessage(getString(id));
        }

        /**
         * setText replaces the whole body, including the two links built in the constructor. A
         * null text hides the view rather than leaving an empty area.
         */
        public Builder setMessage(CharSequence text) {
            mTvContent.setText(text);
            mTvContent.setVisibility(text == null ? View.GONE : View.VISIBLE);
            return this;
        }

        public Builder setOnCommonListener(CommonListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Hides the cancel button together with the divider view, leaving only the confirm button.
         */
        public Builder hideCancel() {
            mTvCancel.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
            return this;
        }

        public Builder changeConfirmText(@StringRes int id) {
            return changeConfirmText(getString(id));
        }

        public Builder changeConfirmText(String text) {
            mTvConfirm.setText(text);
            return this;
        }

        public Builder changeConfirmText(@StringRes int id, @ColorRes int color) {
            return changeConfirmText(getString(id), color);
        }

        /**
         * The color argument is a color resource id resolved through getColor, not a packed ARGB
         * value.
         */
        public Builder changeConfirmText(String text, @ColorRes int color) {
            mTvConfirm.setText(text);
            mTvConfirm.setTextColor(getColor(color));
            return this;
        }

        public Builder changeCancelText(@StringRes int id) {
            return changeCancelText(getString(id));
        }

        public Builder changeCancelText(String text) {
            mTvCancel.setText(text);
            return this;
        }

        public Builder changeCancelText(@StringRes int id, @ColorRes int color) {
            return changeCancelText(getString(id), color);
        }

        public Builder changeCancelText(String text, @ColorRes int color) {
            mTvCancel.setText(text);
            mTvCancel.setTextColor(getColor(color));
            return this;
        }

        /**
         * Receives the two button results and the two link taps; onComfirm is the confirm button.
         */
        public interface CommonListener {
            void onCancel();

            void onComfirm();

            void onClickUser();

            void onClickPrivacy();
        }

        /**
         * Draws its text in a fixed link color without an underline and forwards taps to the
         * wrapped listener. Because it also implements View.OnClickListener, the one onClick
         * method serves both ClickableSpan and that interface.
         */
        class Clickable extends ClickableSpan implements View.OnClickListener {
            private final View.OnClickListener mListener;

            public Clickable(View.OnClickListener listener) {
                mListener = listener;
            }

            @Override
            public void onClick(View view) {
                mListener.onClick(view);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Overriding updateDrawState without calling super replaces the default link
                // styling, so the theme's link color and underline are not applied.
                ds.setColor(Color.parseColor("#FF0080FF"));
                ds.setUnderlineText(false);
            }
        }
    }
}
