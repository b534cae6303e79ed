/*
 * Forwards learning-record, medal, prize, next-medal and whitelist queries to a LearnReocrdApi
 * proxy from RetrofitClient, returning each call's Observable unchanged.
 */
package com.telnetec.tool.network.model;

import com.telnetec.mvvmsmart.base.BaseModelMVVM;
import com.telnetec.tool.network.RetrofitClient;
import com.telnetec.tool.network.api.LearnReocrdApi;

import io.reactivex.Observable;

public class LearnReocrdModel extends BaseModelMVVM {
    private RetrofitClient instance = RetrofitClient.getInstance();
    private LearnReocrdApi api = instance.create(LearnReocrdApi.class);

    public Observable queryLearnRecord() {
        return api.queryLearnRecord();
    }

    public Observable queryMeadlSwitch() {
        // The switch key is fixed here, so callers cannot ask for any other switch through this
        // model.
        return api.queryMeadlSwitch("MEDAL_START");
    }

    public Observable queryLearnPrizeCount() {
        return api.queryLearnPrizeCount();
    }

    public Observable queryNextMedalWords() {
        return api.queryNextMedalWords();
    }

    public Observable checkWhiteList() {
        return api.checkWhiteList();
    }

}
