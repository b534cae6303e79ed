/*
 * Base for data-bound fragments that adds a loading dialog, a download dialog and status-bar setup
 * on top of BaseFragmentMVVM. Each dialog is built on first show and kept in a field for reuse.
 * Hiding goes through HandlerAction.postDelayed with a 200 ms delay. initData finds an optional
 * status bar view in the layout and hands it to ImmersionBar.
 */
package com.telnetec.tool.base;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.gyf.immersionbar.ImmersionBar;
import com.telnetec.mvvmsmart.base.BaseFragmentMVVM;
import com.telnetec.tool.R;
import com.telnetec.tool.ui.dialog.BaseCommonDialog;
import com.telnetec.tool.ui.dialog.DownLoadingDialog;
import com.telnetec.tool.ui.dialog.LoadingDialog;
import com.telnetec.tool.ui.dialog.action.HandlerAction;

public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseFragmentMVVM<V, VM> implements HandlerAction {

    protected BaseCommonDialog mWaitDialog; //等待框
    /**
     * Token for the latest pending dismiss. Only the runnable still stored here may dismiss, and
     * setting it to null cancels it.
     */
    private Runnable mWaitDismiss;
    private BaseCommonDialog mDownDialog;
    protected View statusBarView;

    protected void showLoading(String message) {
        if (getContext() == null) {
            return;
        }
        // The message is applied only when the dialog is first built. Later calls with another
        // message reuse the existing dialog unchanged.
        if (mWaitDialog == null) {
            mWaitDialog = new LoadingDialog.Builder(getContext())
                    .setMessage(message)
                    .create();
        }
        mWaitDismiss = null;

        if (!getActivity().isFinishing() && mWaitDialog != null && !mWaitDialog.isShowing()) {
            mWaitDialog.show();
        }
    }

    protected void hideLoading() {

        if (getContext() == null) {
            return;
        }

        if (mWaitDialog != null) {
            // Dismissal runs 200 ms later through HandlerAction. A showLoading inside that window
            // finds the dialog still showing and clears the pending dismiss, so it stays open.
            mWaitDismiss = new Runnable() {
                @Override
                public void run() {
                    // If hideLoading runs at 0 ms and again at 50 ms, the first runnable fires at
                    // 200 ms, sees a newer token and does nothing. The second runnable dismisses
                    // at 250 ms.
                    if (mWaitDismiss == this) {
                        mWaitDismiss = null;
                        mWaitDialog.dismiss();
                    }
                }
            };
            postDelayed(mWaitDismiss, 200);
        }
    }
    public void showDownLoading() {
        if (mDownDialog == null) {
            mDownDialog = new DownLoadingDialog.Builder(getContext())
                    .create();
        }
        if (!getActivity().isFinishing() && mDownDialog != null && !mDownDialog.isShowing()) {
            mDownDialog.show();
        }
    }


    public void hideDownLoading() {
        if (mDownDialog != null) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    mDownDialog.dismiss();
                }
            }, 200);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // lastView comes from the superclass. A layout without status_bar_view yields null, which
        // initImmersionBar skips.
        statusBarView = lastView.findViewById(R.id.status_bar_view);
        initImmersionBar();
    }

    protected void initImmersionBar() {
        if (statusBarView != null) {
            ImmersionBar.setStatusBarView(getActivity(),statusBarView);
        }
    }
}
