/*
 * Fetches the last-lesson query as an RxJava Observable by delegating to a HomeApi proxy built
 * from the shared RetrofitClient.
 */
package com.telnetec.tool.network.model;

import com.telnetec.mvvmsmart.base.BaseModelMVVM;
import com.telnetec.tool.network.RetrofitClient;
import com.telnetec.tool.network.api.HomeApi;

import io.reactivex.Observable;

public class HomeModel extends BaseModelMVVM {

    private RetrofitClient instance = RetrofitClient.getInstance();
    private final HomeApi api = instance.create(HomeApi.class);


    public Observable queryLastLesson() {

        return api.queryLastLesson();
    }

}
