/*
 * Tracks a 60-second resend cooldown for each of six action codes and drives a once-per-second
 * countdown on one bound TextView. check reads or starts an action's end timestamp and sets the
 * shared seconds-left counter. startCountdown's timer thread decrements that counter and posts
 * each value to a Handler, which dims and relabels the view until zero, then restores it. Bind the
 * view with takeView first; dropView unbinds it and stops the timer.
 */
package com.telnetec.tool.utils;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class CountDownTimerUtil {
    public static final int MESSAGE_CHECK = 1;
    public static final int MESSAGE_DIALGE = 2;
    public static final int NOTE_LOGIN = 3;
    public static final int BIND_PHONE = 4;
    public static final int THIS_PHONE_MESSAGE = 5;
    public static final int BIND_PHONE_MESSAGE = 6;

    private static final int COUNT = 60;

    private static Timer countdownTimer;
    /**
     * End times in epoch milliseconds, one per action code; 0 means no cooldown yet, so the first
     * check finds the current time past it.
     */
    private static long MESSAGE_CHECK_END = 0 ;
    private static long MESSAGE_DIALGE_END = 0 ;
    private static long NOTE_LOGIN_END = 0 ;
    public static long BIND_PHONE_END = 0 ;
    public static long THIS_PHONE_MESSAGE_END = 0 ;
    public static long BIND_PHONE_MESSAGE_END = 0 ;

    /**
     * Seconds left, shared by all action codes; check writes it and the timer thread decrements
     * it, both under the class lock.
     */
    private static int CURR_COUNT;
    private static TextView tvSendCode;

    //开关
    public static synchronized boolean check(int type, boolean query) {
        // Returns true while type's cooldown runs. Once it has expired, query false starts a new
        // 60-second window and returns false so the caller may send; query true changes nothing.
        // Example: started at T, checked at T+15500 leaves 44500 ms, so CURR_COUNT becomes 44. An
        // unknown type stores no window.
        long time = System.currentTimeMillis();
        long overTime = 0;
        switch (type){
            case MESSAGE_CHECK :
                overTime = MESSAGE_CHECK_END;
                break;
            case MESSAGE_DIALGE :
                overTime = MESSAGE_DIALGE_END;
                break;
            case NOTE_LOGIN :
                overTime = NOTE_LOGIN_END;
                break;
            case BIND_PHONE :
                overTime = BIND_PHONE_END;
                break;
            case THIS_PHONE_MESSAGE :
                overTime = THIS_PHONE_MESSAGE_END;
                break;
            case BIND_PHONE_MESSAGE :
                overTime = BIND_PHONE_MESSAGE_END;
                break;
        }

        if (time > overTime) {
            if (!query) {
                CURR_COUNT = COUNT;
                overTime = time + 60 * 1000;
                switch (type){
                    case MESSAGE_CHECK :
                        MESSAGE_CHECK_END = overTime;
                        break;
                    case MESSAGE_DIALGE :
                        MESSAGE_DIALGE_END = overTime;
                        break;
                    case NOTE_LOGIN :
                        NOTE_LOGIN_END = overTime;
                        break;
                    case BIND_PHONE :
                        BIND_PHONE_END = overTime;
                        break;
                    case THIS_PHONE_MESSAGE :
                        THIS_PHONE_MESSAGE_END = overTime;
                        break;
                    case BIND_PHONE_MESSAGE :
                        BIND_PHONE_MESSAGE_END = overTime;
                        break;
                }
            }
            return false;
        } else {
            Log.e("zzz", "CURR_COUNT " + CURR_COUNT);
            CURR_COUNT = (int)(overTime - time) / 1000;
            return true;
        }
    }

    /**
     * Creates a timer only when none exists, so a second call mid-countdown does nothing.
     */
    public static void startCountdown(){
        if(countdownTimer == null) {
            countdownTimer = new Timer();
            countdownTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Log.e("zzz", "countdownTimer " + CURR_COUNT);
                    Message message = new Message();
                    synchronized (CountDownTimerUtil.class) {
                        // The value is sent before the decrement, so from 60 the view shows 60
                        // down to 1 and the 0 tick ends the countdown.
                        message.what = CURR_COUNT--;
                    }
                    handler.sendMessage(message);
                }
            }, 0, 1000);
        }
    }

    /**
     * Uses the looper of the thread that loaded the class, so view changes run there, not on the
     * timer thread.
     */
    private static Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if(tvSendCode == null) {
                return;
            }
            // Clearing the timer lets a later startCountdown create a new one.
            if (msg.what == 0) {
                if (countdownTimer != null) {
                    countdownTimer.cancel();
                    countdownTimer = null;
                }
                tvSendCode.setText("");
                tvSendCode.setEnabled(true);
                if (tvSendCode != null) {
                    tvSendCode.setClickable(true);
                    tvSendCode.setAlpha(1F);
                    tvSendCode.setText("获取验证码");
                }
            } else {
                tvSendCode.setAlpha(0.3F);
                tvSendCode.setText("(" + msg.what + "秒)");
                tvSendCode.setEnabled(false);
            }
            super.handleMessage(msg);
        }
    };

    public static void takeView(TextView tvSendCode) {
        CountDownTimerUtil.tvSendCode = tvSendCode;
    }

    /**
     * End timestamps are kept, so a later check still reports the remaining cooldown.
     */
    public static void dropView() {
        tvSendCode = null;
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

}
