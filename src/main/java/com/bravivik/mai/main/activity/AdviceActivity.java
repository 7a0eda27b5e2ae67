/*
 * Collects a feedback text and sends it to the server. The user types into the counting text field
 * and taps the toolbar's right-hand text, which runs onClick. onClick checks the text is not empty
 * and passes it to submitAdvice. submitAdvice posts it with the session parameters to
 * "c/client/opinion.do". The loading dialog is shown before the request and hidden in every
 * callback path, including RequestError. A "00" result closes the screen, and any other result
 * goes to handleCode.
 */
package com.bravivik.mai.main.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.bravivik.mai.BaseActivity;
import com.bravivik.mai.R;
import com.bravivik.mai.constant.AppUtils;
import com.bravivik.mai.config.UiDefaults;
import com.bravivik.mai.main.selfview.AnFQNumEditText;
import com.bravivik.mai.main.selfview.ClearEditText;
import com.bravivik.mai.utils.KeyboardUtils;
import com.bravivik.mai.utils.LoadingDialog;
import com.bravivik.mai.utils.StringUtils;
import com.bravivik.mai.utils.ToastUtils;
import com.bravivik.mai.utils.net.HttpClientManager;
import com.bravivik.mai.utils.net.StringCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdviceActivity extends BaseActivity {


    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.anetDemo)
    AnFQNumEditText anFQNumEditText;
    @BindColor(R.color.colorPrimary)
    int colorPrimary;
    @BindColor(R.color.white)
    int white;
    @BindString(R.string.commit)
    String commit;
    @BindView(R.id.contactPhone)
    ClearEditText contactPhone;
    /**
     * Created in onCreate, shown by submitAdvice and hidden through hideloadingDialog.
     */
    private LoadingDialog progressUtil;
    /**
     * Kept so the anonymous request callback can reach the activity for toasts and dialogs.
     */
    private Context context;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_advice;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Logo, title and back icon are all switched off before setToolBar applies the options.
        UiDefaults options = new UiDefaults();
        options.showLogo = false;
        options.showTitle = false;
        options.showBackIcon = false;
        setToolBar(R.id.toolbar, options);
        // The toolbar's right TextView acts as the submit button; its clicks arrive at onClick.
        right.setTextColor(white);
        right.setText(commit);
        right.setVisibility(View.VISIBLE);
        progressUtil = new LoadingDialog(context);
        // The chained setters configure the hint, a minimum height of 150 and a maximum count of
        // 200, and apply() ends the chain.
        anFQNumEditText.setHint("请填写10字以上的问题描述以便我们提供更好的帮助")
                .setMinHeight(150)
                .setMaxCount(200)
                .setCountType("Singular")
                .apply();
    }

    @OnClick(R.id.right)
    public void onClick() {
        String toString = anFQNumEditText.getValue();
        // Only non-empty text is submitted; otherwise a toast asks for content and nothing is
        // sent.
        if (StringUtils.isNotEmpty(toString)) {
            submitAdvice(toString);
        } else {
            ToastUtils.showToast(context, "输入的内容不能为空");
        }

    }

    /**
     * 提交投诉建议
     */
    private void submitAdvice(String toString) {
        // The keyboard is hidden before the loading dialog appears over the field.
        KeyboardUtils.hideKeyboard(anFQNumEditText.getEditContent(), context);
        // The loading dialog uses the submitted text itself as its message.
        progressUtil.showLoading(toString);
        // The version and the values from the BaseActivity getters are sent with every request on
        // this screen; "content" carries the feedback.
        Map<String, String> params = new HashMap<>();
        params.put("av", AppUtils.VERSION_NAME);
        params.put("dv", getDv());
        params.put("sid", getSid());
        params.put("content", toString);
        params.put("ctc", getCtc());
        params.put("up", getUp());
        HttpClientManager.post(inspectNet(), "c/client/opinion.do", params, new StringCallback() {
            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                // The dialog is dismissed first, then the throwable goes to the shared
                // handleErrors.
                hideloadingDialog();
                handleErrors(ex);
            }

            @Override
            public void onSuccess(String t) {
                hideloadingDialog();
                try {
                    JSONObject resp = new JSONObject(t);
                    // A server "msg" is toasted whenever it is present, whatever the result code.
                    if (resp.has("msg")) {
                        String msg = resp.getString("msg");
                        ToastUtils.showToast(context, msg);

                    }
                    // A missing "result" key throws JSONException, which is caught below, so the
                    // screen stays open.
                    String result = resp.getString("result");
                    if (result.equals("00")) {
                        finish();
                    } else {
                        // Non-"00" codes are passed on with the endpoint path and the message, or
                        // "" when there is none.
                        handleCode("c/client/opinion.do", result, resp.has("msg") ? resp.getString("msg") : "");
                    }
                } catch (JSONException e) {
                    // A malformed response is only printed; the dialog has already been hidden
                    // above.
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void RequestError(Throwable ex) {
        hideloadingDialog();
    }

    @Override
    public void CheckResponseData(String method, String result) {

    }

    /**
     * The null check covers calls that arrive before onCreate has created the dialog.
     */
    private void hideloadingDialog() {
        if (progressUtil != null) {
            progressUtil.hideloadingDialog();
        }
    }

    @Override
    protected void onBackClick() {
        finish();
    }
}
