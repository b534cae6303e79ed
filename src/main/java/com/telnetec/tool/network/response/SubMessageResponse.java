/*
 * Holds messages of one sub list as data.records. Each record carries its ids, types, title,
 * content, time, read status, a business id and extra JSON text. status is the only field with a
 * setter, so a record can be marked read locally.
 */
package com.telnetec.tool.network.response;

import com.telnetec.tool.network.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * status "1" is read; additional is JSON text (fileId, medalId).
 */
public class SubMessageResponse extends BaseResponse {
    private SubMessageInfo data;

    public SubMessageInfo getData() {
        return data;
    }

    public static class SubMessageInfo implements Serializable {
        private List<MessageRecord> records;

        public List<MessageRecord> getRecords() {
            return records;
        }

        public static class MessageRecord implements Serializable {
            private String id;
            private String msgId;
            private String msgType;
            private String secondMsgType;
            private String title;
            private String content;
            private String createTime;
            /**
             * A String, so marking a record read means setStatus("1"), not a boolean. Any other
             * value, null included, is not read.
             */
            private String status;
            private String bizId;
            /**
             * Kept as raw text, so reading fileId or medalId needs a second JSON parse by the
             * caller, and the text may be null.
             */
            private String additional;

            public String getId() {
                return id;
            }

            public String getMsgId() {
                return msgId;
            }

            public String getMsgType() {
                return msgType;
            }

            public String getSecondMsgType() {
                return secondMsgType;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getBizId() {
                return bizId;
            }

            public String getAdditional() {
                return additional;
            }
        }
    }
}
