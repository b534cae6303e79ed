/*
 * Builds the user's profile tab: name, avatar, learning counts, study time, medal and certificate
 * totals, and entrances that show or hide based on server replies. Each time the tab becomes
 * visible or resumes, setUserVisibleHint fires a batch of MeViewModel queries. The observers
 * registered in initViewObservable turn each LiveData result into text or visibility, and store
 * downLoadMode and isCanGoToMedal for later clicks. The inner Presenter, bound to the layout in
 * initData, handles the clicks and opens web pages, settings, the download page or customer
 * service based on that stored state.
 */
package com.telnetec.tool.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.telnetec.mvvmsmart.utils.GlideLoadUtils;
import com.telnetec.tool.R;
import com.telnetec.tool.aop.CheckNet;
import com.telnetec.tool.aop.SingleClick;
import com.telnetec.tool.base.BaseFragment;
import com.telnetec.tool.base.MTApplication;
import com.telnetec.tool.databinding.FragmentTabMeBinding;
import com.telnetec.tool.manager.FloatDragViewManager;
import com.telnetec.tool.manager.ManualCustomerServiceManager;
import com.telnetec.tool.network.RetrofitClient;
import com.telnetec.tool.network.response.AiResponse;
import com.telnetec.tool.network.response.AppUpdateResponse;
import com.telnetec.tool.network.response.BaseBooleanResponse;
import com.telnetec.tool.network.response.LearnPrizeResponse;
import com.telnetec.tool.network.response.LearnRecordResponse;
import com.telnetec.tool.network.response.NewGuyLessonResponse;
import com.telnetec.tool.network.response.NextMedalWordResponse;
import com.telnetec.tool.ui.activity.FullWebStudyCertificateActivity;
import com.telnetec.tool.ui.activity.MainActivity;
import com.telnetec.tool.ui.activity.SettingActivity;
import com.telnetec.tool.ui.activity.UploadMomentWebActivity;
import com.telnetec.tool.ui.activity.WebActivity;
import com.telnetec.tool.ui.activity.WebExamineRecordActivity;
import com.telnetec.tool.ui.dialog.CommonCenterNoTitleDialog;
import com.telnetec.tool.ui.viewmodel.MeViewModel;
import com.telnetec.tool.utils.AppUtil;
import com.telnetec.tool.utils.CommonUtil;
import com.telnetec.tool.utils.ObjectUtils;
import com.telnetec.tool.utils.ScreenUtil;
import com.telnetec.tool.utils.StringColorUtil;
import com.telnetec.tool.utils.ToastUtils;
import com.telnetec.tool.utils.UserInfoUtil;
import com.telnetec.tool.video.constants.GlobalPlayerConfig;
import com.telnetec.tool.web.WebNewActivity;

import java.util.HashMap;

public class MeFragment extends BaseFragment<FragmentTabMeBinding, MeViewModel> {
    private boolean isVisibleToUser;
    /**
     * Taken from the latest update-check reply and read by Presenter.gotoWebH5. It stays null
     * until the first non-empty reply arrives.
     */
    private String downLoadMode;
    /**
     * Kept as a field so the dialog's own cancel and confirm callbacks can dismiss it. contact()
     * replaces it with a new builder on every call in that branch.
     */
    CommonCenterNoTitleDialog.Builder cdialog;
    /**
     * Set only by the showMedalEntrance observer. Presenter case 5 reads it to decide between
     * opening the medal wall and showing a toast, so it stays false until that reply arrives.
     */
    private boolean isCanGoToMedal=false;

    @CheckNet
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        this.isVisibleToUser = isVisibleToUser;

        // The viewModel check skips the refresh if the hint arrives before the view model exists.
        // Returning while MainActivity's update dialog is showing keeps these requests from
        // running behind that dialog.
        if (isVisibleToUser && viewModel != null) {
            MainActivity mainActivity= (MainActivity) getActivity();
            if(mainActivity.updateDialog!=null && mainActivity.updateDialog.isShowing()){
                return;
            }
            // These calls only start requests. Their results reach the screen through the
            // observers registered in initViewObservable, so the order here does not decide the
            // order of the updates.
            viewModel.queryLearnRecord();//学习数据
            viewModel.queryLearnPrizeCount();//学习时长、勋章及证书数量
            viewModel.queryMeadlSwitch();//开关
            viewModel.checkWhiteList();//白名单
            viewModel.appCheckUpdate();
            viewModel.appCheckAIPermissiom();
            viewModel.queryInWhiteList();


        }


    }

    @Override
    public void initData() {
        super.initData();
        // The layout's click bindings call into this Presenter, so it must be set before any tap
        // is handled.
        binding.setPresenter(new Presenter());
        viewModel.realName.setValue(UserInfoUtil.getRealName());
        viewModel.enviromentName.setValue(RetrofitClient.getEnviromentName());

        // Loads the saved head image with 32dp rounded corners. icon_default_head is used when the
        // image is missing or fails to load.
        GlideLoadUtils.loadRoundCornerImg(binding.ivHead, UserInfoUtil.getHeadImg(), R.drawable.icon_default_head, ScreenUtil.dpToPx(32));
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_tab_me;
    }

    @Override
    public int initVariableId() {
        return 10;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.appUpdateLiveData.observe(this, new Observer<AppUpdateResponse>() {
            @Override
            public void onChanged(AppUpdateResponse appUpdateResponse) {
                // The badge shows only when CommonUtil.CompareVersionName returns 3 for the
                // installed and offered versions and no update click is saved yet. gotoWebH5 saves
                // that click, so the badge hides on the next check even if the versions still
                // differ.
                if (!ObjectUtils.isEmpty(appUpdateResponse)) {
                    downLoadMode = appUpdateResponse.getData().getDownloadMode();

                    String newVersionStr = appUpdateResponse.getData().getNewVersion();
                    int compareRes = CommonUtil.CompareVersionName("" + AppUtil.getVersionName(MTApplication.getInstance()), newVersionStr);
                    if (compareRes == 3 && !UserInfoUtil.getClickUpdate()) {
                        binding.viewUpdateIcon.setVisibility(View.VISIBLE);
                    } else {
                        binding.viewUpdateIcon.setVisibility(View.GONE);

                    }
                }
            }
        });

        viewModel.learnRecordLiveData.observe(this, new Observer<LearnRecordResponse>() {
            @Override
            public void onChanged(LearnRecordResponse learnRecordResponse) {
                // A missing reply or missing data resets all three counters to "0" instead of
                // leaving old numbers on screen.
                if (learnRecordResponse == null || learnRecordResponse.getData() == null) {
                    binding.tvLearnRecordCount.setText("0");
                    binding.tvExamimeRecordCount.setText("0");
                    binding.tvCollectRecordCount.setText("0");
                } else {
                    binding.tvLearnRecordCount.setText("" + learnRecordResponse.getData().getStudyCount());
                    binding.tvExamimeRecordCount.setText("" + learnRecordResponse.getData().getExamCount());
                    binding.tvCollectRecordCount.setText("" + learnRecordResponse.getData().getFavoriteCount());
                }
            }
        });

        viewModel.learnPrizeLiveData.observe(this, new Observer<LearnPrizeResponse>() {
            @Override
            public void onChanged(LearnPrizeResponse learnPrizeResponse) {
                if (learnPrizeResponse == null || learnPrizeResponse.getData() == null) {
                    binding.tvLearnTime.setText("0小时");
                    binding.tvDegreeCount.setText("0枚");
                    binding.tvCertificateCount.setText("0张");
                } else {
                    // sumStudy is shown as sent, with no unit added. The medal and certificate
                    // counts below get their unit suffix appended here, which matches the fallback
                    // texts.
                    binding.tvLearnTime.setText(learnPrizeResponse.getData().getSumStudy());
                    binding.tvDegreeCount.setText(learnPrizeResponse.getData().getMedalsCount() + "枚");
                    binding.tvCertificateCount.setText(learnPrizeResponse.getData().getCertsCount() + "张");
                }

            }
        });

        viewModel.showMedalEntrance.observe(this, new Observer<NewGuyLessonResponse>() {
            @Override
            public void onChanged(NewGuyLessonResponse newGuyLessonResponse) {
                // Only the first entry's value counts. "1" enables the medal wall and asks for the
                // next-medal hint, whose observer then decides whether the entrance shows. Any
                // other value, an empty list or a missing reply hides the entrance and blocks the
                // wall.
                if(newGuyLessonResponse!=null&&newGuyLessonResponse.getData()!=null){
                    if (newGuyLessonResponse.getData().size() > 0) {
                        boolean showMedalEntrance = newGuyLessonResponse.getData().get(0).getValue().equals("1");
                        if (showMedalEntrance) {
                            isCanGoToMedal=true;
                            viewModel.queryNextMedalWords();
                        } else {
                            isCanGoToMedal=false;
                            viewModel.isShowMedalEntrance.setValue(false);
                        }
                    } else {
                        isCanGoToMedal=false;
                        viewModel.isShowMedalEntrance.setValue(false);
                    }
                }else{
                    isCanGoToMedal=false;
                    viewModel.isShowMedalEntrance.setValue(false);
                }

            }
        });

        viewModel.nextMedalWordLiveData.observe(this, new Observer<NextMedalWordResponse>() {
            @Override
            public void onChanged(NextMedalWordResponse nextMedalWordResponse) {
                // The entrance becomes visible only when the hint list has at least one entry.
                // Only that first entry is rendered, by initNextMedalWord.
                if(nextMedalWordResponse != null && nextMedalWordResponse.getData() != null){
                    if(nextMedalWordResponse.getData().size() > 0){
                        viewModel.isShowMedalEntrance.setValue(true);
                        initNextMedalWord(nextMedalWordResponse);
                    }else{
                        viewModel.isShowMedalEntrance.setValue(false);
                    }
                }else{
                    viewModel.isShowMedalEntrance.setValue(false);
                }
            }
        });

        viewModel.showMMEntranceLiveData.observe(this, new Observer<BaseBooleanResponse>() {
            @Override
            public void onChanged(BaseBooleanResponse baseBooleanResponse) {
                if (baseBooleanResponse != null&&baseBooleanResponse.data) {
                    binding.clMaterialManagement.setVisibility(View.VISIBLE);
                } else {
                    binding.clMaterialManagement.setVisibility(View.GONE);
                }
            }
        });

        viewModel.aiLiveData.observe(this, new Observer<AiResponse.AiBean>() {
            @Override
            public void onChanged(AiResponse.AiBean aiBean) {
                // The AI entry needs a robot URL and a whitelisted user. A missing robot name
                // falls back to a default label rather than hiding the entry.
                if (aiBean != null && aiBean.getRobotApiUrl() != null && aiBean.getInWhiteList()) {
                    if (aiBean.getRobotName() != null) {
                        binding.aiName.setText(aiBean.getRobotName());
                    } else {
                        binding.aiName.setText("AI机器人");
                    }
                    binding.clGotoGpt.setVisibility(View.VISIBLE);
                } else {
                    binding.clGotoGpt.setVisibility(View.GONE);
                }
            }
        });
        viewModel.inWhiteListLiveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if(aBoolean){
                    binding.pyq.setVisibility(View.VISIBLE);

                }else{
                    binding.pyq.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Fits a template with two '#' placeholders onto one line. The first '#' becomes the gap value
     * and the second becomes the medal name in quotation marks, shortened to the space left after
     * the gap value and the rest of the template are measured. Example: a 360dp-wide screen gives
     * 360-32-32 = 296. With a gap-value width of 16, a template width of 120 and a per-character
     * width of 14, that gives (296-16-120)/14 = 11. A 15-character medal name is then cut to 11
     * characters plus "...".
     */
    private void initNextMedalWord(NextMedalWordResponse nextMedalWordResponse) {
        NextMedalWordResponse.NextMedalWord nextMedalWord = nextMedalWordResponse.getData().get(0);
        //计算空间 32 + 32 边距， 个数 间隙 勋章的最大长度
        int weight = ScreenUtil.pxToDp(ScreenUtil.getScreenWidth()) - 32 - 32;
        //单个文字的宽度
        int contentWeight = getTextWidth(14, "勋");
        //获取百分比的宽度
        int percentWeight = getTextWidth(14, "" + nextMedalWord.getGapValue());
        //勋章名称的宽度
        getTextWidth(14, nextMedalWord.getMedalName());
        //文字总宽度
        int textWeight = getTextWidth(12, nextMedalWord.getContent().replace("#",""));
        //有多少文字
        int textNum = Math.max(0, (weight - percentWeight - textWeight) / contentWeight);
        // Math.max above keeps textNum at least 0. When no room is left, any non-empty name
        // becomes just "...".
        if (nextMedalWord.getMedalName().length() > textNum) {
            nextMedalWord.setMedalName(nextMedalWord.getMedalName().substring(0, textNum) + "...");
        }
        int percentStr = nextMedalWord.getGapValue();
        String medalStr = nextMedalWord.getMedalName();
        String contentStr = nextMedalWord.getContent();
        // replaceFirst runs twice, so only the first two '#' characters are filled, in order. For
        // a template "A # B #" with gap 30 and medal X, the result is "A 30 B “X”".
        String string = contentStr.replaceFirst("#", "" + percentStr).replaceFirst("#", "“" + medalStr + "”");
        StringColorUtil stringColorUtil = new StringColorUtil(getActivity());
        HashMap<String, String> map = new HashMap<>();
        // The keys are the exact substrings inserted above, so StringColorUtil can find them in
        // the built text. Each value joins a fixed number and 14sp converted to pixels with a
        // comma.
        map.put(percentStr+"", "2131034120," + ScreenUtil.spToPx(14));
        map.put("“" + medalStr + "”", "2131034119," + ScreenUtil.spToPx(14));
        SpannableStringBuilder spannableString = stringColorUtil.fillColorAndSizeByStr(string, map).getResult();
        binding.tvNextMeadlWord.setText(spannableString);

    }
    //求解字符串长度
    public int getTextWidth(int textSize, String text) {
        // TextPaint.setTextSize takes pixels, so the textSize argument is used as a pixel size.
        // The measured float width is truncated to an int.
        TextPaint paint = new TextPaint();
        paint.setTextSize(textSize);
        return (int) paint.measureText(text);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Forces a refresh on every resume, including when the visibility hint did not change.
        setUserVisibleHint(true);
    }

    public class Presenter {
        @SingleClick
        public void gotoLearnWebAct(int type) {
            Intent intent = new Intent();
            switch (type) {
                case 1:
                    intent.setClass(getActivity(), WebExamineRecordActivity.class);
                    intent.putExtra("webType", 9);
                    intent.putExtra("title", "学习记录");
                    intent.putExtra("showRightIcon", false);
                    break;
                case 2:
                    intent.setClass(getActivity(), WebExamineRecordActivity.class);
                    intent.putExtra("webType", 10);
                    intent.putExtra("title", "学习成果");
                    intent.putExtra("showRightIcon", false);
                    break;
                case 3:
                    intent.setClass(getActivity(), WebExamineRecordActivity.class);
                    intent.putExtra("webType", 15);
                    intent.putExtra("title", "我的收藏");
                    intent.putExtra("showRightIcon", true);
                    break;

                case 4:
                    intent.setClass(getActivity(), WebExamineRecordActivity.class);
                    intent.putExtra("webType", 16);
                    intent.putExtra("title", "学习时长");
                    intent.putExtra("showRightIcon", false);
                    break;

                case 5:
                    //勋章墙
                    if(!isCanGoToMedal){
                        ToastUtils.showShort("功能开发中，敬请期待");
                        return;
                    }

                    intent.setClass(getActivity(), FullWebStudyCertificateActivity.class);
                    intent.putExtra("webType", 17);
                    intent.putExtra("title", "勋章墙");
                    intent.putExtra("showRightIcon", false);
                    break;
                case 6:
                    //证书
                    intent.setClass(getActivity(), FullWebStudyCertificateActivity.class);
                    intent.putExtra("webType", 18);
                    intent.putExtra("title", "证书");
                    intent.putExtra("showRightIcon", false);
                    break;
                default:
                    break;
            }
            MeFragment.this.startActivity(intent);
        }

        @SingleClick
        public void gotoMM() {
            Intent intent = new Intent(MeFragment.this.getActivity(), UploadMomentWebActivity.class);
            intent.putExtra("webType", 20);
            intent.putExtra("title", "素材管理");
            MeFragment.this.startActivity(intent);
        }

        @SingleClick
        public void share() {
            Intent intent = new Intent(MeFragment.this.getActivity(), WebNewActivity.class);
            intent.putExtra("path", "/mt/share-page");
            intent.putExtra("title","分享");
            MeFragment.this.startActivity(intent);
        }

        @SingleClick
        public void gotoNewWebView() {
            Intent intent = new Intent(MeFragment.this.getActivity(), WebNewActivity.class);
            intent.putExtra("path", "/case/case-list");
            MeFragment.this.startActivity(intent);
        }



        @SingleClick
        public void gotoGPT() {
            // Nothing happens until the AI reply has arrived with a robot URL. That URL is passed
            // as the page path and the robot name as the title.
            if (viewModel.aiLiveData.getValue() != null && viewModel.aiLiveData.getValue().getRobotApiUrl() != null) {
                Intent intent = new Intent(MeFragment.this.getActivity(), WebNewActivity.class);
                intent.putExtra("title", viewModel.aiLiveData.getValue().getRobotName());
                intent.putExtra("path", viewModel.aiLiveData.getValue().getRobotApiUrl());
                intent.putExtra("bulanjie", true);
                MeFragment.this.startActivity(intent);
            }

        }

        @SingleClick
        public void gotoSetting() {
            MeFragment.this.startActivity(SettingActivity.class);
        }

        @SingleClick
        public void gotoWebView() {
            Bundle bundle = new Bundle();
            bundle.putInt("webType", 6);
            bundle.putString("title", "用户服务协议");
            bundle.putBoolean("showRightIcon", false);
            MeFragment.this.startActivity(WebActivity.class, bundle);
        }

        public void gotoPrivateWebView() {
            Bundle bundle = new Bundle();
            bundle.putInt("webType", 7);
            bundle.putString("title",getString(R.string.private_agreement));
            bundle.putBoolean("showRightIcon", false);
            startActivity(WebActivity.class, bundle);
        }

        @SingleClick
        public void gotoWebH5() {
            // Acts only when the last update reply had download mode "1". It saves the click
            // first, so the update badge hides on the next update check, then opens the web
            // download page under the base web URL with ACTION_VIEW.
            if (!ObjectUtils.isEmpty(downLoadMode) && downLoadMode.equals("1")) {
                UserInfoUtil.saveClickUpdate(true);
                getActivity().runOnUiThread(() -> {
                    Uri uri = Uri.parse(RetrofitClient.getBaseWebUrl() + "/app/download");
                    Intent downloadIntent = new Intent(Intent.ACTION_VIEW, uri);
                    MeFragment.this.startActivity(downloadIntent);
                });
            }
        }

        @SingleClick
        public void contact() {
            // Marks messages as read before any dialog appears, so this happens even if the user
            // cancels the dialog later.
            viewModel.changeMsgRead();
            // Any floating video that is playing is paused before customer service opens.
            if (GlobalPlayerConfig.queryFloatDragViewShowMode() != GlobalPlayerConfig.FLOAT_MODE_SHOW_NONE) {
                FloatDragViewManager.getInstance().pauseFloatDragView();  //如果有悬浮窗播放的视频，则暂停
            }
            // When this flag is set, the user must confirm the recording-permission notice before
            // customer service opens. Cancelling only closes the dialog. Otherwise customer
            // service opens at once.
            if(MTApplication.isNeedCheat){
                //先提示录音权限，确认后再打开客服
                cdialog = new CommonCenterNoTitleDialog.Builder(getActivity())
                        .setMessage("需要获取您手机的录音权限，方便和客服沟通时语音输入")
                        .changeContentGravity(3)
                        .changeCancelmText("取消")
                        .changeConfirmText("确定")
                        .setOnCommonListener(new CommonCenterNoTitleDialog.Builder.CommonListener() {
                            @Override
                            public void onCancel() {
                                if (cdialog != null) {
                                    cdialog.dismiss();
                                }
                            }

                            @Override
                            public void onComfirm() {
                                if (cdialog != null) {
                                    cdialog.dismiss();
                                }
                                // The activity is checked again inside the callback because the
                                // fragment may have been detached while the dialog was open.
                                if (getActivity() != null) {
                                    // 打开人工客服
                                    ManualCustomerServiceManager.INSTANCE.openServer(getActivity());
                                }
                            }
                        });
                cdialog.show();
            }else {
                //直接打开人工客服
                if (getActivity() != null) {
                    ManualCustomerServiceManager.INSTANCE.openServer(getActivity());
                }
            }

        }


    }
}
