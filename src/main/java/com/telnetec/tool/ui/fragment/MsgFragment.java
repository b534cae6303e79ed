/*
 * Message centre screen that lists one summary row per message type and keeps it in sync with the
 * server and the customer-service chat SDK. The view model's queryMainMessageList is called from
 * several places: initData's ShowMsgRedIcon event, onResume, the visibility hint, pull-to-refresh
 * and the all-read result. The observer on mainMessageLiveData refills messageInfoList and calls
 * updateAdapter. updateAdapter overwrites the type "6" row with the SDK's last message and unread
 * state. The notification-permission prompt state lives in viewModel.hasPermisson, and it is
 * skipped for good once MTApplication's show-once flag is set.
 */
package com.telnetec.tool.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.telnetec.mvvmsmart.event.StateLiveData;
import com.telnetec.mvvmsmart.utils.KLog;
import com.telnetec.tool.R;
import com.telnetec.tool.adapter.MainMessageAdapter;
import com.telnetec.tool.base.BaseFragment;
import com.telnetec.tool.base.MTApplication;
import com.telnetec.tool.bean.MsgNofity;
import com.telnetec.tool.databinding.FragmentMessageBinding;
import com.telnetec.tool.manager.FloatDragViewManager;
import com.telnetec.tool.manager.ManualCustomerServiceManager;
import com.telnetec.tool.network.response.BaseEmptyResponse;
import com.telnetec.tool.network.response.MessageResponse;
import com.telnetec.tool.ui.activity.MainActivity;
import com.telnetec.tool.ui.activity.SubMessageListActivity;
import com.telnetec.tool.ui.viewmodel.MessageViewModel;
import com.telnetec.tool.utils.ObjectUtils;
import com.telnetec.tool.utils.TimeFormatUtil;
import com.telnetec.tool.utils.UserInfoUtil;
import com.telnetec.tool.video.constants.GlobalPlayerConfig;
import com.qiyukf.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;

/**
 * 消息中心
 */
public class MsgFragment extends BaseFragment<FragmentMessageBinding, MessageViewModel> implements View.OnClickListener {
    /**
     * The same list instance is handed to the adapter, so clear and addAll on it change the
     * adapter's data directly.
     */
    private ArrayList<MessageResponse.MessageData.MessageInfo> messageInfoList;
    private MainMessageAdapter mAdapter;
    private String sdkToken;
    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_message;
    }

    @Override
    public int initVariableId() {
        return 10;
    }

    @Override
    public void initParam() {
        super.initParam();

    }
    @Override
    public void initData() {
        super.initData();
        sdkToken = UserInfoUtil.getUserID();
        initTitleBar();

        binding.llOpenPermission.setOnClickListener(this);
        binding.ivClearNotify.setOnClickListener(this);

        // Must be created before initRecycleview, because the adapter keeps a reference to this
        // list.
        messageInfoList = new ArrayList<>();
        binding.setPresenter(new Presenter());
        initRecycleview();

        // Once the user has dismissed the prompt, the permission check is skipped. Otherwise
        // hasPermisson mirrors whether notification access is granted.
        if (!MTApplication.isShowNotifyOnce() ){
            if (XXPermissions.isGrantedPermission(getActivity(), Permission.NOTIFICATION_SERVICE)){
                viewModel.hasPermisson.setValue(true);
            }else {
                viewModel.hasPermisson.setValue(false);
            }
        }
        // Any ShowMsgRedIcon event re-queries the list, whatever its payload. This includes the
        // event this fragment posts itself from the all-read click.
        LiveEventBus.get("ShowMsgRedIcon", MsgNofity.class).observe(this, new Observer<MsgNofity>() {
            @Override
            public void onChanged(MsgNofity msgNofity) {
                viewModel.queryMainMessageList();
            }
        });
        binding.tvAllRead.setOnClickListener(this);
    }

    private void initRecycleview() {
        mAdapter = new MainMessageAdapter(R.layout.item_message_main,messageInfoList);
        binding.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.setAdapter(mAdapter);
        // The refresh animation ends at once. The state observer also calls finishRefresh when the
        // load leaves the Loading state.
        binding.refreshLayout.setOnRefreshListener((layout) -> {
            layout.finishRefresh();
            viewModel.queryMainMessageList();
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int i) {
                // Type "6" is the row backed by ManualCustomerServiceManager. Tapping it pauses
                // any visible floating player, marks the chat read and opens the service screen.
                // Every other type opens SubMessageListActivity with its msgType.
                if (messageInfoList.get(i).getMsgType().equals("6")){
                    if( GlobalPlayerConfig.queryFloatDragViewShowMode() != GlobalPlayerConfig.FLOAT_MODE_SHOW_NONE){
                        FloatDragViewManager.getInstance().pauseFloatDragView();
                    }
                    viewModel.changeMsgRead();
                    if (getActivity() != null){
                        ManualCustomerServiceManager.INSTANCE.openServer(getActivity());
                    }
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putString("msgType", messageInfoList.get(i).getMsgType());
                    startActivity(SubMessageListActivity.class, bundle);

                }
            }
        });
    }

    private void initTitleBar() {
        binding.inclueTabbar.findViewById(R.id.iv_left).setVisibility(View.INVISIBLE);
        binding.inclueTabbar.findViewById(R.id.tv_right).setVisibility(View.INVISIBLE);
        AppCompatTextView centerTv = binding.inclueTabbar.findViewById(R.id.tv_center);
        centerTv.setText("消息中心");
        centerTv.setVisibility(View.VISIBLE);
    }


    /**
     * Patches the first row whose msgType is "6" and then always notifies the adapter. If the SDK
     * has no last message, that row keeps the server's data, and the loop still stops at it.
     */
    public void updateAdapter() {
        if (messageInfoList == null || messageInfoList.size() == 0) return;
        for (int i = 0; i < messageInfoList.size(); i++) {
            MessageResponse.MessageData.MessageInfo.LatestMsgBean latestMsg = messageInfoList.get(i).getLatestMsg();
            if (messageInfoList.get(i).getMsgType().equals("6")) {
                IMMessage lastMessage = ManualCustomerServiceManager.INSTANCE.lastMessage();
                if(lastMessage!=null){
                    String showText = "";
                    // Text content wins. Otherwise a bracketed label is chosen by SDK message
                    // type, so an image with null content shows "[图片]", and any unlisted type
                    // shows "[其他消息]".
                    if (lastMessage.getContent() != null) {
                        showText = lastMessage.getContent();
                    } else if (MsgTypeEnum.image == lastMessage.getMsgType()) {
                        showText = "[图片]";
                    } else if (MsgTypeEnum.audio == lastMessage.getMsgType()) {
                        showText = "[语音]";
                    } else if (MsgTypeEnum.video == lastMessage.getMsgType()) {
                        showText = "[视频]";
                    } else if (MsgTypeEnum.file == lastMessage.getMsgType()) {
                        showText = "[文件]";
                    } else if (MsgTypeEnum.location == lastMessage.getMsgType()) {
                        showText = "[位置]";
                    } else if (MsgTypeEnum.avchat == lastMessage.getMsgType()) {
                        showText = "[音视频通话]";
                    } else if (MsgTypeEnum.notification == lastMessage.getMsgType()) {
                        showText = "[通知消息]";
                    } else if (MsgTypeEnum.tip == lastMessage.getMsgType()) {
                        showText = "[提醒消息]";
                    }else if (MsgTypeEnum.robot == lastMessage.getMsgType()) {
                        showText = "[机器人消息]";
                    }else if (MsgTypeEnum.nrtc_netcall == lastMessage.getMsgType()) {
                        showText = "[通话记录]";
                    }else if (MsgTypeEnum.custom == lastMessage.getMsgType()) {
                        showText = "[自定义消息]";
                    } else {
                        showText = "[其他消息]";
                    }
                    latestMsg.setContent(showText);
                    // The SDK message time is formatted with TimeFormatUtil.mode3, replacing the
                    // server's time for this row.
                    latestMsg.setCreateTime(TimeFormatUtil.dataToAspectString(TimeFormatUtil.mode3,lastMessage.getTime()));
                    messageInfoList.get(i).setLatestMsg(latestMsg);
                    // The count is used as a 0/1 flag. It is 1 only when the SDK reports unread
                    // messages and getSpUtil is true. The all-read click sets that flag to false,
                    // so the row then shows 0 even if SDK messages are still unread.
                    if (ManualCustomerServiceManager.INSTANCE.getUnreadCount() > 0 && ManualCustomerServiceManager.INSTANCE.getSpUtil()) {
                        messageInfoList.get(i).setCount(1);
                    }  else {
                        messageInfoList.get(i).setCount(0);
                    }
                }
                break;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    public class Presenter {

    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.mainMessageLiveData.observe(this, new Observer<MessageResponse>() {
            @Override
            public void onChanged(MessageResponse messageResponse) {
                // The list is cleared first, so an empty response, or one with no detail, leaves
                // an empty list on screen.
                messageInfoList.clear();
                // The response is checked for emptiness before getData is called on it.
                if (ObjectUtils.isEmpty(messageResponse) || ObjectUtils.isEmpty(messageResponse.getData().getDetail())) {
                    mAdapter.notifyDataSetChanged();
                    return;
                }
                messageInfoList.addAll(messageResponse.getData().getDetail());
                updateAdapter();

            }
        });
        viewModel.stateLiveData.stateEnumMutableLiveData.observe(this, stateEnum -> {
            // Any state other than Loading hides the loading view and ends the pull-to-refresh.
            if (stateEnum.equals(StateLiveData.StateEnum.Loading)) {
                showLoading(null);
            } else {
                hideLoading();
                binding.refreshLayout.finishRefresh();
            }
        });
        // Fires after the server accepts the all-read request. It reloads the list so the cleared
        // counts show up.
        viewModel.messageAllReadLiveData.observe(this, new Observer<BaseEmptyResponse>() {
            @Override
            public void onChanged(BaseEmptyResponse baseEmptyResponse) {
                viewModel.queryMainMessageList();
                // The Main red dot is refreshed once the server has marked everything read.
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).updateRedDot();
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_open_permission:
                // Opens the system screen for notification access. onResume re-checks the
                // permission when the user comes back.
                XXPermissions.startPermissionActivity(getActivity(), Permission.NOTIFICATION_SERVICE);
                break;
            case R.id.tv_all_read:
                // The local customer-service unread flag is cleared first, so that updateAdapter
                // stops flagging the type "6" row. Then both read requests are sent and the
                // red-dot event is posted.
                ManualCustomerServiceManager.INSTANCE.setSpUtil(false);
                viewModel.changeMessageAllRead();
                viewModel.changeMsgRead();
                LiveEventBus.get("ShowMsgRedIcon").post(new MsgNofity(false));
                break;
            case R.id.iv_clear_notify:
                // Dismissing the prompt forces hasPermisson to true and sets the show-once flag,
                // so later initData and onResume calls no longer re-check the permission.
                viewModel.hasPermisson.setValue(true);
                MTApplication.setShowNotifyOnce(true);
                KLog.e("onClick" + MTApplication.isShowNotifyOnce());
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume and repeats the permission check from initData, so a change made
        // in system settings is picked up.
        viewModel.queryMainMessageList();
        if (!MTApplication.isShowNotifyOnce() ){
            if (XXPermissions.isGrantedPermission(getActivity(), Permission.NOTIFICATION_SERVICE)){
                viewModel.hasPermisson.setValue(true);
            }else {
                viewModel.hasPermisson.setValue(false);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before the view model exists, so the null check avoids a query at
        // that point.
        if (isVisibleToUser && viewModel!=null) {
            viewModel.queryMainMessageList();
        }
    }
}
