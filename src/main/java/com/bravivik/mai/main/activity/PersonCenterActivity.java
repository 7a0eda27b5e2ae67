/*
 * Shows and edits the signed-in customer's profile. The Cust passed in the intent fills the
 * screen, rows open editors or choosers whose results update the text views, and the save button
 * posts everything to the profile-update endpoint. An avatar can come from the camera or the
 * gallery, and either one goes through the system crop screen. The cropped bitmap is then written
 * to the cache, shrunk when large, and its path kept in filePath. filePath is the shared state
 * that decides how saving works: when set, the request is a multipart upload with the image,
 * otherwise a plain post. WeChat binding and unbinding also start here, and a successful save, an
 * unbind, or a return from a bind attempt sets RESULT_OK and closes the activity.
 */
package com.bravivik.mai.main.activity;

import android.Manifest;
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
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravivik.mai.BaseActivity;
import com.bravivik.mai.R;
import com.bravivik.mai.constants.PhoneConfig;
import com.bravivik.mai.main.bean.Cust;
import com.bravivik.mai.main.home.MainActivity;
import com.bravivik.mai.main.mine.address.ContactListActivity;
import com.bravivik.mai.utils.FileUtils;
import com.bravivik.mai.utils.FrescoUtils;
import com.bravivik.mai.utils.L;
import com.bravivik.mai.utils.NetUtils;
import com.bravivik.mai.utils.PreferencesUtils;
import com.bravivik.mai.utils.ProgressUtil;
import com.bravivik.mai.utils.RetrofitLibary.HttpClientManager;
import com.bravivik.mai.utils.RetrofitLibary.RetroProgressListener;
import com.bravivik.mai.utils.RetrofitLibary.RetrofitUtils;
import com.bravivik.mai.utils.RetrofitLibary.StringHttpCallBack;
import com.bravivik.mai.utils.StringUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * 个人中心
 */
public class PersonCenterActivity extends BaseActivity {
    /**
     * The literal codes 100, 222, 333 and 444 also arrive in onActivityResult from the text
     * editor, so a new request code has to avoid both these three constants and those numbers.
     */
    private final int OPEN_RESULT = 1;//打开相机返回
    private final int PICK_RESULT = 2;//打开显示相册图片
    private final int CROP_RESULT = 3;//截图返回的bitmap

    /**
     * The resource strings and views below are injected by ButterKnife from their annotation ids,
     * and the click handler's cases switch on the same view ids.
     */
    @BindString(R.string.nick_name)
    String str_nick_name;
    @BindString(R.string.email)
    String str_email;
    @BindString(R.string.age)
    String str_age;
    @BindString(R.string.no_permission_camera)
    String str_no_permission_camera;
    @BindString(R.string.male)
    String str_male;
    @BindString(R.string.female)
    String str_female;
    @BindString(R.string.cancel_tailoring)
    String str_cancel_tailoring;
    @BindString(R.string.committing_3point)
    String str_committing_3point;
    @BindString(R.string.save_success)
    String str_save_success;
    @BindString(R.string.input_reasonable_email)
    String str_input_reasonable_email;
    @BindString(R.string.WeChat)
    String str_WeChat;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.circleImage)
    SimpleDraweeView circleImage;
    @BindView(R.id.login_account)
    TextView loginAccount;
    @BindView(R.id.nick_name)
    TextView nickName;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.age)
    TextView age;
    @BindView(R.id.WeChat)
    TextView weChat;
    @BindView(R.id.email)
    TextView email;
    @BindView(R.id.choose_image)
    RelativeLayout choose_image;
    @BindView(R.id.save_myinfo)
    Button saveMyinfo;


    /**
     * Camera file name, built in takePhoto from the current time in yyyyMMdd_hhmmss form plus
     * .jpg.
     */
    private String mPictureFilename;
    /**
     * Path of the image that will be uploaded as the avatar. It holds the camera target after
     * takePhoto, the resolved gallery path after a pick, then the cropped cache file after a crop.
     * A non-empty value switches saving to the multipart upload, and it is kept across activity
     * recreation through the saved instance state.
     */
    private String filePath;
    /**
     * Value of filePath just before takePhoto replaced it, so a cancelled camera result can put it
     * back.
     */
    private String prevFilePath;
    /**
     * Holds either the cropped bitmap from the crop screen or the rounded avatar made from the
     * Fresco cache file; onDestroy recycles whichever one is held.
     */
    private Bitmap bitmap;
    /**
     * Sex value sent on save: "1" for male and "0" for female. It is seeded from cust and changed
     * by the sex chooser.
     */
    private String sexParam;
    /**
     * Profile read from the "cust" intent extra in onCreate. displayPersonInfo, the password row
     * and handWeChat all dereference it, so the extra must be present.
     */
    private Cust cust;
    /**
     * Created in onCreate; showLoading and closeLoading skip it while it is null.
     */
    private ProgressUtil progressUtil;
    /**
     * Set once a WeChat auth request has been sent, so that onResume ends the screen with
     * RESULT_OK when the user comes back.
     */
    private boolean infoRefresh = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_person_center;
    }

    @Override
    protected void onBackClick() {
        // Lollipop and above finish with finishAfterTransition so an activity transition can play
        // in reverse; older versions simply finish.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            finishAfterTransition();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBar(R.id.toolbar, null);
        progressUtil = new ProgressUtil(this);
        if (savedInstanceState != null) { // "内存重启"时调用
            // A missing or empty saved path leaves filePath untouched, so on a fresh start it
            // stays null.
            String filename = savedInstanceState.getString("filePath");
            if (!TextUtils.isEmpty(filename)) {
                filePath = filename;
            }
        }
        // displayPersonInfo reads cust right away, so cust must be assigned before that call.
        cust = getIntent().getParcelableExtra("cust");
        displayPersonInfo();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // Repeats the restore done in onCreate; both read the same "filePath" key that
            // onSaveInstanceState writes.
            String filename = savedInstanceState.getString("filePath");
            if (!TextUtils.isEmpty(filename)) {
                filePath = filename;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a non-empty path is stored, so a recreated screen with no picture chosen starts
        // with filePath null and saves without an image.
        if (!TextUtils.isEmpty(filePath)) {
            outState.putString("filePath", filePath);
        }
    }

    /**
     * 调用系统相机拍照
     */
    private void takePhoto() {
        // 为这张图片命名（防止重复）
        mPictureFilename = DateFormat.format("yyyyMMdd_hhmmss", Calendar
                .getInstance(Locale.CHINA))
                + ".jpg";
        // The old path is remembered first; if the camera is cancelled, onActivityResult restores
        // it so an earlier cropped picture is not lost.
        prevFilePath = filePath;
        // The camera writes its full-size photo to DCIM under the root path, and the same path is
        // later handed to cropImage.
        filePath = FileUtils.getRootPath() + "/DCIM/" + mPictureFilename;
        // 生成图片文件
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File tempFile = new File(filePath);
            // The parent directory is created first so the camera has a folder to write the file
            // into.
            if (!tempFile.getParentFile().exists()) {
                tempFile.getParentFile().mkdirs();
            }
            Uri contentUri = FileProvider.getUriForFile(this, "com.bravivik.mai.fileProvider", tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
            startActivityForResult(intent, OPEN_RESULT);
        } else {
            // Below N a plain file Uri is accepted, and the capture action string is used directly
            // with the default category.
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            File tempFile = new File(filePath);
            if (!tempFile.getParentFile().exists()) {
                tempFile.getParentFile().mkdirs();
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
            startActivityForResult(intent, OPEN_RESULT);
        }
    }

    /**
     * 从相册选择照片
     */
    private void pickPic() {
        // ACTION_PICK on the external images collection returns a content Uri in the result data,
        // and onActivityResult turns that Uri into a file path.
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, PICK_RESULT);
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (infoRefresh) {
            setResult(RESULT_OK, new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are otherwise ignored. A cancelled camera request puts back
        // the filePath held before it, since the camera never wrote the new file.
        if (resultCode != RESULT_OK && requestCode == OPEN_RESULT) {
            filePath = prevFilePath;
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case OPEN_RESULT:
                    // The camera already wrote the photo to filePath, so the crop starts from that
                    // path and no data Intent is needed.
                    cropImage(filePath);
                    break;
                case PICK_RESULT:
                    if (data != null) {
                        Uri selectedImage = data.getData();
                        // filePath is replaced by the picked file's path. If that path cannot be
                        // resolved, it becomes null and cropImage returns without starting a crop.
                        filePath = getAbsolutePath(PersonCenterActivity.this, selectedImage);
                        cropImage(filePath);
                    }
                    break;
                case CROP_RESULT:
                    // Because cropImage sets return-data, the cropped bitmap comes back in the
                    // "data" extra. Without that extra, the crop is treated as cancelled and a
                    // toast says so.
                    if (data != null && data.getParcelableExtra("data") != null) {
                        // The bitmap is kept in the field so onDestroy can recycle it.
                        bitmap = data.getParcelableExtra("data");
                        File file = saveCroppedImage(bitmap);
                        // filePath now points at the cropped, possibly shrunk cache file, which is
                        // what the save button uploads.
                        filePath = file.getAbsolutePath();
                        circleImage.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
                    } else {
                        com.bravivik.mai.utils.T.showShort(this, str_cancel_tailoring);
                    }
                    break;
                // Editor results: each code matches the one passed to startEdittextActivity, and
                // an empty returned value leaves the current text unchanged.
                case 100:
                    if (data != null) {
                        String value = data.getStringExtra("data");
                        if (StringUtils.notEmpty(value)) {
                            nickName.setText(value);
                        }
                    }
                    break;
                // Results under 222 fill the WeChat text; 333 below fills the email and 444 the
                // age.
                case 222:
                    if (data != null) {
                        String value = data.getStringExtra("data");
                        if (StringUtils.notEmpty(value)) {
                            weChat.setText(value);
                        }
                    }
                    break;
                case 333:
                    if (data != null) {
                        String value = data.getStringExtra("data");
                        if (StringUtils.notEmpty(value)) {
                            email.setText(value);
                        }
                    }
                    break;
                case 444:
                    if (data != null) {
                        String value = data.getStringExtra("data");
                        if (StringUtils.notEmpty(value)) {
                            age.setText(value);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 根据Uri获取绝对路径
     */
    public String getAbsolutePath(Context context, Uri uri) {
        // No scheme or the file scheme gives the Uri path directly, and the content scheme queries
        // the _data column of the first row. Any other scheme returns null, as do a null cursor,
        // an empty cursor or a missing column.
        String path = null;
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null) {
            path = uri.getPath();
        } else if ("file".equals(scheme)) {
            path = uri.getPath();
        } else if ("content".equals(scheme)) {
            // Only the _data column is requested, and the cursor is closed whether or not a row
            // was found.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex("_data");
                    if (index > -1) {
                        path = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return path;
    }

    /**
     * 保存裁剪之后的图片数据
     */
    private File saveCroppedImage(Bitmap photo) {
        // Cropped images go to a cropPic folder inside the cache directory, which is created on
        // first use.
        String rootpath = FileUtils.getCacheDir().getPath() + "/" + "cropPic";
        File f = new File(rootpath);
        if (!f.exists()) {
            f.mkdirs();
        }

        // The file is named from the current time, using the same pattern as camera files.
        String path = f.getAbsolutePath() + File.separator
                + DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";

        File myCaptureFile = new File(path);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(myCaptureFile);
            // The bitmap is written as PNG, which ignores the quality value of 100 because the
            // format is lossless; scal then decides whether to re-encode it.
            photo.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The returned File is the one scal produces, at the same path.
        return scal(path);
    }

    /**
     * Shrinks an image file in place when it is at least 200 KB, and returns a File for the same
     * path; smaller files are returned untouched.
     */
    public File scal(String fileUrl) {
        File file = new File(fileUrl);

        FileOutputStream out = null;

        long fileSize = file.length();

        if (fileSize >= (200 * 1024)) {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            // The first decode pass only reads the dimensions, without allocating pixels.
            opt.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(fileUrl, opt);

            int height = opt.outHeight;
            int width = opt.outWidth;

            // ratio is the square root of how many times over 200 KB the file is, so dividing each
            // side by it divides the pixel count by that excess. Example: an 800 KB file (819200
            // bytes) gives sqrt(4) = 2.
            double ratio = Math.sqrt(fileSize / (200 * 1024f));
            // 按比例此时bitmap加载在内存中的时候便只有原来的1/(ration^2)

            opt.outHeight = (int) (height / ratio);
            opt.outWidth = (int) (width / ratio);
            // inSampleSize is ratio rounded to the nearest int. In the example, 2 + 0.5 truncates
            // to 2, so the decoder halves width and height and keeps a quarter of the pixels. A
            // ratio below 1.5 rounds to 1 and decodes at full size, leaving only the JPEG step to
            // cut the size.
            opt.inSampleSize = (int) (ratio + 0.5);
            opt.inJustDecodeBounds = false;
            // The second pass decodes real pixels, and these are re-encoded as JPEG at quality 50
            // over the same file.
            Bitmap bm = BitmapFactory.decodeFile(fileUrl, opt);
            file = new File(fileUrl);
            try {
                out = new FileOutputStream(file);
                bm.compress(Bitmap.CompressFormat.JPEG, 50, out);// 把位图输出到指定的文件中
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            L.d("fileSize===" + fileSize);
            L.d(">>>>>>>>>>>>>>>>>" + file.length());
            // The shrunk bitmap is only needed for the write, so it is recycled straight after.
            if (!bm.isRecycled()) {
                bm.recycle();// 记得释放资源，否则会内存溢出
            }
        }
        return file;
    }

    /**
     * 系统裁剪界面
     */
    private void cropImage(String path) {
        // An empty path, such as one from an unresolved gallery pick, ends here without starting
        // the crop.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // The parent folder is created if absent, the same as takePhoto does for the camera file.
        File filepParent = new File(path);
        if (!filepParent.getParentFile().exists()) {
            filepParent.getParentFile().mkdirs();
        }

        Intent intent = new Intent("com.android.camera.action.CROP");
        Uri imageUri;
        // From N the image is shared through the FileProvider content Uri with a read grant so the
        // crop app can open it; older versions use a file Uri.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            imageUri = FileProvider.getUriForFile(PersonCenterActivity.this, "com.bravivik.mai.fileProvider", filepParent);
        } else {
            imageUri = Uri.fromFile(new File(path));
        }
        intent.setDataAndType(imageUri, "image/*");
        // The crop extras ask for an 8:8 aspect box, 300 by 250 output, JPEG format and no face
        // detection. return-data set to true asks for the result bitmap in the returned Intent,
        // which the CROP_RESULT case reads.
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 8);
        intent.putExtra("aspectY", 8);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 250);
        intent.putExtra("outputFormat", "JPEG");// 返回格式
        intent.putExtra("noFaceDetection", true); // no face detection
        intent.putExtra("return-data", true);
        startActivityForResult(intent, CROP_RESULT);
    }

    /**
     * Opens EditTextActivity with the title under "text" and the current value under "content".
     * The edited value is read back from the "data" extra under the same request code.
     */
    private void startEdittextActivity(String title, String hint, int RequestCode) {
        Intent intent = new Intent(this, EditTextActivity.class);
        intent.putExtra("text", title);
        intent.putExtra("content", hint);
        startActivityForResult(intent, RequestCode);
    }

    @OnClick({R.id.choose_image, R.id.ask_encourage, R.id.version_code, R.id.age_rela, R.id.weChat_rela,
            R.id.email_rela, R.id.change_password_rela, R.id.address_manage, R.id.save_myinfo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.choose_image:
                // The avatar source sheet offers take photo, pick picture and cancel, and each
                // button dismisses the sheet.
                final BottomSheetDialog dialogTake = new BottomSheetDialog(this);
                View take_view = getLayoutInflater().inflate(R.layout.take_pic_phone, null);
                dialogTake.setContentView(take_view);
                dialogTake.show();
                take_view.findViewById(R.id.picture_selector_take_photo_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // From M the CAMERA permission is checked at runtime. When it is missing,
                        // it is requested with code 100, and takePhoto runs later from
                        // onRequestPermissionsResult once granted.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            int checkCallPhonePermission = ContextCompat.checkSelfPermission(PersonCenterActivity.this, Manifest.permission.CAMERA);
                            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(PersonCenterActivity.this, new String[]{Manifest.permission.CAMERA}, 100);
                            } else {
                                takePhoto();
                            }
                        } else {
                            takePhoto();
                        }
                        dialogTake.dismiss();
                    }
                });
                take_view.findViewById(R.id.picture_selector_pick_picture_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickPic();
                        dialogTake.dismiss();
                    }
                });
                take_view.findViewById(R.id.picture_selector_cancel_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogTake.dismiss();
                    }
                });
                break;
            // The ask_encourage row edits the nickname, whose result comes back under code 100.
            case R.id.ask_encourage:
                startEdittextActivity(str_nick_name, nickName.getText().toString(), 100);
                break;
            case R.id.version_code:
                // The version_code row opens the sex chooser, which sets sexParam to "1" or "0"
                // and updates the label at once; nothing is sent until save.
                final BottomSheetDialog dialog = new BottomSheetDialog(this);
                View view1 = getLayoutInflater().inflate(R.layout.sex_layout, null);
                dialog.setContentView(view1);
                dialog.show();
                view1.findViewById(R.id.sex_man).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sexParam = "1";
                        sex.setText(str_male);
                        dialog.dismiss();
                    }
                });
                view1.findViewById(R.id.sex_women).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sexParam = "0";
                        sex.setText(str_female);
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.age_rela:
                startEdittextActivity(str_age, age.getText().toString(), 444);
                break;
            case R.id.weChat_rela:
                // Whether to bind or unbind WeChat is decided from cust, not from the on-screen
                // text.
                handWeChat();
                break;
            case R.id.email_rela:
                startEdittextActivity(str_email, email.getText().toString(), 333);
                break;
            case R.id.change_password_rela:
                Intent intent = new Intent(this, SetPassWordActivity.class);
                // The password screen receives the account phone from cust.
                intent.putExtra("phone", cust.getPhone());
                startActivity(intent);
                break;
            case R.id.address_manage:
                Intent intent1 = new Intent();
                intent1.setClass(this, ContactListActivity.class);
                startActivity(intent1);
                break;
            case R.id.save_myinfo:
                // An empty email is allowed and is sent as empty. A non-empty one must pass
                // isValidEmail, or saving stops with a toast.
                String inputEmail = email.getText().toString();
                if (StringUtils.notEmpty(inputEmail) && !isValidEmail(inputEmail)) {
                    com.bravivik.mai.utils.T.showShort(this, str_input_reasonable_email);
                    return;
                }
                // The session values dv and sid come from the GPreferences store and are sent with
                // either request.
                String dv = PreferencesUtils.getString(this, "GPreferences", "dv");
                String sid = PreferencesUtils.getString(this, "GPreferences", "sid");
                // A non-empty filePath means a new avatar was chosen, so the profile goes as a
                // multipart upload; otherwise it goes as a plain post without an image.
                if (StringUtils.notEmpty(filePath)) {
                    Map<String, RequestBody> RequestBodyMap = new HashMap<>();
                    RequestBodyMap.put("av", toRequestBody(PhoneConfig.AVNUMBER));
                    RequestBodyMap.put("dv", toRequestBody(dv));
                    RequestBodyMap.put("sid", toRequestBody(sid));
                    RequestBodyMap.put("ctc", toRequestBody(getCtc()));
                    RequestBodyMap.put("up", toRequestBody(getUp()));

                    // Profile fields are always added, with empty text parts for blank values, so
                    // each key reaches the server.
                    paramMethod(RequestBodyMap, "name", nickName.getText().toString());
                    paramMethod(RequestBodyMap, "email", email.getText().toString());
                    paramMethod(RequestBodyMap, "wechat", weChat.getText().toString());
                    paramMethod(RequestBodyMap, "age", age.getText().toString());
                    paramMethod(RequestBodyMap, "sex", sexParam);

                    File file = new File(filePath);
                    RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    // The image is sent as the "avatar" form part under its own file name,
                    // alongside an empty description part.
                    MultipartBody.Part body = MultipartBody.Part.createFormData("avatar", file.getName(), fileBody);
                    RequestBody description = RequestBody.create(MediaType.parse("multipart/form-data"), "");
                    showLoading(str_committing_3point);
                    // The first argument is whether NetUtils.connectedType reports -1, and the
                    // progress listener ignores all updates.
                    RetrofitUtils.getInstance(NetUtils.connectedType(this) == -1, new RetroProgressListener() {
                        @Override
                        public void update(long bytesRead, long contentLength, boolean done) {
                        }
                    }).upLoadFileWithParam("c/client/profile-update.do", description, RequestBodyMap, body, new Subscriber<ResponseBody>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors go to handleErrors, and then the loading dialog is closed.
                            handleErrors(e);
                            closeLoading();
                        }

                        @Override
                        public void onNext(ResponseBody body) {
                            try {
                                // The body is decoded with PhoneConfig.utf_8_decode before
                                // parsing. CheckResponseData then closes the loading dialog and
                                // acts on the result code.
                                String utf_8_data = PhoneConfig.utf_8_decode(body.string());
                                CheckResponseData(utf_8_data);
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // Carries the same fields as the multipart branch, sent as a string map
                    // through HttpClientManager.postJsonData.
                    Map<String, String> map1 = new HashMap<>();
                    map1.put("sid", sid);
                    map1.put("dv", dv);
                    map1.put("av", PhoneConfig.AVNUMBER);
                    map1.put("ctc", getCtc());
                    map1.put("up", getUp());
                    paramMethodTwo(map1, "name", nickName.getText().toString());
                    paramMethodTwo(map1, "email", email.getText().toString());
                    paramMethodTwo(map1, "wechat", weChat.getText().toString());
                    paramMethodTwo(map1, "age", age.getText().toString());
                    paramMethodTwo(map1, "sex", sexParam);
                    showLoading(str_committing_3point);
                    HttpClientManager.postJsonData(inspectNet(),"c/client/profile-update.do", map1, new StringHttpCallBack() {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            closeLoading();
                            handleErrors(e);
                        }

                        @Override
                        public void onSuccess(String data) {
                            closeLoading();
                            try {
                                // Result "00" confirms the save, returns RESULT_OK and closes the
                                // screen. Any other code goes to handleCode with the server msg,
                                // or with an empty one when msg is absent.
                                JSONObject jsonObject = new JSONObject(data);
                                String rs = jsonObject.getString("result");
                                if (rs.equals("00")) {
                                    com.bravivik.mai.utils.T.showShort(PersonCenterActivity.this, str_save_success);
                                    setResult(RESULT_OK, new Intent(PersonCenterActivity.this, MainActivity.class));
                                    finish();
                                } else {
                                    String msg = jsonObject.has("msg") ? jsonObject.getString("msg") : "";
                                    handleCode("c/client/profile-update.do", rs, msg);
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
     * With a bound WeChat nickname, the user is asked to confirm unbinding, and "否" just closes
     * the dialog. Without a bound nickname, a bind request is started.
     */
    private void handWeChat() {
        if (StringUtils.notEmpty(cust.getWxNickName())) {
            new AlertDialog.Builder(this).setTitle("是否取消绑定微信?").setPositiveButton("是", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    unBindWeChat();
                }
            }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create().show();
        } else {
            bindWeChat();
        }
    }

    private void bindWeChat() {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // The installed WeChat client's supported API level is compared with the minimum. Below
        // it, only a toast is shown and no request is sent.
        int wxSdkVersion = api.getWXAppSupportAPI();
        // 微信客户端支持的最低SDK版本
        if (wxSdkVersion < 570425345) {
            com.bravivik.mai.utils.T.showShort(this, "您未安装最新版本微信，不支持微信支付，请安装或升级微信版本");
        } else {
            // The auth request asks for the snsapi_userinfo scope, with a state made of a random
            // double in [0,1) followed by "_person_0". Nothing in this activity reads the reply;
            // instead, infoRefresh makes onResume close the screen with RESULT_OK.
            SendAuth.Req req = new SendAuth.Req();
            double random = new SecureRandom().nextDouble();
            req.scope = "snsapi_userinfo";
            req.state = random + "_person_0";
            api.sendReq(req);
            infoRefresh = true;
        }
    }

    private void unBindWeChat() {
        //c/client/wx/unbind.do
        showLoading("正在解绑...");
        // Only the session fields are posted to the unbind endpoint.
        Map<String, String> map1 = new HashMap<>();
        map1.put("sid", getSid());
        map1.put("av", PhoneConfig.AVNUMBER);
        map1.put("dv", getDv());
        map1.put("ctc", getCtc());
        map1.put("up", getUp());
        HttpClientManager.postJsonData(inspectNet(),
                "c/client/wx/unbind.do", map1, new StringHttpCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        closeLoading();
                        try {
                            // On "00" the server msg is shown and the screen closes with
                            // RESULT_OK. Other result codes only close the loading dialog and
                            // leave the screen open.
                            JSONObject object = new JSONObject(data);
                            String result = object.getString("result");
                            if (result.equals("00")) {
                                String msg = object.getString("msg");
                                com.bravivik.mai.utils.T.showShort(PersonCenterActivity.this, msg);
                                setResult(RESULT_OK, new Intent(PersonCenterActivity.this, MainActivity.class));
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        closeLoading();
                        handleErrors(throwable);
                    }
                });
    }

    /**
     * Both loading helpers do nothing while progressUtil is null.
     */
    private void showLoading(String message) {
        if (progressUtil != null) {
            progressUtil.showLoadingDialog(message);
        }
    }

    private void closeLoading() {
        if (progressUtil != null) {
            progressUtil.hideloadingDialog();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant under request code 100 starts the camera; a denial or an empty result shows
        // the no-permission toast.
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            takePhoto();
        } else {
            com.bravivik.mai.utils.T.showShort(this, str_no_permission_camera);
        }
    }

    /**
     * Values that StringUtils.notEmpty rejects are sent as empty text parts, so each key is always
     * present in the multipart map.
     */
    private void paramMethod(Map<String, RequestBody> RequestBodyMap, String key, String value) {
        if (StringUtils.notEmpty(value)) {
            RequestBodyMap.put(key, toRequestBody(value));
        } else {
            RequestBodyMap.put(key, toRequestBody(""));
        }
    }

    /**
     * String-map counterpart of paramMethod for the plain post, where a rejected value becomes "".
     */
    private void paramMethodTwo(Map<String, String> map, String key, String value) {
        if (StringUtils.notEmpty(value)) {
            map.put(key, value);
        } else {
            map.put(key, "");
        }
    }

    /**
     * Wraps a string as a text/plain part for the multipart request.
     */
    private RequestBody toRequestBody(String value) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }

    private boolean isValidEmail(String email) {
        String str = "^[A-Za-z0-9]([\\w\\._]*[a-zA-Z0-9])?@([A-Za-z0-9-_]+\\.)+([A-Za-z]{2,4})";
        Pattern p = Pattern.compile(str);
        Matcher m = p.matcher(email);
        return m.matches();
    }

    /**
     * Each view is filled only when its cust field is non-empty, leaving the layout defaults
     * otherwise; the name goes to both name and nickName.
     */
    private void displayPersonInfo() {
        if (StringUtils.notEmpty(cust.getPhone())) {
            loginAccount.setText(cust.getPhone());
        }
        if (StringUtils.notEmpty(cust.getCustName())) {
            nickName.setText(cust.getCustName());
        }

        if (StringUtils.notEmpty(cust.getCustName())) {
            name.setText(cust.getCustName());
        }
        // sexParam is seeded from cust so a save without touching the chooser resends the stored
        // value; any non-empty value other than "1" shows as female.
        sexParam = cust.getSex();
        if (StringUtils.notEmpty(sexParam)) {
            sex.setText("1".equals(sexParam) ? str_male : str_female);
        }

        if (StringUtils.notEmpty(cust.getAge())) {
            age.setText(cust.getAge());
        }

        // An empty WeChat nickname shows "未绑定" instead.
        if (StringUtils.notEmpty(cust.getWxNickName())) {
            weChat.setText(cust.getWxNickName());
        } else {
            weChat.setText("未绑定");
        }

        if (StringUtils.notEmpty(cust.getEmail())) {
            email.setText(cust.getEmail());
        }
        String url = cust.getAvatar();
        L.d("cust.getAvatar()=" + url);
        if (StringUtils.notEmpty(url)) {
            // When Fresco already has the avatar cached on disk, a rounded bitmap is made from
            // that file and kept in bitmap. Otherwise the URL is given to the view to load.
            File cacheFile = FrescoUtils.getCacheFile(url);
            if (cacheFile == null) {
                circleImage.setImageURI(cust.getAvatar());
            } else {
                L.i("====url===" + url + "  对应url图片的缓存文件" + cacheFile.getPath());
                bitmap = FrescoUtils.makeRoundCorner(cacheFile);
                circleImage.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Handles the multipart save response. "00" shows success and closes with RESULT_OK, "11"
     * calls updateMasterData(null), "12" calls goLogin for this activity, and "403" shows the
     * server msg. "10", "13" or any other code does nothing beyond closing the loading dialog. A
     * missing result key throws JSONException to the caller.
     */
    private void CheckResponseData(String data) throws JSONException {
        closeLoading();
        JSONObject jsonObject = new JSONObject(data);
        String rs = jsonObject.getString("result");
        if (rs.equals("00")) {
            com.bravivik.mai.utils.T.showShort(this, str_save_success);
            setResult(RESULT_OK, new Intent(this, MainActivity.class));
            finish();
        } else if (rs.equals("10")) {

        } else if (rs.equals("11")) {
            updateMasterData(null);
        } else if (rs.equals("12")) {
            goLogin(PersonCenterActivity.class);
        } else if (rs.equals("13")) {

        } else if (rs.equals("403")) {
            String msg = jsonObject.getString("msg");
            com.bravivik.mai.utils.T.showShort(this, msg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycles whichever bitmap was last held, the cropped or the rounded avatar, and clears
        // the field.
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    /**
     * This two-argument variant does nothing here; responses are handled inside the request
     * callbacks above.
     */
    @Override
    public void CheckResponseData(String action, String data) {

    }

    @Override
    public void RequestError(Throwable e) {
        // Passes the error to handleErrors, then closes the loading dialog.
        handleErrors(e);
        closeLoading();
    }
}
