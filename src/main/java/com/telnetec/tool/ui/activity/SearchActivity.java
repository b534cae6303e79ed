/*
 * A search screen where the user types a keyword or taps a history or hot-search tag. Each
 * accepted keyword is sent to the view model and reported through uploadJsonData, then WebActivity
 * opens with it, and this screen finishes when that activity returns result code 1002. onResume
 * refetches history and hot words. The LiveData observers in initViewObservable refill the shared
 * tag lists in place and redraw the two tag adapters. initParam is routed through
 * PermissionsAspect's around advice, which reaches the real setup in initParamAroundBody via
 * InitParamClosure. Below the tags, a ViewPager holds one TenHotListFragment per entry in tabs.
 */
package com.telnetec.tool.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telnetec.tool.R;
import com.telnetec.tool.aop.Permissions;
import com.telnetec.tool.aop.PermissionsAspect;
import com.telnetec.tool.base.BaseActivity;
import com.telnetec.tool.databinding.ActivitySearchBinding;
import com.telnetec.tool.manager.FloatDragViewManager;
import com.telnetec.tool.network.response.HotSearchResponse;
import com.telnetec.tool.network.response.SearchHistoryResponse;
import com.telnetec.tool.ui.dialog.CommonCenterNoTitleDialog;
import com.telnetec.tool.ui.fragment.TenHotListFragment;
import com.telnetec.tool.ui.viewmodel.SearchViewModel;
import com.telnetec.tool.upload.UploadConstans;
import com.telnetec.tool.utils.CommonUtil;
import com.telnetec.tool.utils.ObjectUtils;
import com.telnetec.tool.utils.ToastUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SearchActivity extends BaseActivity<ActivitySearchBinding, SearchViewModel> implements ViewPager.OnPageChangeListener {
    /**
     * Holds the Permissions annotation read reflectively from initParam on its first call, so
     * later calls skip getDeclaredMethod.
     */
    private static Annotation permissionsAnnotation;
    /**
     * Static description of the initParam execution join point, built once in preClinit and handed
     * to Factory.makeJP on every initParam call.
     */
    private static JoinPoint.StaticPart initParamJoinPoint = null;
    /**
     * Built on the first clearCache and reused afterwards, so the confirm listener is attached
     * only once.
     */
    private CommonCenterNoTitleDialog.Builder deleteDialog;
    /**
     * The length of this array sets how many fragments initFragments creates, and VpAdapter
     * returns these strings as page titles by index.
     */
    private String[] tabs = {"课程", "课本", "朋友圈模版", "图片", "案例", "文档"};
    private VpAdapter adapter;
    /**
     * Filled once in initFragments and handed to VpAdapter by reference, so its order lines up
     * with tabs.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private TagAdapter<SearchHistoryResponse.SearchHistory> hisTagAdapter;//历史记录适配器
    /**
     * This same list instance backs hisTagAdapter, so observers clear and refill it instead of
     * replacing it.
     */
    private ArrayList<SearchHistoryResponse.SearchHistory> tagHistories;//历史记录数据源
    private TagAdapter<HotSearchResponse.HotSearch> hotTagAdapter;//热门搜索数据适配器
    private ArrayList<HotSearchResponse.HotSearch> tagHotWords;//热门搜索数据源
    /**
     * Read from the "fromPage" intent extra, which defaults to 0 when absent, and sent as
     * searchSource by uploadOpenData.
     */
    private int fromPage;//记录搜索页面哪里跳转过来的（即埋点）
    public static final int FROM_HOME = 1;//首页跳转来的
    public static final int FROM_REPORT = 2;//周报页跳转来的

    static {
        // Runs once at class load, so initParamJoinPoint exists before any initParam call.
        preClinit();
    }

    private static void preClinit() {
        Factory factory = new Factory("SearchActivity.java", SearchActivity.class);
        // Describes a method-execution join point for initParam of SearchActivity, which takes no
        // parameters and returns void.
        initParamJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "initParam", "com.telnetec.tool.ui.activity.SearchActivity", "", "", "", "void"),
                73);
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    /**
     * 初始化根布局
     *
     * @return 布局layout的id
     */
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_search;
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

    /**
     * Holds the real body of initParam, reached only through InitParamClosure.run when the advice
     * proceeds. It first runs BaseActivity.initParam via superInitParam, because a static method
     * cannot call super, and then stores fromPage.
     */
    static final void initParamAroundBody(SearchActivity activity, JoinPoint point) {
        activity.superInitParam();
        activity.fromPage = activity.getIntent().getIntExtra("fromPage", 0);
    }

    //交给PermissionsAspect处理权限后再执行初始化
    @Override
    @Permissions(value = "android.permission.WRITE_EXTERNAL_STORAGE", desc = "方便用户下载存储需要的图片或文件")
    public void initParam() {
        try {
            // Creates the runtime join point with this activity as both the executing object and
            // the target, with no arguments.
            JoinPoint point = Factory.makeJP(initParamJoinPoint, this, this);
            PermissionsAspect aspect = PermissionsAspect.aspectOf();
            // The closure state layout is index 0 for the activity and index 1 for the join point,
            // matching the casts in InitParamClosure.run.
            Object[] state = {this, point};
            ProceedingJoinPoint proceedingPoint = new InitParamClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = permissionsAnnotation;
            // The annotation is looked up reflectively only while the cache is empty; the result
            // is kept in the static field.
            if (annotation == null) {
                annotation = SearchActivity.class.getDeclaredMethod("initParam").getAnnotation(Permissions.class);
                permissionsAnnotation = annotation;
            }
            // The aspect receives the proceeding join point plus the annotation carrying the
            // permission name and its description. The setup in initParamAroundBody runs only if
            // the aspect proceeds.
            aspect.aroundJoinPoint(proceedingPoint, (Permissions) annotation);
        } catch (Throwable throwable) {
            // Any Throwable, checked ones included, passes through unchanged via rethrow's
            // unchecked cast, so initParam needs no throws clause.
            throw rethrow(throwable);
        }
    }

    @Override
    public void initData() {
        super.initData();
        binding.setPresenter(new SearchActivity.Presenter());
        // initDoubleTag must run before initEditListener, because the text watcher calls
        // notifyDataChanged on hisTagAdapter, which is created there.
        initDoubleTag();
        initEditListener();
        initFragments();
        initTabLayout();
        // Reports the screen opening, with fromPage as searchSource.
        uploadOpenData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both lists are refetched on every resume, including the return from WebActivity, so the
        // history and hot tags reflect the server's current data.
        viewModel.querySearchHistoryList();
        viewModel.queryHotSearchList();
    }

    /**
     * 初始化Fragmnets
     */
    private void initFragments() {
        // Creates one TenHotListFragment per tab title, giving each the pager and its tab index i,
        // from 0 to tabs.length - 1.
        for (int i = 0; i < tabs.length; i++) {
            TenHotListFragment recommendedCoursesFragment = TenHotListFragment.newInstance(binding.viewpager, i);
            fragments.add(recommendedCoursesFragment);
        }
        adapter = new VpAdapter(getSupportFragmentManager(), fragments, tabs);
        binding.viewpager.setAdapter(adapter);
        // setupWithViewPager builds the tabs from VpAdapter.getPageTitle, that is, from the tabs
        // strings.
        binding.tabLayout.setupWithViewPager(binding.viewpager);
        binding.viewpager.addOnPageChangeListener(this);
        // The offscreen limit equals the page count, so every fragment stays alive once created
        // instead of being destroyed when swiped away.
        binding.viewpager.setOffscreenPageLimit(fragments.size());
        binding.viewpager.setCurrentItem(0);
    }

    /**
     * 初始化搜索框输入事件
     */
    private void initEditListener() {
        binding.edCenter.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            // Accepts either the IME send action or an Enter key event; the event can be null when
            // the action comes from the IME.
            if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                // A key-down Enter is consumed without searching, so the search runs once, on
                // key-up; IME actions with a null event search immediately.
                if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                    String etContent = binding.edCenter.getText().toString();
                    // The regex needs at least one character, so empty input fails here and shows
                    // the toast. For example, "java 8" fails because of the space, while "java8"
                    // passes.
                    boolean letterDigitOrChinese = isLetterDigitOrChinese(etContent);
                    if (letterDigitOrChinese) {
                        if (!ObjectUtils.isEmpty(etContent)) {
                            viewModel.uploadSearchKeyWord(etContent);
                            uploadKeyData(etContent, UploadConstans.TARGET_UPLOAD_SEARCH_KEY);
                            // Clearing the box fires afterTextChanged, which hides the clear icon
                            // and redraws the history tags before WebActivity opens.
                            binding.edCenter.setText("");
                            startWebAct(etContent);
                            return true;
                        }
                    } else {
                        ToastUtils.showShort("请输入中英文或数字搜索");
                    }
                    // Returning false leaves the editor's default action handling in place.
                    return false;
                }
                return true;
            }
            return false;
        });
        binding.edCenter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text hides the clear button and redraws the history tags; otherwise the
                // cursor is kept at the end of the text.
                if (ObjectUtils.isEmpty(s.toString())) {
                    binding.ivClear.setVisibility(View.GONE);
                    hisTagAdapter.notifyDataChanged();
                } else {
                    //设置EditText的光标位置:
                    binding.edCenter.setSelection(s.length());
                    binding.ivClear.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 初始化双层标签资源
     */
    private void initDoubleTag() {
        // These lists live as long as the activity; the adapters below wrap these exact instances,
        // and the observers mutate them in place.
        tagHistories = new ArrayList<>();
        tagHotWords = new ArrayList<>();

        hisTagAdapter = new TagAdapter<SearchHistoryResponse.SearchHistory>(tagHistories) {
            @Override
            public View getView(FlowLayout parent, int position, SearchHistoryResponse.SearchHistory searchHistory) {
                View view = LayoutInflater.from(SearchActivity.this).inflate(R.layout.item_history_tag, parent, false);
                AppCompatTextView tvTag = view.findViewById(R.id.tv_tag);
                tvTag.setText(searchHistory.getSearchName());
                return view;
            }
        };
        // The click position indexes tagHistories directly, which matches the adapter's order
        // because the adapter was built on that list.
        binding.tagHistory.setOnTagClickListener((view, position, parent) -> {
            String searchName = tagHistories.get(position).getSearchName();
            viewModel.uploadSearchKeyWord(searchName);
            uploadKeyData(searchName, UploadConstans.TARGET_UPLOAD_SEARCH_HIS_KEY);
            startWebAct(searchName);
            return true;
        });
        binding.tagHistory.setAdapter(hisTagAdapter);

        hotTagAdapter = new TagAdapter<HotSearchResponse.HotSearch>(tagHotWords) {
            @Override
            public View getView(FlowLayout parent, int position, HotSearchResponse.HotSearch hotSearch) {
                View view = LayoutInflater.from(SearchActivity.this).inflate(R.layout.item_hotword_tag, parent, false);
                AppCompatImageView ivHot = view.findViewById(R.id.iv_hot);
                AppCompatTextView tvTag = view.findViewById(R.id.tv_tag);
                tvTag.setText(hotSearch.getSearchName());
                // The hot icon is visible only for items whose isTop is true; it is reset
                // explicitly because each call inflates a fresh view.
                if (hotSearch.isTop()) {
                    ivHot.setVisibility(View.VISIBLE);
                } else {
                    ivHot.setVisibility(View.GONE);
                }
                return view;
            }
        };
        binding.tagHot.setOnTagClickListener((view, position, parent) -> {
            // Same flow as a history tag click: report the keyword to the view model, upload
            // analytics, then open WebActivity.
            String searchName = tagHotWords.get(position).getSearchName();
            viewModel.uploadSearchKeyWord(searchName);
            uploadKeyData(searchName, UploadConstans.TARGET_UPLOAD_SEARCH_HIS_KEY);
            startWebAct(searchName);
            return true;
        });
        binding.tagHot.setAdapter(hotTagAdapter);
        binding.scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // A positive delta means the content scrolled further down; every such scroll
                // event asks FloatDragViewManager to show its view for the inherited activity
                // reference.
                if ((scrollY - oldScrollY) > 0) {//向上滑动scrollY-oldScrollY>0
                    FloatDragViewManager.getInstance().showFloatDragView(activity);
                }
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.searchHistoryResponseLiveData.observe(this, new Observer<SearchHistoryResponse>() {
            @Override
            public void onChanged(SearchHistoryResponse searchHistoryResponse) {
                // A null response, null data or an empty list hides the history section; in that
                // case the previous tags stay in tagHistories but are not shown.
                if (searchHistoryResponse != null && searchHistoryResponse.getData() != null && searchHistoryResponse.getData().size() > 0) {
                    binding.clHistoryLayout.setVisibility(View.VISIBLE);
                    tagHistories.clear();
                    tagHistories.addAll(searchHistoryResponse.getData());
                    hisTagAdapter.notifyDataChanged();
                } else {
                    binding.clHistoryLayout.setVisibility(View.GONE);
                }
            }
        });
        viewModel.hotSearchResponseLiveData.observe(this, new Observer<HotSearchResponse>() {
            @Override
            public void onChanged(HotSearchResponse hotSearchResponse) {
                // Same rule as history: without at least one hot word the whole hot-search section
                // is hidden and tagHotWords keeps its old contents.
                if (hotSearchResponse != null && hotSearchResponse.getData() != null && hotSearchResponse.getData().size() > 0) {
                    binding.clHotSearchLayout.setVisibility(View.VISIBLE);
                    tagHotWords.clear();
                    tagHotWords.addAll(hotSearchResponse.getData());
                    hotTagAdapter.notifyDataChanged();
                } else {
                    binding.clHotSearchLayout.setVisibility(View.GONE);
                }
            }
        });
        viewModel.clearHistoryLiveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Only a true value empties the tags and hides the section; false leaves the
                // history as it is.
                if (aBoolean) {//清除成功
                    tagHistories.clear();
                    hisTagAdapter.notifyDataChanged();
                    binding.clHistoryLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    //tab字体样式根据选中未选中实现变大
    private void initTabLayout() {
        binding.tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Skips tabs with null or empty titles, which the toString call below would
                // otherwise dereference.
                if (TextUtils.isEmpty(tab.getText())) {
                    return;
                }
                // The title is rebuilt from plain text each time, so spans from the previous state
                // are dropped before the new ones apply.
                String tabName = tab.getText().toString().trim();
                SpannableString spannableString = new SpannableString(tabName);
                spannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),
                        0, tabName.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // With dip set to true the size is 18dp, compared with 14dp for unselected tabs.
                spannableString.setSpan(new AbsoluteSizeSpan(18, true), 0, tabName.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tab.setText(spannableString);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (TextUtils.isEmpty(tab.getText())) {
                    return;
                }
                String tabName = tab.getText().toString().trim();
                SpannableString spannableString = new SpannableString(tabName);
                spannableString.setSpan(new StyleSpan(android.graphics.Typeface.NORMAL),
                        0, tabName.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, tabName.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tab.setText(spannableString);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Action handlers set on the binding in initData as its presenter.
     */
    public class Presenter {
        public void back() {
            CommonUtil.hideSoftKeyBoard(SearchActivity.this);
            finish();
        }

        public void clearInput() {
            binding.edCenter.setText("");
        }

        /**
         * On confirm, the view model clears the history. The result returns through
         * clearHistoryLiveData, whose observer empties the tags; cancel does nothing here.
         */
        public void clearCache() {
            if (deleteDialog == null) {
                deleteDialog = new CommonCenterNoTitleDialog.Builder(SearchActivity.this)
                        .setMessage(R.string.hint_clear_all_history)
                        .setOnCommonListener(new CommonCenterNoTitleDialog.Builder.CommonListener() {
                            @Override
                            public void onComfirm() {
                                viewModel.clearHistory();
                                CommonUtil.hideSoftKeyBoard(SearchActivity.this);
                                deleteDialog.dismiss();
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            }
            deleteDialog.show();
        }


        public void cancel() {
            CommonUtil.hideSoftKeyBoard(SearchActivity.this);
            binding.edCenter.clearFocus();
            binding.edCenter.setText("");
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 100L);//隐藏键盘之后等一会再结束页面
        }

    }

    /**
     * Makes the field focusable, focuses it and sets the window's soft input mode to
     * SOFT_INPUT_STATE_ALWAYS_VISIBLE so the keyboard is shown.
     */
    private void showSoftInputFromWindow(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * 拖动滑动监听
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * 当页面滑动的状态改变时调用
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Pager adapter over the shared fragment list, with titles taken by position from tabs, so the
     * two must have the same length and order.
     */
    private static class VpAdapter extends FragmentPagerAdapter {
        private List<Fragment> data;
        private String[] tabs;

        public VpAdapter(FragmentManager fm, List<Fragment> data, String[] tabs) {
            super(fm);
            this.data = data;
            this.tabs = tabs;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs[position];
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Fragment getItem(int position) {
            return data.get(position);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Reporting POSITION_NONE for every item makes the pager treat each page as changed
            // whenever notifyDataSetChanged is called.
            return POSITION_NONE;
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Runs on every page change, whether from a swipe or a tab tap, passing the new index to
        // the pager's resetHeight.
        binding.viewpager.resetHeight(position);
    }

    public static boolean isLetterDigitOrChinese(String str) {
        // For example, "abc123" and "搜索" match, while "a b", "c++" and "" do not; a null argument
        // would throw.
        String regex = "^[a-z0-9A-Z\u4e00-\u9fa5]+$";
        return str.matches(regex);
    }


    private void startWebAct(String searchName) {
        // Opens WebActivity with the keyword and webType 2; the request code 10001 is passed as it
        // stands.
        Intent intent = new Intent(SearchActivity.this, WebActivity.class);
        intent.putExtra("keyword", searchName);
        intent.putExtra("webType", 2);
        startActivityForResult(intent, 10001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code.
        if (resultCode == 1002) {//返回结果码1002时结束本页面
            finish();
        }
    }

    /**
     * 上报打开搜索页数据
     */
    private void uploadOpenData() {
        HashMap<String, Object> maps = new HashMap<>();
        // fromPage is 0 here when the launching intent had no "fromPage" extra.
        maps.put("searchSource", fromPage);
        uploadJsonData(maps, UploadConstans.TARGET_UPLOAD_SEARCH_OPEN);
    }

    /**
     * 上报搜索内容
     */
    private void uploadKeyData(String searchName, String TARGET_UPLOAD_SEARCH_OPEN) {
        // The parameter named TARGET_UPLOAD_SEARCH_OPEN carries whichever target the caller
        // passes: the typed-key target or the history target.
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("searchKey", searchName);
        uploadJsonData(maps, TARGET_UPLOAD_SEARCH_OPEN);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static initParamAroundBody reach BaseActivity.initParam, since a super call needs
     * an instance method.
     */
    private void superInitParam() {
        super.initParam();
    }
}
