// Stand-in for the Aliyun VOD player SDK (com.aliyun.player), not served and native: a player without decoding, see AliPlayerFactory.
package com.aliyun.player;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;

import java.io.IOException;
import java.util.HashMap;

/**
 * Makes players. The stand-in decodes and shows nothing: it reads the source's length with
 * MediaMetadataRetriever and runs a position clock on the main looper at the set speed, so that
 * prepared, position info, seek complete, completion and error reach the listeners as with real
 * media. A source that cannot be opened gives an error; one that does not tell its length plays
 * without end.
 */
public class AliPlayerFactory {

    private AliPlayerFactory() {
    }

    public static AliPlayer createAliPlayer(Context context) {
        // The context is ignored in this stub, unlike the library, which builds its native player
        // with it.
        return new Player();
    }

    private static class Player implements AliPlayer {

        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Runnable tick = this::tick;
        private final Runnable open = this::open;
        private OnPreparedListener onPrepared;
        private OnCompletionListener onCompletion;
        private OnErrorListener onError;
        private OnInfoListener onInfo;
        private OnSeekCompleteListener onSeekComplete;
        private OnStateChangedListener onStateChanged;
        private PlayerConfig config = new PlayerConfig();
        private UrlSource source;
        private boolean startWhenPrepared;
        private int state = STATE_IDLE;
        private float speed = 1f;
        private long duration;
        private long position;
        /** Uptime at which position was last brought up to date. */
        private long clock;

        @Override
        public void setDataSource(UrlSource source) {
            handler.removeCallbacksAndMessages(null);
            this.source = source;
            position = 0;
            duration = 0;
            startWhenPrepared = false;
            changeState(STATE_INITIALIZED);
        }

        @Override
        public void prepare() {
            if (source == null || source.getUri() == null || source.getUri().isEmpty()) {
                fail(ErrorInfo.SOURCE_EMPTY, "播放地址为空");
                return;
            }
            handler.removeCallbacks(open);
            changeState(STATE_INITIALIZED);
            handler.post(open);
        }

        private void open() {
            String uri = source.getUri();
            // The retriever runs on the main looper, so an http or https source holds the main
            // thread until its metadata has been read. The library opens sources on its own
            // threads and only calls back once it is ready.
            try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
                if (uri.startsWith("http://") || uri.startsWith("https://")) {
                    retriever.setDataSource(uri, new HashMap<>());
                } else {
                    retriever.setDataSource(uri);
                }
                String length = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                duration = length == null ? 0 : Long.parseLong(length);
            } catch (IOException | RuntimeException e) {
                fail(ErrorInfo.SOURCE_UNREADABLE, "播放地址无法打开: " + e.getMessage());
                return;
            }
            changeState(STATE_PREPARED);
            if (onPrepared != null) {
                onPrepared.onPrepared();
            }
            if (startWhenPrepared && state == STATE_PREPARED) {
                start();
            }
        }

        @Override
        public void start() {
            if (state == STATE_INITIALIZED) {
                startWhenPrepared = true;
                return;
            }
            if (state != STATE_PREPARED && state != STATE_PAUSED && state != STATE_COMPLETION) {
                return;
            }
            if (state == STATE_COMPLETION) {
                position = 0;
            }
            clock = SystemClock.uptimeMillis();
            changeState(STATE_STARTED);
            handler.postDelayed(tick, interval());
        }

        @Override
        public void pause() {
            startWhenPrepared = false;
            if (state == STATE_STARTED) {
                advance();
                handler.removeCallbacks(tick);
                changeState(STATE_PAUSED);
            }
        }

        @Override
        public void stop() {
            if (state == STATE_STARTED) {
                advance();
            }
            handler.removeCallbacksAndMessages(null);
            startWhenPrepared = false;
            if (state != STATE_IDLE) {
                changeState(STATE_STOPPED);
            }
        }

        @Override
        public void seekTo(long target) {
            if (state != STATE_PREPARED && state != STATE_STARTED && state != STATE_PAUSED && state != STATE_COMPLETION) {
                return;
            }
            position = Math.max(0, duration > 0 ? Math.min(target, duration) : target);
            clock = SystemClock.uptimeMillis();
            if (state == STATE_COMPLETION && (duration == 0 || position < duration)) {
                changeState(STATE_PAUSED);
            }
            long at = position;
            handler.post(() -> {
                report(at);
                if (onSeekComplete != null) {
                    onSeekComplete.onSeekComplete();
                }
            });
        }

        @Override
        public void setSpeed(float speed) {
            if (state == STATE_STARTED) {
                advance();
            }
            this.speed = speed;
        }

        private void tick() {
            advance();
            if (duration > 0 && position >= duration) {
                position = duration;
                report(position);
                changeState(STATE_COMPLETION);
                if (onCompletion != null) {
                    onCompletion.onCompletion();
                }
                return;
            }
            report(position);
            handler.postDelayed(tick, interval());
        }

        private void advance() {
            long now = SystemClock.uptimeMillis();
            position += (long) ((now - clock) * speed);
            clock = now;
        }

        private long interval() {
            return config.mPositionTimerIntervalMs > 0 ? config.mPositionTimerIntervalMs : 500;
        }

        private void report(long at) {
            if (onInfo != null) {
                onInfo.onInfo(new InfoBean(InfoCode.CurrentPosition, at));
            }
        }

        private void fail(int code, String msg) {
            handler.removeCallbacksAndMessages(null);
            startWhenPrepared = false;
            changeState(STATE_ERROR);
            if (onError != null) {
                onError.onError(new ErrorInfo(code, msg));
            }
        }

        private void changeState(int newState) {
            state = newState;
            if (onStateChanged != null) {
                onStateChanged.onStateChanged(newState);
            }
        }

        @Override
        public MediaInfo getMediaInfo() {
            return new MediaInfo((int) duration);
        }

        @Override
        public PlayerConfig getConfig() {
            return config;
        }

        @Override
        public void setConfig(PlayerConfig config) {
            this.config = config;
        }

        @Override
        public void setDisplay(SurfaceHolder holder) {
        }

        @Override
        public void setCacheConfig(CacheConfig config) {
        }

        @Override
        public void enableHardwareDecoder(boolean enable) {
        }

        @Override
        public void setMirrorMode(MirrorMode mode) {
        }

        @Override
        public void setRotateMode(RotateMode mode) {
        }

        @Override
        public void release() {
            handler.removeCallbacksAndMessages(null);
            state = STATE_IDLE;
            onPrepared = null;
            onCompletion = null;
            onError = null;
            onInfo = null;
            onSeekComplete = null;
            onStateChanged = null;
        }

        @Override
        public void setOnPreparedListener(OnPreparedListener listener) {
            onPrepared = listener;
        }

        @Override
        public void setOnCompletionListener(OnCompletionListener listener) {
            onCompletion = listener;
        }

        @Override
        public void setOnErrorListener(OnErrorListener listener) {
            onError = listener;
        }

        @Override
        public void setOnInfoListener(OnInfoListener listener) {
            onInfo = listener;
        }

        @Override
        public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
            onSeekComplete = listener;
        }

        @Override
        public void setOnStateChangedListener(OnStateChangedListener listener) {
            onStateChanged = listener;
        }
    }
}
