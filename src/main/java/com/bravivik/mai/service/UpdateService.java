/*
 * Downloads an apk in the background and hands it to the system installer. onStartCommand reads
 * the URL and version suffix from the intent, prepares the file in the shared download directory
 * and starts a DownloadTask thread. That thread runs downloadFile and posts a done or failed
 * message to downloadHandler, which launches the install screen or deletes the file, then stops
 * the service. updateFile, downloadUrl and newVersionCode are set before the thread starts and are
 * read by it.
 */
package com.bravivik.mai.service;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.bravivik.mai.utils.FileUtils;
import com.bravivik.mai.utils.LogUtils;
import com.bravivik.mai.utils.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateService extends Service {

    private File updateDir = null;
    private File updateFile = null;


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }



    private Intent installIntent = null;
    private PendingIntent installPendingIntent = null;
    private String appName = "Xiyilang";

    private static final int MSG_DOWNLOAD_DONE = 0;
    private static final int MSG_DOWNLOAD_FAILED = 1;
    private static final int MSG_UNKNOWN = 2;
    private static final String TAG = "UpdateService";
    /**
     * Last percentage computed by downloadFile on the download thread; it is only logged.
     */
    private int progress;
    private String downloadUrl;
    private String newVersionCode;


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // An intent without a non-empty downloadUrl, including a null intent after a system
        // restart, stops the service at once.
        if (intent != null && StringUtils.isNotEmpty(intent.getStringExtra("downloadUrl"))){
            //下载地址
            downloadUrl = intent.getStringExtra("downloadUrl");
            newVersionCode = intent.getStringExtra("newVersionCode");

            boolean newFile = false;
            // When external storage is not mounted, no file or thread is created and the service
            // keeps running.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                //外部存储器状态下使用
                updateDir = new File(FileUtils.getStorageRootPath() + File.separator + "laundryboyDownLoad");
                if (!updateDir.exists()){
                    //目录不存在则新建目录
                    updateDir.mkdirs();
                }
                // newVersionCode arrives with a leading dash from UpdateManager, giving names like
                // Xiyilang-2.1.apk.
                updateFile = new File(updateDir,
                        appName + newVersionCode + ".apk");
                try {
                    // createNewFile returns false when the file already exists; the result is only
                    // logged, since FileOutputStream later truncates the file either way.
                    newFile = updateFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                LogUtils.errorTagged(TAG,"newFile="+newFile);
                LogUtils.errorTagged(TAG,"updateDir :"+ updateDir);
                LogUtils.errorTagged(TAG,"updateFile :"+ updateFile);

                // Network I/O must not run on the main thread, so the download gets its own
                // thread.
                Log.e(TAG, "start download");
                //启动线程下载任务
                new Thread(new DownloadTask()).start();

            }
        }else {
            stopSelf();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 下载文件到指定位置，每增加约10%记录一次进度，返回已下载的字节数
     */
    public long downloadFile(String path, File targetFile) throws Exception {
        long totalSize = 0;
        int updateTotalSize = 0;

        HttpURLConnection connection = null;
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            URL url = new URL(path);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestProperty("User-Agent", "PacificHttpClient");
            connection.setConnectTimeout(1000 * 10);
            connection.setReadTimeout(1000 * 20);
            updateTotalSize = connection.getContentLength();
            // Only a 404 is checked here; other error codes make getInputStream throw an
            // IOException, which also reaches the caller.
            if (connection.getResponseCode() == 404) {
                throw new Exception("fail!");
            }
            is = connection.getInputStream();
            fos = new FileOutputStream(targetFile);
            byte[] buffer = new byte[1024 * 4];
            int length = -1;
            int i = 0;
            while ((length = is.read(buffer)) > 0) {
                fos.write(buffer, 0, length);
                totalSize += length;
                // Throttles logging to about every ten percent: the first chunk logs and sets i to
                // 10, and later chunks log only when the percentage minus 10 exceeds i, then raise
                // i by 10. With a 100000-byte body and 4096-byte reads, logs appear at 4%, then
                // past 20%, past 30%, and so on.
                if (i == 0 || ((int) (totalSize * 100 / updateTotalSize)-10) > i) {
                    i+=10;
                    progress = (int) (totalSize * 100) / updateTotalSize;
                    LogUtils.debug("totalSize===" + totalSize);
                    LogUtils.error(progress+">>>>>>>"+(int) (totalSize * 100) / updateTotalSize+"%");
                }
            }
            return totalSize;
        } finally {
            if(null!=connection)
                connection.disconnect();
            if(null!=is)
                is.close();
            if(null!=fos)
                fos.close();
        }
    }

    /**
     * 后台下载任务
     */
    class DownloadTask implements Runnable {
        /**
         * Taken from downloadHandler when the task is created, on the thread calling
         * onStartCommand; run fills in what and sends it once, so each task sends exactly one
         * message.
         */
        Message message = downloadHandler.obtainMessage();

        public void run() {
            // Defaults to done; any exception from downloadFile, such as a 404 or a timeout,
            // switches it to failed.
            message.what = MSG_DOWNLOAD_DONE;
            try {
                downloadFile(downloadUrl, updateFile);
                LogUtils.debug("     i====="+progress);

            } catch (Exception e) {
                e.printStackTrace();
                message.what = MSG_DOWNLOAD_FAILED;
            }
            message.sendToTarget();
        }
    }

    /**
     * 主线程(UI线程)
     * 对于显示控件的界面更新只是由UI线程负责，如果是在非UI线程更新控件的属性时会报错.
     */
    private Handler downloadHandler = new Handler() {
        // The Handler is created without a Looper during service construction, so these messages
        // are handled on the main thread.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DOWNLOAD_DONE:
                    //设置意图为安装，文件位置为刚刚下载的位置   
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //判读版本是否在７.0以上
                        // A service context needs FLAG_ACTIVITY_NEW_TASK to start an activity, and
                        // from API 24 the installer needs a content URI with a read grant; the
                        // hard-coded authority must match the provider declared for the app.
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                        Uri contentUri = FileProvider.getUriForFile(UpdateService.this, "com.bravivik.mai.fileProvider", updateFile);
                        intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                    } else {
                        intent.setDataAndType(Uri.fromFile(updateFile),
                                "application/vnd.android.package-archive");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    UpdateService.this.startActivity(intent);
                    installPendingIntent = PendingIntent.getActivity(
                            UpdateService.this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
                    stopSelf();
                    break;
                case MSG_DOWNLOAD_FAILED:
                    // A failed or partial download is deleted, so isApkDownloaded will not later
                    // find a stale apk.
                    updateFile.delete();
                    stopSelf();
                    break;
                // Any other code, such as MSG_UNKNOWN, only stops the service.
                default:
                    stopSelf();
                    break;

            }

        }
    };
}
