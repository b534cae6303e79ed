/*
 * Shows one category of in-app messages as a paged, pull-to-refresh list, and routes a tap on a
 * message to the screen that matches it. The category code comes from the "msgType" extra. When
 * that extra is empty, the code is read from a push payload, either parsed from the intent data or
 * taken from the "JMessageExtra" extra. That payload also names the message to scroll to, and the
 * open is reported back to JPush. The view model loads pages into messageInfoList. A tap stores
 * the record and its position, checks access, then asks whether the content is still available.
 * The observer of that answer reads the stored fodderType, bizId and additional to open a screen,
 * download and share a document, or show a removed notice.
 */
package com.telnetec.tool.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.telnetec.mvvmsmart.event.StateLiveData;
import com.telnetec.mvvmsmart.http.DownLoadUtil;
import com.telnetec.mvvmsmart.http.download.ProgressCallBack;
import com.telnetec.mvvmsmart.utils.Utils;
import com.telnetec.tool.R;
import com.telnetec.tool.adapter.SubMessageAdapter;
import com.telnetec.tool.aop.SingleClick;
import com.telnetec.tool.base.BaseActivity;
import com.telnetec.tool.base.MTApplication;
import com.telnetec.tool.databinding.ActivitySubMessageBinding;
import com.telnetec.tool.manager.ActivityManager;
import com.telnetec.tool.manager.FloatDragViewManager;
import com.telnetec.tool.network.base.BaseObserver;
import com.telnetec.tool.network.response.BaseEmptyResponse;
import com.telnetec.tool.network.response.FileStatusResponse;
import com.telnetec.tool.network.response.SubMessageResponse;
import com.telnetec.tool.network.response.UploadFileResponse;
import com.telnetec.tool.network.response.UserPermissionResponse;
import com.telnetec.tool.ui.dialog.CommonCenterNoTitleDialog;
import com.telnetec.tool.ui.viewmodel.MessageViewModel;
import com.telnetec.tool.upload.UploadConstans;
import com.telnetec.tool.utils.MediaSaver;
import com.telnetec.tool.utils.ObjectUtils;
import com.telnetec.tool.utils.RxUtils;
import com.telnetec.tool.utils.ToastUtils;
import com.telnetec.tool.utils.UserInfoUtil;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

public class SubMessageListActivity extends BaseActivity<ActivitySubMessageBinding, MessageViewModel> {
    /**
     * Built again on every tap that goes through checkMsgUserPermisson, and shown only when the
     * server reports that the user is limited.
     */
    private CommonCenterNoTitleDialog.Builder iKnowDialog;
    private String bookId;

    /**
     * The default is overwritten in initParam by the intent extra, which may be null; the push
     * payload then fills it in.
     */
    private String msgType = "0";

    /**
     * Raw JSON text of the push payload, taken from the "JMessageExtra" extra.
     */
    private String notifyThird;
    private String msgId;
    /**
     * 华为推送专用
     */
    private Uri dataHuaWei;
    /**
     * Id of the message the push points at. When it is set, the open is uploaded and the first
     * page scrolls to the record with this id.
     */
    private String locationId;
    /**
     * Narrowed from the payload's "rom_type" integer to a byte, the type that
     * reportNotificationOpened is given here.
     */
    private byte romType;
    private int lastScrollY = 0;

    @Override
    public void initParam() {
        super.initParam();
        // Opening the list resets the stored badge count to zero.
        badgeCount = 0;
        UserInfoUtil.saveMsgCount(badgeCount);
        // Target directory for document downloads, and the directory later passed to shareFile.
        dirFile = MediaSaver.getDestinationDirectory(SubMessageListActivity.this, "meitu");
        msgType = getIntent().getStringExtra("msgType");

        // Any parse failure, such as non-JSON data, a missing "n_extras" object or null extras, is
        // caught and ignored. msgType and locationId keep whatever was set before the failure.
        try {
            // The push payload is read only when no explicit msgType extra was passed.
            if (ObjectUtils.isEmpty(msgType)) {
                if (getIntent() != null && getIntent().getData() != null) {
                    dataHuaWei = getIntent().getData();
                    String strHuaWei = getIntent().getData().toString();
                    // The whole URI string is parsed as JSON. The event code and location id sit
                    // under "n_extras"; the message id and ROM type sit at the top level.
                    JSONObject jsonObject = JSONObject.parseObject(strHuaWei);
                    JSONObject extrasJsonObject = jsonObject.getJSONObject("n_extras");
                    msgType = extrasJsonObject.getString("eventCode");
                    locationId = extrasJsonObject.getString("locationId");
                    msgId = jsonObject.getString("msg_id");
                    romType = (byte) jsonObject.getIntValue("rom_type");
                    JPushInterface.reportNotificationOpened(SubMessageListActivity.this, msgId, romType);
                } else if (getIntent().getExtras() != null) {
                    // Same payload layout as the intent-data branch, but delivered as a string
                    // extra.
                    notifyThird = getIntent().getExtras().getString("JMessageExtra");
                    JSONObject jsonObject = JSONObject.parseObject(notifyThird);
                    JSONObject extrasJsonObject = jsonObject.getJSONObject("n_extras");
                    msgType = extrasJsonObject.getString("eventCode");
                    locationId = extrasJsonObject.getString("locationId");
                    msgId = jsonObject.getString("msg_id");
                    romType = (byte) jsonObject.getIntValue("rom_type");
                    JPushInterface.reportNotificationOpened(SubMessageListActivity.this, msgId, romType);
                }
            }

        } catch (Exception e) {

        }

    }

    @Override
    public void initData() {
        super.initData();
        // The title is chosen from msgType; an empty or unknown code gives an empty title.
        initCenterTitle(getTitle(msgType));
        messageInfoList = new ArrayList<SubMessageResponse.SubMessageInfo.MessageRecord>();
        binding.setPresenter(new Presenter());
        viewModel.msgType.setValue(msgType);
        initRecycleview();

        // Only a screen opened from a push has a locationId, so only then is the open event
        // uploaded with its event code and location id.
        if (!ObjectUtils.isEmpty(locationId)) {
            HashMap param = new HashMap<>();
            param.put("eventCode", msgType);
            param.put("locationId", locationId);
            uploadJsonData(param, UploadConstans.TARGET_UPLOAD_OPEN_NOTIFY);
        }

        viewModel.msgType.setValue(msgType);
        // For categories "2" and "3", changeMessageReadStatus is called on entry, before any tap
        // has set idLiveData.
        if (viewModel != null && viewModel.msgType != null &&
                ("2".equals(viewModel.msgType.getValue()) ||
                "3".equals(viewModel.msgType.getValue()))) {
            viewModel.changeMessageReadStatus();
        }
    }

    /**
     * Maps a category code to its title text. For example, "4" gives the course-notice title,
     * while null, "" or "6" give "".
     */
    private String getTitle(String type) {

        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "2":
                    return "系统通知";
                case "3":
                    return "收益通知";
                case "4":
                    return "课程通知";
                case "5":
                    return "素材更新";
                case "7":
                    return "学习通知";
                default:
                    return "";
            }
        }

        return "";
    }

    private SubMessageAdapter mAdapter;

    private void initRecycleview() {
        // The adapter holds messageInfoList itself, so the observer changes this list in place and
        // then notifies the adapter instead of handing it a new list.
        mAdapter = new SubMessageAdapter(R.layout.item_message_system, messageInfoList, msgType);
        binding.setLayoutManager(new LinearLayoutManager(this));
        binding.setAdapter(mAdapter);

        // Pull to refresh restarts at page 0, which the observer treats as replacing the whole
        // list.
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            viewModel.pageCurrent = 0;
            viewModel.querySubMessageList();

        });

        // Load more advances the page before querying, and the observer appends whenever the page
        // is not 0.
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            viewModel.pageCurrent++;
            viewModel.querySubMessageList();
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @SingleClick
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The position and record are kept in fields because the permission answer and the
                // availability answer arrive later and depend on them.
                clickPos = position;
                clickMessageRecord = messageInfoList.get(position);
                //推送类型
                if (messageInfoList.get(position).getMsgType().equals("7")) {
                    // For sub-type "11", the web page gets "medalId" from the record's additional
                    // JSON instead of the message id.
                    if (messageInfoList.get(position).getSecondMsgType().equals("11")) {//勋章
                        viewModel.idLiveData.setValue(clickMessageRecord.getId());
                        viewModel.changeMessageReadStatus();
                        String medalId = JSONObject.parseObject(messageInfoList.get(position).getAdditional()).getString("medalId");
                        startWebAct(medalId, 19);
                    } else {
                        viewModel.idLiveData.setValue(clickMessageRecord.getId());
                        viewModel.changeMessageReadStatus();
                        startWebAct(clickMessageRecord.getMsgId(), 13);
                    }
                } else {
                    checkMsgUserPermisson();

                }
            }
        });
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is the vertical scroll, so the float view is shown only on an upward swipe.
                if (dy > 0) {
                    FloatDragViewManager.getInstance().showFloatDragView(activity);
                }
            }
        });

    }

    /**
     * Filled in by the permission callback and read by the isExpiredLiveData observer. A later tap
     * overwrites them even if the answer for an earlier tap has not arrived yet.
     */
    private String fodderType;
    private String additional;
    private String bizId;
    /**
     * Only ever set to 0 in the code here.
     */
    private int badgeCount;
    File dirFile;
    SubMessageResponse.SubMessageInfo.MessageRecord clickMessageRecord;
    int clickPos;

    /**
     * Builds the dialog first, then asks the server whether the user is limited. A limited user
     * sees the dialog; otherwise the stored record is routed by its msgType and secondMsgType.
     */
    final void checkMsgUserPermisson() {
        iKnowDialog = new CommonCenterNoTitleDialog.Builder(this)
                .setMessage("您需要先完成新人必学的课程后才能访问其他板块哦！")
                .setSingleConfirm("我知道了")
                .setOnCommonListener(new CommonCenterNoTitleDialog.Builder.CommonListener() {
                    @Override
                    public void onComfirm() {
                        // Confirming opens the book detail for the stored new-user lesson id.
                        String newGuyLesson = UserInfoUtil.getNewGuyLesson();
                        Intent mIntent = new Intent(Utils.getContext(), BookDetailActivity.class);
                        mIntent.putExtra("bookId", newGuyLesson);
                        startActivity(mIntent);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
        // observableToMain delivers the result on the main thread, which lets onSuccess show
        // dialogs and set LiveData values.
        appModel.checkUserPermisson()
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {
                })
                .subscribe(new BaseObserver<UserPermissionResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    protected void onSuccess(UserPermissionResponse response) {
                        if (response != null && response.getData() != null) {
                            if (response.getData().isLimit()) {
                                // The dialog is skipped when the activity is finishing or the
                                // dialog is already showing.
                                if (!isFinishing()) {
                                    if (iKnowDialog != null && !iKnowDialog.isShowing()) {

                                        iKnowDialog.show();
                                    }
                                }
                            } else {
                                try {
                                    // Only msgType "4" and "5" are handled; other types end after
                                    // the check. "4" maps to fodderType "7", and for "5" a
                                    // secondMsgType from "1" to "5" becomes the fodderType. For
                                    // example, "5" with "2" gives fodderType "2" and keeps
                                    // additional, because the image file id is read from it.
                                    switch (clickMessageRecord.getMsgType()) {
                                        case "4":
                                            viewModel.idLiveData.setValue(clickMessageRecord.getId());
                                            viewModel.changeMessageReadStatus();
                                            fodderType = "7";
                                            bizId = clickMessageRecord.getBizId();
                                            additional = clickMessageRecord.getAdditional();
                                            viewModel.queryFileIsExpired(clickMessageRecord.getBizId(), "7");
                                            break;
                                        case "5":
                                            viewModel.idLiveData.setValue(clickMessageRecord.getId());
                                            viewModel.changeMessageReadStatus();
                                            switch (clickMessageRecord.getSecondMsgType()) {
                                                case "2":
                                                    fodderType = "2";
                                                    bizId = clickMessageRecord.getBizId();
                                                    additional = clickMessageRecord.getAdditional();
                                                    viewModel.queryFileIsExpired(clickMessageRecord.getBizId(), "2");

                                                    break;
                                                case "1":
                                                    fodderType = "1";
                                                    bizId = clickMessageRecord.getBizId();
                                                    // Types "1", "4" and "5" leave additional as an
                                                    // earlier tap set it, since the observer does not
                                                    // read it for these types.
                                                    viewModel.queryFileIsExpired(clickMessageRecord.getBizId(), "1");

                                                    break;
                                                case "3":
                                                    fodderType = "3";
                                                    additional = clickMessageRecord.getAdditional();
                                                    bizId = clickMessageRecord.getBizId();

                                                    viewModel.queryFileIsExpired(clickMessageRecord.getBizId(), "3");
                                                    break;
                                                case "4":
                                                    fodderType = "4";
                                                    bizId = clickMessageRecord.getBizId();
                                                    viewModel.queryFileIsExpired(clickMessageRecord.getBizId(), "4");
                                                    break;
                                                case "5":
                                                    fodderType = "5";
                                                    bizId = clickMessageRecord.getBizId();
                                                    viewModel.queryFileIsExpired(clickMessageRecord.getBizId(), "5");
                                                    break;
                                            }
                                            break;
                                    }
                                } catch (Exception e) {
                                    ToastUtils.showShort(R.string.hint_network_error);
                                }
                            }
                        }
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                    }
                });
    }

    /**
     * Opens WebActivity with the value under "keyword" and the page kind under "webType".
     */
    final void startWebAct(String result, int type) {
        Intent intent = new Intent(MTApplication.getInstance(), WebActivity.class);
        intent.putExtra("keyword", result);
        intent.putExtra("webType", type);
        startActivity(intent);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.subMessageLiveData.observe(this, new Observer<SubMessageResponse>() {
            @Override
            public void onChanged(SubMessageResponse subMessageResponse) {

                // A page other than 0 appends. Page 0 clears and refills the list, then scrolls to
                // the pushed message if there is one.
                if (viewModel.pageCurrent != 0) {
                    binding.refreshLayout.finishLoadMore();
                    messageInfoList.addAll(subMessageResponse.getData().getRecords());
                } else {
                    binding.refreshLayout.finishRefresh();
                    messageInfoList.clear();
                    if (subMessageResponse.getData().getRecords().size() == 0) {
                        // An empty first page shows the empty view and leaves the list cleared.
                        mAdapter.setEmptyView(initEmptyView("暂无消息", 221));
                    } else {
                        messageInfoList.addAll(subMessageResponse.getData().getRecords());
                    }
                    //通过推送进来的
                    if (!ObjectUtils.isEmpty(locationId)) {
                        // Scrolls to the first record whose id equals locationId and stops there.
                        for (int i = 0; i < messageInfoList.size(); i++) {
                            if (messageInfoList.get(i).getId().equals(locationId)) {
                                binding.recyclerView.scrollToPosition(i);
                                break;
                            }
                        }
                    }
                }
                // The whole data set is redrawn after either an append or a replacement.
                mAdapter.notifyDataSetChanged();


                //如果当前页的消息数量小于每页请求的数量，则不加载更多
                if (subMessageResponse.getData().getRecords().size() < 10) {
                    binding.refreshLayout.setEnableLoadMore(false);
                } else {
                    binding.refreshLayout.setEnableLoadMore(true);
                }
            }
        });

        // Every state other than Loading hides the loader and ends both the refresh and the
        // load-more animation, so neither spinner keeps running after a finished query.
        viewModel.stateLiveData.stateEnumMutableLiveData.observe(this, stateEnum -> {
            if (stateEnum.equals(StateLiveData.StateEnum.Loading)) {
                showLoading(null);
            } else {
                hideLoading();
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
            }
        });

        viewModel.messageSingleReadLiveData.observe(this, new Observer<BaseEmptyResponse>() {
            @Override
            public void onChanged(BaseEmptyResponse baseEmptyResponse) {
                if (ObjectUtils.isEmpty(baseEmptyResponse)) {

                } else {

                }
            }
        });

        viewModel.isExpiredLiveData.observe(this, new Observer<FileStatusResponse>() {
            @Override
            public void onChanged(FileStatusResponse response) {
                // True lets the content open here; false leads to the removed notices below.
                boolean expired = response.getData();

                if (expired) {
                    // Status "1" is set on the tapped record, and only that row is redrawn.
                    messageInfoList.get(clickPos).setStatus("1");
                    mAdapter.notifyItemChanged(clickPos);
                    // fodderType was set in the permission callback. Type "3" opens no screen; it
                    // counts a read and requests file data, and the reply arrives in
                    // uploadFileLiveData.
                    switch (fodderType) {
                        case "5":
                            startWebAct(bizId, 3);
                            break;
                        case "2":
                            // Type "2" needs a "fileId" in additional; without one, nothing opens.
                            String fileId = JSONObject.parseObject(additional).getString("fileId");
                            if (!ObjectUtils.isEmpty(fileId)) {
                                Intent mIntent = new Intent(SubMessageListActivity.this, LargeImageActivity.class);
                                mIntent.putExtra("imageId", fileId);
                                mIntent.putExtra("fodderId", bizId);
                                mIntent.putExtra("jumpType", LargeImageActivity.FROM_APP_MSG);
                                startActivity(mIntent);
                            }

                            break;
                        case "1":
                            Intent mIntent = new Intent(SubMessageListActivity.this, MomentShareActivity.class);
                            mIntent.putExtra("templateId", bizId);
                            startActivity(mIntent);
                            break;
                        case "3":
                            viewModel.addReadNumber(bizId, 3);
                            // The fileId declared in case "2" shares the switch scope, so it is
                            // assigned here rather than declared again.
                            fileId = JSONObject.parseObject(additional).getString("fileId");
                            if (!ObjectUtils.isEmpty(fileId)) {
                                viewModel.uoloadFileById(new String[]{fileId});
                            }
                            break;
                        case "4":
                            Intent videoIntent=new Intent(SubMessageListActivity.this, VideoDetailActivity.class);
                            videoIntent.putExtra("videoId", bizId);
                            startActivity(videoIntent);
                            break;
                        case "7":
                            // If the floating lesson view already holds this section,
                            // FloatLessonActivity opens; otherwise NormalLessonActivity opens.
                            if (FloatDragViewManager.getInstance().isSameLessonId(bizId)) {
                                Intent intent = new Intent(SubMessageListActivity.this.activity, FloatLessonActivity.class);
                                intent.putExtra("sectionId", bizId);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(SubMessageListActivity.this.activity, NormalLessonActivity.class);
                                intent.putExtra("sectionId", bizId);
                                startActivity(intent);
                            }
                            break;
                    }
                } else {

                    // Unavailable content only shows a removed notice for its type, and the row
                    // status stays unchanged.
                    switch (fodderType) {
                        case "5":
                            ToastUtils.showShort("案例已下架");
                            break;
                        case "2":
                            ToastUtils.showShort("图片已下架");
                            break;
                        case "1":
                            ToastUtils.showShort("朋友圈模板已下架");
                            break;
                        case "3":
                            ToastUtils.showShort("文档已下架");
                            break;
                        case "4":
                            ToastUtils.showShort("视频已下架");
                            break;
                        case "7":
                            ToastUtils.showShort("课程已下架");
                            break;
                    }

                }

            }
        });

        viewModel.uploadFileLiveData.observe(this, new Observer<UploadFileResponse>() {
            @Override
            public void onChanged(UploadFileResponse baseEmptyResponse) {

                // Each returned file is downloaded in turn into dirFile.
                if (!ObjectUtils.isEmpty(baseEmptyResponse.getData())) {
                    for (UploadFileResponse.UploadFileBean bean : baseEmptyResponse.getData()) {
                        downLoadFile(bean.getSourceUrl(), bean.getFileName());
                    }
                }
            }
        });

    }

    public void downLoadFile(String url, final String fileName) {


        // A file name without a dot is rejected before any request is made.
        if (!fileName.contains(".")) {
            ToastUtils.showShort("文件格式错误，暂无法下载");
            return;
        }
        // Each callback wraps its UI work in runOnUiThread, so that work runs on the main thread
        // whichever thread calls it.
        DownLoadUtil.getInstance().load(url, new ProgressCallBack<ResponseBody>(binding.getLifecycleOwner(), dirFile.getPath(), fileName) {

            @Override
            public void onStart() {
                SubMessageListActivity.this.runOnUiThread(() -> showDownLoading());
            }

            @Override
            public void onCompleted() {
                SubMessageListActivity.this.runOnUiThread(() -> hideDownLoading());
            }

            @Override
            public void onSuccess(ResponseBody responseBody) {
                // After a successful download, sharing waits 200 ms before passing dirFile and
                // fileName to shareFile.
                SubMessageListActivity.this.runOnUiThread(() -> postDelayed(() -> {
                    shareFile(dirFile, fileName);
                }, 200L));
            }

            @Override
            public void onError(Throwable e) {

                SubMessageListActivity.this.runOnUiThread(() -> hideDownLoading());
            }

            @Override
            public void progress(long progress, long total) {
            }
        });
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_sub_message;
    }

    @Override
    public int initVariableId() {
        return 10;
    }

    public class Presenter {


    }

    @Override
    public boolean onKeyUp(final int keyCode, final KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {

            // When this is the only tracked activity, back starts MainActivity in a new, cleared
            // task and consumes the key instead of closing this screen.
            if (ActivityManager.getInstance().getmActivitySet().size() == 1) {
                final Intent intent = new Intent(getBaseContext(), MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    protected void onResume() {
        // The list is re-queried from the first page on every resume.
        super.onResume();
        if (viewModel != null) {
            // Setting page 0 makes the list observer replace the list rather than append to it.
            viewModel.pageCurrent = 0;
            viewModel.querySubMessageList();
        }

    }

    /**
     * The list is created in initData before initRecycleview passes it to the adapter, and both
     * the adapter and the observers share it.
     */
    ArrayList<SubMessageResponse.SubMessageInfo.MessageRecord> messageInfoList;


}
