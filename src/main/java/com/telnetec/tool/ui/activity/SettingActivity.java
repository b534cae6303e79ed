/*
 * Settings screen that shows and saves a mobile-data playback switch, shows the cache size and
 * clears it, opens the ICP filing page in the in-app web view, and logs the user out. initData
 * fills the switch icon and cache label, then binds a Presenter whose methods the layout calls.
 * The Presenter reads and flips the shared is4gPlay field and works through the activity's binding
 * and view model. Logout first clears push and customer-service state, then after a short delay
 * wipes local user data and restarts at the login screen in a new task.
 */
package com.telnetec.tool.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.gyf.immersionbar.ImmersionBar;
import com.telnetec.tool.R;
import com.telnetec.tool.base.BaseActivity;
import com.telnetec.tool.base.MTApplication;
import com.telnetec.tool.databinding.ActivitySettingBinding;
import com.telnetec.tool.manager.FloatDragViewManager;
import com.telnetec.tool.manager.ManualCustomerServiceManager;
import com.telnetec.tool.ui.dialog.CommonCenterNoTitleDialog;
import com.telnetec.tool.ui.viewmodel.SettingViewModel;
import com.telnetec.tool.utils.CacheUtil;
import com.telnetec.tool.utils.DataInfoCache;
import com.telnetec.tool.utils.ToastUtils;
import com.telnetec.tool.utils.UserInfoUtil;
import com.telnetec.tool.video.constants.GlobalPlayerConfig;
import com.telnetec.tool.web.WebNewActivity;

import java.util.ArrayList;

/**
 * 设置页面
 */
public class SettingActivity extends BaseActivity<ActivitySettingBinding, SettingViewModel> {

    /**
     * Cached copy of the stored playback preference, loaded in initData; it must be non-null
     * before switchWifi runs because it is unboxed there.
     */
    private Boolean is4gPlay;
    /**
     * The builders are kept in fields so each anonymous listener can dismiss the same dialog it
     * belongs to.
     */
    private CommonCenterNoTitleDialog.Builder clearDialog;
    private CommonCenterNoTitleDialog.Builder logOutDialog;

    @Override
    public void initParam() {

    }

    @Override
    public void initData() {
        super.initData();
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .init();

        initCenterTitle("设置");
        // 初始化4/5G播放开关
        binding.ivWifiSwitch.setImageResource(UserInfoUtil.getIs4gPlay()?R.drawable.icon_switch_on:R.drawable.icon_switch_off);
        // If measuring the cache throws, the error is printed and the fixed text "1.5M" is shown
        // instead, so the label still gets a value.
        try {
            String totalCacheSize = CacheUtil.getTotalCacheSize(this);
            viewModel.cacheSize.setValue(totalCacheSize);
        }catch (Exception exception){
            exception.printStackTrace();
            viewModel.cacheSize.setValue("1.5M");
        }
        binding.setPresenter(new Presenter());
        is4gPlay = UserInfoUtil.getIs4gPlay();
        binding.ivWifiSwitch.setImageResource(is4gPlay?R.drawable.icon_switch_on:R.drawable.icon_switch_off);
        // Opens the ICP filing site in WebNewActivity, passing the page title and address as the
        // "title" and "path" extras.
        binding.beian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingActivity.this, WebNewActivity.class);
                intent.putExtra("title", "ICP备案");
                intent.putExtra("path", "https://beian.miit.gov.cn/");
                startActivity(intent);
            }
        });
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_setting;
    }

    @Override
    public int initVariableId() {
        return 10;
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

    }

    public class Presenter{
        /**
         * 切换4G播放开关
         */
        public void switchWifi(){
            // The switch is flipped, saved, then redrawn: a stored true becomes false, is saved
            // through save4gPlay, and the icon changes to icon_switch_off.
            is4gPlay = !is4gPlay;
            UserInfoUtil.save4gPlay(is4gPlay);
            binding.ivWifiSwitch.setImageResource(is4gPlay?R.drawable.icon_switch_on:R.drawable.icon_switch_off);
        }
        /**
         * 退出登录
         */
        public void logOut(){
            logOutDialog = new CommonCenterNoTitleDialog.Builder(SettingActivity.this)
                    .setMessage(R.string.hint_app_exit)
                    .changeConfirmText(R.string.dialog_confirm_exit,R.color.COLOR_FFFF490D)
                    .setOnCommonListener(new CommonCenterNoTitleDialog.Builder.CommonListener() {
                        @Override
                        public void onComfirm() {
                            // The push registration ID is read before the alias and tags are
                            // removed, and is passed with 0 to canOpenJGNotify.
                            String id = JPushInterface.getRegistrationID(MTApplication.getInstance());
                            MTApplication.setShowNotifyOnce(false);
                            MTApplication.setShowUpdateOnce(false);
                            canOpenJGNotify(id,0);
                            h5PushSwitch();
                            // The int arguments are JPush sequence numbers that tag each request
                            // for its result callback: 0 for removing the alias, 1 for clearing
                            // the tags.
                            JPushInterface.deleteAlias(MTApplication.getInstance(),0);
                            JPushInterface.cleanTags(MTApplication.getInstance(),1);
                            logOutDialog.dismiss();
                            
                            ManualCustomerServiceManager.INSTANCE.logout();

                            // Local cleanup and navigation run 200 ms later through postDelayed,
                            // after the dialog is dismissed and the unregister calls have been
                            // issued. Any exception in that block is swallowed, so a failure
                            // before startActivity leaves the user on this screen.
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // 清除登录信息后跳转登录页
                                        UserInfoUtil.logout(SettingActivity.this);
                                        // Saving an empty list under "agentInfo" overwrites the
                                        // previous user's cached entries.
                                        DataInfoCache.saveListCache(SettingActivity.this, new ArrayList<>(),"agentInfo");
                                        FloatDragViewManager.getInstance().removeFloatDragView(true, activity);
                                        GlobalPlayerConfig.changeManagerPlayMode(GlobalPlayerConfig.MANAGER_MODE_PLAYER);
                                        Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                                        // NEW_TASK together with CLEAR_TASK removes every activity
                                        // in the current task, so pressing back on the login
                                        // screen cannot return to logged-in screens.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                    } catch (Exception ignored) {
                                    }
                                }
                            },200);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
            logOutDialog.show();
        }
        /**
         * 清除缓存
         */
        public void clearCache(){
            // A new builder is made on each tap. On confirm the cache is cleared and the label is
            // set to "0M" directly, without measuring again.
            clearDialog = new CommonCenterNoTitleDialog.Builder(SettingActivity.this)
                    .setMessage(R.string.hint_clear_cache)
                    .setOnCommonListener(new CommonCenterNoTitleDialog.Builder.CommonListener() {
                        @Override
                        public void onComfirm() {
                            ToastUtils.showShort("已清理");
                            CacheUtil.clearAllCache(SettingActivity.this);
                            viewModel.cacheSize.setValue("0M");
                            clearDialog.dismiss();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
            clearDialog.show();

        }
    }
}
