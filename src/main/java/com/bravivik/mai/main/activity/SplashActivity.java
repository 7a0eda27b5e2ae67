/*
 * Runs the launch screen: it sets up deep link routing through the VelteLio SDK, asks for storage
 * permission, shows a guide when the first start flag is not set, and then sends a version check
 * to the server. The flow is onCreate, then initVelteLio, then a permission check, then init, then
 * openGuide or getData. The server result is handled in CheckResponseData or RequestError, and
 * most branches end in goNext. goNext calls routeLaunch, which starts MainActivity, passes any
 * launch URI to the link router, and finishes the splash. A Handler carries the ad countdown ticks
 * and the 100 and 200 messages, which both lead to goNext. The skip button and the ad image cancel
 * any pending messages before moving on.
 */
package com.bravivik.mai.main.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import cn.veltelio.MLinkAPIFactory;
import cn.veltelio.MWConfiguration;
import cn.veltelio.VelteLioSDK;
import cn.veltelio.mlink.MLinkCallback;
import cn.veltelio.mlink.MLinkIntentBuilder;
import cn.veltelio.mlink.YYBCallback;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravivik.mai.BaseActivity;
import com.bravivik.mai.R;
import com.bravivik.mai.constant.AppUtils;
import com.bravivik.mai.main.bean.AppversionData;
import com.bravivik.mai.main.home.MainActivity;
import com.bravivik.mai.main.marketing.WebViewMainShareActivity;
import com.bravivik.mai.utils.ResponseParser;
import com.bravivik.mai.utils.LogUtils;
import com.bravivik.mai.utils.SharedPrefsUtil;
import com.bravivik.mai.utils.StringUtils;
import com.bravivik.mai.utils.ToastUtils;
import com.bravivik.mai.utils.net.ExceptionHandle;
import com.bravivik.mai.utils.net.HttpClientManager;
import com.bravivik.mai.utils.net.StringCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseActivity {

  @BindView(R.id.btn_jump)
  Button btn_jump;
  @BindView(R.id.rl_show_ad)
  RelativeLayout rl_show_ad;
  @BindView(R.id.sdv)
  SimpleDraweeView adImg;
  @BindView(R.id.tv_time)
  TextView tv_time;
  @BindColor(R.color.white)
  int white;
  @BindString(R.string.jump)
  String jump;
  private Context context;
  /**
   * Message code for one ad countdown tick; it is kept apart from 100 and 200, which go straight
   * to goNext.
   */
  private final int adTickWhat = 103;
  /**
   * Seconds left on the ad. Starting from 4, the ticks show 4, 3, 2, 1 one second apart, and the
   * tick that finds 0 calls goNext.
   */
  private int countdown = 4;
  private Handler handler = new Handler(new Handler.Callback() {
    @Override
    public boolean handleMessage(Message msg) {
      switch(msg.what){
        case 100: // the master data could not be fetched: the stored data is used
        case 200:
          goNext();
          break;
        case adTickWhat:
          // If the ad is turned off, a tick moves on right away without showing the ad panel.
          if(adEnabled){
            if (countdown > 0) {
              rl_show_ad.setVisibility(View.VISIBLE);
              tv_time.setText(countdown + "");
              handler.sendEmptyMessageDelayed(adTickWhat, 1000);
              countdown--;
            } else {
              goNext();
            }
          }else{
            goNext();
          }
          break;
      }
      // Returning false lets the Handler also run its own handleMessage after this callback.
      return false;
    }
  });
  private AppversionData appVersionData;
  private boolean adEnabled = false;
  /**
   * Set only by tapping the ad image; openMain passes clickUrl on only when this is true.
   */
  private boolean adClicked = false;
  private String clickUrl;

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_splash;
  }

  @Override protected int getFragmentContentId() {
    return 0;
  }

  @Override protected void onBackClick() {
    finish();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    context = this;

    // When the app already has a task, a launcher MAIN intent just finishes this splash, so the
    // user returns to the running task instead of restarting the app.
    if (!SplashActivity.this.isTaskRoot()) {
      Intent mainIntent = getIntent();
      String action = mainIntent.getAction();
      if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
        finish();
        return;
      }
    }

    initVelteLio();
    // Runtime permissions exist from API 23 on; older versions go straight to init.
    if (Build.VERSION.SDK_INT >= 23) {
      int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
      if (permission != PackageManager.PERMISSION_GRANTED) {
        // Request code 100 is matched in onRequestPermissionsResult, which calls init whatever the
        // user answers.
        ActivityCompat.requestPermissions(this, new String[] {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, 100);
      } else {
        init();
      }
    } else {
      init();
    }
  }

  /**
   * Must run before register, because register uses the API from the SDK set up here.
   */
  private void initVelteLio() {
    MWConfiguration config = new MWConfiguration(this);
    config.setLogEnable(AppUtils.isDebug);
    config.setSharePlatform(0);

    VelteLioSDK.initSDK(config);

    MLinkAPIFactory.createAPI(this).registerWithAnnotation(this);

    register(context);
  }

  /**
   * 设置魔窗注册参数
   *
   * @param context context
   */
  private void register(Context context) {
    MLinkAPIFactory.createAPI(context).registerDefault(new MLinkCallback() {
      @Override
      public void execute(Map<String, String> paramMap, Uri uri, Context context) {
        // 无路由key的兜底页面
        MLinkIntentBuilder.buildIntent(paramMap, context, MainActivity.class);
      }
    });

    // Links with the YEAR_ACTIVITY key open the shared web page with the link's url parameter and
    // then close the splash.
    MLinkAPIFactory.createAPI(context).register("YEAR_ACTIVITY", new MLinkCallback() {
      @Override
      public void execute(Map<String, String> paramMap, Uri uri, Context context) {
        LogUtils.debug("map==============" + paramMap.get("url"));
        LogUtils.debug("uri==============" + uri.toString());

        Intent intent = new Intent(context, WebViewMainShareActivity.class);
        intent.putExtra("url", paramMap.get("url"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        finish();
      }
    });
  }

  private void routeLaunch() {

    // MainActivity is started first, so it sits under any screen that the link router opens next.
    openMain();
    LogUtils.debug("getIntent().getData()========" + (getIntent().getData() != null));
    if (getIntent().getData() != null) {
      LogUtils.debug("getIntent().getData()>>>>>>>>>>>>>>>>>>>" + getIntent().getData().toString());
      // Launch URI present: the router chooses a registered callback by the link's key; links
      // without a key use the default callback.
      MLinkAPIFactory.createAPI(this).router(this, getIntent().getData());
    }else{
      MLinkAPIFactory.createAPI(this).checkYYB(this, new YYBCallback() {
        @Override
        public void onSuccess() {
          LogUtils.debug("onSuccess========");
        }

        @Override
        public void onFailed(Context context) {
          LogUtils.debug("onFailed========");
        }
      });
    }

    // The splash always finishes after routing, so Back does not return to it.
    finish();
  }

  private void getData() {
    //对网络进行检查
    String url = "c/resource/and/ver-check.do";
    Map<String, String> params = new HashMap<>();
    params.put("av", AppUtils.VERSION_NAME);
    // dv is compared with the server's dv in CheckResponseData to decide whether master data needs
    // updating.
    params.put("dv", getDv());
    params.put("ctc", getCtc());
    params.put("up", getUp());

    HttpClientManager.get(inspectNet(), url, params, new StringCallback() {
      @Override public void onSuccess(String response) {
        CheckResponseData(response, "c/resource/and/ver-check.do");
      }

      @Override public void onError(Throwable e) {
        RequestError(e);
      }
    });
  }

  @Override
  public void RequestError(Throwable e) {
    // Error codes 1002, 999 and 1000 still continue to MainActivity; any other code closes the
    // splash without opening anything.
    int code = ExceptionHandle.handleException(e).code;
    if(code == 1002){
      goNext();
      return;
    }else if(code == 999){
      goNext();
      return;
    }else if(code == 1000){
      goNext();
      return;
    }
    finish();
  }

  @Override
  public void CheckResponseData(String response, String method) {
    try {
      JSONObject jsonObject = new JSONObject(response);
      // Result codes: 00 and 13 continue, 10 carries update data, 11 may carry master data, 12
      // sends the user to login, and 403 shows the server message. An unknown code or malformed
      // JSON leaves the splash open.
      if (jsonObject.getString("result").equals("00")) {
        goNext();
      } else if (jsonObject.getString("result").equals("10")) {

        // Stored here so that openMain can pass it to MainActivity as the version extra.
        appVersionData = ResponseParser.parseAppVersion(response);

        if (jsonObject.has("dv")) {
          // compareVersion returning 1 means the server dv is newer than the local one, so master
          // data is refreshed. For example, a server value of 3 against a local 2 triggers the
          // update. The handler is passed along, and its 100 and 200 cases both call goNext.
          if (StringUtils.compareVersion(jsonObject.getString("dv"), getDv()) == 1) {
            updateMasterData(handler);
          } else {
            goNext();
          }
        } else {
          updateMasterData(handler);
        }
      } else if (jsonObject.getString("result").equals("11")) {
        // The master data comes inline as md and is stored directly; without md, a separate update
        // is started.
        if (jsonObject.has("md")) {
          initMasterData(jsonObject);
          goNext();
        } else {
          updateMasterData(handler);
        }
      } else if (jsonObject.getString("result").equals("12")) {
        goLogin(SplashActivity.class);
      } else if (jsonObject.getString("result").equals("13")) {
        goNext();
      } else if (jsonObject.getString("result").equals("403")) {
        ToastUtils.show(context, jsonObject.getString("msg"));
        goNext();
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  protected void openGuide() {
    Intent intent = new Intent(this, GuideActivity.class);
    // Request code 100 brings the user back through onActivityResult, which starts the version
    // check only when the guide returns RESULT_OK.
    startActivityForResult(intent, 100);
  }

  protected void goNext() {
    routeLaunch();
  }

  protected void openMain() {
    Intent intent = new Intent(this, MainActivity.class);
    if (appVersionData != null) {
      intent.putExtra("version", appVersionData);
    }
    // The ad URL is forwarded only after a real tap on the ad image with a non-empty URL.
    if (StringUtils.isNotEmpty(clickUrl) && adClicked) {
      intent.putExtra("clickUrl", clickUrl);
    }
    startActivity(intent);
  }

  @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    switch (requestCode) {
      case 100:
        if (grantResults.length > 0
            && grantResults[0] == PackageManager.PERMISSION_GRANTED ) {
          init();
        } else {
          LogUtils.debug("");
          init();
        }
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (resultCode == Activity.RESULT_OK && requestCode == 100) {
      getData();
    }
  }

  private void init() {
    // When the stored flag is not true, the guide runs first; otherwise the version check starts
    // right away.
    if (!isFirstStart()) {
      openGuide();
    } else {
      getData();
    }
  }

  private boolean isFirstStart() {
    return SharedPrefsUtil.getBoolean(context, "GPreferences", "isFirstStart");
  }

  @OnClick({ R.id.sdv, R.id.btn_jump })
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.sdv:
        // A tap on the ad without a target URL is ignored and the countdown keeps running.
        if (!StringUtils.isNotEmpty(clickUrl)) return;
        adClicked = true;
        // Disabling both views keeps a second tap from calling goNext again and starting
        // MainActivity twice.
        disableJumpButtons();
        if (handler != null) {
          // Passing null removes every pending message, which stops the countdown before moving
          // on.
          handler.removeCallbacksAndMessages(null);
          handler.removeMessages(adTickWhat);
        }
        goNext();
        break;
      case R.id.btn_jump:
        disableJumpButtons();
        if (handler != null) {
          handler.removeCallbacksAndMessages(null);
          handler.removeMessages(adTickWhat);
        }
        goNext();
        break;
    }
  }

  /**
   * Disables taps on both the skip button and the ad image.
   */
  private void disableJumpButtons() {
    btn_jump.setClickable(false);
    adImg.setClickable(false);
  }
}
