/*
 * Models a book detail response as a three-level tree: the book, its sheets, and each sheet's
 * sections, with every level holding identifiers, counts and pass flags. A section repeats its
 * bookId, bookName and sheetId, so it can be traced back to its parents without walking the tree.
 * Counts such as sheetNumber and sectionNumber are stored fields and are not computed from list
 * sizes. Sheets and sections also carry isExpand and isPlay; the sample payloads do not include
 * these, and they default to false.
 */
package com.telnetec.tool.network.response;

import com.telnetec.tool.network.base.BaseResponse;

import java.util.List;

public class BookDetailResponse extends BaseResponse {

    /**
     * Null until set, so callers must check it before reading any book field.
     */
    private BookBean data;

    public BookBean getData() {
        return data;
    }

    public void setData(BookBean data) {
        this.data = data;
    }

    /**
     * Top level of the tree, holding book-wide counts and flags and the list of sheets.
     */
    public static class BookBean {
        /**
         * bookId : SHEET-0000000367
         * bookName : 乐谱练习321
         * subTitle : 我们乐谱
         * bookInfo : 乐谱练习21
         * sheetNumber : 3
         * sectionNumber : 6
         * clickNumber : 10031
         * bookPass : false
         * trainFlag : true
         * favorite : true
         */

        private String bookId;
        private String bookName;
        private String subTitle;
        private String bookInfo;
        /**
         * coverImg is not among the sample keys and stays null unless set.
         */
        private String coverImg;
        /**
         * sheetNumber and sectionNumber are stored as sent (3 and 6 in the sample), and nothing
         * checks them against sheetInfoList. This sectionNumber is separate from each sheet's own
         * sectionNumber, which is 2 in the sheet sample.
         */
        private int sheetNumber;
        private int sectionNumber;
        /**
         * This clickNumber is a primitive int, while the section level declares a field of the
         * same name as Object.
         */
        private int clickNumber;
        /**
         * bookPass, trainFlag and favorite are primitives, so an unset flag reads false and cannot
         * be told apart from an explicit false.
         */
        private boolean bookPass;
        private boolean trainFlag;
        private boolean favorite;
        /**
         * May be null or empty. Each element holds its own section list, forming the sheet and
         * section levels.
         */
        private List<SheetInfoListBean> sheetInfoList;

        public boolean isFavorite() {
            return favorite;
        }

        public void setFavorite(boolean favorite) {
            this.favorite = favorite;
        }

        public boolean isTrainFlag() {
            return trainFlag;
        }

        public void setTrainFlag(boolean trainFlag) {
            this.trainFlag = trainFlag;
        }

        /**
         * Identifier string, prefixed SHEET- in the sample; sections carry the same value in their
         * own bookId.
         */
        public String getBookId() {
            return bookId;
        }

        public void setBookId(String bookId) {
            this.bookId = bookId;
        }

        public String getBookName() {
            return bookName;
        }

        public void setBookName(String bookName) {
            this.bookName = bookName;
        }

        public int getSheetNumber() {
            return sheetNumber;
        }

        public void setSheetNumber(int sheetNumber) {
            this.sheetNumber = sheetNumber;
        }

        public int getSectionNumber() {
            return sectionNumber;
        }

        public void setSectionNumber(int sectionNumber) {
            this.sectionNumber = sectionNumber;
        }

        public int getClickNumber() {
            return clickNumber;
        }

        public void setClickNumber(int clickNumber) {
            this.clickNumber = clickNumber;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getBookInfo() {
            return bookInfo;
        }

        public void setBookInfo(String bookInfo) {
            this.bookInfo = bookInfo;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }

        public boolean isBookPass() {
            return bookPass;
        }

        public void setBookPass(boolean bookPass) {
            this.bookPass = bookPass;
        }

        /**
         * Returns the stored list reference itself, so changes made through it are seen by every
         * holder of this bean.
         */
        public List<SheetInfoListBean> getSheetInfoList() {
            return sheetInfoList;
        }

        /**
         * Stores the given reference without copying it.
         */
        public void setSheetInfoList(List<SheetInfoListBean> sheetInfoList) {
            this.sheetInfoList = sheetInfoList;
        }

        /**
         * Middle level: one sheet inside the book, holding its sections, a pass state and an
         * expand flag.
         */
        public static class SheetInfoListBean {
            /**
             * sheetId : 1702
             * sheetName : 乐谱一
             * sectionNumber : 2
             * sheetPass : false
             */

            private int sheetId;
            private String sheetName;
            /**
             * Count of sections in this sheet as sent, 2 in the sample; it is not derived from
             * sectionInfoList.size().
             */
            private int sectionNumber;
            /**
             * Boxed Boolean, unlike the primitive pass flags at the book and section levels, so it
             * can also be null. Unboxing a null value, as in if (getSheetPass()), throws
             * NullPointerException.
             */
            private Boolean sheetPass;
            private List<SectionInfoListBean> sectionInfoList;
            /**
             * Not among the sample keys; it starts false and changes only through setExpand.
             */
            private boolean isExpand;

            /**
             * The is-prefixed getter and setExpand name the property expand, while the field
             * itself is isExpand.
             */
            public boolean isExpand() {
                return isExpand;
            }

            public void setExpand(boolean expand) {
                isExpand = expand;
            }

            public int getSheetId() {
                return sheetId;
            }

            public void setSheetId(int sheetId) {
                this.sheetId = sheetId;
            }

            public String getSheetName() {
                return sheetName;
            }

            public void setSheetName(String sheetName) {
                this.sheetName = sheetName;
            }

            public int getSectionNumber() {
                return sectionNumber;
            }

            public void setSectionNumber(int sectionNumber) {
                this.sectionNumber = sectionNumber;
            }

            /**
             * Returns null when no value was set; Boolean.TRUE.equals(getSheetPass()) reads it
             * without unboxing.
             */
            public Boolean getSheetPass() {
                return sheetPass;
            }

            public void setSheetPass(Boolean sheetPass) {
                this.sheetPass = sheetPass;
            }

            public List<SectionInfoListBean> getSectionInfoList() {
                return sectionInfoList;
            }

            public void setSectionInfoList(List<SectionInfoListBean> sectionInfoList) {
                this.sectionInfoList = sectionInfoList;
            }

            /**
             * Bottom level: one section, repeating its book and sheet identifiers and holding
             * file, courseware, progress and timing values.
             */
            public static class SectionInfoListBean {
                /**
                 * sectionId : SECTION-0000002009
                 * sectionName : 习题1
                 * bookId : SHEET-0000000367
                 * bookName : 乐谱练习321
                 * sheetId : 1702
                 * imageId : img6404650d3c7644418d42d7997e3312b7
                 * imageUrl : null
                 * thumbnail : null
                 * sectionType : 2
                 * fileId : null
                 * fileName : null
                 * fileUrl : null
                 * filePlayTime : 34
                 * filePlayedTime : null
                 * fileSize : 3764
                 * lectureName : null
                 * coursewareId : null
                 * coursewareName : null
                 * coursewareUrl : null
                 * isDownload : null
                 * progress : 20
                 * studyNum : 2
                 * clickNumber : null
                 * classifyTime : 1578877072000
                 * createTime : 1578877072000
                 * feature : null
                 * progressBarControl : true
                 * sectionPass : false
                 */

                private String sectionId;
                private String sectionName;
                /**
                 * subtitle is not among the sample keys and stays null unless set.
                 */
                private String subtitle;
                /**
                 * bookId and bookName repeat the parent book's values; in the sample the section's
                 * bookId equals the book's bookId.
                 */
                private String bookId;
                private String bookName;
                /**
                 * Matches the owning sheet's SheetInfoListBean.sheetId, which is 1702 in both
                 * samples.
                 */
                private int sheetId;
                private String imageId;
                /**
                 * imageUrl, thumbnail, fileName, fileUrl, filePlayedTime, coursewareName,
                 * coursewareUrl, clickNumber and feature are typed Object and null in the sample.
                 * Callers must test for null and check the runtime type before casting.
                 */
                private Object imageUrl;
                private Object thumbnail;
                /**
                 * A plain int code, 2 in the sample; this class defines no meanings for its
                 * values.
                 */
                private int sectionType;
                private String fileId;
                private Object fileName;
                private Object fileUrl;
                /**
                 * filePlayTime and fileSize are ints, 34 and 3764 in the sample; their units are
                 * not stated here.
                 */
                private int filePlayTime;
                private Object filePlayedTime;
                private int fileSize;
                private String lectureName;
                private String coursewareId;
                private Object coursewareName;
                private Object coursewareUrl;
                /**
                 * A primitive int even though the sample shows null, so it cannot hold null and
                 * reads 0 when unset.
                 */
                private int isDownload;
                /**
                 * progress and studyNum are stored as sent, 20 and 2 in the sample; no range is
                 * enforced.
                 */
                private int progress;
                private int studyNum;
                private Object clickNumber;
                /**
                 * classifyTime and createTime need long because the sample value 1578877072000 is
                 * far above the int maximum of 2147483647.
                 */
                private long classifyTime;
                private long createTime;
                private Object feature;
                /**
                 * progressBarControl and sectionPass are primitives that read false when unset.
                 */
                private boolean progressBarControl;
                private boolean sectionPass;
                /**
                 * Not among the sample keys; it starts false and changes only through setPlay.
                 */
                private boolean isPlay;

                /**
                 * The accessor pair names the property play, while the field is isPlay.
                 */
                public boolean isPlay() {
                    return isPlay;
                }

                public void setPlay(boolean play) {
                    isPlay = play;
                }

                public String getSectionId() {
                    return sectionId;
                }

                public void setSectionId(String sectionId) {
                    this.sectionId = sectionId;
                }

                public String getSectionName() {
                    return sectionName;
                }

                public void setSectionName(String sectionName) {
                    this.sectionName = sectionName;
                }

                public String getSubtitle() {
                    return subtitle;
                }

                public void setSubtitle(String subtitle) {
                    this.subtitle = subtitle;
                }

                public String getBookId() {
                    return bookId;
                }

                public void setBookId(String bookId) {
                    this.bookId = bookId;
                }

                public String getBookName() {
                    return bookName;
                }

                public void setBookName(String bookName) {
                    this.bookName = bookName;
                }

                public int getSheetId() {
                    return sheetId;
                }

                public void setSheetId(int sheetId) {
                    this.sheetId = sheetId;
                }

                public String getImageId() {
                    return imageId;
                }

                public void setImageId(String imageId) {
                    this.imageId = imageId;
                }

                public Object getImageUrl() {
                    return imageUrl;
                }

                public void setImageUrl(Object imageUrl) {
                    this.imageUrl = imageUrl;
                }

                public Object getThumbnail() {
                    return thumbnail;
                }

                public void setThumbnail(Object thumbnail) {
                    this.thumbnail = thumbnail;
                }

                public int getSectionType() {
                    return sectionType;
                }

                public void setSectionType(int sectionType) {
                    this.sectionType = sectionType;
                }

                public String getFileId() {
                    return fileId;
                }

                public void setFileId(String fileId) {
                    this.fileId = fileId;
                }

                public Object getFileName() {
                    return fileName;
                }

                public void setFileName(Object fileName) {
                    this.fileName = fileName;
                }

                public Object getFileUrl() {
                    return fileUrl;
                }

                public void setFileUrl(Object fileUrl) {
                    this.fileUrl = fileUrl;
                }

                public int getFilePlayTime() {
                    return filePlayTime;
                }

                public void setFilePlayTime(int filePlayTime) {
                    this.filePlayTime = filePlayTime;
                }

                public Object getFilePlayedTime() {
                    return filePlayedTime;
                }

                public void setFilePlayedTime(Object filePlayedTime) {
                    this.filePlayedTime = filePlayedTime;
                }

                public int getFileSize() {
                    return fileSize;
                }

                public void setFileSize(int fileSize) {
                    this.fileSize = fileSize;
                }

                public String getLectureName() {
                    return lectureName;
                }

                public void setLectureName(String lectureName) {
                    this.lectureName = lectureName;
                }

                /**
                 * coursewareId is a String and is null in the sample; lectureName is likewise a
                 * String that may be null.
                 */
                public String getCoursewareId() {
                    return coursewareId;
                }

                public void setCoursewareId(String coursewareId) {
                    this.coursewareId = coursewareId;
                }

                public Object getCoursewareName() {
                    return coursewareName;
                }

                public void setCoursewareName(Object coursewareName) {
                    this.coursewareName = coursewareName;
                }

                public Object getCoursewareUrl() {
                    return coursewareUrl;
                }

                public void setCoursewareUrl(Object coursewareUrl) {
                    this.coursewareUrl = coursewareUrl;
                }

                public int getIsDownload() {
                    return isDownload;
                }

                public void setIsDownload(int isDownload) {
                    this.isDownload = isDownload;
                }

                public int getProgress() {
                    return progress;
                }

                public void setProgress(int progress) {
                    this.progress = progress;
                }

                public int getStudyNum() {
                    return studyNum;
                }

                public void setStudyNum(int studyNum) {
                    this.studyNum = studyNum;
                }

                /**
                 * Unlike BookBean.clickNumber, this one is an Object, so the same key has
                 * different types at the two levels.
                 */
                public Object getClickNumber() {
                    return clickNumber;
                }

                public void setClickNumber(Object clickNumber) {
                    this.clickNumber = clickNumber;
                }

                public long getClassifyTime() {
                    return classifyTime;
                }

                public void setClassifyTime(long classifyTime) {
                    this.classifyTime = classifyTime;
                }

                public long getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(long createTime) {
                    this.createTime = createTime;
                }

                public Object getFeature() {
                    return feature;
                }

                public void setFeature(Object feature) {
                    this.feature = feature;
                }

                public boolean isProgressBarControl() {
                    return progressBarControl;
                }

                public void setProgressBarControl(boolean progressBarControl) {
                    this.progressBarControl = progressBarControl;
                }

                public boolean isSectionPass() {
                    return sectionPass;
                }

                public void setSectionPass(boolean sectionPass) {
                    this.sectionPass = sectionPass;
                }
            }
        }
    }
}
