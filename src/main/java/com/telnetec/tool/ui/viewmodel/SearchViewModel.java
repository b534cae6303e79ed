/*
 * Backs a search screen: it loads the search history, the hot search words and the ten-hot list
 * through SearchModel, uploads each searched keyword and clears the history, exposing results as
 * LiveData. uploadSearchKeyWord depends on hotSearchResponseLiveData, checking the keyword against
 * hot words already loaded by queryHotSearchList. The history, hot-word and clear requests drive
 * the inherited stateLiveData from loading to success or error, then idle, and show a failure
 * message as a toast. The upload and ten-hot requests change no loading state and ignore failures.
 */
package com.telnetec.tool.ui.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.telnetec.tool.base.BaseViewModel;
import com.telnetec.tool.network.base.BaseObserver;
import com.telnetec.tool.network.model.SearchModel;
import com.telnetec.tool.network.response.BaseBooleanResponse;
import com.telnetec.tool.network.response.HotSearchResponse;
import com.telnetec.tool.network.response.SearchHistoryResponse;
import com.telnetec.tool.network.response.SearchTenHotResponse;
import com.telnetec.tool.utils.RxUtils;
import com.telnetec.tool.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class SearchViewModel extends BaseViewModel {
    /**
     * Source of the Observables for every request made in this class.
     */
    private SearchModel model = new SearchModel();
    public MutableLiveData<SearchHistoryResponse> searchHistoryResponseLiveData = new MutableLiveData<>();
    public MutableLiveData<HotSearchResponse> hotSearchResponseLiveData = new MutableLiveData<>();
    /**
     * Carries the boolean data field of the clear-history response.
     */
    public MutableLiveData<Boolean> clearHistoryLiveData = new MutableLiveData<>();
    public MutableLiveData<SearchTenHotResponse> searchTenHotLiveData = new MutableLiveData<>();



    public SearchViewModel(Application application) {
        super(application);
    }


    /**
     * 查询搜索记录列表
     *
     */
    public void querySearchHistoryList() {
        // Each request is composed the same way: RxUtils observableToMain and
        // exceptionTransformer, then the subscription's Disposable is handed to this view model
        // through doOnSubscribe.
        model.querySearchHistoryList()
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new BaseObserver<SearchHistoryResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Calls through so BaseObserver's own subscription handling still runs
                        // before the loading state is posted.
                        super.onSubscribe(d);
                        stateLiveData.postLoading();
                    }

                    @Override
                    protected void onSuccess(SearchHistoryResponse response) {
                        // Stores the response, then posts success; a failure instead shows the
                        // server message as a short toast and posts error.
                        searchHistoryResponseLiveData.setValue(response);
                        stateLiveData.postSuccess();
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        ToastUtils.showShort(msg);
                        stateLiveData.postError();
                    }

                    @Override
                    public void onComplete() {
                        // On normal completion the state goes back to idle.
                        stateLiveData.postIdle();
                    }
                });
    }

    /**
     * 查询热搜搜索词列表
     *
     */
    public void queryHotSearchList() {
        model.queryHotSearchList()
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new BaseObserver<HotSearchResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        stateLiveData.postLoading();
                    }

                    @Override
                    protected void onSuccess(HotSearchResponse response) {
                        // Kept so uploadSearchKeyWord can later compare a typed keyword against
                        // these hot words.
                        hotSearchResponseLiveData.setValue(response);
                        stateLiveData.postSuccess();
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        ToastUtils.showShort(msg);
                        stateLiveData.postError();
                    }

                    @Override
                    public void onComplete() {
                        stateLiveData.postIdle();
                    }
                });
    }

    /**
     * 上传搜索词
     *
     */
    public void uploadSearchKeyWord(String keyWord) {
        // Defaults to false, so a keyword is reported as not hot when the hot words are not loaded
        // or the response holds no data.
        boolean isHotSearch = false;
        HashMap params = new HashMap();
        if (hotSearchResponseLiveData!=null && hotSearchResponseLiveData.getValue()!=null&&hotSearchResponseLiveData.getValue().getData()!=null){
            // Exact, case-sensitive match on the search name that stops at the first hit. For
            // example, with hot words "a" and "b" loaded, keyword "b" sets isHotSearch to true,
            // while "B" leaves it false.
            for (HotSearchResponse.HotSearch data : hotSearchResponseLiveData.getValue().getData()) {
                if (data.getSearchName().equals(keyWord)) {
                    isHotSearch = true;
                    break;
                }
            }
        }

        // The request body carries two keys, isHotSearch and searchWorld, with the keyword sent as
        // given.
        params.put("isHotSearch", isHotSearch);
        params.put("searchWorld", keyWord);

        model.uploadSearchKeyWord(params)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new BaseObserver<BaseBooleanResponse>() {
                    // Success, failure and completion are all ignored, so the screen gets no
                    // feedback from the upload.
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    protected void onSuccess(BaseBooleanResponse response) {

                    }

                    @Override
                    protected void onFailure(int code, String msg) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 清空搜索记录
     *
     */
    public void clearHistory() {
        model.clearHistory()
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new BaseObserver<BaseBooleanResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        stateLiveData.postLoading();
                    }

                    @Override
                    protected void onSuccess(BaseBooleanResponse response) {
                        // Forwards the server's boolean unchanged; observers decide what true or
                        // false means for the screen.
                        clearHistoryLiveData.setValue(response.data);
                        stateLiveData.postSuccess();
                    }

                    @Override
                    protected void onFailure(int code, String msg) {
                        ToastUtils.showShort(msg);
                        stateLiveData.postError();
                    }

                    @Override
                    public void onComplete() {
                        stateLiveData.postIdle();
                    }
                });
    }

    /**
     * 查询热搜列表
     */
    public void queryTenHotList(int lastId) {
        // lastId is passed unchanged to the model; unlike the other loads, this one never touches
        // stateLiveData.
        model.queryTenHotList(lastId).compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new BaseObserver<SearchTenHotResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    protected void onSuccess(SearchTenHotResponse response) {
                        // postValue may be called from any thread; if several values are posted
                        // before the main thread dispatches them, observers receive only the last
                        // one.
                        searchTenHotLiveData.postValue(response);
                    }

                    // Failures are swallowed silently, with no toast and no error state.
                    @Override
                    protected void onFailure(int code, String msg) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }
}
