/*
 * Response model that carries a ranked list of hot search entries together with a status envelope
 * (code, message, tip, extra and type fields) and a server timestamp. A deserializer fills it
 * through the setters, and callers read the nested data through the getters. The data sits in
 * three levels: a TenHotList holding a type and a list of entries; each TenHotBean holding a click
 * count, code, name, remark and a list of files; each SearchImageBean holding a file id and URL.
 * No field is checked or converted.
 */
package com.telnetec.tool.network.response;

import com.telnetec.tool.network.base.BaseResponse;

import java.util.List;

public class SearchTenHotResponse extends BaseResponse {

    /**
     * Kept as the raw string. Callers must parse it themselves before comparing it with local
     * time.
     */
    private String currentSystemTimeStamp;

    /**
     * Null until setData is called, so callers must check it before they read the list.
     */
    private TenHotList data;

    private String rtnCode;

    private String rtnExt;

    private String rtnFtype;

    private String rtnMsg;

    private String rtnTip;

    public String getCurrentSystemTimeStamp() {
        return currentSystemTimeStamp;
    }

    public void setCurrentSystemTimeStamp(String currentSystemTimeStamp) {
        this.currentSystemTimeStamp = currentSystemTimeStamp;
    }

    public TenHotList getData() {
        return data;
    }

    public void setData(TenHotList data) {
        this.data = data;
    }

    public String getRtnCode() {
        return rtnCode;
    }

    public void setRtnCode(String rtnCode) {
        this.rtnCode = rtnCode;
    }

    public String getRtnExt() {
        return rtnExt;
    }

    public void setRtnExt(String rtnExt) {
        this.rtnExt = rtnExt;
    }

    public String getRtnFtype() {
        return rtnFtype;
    }

    public void setRtnFtype(String rtnFtype) {
        this.rtnFtype = rtnFtype;
    }

    public String getRtnMsg() {
        return rtnMsg;
    }

    public void setRtnMsg(String rtnMsg) {
        this.rtnMsg = rtnMsg;
    }

    public String getRtnTip() {
        return rtnTip;
    }

    public void setRtnTip(String rtnTip) {
        this.rtnTip = rtnTip;
    }

    /**
     * If the type field is never set, it keeps the Java default of 0. The list stays null rather
     * than empty.
     */
    public static class TenHotList {
        private int type;
        private List<TenHotBean> list;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }


        public List<TenHotBean> getList() {
            return list;
        }

        public void setList(List<TenHotBean> list) {
            this.list = list;
        }

        /**
         * One ranked entry. clickNum is a primitive, so a missing value reads as 0 and cannot be
         * told apart from a real zero.
         */
        public static class TenHotBean {
            private int clickNum;
            private String code;
            private String name;
            private String remark;
            private List<SearchImageBean> fileList;

            public List<SearchImageBean> getFileList() {
                return fileList;
            }

            public void setFileList(List<SearchImageBean> fileList) {
                this.fileList = fileList;
            }

            public int getClickNum() {
                return clickNum;
            }

            public void setClickNum(int clickNum) {
                this.clickNum = clickNum;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            /**
             * Unlike its enclosing classes, this class exposes public fields with no accessors, so
             * any code that needs getters or setters cannot use it.
             */
            public static class SearchImageBean {
                public String fileId;
                public String fileUrl;
            }
        }
    }
}
