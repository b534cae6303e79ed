/*
 * Wraps one row of a multi-type list: a title row holding a BookTitleBean, or a lesson row holding
 * a LessonDetailBean. itemType tells the list which kind the row is. Each constructor fills only
 * one of the two payloads, so the other getter returns null for that row.
 */
package com.telnetec.tool.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.telnetec.tool.network.response.LessonDetailResponse;

public class BookItemEntity implements MultiItemEntity {
    public int itemType;
    private LessonDetailResponse.LessonDetailBean item;
    private BookTitleBean bookTitleBean;

    public BookTitleBean getBookTitleBean() {
        return bookTitleBean;
    }

    /**
     * Changes the reported type but not the payload, so the caller must keep the type and the
     * filled field in step.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public LessonDetailResponse.LessonDetailBean getItem() {
        return item;
    }

    public void setItem(LessonDetailResponse.LessonDetailBean item) {
        this.item = item;
    }

    public BookItemEntity(int itemType, BookTitleBean item) {
        this.itemType = itemType;
        this.bookTitleBean = item;
    }

    public BookItemEntity(int itemType, LessonDetailResponse.LessonDetailBean item) {
        this.itemType = itemType;
        this.item = item;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
    /**
     * Data for a title row; isExpand is a public flag that the row itself keeps and callers can
     * change.
     */
    public static class BookTitleBean {
        public int sheetId;
        public String title;
        public boolean isExpand;

        public BookTitleBean(int sheetId, String title, boolean isExpand) {
            this.sheetId = sheetId;
            this.title = title;
            this.isExpand = isExpand;
        }
    }
}
