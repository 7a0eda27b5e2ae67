/*
 * Holds strings in one process-wide map that getInstance creates on first use; the values last
 * only as long as the process.
 */
package com.bravivik.mai.utils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 主数据的内存缓存
 */
public class CacheManager2 {
    private static CacheManager2 instance;
    /**
     * Each get and put locks the wrapped map, so calls from several threads don't interleave
     * inside it.
     */
    private final Map<String, String> cache = Collections.synchronizedMap(new HashMap<String, String>());

    private CacheManager2() {
    }

    public static synchronized CacheManager2 getInstance() {
        if (instance == null) {
            instance = new CacheManager2();
        }
        return instance;
    }

    public String get(String key) {
        return cache.get(key);
    }

    public void put(String key, String value) {
        cache.put(key, value);
    }
}
