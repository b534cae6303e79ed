/*
 * A ShareViewModel subclass whose constructor only passes the Application up to ShareViewModel.
 */
package com.telnetec.tool.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.telnetec.tool.network.model.AppSystemModel;

public class EmptyViewModel extends ShareViewModel {
    private AppSystemModel model;

    public EmptyViewModel(@NonNull Application application) {
        super(application);
    }
}
