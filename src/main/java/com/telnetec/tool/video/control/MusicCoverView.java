/*
 * Shows a grey audio-only cover with three layout variants, one each for small screen, full-screen
 * portrait and full-screen landscape, all inflated at construction. The stored screen mode decides
 * which single container is visible, starting with the small one, and updateScreenMode swaps it at
 * once. Each variant's back text forwards a click to the registered OnSwitchListener, so the host
 * decides what the switch does.
 */
package com.telnetec.tool.video.control;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telnetec.tool.R;
import com.telnetec.tool.video.constants.AliyunScreenMode;

/**
 * 声音模式封面
 */
public class MusicCoverView extends RelativeLayout {

    //小屏播放
    private ConstraintLayout clMusicSmall;
    private AppCompatImageView ivCoverSmall;
    private AppCompatTextView tvBackSmall;

    //竖屏播放
    private ConstraintLayout clMusicPortrait;
    private AppCompatImageView ivCoverPortrait;
    private AppCompatTextView tvBackPortrait;

    //横屏播放
    private ConstraintLayout clMusicLandScape;
    private AppCompatImageView ivCoverLandScape;
    private AppCompatTextView tvBackLandScape;

    /**
     * Starts as SMALL, so the first updataMusicCover during init shows the small container.
     */
    private AliyunScreenMode mAliyunScreenMode = AliyunScreenMode.SMALL;
    private OnSwitchListener listener;

    public interface OnSwitchListener {
        void onSwitchToMusic();
    }

    public MusicCoverView(Context context) {
        super(context);
        // Every constructor runs init, so the view is complete whether it is built in code or
        // inflated from XML.
        init();
    }

    public MusicCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MusicCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Attaching to this means the ids below are looked up among this view's own children.
        LayoutInflater.from(getContext()).inflate(R.layout.alivc_music_cover, this, true);
        // Order matters: the fields found here are dereferenced by setViewListener and
        // updateAllViews, which would throw NullPointerException if they ran first.
        findAllViews();
        setViewListener();
        updateAllViews();
    }

    private void findAllViews() {
        setBackgroundColor(Color.parseColor("#5B5B5B"));
        //小屏播放
        clMusicSmall = findViewById(R.id.cl_music_s);
        //竖屏播放
        clMusicPortrait = findViewById(R.id.cl_music_p);
        //横屏播放
        clMusicLandScape = findViewById(R.id.cl_music_l);

        ivCoverSmall = findViewById(R.id.iv_music_cover_s);
        ivCoverPortrait = findViewById(R.id.iv_music_cover_p);
        ivCoverLandScape = findViewById(R.id.iv_music_cover_l);

        tvBackSmall = findViewById(R.id.tv_back_to_video_s);
        tvBackPortrait = findViewById(R.id.tv_back_to_video_p);
        tvBackLandScape = findViewById(R.id.tv_back_to_video_l);
    }

    private void setViewListener() {
        tvBackSmall.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after construction still takes
                // effect; with none set the click is ignored.
                if (listener != null)
                    listener.onSwitchToMusic();
            }
        });
        tvBackPortrait.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onSwitchToMusic();
            }
        });
        tvBackLandScape.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onSwitchToMusic();
            }
        });

    }

    private void updateAllViews() {
        updataMusicCover();
    }

    private void updataMusicCover() {
        // Exactly one container ends up VISIBLE and the other two GONE; a null mode would make
        // this switch throw NullPointerException. Example: FULL_LANDSCAPE hides the small and
        // portrait layouts and shows only the landscape one.
        switch (this.mAliyunScreenMode) {
            case SMALL:
                clMusicSmall.setVisibility(View.VISIBLE);
                clMusicPortrait.setVisibility(View.GONE);
                clMusicLandScape.setVisibility(View.GONE);
                break;
            case FULL_PORTRAIT:
                clMusicSmall.setVisibility(View.GONE);
                clMusicPortrait.setVisibility(View.VISIBLE);
                clMusicLandScape.setVisibility(View.GONE);
                break;
            case FULL_LANDSCAPE:
                clMusicSmall.setVisibility(View.GONE);
                clMusicPortrait.setVisibility(View.GONE);
                clMusicLandScape.setVisibility(View.VISIBLE);
                break;
            // Not reached by the three current modes; an added mode would leave the visibility as
            // it was.
            default:
                break;
        }
    }

    /**
     * 更新当前屏幕的显示模式
     *
     * @param aliyunScreenMode 改变屏幕的模式
     */
    public void updateScreenMode(AliyunScreenMode aliyunScreenMode) {
        // Stored before redrawing so that updataMusicCover reads the new mode.
        this.mAliyunScreenMode = aliyunScreenMode;
        updataMusicCover();
    }

    /**
     * 设置切换音乐播放的监听类
     *
     * @param listener 监听类
     */
    public void setOnSwitchListener(OnSwitchListener listener) {
        this.listener = listener;
    }
}
