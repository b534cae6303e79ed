/*
 * Detail screen for one special topic, chosen by the "subjectId" intent extra: it shows the cover,
 * name, read count, an expandable intro and a clickable book list, and lets the user share the
 * topic and mark it as a favorite. initData requests the detail and records a read, and the
 * observers set up in initViewObservable fill the views when the view model publishes results. The
 * book list is one ArrayList shared with the adapter, so it is refilled in place. The favorite
 * field is updated from the detail response and from the collect and uncollect responses, and it
 * is read when the collect icon is tapped.
 */
package com.telnetec.tool.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.telnetec.mvvmsmart.event.StateLiveData;
import com.telnetec.tool.R;
import com.telnetec.tool.adapter.SpecialBookAdapter;
import com.telnetec.tool.aop.SingleClick;
import com.telnetec.tool.base.BaseActivity;
import com.telnetec.tool.databinding.ActivitySpecialDetailBinding;
import com.telnetec.tool.network.response.BaseBooleanResponse;
import com.telnetec.tool.network.response.SpecialResponse;
import com.telnetec.tool.ui.dialog.CommonCenterWithTitleDialog;
import com.telnetec.tool.ui.viewmodel.SpecialViewModel;
import com.telnetec.tool.utils.ObjectUtils;
import com.telnetec.tool.utils.ScreenUtil;
import com.telnetec.tool.utils.ToastUtils;
import com.telnetec.tool.utils.UserInfoUtil;

import java.util.ArrayList;
import java.util.List;

public class SpecialDetailActivity extends BaseActivity<ActivitySpecialDetailBinding, SpecialViewModel> {

    /**
     * Read once in initParam; if the extra is missing it stays null and the share button does
     * nothing.
     */
    String subjectId;
    private CommonCenterWithTitleDialog.Builder collectDialog;
    private SpecialResponse.DataBean bookBean;
    private List<SpecialResponse.DataBean.BookListBean> bookInfoList;
    private SpecialBookAdapter mBookAdapter;

    @Override
    public void initParam() {
        super.initParam();
        subjectId = getIntent().getStringExtra("subjectId");
    }

    @Override
    public void initData() {
        super.initData();
        bookInfoList = new ArrayList<>();
        initCenterTitle("专题详情");
        initRightShareBtn(()->{
            if (subjectId!=null){
                initClipboardCopyContent(8,subjectId);
            }
        });
        initRightCollectBtn();
        ivCollect.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View view) {
                // The current favorite flag is passed with 8 and the subject ID, so the base class
                // call knows whether this topic is already a favorite.
                collectClassType(favorite,8,subjectId);
            }
        });
        binding.setPresenter(new Presenter());
        // Both requests start here; the loading indicator follows stateLiveData and the results
        // come back through the observers registered in initViewObservable.
        viewModel.querySpecialDetail(subjectId);
        viewModel.addReadNumber(subjectId,8);
        initRecycleView();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_special_detail;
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
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.bookDetail.observe(this, new Observer<SpecialResponse>() {
            @Override
            public void onChanged(SpecialResponse specialResponse) {
                hideLoading();
                // Only a non-empty response is applied; the favorite icon, the header and the list
                // are all refreshed from its data.
                if (!ObjectUtils.isEmpty(specialResponse)){
                    bookBean = specialResponse.getData();
                    initCollectStatus(specialResponse.getData().isFavorite());
                    initBookInfo(bookBean);
                    // The list is cleared and refilled instead of replaced because the adapter
                    // holds this same instance from initRecycleView; a new list would not be seen
                    // by notifyDataSetChanged.
                    if (bookInfoList!=null&&bookInfoList.size()>0){
                        bookInfoList.clear();
                    }
                    bookInfoList.addAll(bookBean.getBookList());
                    mBookAdapter.notifyDataSetChanged();
                }
            }
        });
        // Every state other than Loading hides the indicator, so success, error and empty states
        // all end it.
        viewModel.stateLiveData.stateEnumMutableLiveData.observe(this, se-> {
            if (se.equals(StateLiveData.StateEnum.Loading))
                showLoading(null);
            else
                hideLoading();
        });
        viewModel.collectLiveData.observe(this, new Observer<BaseBooleanResponse>() {
            @Override
            public void onChanged(BaseBooleanResponse baseBooleanResponse) {
                if (baseBooleanResponse!=null){
                    initCollectStatus(baseBooleanResponse.data);
                    // After a successful favorite the icon is updated from data and a
                    // single-button notice is built. The paste-dialog flag is saved as true just
                    // before the notice is shown and set back to false when the user confirms it.
                    collectDialog = new CommonCenterWithTitleDialog.Builder(SpecialDetailActivity.this)
                            .setTitle("收藏成功")
                            .setMessage("进入「我的」-「我的收藏」找到您收藏的内容")
                            .setSingleConfirm("我知道了")
                            .setOnCommonListener(new CommonCenterWithTitleDialog.Builder.CommonListener() {
                                @Override
                                public void onComfirm() {
                                    UserInfoUtil.saveIsOpenPasteDialog(false);
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                    UserInfoUtil.saveIsOpenPasteDialog(true);
                    collectDialog.show();
                }
            }
        });
        viewModel.unCollectLiveData.observe(this, new Observer<BaseBooleanResponse>() {
            @Override
            public void onChanged(BaseBooleanResponse baseBooleanResponse) {
                if (baseBooleanResponse!=null) {
                    ToastUtils.showShort("已取消收藏");
                    // The response data is negated: data true sets favorite to false and shows the
                    // unfavorited icon.
                    initCollectStatus(!baseBooleanResponse.data);
                }
            }
        });
    }

    private void initRecycleView() {
        mBookAdapter = new SpecialBookAdapter(R.layout.item_special_lesson,bookInfoList);
        binding.rvBook.setLayoutManager(new LinearLayoutManager(this));
        binding.rvBook.setAdapter(mBookAdapter);
        mBookAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The tap position indexes the same bookInfoList the adapter shows; that book's ID
                // is passed with type "6" to checkIsExpired.
                checkIsExpired(bookInfoList.get(position).getBookId(), "6");
            }
        });
    }

    private void initBookInfo(SpecialResponse.DataBean bookBean) {
        // Corners are rounded by 12 dp converted to pixels, and the fallback drawable is shown if
        // the cover fails to load.
        RequestOptions cornersOptions = RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtil.dpToPx(12)));
        Glide.with(this).load(bookBean.getCoverImg()).apply(cornersOptions).error(R.drawable.icon_error_recommend).into(binding.ivBookCover);
        binding.tvBookName.setText(bookBean.getSubjectName());
        binding.tvReadAmount.setText(""+bookBean.getClickNumber());
        if (!ObjectUtils.isEmpty(bookBean.getSubjectIntro())){
            viewModel.lessonDesc.setValue(bookBean.getSubjectIntro());
            initLessonDesc();
        }
    }

    private void initLessonDesc() {
        binding.llBookInfo.setVisibility(View.VISIBLE);
        // The line count is read in a post callback because getLineCount returns 0 until the
        // TextView has been laid out.
        binding.tvDesc.post(()->{
            int lineCount = binding.tvDesc.getLineCount();
            // One or two lines fit fully, so the limit is lifted and the expand row is hidden. A
            // 5-line intro instead calls initExpandDesc(false), which caps it at two lines with
            // "展开全部"; a count of 0 calls initExpandDesc(true).
            if (lineCount==1||lineCount==2){
                binding.tvDesc.setMaxLines(Integer.MAX_VALUE);
                binding.llExpand.setVisibility(View.GONE);
            }else {
                initExpandDesc(binding.tvDesc.getLineCount()>2?false:true);
            }
        });
    }

    /**
     * Keeps four things in step: the line limit, the toggle text, the arrow icon, and the expand
     * value that expandLessonDesc reads to toggle.
     */
    private void initExpandDesc(boolean isExpand) {
        binding.tvDesc.setMaxLines(isExpand?Integer.MAX_VALUE:2);
        viewModel.lessonDescSwitch.setValue(isExpand?"点击收起":"展开全部");
        binding.ivDesc.setImageResource(isExpand?R.drawable.icon_text_up:R.drawable.icon_text_down);
        viewModel.expand.setValue(isExpand);
    }

    boolean favorite = false;
    private void initCollectStatus(boolean isFavorite) {
        favorite = isFavorite;
        ivCollect.setImageDrawable(isFavorite?getResources().getDrawable(R.drawable.icon_collect):getResources().getDrawable(R.drawable.icon_uncollect));
    }

    public class Presenter{

        /**
         * 展开、收起课程介绍
         */
        public void expandLessonDesc(){
            // Toggles from the value last stored by initExpandDesc, so the intro flips between two
            // lines and its full length.
            initExpandDesc(!viewModel.expand.getValue());
        }
    }
}
