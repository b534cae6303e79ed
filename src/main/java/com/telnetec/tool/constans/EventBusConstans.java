/*
 * Defines the string keys that name event-bus events. Senders and receivers can agree on an event
 * by sharing one constant instead of repeating a literal.
 */
package com.telnetec.tool.constans;

public interface EventBusConstans {
    /**
     * 通知旋木展示和隐藏
     */
    String EB_NETWORKERROR="NetWorkError";

    /**
     * 状态：1、涉及答题（不通过），2、待考试（不通过）···
     */
    String EB_EXAMINESTATUS="ExamineStatus";

    /**
     * 视频进度条
     */
    String EB_VIDEOSMALLSCREEN="VideoSmallScreen";

    /**
     * 音频播放状态
     */
    String EB_AUDIOPLAYSTATUS="AudioPlayStatus";

    /**
     * 音频播放进度
     */
    String EB_AUDIOPROGRESS="AudioProgress";

    /**
     * 音频播放速度
     */
    String EB_AUDIOPLAYSPEED="AudioPlaySpeed";

    /**
     * 音频播放错误
     */
    String EB_AUDIOERROR="AudioError";

    /**
     * 倒计时
     */
    String EB_COUNTDOWN="CountDownTimer";

    String EB_AUDIOCLICKPLAY="AudioClickPlay";

    /**
     * The key's text is AudioClickClose, which differs from the constant's name; only the string
     * value is what any key comparison sees.
     */
    String EB_FLOAT_CLOSE="AudioClickClose";

    String EB_APPBACKGROUND="AppBackground";

    String EB_SHOWMSGREDIOCN="ShowMsgRedIcon";

}
