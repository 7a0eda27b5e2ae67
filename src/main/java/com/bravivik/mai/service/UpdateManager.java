/*
 * Coordinates an app update: it compares a server version with the installed versionName, checks
 * the shared download directory for a matching apk, starts UpdateService to fetch one, and shows a
 * dialog that installs it. The constructor's url and version code feed startDownload, while title
 * and content feed the dialog. Installing reads the last file of that directory, which
 * isApkDownloaded trims to at most one entry, so that check should run before the dialog. The
 * dialog's buttons report the user's choice through the optional UpdateListener.
 */
package com.bravivik.mai.service;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.view.KeyEvent;

import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;

import com.bravivik.mai.BaseActivity;
import com.bravivik.mai.R;
import com.bravivik.mai.main.bean.VersionInfo;
import com.bravivik.mai.utils.CacheManager;
import com.bravivik.mai.utils.FileUtils;
import com.bravivik.mai.utils.SharedPrefsUtil;
import com.bravivik.mai.utils.ToastUtils;

import java.io.File;

public class UpdateManager {

    /**
     * VersionCode is kept as given; startDownload prefixes it with a dash, so UpdateService names
     * the file like Xiyilang-2.1.apk, and isApkDownloaded later compares that suffix.
     */
    public UpdateManager(Context context, String url, String title, String content, String VersionCode) {
        mContext = context;
        this.title = title;
        this.downloadUrl = url;
        this.content = content;
        this.newVersionCode = VersionCode;
    }

    private final String TAG = "UpdateManager";
    private Context mContext;
    private String title;
    private String content;
    private VersionInfo versionInfo;
    private String downloadUrl;
    private String newVersionCode;
    private Dialog dialog;
    public static int statusCodeA;
    public static int statusCodeB;

    private UpdateListener listener;

    public void setListener(UpdateListener listener) {
        this.listener = listener;
    }

    /**
     * 检查下载目录中最后一个文件是否为指定版本的apk，其余文件删除
     */
    public boolean isApkDownloaded(String newVersionName) {
        boolean newApk = false;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            //外部存储器状态下使用

            File[] listFiles =new File(FileUtils.getStorageRootPath() + File.separator + "laundryboyDownLoad").listFiles();
            if (listFiles == null){
                return false;
            }
            int length = listFiles.length;
            if (length > 0){
                for (int i = 0; i < length; i++) {
                    // Every entry but the last is deleted, so after this call the directory holds
                    // at most one file; File.listFiles gives no ordering guarantee, so last means
                    // last in the returned array.
                    if (i != length-1){ //不是最后一个直接删除
                        listFiles[i].delete();
                        continue;
                    }
                    //是否可用,可用的话最多会出现一个
                    File file =listFiles[i]; //获取最后一个apk 文件
                    String s = FileUtils.getFileExtension(file.getName());
                    if (s.endsWith("apk")){
                        //是apk
                        String fileName = FileUtils.getFileNameNoExtension(file.getName());
                        // The version is the text after the final dash: Xiyilang-2.1 splits into
                        // Xiyilang and 2.1, so the file matches when newVersionName is 2.1; a
                        // mismatched or non-apk last file is deleted and false is returned.
                        String[] strs = fileName.split("-");
                        String s1 = strs[strs.length - 1];
                        if (s1.equals(newVersionName)){
                            return true;
                        }else {
                            file.delete();
                            return false;
                        }
                    }else {
                        file.delete();
                        return false;
                    }
                }
            }else {
                return false;
            }
        }
        // Reached when external storage is not mounted; nothing is deleted in that case.
        return false;
    }


    /**
     * 判断版本号是否与当前版本不同
     */
    public boolean isVersionChanged(String version) {
        // getVersionName yields null if the package lookup fails, and then any non-null version
        // counts as changed; the version argument itself must not be null.
        String versionName = getVersionName();
        return !version.equals(versionName);
    }

    public void showUpdateDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            // The title text says the apk is already downloaded, so the dialog fits the case where
            // isApkDownloaded returned true.
            builder.setTitle(title + "wifi下已下载");
            builder.setIcon(R.mipmap.ic_launcher_small);
            builder.setMessage(content);
            builder.setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //检查安装权限再安装
                    checkInstallPermissionAndInstall();
                    // Dismisses and reports true even when the install is deferred to the
                    // permission settings screen.
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onChoice(true);
                    }
                }
            });
            builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    CacheManager.get(mContext).put("alertsUpVersion",
                            "2", 259200);// 3*86400超时
                    SharedPrefsUtil.putBoolean(mContext,
                            "GPreferences", "IsIgnore", false);
                    if (listener != null) {
                        listener.onChoice(false);
                    }
                }
            });

            dialog = builder.create();
            dialog.show();
            // The key listener and the disabled outside touch leave the two buttons as the only
            // ways to close the dialog. Any exception while building or showing it is swallowed,
            // so no dialog appears and the listener is not called.
            dialog.setOnKeyListener(keyListener);
            dialog.setCanceledOnTouchOutside(false);
        } catch (Exception e) {
        }
    }

    /**
     * 检查安装权限再安装
     */
    private void checkInstallPermissionAndInstall() {
        // 8.0以下不需要权限，直接安装
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // canRequestPackageInstalls exists only from API 26, so older versions install
            // directly.
            installApk();
            return;
        }

        // 8.0及以上需要检查安装未知来源应用权限
        if (mContext.getPackageManager().canRequestPackageInstalls()) {
            // 已有安装权限，开始安装
            installApk();
        } else {
            // 没有安装权限，显示说明并跳转到设置页面
            ToastUtils.showToast(mContext, "请允许安装未知来源权限");
            // The install is not retried here; the activity receives the settings result under
            // request code 101.
            openUnknownSourcesSettings();
        }
    }

    /**
     * 跳转到系统设置页面授予安装未知来源应用权限
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void openUnknownSourcesSettings() {
        // mContext must be a BaseActivity here or the cast throws ClassCastException, since
        // startActivityForResult needs an activity.
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);


        ((BaseActivity) mContext).startActivityForResult(intent, 101);
    }

    public void installApk() {
        File installFile = null; // 最新下载的apk位置
        File updateDira = new File(FileUtils.getStorageRootPath() + File.separator + "laundryboyDownLoad");
        // Takes the last entry of the download directory, the single file isApkDownloaded leaves;
        // listFiles returns null when the directory is missing, so a download must have happened
        // first.
        installFile = updateDira.listFiles()[updateDira.listFiles().length - 1];
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From API 24 file URIs cannot be passed to other apps, so a FileProvider content URI with
        // authority packageName.fileProvider and a read grant is used; older versions pass the
        // file URI with a new-task flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //判读版本是否在７.0以上
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            String packageName1 = mContext.getPackageName();
            Uri contentUri = FileProvider.getUriForFile(mContext, packageName1 + ".fileProvider", installFile);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(installFile),
                    "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }

    public void startDownload() {
        // Skips the start while an UpdateService is listed as running, so a second call during a
        // download does not restart it.
        if (!isDownloadServiceRunning()) {
            Intent intent = new Intent(mContext, UpdateService.class);

            intent.putExtra("downloadUrl", downloadUrl);
            intent.putExtra("newVersionCode", "-" + newVersionCode);
            mContext.startService(intent);
        }
    }

    // 获取软件版本号
    public String getVersionName() {
        // 获取packagemanager的实例
        PackageManager packageManager = mContext.getPackageManager();
        PackageInfo packInfo = null;
        String version = null;
        try {
            // Flag 0 requests no extra PackageInfo fields; versionName is the user-visible string
            // that isVersionChanged compares.
            packInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
            version = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace(System.err);
        }
        return version;
    }

    /**
     * 拦截返回键，防止Dialog被关闭
     */
    DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Returning true consumes the first back event so the dialog stays open; repeat events
            // from a held key return false and get default handling.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                return true;
            } else {
                return false;
            }
        }
    };

    /**
     * 判断服务是否开启
     */
    public boolean isDownloadServiceRunning() {
        ActivityManager manager = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager
                .getRunningServices(Integer.MAX_VALUE)) {
            // Matches by class name built from the package name plus .service.UpdateService, so it
            // finds UpdateService only while the application id equals the Java package.
            if ((mContext.getPackageName() + ".service.UpdateService")
                    .equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;

    }

    /**
     * 更新对话框选择结果的回调
     *
     */
    public interface UpdateListener {
        /**
         * @param confirm true是确认， false是取消
         */
        void onChoice(boolean confirm);
    }
}
