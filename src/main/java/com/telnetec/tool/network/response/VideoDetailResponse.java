/*
 * Holds one video's detail: name, description, click count, creation time, upload type, and a
 * nested videoInfo with the file id, name and URL. Which of fileId or fileUrl is used depends on
 * uploadType, so both sit in the same nested object.
 */
package com.telnetec.tool.network.response;

import com.telnetec.tool.network.base.BaseResponse;

import java.io.Serializable;

/**
 * uploadType "0" means the video is fetched by fileId, else fileUrl is played directly.
 */
public class VideoDetailResponse extends BaseResponse {
    private VideoBean data;

    public VideoBean getData() {
        return data;
    }

    public static class VideoBean implements Serializable {
        private String videoName;
        private String videoDes;
        private int clickNumber;
        private String createTime;
        /**
         * A String, so the check compares against "0"; null or any other text takes the fileUrl
         * path.
         */
        private String uploadType;
        /**
         * videoInfo may be null, which both paths must handle before reading the file fields.
         */
        private VideoInfo videoInfo;

        public String getVideoName() {
            return videoName;
        }

        public String getVideoDes() {
            return videoDes;
        }

        public int getClickNumber() {
            return clickNumber;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getUploadType() {
            return uploadType;
        }

        public VideoInfo getVideoInfo() {
            return videoInfo;
        }

        public static class VideoInfo implements Serializable {
            private String fileId;
            private String fileName;
            private String fileUrl;

            public String getFileId() {
                return fileId;
            }

            public String getFileName() {
                return fileName;
            }

            public String getFileUrl() {
                return fileUrl;
            }
        }
    }
}
