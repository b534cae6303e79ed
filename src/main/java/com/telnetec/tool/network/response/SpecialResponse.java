/*
 * Holds one subject's detail data: its name, cover, click count, intro, favorite flag, and the
 * list of books under it. Each book has an id, cover, name and section count. Every field is read
 * through getters only.
 */
package com.telnetec.tool.network.response;

import com.telnetec.tool.network.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class SpecialResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String subjectName;
        private String coverImg;
        /**
         * clickNumber and sectionNumber are ints, so when absent they read as 0 rather than null.
         */
        private int clickNumber;
        private String subjectIntro;
        /**
         * A primitive boolean, so an absent value reads as not favorited.
         */
        private boolean favorite;
        /**
         * bookList can be null, so check it before iterating.
         */
        private List<BookListBean> bookList;

        public String getSubjectName() {
            return subjectName;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public int getClickNumber() {
            return clickNumber;
        }

        public String getSubjectIntro() {
            return subjectIntro;
        }

        public boolean isFavorite() {
            return favorite;
        }

        public List<BookListBean> getBookList() {
            return bookList;
        }

        public static class BookListBean implements Serializable {
            private String bookId;
            private String bookCover;
            private String bookName;
            private int sectionNumber;

            public String getBookId() {
                return bookId;
            }

            public String getBookCover() {
                return bookCover;
            }

            public String getBookName() {
                return bookName;
            }

            public int getSectionNumber() {
                return sectionNumber;
            }
        }
    }
}
