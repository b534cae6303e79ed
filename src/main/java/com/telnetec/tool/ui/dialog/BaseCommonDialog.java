/*
 * Provides a title-less AppCompatDialog and a generic fluent Builder for layout, animation,
 * gravity, size, cancelability, dimming and key handling. The Builder inflates the content view at
 * once, so subclasses can find child views in their constructors. The dialog itself is only built
 * in create(), which show() calls on first use, and applyWindow pushes the window settings onto
 * it. The self-typed B lets subclass setters chain.
 */
package com.telnetec.tool.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

/**
 * 对话框基类：各对话框通过 Builder 设置布局、动画、位置和尺寸，show() 时才创建对话框
 */
public class BaseCommonDialog extends AppCompatDialog {

    public BaseCommonDialog(Context context) {
        super(context);
        // Must run before any content is set, because requesting a window feature after content is
        // added throws.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * 按键监听，只带对话框和按键事件两个参数
     */
    public interface OnKeyListener {
        boolean onKey(BaseCommonDialog dialog, KeyEvent event);
    }

    /**
     * Each setter returns this cast to B without a check, so a subclass must name itself as B, as
     * Builder extends BaseCommonDialog.Builder<Builder> does.
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> implements View.OnClickListener {

        private final Context mContext;
        private BaseCommonDialog mDialog;
        private View mContentView;
        private OnKeyListener mOnKeyListener;
        @StyleRes
        private int mAnimStyle;
        private int mGravity = Gravity.CENTER;
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean mCancelable = true;
        private boolean mBackgroundDimEnabled = true;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * 布局根节点的宽高作为对话框的默认宽高
         */
        public B setContentView(@LayoutRes int id) {
            // Inflating against a throwaway FrameLayout with attachToRoot false keeps the root's
            // layout_width and layout_height as LayoutParams, which inflating with a null parent
            // would drop.
            mContentView = LayoutInflater.from(mContext).inflate(id, new FrameLayout(mContext), false);
            ViewGroup.LayoutParams params = mContentView.getLayoutParams();
            if (params != null) {
                // Only a size still at the default WRAP_CONTENT is replaced, so a size set earlier
                // wins. For example, openFullScreen(true) before setContentView keeps
                // MATCH_PARENT, while calling it after overwrites the layout's width.
                if (mWidth == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    mWidth = params.width;
                }
                if (mHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    mHeight = params.height;
                }
            }
            return (B) this;
        }

        public B setAnimStyle(@StyleRes int id) {
            mAnimStyle = id;
            return (B) this;
        }

        public B setGravity(int gravity) {
            mGravity = gravity;
            return (B) this;
        }

        /**
         * 高度（像素），对话框显示中也会立即生效
         */
        public B setHeight(int height) {
            mHeight = height;
            // Only this setter reaches an existing dialog. Other window values changed after
            // create() show up only when a later setHeight call runs applyWindow.
            if (mDialog != null) {
                applyWindow();
            }
            return (B) this;
        }

        /**
         * 宽度填满屏幕
         */
        public B openFullScreen(boolean fullScreen) {
            mWidth = fullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return (B) this;
        }

        public B setBackgroundDimEnabled(boolean enabled) {
            mBackgroundDimEnabled = enabled;
            return (B) this;
        }

        public B setOnKeyListener(OnKeyListener listener) {
            mOnKeyListener = listener;
            return (B) this;
        }

        public BaseCommonDialog create() {
            if (mContentView == null) {
                throw new IllegalStateException("请先调用 setContentView");
            }
            // Each call builds a new dialog and replaces mDialog, so a second create() leaves the
            // earlier dialog out of reach of dismiss and isShowing.
            mDialog = new BaseCommonDialog(mContext);
            mDialog.setContentView(mContentView);
            mDialog.setCancelable(mCancelable);
            mDialog.setCanceledOnTouchOutside(mCancelable);
            // Adapts the platform listener to OnKeyListener and drops keyCode. The field is read
            // on each key event, so setOnKeyListener still works after create(). With no listener,
            // returning false keeps normal key handling such as back.
            mDialog.setOnKeyListener((dialog, keyCode, event) ->
                    mOnKeyListener != null && mOnKeyListener.onKey(mDialog, event));
            applyWindow();
            return mDialog;
        }

        private void applyWindow() {
            Window window = mDialog.getWindow();
            if (window == null) {
                return;
            }
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (mAnimStyle != 0) {
                window.setWindowAnimations(mAnimStyle);
            }
            // Both branches are needed because applyWindow can run again through setHeight, so a
            // flag added earlier has to be cleared explicitly.
            if (mBackgroundDimEnabled) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = mWidth;
            params.height = mHeight;
            params.gravity = mGravity;
            window.setAttributes(params);
        }

        public void show() {
            // With lazy creation, every setter called before the first show() applies; later calls
            // reuse the same dialog.
            if (mDialog == null) {
                create();
            }
            mDialog.show();
        }

        public void dismiss() {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }

        public boolean isShowing() {
            return mDialog != null && mDialog.isShowing();
        }

        public <V extends View> V findViewById(@IdRes int id) {
            // Works before create() because mContentView exists from setContentView; called before
            // that, it throws NullPointerException.
            return mContentView.findViewById(id);
        }

        public Context getContext() {
            return mContext;
        }

        public String getString(@StringRes int id) {
            return mContext.getString(id);
        }

        public int getColor(@ColorRes int id) {
            return ContextCompat.getColor(mContext, id);
        }

        @Override
        public void onClick(View v) {
        }
    }
}
