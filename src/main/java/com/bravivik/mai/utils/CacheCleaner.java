/*
 * Clears app storage areas and measures the size of a cache folder on disk. Each clear method
 * resolves a directory from the Context or from a path and passes it to deleteFilesIn, which
 * removes only that directory's direct entries. clearAll runs the built-in clears in sequence and
 * then clears each extra path. getGlideCacheSize walks a named folder under the application's
 * cache directory with getFolderSize and turns the byte total into text with formatFileSize.
 */
package com.bravivik.mai.utils;

import android.content.Context;
import android.os.Environment;

import com.bravivik.mai.BaseApplication;

import java.io.File;
import java.math.BigDecimal;

public class CacheCleaner {
    public static void clearCacheDir(Context context) {
        deleteFilesIn(context.getCacheDir());
    }

    public static void clearDatabases(Context context) {
        // The path is assembled from the package name under the fixed /data/data root, not
        // obtained from the Context.
        File f = new File("/data/data/" + context.getPackageName() + "/databases");
        deleteFilesIn(f);
    }

    public static void clearSharedPrefs(Context context) {
        File f = new File("/data/data/" + context.getPackageName() + "/shared_prefs");
        deleteFilesIn(f);
    }

    /**
     * @param dbName  Name of the database to delete
     */
    public static void deleteDatabase(Context context, String dbName) {
        context.deleteDatabase(dbName);
    }

    /**
     * Clear the files directory
     */
    public static void clearFilesDir(Context context) {
        deleteFilesIn(context.getFilesDir());
    }

    /**
     * Clears the external cache
     */
    public static void clearExternalCache(Context context) {
        // Nothing is deleted unless external storage reports MEDIA_MOUNTED.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteFilesIn(context.getExternalCacheDir());
        }
    }

    /**
     * Delete the files at certain path
     *
     * @param path e.g. Environment.getExternalStorageDirectory()
     */
    public static void clearPath(String path) {
        deleteFilesIn(new File(path));
    }

    /**
     * Runs in this order: internal cache, external cache, databases, shared prefs, files
     * directory, then the given paths in argument order. With no paths, only the five built-in
     * areas are cleared.
     */
    public static void clearAll(Context context, String... paths) {
        clearCacheDir(context);
        clearExternalCache(context);
        clearDatabases(context);
        clearSharedPrefs(context);
        clearFilesDir(context);

        for (String path : paths) {
            clearPath(path);
        }
    }

    /**
     * Deletes only the direct entries. File.delete returns false for a non-empty subdirectory and
     * that result is ignored, so nested folders and their contents remain. A null, missing or
     * non-directory argument does nothing.
     */
    public static void deleteFilesIn(File dir) {
        if (dir != null && dir.exists() && dir.isDirectory()) {
            for (File f : dir.listFiles()) {
                f.delete();
            }
        }
    }

    public static void deleteFileIfEmpty(File f) {
        if (f.exists()) {
            if (f == null) {
                f.delete();
            }
        }
    }

    public static String getGlideCacheSize(){
        try {
            String cachePath = BaseApplication.getInstance().getCacheDir() + File.separator + "LaundryBoyGlideCache";
            File file = new File(cachePath);

            long l = getFolderSize(file);
            String formatFileSize = formatFileSize(l);
            return formatFileSize;
        }catch (Exception e){
            e.printStackTrace();
            // Any exception while sizing yields an empty string instead of a size.
            return "";
        }
    }


    /**
     * Adds file lengths recursively through subfolders. An exception stops the walk, and the sum
     * gathered so far is returned.
     */
    public static long getFolderSize(File file){
        LogUtils.error("MMMMMMMMMMMMMM"+file.getAbsolutePath());
        long sizes = 0;
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++){
                //如果下面还有文件夹
                if (fileList[i].isDirectory()){
                    sizes = sizes + getFolderSize(fileList[i]);
                }else{
                    sizes = sizes + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sizes;
    }


    /**
     * Each step divides by 1024 and stops at the first unit whose value is below 1, rounding
     * half-up to two places. For example, 1536 bytes gives 1.5 KB and becomes "1.50KB", while 500
     * bytes is not scaled and prints as "500.0Byte".
     */
    public static String formatFileSize(double fileS) {//将文件大小转为Byte、KB、MB、GB或TB
        double kiloBytes = fileS / 1024;
        if (kiloBytes < 1) {
            return fileS + "Byte";
        }
        double megaBytes = kiloBytes / 1024;
        if (megaBytes < 1) {
            return new BigDecimal(Double.toString(kiloBytes)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaBytes = megaBytes / 1024;
        if (gigaBytes < 1) {
            return new BigDecimal(Double.toString(megaBytes)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double teraBytes = gigaBytes / 1024;
        if (teraBytes < 1) {
            return new BigDecimal(Double.toString(gigaBytes)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        return new BigDecimal(teraBytes).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }


}
