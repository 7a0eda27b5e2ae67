/*
 * Shows one of three account pages, chosen by comparing the "title" intent extra with the account
 * string array: balance (first entry), red packets (second) or points (third). onCreate sets the
 * header text, the gift line and the top-right button, then puts the matching fragment into the
 * container. On the balance page the top-right button opens BigClientActivity with request code
 * 100. If that returns OK, onActivityResult reloads the balance fragment's list; any other result
 * finishes this page. updateAccountInfo lets a caller refresh the balance and gift line later.
 */
package com.bravivik.mai.main.mine.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindArray;
import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.bravivik.mai.BaseActivity;
import com.bravivik.mai.R;
import com.bravivik.mai.config.UiDefaults;
import com.bravivik.mai.main.activity.BigClientActivity;
import com.bravivik.mai.main.home.MainActivity;
import com.bravivik.mai.main.mine.CFragment;
import com.bravivik.mai.main.mine.DFragment;
import com.bravivik.mai.main.mine.EFragment;
import com.bravivik.mai.main.selfview.ConfirmDialog;
import com.bravivik.mai.utils.LogUtils;
import com.bravivik.mai.utils.StringUtils;

//账户明细
public class Account_Detail_Activity extends BaseActivity {


    @BindArray(R.array.account)
    String[] list_title;
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.title)
    ImageView title;
    @BindView(R.id.container_linearLayout)
    LinearLayout container_linearLayout;
    @BindView(R.id.title_content)
    TextView title_content;

    @BindView(R.id.account_number)
    TextView account_number;
    @BindView(R.id.credit_content)
    TextView credit_content;
    @BindColor(R.color.white)
    int white;
    @BindString(R.string.my_balance_text)
    String my_balance_text;
    @BindString(R.string.my_red_text)
    String my_red_text;
    @BindString(R.string.exchange)
    String exchange;


    /**
     * Holds the activity itself so anonymous listeners can build intents.
     */
    private Context context;
    /**
     * Set in onCreate to the matching page's fragment; onActivityResult casts it to CFragment,
     * which holds only on the balance page.
     */
    private Fragment currentFragment;
    /**
     * On the balance page this has the form "balance:gift", for example "120.50:20".
     */
    private String content;
    private String pageTitle;
    /**
     * 自定义弹窗
     */
    private ConfirmDialog actionDialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_account_detail;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void onBackClick() {
        finish();
    }

    /**
     * Bound to the top-right button: the first press creates the dialog and each press toggles it.
     * On the balance page onCreate replaces this listener with one that opens the exchange screen,
     * so this path runs only on the other pages.
     */
    @OnClick(R.id.right)
    public void onClick(View view) {
        if (actionDialog == null) {
            actionDialog = new ConfirmDialog(this);
        }
        actionDialog.toggle();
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
        // Both extras are read only when "title" is present, but pageTitle is compared below
        // without a null check, so callers must pass it.
        if (getIntent().hasExtra("title")) {
            pageTitle = getIntent().getStringExtra("title");
            content = getIntent().getStringExtra("content");
        }
        LogUtils.error("titles=" + pageTitle + "   content==" + content);

        // Only these three titles set currentFragment, so the transaction below needs one of them
        // to match.
        if (pageTitle.equals(list_title[0])) {
            /*右上角*/
            right.setVisibility(View.VISIBLE);
            right.setTextColor(white);
            right.setText(exchange);
            right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, BigClientActivity.class);
                    startActivityForResult(intent, 100);
                }
            });
//            切分
            String[] split = content.split(":");
            account_number.setText(split[0]);
            LogUtils.error("split=" + split[0] + "   split" + split[1]);
            credit_content.setVisibility(View.VISIBLE);
            if (Float.parseFloat(split[1]) != 0) {
                credit_content.setVisibility(View.VISIBLE);
                credit_content.setText("(含赠金 " + split[1] + ")");
            } else {
                credit_content.setVisibility(View.GONE);
            }

            title_content.setText(my_balance_text);

            currentFragment = new CFragment();
        } else if (pageTitle.equals(list_title[1])) {
            title_content.setText(my_red_text);
            credit_content.setVisibility(View.GONE);
            currentFragment = new DFragment();

        } else if (pageTitle.equals(list_title[2])) {
            credit_content.setVisibility(View.GONE);
            right.setVisibility(View.VISIBLE);
            right.setTextColor(white);
            right.setText("帮助");
            title_content.setText("累计积分");
            account_number.setText("");
            currentFragment = new EFragment();
        }
        // replace removes whatever is already in the container, so a recreated activity does not
        // end up with two fragments there.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.container_linearLayout, currentFragment);
        transaction.commit();


    }

    //    设置item内容
    public void updateAccountInfo(String balance, String gift) {
        // An empty balance leaves the current text unchanged.
        if (StringUtils.isNotEmpty(balance)) {
            account_number.setText(balance);
        }

        // Example: gift "5" shows "(含赠金 5)", while "0" or "0.00" parse to 0 and hide the line, as
        // does an empty gift; a non-numeric gift makes parseFloat throw NumberFormatException.
        if (StringUtils.isNotEmpty(gift)) {

            if (Float.parseFloat(gift) != 0) {
                credit_content.setVisibility(View.VISIBLE);
                credit_content.setText("(含赠金 " + gift + ")");
            } else {
                credit_content.setVisibility(View.GONE);
            }
        } else {
            credit_content.setVisibility(View.GONE);
        }
    }

    @Override
    public void CheckResponseData(String response, String Url) {

    }

    @Override
    public void RequestError(Throwable ex) {

    }

    /**
     * 获取返回json
     */
    public String getData() {
        String response = readStorageData("c/client/info.do");
        return response;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Request 100 is the exchange screen started from the balance page, where
                // currentFragment is a CFragment; the list reloads and this page's result is set
                // to OK without finishing.
                case 100:
                    CFragment fragment = (CFragment) currentFragment;
                    fragment.requestList();
                    setResult(RESULT_OK, new Intent(this, MainActivity.class));
                    break;
            }
        } else {
            // Any non-OK result, whatever the request code, still reports RESULT_OK to this page's
            // caller and closes the page.
            LogUtils.debug("requestCode==" + resultCode + "==333");
            setResult(RESULT_OK, new Intent(this, MainActivity.class));
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
