/*
 * Holds one LiveData field, the cache size text, for the settings screen; nothing in this class
 * writes it, so callers set it.
 */
package com.telnetec.tool.ui.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.telnetec.tool.base.BaseViewModel;

/**
 * 功能描述：设置
 */
public class SettingViewModel extends BaseViewModel {
    //缓存大小的显示文字
    public MutableLiveData<String> cacheSize = new MutableLiveData<>();

    public SettingViewModel(Application application) {
        super(application);
    }
}
