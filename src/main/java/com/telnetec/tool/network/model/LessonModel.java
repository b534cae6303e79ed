/*
 * Wraps LessonApi calls for lessons, videos, moments, books, recommendations, specials, exams and
 * game results, each returning the API's Observable. Most methods pass their arguments straight
 * through. The two record-upload methods first turn a Map into a JSON request body with Gson.
 * querySelectRecommend converts its type to text and adds a fixed count. The Api proxy is created
 * from the RetrofitClient singleton when the model is constructed.
 */
package com.telnetec.tool.network.model;

import com.google.gson.Gson;
import com.telnetec.mvvmsmart.base.BaseModelMVVM;
import com.telnetec.tool.network.RetrofitClient;
import com.telnetec.tool.network.api.LessonApi;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LessonModel extends BaseModelMVVM {
    private RetrofitClient instance = RetrofitClient.getInstance();
    /**
     * Field initializers run top to bottom, so instance must stay declared above api; if the order
     * were reversed, create would run on a null reference and construction would throw
     * NullPointerException.
     */
    private final LessonApi api = instance.create(LessonApi.class);

    public Observable queryLessonDetail(String classifyCode) {
        return api.queryLessonDetail(classifyCode);
    }

    public Observable queryVideoDirection(String coursewareId, int studyNum) {
        return api.queryVideoDirection(coursewareId, studyNum);
    }

    public Observable queryVideoDetail(String coursewareId) {
        return api.queryVideoDetail(coursewareId);
    }

    public Observable queryMomentDetail(String classifyCode) {
        return api.queryMomentDetail(classifyCode);
    }

    public Observable queryBookDetail(String classifyCode) {
        return api.queryBookDetail(classifyCode);
    }

    public Observable getBookPlayList(String classifyCode) {
        return api.getBookPlayList(classifyCode);
    }

    public Observable getSingleBookPlay(String imageId) {
        return api.getSingleBookPlay(imageId);
    }

    public Observable querySelectRecommend(int type, String videoCodeExclude) {
        // The int type becomes its decimal text, e.g. 3 gives "3". The value 20 is a fixed second
        // argument that callers cannot change.
        return api.querySelectRecommend(type + "", 20, videoCodeExclude);
    }

    public Observable querySpecialDetail(String classifyCode, String subColumnId, String timeOrHot) {
        return api.querySpecialDetail(classifyCode, subColumnId, timeOrHot);
    }

    public Observable queryLessonExamination(String coursewareId) {
        return api.queryLessonExamination(coursewareId);
    }

    public Observable checkCreateExaminePager(String coursewareId) {
        return api.checkCreateExaminePager(coursewareId);
    }

    public Observable checkGameWinAnimal(String coursewareId) {
        return api.checkGameWinAnimal(coursewareId);
    }

    public Observable saveLessonGameWin(String coursewareId) {
        return api.saveLessonGameWin(coursewareId);
    }

    public Observable clickBookDetailRecord(Map paramMap) {
        // Serializes the map to JSON text and wraps it as a UTF-8 JSON body. A new Gson is built
        // on every call, and a null map serializes to the text null.
        Gson gson = new Gson();
        String strEntity = gson.toJson(paramMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
        return api.clickBookDetailRecord(body);
    }

    /**
     * Uses the same Map-to-JSON body path as clickBookDetailRecord, sent to the seek-upload
     * endpoint.
     */
    public Observable uoloadVideoSeek(Map paramMap) {
        Gson gson = new Gson();
        String strEntity = gson.toJson(paramMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
        return api.uoloadVideoSeek(body);
    }

}
