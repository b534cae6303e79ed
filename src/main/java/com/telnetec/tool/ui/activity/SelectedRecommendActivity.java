/*
 * Shows a two-column grid of recommended lessons, loaded page by page through
 * SelectRecommendViewModel. Pull-to-refresh resets pageCurrent to 0 and re-queries, while
 * load-more increments it. The recommendLiveData observer replaces the list on page 0, appends
 * otherwise, and turns load-more off when a page brings fewer than 10 records. Tapping an item
 * calls checkIsExpired with its subject id, and zdyInitImmersionBar configures the system bars.
 */
package com.telnetec.tool.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.telnetec.mvvmsmart.event.StateLiveData;
import com.telnetec.tool.R;
import com.telnetec.tool.adapter.SelectRecommendAdapter;
import com.telnetec.tool.base.BaseActivity;
import com.telnetec.tool.databinding.ActivitySelectRecommendBinding;
import com.telnetec.tool.manager.FloatDragViewManager;
import com.telnetec.tool.network.response.RecommendLessonResponse;
import com.telnetec.tool.ui.viewmodel.SelectRecommendViewModel;
import com.telnetec.tool.utils.ObjectUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class SelectedRecommendActivity extends BaseActivity<ActivitySelectRecommendBinding, SelectRecommendViewModel> {
    private SelectRecommendAdapter mAdapter;
    /**
     * Shared by mAdapter and the observer and mutated in place, so the adapter sees every change
     * after notifyDataSetChanged.
     */
    private ArrayList<RecommendLessonResponse.DataBean.RecordsBean> messageInfoList;

    /**
     * 初始化根布局
     *
     * @return 布局layout的id
     */
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_select_recommend;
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
    public void initParam() {
        super.initParam();
    }

    @Override
    public void initData() {
        super.initData();
        initCenterTitle("精选推荐");
        // Must exist before initRecycleview hands it to the adapter.
        messageInfoList = new ArrayList<>();
        binding.setPresenter(new SelectedRecommendActivity.Presenter());
        initRecycleview();
        viewModel.querySelectRecommendList();
    }

    private void initRecycleview() {
        mAdapter = new SelectRecommendAdapter(R.layout.item_select_recommend, messageInfoList);
        binding.setLayoutManager(new GridLayoutManager(this, 2));
        binding.setAdapter(mAdapter);

        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Ends the refresh animation at once and re-enables load-more, which a previous short
            // page may have turned off.
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.setEnableLoadMore(true);
            viewModel.pageCurrent = 0;
            viewModel.querySelectRecommendList();
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                binding.refreshLayout.finishLoadMore();
                // The page counter is advanced before querying, so the view model requests the
                // next page.
                viewModel.pageCurrent++;
                viewModel.querySelectRecommendList();
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The position indexes messageInfoList, which matches the adapter's order because
                // the adapter wraps that same list; "8" is passed as it stands.
                checkIsExpired(messageInfoList.get(position).getSubjectId(), "8");
            }
        });
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A positive dy means the list scrolled further down; each such event asks
                // FloatDragViewManager to show its view.
                if (dy > 0) {//向上滑动dy>0
                    FloatDragViewManager.getInstance().showFloatDragView(activity);
                }
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.recommendLiveData.observe(this, new Observer<RecommendLessonResponse>() {
            @Override
            public void onChanged(RecommendLessonResponse recommendLessonResponse) {
                if (!ObjectUtils.isEmpty(recommendLessonResponse)) {
                    List<RecommendLessonResponse.DataBean.RecordsBean> datas = recommendLessonResponse.getData().getRecords();
                    // An empty records list changes nothing, so the current items stay and
                    // load-more keeps its current state.
                    if (!ObjectUtils.isEmpty(datas)) {
                        if (viewModel.pageCurrent == 0) {
                            messageInfoList.clear();
                        }
                        messageInfoList.addAll(datas);
                        mAdapter.notifyDataSetChanged();
                        // For example, a page of 7 records turns load-more off, while exactly 10
                        // leaves it on, so the next page is still requested.
                        if (datas.size() < 10) {
                            binding.refreshLayout.setEnableLoadMore(false);
                        }
                    }

                }
            }
        });
        viewModel.stateLiveData.stateEnumMutableLiveData.observe(this, stateEnum -> {
            // Any state other than Loading hides the spinner and also ends the refresh animation.
            if (stateEnum.equals(StateLiveData.StateEnum.Loading)) {
                showLoading(null);
            } else {
                hideLoading();
                binding.refreshLayout.finishRefresh();
            }
        });
    }

    public class Presenter {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean immersionBarEnabled() {
        return false;
    }

    /**
     * 特殊需求自定义沉浸模式
     */
    @Override
    protected void zdyInitImmersionBar() {
        super.zdyInitImmersionBar();
        // Transparent status bar with dark icons, content fitted inside the system windows, and a
        // navigation bar coloured COLOR_FFF5F7FA.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.COLOR_FFF5F7FA)
                .init();
    }
}
