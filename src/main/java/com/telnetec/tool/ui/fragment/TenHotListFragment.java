/*
 * Shows one tab of a "top ten" list inside an auto-height view pager, where the tab position picks
 * a content type used for every request. newInstance puts the position in the arguments, initParam
 * turns it into type, initData builds the adapter and fetches the list, and the list observer
 * refills the shared list in place. A click stores the clicked item and its code, then asks the
 * view model whether it is still available. The availability observer opens the matching screen or
 * shows a toast. For type 3 it requests the file, and each returned URL is downloaded through
 * uploadImageToPhoto.
 */
package com.telnetec.tool.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.telnetec.mvvmsmart.http.DownLoadUtil;
import com.telnetec.mvvmsmart.http.download.ProgressCallBack;
import com.telnetec.tool.R;
import com.telnetec.tool.adapter.TenHotAdapter;
import com.telnetec.tool.aop.SingleClick;
import com.telnetec.tool.base.BaseActivity;
import com.telnetec.tool.base.BaseFragment;
import com.telnetec.tool.base.MTApplication;
import com.telnetec.tool.databinding.FragmentTenHotListBinding;
import com.telnetec.tool.manager.FloatDragViewManager;
import com.telnetec.tool.network.response.SearchTenHotResponse;
import com.telnetec.tool.network.response.UploadFileResponse;
import com.telnetec.tool.ui.activity.BookDetailActivity;
import com.telnetec.tool.ui.activity.FloatLessonActivity;
import com.telnetec.tool.ui.activity.LargeImageActivity;
import com.telnetec.tool.ui.activity.MomentShareActivity;
import com.telnetec.tool.ui.activity.NormalLessonActivity;
import com.telnetec.tool.ui.activity.PreviewPdfActivity;
import com.telnetec.tool.ui.activity.VideoDetailActivity;
import com.telnetec.tool.ui.activity.WebActivity;
import com.telnetec.tool.ui.viewmodel.SearchViewModel;
import com.telnetec.tool.utils.CommonUtil;
import com.telnetec.tool.utils.MediaSaver;
import com.telnetec.tool.utils.ObjectUtils;
import com.telnetec.tool.utils.ToastUtils;
import com.telnetec.tool.view.AutoHeightViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class TenHotListFragment extends BaseFragment<FragmentTenHotListBinding, SearchViewModel> {

    /**
     * Set only by the one-argument constructor; it stays null for the no-argument constructor, and
     * initData then skips registering the view.
     */
    private AutoHeightViewPager viewPager;
    private int position; // 作为标识当前是哪个Fragment
    /**
     * Built in initAdapter over the same tenHotList instance, so the list must be changed in place
     * and never reassigned.
     */
    private TenHotAdapter adapter;
    /**
     * Shared with the adapter; the list observer clears and refills it, then calls
     * notifyDataSetChanged.
     */
    List<SearchTenHotResponse.TenHotList.TenHotBean> tenHotList = new ArrayList<>();


    int type; // 将position转为type供接口使用
    /**
     * Set together with bizId on each item click and read later by the availability observer, so
     * they must be set before queryFileIsExpired is called.
     */
    SearchTenHotResponse.TenHotList.TenHotBean clickTenHotBean;
    String bizId;
    /**
     * Picks the download folder and the toast and follow-up action after a download; this class
     * only ever sets it to 7.
     */
    private int downLoadMode;
    /**
     * Kept in a field because the download callbacks read it after uploadImageToPhoto returns.
     */
    private File dirFile;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_ten_hot_list;
    }

    @Override
    public int initVariableId() {
        return 10;
    }

    public TenHotListFragment(){}

    public TenHotListFragment(AutoHeightViewPager viewPager) {
        this.viewPager = viewPager;
    }

    /**
     * The position goes into the arguments bundle rather than a field so that initParam can read
     * it back.
     */
    public static TenHotListFragment newInstance(AutoHeightViewPager viewPager, int position) {
        TenHotListFragment tenHotListFragment = new TenHotListFragment(viewPager);
        Bundle args = new Bundle();
        args.putInt("position", position);
        tenHotListFragment.setArguments(args);
        return tenHotListFragment;
    }

    @Override
    public void initParam() {
        super.initParam();
        // If the argument is missing, position is -1, and returnCourseType then gives -1.
        position = getArguments().getInt("position", -1);
        type = returnCourseType();
    }

    /**
     * Maps tab positions 0 to 5 to the types 7, 6, 1, 2, 5 and 3; for example, position 2 gives
     * type 1, which the click handler treats as a moment-share template. Any other position gives
     * -1.
     */
    private int returnCourseType() {
        switch (position) {
            case 0:
                return 7;
            case 1:
                return 6;
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 5;
            case 5:
                return 3;
        }
        return -1;
    }

    @Override
    public void initData() {
        super.initData();
        // Hands this tab's root view to the pager under its position, so the pager can size itself
        // from the current page.
        if (viewPager != null) {
            viewPager.setObjectForPosition(binding.getRoot(), position); // 保存fragment界面
        }
        initAdapter();
        // The adapter must exist before this call, because the observer calls
        // adapter.notifyDataSetChanged when the data arrives.
        viewModel.queryTenHotList(type);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.searchTenHotLiveData.observe(this, searchTenHotResponse -> {
            // A null response or null data leaves the current list untouched; a null inner list is
            // ignored too, while an empty list clears the items.
            if (searchTenHotResponse == null || searchTenHotResponse.getData() == null) {
                return;
            }
            List<SearchTenHotResponse.TenHotList.TenHotBean> tenHotList = searchTenHotResponse.getData().getList();

            if (tenHotList != null) {
                this.tenHotList.clear();
                this.tenHotList.addAll(tenHotList);
                adapter.notifyDataSetChanged();
            }
        });

        viewModel.isExpiredLiveData.observe(this, fileStatusResponse -> {
            // getData() is treated as a boolean: true means the item is still available and opens
            // its screen, false shows the matching toast.
            if (fileStatusResponse.getData()) {
                // 点击
                switch (type+"") {
                    case "1":
                        // 朋友圈分享
                        Intent intent = new Intent(getActivity(), MomentShareActivity.class);
                        intent.putExtra("templateId", bizId);
                        startActivity(intent);
                        break;
                    case "2":
                        Intent intent1 = new Intent(getActivity(), LargeImageActivity.class);
                        ArrayList<String> images = new ArrayList<>();
                        // Collects the URL of every file of the clicked item and passes them all
                        // to the viewer together with bizId.
                        for (SearchTenHotResponse.TenHotList.TenHotBean.SearchImageBean image: clickTenHotBean.getFileList()) {
                            images.add(image.fileUrl);
                        }
                        intent1.putStringArrayListExtra("images", images);
                        intent1.putExtra("jumpType", LargeImageActivity.FROM_H5_IMAGE);
                        intent1.putExtra("fodderId", bizId);
                        startActivity(intent1);
                        break;
                    case "3":
                        // Counts a read first, then asks for only the first file's download URL;
                        // with no files it does nothing more. Setting downLoadMode to 7 before the
                        // request decides how the download is handled.
                        viewModel.addReadNumber(bizId, 3);
                        if (clickTenHotBean.getFileList() != null && clickTenHotBean.getFileList().size() > 0) {
                            downLoadMode = 7;
                            viewModel.uoloadFileById(new String[]{clickTenHotBean.getFileList().get(0).fileId});
                        }
                        break;
                    case "4":
                        Intent intentVideo = new Intent(getActivity(), VideoDetailActivity.class);
                        intentVideo.putExtra("videoId", bizId);
                        startActivity(intentVideo);
                        break;
                    case "5":
                        Intent intentH5 = new Intent(MTApplication.getInstance(), WebActivity.class);
                        intentH5.putExtra("keyword", bizId);
                        intentH5.putExtra("webType", 3);
                        startActivity(intentH5);
                        break;
                    case "6":
                        Intent intentBook = new Intent(getActivity(), BookDetailActivity.class);
                        intentBook.putExtra("bookId", bizId);
                        startActivity(intentBook);
                        break;
                    case "7":
                        Intent intentCourse;

                        // If the floating player already holds this lesson id, the floating lesson
                        // screen is opened instead of the normal one.
                        if (FloatDragViewManager.getInstance().isSameLessonId(bizId)) {
                            intentCourse = new Intent(getActivity(), FloatLessonActivity.class);
                        } else {
                            intentCourse = new Intent(getActivity(), NormalLessonActivity.class);
                        }

                        intentCourse.putExtra("sectionId", bizId);
                        startActivity(intentCourse);
                        break;
                }
            } else {
                // 弹窗提示
                switch (type+"") {
                    case "3":
                        ToastUtils.showShort("文档已下架");
                        break;
                    case "4":
                        ToastUtils.showShort("视频已下架");
                        break;
                    case "1":
                        ToastUtils.showShort("朋友圈模板已下架");
                        break;
                    case "2":
                        ToastUtils.showShort("图片已下架");
                        break;
                    case "5":
                        ToastUtils.showShort("案例已下架");
                        break;
                    case "7":
                        ToastUtils.showShort("课程已下架");
                        break;
                }
            }
        });

        viewModel.uploadFileLiveData.observe(this, uploadFileResponse -> {
            // Each returned file is downloaded on its own; an empty or missing data list does
            // nothing.
            if (!ObjectUtils.isEmpty(uploadFileResponse.getData())) {
                for (UploadFileResponse.UploadFileBean uploadFileBean: uploadFileResponse.getData()) {
                    uploadImageToPhoto(uploadFileBean.getSourceUrl(), uploadFileBean.getFileName());
                }
            }
        });
    }

    public void uploadImageToPhoto(String url, String fileName) {
        // Mode 7 saves into the "meitu" directory and any other mode into "media".
        if (downLoadMode == 7) {
            dirFile = MediaSaver.getDestinationDirectory(getActivity(), "meitu");
        } else {
            dirFile = MediaSaver.getDestinationDirectory(getActivity(), "media");
        }
        if (!dirFile.exists()) {
            // mkdir creates only the last folder level and its result is not checked.
            dirFile.mkdir();
        }

        // The callback is given the binding's lifecycle owner, the target folder and the file
        // name, so the body is written to dirFile/fileName.
        DownLoadUtil.getInstance().load(url, new ProgressCallBack<ResponseBody>(binding.getLifecycleOwner(), dirFile.getPath(), fileName) {
            @Override
            public void onStart() {
                // Each callback may arrive off the main thread, so UI work is posted with
                // runOnUiThread; it is skipped if the fragment is no longer attached to an
                // activity.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showDownLoading();
                        }
                    });
                }
            }

            
            @Override
            public void onCompleted() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The loading view is hidden only for modes 7, 1 and 3; any other mode
                            // keeps it showing until onError.
                            if (downLoadMode == 7) {
                                hideDownLoading();
                                ToastUtils.showShort("下载文档成功");
                            } else if (downLoadMode == 1){
                                hideDownLoading();
                                ToastUtils.showShort("下载图片成功");
                            } else if (downLoadMode == 3) {
                                hideDownLoading();
                                ToastUtils.showShort("视频下载完成");
                            }
                        }
                    });
                }
            }

            @Override
            public void onSuccess(ResponseBody responseBody) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (downLoadMode == 7) {
                                // In mode 7, a name ending in "pdf" opens the PDF preview by file
                                // name; any other file is shared from dirFile. Both run after a
                                // 200 ms delay.
                                if (fileName.endsWith("pdf")) {
                                    postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = new Intent(getActivity(), PreviewPdfActivity.class);
                                            intent.putExtra("fileName", fileName);
                                            startActivity(intent);
                                        }
                                    }, 200);
                                } else {
                                    postDelayed(() -> {
                                        ((BaseActivity)getActivity()).shareFile(dirFile, fileName);
                                    }, 200);
                                }
                            } else {
                                // Outside mode 7 the saved file is announced to the media scanner
                                // so the gallery shows it.
                                if (getActivity() != null) {
                                    CommonUtil.notifyDCIMRefresh(getActivity(), new File(dirFile, fileName));
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Shows the exception message and hides the loading view; no retry is
                            // made.
                            ToastUtils.showLongSafe("出现异常:" + e.getMessage());
                            hideDownLoading();
                        }
                    });
                }
            }

            // Progress updates are ignored, so only the loading view shows that a download is
            // running.
            @Override
            public void progress(long progress, long total) {

            }
        });
    }

    private void initAdapter() {
        // Vertical scrolling is turned off so the list lays out all its rows and the pager scrolls
        // instead of the list.
        LinearLayoutManager llm = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        binding.rvHot.setLayoutManager(llm);
        // The adapter also gets type, so rows can be drawn per content type.
        adapter = new TenHotAdapter(R.layout.item_search_hot_word, tenHotList, type);
        binding.rvHot.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @SingleClick
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Here position is the adapter position of the clicked row, not the tab-position
                // field, which it shadows.
                clickTenHotBean = tenHotList.get(position);
                bizId = clickTenHotBean.getCode();
                // Only the availability check is started here; navigation happens later in the
                // isExpiredLiveData observer.
                viewModel.queryFileIsExpired(bizId, type+"");
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Fetches the list again each time the tab becomes visible; the null check covers calls
        // made before the view model is created.
        if (viewModel != null && isVisibleToUser) {
            viewModel.queryTenHotList(type);
        }
    }
}
