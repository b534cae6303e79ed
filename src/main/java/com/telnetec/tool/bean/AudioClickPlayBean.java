/*
 * Holds a play-or-pause request for one audio item, named by its code and file id.
 */
package com.telnetec.tool.bean;

/**
 * @description: 点击播放音频
 */
public class AudioClickPlayBean {
    //1 播放 2 暂停
    public int type;
    public String code;
    public String fileId;

    public AudioClickPlayBean(String code,String fileId,int type){
        this.code=code;
        this.fileId=fileId;
        this.type=type;
    }
}
