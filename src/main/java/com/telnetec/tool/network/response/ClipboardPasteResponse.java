/*
 * Holds a response whose public payload lists a pasted item's code, titles, type, images, train id
 * and a show flag, all as public fields.
 */
package com.telnetec.tool.network.response;

import com.telnetec.tool.network.base.BaseResponse;

public class ClipboardPasteResponse extends BaseResponse {

    public ClipboardPaste data;


    public static class ClipboardPaste {

        public String classifyCode;
        public String subtitle;
        public String title;
        public int classifyType;
        public String coverImg;
        public String trainId;
        public boolean show;
        public String imgUrl;
    }


}
