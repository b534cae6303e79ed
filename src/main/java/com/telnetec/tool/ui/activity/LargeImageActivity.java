/*
 * Shows one or more images full screen in a swipeable pager with a page counter. It also reports a
 * read count, styles the status bar and may add a share button, depending on the jump type in the
 * intent. initParam reads the intent extras. initData then sets up the title bar, builds one
 * BigImageFragment per image and attaches the pager adapter, in that order because the pager sizes
 * itself from the fragment list. When only an image id is given, the view model's upload lookup is
 * requested instead, and the observer in initViewObservable appends the fragment when the response
 * arrives.
 */
package com.telnetec.tool.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.telnetec.tool.R;
import com.telnetec.tool.base.BaseActivity;
import com.telnetec.tool.databinding.ActivityLargeImageBinding;
import com.telnetec.tool.network.response.UploadFileResponse;
import com.telnetec.tool.ui.dialog.ShareNoImageDialog;
import com.telnetec.tool.ui.fragment.BigImageFragment;
import com.telnetec.tool.ui.viewmodel.EmptyViewModel;
import com.telnetec.tool.utils.ObjectUtils;
import com.telnetec.tool.utils.WxShareUtil;

import java.util.ArrayList;
import java.util.List;

public class LargeImageActivity extends BaseActivity<ActivityLargeImageBinding, EmptyViewModel> {

    public static int FROM_H5_IMAGE = 1;//h5调取大图
    public static int FROM_H5_CASE = 2;//h5调取大图
    public static int FROM_H5_MOMENT = 3;//h5调取大图
    public static int FROM_APP_MSG = 4;//app虫洞调取大图
    public static int FROM_APP_SHARE = 5;//素材分享调取大图
    public static int FROM_APP_SEARCH = 6;//全局搜索调取大图

    private int jumpType;//跳转类型
    //[开始]-----------------------内容对应参数-----------------------
    private String fodderId;//医库id
    private String content;//医库content
    //[结束]------------------------------------------------------

    private FragmentPagerAdapter pagerAdapter;
    private String imageId;
    private ArrayList<String> images;//用于多个图片浏览
    private int position;
    private String imageUrl;
    private String downName;//保存图片时使用的名称
    private List<BigImageFragment> fragments = new ArrayList<>();
    private int from;//查看大图类型
    @Override
    public boolean immersionBarEnabled() {
        return false;
    }

    @Override
    protected void zdyInitImmersionBar() {
        super.zdyInitImmersionBar();
    }

    @Override
    public void initParam() {
        // With the -1 default no case in initTitleBar's switch matches, so only the back button
        // and title are set up: no read count, bar styling or share button.
        jumpType = getIntent().getIntExtra("jumpType",-1);//跳转类型
        imageId = getIntent().getStringExtra("imageId");
        imageUrl = getIntent().getStringExtra("imageUrl");

        fodderId = getIntent().getStringExtra("fodderId");
        content = getIntent().getStringExtra("content");
        // The default of -1 and a value of 0 both leave the pager on its first page, because
        // initImagePager applies only values above 0.
        position = getIntent().getIntExtra("position", -1);
        from = getIntent().getIntExtra("from",0);

        // This is null when the extra is absent, and initFragment's isEmpty check covers that
        // case.
        images = (ArrayList<String>) getIntent().getSerializableExtra("images");
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_large_image;
    }

    /**
     * 初始化ViewModel的id
     *
     * @return BR的id
     */
    @Override
    public int initVariableId() {
        return 10;
    }

    @Override
    public void initData() {
        super.initData();
        initTitleBar();
        initFragment();
        initImagePager();
    }

    /**
     * 处理URL
     */
    private void initFragment() {
        //内容多张图片
        if (!ObjectUtils.isEmpty(images)) {
            for (String image : images) {
                fragments.add(BigImageFragment.newInstance(image,"",fodderId,content,from));
            }
        } else {
            if (!ObjectUtils.isEmpty(imageUrl)) {
                fragments.add(BigImageFragment.newInstance(imageUrl,"",fodderId,content,from));
            } else {
                if (!ObjectUtils.isEmpty(imageId)) {
                    // The fragment list stays empty until the uploadFileLiveData observer adds the
                    // fetched image.
                    viewModel.uoloadFileById(new String[]{imageId});
                }
            }
        }
    }

    /**
     * 初始化图片预览
     */
    private void initImagePager() {
        binding.viewpager.setRefreshView(null, null);
        // With this behavior only the visible page's fragment is resumed. getItem and getCount
        // read the shared fragments list, so appending to it must be followed by
        // notifyDataSetChanged, as the observer does.
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        binding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }
            @Override
            public void onPageSelected(int i) {
                // The counter is 1-based: the third page of five shows "3/5".
                binding.pos.setText((i + 1) + "/" + fragments.size());
            }
            @Override
            public void onPageScrollStateChanged(int i) { }
        });
        // This keeps every page's fragment alive while swiping; for an empty list ViewPager raises
        // the limit to its minimum of 1.
        binding.viewpager.setOffscreenPageLimit(fragments.size());
        binding.viewpager.setAdapter(pagerAdapter);
        // The jump is made without animation, and ViewPager clamps a position past the last page
        // to the last one.
        if (position > 0)
            binding.viewpager.setCurrentItem(position,false);
        // The counter is shown only for more than one page; from then on onPageSelected keeps its
        // text current.
        if (fragments.size() > 1) {
            binding.pos.setText((binding.viewpager.getCurrentItem() + 1) + "/" + fragments.size());
            binding.pos.setVisibility(View.VISIBLE);
        } else {
            binding.pos.setVisibility(View.GONE);
        }
    }

    private void initTitleBar() {
        binding.ivBack.setOnClickListener(v -> finish());
        initCenterTitle("图片详情");
        // Cases 1, 4, 5 and 6 share one branch: read type 2, a transparent status bar and a share
        // button. Cases 2 and 3 hide the tab bar and use a black status bar, and differ only in
        // the read type passed.
        switch (jumpType){
            case 1:
            case 4:
            case 5:
            case 6:
                viewModel.addReadNumber(fodderId,2);
                ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.transparent).statusBarDarkFont(true).navigationBarColor(R.color.black).init();
                initRightShareBtn(new OnGenerateCopyPwd() {
                    @Override
                    public void generateCopyPwd() {
                        new ShareNoImageDialog.Builder(LargeImageActivity.this)
                                .setOnShareDialogListener(new ShareNoImageDialog.Builder.OnShareDialogListener() {
                                    @Override
                                    public void shareWxFriend() {
                                        List<String> urls = new ArrayList<>();
                                        // imageUrl is sent, or without it the image of the page showing.
                                        String shareUrl = imageUrl;
                                        if (shareUrl == null && !ObjectUtils.isEmpty(images)) {
                                            shareUrl = images.get(binding.viewpager.getCurrentItem());
                                        }
                                        urls.add(shareUrl);
                                        showLoading("加载中，请稍后");
                                        // The result is used only if it has at least one media
                                        // URL: its text goes to the clipboard and the first URL is
                                        // shared. The loading view is hidden in every case,
                                        // including null data.
                                        viewModel.momentsConvert(content, urls, 2,data -> {
                                            if (data != null && data.getMediaUrls() != null && data.getMediaUrls().size() > 0) {
                                                clipboardManager.setText(data.getText());
                                                WxShareUtil.shareGoodToWxMoment(LargeImageActivity.this, "12345", data.getMediaUrls().get(0));
                                            }
                                            hideLoading();
                                            return null;
                                        });
                                    }
                                    @Override
                                    public void onClickCopy() {
                                        // Copy is offered only when a fodderId came with the
                                        // intent; otherwise the tap does nothing.
                                        if (fodderId != null) {
                                            initClipboardCopyContent(2, fodderId);
                                        }
                                    }
                                }).show();
                    }
                });
                break;
            case 2:
                viewModel.addReadNumber(fodderId,5);
                binding.inclueTabbar.setVisibility(View.GONE);
                ImmersionBar.setStatusBarView(activity,binding.statusBarView);
                ImmersionBar.with(this).statusBarColor(R.color.black).statusBarDarkFont(false).navigationBarColor(R.color.black).init();
                break;
            case 3:
                viewModel.addReadNumber(fodderId,1);
                binding.inclueTabbar.setVisibility(View.GONE);
                ImmersionBar.setStatusBarView(activity,binding.statusBarView);
                ImmersionBar.with(this).statusBarColor(R.color.black).statusBarDarkFont(false).navigationBarColor(R.color.black).init();
                break;
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.uploadFileLiveData.observe(this, new Observer<UploadFileResponse>() {
            @Override
            public void onChanged(UploadFileResponse uploadFileResponse) {
                hideDownLoading();
                // Only the first entry of the response is used. Its source URL replaces imageUrl,
                // so a later share sends this image, and its file name becomes the download name.
                if (!ObjectUtils.isEmpty(uploadFileResponse) && !ObjectUtils.isEmpty(uploadFileResponse.getData())) {
                    imageUrl = uploadFileResponse.getData().get(0).getSourceUrl();
                    downName = uploadFileResponse.getData().get(0).getFileName();
                    fragments.add(BigImageFragment.newInstance(imageUrl,downName,fodderId,content,from));
                    // The offscreen limit is raised and the adapter notified so the pager shows
                    // the appended fragment.
                    binding.viewpager.setOffscreenPageLimit(fragments.size());
                    pagerAdapter.notifyDataSetChanged();
                }
            }
        });
    }

}
