/*
 * Reports user actions to the server as analytics events. Each public upload method packs its
 * arguments into a HashMap under fixed keys and passes it, with a target from UploadConstans, to
 * uploadJsonData. That method wraps the map in a one-element list of UploadData, serializes the
 * list to a JSON array string, and sends the string inside a request map through AppSystemModel.
 * Responses and errors are ignored, so callers get no result.
 */
package com.telnetec.tool.upload;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.telnetec.tool.network.base.BaseObserver;
import com.telnetec.tool.network.model.AppSystemModel;
import com.telnetec.tool.network.response.BaseEmptyResponse;
import com.telnetec.tool.utils.RxUtils;
import com.telnetec.tool.utils.TimeFormatUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class UploadManager {
    private AppSystemModel model;
    /**
     * Created eagerly when the class loads; getInstance always returns this object, though the
     * public constructor still allows other instances.
     */
    private static UploadManager instance = new UploadManager();

    public static UploadManager getInstance() {
        return instance;
    }

    private String json;
    /**
     * Reused by every call: uploadJsonData clears it before adding the new event, so each request
     * carries exactly one UploadData.
     */
    private final ArrayList<Object> uploadList = new ArrayList<>();


    public UploadManager() {
        model = new AppSystemModel();
    }

    /**
     * This two-argument form reports TARGET_UPLOAD_ONE_SHARE with template fields; the
     * one-argument overload below reports the different TARGET_UPLOAD_CLICK_ONE_SHARE with only
     * sourId.
     */
    public void uploadClickOneShare(String templateNumber, String templateName) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("templateNumber", templateNumber);
        map.put("templateName", templateName);
        uploadJsonData(map, UploadConstans.TARGET_UPLOAD_ONE_SHARE);
    }

    public void uploadClickDownLoad(String templateNumber, String templateName) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("templateNumber", templateNumber);
        map.put("templateName", templateName);
        uploadJsonData(map, UploadConstans.TARGET_UPLOAD_DOWNLOAD);
    }

    /**
     * The overloads pick the target by argument count: one argument sends
     * TARGET_UPLOAD_MOMENTVIDEO_DOWNLOAD_COUNT with sourId, and two send
     * TARGET_UPLOAD_VIDEODETAIL_DOWNLOAD_COUNT with the video fields.
     */
    public void uploadDownLoadVideoSuccess(String sourId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sourId", sourId);
        uploadJsonData(map, UploadConstans.TARGET_UPLOAD_MOMENTVIDEO_DOWNLOAD_COUNT);
    }

    public void uploadDownLoadVideoSuccess(String videoNumber, String videoName) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("videoNumber", videoNumber);
        map.put("videoName", videoName);
        uploadJsonData(map, UploadConstans.TARGET_UPLOAD_VIDEODETAIL_DOWNLOAD_COUNT);
    }

    public void uploadClickLessonShare(String textbookNumber, String textbookName) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("textbookNumber", textbookNumber);
        map.put("textbookName", textbookName);
        uploadJsonData(map, UploadConstans.TARGET_UPLOAD_SHARE_DOWNLOAD);
    }

    public void uploadGoToBookDetail(String textbookNumber, String textbookName) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("textbookNumber", textbookNumber);
        map.put("textbookName", textbookName);
        uploadJsonData(map, UploadConstans.TARGET_UPLOAD_GOTO_BOOKDETAIL);
    }

    /**
     * imageId is sent under the key "sourId", the same key used by the other single-source events.
     */
    public void uploadDownLoadImageOk(String imageId, String fileUrl) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sourId", imageId);
        map.put("fileUrl", fileUrl);
        uploadJsonData(map, UploadConstans.TARGET_UPLOAD_IMAGE_DOWNLOAD);
    }

    public void uploadClickSaveToAlbum(String sourId, ArrayList<String> fileUrlList) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sourId", sourId);
        map.put("fileUrlList", fileUrlList);
        uploadJsonData(map, UploadConstans.TARGET_UPLOAD_CLICK_SAVE_TO_ALBUM);
    }

    public void uploadClickOneShare(String sourId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sourId", sourId);
        uploadJsonData(map, UploadConstans.TARGET_UPLOAD_CLICK_ONE_SHARE);
    }

    public void uploadClickFriendShare(String sourId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sourId", sourId);
        uploadJsonData(map, UploadConstans.TARGET_UPLOAD_CLICK_FRIEND_SHATE);
    }

    public void uploadClickFastCode(String sourId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sourId", sourId);
        uploadJsonData(map, UploadConstans.TARGET_UPLOAD_CLICK_FAST_CODE);
    }

    public void uploadClickCopyContent(String sourId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sourId", sourId);
        uploadJsonData(map, UploadConstans.TARGET_UPLOAD_CLICK_COPY_CONTENT);
    }

    public void uploadClickViewBigImage(String sourId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sourId", sourId);
        uploadJsonData(map, UploadConstans.TARGET_UPLOAD_CLICK_VIEW_BIG_IMAGE);
    }

    /**
     * For uploadClickFastCode("s1"), the content becomes a JSON array holding one object whose
     * target is "MT_moment_click_fast_code" and whose data is {"sourId":"s1"}, alongside the
     * device fields from UploadData.
     */
    private void uploadJsonData(HashMap map, String target) {
        uploadList.clear();
        uploadList.add(new UploadConstans.UploadData(map, target));

        json = JSON.toJSONString(uploadList, SerializerFeature.WriteMapNullValue,
                SerializerFeature.WriteNullListAsEmpty,
                SerializerFeature.WriteNullStringAsEmpty,
                SerializerFeature.WriteNullNumberAsZero,
                SerializerFeature.WriteNullBooleanAsFalse,
                SerializerFeature.UseISO8601DateFormat);
        uploadJsonData(json);
    }

    /**
     * Sends clientName as the number 5 here, while UploadData carries client_name as the string
     * "5". The outer time is stamped separately from UploadData.time and can differ if the clock
     * moves between the two calls.
     */
    private void uploadJsonData(String content) {
        Map<String, Object> map = new HashMap<>();
        map.put("clientName", 5);
        map.put("content", content);
        map.put("time", TimeFormatUtil.dataToAspectString(TimeFormatUtil.mode1
                , System.currentTimeMillis()));
        // The Disposable from doOnSubscribe is discarded, so nothing here can cancel the request
        // once it starts.
        model.uploadJsonData(map)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(d -> {
                }).subscribe(new BaseObserver<BaseEmptyResponse>() {
            @Override
            protected void onSuccess(BaseEmptyResponse data) {

            }

            @Override
            protected void onFailure(int code, String message) {

            }

        });
    }
}
