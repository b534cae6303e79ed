/*
 * Only forwards the Application to BaseViewModel; it adds no state or methods of its own.
 */
package com.telnetec.tool.ui.viewmodel;

import android.app.Application;

import com.telnetec.tool.base.BaseViewModel;

/**
 * 功能描述：切换域名
 */
public class EnvirnmentViewModel extends BaseViewModel {

    public EnvirnmentViewModel(Application application) {
        super(application);
    }
}
