/*
 * A confirm/cancel dialog fragment: newInstance stores texts and flags in the arguments Bundle,
 * and createView reads them back into a data-bound layout and wires the two buttons to optional
 * lambdas. The callbacks are read at click time, so they can be set at any point before a click,
 * while btnColorSame is only read during createView.
 */
package com.telnetec.tool.web.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.telnetec.tool.R
import com.telnetec.tool.databinding.DialogSystemBinding
import com.telnetec.tool.web.utils.ResourcesUtils

class SystemDialog : MFTDialog(), DialogInterface.OnDismissListener {
    var binding: DialogSystemBinding? = null

    var callback: (() -> Unit)? = null

    var dismissListener: (() -> Unit)? = null

    var sureCallback: (() -> Unit)? = null

    /**
     * Runs on every dismissal, including those triggered by the two buttons below.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.invoke()
    }

    fun setCallBack(method: (() -> Unit)? = null): SystemDialog {
        callback = method
        return this
    }

    fun setSureCallBack(method: (() -> Unit)? = null): SystemDialog {
        sureCallback = method
        return this
    }

    /**
     * Must be set before the view is created; true gives the confirm text a fixed resource color.
     */
    var btnColorSame: Boolean? = false

    /**
     * Does nothing until createView has set binding; Color.parseColor throws
     * IllegalArgumentException on an unparseable string.
     */
    fun setRightBunTextColor(color: String?) {
        if (color != null) {
            binding?.sure?.setTextColor(Color.parseColor(color))
        }
    }

    fun setLeftBunTextColor(color: String?) {
        if (color != null) {
            binding?.cancle?.setTextColor(Color.parseColor(color))
        }
    }


    override fun createView(
        context: Context?,
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_system, null, false)
        // The elvis default applies only when arguments are absent, since Bundle.getBoolean
        // returns false for a missing key.
        binding?.isShowCancle = arguments?.getBoolean("isShowCancle") ?: true
        binding?.sureText = arguments?.getString("sureText") ?: "确定"
        binding?.cancelText = arguments?.getString("cancelText") ?: "取消"
        binding?.msg = arguments?.getString("msg") ?: ""
        binding?.titleText = arguments?.getString("titleText") ?: ""
        // Without arguments the dialog closes on confirm; with arguments a missing key means it stays open
        val closeDialog = arguments?.getBoolean("closeDialog") ?: true
        if (btnColorSame == true) {
            binding?.sure?.setTextColor(ResourcesUtils.getColor(R.color.COLOR_676975, context))
        }
        // Cancel always closes the dialog, after its callback runs.
        binding?.cancle?.setOnClickListener {
            callback?.invoke()
            dismissAllowingStateLoss()
        }

        binding?.sure?.setOnClickListener {
            sureCallback?.invoke()
            if (closeDialog) {
                dismissAllowingStateLoss()
            }
        }


        return binding!!.root
    }


    companion object {
        /**
         * A null titleText is stored as-is and shows as an empty title through the fallback in
         * createView.
         */
        fun newInstance(
            isShowCancle: Boolean = true,
            sureText: String? = "确定",
            msg: String? = "",
            cancelText: String? = "取消",
            titleText: String? = null,
            closeDialog: Boolean = true
        ): SystemDialog {
            val fragment = SystemDialog()
            val bundle = Bundle()
            bundle.putBoolean("isShowCancle", isShowCancle)
            bundle.putString("sureText", sureText)
            bundle.putString("msg", msg)
            bundle.putString("titleText", titleText)
            bundle.putString("cancelText", cancelText)
            bundle.putBoolean("closeDialog", closeDialog)
            fragment.arguments = bundle
            return fragment
        }
    }
}
