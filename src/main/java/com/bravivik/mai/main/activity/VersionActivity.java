/*
 * Shows the installed app version and lets the user check for an update and install it. onCreate
 * sets up the toolbar and calls getData to send a version check. Result 00 builds the
 * UpdateManager right away; other results go to handleVersionResult, where 10 stores the update
 * link, message and number before building it. The check button works only after that point, and
 * then it compares version numbers, asks for storage permission on API 23 and up, and downloads
 * the package or shows the install dialog. Returning with request code 101 triggers installation.
 */
package com.bravivik.mai.main.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.bravivik.mai.BaseActivity;
import com.bravivik.mai.R;
import com.bravivik.mai.config.UiDefaults;
import com.bravivik.mai.constant.AppUtils;
import com.bravivik.mai.main.bean.AppversionData;
import com.bravivik.mai.utils.NetworkUtils;
import com.bravivik.mai.utils.ResponseParser;
import com.bravivik.mai.utils.StringUtils;
import com.bravivik.mai.utils.ToastUtils;
import com.bravivik.mai.utils.net.HttpClientManager;
import com.bravivik.mai.utils.net.StringCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionActivity extends BaseActivity {
  @BindView(R.id.currentVersion)
  TextView currentVersion;
  /**
   * Filled only by a result of 10. When these stay empty, checkUpdate reports that the app is
   * already the latest version.
   */
  private String verMsg;
  private String verLink;
  private String verNo;
  @BindString(R.string.app_name)
  String appName;
  private Context context;
  private com.bravivik.mai.service.UpdateManager updateManager;
  @Override
  protected int getLayoutResId() {
    return R.layout.activity_version;
  }

  @Override
  protected int getFragmentContentId() {
    return 0;
  }

  @Override
  protected void onBackClick() {
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    context = this;
    UiDefaults uiDefaults = new UiDefaults();
    uiDefaults.showLogo = false;
    uiDefaults.showTitle = false;
    uiDefaults.showBackIcon = false;
    setToolBar(R.id.toolbar, uiDefaults);
    getData();
  }

  private void initView() {
    // Built again on each call with the current field values; after a result of 00 the link,
    // message and number are still null.
    updateManager = new com.bravivik.mai.service.UpdateManager(this, verLink, appName, verMsg, verNo);
    currentVersion.setText("" + updateManager.getVersionName());
  }

  @OnClick({R.id.checkVersion})
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.checkVersion:
        // The manager does not exist until a version response arrives, so earlier taps do nothing.
        if (updateManager == null) return;
        if (updateManager.isDownloadServiceRunning()) {
          ToastUtils.show(this, "");
        } else {
          checkUpdate();
        }
        break;
    }
  }

  private void checkUpdate() {
    // A missing link or version number is treated as already up to date, without asking
    // UpdateManager.
    if (!StringUtils.isNotEmpty(verLink) || !StringUtils.isNotEmpty(verNo)) {
      ToastUtils.show(context, "已经是最新版本");
      return;
    }

    // UpdateManager decides whether verNo differs from the installed version.
    boolean isNewVersion = updateManager.isVersionChanged(verNo);
    if (isNewVersion) {
      startDownloadWithPermission();
    } else {
      ToastUtils.show(context, "已经是最新版本");
    }
  }

  private void startDownloadWithPermission() {
    if (Build.VERSION.SDK_INT >= 23) {
      int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
      if (permission != PackageManager.PERMISSION_GRANTED) {
        // Request code 100 is handled in onRequestPermissionsResult, which downloads only if
        // permission is granted.
        ActivityCompat.requestPermissions(this, new String[] {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, 100);
      } else {
        downloadApk();
      }
    } else {
      downloadApk();
    }
  }

  private void downloadApk() {
    boolean isApkDownloaded = updateManager.isApkDownloaded(verNo);
    boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(context);
    // With the network on, an already downloaded package goes to the install dialog and a missing
    // one is downloaded. With the network off, only an already downloaded package can be offered.
    if (isNetworkAvailable) {
      if (isApkDownloaded) {
        updateManager.showUpdateDialog();
      } else {
        updateManager.startDownload();
      }
    } else {
      if (isApkDownloaded) {
        updateManager.showUpdateDialog();
      }
    }
  }

  @Override public void RequestError(Throwable e) {
  }

  @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    switch (requestCode) {
      case 100:
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          downloadApk();
        } else {
          // Denying the permission shows a prompt and skips the download, so the user must tap
          // check again.
          ToastUtils.show(context, "请允许读写权限进行下载安装");
        }
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The result code is not checked, so installApk runs for any return with request code 101.
    if (requestCode == 101) {
      if (updateManager != null) {
        updateManager.installApk();
      }
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  public void getData() {
    //对网络进行检查
    String url = "c/resource/and/ver-check.do";
    Map<String, String> params = new HashMap<>();
    params.put("dv", getDv());
    params.put("av", AppUtils.VERSION_NAME);
    params.put("ctc", getCtc());
    params.put("up", getUp());

    HttpClientManager.get(inspectNet(), url, params, new StringCallback() {
      @Override public void onError(Throwable e) {
        // The base callback runs first, then the shared error handling.
        super.onError(e);
        handleErrors(e);
      }

      @Override public void onSuccess(String response) {
        try {
          JSONObject jsonObject = new JSONObject(response);
          String result = jsonObject.getString("result");
          // A result of 00 builds the view with no update data, so the version text is shown and
          // checkUpdate reports latest.
          if (result.equals("00")) {
            initView();
          } else {
            // Defaults to empty so that a 403 response without msg shows no toast.
            String msg = "";
            if (jsonObject.has("msg")) {
              msg = jsonObject.getString("msg");
            }
            handleVersionResult(url, result, msg, response);
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    });
  }

  @Override public void CheckResponseData(String response, String url) {

  }

  public void handleVersionResult(String url, String result, String msg, String response) {
    // The 00 and 13 results change nothing here.
    if (result.equals("00")) {
    } else if (result.equals("10")) {
      AppversionData appVersionData = ResponseParser.parseAppVersion(response);
      verLink = appVersionData.getVerLink();
      verMsg = appVersionData.getVerMsg();
      verNo = appVersionData.getVerNo();
      initView();
    } else if (result.equals("11")) {
      // Passes no handler, unlike the splash screen, so no message comes back to this screen.
      updateMasterData(null);
    } else if (result.equals("12")) {
      goLogin(VersionActivity.class);
    } else if (result.equals("13")) {
    } else if (result.equals("403")) {
      if (StringUtils.isNotEmpty(msg)) {
        ToastUtils.show(context, msg);
      }
    }
  }
}
