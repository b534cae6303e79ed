/*
 * Holds one moment template: its id, name and text, a file type, and the list of attached files.
 * Each file entry pairs its id and URL with a select flag, which has the file's only setter.
 */
package com.telnetec.tool.network.response;

import com.telnetec.tool.network.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * fileType 3 is a video, else images. select is local UI state.
 */
public class MomentResponse extends BaseResponse {
    private MomentBean data;

    public MomentBean getData() {
        return data;
    }

    public static class MomentBean implements Serializable {
        private String templateId;
        private String templateName;
        private String templateText;
        /**
         * Kept as an int, so a missing value reads as 0, which falls in the images case.
         */
        private int fileType;
        private List<FileListBean> fileList;

        public String getTemplateId() {
            return templateId;
        }

        public String getTemplateName() {
            return templateName;
        }

        public String getTemplateText() {
            return templateText;
        }

        public int getFileType() {
            return fileType;
        }

        public List<FileListBean> getFileList() {
            return fileList;
        }

        public static class FileListBean implements Serializable {
            private String fileId;
            private String fileUrl;
            /**
             * Starts false on every entry unless the reply sets it; setSelect changes it in place.
             */
            private boolean select;

            public String getFileId() {
                return fileId;
            }

            public String getFileUrl() {
                return fileUrl;
            }

            public boolean getSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
