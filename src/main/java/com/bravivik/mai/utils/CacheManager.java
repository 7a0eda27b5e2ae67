/*
 * Keeps string values on disk through one lazily created instance. Writes replace the whole file.
 * Reads split at the first newline, so values may themselves contain newlines, and the read that
 * finds an entry expired also deletes its file.
 */
package com.bravivik.mai.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * 文件缓存: 每个key一个文件, 第一行是过期时间(毫秒, 0为不过期)
 */
public class CacheManager {
    private static CacheManager instance;
    private final File cacheDir;

    private CacheManager(File cacheDir) {
        this.cacheDir = cacheDir;
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }

    public static synchronized CacheManager get(Context ctx) {
        if (instance == null) {
            instance = new CacheManager(new File(ctx.getApplicationContext().getCacheDir(), "CacheManager"));
        }
        return instance;
    }

    private File fileOf(String key) {
        // Hashing the key gives a valid file name whatever characters the key holds, and equal
        // keys always map to the same file.
        return new File(cacheDir, CryptoUtils.md5String(key));
    }

    public void put(String key, String value) {
        write(key, value, 0);
    }

    /**
     * @param saveTime 保存的秒数
     */
    public void put(String key, String value, int saveTime) {
        // Seconds become an absolute time in milliseconds: saving for 60 s at time T stores T +
        // 60000.
        write(key, value, System.currentTimeMillis() + saveTime * 1000L);
    }

    private void write(String key, String value, long expiry) {
        try {
            // Overwrite mode replaces any earlier value and expiry for the key; a failed write is
            // only printed.
            FileUtils.writeFile(fileOf(key).getPath(), expiry + "\n" + value, "UTF-8", true);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 没有或已过期时为null
     */
    public String getAsString(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        try {
            String content = FileUtils.readFile(file.getPath(), "UTF-8");
            int nl = content.indexOf('\n');
            // A file without a newline makes nl -1, so substring throws; the catch turns that into
            // null, as it does an expiry that won't parse.
            long expiry = Long.parseLong(content.substring(0, nl));
            if (expiry != 0 && System.currentTimeMillis() > expiry) {
                file.delete();
                return null;
            }
            return content.substring(nl + 1);
        } catch (Exception e) {
            return null;
        }
    }
}
