/*
 * Holds a seek target: playTime, plus the code and videoFileId that name the video to move within.
 */
package com.telnetec.tool.bean;

/**
 * @description: 视频播放 跳转
 */
public class VideoSeekBean {

    public String code;
    public int playTime;

    // 文件ID
    public String videoFileId;

    public VideoSeekBean(String code, int playTime,String videoFileId){
        this.code=code;
        this.playTime=playTime;
        this.videoFileId=videoFileId;
    }
}
