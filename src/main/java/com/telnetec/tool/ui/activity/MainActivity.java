package com.telnetec.tool.ui.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.melrivia.keeplive.KeepLiveManager;
import com.melrivia.music_player.client.MusicManager;
import com.melrivia.music_player.client.listener.OnAudioStatusChangeListener;
import com.telnetec.mvvmsmart.base.AppManagerMVVM;
import com.telnetec.mvvmsmart.utils.KLog;
import com.telnetec.tool.R;
import com.telnetec.tool.base.BaseActivity;
import com.telnetec.tool.base.MTApplication;
import com.telnetec.tool.bean.TabEntity;
import com.telnetec.tool.databinding.ActivityMainBinding;
import com.telnetec.tool.manager.FloatDragViewManager;
import com.telnetec.tool.manager.ManualCustomerServiceManager;
import com.telnetec.tool.network.response.AgentInfoResponse;
import com.telnetec.tool.network.response.AppUpdateResponse;
import com.telnetec.tool.network.response.LessonDetailResponse;
import com.telnetec.tool.network.response.MessageResponse;
import com.telnetec.tool.network.response.MusicListPlayResponse;
import com.telnetec.tool.ui.fragment.HomeWebViewFragment;
import com.telnetec.tool.ui.fragment.MeFragment;
import com.telnetec.tool.ui.fragment.MsgFragment;
import com.telnetec.tool.ui.viewmodel.MainViewModel;
import com.telnetec.tool.upload.UploadConstans;
import com.telnetec.tool.utils.AppUtil;
import com.telnetec.tool.utils.CommonUtil;
import com.telnetec.tool.utils.DataInfoCache;
import com.telnetec.tool.utils.ObjectUtils;
import com.telnetec.tool.utils.ScreenListener;
import com.telnetec.tool.utils.ScreenUtil;
import com.telnetec.tool.utils.UserInfoUtil;
import com.telnetec.tool.video.constants.GlobalPlayerConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.functions.Function0;

import me.leolin.shortcutbadger.ShortcutBadger;

public class MainActivity extends BaseActivity<ActivityMainBinding, MainViewModel> {

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private List<Fragment> fragments;//内容V
    private VpAdapter adapter;
    private int redCount = 0;
    private Observer<Integer> countDownObserver;

    @Override
    public boolean immersionBarEnabled() {
        return false;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public int initVariableId() {
        return 10;
    }

    @Override
    public void initParam() {
        super.initParam();
    }

    private TelephonyManager mTelPhoneMgr;
    private EncryptPhoneStateListener phoneListener;
    private ScreenListener screenListener;
    private String currentPlayMediaId;


    @Override
    public void initData() {
        super.initData();

        JCollectionAuth.setAuth(this, true);

        // Runs on every initData and resets both the stored message count and the launcher badge
        // to 0.
        clearMsgIcon();

        initImmersionBar();

        initMusicManager();

        // 监听不保活时【全局】通用设备
        initCheckListener();

        initTabLayout();

        // 熄屏 解屏
        initScreenListener();

        // 第三方播放时 接电话 自动暂停
        initTelPhoneListener();

        // 恢复播放 独有Music
        initMusicPlayer();

        // 如果是代理，代理信息缓存
        viewModel.queryAgentInfo();

        // 查询新人课程视频
        viewModel.queryNewGuyLesson();

        // Kept in a field so onDestroy can remove the same observer instance.
        countDownObserver = new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                startLoopUpload();
            }
        };
        LiveEventBus.get("CountDownTimer", Integer.class).observe(this, countDownObserver);

        ManualCustomerServiceManager.INSTANCE.setUserInfo();
        ManualCustomerServiceManager.INSTANCE.addUnreadCountChangedObserver(true, new Function0() {
            @Override
            public Object invoke() {
                viewModel.queryUnReadCount();
                // Index 1 is the second page added in initTabLayout. The cast and adapter refresh
                // run only when that slot holds a MsgFragment.
                if ((fragments.get(1) instanceof MsgFragment)) {
                    ManualCustomerServiceManager.INSTANCE.setSpUtil(true);
                    ((MsgFragment) fragments.get(1)).updateAdapter();
                }

                return null;
            }
        });

        // Concatenating "" turns a null registration id into the text "null" instead of failing.
        Log.e("111======>>>", JPushInterface.getRegistrationID(this) + "");
    }


    // App启动后，当前页面处于前台或不播放时或不保活时轮询上报【如果当前处于音乐播放页，则判断是否播放】
    private void startLoopUpload() {
        Activity currentActivity = AppManagerMVVM.getAppManager().currentActivity();

        // Only LoginActivity and SplashActivity stop the report here. A null current activity does
        // not return, so that case still reaches the checks below.
        if (currentActivity != null && ((currentActivity instanceof LoginActivity) || (currentActivity instanceof SplashActivity))) {
            return;
        }

        // Nothing is reported while MusicManager is playing, whether the app is in the foreground
        // or not.
        if (!MusicManager.INSTANCE.isPlaying()) {
            //处于前台
            if (isAppForeground(MTApplication.getInstance())) {
                KLog.e("前台+上报");
                viewModel.uploadAppRunning();
            } else {
                //处于后台
                Boolean isPlay = false;
                if (currentActivity != null && currentActivity instanceof NormalLessonActivity) {
                    KLog.e("后台+NormalLessonActivity：上报");
                    isPlay = !((NormalLessonActivity) currentActivity).isNotPlaying();
                } else if (currentActivity != null && currentActivity instanceof FloatLessonActivity) {
                    KLog.e("后台+FloatLessonActivity：上报");
                    isPlay = !((FloatLessonActivity) currentActivity).isNotPlaying();
                } else if (currentActivity != null && currentActivity instanceof com.telnetec.tool.ui.activity.MomentShareActivity) {
                    KLog.e("后台+MomentShareActivity：上报");
                    isPlay = !((com.telnetec.tool.ui.activity.MomentShareActivity) currentActivity).isNotPlaying();
                } else if (currentActivity != null && currentActivity instanceof VideoDetailActivity) {
                    KLog.e("后台+VideoDetailActivity：上报");
                    isPlay = !((VideoDetailActivity) currentActivity).isNotPlaying();
                }

                if (!isPlay) {
                    viewModel.uploadAppRunning();
                }
            }
        }
    }

    /**
     * 方法描述：判断应用是否处于前台
     *
     * @param context     上下文
     * @return true 表示处于前台，false 表示不在前台
     */
    private static boolean isAppForeground(Context context) {
        if (context != null) {
            ActivityManager activityManager =
                    (ActivityManager) context
                            .getSystemService(ACTIVITY_SERVICE);
            if (activityManager != null) {
                List<ActivityManager.RunningAppProcessInfo> appProcesses =
                        activityManager.getRunningAppProcesses();
                // Only the entry whose process name equals the package name counts. Any importance
                // other than IMPORTANCE_FOREGROUND gives false, and so does finding no matching
                // entry.
                for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                    if (appProcess.processName.equals(context.getPackageName())) { /* 包名 */
                        KLog.e("processInfo.importance = " + appProcess.importance);
                        if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }


    /**
     * 清空小红点
     */
    private void clearMsgIcon() {
        UserInfoUtil.saveMsgCount(0);
        ShortcutBadger.applyCount(this, 0);
    }

    /**
     * 首页对齐
     */
    private void initImmersionBar() {
        // The status bar height is stored as a string.
        UserInfoUtil.saveStatusBarHeight(ImmersionBar.getStatusBarHeight(this) + "");
    }

    /**
     * 初始化封装播放器
     */
    private void initMusicManager() {
        MusicManager.INSTANCE.init(MTApplication.getInstance());
        MusicManager.INSTANCE.addOnAudioStatusListener(serviceStateChangeListener);
    }


    /**
     * 初始化熄屏、锁屏、解锁监听
     */
    private void initScreenListener() {
        screenListener = new ScreenListener(activity);
        screenListener.begin(screenStateListener);
    }


    /**
     * 接电话 停止所有播放器
     */
    private void onPauseAnyPlayer() {
        // When the floating view mode is nonzero and that view is playing, only it is paused and
        // the method returns. Page players are left untouched in that case.
        boolean condition = GlobalPlayerConfig.queryFloatDragViewShowMode() != GlobalPlayerConfig.FLOAT_MODE_SHOW_NONE && FloatDragViewManager.getInstance().isPlaying();

        //服务处于播放状态
        if (condition) {
            FloatDragViewManager.getInstance().pauseFloatDragView();
            return;
        }

        Activity activity = AppManagerMVVM.getAppManager().currentActivity();

        // These are separate checks, not an else chain, so each one only runs for its own page
        // type.
        if (activity != null && activity instanceof MomentShareActivity) {
            ((MomentShareActivity) activity).onPauseVideo();
        }

        if (activity != null && activity instanceof VideoDetailActivity) {
            ((VideoDetailActivity) activity).onPauseVideo();
        }

        if (activity != null && activity instanceof FloatLessonActivity) {
            ((FloatLessonActivity) activity).onPauseVideo();
        }

        if (activity != null && activity instanceof NormalLessonActivity) {
            ((NormalLessonActivity) activity).onPauseVideo();
        }
    }

    /**
     * 接电话监听
     */
    private void initTelPhoneListener() {
        mTelPhoneMgr = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        phoneListener = new EncryptPhoneStateListener();
        // Only call state changes are listened to. onDestroy stops this with LISTEN_NONE.
        mTelPhoneMgr.listen(this.phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
    }


    /**
     * 获取当前播放的媒体ID
     */
    private void initMusicPlayer() {
        // Only resumes when audio is already playing at this point. Otherwise currentPlayMediaId
        // stays null and no lesson query is made.
        if (MusicManager.INSTANCE.isPlaying()) {
            currentPlayMediaId = MusicManager.INSTANCE.getCurrentPlayMediaId();
            if (!TextUtils.isEmpty(currentPlayMediaId))
                viewModel.queryLessonDetail(currentPlayMediaId);
        }
    }


    @Override
    public void initViewObservable() {
        super.initViewObservable();

        viewModel.messageLiveData.observe(this, new Observer<MessageResponse>() {
            @Override
            public void onChanged(@Nullable MessageResponse response) {
                // An empty response counts as 0 unread.
                redCount = ObjectUtils.isEmpty(response) ? 0 : response.getData().getTotalCnt();

                int imCount = ManualCustomerServiceManager.INSTANCE.getUnreadCount();

                boolean isShow = false;

                if (redCount > 0) {
                    isShow = true;
                }

                // Unread IM messages light the dot only while the flag from getSpUtil() is set.
                if ((imCount > 0 && ManualCustomerServiceManager.INSTANCE.getSpUtil())) {
                    isShow = true;
                }

                // INVISIBLE keeps the dot's layout space, unlike GONE used for the update dot.
                binding.iconRed.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
            }
        });


        viewModel.agentInfoLivedata.observe(this, new Observer<AgentInfoResponse>() {
            @Override
            public void onChanged(AgentInfoResponse agentInfoResponse) {
                if (agentInfoResponse != null && agentInfoResponse.getData() != null) {
                    // saveListCache takes a list, so the single agent record is wrapped in a
                    // one-element list under the key "agentInfo".
                    ArrayList agentInfo = new ArrayList<>();
                    agentInfo.add(agentInfoResponse.getData());
                    DataInfoCache.saveListCache(MainActivity.this, agentInfo, "agentInfo");
                }
            }

        });


        viewModel.lessonDetailLiveData.observe(this, new Observer<LessonDetailResponse>() {
            @Override
            public void onChanged(LessonDetailResponse response) {
                // Second step of the resume chain started by initMusicPlayer: lesson detail gives
                // the book id, and the book id gives the play list.
                if (!ObjectUtils.isEmpty(response))
                    viewModel.getBookPlayList(response.getData().getBookId());
            }
        });

        viewModel.bookPlayListLiveData.observe(this, new Observer<MusicListPlayResponse>() {
            @Override
            public void onChanged(MusicListPlayResponse response) {
                if (!ObjectUtils.isEmpty(response.getData())) {
                    int position = 0;
                    for (int i = 0; i < response.getData().size(); i++) {
                        // position stays 0 when no section id matches currentPlayMediaId, so
                        // playback then starts from the first item. In this class that field is
                        // set before queryLessonDetail, and this list is requested only from the
                        // lesson detail observer.
                        if (currentPlayMediaId.equals(response.getData().get(i).getSectionId())) {
                            position = i;
                            break;
                        }
                    }

                    GlobalPlayerConfig.updatePlayLessonResources(position, response.getData());
                    // Mode and resources are set before playFloatDragView, in this order, and the
                    // same position and list are passed to all three calls.
                    GlobalPlayerConfig.changeManagerPlayMode(GlobalPlayerConfig.MANAGER_MODE_SERVICE);
                    FloatDragViewManager.getInstance().playFloatDragView(activity, position, response.getData());
                }
            }
        });


        viewModel.appUpdateLiveData.observe(this, new Observer<AppUpdateResponse>() {
            @Override
            public void onChanged(@Nullable AppUpdateResponse response) {
                if (!ObjectUtils.isEmpty(response)) {
                    String constraint = response.getData().getConstraint();
                    String downloadMode = response.getData().getDownloadMode();
                    // The dialog call runs for every non-empty response. checkUpdate fires on
                    // every onResume and every tab selection, so this observer runs often.
                    showUpdateDialog(constraint, downloadMode);

                    String newVersion = response.getData().getNewVersion();
                    int is = CommonUtil.CompareVersionName(AppUtil.getVersionName(MTApplication.getInstance()) + "", newVersion);
                    // The dot shows only when CompareVersionName returns 3 and
                    // UserInfoUtil.getClickUpdate() is false. Any other combination hides it with
                    // GONE.
                    if (is == 3 && !UserInfoUtil.getClickUpdate()) {
                        binding.updateIconRed.setVisibility(View.VISIBLE);
                    } else
                        binding.updateIconRed.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * 创建TabBar
     */
    private void initTabLayout() {
        mTabEntities.add(new TabEntity(getString(R.string.tab_index), R.drawable.icon_tab_home_blue, R.drawable.icon_tab_home_grey));
        mTabEntities.add(new TabEntity("消息中心", R.drawable.icon_tab_msg_blue, R.drawable.icon_tab_msg_grey));
        mTabEntities.add(new TabEntity(getString(R.string.tab_me), R.drawable.icon_tab_me_blue, R.drawable.icon_tab_me_grey));
        //创建个界面  在MainActivity 定义个集合
        fragments = new ArrayList<>();
        HomeWebViewFragment homeFragmen = new HomeWebViewFragment();
        MsgFragment msgFragment = new MsgFragment();
        MeFragment meFragment = new MeFragment();

        fragments.add(homeFragmen);
        fragments.add(msgFragment);
        fragments.add(meFragment);
        // 创建ViewPager适配器
        adapter = new VpAdapter(getSupportFragmentManager(), fragments);
        // The limit equals the page count (3), so every page stays alive. This is also why
        // fragments.get(0) and fragments.get(1) can be cast in place.
        binding.vp.setOffscreenPageLimit(fragments.size());//全部页面保持缓存
        binding.vp.setAdapter(adapter);
        binding.tl.setTabData(mTabEntities);

        binding.tl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                checkUpdate();
                viewModel.queryUnReadCount();
                binding.vp.setCurrentItem(position);
                // Tab types are 1-based: position 0 reports 1, position 2 reports 3.
                uploadTabClick(position + 1);
            }

            @Override
            public void onTabReselect(int position) {
                // Only reselecting the first tab does anything, and it assumes index 0 holds a
                // HomeWebViewFragment.
                if (position == 0 && fragments != null && fragments.size() > 0) {
                    ((HomeWebViewFragment) fragments.get(0)).refreshCurrentPage();
                }
            }
        });

        binding.vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab selection in step when the page changes by swiping.
                binding.tl.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        binding.vp.setCurrentItem(0);
        // Reports the initial first page as type 1, matching position + 1 for page 0.
        uploadTabClick(1);

        //计算并保存底部Tab栏高度
        binding.tl.post(new Runnable() {
            @Override
            public void run() {
                int screenHeight = ScreenUtil.getScreenHeight();
                float tlY = binding.rlBottom.getY();
                int distance = (int) (screenHeight - tlY);
                if (distance < 50) {
                    distance = ScreenUtil.dpToPx(50);
                }
                UserInfoUtil.saveTabHeight(distance);
            }
        });
    }

    /**
     * 方便接收外部唤醒
     *
     * @param intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    private boolean isBack = false;
    /**
     * Clears isBack 2000 ms after the first back press, closing the double-press window.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == WHAT_BACK) {
                isBack = false;
            }
        }
    };

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // A first press shows the hint and consumes the event. A second press within 2 s removes
        // the floating view, finishes 100 ms later, and still passes the event to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (!isBack) {
                Toast.makeText(this, getText(R.string.hint_exit), Toast.LENGTH_SHORT).show();
                handler.sendEmptyMessageDelayed(WHAT_BACK, 2000);
                isBack = true;
                return true;
            } else {
                FloatDragViewManager.getInstance().removeFloatDragView(true, activity);
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 100);
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkUpdate();
        viewModel.queryUnReadCount();
    }

    private class EncryptPhoneStateListener extends PhoneStateListener {
        EncryptPhoneStateListener() {
            mTelPhoneMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING://响铃时
                    // Only ringing pauses players. Off-hook and idle do nothing, so playback is
                    // never resumed after a call.
                    onPauseAnyPlayer();
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK://通话中
                    break;
                case TelephonyManager.CALL_STATE_IDLE://挂断时
                    break;
                default:
                    break;
            }
        }
    }

    //双击返回键退出时重置返回状态
    private static final int WHAT_BACK = 1;


    private OnAudioStatusChangeListener serviceStateChangeListener = new OnAudioStatusChangeListener() {
        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            Activity currentActivity = AppManagerMVVM.getAppManager().currentActivity();
            // Every callback that checks this returns early when checkActivity rejects the current
            // page, and it forwards only when the floating view mode is nonzero.
            if (!FloatDragViewManager.getInstance().checkActivity(currentActivity)) return; //过滤页面

            if (GlobalPlayerConfig.queryFloatDragViewShowMode() != GlobalPlayerConfig.FLOAT_MODE_SHOW_NONE) {
                FloatDragViewManager.getInstance().onPlaybackStateChanged(state);
            }
        }

        @Override
        public void onCompletion(String mediaId) {
            Activity currentActivity = AppManagerMVVM.getAppManager().currentActivity();
            if (!FloatDragViewManager.getInstance().checkActivity(currentActivity)) return; //过滤页面

            if (GlobalPlayerConfig.queryFloatDragViewShowMode() != GlobalPlayerConfig.FLOAT_MODE_SHOW_NONE) {
                // The floating view mode decides who handles completion. When the mode is nonzero
                // the float manager does. Otherwise NormalLessonActivity or FloatLessonActivity
                // does, if one is current; any other page ignores it.
                FloatDragViewManager.getInstance().formatManagerControl(11, mediaId);
            } else {
                if (currentActivity != null && currentActivity instanceof NormalLessonActivity) {
                    ((NormalLessonActivity) currentActivity).formatManagerControl(42, mediaId);
                } else if (currentActivity != null && currentActivity instanceof FloatLessonActivity) {
                    ((FloatLessonActivity) currentActivity).formatManagerControl(42, mediaId);
                }
            }
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat mediaMetadata) {
            Activity currentActivity = AppManagerMVVM.getAppManager().currentActivity();
            if (mediaMetadata != null) {
                // The media id is saved before the page filter below, so it is stored even on
                // pages that checkActivity rejects. Empty ids are not saved.
                Bundle bundle = mediaMetadata.getBundle();
                if (bundle != null) {
                    String mediaId = bundle.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
                    if (!TextUtils.isEmpty(mediaId)) {
                        UserInfoUtil.saveMusicMediaId(mediaId);
                    }
                }
            }
            if (!FloatDragViewManager.getInstance().checkActivity(currentActivity)) return; //过滤页面

            if (GlobalPlayerConfig.queryFloatDragViewShowMode() != GlobalPlayerConfig.FLOAT_MODE_SHOW_NONE) {
                FloatDragViewManager.getInstance().onMetadataChanged(mediaMetadata);
            }
        }

        @Override
        public void onUpdateProgress(long duration) {
            Activity currentActivity = AppManagerMVVM.getAppManager().currentActivity();
            if (!FloatDragViewManager.getInstance().checkActivity(currentActivity)) return; //过滤页面

            if (GlobalPlayerConfig.queryFloatDragViewShowMode() != GlobalPlayerConfig.FLOAT_MODE_SHOW_NONE) {
                FloatDragViewManager.getInstance().updateServiceProgress(duration);
            }
        }

        @Override
        public void onQueueChanged(List<MediaSessionCompat.QueueItem> queue) {

        }
    };

    private ScreenListener.ScreenStateListener screenStateListener = new ScreenListener.ScreenStateListener() {
        @Override
        public void onScreenOn() {
        }

        @Override
        public void onScreenOff() {
            KLog.e("onScreenOff");
            Activity activity = AppManagerMVVM.getAppManager().currentActivity();
            if (GlobalPlayerConfig.queryFloatDragViewShowMode() != GlobalPlayerConfig.FLOAT_MODE_SHOW_NONE) {
                // With a nonzero floating view mode, playback control goes to the float manager.
                // Otherwise only the two lesson pages get onScreenOff.
                FloatDragViewManager.getInstance().switchToService();
            } else {
                if (activity != null && activity instanceof NormalLessonActivity) {
                    ((NormalLessonActivity) activity).onScreenOff();
                } else if (activity != null && activity instanceof FloatLessonActivity) {
                    ((FloatLessonActivity) activity).onScreenOff();
                }
            }
        }

        @Override
        public void onUserPresent() {
            KLog.e("onUserPresent");
            // The keep-alive service is stopped on every unlock, before any player UI is
            // refreshed.
            KeepLiveManager.INSTANCE.stopService(MainActivity.this.activity);
            Activity activity = AppManagerMVVM.getAppManager().currentActivity();
            if (GlobalPlayerConfig.queryFloatDragViewShowMode() != GlobalPlayerConfig.FLOAT_MODE_SHOW_NONE) {
                FloatDragViewManager.getInstance().updateServiceUI();
            } else {
                // instanceof is false for null, so this branch needs no separate null check.
                if (activity instanceof NormalLessonActivity) {
                    ((NormalLessonActivity) activity).onUserPresent();
                } else if (activity != null && activity instanceof FloatLessonActivity) {
                    ((FloatLessonActivity) activity).onUserPresent();
                }
            }
        }
    };

    public void switchTabLayout(Boolean isShow) {
        // When the bottom bar is hidden, the navigation bar gets COLOR_FFF5F7FA. When it is shown,
        // the navigation bar is transparent.
        binding.rlBottom.setVisibility(isShow ? View.VISIBLE : View.GONE);
        ImmersionBar.with(this).statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .navigationBarColor(!isShow ? R.color.COLOR_FFF5F7FA : R.color.transparent)
                .init();
    }

    public void uploadTabClick(int type) {
        HashMap jsonMap = new HashMap();
        jsonMap.put("type", type);
        uploadJsonData(jsonMap, UploadConstans.TARGET_UPLOAD_APP_TAB_CLICK);
    }

    private static class VpAdapter extends FragmentPagerAdapter {
        private List<Fragment> data;

        public VpAdapter(FragmentManager fm, List<Fragment> data) {
            super(fm);
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Returning POSITION_NONE makes the pager treat every page as changed whenever the
            // adapter is notified.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            return data.get(position);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases what initData registered: call state listening, the screen listener, the audio
        // listener, the CountDownTimer observer and the unread count observer.
        mTelPhoneMgr.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        screenListener.unregisterListener();
        MusicManager.INSTANCE.removeAudioStateListener(serviceStateChangeListener);
        initRemoveListener();
        LiveEventBus.get("CountDownTimer", Integer.class).removeObserver(countDownObserver);
        // Mirrors the registration in initData, passing false with no callback.
        ManualCustomerServiceManager.INSTANCE.addUnreadCountChangedObserver(false, null);
    }

    @Override
    protected void zdyInitImmersionBar() {
        super.zdyInitImmersionBar();
        ImmersionBar.with(this).transparentStatusBar()  //透明状态栏，不写默认透明色
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .init();  //必须调用方可应用以上所配置的参数
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public void checkUpdate() {
        viewModel.appCheckUpdate();
    }

    public void updateRedDot() {
        viewModel.queryUnReadCount();
    }
}
