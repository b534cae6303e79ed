/*
 * Keeps OkHttp cookies in a static map from host to that host's cookies, each keyed by name,
 * domain and path, and mirrors each host as one string set in SharedPreferences. The first
 * constructor call fills the map from the preferences. saveCookie merges a response's cookies into
 * the url host's entry and rewrites that entry. loadCookie walks every host, prunes expired
 * cookies, rewrites each host that changed and returns the cookies matching the url. All three run
 * under the class lock, so the map and the preferences change together across instances and
 * threads.
 */
package com.telnetec.mvvmsmart.http.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookies kept in SharedPreferences, one entry per host, so they survive a restart. Every instance
 * shares the one in-memory copy, read from the preferences once; a new client per request is cheap.
 */
public class PersistentCookieStore {
    /**
     * Name of the preferences file; each key in it is a host and each value is that host's cookies
     * in Set-Cookie string form.
     */
    private static final String COOKIE_PREFS = "CookiePrefsFile";
    /**
     * host -> (name|domain|path -> cookie)
     */
    private static Map<String, Map<String, Cookie>> cookies;
    /**
     * Assigned in the same locked block that creates cookies, so persist finds it set once any
     * instance exists.
     */
    private static SharedPreferences cookiePrefs;

    public PersistentCookieStore(Context context) {
        synchronized (PersistentCookieStore.class) {
            // Checked under the class lock, so two threads constructing at once still load the
            // preferences only once.
            if (cookies == null) {
                cookiePrefs = context.getApplicationContext().getSharedPreferences(COOKIE_PREFS, Context.MODE_PRIVATE);
                cookies = new HashMap<>();
                for (Map.Entry<String, ?> entry : cookiePrefs.getAll().entrySet()) {
                    // Any value that is not a set is ignored; persist writes only string sets.
                    if (!(entry.getValue() instanceof Set)) {
                        continue;
                    }
                    HttpUrl url = new HttpUrl.Builder().scheme("https").host(entry.getKey()).build();
                    Map<String, Cookie> hostCookies = new HashMap<>();
                    for (Object value : (Set<?>) entry.getValue()) {
                        // A string that no longer parses gives null and is dropped, so one bad
                        // entry loses only that cookie.
                        Cookie cookie = Cookie.parse(url, String.valueOf(value));
                        if (cookie != null) {
                            hostCookies.put(key(cookie), cookie);
                        }
                    }
                    cookies.put(entry.getKey(), hostCookies);
                }
            }
        }
    }

    /**
     * Two cookies with the same name, domain and path share a key, so a newer one replaces the
     * older, e.g. sid|api.test|/.
     */
    private static String key(Cookie cookie) {
        return cookie.name() + "|" + cookie.domain() + "|" + cookie.path();
    }

    /**
     * Saves the response's cookies under the url's host; an expired one removes the stored copy.
     */
    public void saveCookie(HttpUrl url, List<Cookie> responseCookies) {
        synchronized (PersistentCookieStore.class) {
            String host = url.host();
            Map<String, Cookie> hostCookies = cookies.get(host);
            if (hostCookies == null) {
                hostCookies = new HashMap<>();
                cookies.put(host, hostCookies);
            }
            long now = System.currentTimeMillis();
            for (Cookie cookie : responseCookies) {
                // A response deletes a cookie by sending it with a past expiry, so such a cookie
                // removes the stored entry with the same key instead of being stored.
                if (cookie.expiresAt() < now) {
                    hostCookies.remove(key(cookie));
                } else {
                    hostCookies.put(key(cookie), cookie);
                }
            }
            // The whole host set is rewritten, because the preferences hold one set per host.
            persist(host, hostCookies);
        }
    }

    /**
     * The stored, unexpired cookies that match the url; expired ones are dropped.
     */
    public List<Cookie> loadCookie(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        synchronized (PersistentCookieStore.class) {
            long now = System.currentTimeMillis();
            // Every host is scanned, not only url.host(), because cookie.matches decides by domain
            // and path; a domain cookie stored under api.test can match sub.api.test.
            for (Map.Entry<String, Map<String, Cookie>> entry : cookies.entrySet()) {
                boolean changed = false;
                // Removing through the iterator drops expired cookies mid-loop; removing through
                // the map here would throw ConcurrentModificationException.
                for (Iterator<Cookie> it = entry.getValue().values().iterator(); it.hasNext(); ) {
                    Cookie cookie = it.next();
                    if (cookie.expiresAt() < now) {
                        it.remove();
                        changed = true;
                    } else if (cookie.matches(url)) {
                        result.add(cookie);
                    }
                }
                // Only hosts that lost a cookie are written back.
                if (changed) {
                    persist(entry.getKey(), entry.getValue());
                }
            }
        }
        return result;
    }

    /**
     * toString gives the Set-Cookie form that the constructor parses back. A host with no cookies
     * left is stored as an empty set rather than removed. Both callers hold the class lock.
     */
    private static void persist(String host, Map<String, Cookie> hostCookies) {
        Set<String> values = new HashSet<>();
        for (Cookie cookie : hostCookies.values()) {
            values.add(cookie.toString());
        }
        cookiePrefs.edit().putStringSet(host, values).apply();
    }
}
