/*
 * Shows a flat list that mixes sheet title rows and lesson content rows, picking the layout by
 * each entity's item type. Title rows show the title and an up or down arrow from the title bean's
 * expand flag. Content rows show the lesson's name, subtitle, lecturer, duration, progress and a
 * play or pause icon. A content row is shown only when its sheet id equals the public sheetId
 * field.
 */
package com.telnetec.tool.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telnetec.tool.R;
import com.telnetec.tool.bean.BookItemEntity;
import com.telnetec.tool.network.response.LessonDetailResponse;
import com.telnetec.tool.utils.TimeFormatUtil;

import java.util.List;

public class BookExpand2Adapter extends BaseMultiItemQuickAdapter<BookItemEntity, BaseViewHolder> {
    public static final int ITEM_TITLE = 1;
    public static final int ITEM_CONTENT = 2;
    /**
     * Holds the sheet whose lessons are visible; at -1, content rows stay hidden unless a lesson
     * carries sheet id -1. A change takes effect only on the next bind.
     */
    public int sheetId = -1;

    public BookExpand2Adapter(List<BookItemEntity> data) {
        super(data);
        addItemType(ITEM_TITLE, R.layout.item_book_info);
        addItemType(ITEM_CONTENT, R.layout.item_book_audio);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, BookItemEntity item) {
        // The view type is the one registered in the constructor, so each case reads the matching
        // layout's views.
        switch (viewHolder.getItemViewType()) {
            case ITEM_TITLE:
                BookItemEntity.BookTitleBean titleBean = item.getBookTitleBean();
                viewHolder.setText(R.id.tv_book_title, titleBean.title);
                if (titleBean.isExpand) {
                    viewHolder.setImageResource(R.id.iv_book_expand, R.drawable.icon_lesson_up);
                } else {
                    viewHolder.setImageResource(R.id.iv_book_expand, R.drawable.icon_lesson_down);
                }
                break;
            case ITEM_CONTENT:
                LessonDetailResponse.LessonDetailBean detailBean = item.getItem();
                viewHolder.setText(R.id.tv_book_title, detailBean.getSectionName());
                viewHolder.setText(R.id.tv_book_sub_title, detailBean.getSubtitle());
                viewHolder.setText(R.id.tv_book_teacher, "主讲:" + detailBean.getLectureName());
                viewHolder.setText(R.id.tv_book_info, "时长：" + TimeFormatUtil.stringForAudioTime(detailBean.getFilePlayTime() * 1000, true) + "｜已学" + detailBean.getProgress() + "%");
                if (detailBean.isPlay()) {
                    viewHolder.setImageResource(R.id.iv_book_play, R.drawable.icon_book_play);
                } else {
                    viewHolder.setImageResource(R.id.iv_book_play, R.drawable.icon_book_pause);

                }
                // setVisible(false) keeps the row's space, so hidden lessons leave blank area
                // rather than collapsing.
                if (sheetId == detailBean.getSheetId()) {
                    viewHolder.setVisible(R.id.cl_layout, true);
                } else {
                    viewHolder.setVisible(R.id.cl_layout, false);
                }
                break;
        }
    }
}
