/*
 * Supplies an empty implementation of every AliyunPlayerViewListener callback, so a subclass can
 * override only the events it cares about.
 */
package com.telnetec.tool.manager;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.telnetec.tool.video.constants.AliyunScreenMode;

/**
 * This is the type AliyunVodPlayerManager stores and forwards events to. Any callback a subclass
 * does not override is simply dropped.
 */
public class SimpleAliyunListener implements AliyunVodPlayerManager.AliyunPlayerViewListener {
    @Override
    public void initPlayStateIcon(int mPlayerState) {

    }

    @Override
    public void onSwitchToVideo() {

    }

    @Override
    public void onSwitchToMusic() {

    }

    @Override
    public void onDoubleTap() {

    }

    @Override
    public void onClickPlayBtn() {

    }

    @Override
    public void orientationChange(boolean isLandscape, AliyunScreenMode currentMode) {

    }
    @Override
    public void onStop() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onError(ErrorInfo errorInfo) {

    }

    @Override
    public void onCompletion() {

    }

    @Override
    public void onInfo(InfoBean infoBean) {

    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void onSeekComplete() {

    }

    @Override
    public void onStartByReplayComplete() {

    }

    @Override
    public void onStartByRetryError() {

    }
}
