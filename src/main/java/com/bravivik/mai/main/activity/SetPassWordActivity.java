/*
 * Shows the phone number passed in the "phone" intent extra with its middle digits masked. Tapping
 * the phone row opens ChangePassWordActivity with the same unmasked number. The view field and the
 * click handler are wired by SetPassWordActivity_ViewBinding.
 */
package com.bravivik.mai.main.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravivik.mai.BaseActivity;
import com.bravivik.mai.R;
import com.bravivik.mai.main.login.ChangePassWordActivity;

public class SetPassWordActivity extends BaseActivity {
    @BindView(R.id.phone_edit_save)
    TextView phoneEditSave;
    private Context context;
    private String phone;

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_set_password;
    }

    @Override
    public void CheckResponseData(String requestURL, String msg) {

    }

    @Override
    public void RequestError(Throwable e) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setToolBar(R.id.toolbar, null);
        // phone must be non-null here, because formatPhone calls replaceAll on it.
        phone = getIntent().getStringExtra("phone");

        phoneEditSave.setText(formatPhone(phone));


    }

    // Masks the middle four digits of the phone number
    public static String formatPhone(String phone) {
        // The pattern needs a run of eleven digits, split as three, four and four. For example,
        // "13812345678" becomes "138****5678". A string with no such run comes back unchanged. In
        // a longer digit string, each non-overlapping eleven-digit run is masked separately.
        return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    @Override
    protected void onBackClick() {
        finish();
    }

    @OnClick(R.id.phone_relative)
    public void onClick() {
        // The raw number is passed on, not the masked one shown on screen.
        Intent intent = new Intent(context, ChangePassWordActivity.class);
        intent.putExtra("phone", phone);
        startActivity(intent);

    }

    private void showChangePasswordDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("修改登录密码");
        builder.setMessage("将给手机号" + formatPhone(phone) + "发送短信验证码");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //do nothing
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

}
