/*
 * Holds a single orientation flag in data. vertical reads false both when the reply says false and
 * when it omits the value, and data itself may be null.
 */
package com.telnetec.tool.network.response;

import com.telnetec.tool.network.base.BaseResponse;

import java.io.Serializable;

public class VideoDirectionResponse extends BaseResponse {
    private DirectionBean data;

    public DirectionBean getData() {
        return data;
    }

    public static class DirectionBean implements Serializable {
        private boolean vertical;

        public boolean isVertical() {
            return vertical;
        }
    }
}
