/*
 * Holds a response carrying one LessonDetailResponse.LessonDetailBean, the single-item counterpart
 * of MusicListPlayResponse.
 */
package com.telnetec.tool.network.response;

import com.telnetec.tool.network.base.BaseResponse;

import java.io.Serializable;

public class MusicSinglePlayResponse extends BaseResponse implements Serializable {
    private LessonDetailResponse.LessonDetailBean data;

    /**
     * Returns null until data is set.
     */
    public LessonDetailResponse.LessonDetailBean getData() {
        return data;
    }

    public void setData(LessonDetailResponse.LessonDetailBean data) {
        this.data = data;
    }
}
