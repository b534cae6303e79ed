/*
 * Bundles a sheet id, an audio id and a play flag into one value object.
 */
package com.telnetec.tool.bean;

public class VideoPlayStatus {
    public int sheetId;
    public String audioId;
    public boolean isPlay;

    public VideoPlayStatus(int sheetId, String audioId, boolean isPlay) {
        this.sheetId = sheetId;
        this.audioId = audioId;
        this.isPlay = isPlay;
    }
}
