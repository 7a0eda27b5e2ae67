/*
 * Resolves the app's storage folders and reads and writes whole files. Folder lookups go through
 * the application instance and prefer external app-specific storage, falling back to internal
 * storage when it is absent. The name helpers build random or timestamped names and split off
 * extensions, and the writers create missing parent folders first. Several public methods only
 * forward to another.
 */
package com.bravivik.mai.utils;

import android.content.Context;
import android.os.Environment;

import com.bravivik.mai.BaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import okhttp3.ResponseBody;

/**
 * 文件与目录
 */
public class FileUtils {

    private FileUtils() {
    }

    private static Context context() {
        // Uses the application instance, so these static helpers need no context argument and hold
        // no activity.
        return BaseApplication.getInstance();
    }

    /**
     * 外部存储根目录
     */
    public static String getStorageRootPath() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    public static String getRootPath() {
        return getStorageRootPath();
    }

    public static String getStoragePath() {
        return getStorageRootPath();
    }

    /**
     * 应用缓存目录: 有外部缓存时用外部缓存
     */
    public static File getCacheDir() {
        // getExternalCacheDir returns null when shared storage is unavailable, and the internal
        // cache directory is used then.
        File dir = context().getExternalCacheDir();
        if (dir == null) {
            dir = context().getCacheDir();
        }
        return dir;
    }

    public static String getCacheDirPath() {
        return getCacheDir().getPath();
    }

    public static File getFilesDir() {
        return context().getFilesDir();
    }

    /**
     * 保存图片的目录
     */
    public static File getSaveImagePath() {
        // Falls back to a Pictures folder inside internal files when external storage is
        // unavailable, and creates whichever folder is chosen.
        File dir = context().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getSaveDir() {
        return getSaveImagePath();
    }

    public static String generateFileName() {
        // Removing the dashes leaves 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String generateFileNameByTime() {
        // Seventeen digits down to the millisecond, so two calls within the same millisecond give
        // the same name.
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date());
    }

    /**
     * 扩展名, 不含点; 没有时为空串
     */
    public static String getFileExtension(String fileName) {
        // Only the last dot counts: "a.tar.gz" gives the extension "gz" and the base "a.tar"; a
        // name with no dot gives an empty extension and itself as the base.
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot + 1);
    }

    public static String getFileNameNoExtension(String fileName) {
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? fileName : fileName.substring(0, dot);
    }

    public static String readFile(String filePath, String charsetName) throws IOException {
        // Decodes the whole file into memory in 4 KB chunks. The reader is closed in finally even
        // if reading fails, and a missing file throws before the loop starts.
        Reader reader = new InputStreamReader(new FileInputStream(filePath), charsetName);
        try {
            StringBuilder sb = new StringBuilder();
            char[] buf = new char[4096];
            int len;
            while ((len = reader.read(buf)) != -1) {
                sb.append(buf, 0, len);
            }
            return sb.toString();
        } finally {
            reader.close();
        }
    }

    /**
     * Writes content to filePath, creating the parent folders; overwrite=false appends.
     */
    public static void writeFile(String filePath, String content, String charsetName, boolean overwrite) throws IOException {
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // FileOutputStream appends when its second argument is true, which is why overwrite is
        // negated.
        Writer writer = new OutputStreamWriter(new FileOutputStream(file, !overwrite), charsetName);
        try {
            writer.write(content);
        } finally {
            writer.close();
        }
    }

    /**
     * 把下载的内容写入文件; 失败时返回false
     */
    public static boolean writeToFile(ResponseBody body, File file) {
        if (body == null) {
            return false;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            in = body.byteStream();
            // Copies the body's stream in 4 KB blocks; any IOException, including one from
            // creating the output file, is printed and reported as false.
            out = new FileOutputStream(file);
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                // Errors while closing are ignored, so they can't change the returned result.
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static boolean saveToFile(ResponseBody body, File file) {
        return writeToFile(body, file);
    }
}
