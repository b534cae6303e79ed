/*
 * Shows one textbook: its cover, title and counts, a collapsible description, a training-game
 * progress bar, and a list of sheets whose sections play audio in a floating player. The book and
 * training ids come from the launching intent, and the detail and audio play list are requested
 * both in initData and again on every resume. Observers refill the shared bookInfoList in place,
 * reapply the sheets the user expanded (kept in clickExpand), and mark which section is playing
 * from the global player state or from bus events. A section click clears every play flag, marks
 * the clicked one, finds its index in bookAudioList and hands that list to the floating player.
 * The favorite flag, set from the detail and from collect results, decides what the collect button
 * does next.
 */
package com.telnetec.tool.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.telnetec.mvvmsmart.event.StateLiveData;
import com.telnetec.tool.R;
import com.telnetec.tool.adapter.BookExpandAdapter;
import com.telnetec.tool.aop.SingleClick;
import com.telnetec.tool.base.BaseActivity;
import com.telnetec.tool.bean.VideoPlayStatus;
import com.telnetec.tool.databinding.ActivityBookDetailBinding;
import com.telnetec.tool.manager.FloatDragViewManager;
import com.telnetec.tool.network.response.BaseBooleanResponse;
import com.telnetec.tool.network.response.BookDetailResponse;
import com.telnetec.tool.network.response.CheckBookGameWinResponse;
import com.telnetec.tool.network.response.LessonDetailResponse;
import com.telnetec.tool.network.response.MusicListPlayResponse;
import com.telnetec.tool.ui.dialog.CommonCenterWithTitleDialog;
import com.telnetec.tool.ui.dialog.GameWinDialog;
import com.telnetec.tool.ui.viewmodel.BookViewModel;
import com.telnetec.tool.utils.ObjectUtils;
import com.telnetec.tool.utils.ScreenUtil;
import com.telnetec.tool.utils.ToastUtils;
import com.telnetec.tool.utils.UserInfoUtil;
import com.telnetec.tool.video.constants.GlobalPlayerConfig;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class BookDetailActivity extends BaseActivity<ActivityBookDetailBinding, BookViewModel> {

    String bookId;
    private String trainId;//用户培训主键id，有就传入 不传为空
    private BookExpandAdapter mBookAdapter;
    /**
     * Created in initData before initRecycleView, because this same list object is given to the
     * adapter's constructor; it is later cleared and refilled in place rather than reassigned.
     */
    private List<BookDetailResponse.BookBean.SheetInfoListBean> bookInfoList ;
    private BookDetailResponse.BookBean bookBean;
    /**
     * Positions of sheets the user has expanded, so the expansion can be put back on the fresh
     * beans each time the detail is reloaded.
     */
    private HashSet<Integer> clickExpand = new HashSet<>();
    /**
     * Stays null until the play list response arrives; section clicks are ignored until then.
     */
    private List<LessonDetailResponse.LessonDetailBean> bookAudioList;
    /**
     * Current collect state, read by the collect button to choose between collecting and
     * uncollecting.
     */
    boolean favorite = false;

    private CommonCenterWithTitleDialog.Builder collectDialog;

    @Override
    public void initParam() {
        super.initParam();
        bookId = getIntent().getStringExtra("bookId");
        trainId = getIntent().getStringExtra("trainId");
    }

    @Override
    public void initData() {
        super.initData();
        binding.setPresenter(new Presenter());
        bookInfoList = new ArrayList<>();
        initTitleBar();
        initRecycleView();
        initEventBus();
        // The same 6 is passed to the share and collect calls in initTitleBar along with bookId.
        viewModel.addReadNumber(bookId, 6);
        if (viewModel != null) {
            viewModel.queryBookDetail(bookId);
            viewModel.getBookPlayList(bookId);
        }
    }

    private void initTitleBar() {
        initCenterTitle("课本详情");
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFinish();
            }
        });
        initRightShareBtn(() -> {
            if (bookId != null) {
                initClipboardCopyContent(6,bookId);
            }
        });
        initRightCollectBtn();
        ivCollect.setOnClickListener(new View.OnClickListener() {
            // 防止重复点击
            @SingleClick
            @Override
            public void onClick(View v) {
                collectClassType(favorite,6,bookId);
            }
        });
    }

    private void initEventBus() {
        LiveEventBus.get("AudioPlayStatus", VideoPlayStatus.class)
                .observe(this, new Observer<VideoPlayStatus>() {
                    @Override
                    public void onChanged(VideoPlayStatus videoPlayStatus) {
                        // Rebuilds the play marks from the bus event: a section is marked playing
                        // only if its id equals the event's audioId and the event says it is
                        // playing; every other section is cleared.
                        Iterator<BookDetailResponse.BookBean.SheetInfoListBean> iterator = bookInfoList.iterator();
                        while (iterator.hasNext()) {
                            BookDetailResponse.BookBean.SheetInfoListBean sectionInfoListBean = iterator.next();
                            List<BookDetailResponse.BookBean.SheetInfoListBean.SectionInfoListBean> list = sectionInfoListBean.getSectionInfoList();
                            for (BookDetailResponse.BookBean.SheetInfoListBean.SectionInfoListBean bean : list) {
                                if (videoPlayStatus.audioId.equals(bean.getSectionId()) && videoPlayStatus.isPlay) {
                                    bean.setPlay(true);
                                } else {
                                    bean.setPlay(false);
                                }
                            }
                            mBookAdapter.notifyDataSetChanged();
                        }
                    }
                });
        LiveEventBus.get("AudioClickClose", Integer.class)
                .observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer integer) {
                        // The Integer payload is not read; any close event clears every section's
                        // play mark.
                        Iterator<BookDetailResponse.BookBean.SheetInfoListBean> iterator = bookInfoList.iterator();
                        while (iterator.hasNext()) {
                            BookDetailResponse.BookBean.SheetInfoListBean sectionInfoListBean = iterator.next();
                            List<BookDetailResponse.BookBean.SheetInfoListBean.SectionInfoListBean> list = sectionInfoListBean.getSectionInfoList();
                            for (BookDetailResponse.BookBean.SheetInfoListBean.SectionInfoListBean bean : list) {
                                bean.setPlay(false);
                            }
                            mBookAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * 加载游戏进度布局
     */
    private void initGameProgress(int winNumber,int totalNumber){
        // Worked example: screen 1080px, density 3, so width = 1080 - 204 = 876 and marginLeft =
        // 42; with 2 of 5 sheets passed, progressWidth = (876 - 42) * 2 / 5 = 333 with integer
        // division, giving a bar 375px wide.
        binding.tvGameProgress.setText(winNumber+"/"+totalNumber);

        int width = ScreenUtil.getWidth(BookDetailActivity.this)
                - ScreenUtil.dpToPx(68);
        int marginLeft = ScreenUtil.dpToPx(14);
        // With zero sheets the bar is left at just the margin, which also avoids dividing by zero.
        int progressWidth = totalNumber > 0 ? (width - marginLeft) * winNumber / totalNumber : 0;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.viewGameProgress.getLayoutParams();
        layoutParams.width = marginLeft + progressWidth;
        binding.viewGameProgress.setLayoutParams(layoutParams);
    }

    /**
     * Called after the detail list has been refilled, because the new beans arrive unexpanded and
     * with no play marks.
     */
    private void flatMapLessonList(){
        for (int i = 0; i < bookInfoList.size(); i++) {
            // Only sets expansion to true; positions not in clickExpand keep whatever state the
            // server bean carries.
            if (clickExpand.contains(i)) {
                bookInfoList.get(i).setExpand(true);
            }
        }
        mBookAdapter.notifyDataSetChanged();
        // While the floating player is shown in any mode, play marks follow the player's current
        // lesson; otherwise every mark is cleared.
        if (GlobalPlayerConfig.queryFloatDragViewShowMode() != GlobalPlayerConfig.FLOAT_MODE_SHOW_NONE) {
            int playLessonIndex=GlobalPlayerConfig.getPlayLessonIndex();
            List<LessonDetailResponse.LessonDetailBean> playLessonList=GlobalPlayerConfig.queryPlayLessonList();
            // The size check keeps get() from reading past the end when the stored index is beyond
            // the stored list.
            if(playLessonList!=null && playLessonList.size()>playLessonIndex){
                LessonDetailResponse.LessonDetailBean currentPlayBean=playLessonList.get(playLessonIndex);
                // Marks are only touched when the current lesson belongs to this book; for another
                // book's lesson the list keeps its existing marks.
                if(currentPlayBean.getBookId().equals(bookId)){
                    for (int i = 0; i < bookInfoList.size(); i++) {
                        for (BookDetailResponse.BookBean.SheetInfoListBean.SectionInfoListBean bean : bookInfoList.get(i).getSectionInfoList()) {
                            if (currentPlayBean.getSectionId().equals(bean.getSectionId())) {
                                // The matching section is marked playing only if the player is
                                // actually playing, so a paused lesson shows unmarked.
                                if (FloatDragViewManager.getInstance().isPlaying()){
                                    bean.setPlay(true);
                                }else {
                                    bean.setPlay(false);
                                }
                            } else {
                                bean.setPlay(false);
                            }
                        }
                        mBookAdapter.notifyDataSetChanged();
                    }
                }
            }
        } else {
            for (int i = 0; i < bookInfoList.size(); i++) {
                for (BookDetailResponse.BookBean.SheetInfoListBean.SectionInfoListBean bean : bookInfoList.get(i).getSectionInfoList()) {
                    bean.setPlay(false);
                }
                mBookAdapter.notifyDataSetChanged();
                mBookAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.bookDetail.observe(this, new Observer<BookDetailResponse>() {
            @Override
            public void onChanged(BookDetailResponse bookDetailResponse) {
                if (!ObjectUtils.isEmpty(bookDetailResponse)) {
                    // Order matters: collect icon and header first, then the game check, then the
                    // list refill, and flatMapLessonList last so it works on the new beans.
                    bookBean = bookDetailResponse.getData();
                    initCollectStatus(bookDetailResponse.getData().isFavorite());
                    initBookInfo(bookBean);
                    // The win check is only requested for a training book that is already passed.
                    if (bookBean.isTrainFlag() && bookBean.isBookPass()){
                        viewModel.checkGameWinAnimal(bookId);
                    }
                    if(bookInfoList!=null && bookInfoList.size()>0){
                        bookInfoList.clear();
                    }
                    if (bookBean.getSheetInfoList() != null) {
                        bookInfoList.addAll(bookBean.getSheetInfoList());
                    }
                    mBookAdapter.updateBookPass(bookBean.isBookPass());
                    mBookAdapter.notifyDataSetChanged();
                    hideLoading();
                    flatMapLessonList();
                }
            }
        });
        viewModel.bookPlayListLiveData.observe(this, new Observer<MusicListPlayResponse>() {
            @Override
            public void onChanged(MusicListPlayResponse musicListPlayResponse) {
                // Replaces the play list on every response; its order is what targetPosition
                // indexes into when a section is clicked.
                if (!ObjectUtils.isEmpty(musicListPlayResponse)) {
                    bookAudioList = musicListPlayResponse.getData();
                }
            }
        });
        viewModel.stateLiveData.stateEnumMutableLiveData.observe(this, stateEnum -> {
            // Any state other than Loading hides the loading view.
            if (stateEnum.equals(StateLiveData.StateEnum.Loading)) {
                showLoading(null);
            } else {
                hideLoading();
            }
        });

        viewModel.checkBookGameWinLiveData.observe(this, new Observer<CheckBookGameWinResponse>() {
            @Override
            public void onChanged(CheckBookGameWinResponse checkBookGameWinResponse) {
                if (!ObjectUtils.isEmpty(checkBookGameWinResponse)) {
                    // A dialog is shown only when data is present and the win has not yet been
                    // reminded; the message differs for a new training course versus an ordinary
                    // book.
                    if (checkBookGameWinResponse.data != null && !checkBookGameWinResponse.data.isReminded()) {
                        if (checkBookGameWinResponse.data.isNewTrainFlag()) {
                            GameWinDialog.Builder viewDialog = new GameWinDialog.Builder(BookDetailActivity.this)
                                    .setMessage("很棒呀！新人课程已闯关~\n\n您可以访问美兔所有版块啦");
                            viewDialog.show();
                        } else {
                            GameWinDialog.Builder viewDialog = new GameWinDialog.Builder(BookDetailActivity.this)
                                    .setMessage("很棒呀！您已闯关成功一个课本啦，继续加油哟~");
                            viewDialog.show();
                        }
                        // Called after the dialog is shown so the same win is not announced again
                        // on the next resume.
                        viewModel.saveLessonGameWin(bookId);
                    }
                }
            }
        });
        viewModel.collectLiveData.observe(this, new Observer<BaseBooleanResponse>() {
            @Override
            public void onChanged(BaseBooleanResponse baseBooleanResponse) {
                     if (baseBooleanResponse != null){
                         // The response's data becomes the new favorite state before the success
                         // dialog is built.
                         initCollectStatus(baseBooleanResponse.data);
                         collectDialog = new CommonCenterWithTitleDialog.Builder(BookDetailActivity.this)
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
                             // The paste-dialog flag is set true while this dialog is up and set
                             // back to false only by confirm; cancel leaves it true.
                             UserInfoUtil.saveIsOpenPasteDialog(true);
                             collectDialog.show();
                     }
            }
        });
        viewModel.unCollectLiveData.observe(this, new Observer<BaseBooleanResponse>() {
            @Override
            public void onChanged(BaseBooleanResponse baseBooleanResponse) {
                if (baseBooleanResponse != null){
                    ToastUtils.showShort("已取消收藏");
                    // The data is negated, so a true result sets the icon and favorite to
                    // uncollected.
                    initCollectStatus(!baseBooleanResponse.data);
                }
            }
        });
    }

    private void initCollectStatus(boolean collect){
        favorite = collect;
        ivCollect.setImageDrawable(collect ? getResources().getDrawable(R.drawable.icon_collect) : getResources().getDrawable(R.drawable.icon_uncollect));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (viewModel != null) {
            viewModel.queryBookDetail(bookId);
            viewModel.getBookPlayList(bookId);
        }
    }

    private void initRecycleView() {
        mBookAdapter = new BookExpandAdapter(R.layout.item_book_info,bookInfoList,bookId,trainId);
        binding.rvBook.setLayoutManager(new LinearLayoutManager(this));
        binding.rvBook.setAdapter(mBookAdapter);

        mBookAdapter.onChildClickListener(new BookExpandAdapter.OnChildClickListener() {
            @Override
            public void onClickSheet(int sheetPos, boolean isExpand) {
                // Records expansion by sheet position; Set only has remove(Object), so sheetPos is
                // boxed and removed by value.
                if (isExpand) {
                    clickExpand.add(sheetPos);
                } else {
                    if (clickExpand.contains(sheetPos)) {
                        clickExpand.remove(sheetPos);
                    }
                }
            }

            @Override
            public void onClickSection(int sheetPos, int sectionPos) {

                // Clicks before the play list has arrived do nothing, not even the play mark.
                if (bookAudioList == null)
                    return;

                BookDetailResponse.BookBean.SheetInfoListBean mPSItem = bookInfoList.get(sheetPos);
                BookDetailResponse.BookBean.SheetInfoListBean.SectionInfoListBean mCItem =  mPSItem.getSectionInfoList().get(sectionPos);
                // Clears every section's mark before marking the clicked one, so only one section
                // shows as playing after a click.
                Iterator<BookDetailResponse.BookBean.SheetInfoListBean> iterator = bookInfoList.iterator();
                while (iterator.hasNext()) {
                    BookDetailResponse.BookBean.SheetInfoListBean sectionInfoListBean = iterator.next();
                    List<BookDetailResponse.BookBean.SheetInfoListBean.SectionInfoListBean> list = sectionInfoListBean.getSectionInfoList();
                    for (BookDetailResponse.BookBean.SheetInfoListBean.SectionInfoListBean bean : list) {
                        bean.setPlay(false);
                    }
                }
                mCItem.setPlay(true);
                mBookAdapter.notifyDataSetChanged();
                // Defaults to 0, so a section whose id is not in bookAudioList starts the player
                // at the first audio. Example: list section ids [a, b, c] and clicked id b gives
                // 1.
                int targetPosition = 0;
                for (int i = 0; i < bookAudioList.size(); i++) {
                    if (mCItem.getSectionId().equals(bookAudioList.get(i).getSectionId())) {
                        targetPosition = i;
                        break;
                    }
                }

                //如果trainId不为空，则是行为习惯 用户培训的音频点击量统计
                if (!TextUtils.isEmpty(trainId)){
                    BookDetailResponse.BookBean.SheetInfoListBean mItem = bookInfoList.get(sheetPos);
                    BookDetailResponse.BookBean.SheetInfoListBean.SectionInfoListBean mSItem =  mItem.getSectionInfoList().get(sectionPos);
                    viewModel.clickBookDetailRecord(mSItem.getBookId(),mSItem.getFileId(),mSItem.getSectionId(),trainId);
                }

                FloatDragViewManager.getInstance().playFloatDragView(activity,targetPosition, bookAudioList);

            }
        });


        binding.scrollLayout.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Only downward scrolling (scrollY growing) asks the floating player to show;
                // scrolling back up does nothing here.
                int deltaY = scrollY - oldScrollY;
                if (deltaY > 0) {
                    FloatDragViewManager.getInstance().showFloatDragView(activity);
                }
            }
        });

    }

    private void initBookInfo(BookDetailResponse.BookBean bookBean) {
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtil.dpToPx(4)));
        Glide.with(this).load(bookBean.getCoverImg()).apply(options).error(R.mipmap.icon_mt).into(binding.ivBookCover);
        binding.tvBookName.setText(bookBean.getBookName());
        binding.tvBookTitle.setText(bookBean.getSubTitle());
        binding.tvBookAmount.setText("共" + bookBean.getSectionNumber() + "讲");
        binding.tvReadAmount.setText("" + bookBean.getClickNumber());
        // The description is set only while lessonDesc is still empty, so the reload on each
        // resume does not reset the expand state the user chose.
        if (! ObjectUtils.isEmpty(bookBean.getBookInfo()) && TextUtils.isEmpty(viewModel.lessonDesc.getValue())) {
            viewModel.lessonDesc.setValue(bookBean.getBookInfo());
            initLessonDesc();
        }
        // Three cases: a passed training book shows the win badge and hides the progress; an
        // unpassed training book shows progress when it has sheets; any other book hides the
        // progress.
        if (bookBean.isTrainFlag() && bookBean.isBookPass()){
            binding.ivGameWin.setVisibility(View.VISIBLE);
            binding.clGameLayout.setVisibility(View.GONE);
        }else if (bookBean.isTrainFlag()){
            binding.clGameLayout.setVisibility(View.VISIBLE);
            if(bookBean.getSheetInfoList() != null){
                // The bar's numerator is the count of passed sheets and its denominator the total
                // sheet count.
                int winNumber = mathSheetInfoListWin(bookBean.getSheetInfoList());
                initGameProgress(winNumber,bookBean.getSheetInfoList().size());
                binding.clGameLayout.setVisibility(View.VISIBLE);
            }else{
                binding.clGameLayout.setVisibility(View.GONE);
            }
        }else{
            binding.clGameLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Counts sheets whose sheet pass flag is true; an empty list gives 0.
     */
    private int mathSheetInfoListWin(List<BookDetailResponse.BookBean.SheetInfoListBean> list){
        int index = 0;
        Iterator<BookDetailResponse.BookBean.SheetInfoListBean> iterator = list.iterator();
        while (iterator.hasNext()){
            BookDetailResponse.BookBean.SheetInfoListBean bean = iterator.next();
            if (bean.getSheetPass()){
                index ++;
            }
        }
        return index;
    }

    private void initLessonDesc() {
        binding.llBookInfo.setVisibility(View.VISIBLE);
        // Posted so the line count is read after the text view has laid out the new description;
        // before layout it can read as 0.
        binding.tvDesc.post(() -> {
            int lineCount = binding.tvDesc.getLineCount();
            // One or two lines need no toggle, so all lines are shown and the expand row is
            // hidden.
            if (lineCount == 1 || lineCount == 2) {
                binding.tvDesc.setMaxLines(Integer.MAX_VALUE);
                binding.llExpand.setVisibility(View.GONE);
            } else {
                // Reached with 0 lines or more than 2: more than 2 starts collapsed to two lines,
                // 0 starts expanded.
                boolean isExpand = binding.tvDesc.getLineCount() > 2 ? false : true;
                initExpandDesc(isExpand);
            }
        });
    }

    /**
     * Keeps the text view's line limit, the toggle label (collapse / expand all), the arrow icon
     * and viewModel.expand in step; expand is what the Presenter flips.
     */
    private void initExpandDesc(boolean isExpand) {
        binding.tvDesc.setMaxLines(isExpand ? Integer.MAX_VALUE : 2);
        viewModel.lessonDescSwitch.setValue(isExpand ? "点击收起" : "展开全部");
        binding.ivDesc.setImageResource(isExpand ? R.drawable.icon_text_up : R.drawable.icon_text_down);
        viewModel.expand.setValue(isExpand);
    }

    /**
     * Set as the layout's presenter in initData; its method is meant to be called from the bound
     * layout.
     */
    public class Presenter{
        public void expandLessonDesc() {
            // Relies on expand having been set by initExpandDesc before the toggle is used.
            initExpandDesc(!viewModel.expand.getValue());
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_book_detail;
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key runs the same result-and-delayed-finish path as the title bar's back icon,
        // and the event is still passed on to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            onFinish();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onFinish(){
        // Result code 1004 with an empty intent is set before finishing, then finish runs after a
        // 100 ms delay.
        setResult(1004,new Intent());
        postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        },100);
    }

}
