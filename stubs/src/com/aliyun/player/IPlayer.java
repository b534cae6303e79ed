// Stand-in for the Aliyun VOD player SDK (com.aliyun.player), not served and native: a player without decoding, see AliPlayerFactory.
package com.aliyun.player;

import android.view.SurfaceHolder;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;

/**
 * The player's controls, states and listeners. All listeners are called on the main thread.
 */
public interface IPlayer {

    int STATE_IDLE = 0;
    /** A source is set and is being opened. */
    int STATE_INITIALIZED = 1;
    int STATE_PREPARED = 2;
    int STATE_STARTED = 3;
    int STATE_PAUSED = 4;
    int STATE_STOPPED = 5;
    int STATE_COMPLETION = 6;
    int STATE_ERROR = 7;

    enum MirrorMode {
        MIRROR_MODE_NONE
    }

    enum RotateMode {
        ROTATE_0
    }

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnErrorListener {
        void onError(ErrorInfo errorInfo);
    }

    interface OnInfoListener {
        void onInfo(InfoBean infoBean);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete();
    }

    interface OnStateChangedListener {
        void onStateChanged(int newState);
    }

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    void setOnStateChangedListener(OnStateChangedListener listener);

    PlayerConfig getConfig();

    void setConfig(PlayerConfig config);

    /*
     * The picture, decoder, cache, mirror and rotation settings: the stand-in decodes and draws
     * nothing, so they have no effect.
     */
    void setDisplay(SurfaceHolder holder);

    void setCacheConfig(CacheConfig config);

    void enableHardwareDecoder(boolean enable);

    void setMirrorMode(MirrorMode mode);

    void setRotateMode(RotateMode mode);

    /** Opens the source; onPrepared or onError follows on the main thread. */
    void prepare();

    /** Plays from the prepared, paused or completed state; asked while preparing, plays once prepared. */
    void start();

    void pause();

    void stop();

    /** Moves the position, in ms, within the source's length; onSeekComplete follows. */
    void seekTo(long position);

    /** The rate at which the position advances; 1 is normal. */
    void setSpeed(float speed);

    /** The source's length; 0 until prepared or when the source does not tell it. */
    MediaInfo getMediaInfo();

    void release();
}
