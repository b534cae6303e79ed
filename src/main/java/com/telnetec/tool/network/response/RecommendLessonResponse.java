/*
 * Holds recommended subjects as data.records, each with an id, a name and a cover image. Both data
 * and records can be null, so reaching an entry takes two null checks before the list is indexed.
 */
package com.telnetec.tool.network.response;

import com.telnetec.tool.network.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class RecommendLessonResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean implements Serializable {
            private String subjectId;
            private String subjectName;
            private String coverImg;

            public String getSubjectId() {
                return subjectId;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public String getCoverImg() {
                return coverImg;
            }
        }
    }
}
