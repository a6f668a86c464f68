package com.pelrolio.tanzi.http.cookie;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelrolio.tanzi.app.TanziApp;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * @describe 保存服务器下发的cookie（登录凭证），持久化到SharedPreferences，请求时带回，并提供给WebView
 */
public class CookieManager
{
    private static final String PREFS = "Cookies";
    private static final String KEY = "cookies";
    private static CookieManager sInstance;

    private final SharedPreferences mPrefs;
    private final List<Cookie> mCookies = new ArrayList<>();

    private CookieManager()
    {
        mPrefs = TanziApp.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        for (String saved : mPrefs.getStringSet(KEY, new HashSet<String>())) {
            String[] urlAndCookie = saved.split("\n", 2);
            Cookie cookie = Cookie.parse(HttpUrl.get(urlAndCookie[0]), urlAndCookie[1]);
            if (cookie != null) {
                mCookies.add(cookie);
            }
        }
    }

    public static synchronized CookieManager getInstance()
    {
        if (sInstance == null) {
            sInstance = new CookieManager();
        }
        return sInstance;
    }

    /** 同名同域的cookie被替换，已过期的（如退出登录时服务器下发的）被删除 */
    public synchronized void saveCookies(List<Cookie> cookies, HttpUrl url)
    {
        for (Cookie cookie : cookies) {
            removeSame(cookie);
            if (cookie.expiresAt() > System.currentTimeMillis()) {
                mCookies.add(cookie);
            }
        }
        Set<String> saved = new HashSet<>();
        for (Cookie cookie : mCookies) {
            saved.add((cookie.secure() ? "https://" : "http://") + cookie.domain() + "/\n" + cookie);
        }
        mPrefs.edit().putStringSet(KEY, saved).apply();
    }

    public synchronized List<Cookie> getCookies(HttpUrl url)
    {
        List<Cookie> matches = new ArrayList<>();
        for (Iterator<Cookie> it = mCookies.iterator(); it.hasNext(); ) {
            Cookie cookie = it.next();
            if (cookie.expiresAt() <= System.currentTimeMillis()) {
                it.remove();
            } else if (cookie.matches(url)) {
                matches.add(cookie);
            }
        }
        return matches;
    }

    /** 所有cookie拼成"name=value; name=value"，没有时为空串 */
    public synchronized String getCookie()
    {
        StringBuilder header = new StringBuilder();
        for (Cookie cookie : mCookies) {
            if (header.length() > 0) {
                header.append("; ");
            }
            header.append(cookie.name()).append('=').append(cookie.value());
        }
        return header.toString();
    }

    private void removeSame(Cookie cookie)
    {
        for (Iterator<Cookie> it = mCookies.iterator(); it.hasNext(); ) {
            Cookie old = it.next();
            if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                    && old.path().equals(cookie.path())) {
                it.remove();
            }
        }
    }
}
