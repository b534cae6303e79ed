/*
 * Declares the lesson-content endpoints: book, section, video, special-topic and recommendation
 * lookups, audio playlists, play and history reports, completion-animation flags and exam status.
 * All are GET queries except the three POSTs, which take a caller-built RequestBody. Every method
 * returns a cold Observable from the RxJava2 adapter. Some paths are shared within this interface
 * or with others, so one server response may be read into different types.
 */
package com.telnetec.tool.network.api;

import com.telnetec.tool.network.response.BaseEmptyResponse;
import com.telnetec.tool.network.response.BookDetailResponse;
import com.telnetec.tool.network.response.CheckBookGameWinResponse;
import com.telnetec.tool.network.response.ExaminePagerResponse;
import com.telnetec.tool.network.response.FileStatusResponse;
import com.telnetec.tool.network.response.LessonDetailResponse;
import com.telnetec.tool.network.response.LessonExaminationResponse;
import com.telnetec.tool.network.response.MomentResponse;
import com.telnetec.tool.network.response.MusicListPlayResponse;
import com.telnetec.tool.network.response.MusicSinglePlayResponse;
import com.telnetec.tool.network.response.RecommendLessonResponse;
import com.telnetec.tool.network.response.SpecialResponse;
import com.telnetec.tool.network.response.VideoDetailResponse;
import com.telnetec.tool.network.response.VideoDirectionResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * queryLessonDetail and getSingleBookPlay call the same getSectionInfo path with a sectionId but
 * parse the result into different response classes; Gson fills the fields each class declares and
 * ignores the rest. A null query argument is left out of the URL, so a null id sends the request
 * without that parameter.
 */
public interface LessonApi {
    /**
     * 获取书籍详情
     */
    @GET("/tu/app/v1/class/courseAndFodder/getBookInfoHaveSheet")
    Observable<BookDetailResponse> queryBookDetail(@Query("bookId") String bookId);

    /**
     * 获取课程详情
     */
    @GET("/tu/app/v1/class/courseAndFodder/getSectionInfo")
    Observable<LessonDetailResponse> queryLessonDetail(@Query("sectionId") String sectionId);

    /**
     * 视频后引导测试
     */
    @GET("/tu/app/v1/class/courseAndFodder/getProgressBarAndExamStatus")
    Observable<LessonExaminationResponse> queryLessonExamination(@Query("sectionId") String sectionId);

    /**
     * 获取单篇朋友圈
     */
    @GET("/tu/v1/class/template/queryById")
    Observable<MomentResponse> queryMomentDetail(@Query("id") String classUid);

    /**
     * 获取推荐课程
     */
    @GET("/tu/app/v1/class/subject/subjectList")
    Observable<RecommendLessonResponse> querySelectRecommend(@Query("pageCurrent") String pageCurrent, @Query("pageSize") int pageSize, @Query("style") String style);

    /**
     * 获取专题详情
     */
    @GET("/tu/app/v1/class/subject/getSubjectInfo")
    Observable<SpecialResponse> querySpecialDetail(@Query("subjectId") String subjectId, @Query("subjectStyle") String subjectStyle, @Query("bookStyle") String bookSyle);

    /**
     * 获取视频详情
     */
    @GET("/tu/app/v1/class/courseAndFodder/getVideoInfo")
    Observable<VideoDetailResponse> queryVideoDetail(@Query("videoId") String videoId);

    /**
     * classifyType is sent as decimal text, for example 2 becomes classifyType=2 next to
     * classifyCode.
     */
    @GET("/tu/v1/file/queryFileInfo")
    Observable<VideoDirectionResponse> queryVideoDirection(@Query("classifyCode") String classifyCode, @Query("classifyType") int classifyType);

    /**
     * 获取音频整本播放列表
     */
    @GET("/tu/app/v1/class/courseAndFodder/getBookInfo")
    Observable<MusicListPlayResponse> getBookPlayList(@Query("bookId") String bookCode);

    /**
     * 获取音频精选播放
     */
    @GET("/tu/app/v1/class/courseAndFodder/getSectionInfo")
    Observable<MusicSinglePlayResponse> getSingleBookPlay(@Query("sectionId") String lessonId);



    /**
     * 点击整本课音频上报历史记录
     */
    @POST("/tu/app/v1/class/study/clickTrainingClassVideo")
    Observable<BaseEmptyResponse> clickBookDetailRecord(@Body RequestBody body);

    /**
     * 查询通关动画标记
     */
    @GET("/tu/app/v1/class/courseAndFodder/getCartoonFlag")
    Observable<CheckBookGameWinResponse> checkGameWinAnimal(@Query("bookCode") String bookCode);

    /**
     * Duplicates AppSystemApi.uoloadVideoSeek, so video progress can be reported through either
     * proxy.
     */
    @POST("/tu/app/v1/history/video/report")
    Observable<BaseEmptyResponse> uoloadVideoSeek(@Body RequestBody body);

    /**
     * Same path and body form as changeMessageAllRead in MessageApi and WebViewApi, so any of the
     * three proxies sends the identical request.
     */
    @POST("/notify/v1/app/msg/updateStatus")
    Observable<BaseEmptyResponse> changeMessageAllRead(@Body RequestBody body);


    /**
     * 保存通关动画标记
     */
    @GET("/tu/app/v1/class/courseAndFodder/saveCartoonFlag")
    Observable<FileStatusResponse> saveLessonGameWin(@Query("bookCode") String bookCode);

    /**
     * 查询试卷创建状态
     */
    @GET("/tu/app/v1/class/examinationPaper/getCreateExamStatus")
    Observable<ExaminePagerResponse> checkCreateExaminePager(@Query("sectionId") String sectionId);


}
