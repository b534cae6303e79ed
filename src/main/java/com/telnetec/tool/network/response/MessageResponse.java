/*
 * Holds the main message list: a total count and one MessageInfo per message type, each with a
 * count and its latest message. Unlike most response types here, MessageInfo and LatestMsgBean
 * have setters, so callers can change these objects in place after parsing.
 */
package com.telnetec.tool.network.response;

import com.telnetec.tool.network.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * msgType "6" is the customer service row; createTime reads "yyyy-MM-dd HH:mm:ss".
 */
public class MessageResponse extends BaseResponse {
    private MessageData data;

    public MessageData getData() {
        return data;
    }

    public static class MessageData implements Serializable {
        /**
         * Nothing here keeps totalCnt equal to the sum of the entries' count values.
         */
        private int totalCnt;
        private List<MessageInfo> detail;

        public int getTotalCnt() {
            return totalCnt;
        }

        public List<MessageInfo> getDetail() {
            return detail;
        }

        public static class MessageInfo implements Serializable {
            private String msgType;
            private String msgTypeName;
            private int count;
            private LatestMsgBean latestMsg;

            public String getMsgType() {
                return msgType;
            }

            public String getMsgTypeName() {
                return msgTypeName;
            }

            public int getCount() {
                return count;
            }

            /**
             * The setter changes this object itself, so every list holding the same reference sees
             * the new count.
             */
            public void setCount(int count) {
                this.count = count;
            }

            public LatestMsgBean getLatestMsg() {
                return latestMsg;
            }

            public void setLatestMsg(LatestMsgBean latestMsg) {
                this.latestMsg = latestMsg;
            }

            public static class LatestMsgBean implements Serializable {
                private String content;
                /**
                 * createTime is kept as text; turning it into a date is left to callers.
                 */
                private String createTime;

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }
            }
        }
    }
}
