/*
 * Holds a response whose payload is a list of LessonDetailResponse.LessonDetailBean items, the
 * element type MusicSinglePlayResponse carries singly. The list may be null until set.
 */
package com.telnetec.tool.network.response;

import com.telnetec.tool.network.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class MusicListPlayResponse extends BaseResponse implements Serializable {

    private List<LessonDetailResponse.LessonDetailBean> data;

    public List<LessonDetailResponse.LessonDetailBean> getData() {
        return data;
    }

    public void setData(List<LessonDetailResponse.LessonDetailBean> data) {
        this.data = data;
    }
}
