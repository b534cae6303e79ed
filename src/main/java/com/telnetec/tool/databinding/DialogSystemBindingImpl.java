/*
 * Pushes the dialog's five inputs onto its views, tracking which inputs changed in a bit mask so
 * that each pass touches only the affected views. Each setter stores its value, ORs in its own bit
 * under the lock, notifies listeners under the matching property id and requests a rebind.
 * executeBindings then snapshots and clears the mask, derives the visibilities and writes the
 * text. Bit 0x20 is set by invalidateAll and is included in every guard, so the first pass after
 * construction updates every view.
 */
package com.telnetec.tool.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telnetec.tool.R;

public class DialogSystemBindingImpl extends DialogSystemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the horizontal divider lacks a binding tag, so it is found by id and placed in slot
        // 6. Slots 0 to 5 hold the root and the five tagged views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.hline, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogSystemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 7 covers slots 0 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogSystemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot-to-parameter mapping is: cancle from slot 3, content from 2, hline from 6, sure
        // from 4, title from 1 and vline from 5.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[5]
            );
        // These views carried binding tags only so mapBindings could find them, so each tag is
        // cleared once the view is captured.
        this.cancle.setTag(null);
        this.content.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sure.setTag(null);
        this.title.setTag(null);
        this.vline.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-refresh bit. Because each guard tests that bit alongside its
                // own field bit, every view is rewritten on the next pass.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids are 4 for isShowCancle, 3 for cancel text, 9 for title, 8 for confirm and 6 for
        // message. Each is the same id its setter passes to notifyPropertyChanged. Any other id
        // returns false.
        if (4 == variableId) {
            setIsShowCancle((java.lang.Boolean) variable);
        }
        else if (3 == variableId) {
            setCancelText((java.lang.String) variable);
        }
        else if (9 == variableId) {
            setTitleText((java.lang.String) variable);
        }
        else if (8 == variableId) {
            setSureText((java.lang.String) variable);
        }
        else if (6 == variableId) {
            setMsg((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsShowCancle(@Nullable java.lang.Boolean IsShowCancle) {
        this.mIsShowCancle = IsShowCancle;
        synchronized(this) {
            // Bit 0x1 belongs to isShowCancle and is read by the 0x21 guards in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Property observers of this binding see the change under the same id that setVariable
        // uses.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setCancelText(@Nullable java.lang.String CancelText) {
        this.mCancelText = CancelText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setTitleText(@Nullable java.lang.String TitleText) {
        this.mTitleText = TitleText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setSureText(@Nullable java.lang.String SureText) {
        this.mSureText = SureText;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setMsg(@Nullable java.lang.String Msg) {
        this.mMsg = Msg;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock, so a setter that runs during this
            // pass sets a fresh bit and schedules another pass instead of losing its change.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isShowCancle = mIsShowCancle;
        java.lang.String cancelText = mCancelText;
        java.lang.String titleText = mTitleText;
        java.lang.String sureText = mSureText;
        java.lang.String msg = mMsg;
        int isShowCancleCancleAndroidxDatabindingViewDataBindingSafeUnboxIsShowCancleInt8 = 0;
        int titleTextTitleTextNullTitleAndroidxDatabindingViewDataBindingSafeUnboxIsShowCancleInt8 = 0;

        if ((dirtyFlags & 0x21L) != 0) {
                    // read isShowCancle.booleanValue()
                    boolean isShowCancle_booleanValue = androidx.databinding.ViewDataBinding.safeUnbox(isShowCancle);
                    if((dirtyFlags & 0x21L) != 0) {
                        if(isShowCancle_booleanValue) {
                                // These branch bits are set only on the local copy of the mask,
                                // and the views below use the computed visibility instead.
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(isShowCancle.booleanValue())? View.VISIBLE : View.GONE
                    isShowCancleCancleAndroidxDatabindingViewDataBindingSafeUnboxIsShowCancleInt8 = ((androidx.databinding.ViewDataBinding.safeUnbox(isShowCancle_booleanValue))? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The guard 0x24 is the titleText bit 0x4 or the full-refresh bit 0x20.
        if ((dirtyFlags & 0x24L) != 0) {
            // read com.telnetec.mvvmsmart.utils.StringUtils.isEmpty(titleText)
            boolean titleTextTitleTextNull = com.telnetec.mvvmsmart.utils.StringUtils.isEmpty(titleText);
            if((dirtyFlags & 0x24L) != 0) {
                if(titleTextTitleTextNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read com.telnetec.mvvmsmart.utils.StringUtils.isEmpty(titleText) ? View.GONE : View.VISIBLE
                titleTextTitleTextNullTitleAndroidxDatabindingViewDataBindingSafeUnboxIsShowCancleInt8 = ((titleTextTitleTextNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // The guard 0x22 is the cancel text bit 0x2 or the full refresh.
        if ((dirtyFlags & 0x22L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cancle, cancelText);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // The cancel button and the vertical divider share one visibility, so the divider
            // disappears with the button.
            this.cancle.setVisibility(isShowCancleCancleAndroidxDatabindingViewDataBindingSafeUnboxIsShowCancleInt8);
            this.vline.setVisibility(isShowCancleCancleAndroidxDatabindingViewDataBindingSafeUnboxIsShowCancleInt8);
        }
        // The guard 0x30 is the message bit 0x10 or the full refresh. The text goes through the
        // app's htmlText adapter rather than plain setText.
        if ((dirtyFlags & 0x30L) != 0) {
            com.telnetec.tool.extension.TextViewBindingAdapter.htmlText(this.content, msg);
        }
        // The guard 0x28 is the confirm text bit 0x8 or the full refresh.
        if ((dirtyFlags & 0x28L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sure, sureText);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // The text is written even when the title ends up GONE, so the view always holds the
            // latest value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, titleText);
            this.title.setVisibility(titleTextTitleTextNullTitleAndroidxDatabindingViewDataBindingSafeUnboxIsShowCancleInt8);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isShowCancle
        flag 1 (0x2L): cancelText
        flag 2 (0x4L): titleText
        flag 3 (0x8L): sureText
        flag 4 (0x10L): msg
        flag 5 (0x20L): null
        flag 6 (0x40L): StringUtils.isEmpty(titleText) is false
        flag 7 (0x80L): StringUtils.isEmpty(titleText) is true
        flag 8 (0x100L): isShowCancle is false
        flag 9 (0x200L): isShowCancle is true
    flag mapping end*/
}
