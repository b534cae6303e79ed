/*
 * Wraps the message endpoints: main and sub message lists, agent info, read-state updates and the
 * newbie lesson dict lookup. Each method returns api's Observable as-is. Map arguments go through
 * toBody as a JSON body, while the other methods pass plain values or nothing.
 */
package com.telnetec.tool.network.model;

import com.google.gson.Gson;
import com.telnetec.mvvmsmart.base.BaseModelMVVM;
import com.telnetec.tool.network.RetrofitClient;
import com.telnetec.tool.network.api.MessageApi;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MessageModel extends BaseModelMVVM {
    /**
     * Dict key of the newbie trial lesson; its first entry's label is the lesson's bookId.
     */
    private static final String DICT_NEW_GUY_LESSON = "NEW_GUY_LESSON";

    private RetrofitClient instance = RetrofitClient.getInstance();
    /**
     * Depends on instance being assigned first, since fields initialize in declaration order;
     * swapping these two lines would call create on null.
     */
    private final MessageApi api = instance.create(MessageApi.class);

    /**
     * Map keys become JSON property names unchanged.
     */
    private RequestBody toBody(Map paramMap) {
        String strEntity = new Gson().toJson(paramMap);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
    }

    public Observable queryMainMessageList(int needDtl) {
        return api.queryMainMessageList(needDtl);
    }

    public Observable queryAgentInfo() {
        return api.queryAgentInfo();
    }

    public Observable queryNewGuyLesson() {
        // The dict key is fixed here, so callers cannot ask for another dict type through this
        // method.
        return api.queryNewGuyLesson(DICT_NEW_GUY_LESSON);
    }

    public Observable changeMessageAllRead(Map paramMap) {
        return api.changeMessageAllRead(toBody(paramMap));
    }

    public Observable changeMsgRead() {
        return api.changeMsgRead();
    }

    public Observable querySubMessageList(Map paramMap) {
        return api.querySubMessageList(toBody(paramMap));
    }
}
