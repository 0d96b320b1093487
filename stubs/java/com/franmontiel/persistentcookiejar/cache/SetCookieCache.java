/*
 * Stand-in for PersistentCookieJar's cookie cache (not served here): the cookies in memory, one per
 * name, domain and path, a newer one replacing an older.
 */
package com.franmontiel.persistentcookiejar.cache;

import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Cookie;

public class SetCookieCache implements Iterable<Cookie> {
    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    public void addAll(Collection<Cookie> newCookies) {
        for (Cookie cookie : newCookies) {
            // Host-only is not part of the key, unlike the real cache's match.
            cookies.put(SharedPrefsCookiePersistor.key(cookie), cookie);
        }
    }

    @Override
    public Iterator<Cookie> iterator() {
        return cookies.values().iterator();
    }
}
