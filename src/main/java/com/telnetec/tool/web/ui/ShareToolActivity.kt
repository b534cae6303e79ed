/*
 * Shows the share tool screen by giving BaseActivity the activity_share_tool layout, an enabled
 * immersion bar and data-binding variable id 10.
 */
package com.telnetec.tool.web.ui

import android.os.Bundle

import androidx.databinding.ViewDataBinding

import com.telnetec.mvvmsmart.base.BaseViewModelMVVM
import com.telnetec.tool.R
import com.telnetec.tool.base.BaseActivity

class ShareToolActivity<V : ViewDataBinding, VM : BaseViewModelMVVM> : BaseActivity<V, VM>() {

    override fun immersionBarEnabled(): Boolean = true
    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_share_tool
    }

    override fun initVariableId(): Int = 10

}
