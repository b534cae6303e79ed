/*
 * Lists the audio sections of one sheet of a book: each row shows the section title, optional
 * subtitle, lecturer, duration and learned percentage, plus a playing animation or a pause icon.
 * Tapping the row asks the hosting BaseActivity to check the section, passing the train id only
 * when one is set. Tapping the pause icon reports the row's current position through
 * OnChildClickListener, which BookExpandAdapter uses to relay the tap together with its sheet
 * position.
 */
package com.telnetec.tool.adapter;

import android.text.TextUtils;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telnetec.tool.R;
import com.telnetec.tool.base.BaseActivity;
import com.telnetec.tool.network.response.BookDetailResponse;
import com.telnetec.tool.utils.ObjectUtils;
import com.telnetec.tool.utils.TimeFormatUtil;

import java.util.List;

public class BookAudioAdapter extends BaseQuickAdapter<BookDetailResponse.BookBean.SheetInfoListBean.SectionInfoListBean, BaseViewHolder> {
    public OnChildClickListener onChildClickListener;
    private String bookId;
    /**
     * An empty or null value selects the two-argument checkIsExpired call on tap.
     */
    private String trainId;

    public BookAudioAdapter(int layoutResId, List<BookDetailResponse.BookBean.SheetInfoListBean.SectionInfoListBean> data, String bookId, String trainId) {
        super(layoutResId, data);
        this.bookId = bookId;
        this.trainId = trainId;
    }

    private void onRefreshItemView(int positions, BaseViewHolder viewHolders, Object objects){
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, BookDetailResponse.BookBean.SheetInfoListBean.SectionInfoListBean item, List<?> payloads) {
        // A non-empty payload list takes the partial path; its first element is cast to int, so it
        // must be an Integer or the cast throws ClassCastException.
        if (!ObjectUtils.isEmpty(payloads)) {
            onRefreshItemView(Integer.valueOf((int)payloads.get(0)), viewHolder, item);
        } else {
            convert(viewHolder, item);
        }
    }
    @Override
    protected void convert(BaseViewHolder viewHolder, BookDetailResponse.BookBean.SheetInfoListBean.SectionInfoListBean item) {
        viewHolder.setText(R.id.tv_book_title, item.getSectionName());
        // An empty subtitle removes the view entirely so it takes no space in the row.
        if (!ObjectUtils.isEmpty(item.getSubtitle())) {
            viewHolder.setText(R.id.tv_book_sub_title, item.getSubtitle());
            viewHolder.setVisible(R.id.tv_book_sub_title, true);
        } else {
            viewHolder.setGone(R.id.tv_book_sub_title, true);
        }
        viewHolder.setText(R.id.tv_book_teacher, "主讲人：" + item.getLectureName());
        // For progress 40 the line ends in ｜已学40%; the play time is multiplied by 1000 before
        // formatting.
        viewHolder.setText(R.id.tv_book_info, "时长：" + TimeFormatUtil.stringForAudioTime(item.getFilePlayTime() * 1000, true) + "｜已学" + item.getProgress() + "%");
        // The Lottie animation is started on every bind of a playing row, and the pause icon is
        // hidden so only one of the two shows.
        if (item.isPlay()) {
            viewHolder.setVisible(R.id.iv_book_pause, false);
            viewHolder.setVisible(R.id.iv_book_play, true);
            ((LottieAnimationView) viewHolder.getView(R.id.iv_book_play)).playAnimation();

        } else {
            viewHolder.setVisible(R.id.iv_book_pause, true);
            viewHolder.setVisible(R.id.iv_book_play, false);
        }

        viewHolder.getView(R.id.cl_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host context is cast to BaseActivity, so this adapter must be attached
                // inside such an activity or the tap throws ClassCastException.
                if (!TextUtils.isEmpty(trainId)){
                    ((BaseActivity) getContext()).checkIsExpired(item.getSectionId(), "7",trainId);
                }else{
                    ((BaseActivity) getContext()).checkIsExpired( item.getSectionId(), "7");
                }
            }
        });

        viewHolder.getView(R.id.iv_book_pause).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is looked up at tap time rather than captured at bind time, so it
                // stays correct after items move.
                int position = getItemPosition(item);
                if (onChildClickListener != null) {
                    onChildClickListener.onPause(position);
                }
            }
        });
        viewHolder.setVisible(R.id.tv_book_game_status, item.isSectionPass());
        // Every row but the last shows a divider and spacer; the last hides the divider and
        // removes the spacer. For example, with 3 items rows 0 and 1 get both and row 2 gets
        // neither.
        if (viewHolder.getPosition() < getItemCount() - 1) {
            viewHolder.setVisible(R.id.view_line, true);
            viewHolder.setVisible(R.id.view_empty, true);
        } else {
            viewHolder.setVisible(R.id.view_line, false);
            viewHolder.setGone(R.id.view_empty, true);
        }
    }

    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    /**
     * Implemented by BookExpandAdapter, which adds the sheet position before passing the tap on.
     */
    public interface OnChildClickListener {
        void onPause(int position);
    }
}
