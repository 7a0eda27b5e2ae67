/*
 * Shows and edits a customer profile that arrives as a Cust in the launching intent, with
 * nickname, age and email edited in EditTextActivity and sex chosen in a bottom sheet. An avatar
 * can be taken with the camera or picked from the gallery; either way it passes through a system
 * crop screen, and the cropped bitmap is written to the cache directory and shrunk before its path
 * is kept in filePath. On Save, a set filePath turns the request into a multipart upload carrying
 * the avatar file; otherwise a plain form post is sent. WeChat binding is also toggled here, and a
 * successful save, a successful unbind or a started WeChat authorization each finish the screen
 * with RESULT_OK.
 */
package com.bravivik.mai.main.mine;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.ContextCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.bravivik.mai.BaseActivity;
import com.bravivik.mai.R;
import com.bravivik.mai.constant.ApiConstants;
import com.bravivik.mai.constant.AppUtils;
import com.bravivik.mai.main.activity.EditTextActivity;
import com.bravivik.mai.main.activity.SetPassWordActivity;
import com.bravivik.mai.main.bean.Cust;
import com.bravivik.mai.main.home.MainActivity;
import com.bravivik.mai.main.mine.address.ContactListActivity;
import com.bravivik.mai.utils.BitmapUtils;
import com.bravivik.mai.utils.FileUtils;
import com.bravivik.mai.utils.LogUtils;
import com.bravivik.mai.utils.LoadingDialog;
import com.bravivik.mai.utils.NetworkUtils;
import com.bravivik.mai.utils.SharedPrefsUtil;
import com.bravivik.mai.utils.StringUtils;
import com.bravivik.mai.utils.ToastUtils;
import com.bravivik.mai.utils.net.HttpClientManager;
import com.bravivik.mai.utils.net.ProgressListener;
import com.bravivik.mai.utils.net.RetrofitClient;
import com.bravivik.mai.utils.net.StringCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * Takes its layout hooks, toolbar setup, session getters (getSid, getDv, getCtc, getUp), network
 * check and result-code handling from its base class; request codes 100, 333 and 444 pass
 * EditTextActivity results back to the matching text view in onActivityResult.
 */
public class PersonCenterActivity extends BaseActivity {
    @BindView(R.id.login_account)
    TextView tvLoginAccount;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.nick_name)
    TextView tvNickName;
    @BindView(R.id.age)
    TextView tvAge;
    @BindView(R.id.email)
    TextView tvEmail;
    @BindView(R.id.WeChat)
    TextView weChat;
    @BindView(R.id.save_myinfo)
    Button btnUpInfo;

    @BindString(R.string.committing_3point)
    String str_committing_3point;
    @BindString(R.string.save_success)
    String str_save_success;
    @BindString(R.string.no_permission_camera)
    String str_no_permission_camera;
    @BindString(R.string.nick_name)
    String str_nick_name;
    @BindString(R.string.cancel_tailoring)
    String str_cancel_tailoring;
    @BindString(R.string.male)
    String str_male;
    @BindString(R.string.female)
    String str_female;
    @BindString(R.string.age)
    String str_age;
    @BindString(R.string.WeChat)
    String str_WeChat;
    @BindString(R.string.input_reasonable_email)
    String str_input_reasonable_email;
    @BindString(R.string.email)
    String str_email;

    @BindView(R.id.circleImage)
    SimpleDraweeView circleImage;
    @BindView(R.id.choose_image)
    RelativeLayout choose_image;

    /**
     * Holds either the circular avatar built from the cache in fillUserInfo or the last cropped
     * bitmap; onDestroy recycles it.
     */
    private Bitmap bitmap;
    /**
     * Request codes for the camera, gallery and crop activities, matched in onActivityResult; they
     * must not clash with the editor codes 100, 222, 333 and 444.
     */
    private final int requestCamera = 1;
    private final int requestPick = 2;
    private final int requestCrop = 3;
    /**
     * Timestamp-based name of the last camera capture, built in takePhoto.
     */
    private String photoFileName;
    /**
     * "1" means male and "0" female; it starts as the value from cust and is sent unchanged on
     * save.
     */
    private String sexValue;
    /**
     * Path of the avatar to upload; a non-empty value is what makes Save use the multipart branch,
     * so it is also kept across activity recreation.
     */
    private String filePath;
    /**
     * The filePath in effect before a camera capture started, restored if the capture does not
     * return RESULT_OK.
     */
    private String prevFilePath;
    /**
     * Must be present in the intent: fillUserInfo, the password entry and the WeChat toggle all
     * dereference it without a null check.
     */
    private Cust cust;
    private LoadingDialog progressUtil;
    /**
     * Set only after a WeChat auth request is sent, so the first onResume of the screen is not
     * affected.
     */
    private boolean pendingWxAuth;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_person_center;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    /**
     * Uses finishAfterTransition on Lollipop and later so any exit transition runs; older releases
     * just finish.
     */
    @Override
    protected void onBackClick() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAfterTransition();
        } else {
            finish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBar(R.id.toolbar, null);
        progressUtil = new LoadingDialog(this);
        // The camera may run long enough for this activity to be destroyed, so the pending photo
        // path is read back here; otherwise the camera result would have no file to crop.
        if (savedInstanceState != null) {
            String filepath = savedInstanceState.getString("filePath");
            if (!TextUtils.isEmpty(filepath)) {
                this.filePath = filepath;
            }
        }
        // Read before fillUserInfo, which relies on it being set.
        cust = getIntent().getParcelableExtra("cust");
        fillUserInfo();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Repeats the restore done in onCreate; an empty saved value leaves the current filePath
        // as is.
        if (savedInstanceState != null) {
            String filepath = savedInstanceState.getString("filePath");
            if (!TextUtils.isEmpty(filepath)) {
                this.filePath = filepath;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved only when set, which matches the empty check on restore.
        if (!TextUtils.isEmpty(filePath)) {
            outState.putString("filePath", filePath);
        }
    }


    /**
     * One handler for all tappable rows; each case either opens another screen for a result, shows
     * a bottom sheet, or submits the profile.
     */
    @OnClick({R.id.change_password_rela, R.id.weChat_rela, R.id.age_rela, R.id.address_manage, R.id.email_rela, R.id.save_myinfo, R.id.ask_encourage, R.id.choose_image, R.id.version_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.address_manage:
                Intent toAddress = new Intent();
                toAddress.setClass(this, ContactListActivity.class);
                startActivity(toAddress);
                break;
            // The version_code row opens the sex picker; each choice updates both sexValue and the
            // label and then closes the sheet.
            case R.id.version_code:
                BottomSheetDialog sexDialog = new BottomSheetDialog(this);
                View bottomView = getLayoutInflater().inflate(R.layout.sex_layout, null);
                sexDialog.setContentView(bottomView);
                sexDialog.show();

                bottomView.findViewById(R.id.sex_man).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sexValue = "1";
                        sex.setText(str_male);
                        sexDialog.dismiss();
                    }
                });
                bottomView.findViewById(R.id.sex_women).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sexValue = "0";
                        sex.setText(str_female);
                        sexDialog.dismiss();
                    }
                });
                break;
            case R.id.change_password_rela: {
                Intent intentPassWord = new Intent(this, SetPassWordActivity.class);
                // Passes the phone number from cust to the password screen.
                intentPassWord.putExtra("phone", cust.getPhone());
                startActivity(intentPassWord);
            }
            break;
            case R.id.weChat_rela:
                toggleWeChatBinding();
                break;
            case R.id.ask_encourage:
                // The third argument is the request code that onActivityResult uses to decide
                // which text view gets the edited text.
                openEditor(str_nick_name, tvNickName.getText().toString(), 100);
                break;
            case R.id.age_rela:
                openEditor(str_age, tvAge.getText().toString(), 444);
                break;
            case R.id.email_rela:
                openEditor(str_email, tvEmail.getText().toString(), 333);
                break;
            case R.id.choose_image:
                // Bottom sheet with three actions: take a photo, pick from the gallery, or cancel.
                BottomSheetDialog avartDialog = new BottomSheetDialog(this);
                View view1 = getLayoutInflater().inflate(R.layout.take_pic_phone, null);
                avartDialog.setContentView(view1);
                avartDialog.show();
                view1.findViewById(R.id.picture_selector_take_photo_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // From Android M the camera permission must be granted at run time; when
                        // it is missing, the request goes out with code 100 and
                        // onRequestPermissionsResult calls takePhoto once it is granted.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            int si = ContextCompat.checkSelfPermission(PersonCenterActivity.this, Manifest.permission.CAMERA);
                            if (si != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(PersonCenterActivity.this, new String[]{Manifest.permission.CAMERA}, 100);
                            } else {
                                takePhoto();
                            }
                        } else {
                            takePhoto();
                        }
                        // The sheet closes right away, even while the permission prompt is still
                        // showing.
                        avartDialog.dismiss();
                    }
                });
                view1.findViewById(R.id.picture_selector_pick_picture_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickPhoto();
                        avartDialog.dismiss();
                    }
                });
                view1.findViewById(R.id.picture_selector_cancel_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        avartDialog.dismiss();
                    }
                });
                break;
            case R.id.save_myinfo:
                // A non-empty email must pass isValidEmail before anything is sent; an empty email
                // is allowed and goes out as an empty field.
                String email = tvEmail.getText().toString();
                if (StringUtils.isNotEmpty(email)) {
                    if (!isValidEmail(email)) {
                        ToastUtils.showToast(PersonCenterActivity.this, str_input_reasonable_email);
                        return;
                    }
                }
                final String sid = SharedPrefsUtil.getString(PersonCenterActivity.this, "GPreferences", AppUtils.SID_KEY);
                final String dv = SharedPrefsUtil.getString(PersonCenterActivity.this, "GPreferences", AppUtils.DV_KEY);
                // Multipart branch, taken once an avatar path exists; text values become
                // text/plain parts and the image goes under the part name avatar.
                if (StringUtils.isNotEmpty(filePath)) {
                    Map<String, RequestBody> params = new HashMap<>();
                    params.put("av", toTextBody(AppUtils.VERSION_NAME));
                    params.put(AppUtils.SID_KEY, toTextBody(sid));
                    params.put(AppUtils.DV_KEY, toTextBody(dv));
                    params.put("ctc", toTextBody(getCtc()));
                    params.put("up", toTextBody(getUp()));
                    putMultipartField(params, "name", tvNickName.getText().toString());
                    putMultipartField(params, "email", tvEmail.getText().toString());
                    putMultipartField(params, "wechat", weChat.getText().toString());
                    putMultipartField(params, "age", tvAge.getText().toString());
                    putMultipartField(params, AppUtils.SEX_KEY, sexValue);
                    File file = new File(filePath);
                    // The whole file is sent with its own file name; by then it is normally the
                    // cropped and compressed cache file.
                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    MultipartBody.Part body = MultipartBody.Part.createFormData("avatar", file.getName(), requestBody);
                    // An empty body passed as the second argument of uploadFiles.
                    RequestBody mobileBody = RequestBody.create(MediaType.parse("multipart/form-data"), "");
                    showLoading(str_committing_3point);
                    // The first argument is whether NetworkUtils reported network type -1; the
                    // progress callback ignores upload progress.
                    RetrofitClient cli = RetrofitClient.getInstance(NetworkUtils.getNetworkType(this) == -1, new ProgressListener() {
                        @Override
                        public void update(long bytesRead, long contentLength, boolean done) {

                        }
                    });
                    Subscriber<ResponseBody> subscriber = new Subscriber<ResponseBody>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // The loading dialog is closed on failure too, so it never stays up
                            // after an error.
                            handleErrors(e);
                            hideLoading();
                        }

                        @Override
                        public void onNext(ResponseBody t) {
                            parseResponse(t);
                        }

                        public void parseResponse(ResponseBody responseBody) {
                            try {
                                String result = responseBody.string();
                                // The decoded body passes through AppUtils.identity before
                                // handleSaveResult parses it as JSON.
                                result = AppUtils.identity(result);
                                handleSaveResult(result);
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    cli.uploadFiles("c/client/profile-update.do", mobileBody, params, body, subscriber);
                } else {
                    // Form branch used when no avatar was chosen; it sends the same text fields as
                    // the multipart branch, with blanks as empty strings.
                    Map<String, String> params = new HashMap<>();
                    params.put(AppUtils.DV_KEY, dv);
                    params.put(AppUtils.SID_KEY, sid);
                    params.put("av", AppUtils.VERSION_NAME);
                    params.put("ctc", getCtc());
                    params.put("up", getUp());
                    putFormField(params, "name", tvNickName.getText().toString());
                    putFormField(params, "email", tvEmail.getText().toString());
                    putFormField(params, "wechat", weChat.getText().toString());
                    putFormField(params, "age", tvAge.getText().toString());
                    putFormField(params, AppUtils.SEX_KEY, sexValue);
                    showLoading(str_committing_3point);
                    HttpClientManager.post(inspectNet(), "c/client/profile-update.do", params, new StringCallback() {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            hideLoading();
                            handleErrors(e);
                        }

                        @Override
                        public void onSuccess(String string) {
                            hideLoading();
                            try {
                                JSONObject jsonObject = new JSONObject(string);
                                String resultCode = jsonObject.getString("result");
                                // "00" means success: show a toast, return RESULT_OK to the caller
                                // and close; every other code goes to handleCode with the server
                                // message, or an empty string if the response has none.
                                if (resultCode.equals("00")) {
                                    ToastUtils.showToast(PersonCenterActivity.this, str_save_success);
                                    setResult(Activity.RESULT_OK, new Intent(PersonCenterActivity.this, MainActivity.class));
                                    PersonCenterActivity.this.finish();
                                } else {
                                    handleCode("c/client/profile-update.do", resultCode, jsonObject.has("msg") ? jsonObject.getString("msg") : "");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * A non-empty WeChat nickname on cust counts as bound, so tapping asks for confirmation and
     * then unbinds; otherwise it starts WeChat authorization.
     */
    private void toggleWeChatBinding() {
        if (StringUtils.isNotEmpty(cust.getWxNickName())) {
            new AlertDialog.Builder(this).setTitle("\u662f\u5426\u53d6\u6d88\u7ed1\u5b9a\u5fae\u4fe1?").setPositiveButton("是", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    unbindWeChat();
                }
            }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create().show();
        } else {
            startWeChatAuth();
        }
    }

    /**
     * Sends a WeChat authorization request through the open SDK; the screen closes on its next
     * resume because of pendingWxAuth.
     */
    private void startWeChatAuth() {
        IWXAPI api = WXAPIFactory.createWXAPI(this, ApiConstants.WX_APP_ID);
        // Clients whose reported API level is below this constant get a toast and no request.
        if (api.getWXAppSupportAPI() < 0x22000001) {
            ToastUtils.showToast(PersonCenterActivity.this, "");
            return;
        }
        SendAuth.Req request = new SendAuth.Req();
        double rand = new SecureRandom().nextDouble();
        request.scope = "snsapi_userinfo";
        // The state ends in "_person_0" after a random double, giving values like
        // "0.4271_person_0".
        request.state = rand + "_person_0";
        api.sendReq(request);
        pendingWxAuth = true;
    }

    /**
     * Posts the session values to c/client/wx/unbind.do; only result "00" shows the server message
     * and finishes with RESULT_OK, and other codes just close the loading dialog.
     */
    private void unbindWeChat() {
        showLoading("");
        Map<String, String> params = new HashMap<>();
        params.put("sid", getSid());
        params.put("av", AppUtils.VERSION_NAME);
        params.put("dv", getDv());
        params.put("ctc", getCtc());
        params.put("up", getUp());
        HttpClientManager.post(inspectNet(), "c/client/wx/unbind.do", params, new StringCallback() {
            @Override
            public void onSuccess(String string) {
                hideLoading();
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    String result = jsonObject.getString("result");
                    if (result.equals("00")) {
                        String msg = jsonObject.getString("msg");
                        ToastUtils.showToast(PersonCenterActivity.this, msg);
                        setResult(Activity.RESULT_OK, new Intent(PersonCenterActivity.this, MainActivity.class));
                        PersonCenterActivity.this.finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoading();
                handleErrors(e);
            }
        });
    }

    /**
     * Both helpers skip the call when progressUtil is null, so they are harmless before onCreate
     * sets it.
     */
    private void showLoading(String loadingMsg) {
        if (progressUtil != null) {
            progressUtil.showLoading(loadingMsg);
        }
    }

    private void hideLoading() {
        if (progressUtil != null) {
            progressUtil.hideloadingDialog();
        }
    }


    /**
     * Stores the capture under DCIM in the storage path with a timestamp name, remembering the old
     * filePath so a cancelled capture can restore it.
     */
    private void takePhoto() {

        photoFileName = DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
        prevFilePath = filePath;
        filePath = FileUtils.getStoragePath() + "/DCIM/" + photoFileName;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File file = new File(filePath);
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            Uri fileUr = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", file);
            takePicture.putExtra(MediaStore.EXTRA_OUTPUT, fileUr);
            startActivityForResult(takePicture, requestCamera);
        } else {
            Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intentFromCapture.addCategory(Intent.CATEGORY_DEFAULT);
            File file = new File(filePath);
            // Creates the DCIM folder if needed so the camera app can write the output file.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            Uri uri = Uri.fromFile(file);
            intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intentFromCapture, requestCamera);
        }
    }

    /**
     * The result arrives as requestPick with a content URI, which getPathFromUri turns into a file
     * path.
     */
    private void pickPhoto() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, requestPick);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the WeChat app after authorization was requested closes this screen with
        // RESULT_OK so the caller can reload the profile.
        if (pendingWxAuth) {
            setResult(Activity.RESULT_OK, new Intent(this, MainActivity.class));
            this.finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed capture leaves no file at the new path, so the earlier path comes
        // back; without this, Save would try to upload a file that was never written.
        if (resultCode != RESULT_OK && requestCode == requestCamera) {
            filePath = prevFilePath;
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case requestCamera:
                    // The camera wrote to filePath through EXTRA_OUTPUT, so that path is cropped
                    // directly.
                    cropImage(filePath);
                    break;
                case requestPick:
                    if (data != null) {
                        Uri uri = data.getData();
                        // If the URI cannot be resolved, filePath becomes null and cropImage
                        // returns early.
                        filePath = getPathFromUri(this, uri);
                        cropImage(filePath);
                    }
                    break;
                case requestCrop:
                    // The crop screen returns the bitmap in the "data" extra because cropImage
                    // asks for return-data; it is cached and compressed, and filePath then points
                    // at the cache file for upload.
                    if (data != null && data.getParcelableExtra("data") != null) {
                        bitmap = data.getParcelableExtra("data");
                        File fileee = saveBitmapToCache(bitmap);
                        filePath = fileee.getAbsolutePath();
                        circleImage.setImageBitmap(BitmapFactory.decodeFile(fileee.getPath()));
                    } else {
                        ToastUtils.showToast(PersonCenterActivity.this, str_cancel_tailoring);
                    }
                    break;
                // Editor results: an empty or missing text leaves the field unchanged.
                case 100:
                    if (data != null) {
                        String str_Name = data.getStringExtra("data");
                        if (StringUtils.isNotEmpty(str_Name))
                            tvNickName.setText(str_Name);
                    }
                    break;
                case 333:
                    if (data != null) {
                        String str_Name = data.getStringExtra("data");
                        if (StringUtils.isNotEmpty(str_Name))
                            tvEmail.setText(str_Name);
                    }
                    break;
                case 444:
                    if (data != null) {
                        String str_Name = data.getStringExtra("data");
                        if (StringUtils.isNotEmpty(str_Name))
                            tvAge.setText(str_Name);
                    }
                    break;
                case 222:
                    if (data != null) {
                        String str_Name = data.getStringExtra("data");
                        if (StringUtils.isNotEmpty(str_Name))
                            weChat.setText(str_Name);
                    }
                    break;
            }
        }
    }


    /**
     * Turns a URI into a file path: a URI with no scheme or a file scheme gives its path, a
     * content URI gives the DATA column of its first row, and any other scheme, an empty cursor or
     * a missing column gives null.
     */
    public String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String data = null;
        String scheme = uri.getScheme();
        if (scheme == null) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // Closed whether or not a row was found.
                cursor.close();
            }
        }
        return data;
    }

    /**
     * Writes the bitmap at quality 100 into a timestamp-named file in the cache directory, then
     * hands the path to compressImage, which may rewrite the file in place.
     */
    private File saveBitmapToCache(Bitmap bitmap) {
        File file = null;

        String path = FileUtils.getCacheDir().getPath() + "";
        file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        String absPath = file.getAbsolutePath() + File.separator + DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
        file = new File(absPath);
        FileOutputStream b = null;
        try {
            b = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, b);
            b.flush();
            b.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return compressImage(file.getPath());

    }


    /**
     * Files under 200 KB come back untouched. Larger ones are decoded again with a sample size
     * near the square root of size over limit and written back to the same path as JPEG at quality
     * 50; for example 819200 bytes gives 819200/204800 = 4, a root of 2 and an inSampleSize of
     * (int)(2 + 0.5) = 2, so width and height are halved.
     */
    public File compressImage(String path) {
        // 压缩
        File file = new File(path);
        long fileSize = file.length();
        int maxSize = 200 * 1024;
        if (fileSize >= maxSize) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // The first decode reads only the bounds, so no pixels are loaded.
            opts.inJustDecodeBounds = true;
            Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
            int ii = opts.outHeight;
            int jj = opts.outWidth;
            double i = Math.sqrt((float) fileSize / (float) maxSize);
            opts.outHeight = (int) (ii / i);
            opts.outWidth = (int) (jj / i);
            opts.inSampleSize = (int) (i + 0.5);
            opts.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(path, opts);
            file = new File(path);
            FileOutputStream fos;
            try {
                fos = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            LogUtils.debug("fileSize===" + fileSize);
            LogUtils.debug(">>>>>>>>>>>>>>>>>" + file.length());
            // The decoded bitmap is only for re-encoding, so it is freed right away.
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        return file;
    }

    /**
     * Opens the system crop action on the image at path and does nothing for an empty path; the
     * result comes back as requestCrop.
     */
    private void cropImage(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        Uri uri = null;
        // As with the camera, Android N and later need a FileProvider URI plus a read grant so the
        // crop app can open the file.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(PersonCenterActivity.this, getPackageName() + ".fileProvider", file);
        } else {
            uri = Uri.fromFile(new File(path));
        }
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // An 8:8 aspect ratio keeps the crop box square, and return-data makes the cropped bitmap
        // come back inside the result intent instead of being written to a file.
        intent.putExtra("aspectX", 8);
        intent.putExtra("aspectY", 8);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 250);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, requestCrop);
    }

    /**
     * Sends the field's title and current text to EditTextActivity; the edited text comes back in
     * the "data" extra under the given request code.
     */
    private void openEditor(String title, String content, int code) {
        Intent intent = new Intent(this, EditTextActivity.class);
        intent.putExtra("text", title);
        intent.putExtra("content", content);
        startActivityForResult(intent, code);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 100 here is the camera permission request, which arrives through this callback and
        // not through onActivityResult, so it does not clash with the nickname editor code; a
        // denial shows the no-permission toast.
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            takePhoto();
        } else {
            ToastUtils.showToast(PersonCenterActivity.this, str_no_permission_camera);
        }
    }

    /**
     * Every profile key is always sent, with an empty text part for a blank value, so the request
     * always carries the same set of fields.
     */
    private void putMultipartField(Map<String, RequestBody> target, String key, String value) {
        if (StringUtils.isNotEmpty(value)) {
            target.put(key, toTextBody(value));
        } else {
            target.put(key, toTextBody(""));
        }
    }

    /**
     * Same rule as putMultipartField for the plain form post.
     */
    private void putFormField(Map<String, String> target, String key, String value) {
        if (StringUtils.isNotEmpty(value)) {
            target.put(key, value);
        } else {
            target.put(key, "");
        }
    }

    private RequestBody toTextBody(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    private boolean isValidEmail(String email) {
        return Pattern.compile("^[A-Za-z0-9]([\\w\\._]*[a-zA-Z0-9])?@([A-Za-z0-9-_]+\\.)+([A-Za-z]{2,4})").matcher(email).matches();
    }

    /**
     * Copies cust into the views, skipping empty values so the layout defaults stay; the customer
     * name fills both the nickname and name fields.
     */
    private void fillUserInfo() {
        if (StringUtils.isNotEmpty(cust.getPhone())) {
            tvLoginAccount.setText(cust.getPhone());
        }
        if (StringUtils.isNotEmpty(cust.getCustName())) {
            tvNickName.setText(cust.getCustName());
        }
        if (StringUtils.isNotEmpty(cust.getCustName())) {
            name.setText(cust.getCustName());
        }
        sexValue = cust.getSex();
        if (StringUtils.isNotEmpty(sexValue)) {
            // Any non-empty value other than "1" shows as female.
            sex.setText("1".equals(sexValue) ? str_male : str_female);
        }
        if (StringUtils.isNotEmpty(cust.getAge())) {
            tvAge.setText(cust.getAge());
        }
        if (StringUtils.isNotEmpty(cust.getWxNickName())) {
            weChat.setText(cust.getWxNickName());
        } else {
            // Cleared when there is no WeChat nickname, since toggleWeChatBinding treats an empty
            // nickname as unbound.
            weChat.setText("");
        }
        if (StringUtils.isNotEmpty(cust.getEmail())) {
            tvEmail.setText(cust.getEmail());
        }
        String avatarUrl = cust.getAvatar();
        LogUtils.debug("cust.getAvatar()=" + avatarUrl);
        if (StringUtils.isNotEmpty(avatarUrl)) {
            // A locally cached avatar is drawn as a circular bitmap kept in the bitmap field;
            // otherwise the view loads the URL itself.
            File cachedFile = BitmapUtils.getCachedFile(avatarUrl);
            if (cachedFile == null) {
                circleImage.setImageURI(cust.getAvatar());
            } else {
                LogUtils.info("====url===" + avatarUrl + "" + cachedFile.getPath());
                bitmap = BitmapUtils.createCircleBitmap(cachedFile);
                circleImage.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Handles the multipart save response: "00" finishes with RESULT_OK, "11" calls
     * updateMasterData, "12" goes to login, "403" shows the server message, and "10", "13" or any
     * other code only closes the loading dialog.
     */
    private void handleSaveResult(String resultStr) throws JSONException {
        hideLoading();
        JSONObject jsonObject = new JSONObject(resultStr);
        String resultCode = jsonObject.getString("result");
        if (resultCode.equals("00")) {
            ToastUtils.showToast(PersonCenterActivity.this, str_save_success);
            setResult(Activity.RESULT_OK, new Intent(PersonCenterActivity.this, MainActivity.class));
            PersonCenterActivity.this.finish();
        } else if (resultCode.equals("10")) {

        } else if (resultCode.equals("11")) {
            updateMasterData(null);
        } else if (resultCode.equals("12")) {
            goLogin(PersonCenterActivity.class);
        } else if (resultCode.equals("13")) {

        } else if (resultCode.equals("403")) {
            ToastUtils.showToast(PersonCenterActivity.this, jsonObject.getString("msg"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the avatar bitmap held by this screen once the activity is destroyed.
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }


    @Override
    public void RequestError(Throwable error) {
        handleErrors(error);
        hideLoading();
    }

    @Override
    public void CheckResponseData(String requestCode, String result) {

    }
}
