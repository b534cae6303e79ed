/*
 * Error screen with an empty centred title and a back action that closes the activity.
 */
package com.telnetec.tool.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;

import com.telnetec.tool.R;
import com.telnetec.tool.base.BaseActivity;
import com.telnetec.tool.databinding.ActivityEmptyBinding;
import com.telnetec.tool.ui.viewmodel.EmptyViewModel;

public class ErrorActivity extends BaseActivity<ActivityEmptyBinding,EmptyViewModel>{

    @Override
    public void initParam() {
        super.initParam();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_error;
    }

    @Override
    public int initVariableId() {
        return 10;
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @CallSuper
    @Override
    public void initData() {
        super.initData();
        // An empty string clears the title instead of leaving a default one.
        initCenterTitle("");
    }

    /**
     * The View parameter fits a layout onClick handler. finish returns the user to the previous
     * screen on the back stack.
     */
    public void goBack(View view){
        finish();
    }
}
