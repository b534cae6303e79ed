package com.telnetec.mvvmsmart.http.cookie;

import com.telnetec.mvvmsmart.http.cookie.store.PersistentCookieStore;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * CookieJar over the persistent cookie store: cookies from responses are saved and sent again on
 * matching requests.
 */
public class CookieJarImpl implements CookieJar {
    private final PersistentCookieStore cookieStore;

    public CookieJarImpl(PersistentCookieStore cookieStore) {
        if (cookieStore == null) {
            throw new IllegalArgumentException("cookieStore can not be null!");
        }
        this.cookieStore = cookieStore;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        cookieStore.saveCookie(url, cookies);
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return cookieStore.loadCookie(url);
    }
}
