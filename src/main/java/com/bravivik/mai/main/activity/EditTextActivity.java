/*
 * Lets the user edit one text value and returns it to the caller. onCreate turns the toolbar's
 * right view into a white "save" label, shows the "text" extra as a prompt and pre-fills the input
 * with the "content" extra. Tapping save returns a non-empty input as the "data" extra with
 * RESULT_OK and finishes. An empty input instead shows the prompt as a toast.
 */
package com.bravivik.mai.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.bravivik.mai.BaseActivity;
import com.bravivik.mai.R;
import com.bravivik.mai.config.ToolBarOptions;
import com.bravivik.mai.main.mine.PersonCenterActivity;
import com.bravivik.mai.main.selfview.ClearEditText;
import com.bravivik.mai.utils.StringUtils;
import com.bravivik.mai.utils.ToastUtils;

public class EditTextActivity extends BaseActivity {
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.text_input)
    TextView text_input;
    @BindView(R.id.input_content)
    ClearEditText input_content;
    @BindColor(R.color.white)
    int white;
    @BindString(R.string.save)
    String save;
    /**
     * The prompt passed in as "text". It is set to "" when empty, so the toast below never shows
     * "null".
     */
    private String text;
    private String content;
    private Context context;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_advice_two;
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
        ToolBarOptions toolBarOptions = new ToolBarOptions();
        toolBarOptions.showLogo = false;
        toolBarOptions.showTitle = false;
        toolBarOptions.showBackIcon = false;
        setToolBar(R.id.toolbar, toolBarOptions);
        // Text size 14 in sp, because setTextSize(float) uses scaled pixels.
        right.setTextSize(14);
        right.setText(save);
        right.setTextColor(white);
        right.setVisibility(View.VISIBLE);
        Intent intent = getIntent();//获取意图
        text = intent.getStringExtra("text");//根据key获取对应的值
        content = intent.getStringExtra("content");//根据key获取对应的值
        if (StringUtils.isNotEmpty(text)) {
            text_input.setText(text + "");
        } else {
            text = "";
        }
        if (StringUtils.isNotEmpty(content)) {
            input_content.setText(content);
        }
    }

    @OnClick(R.id.right)
    public void onClick() {
        // The input is read twice, once for the check and once for the extra.
        if (StringUtils.isNotEmpty(input_content.getText().toString())) {
            // The activity named in this intent is not started; the intent only carries the result
            // back to whichever activity started this one for a result.
            Intent intent = new Intent(context, PersonCenterActivity.class);
            intent.putExtra("data", input_content.getText().toString());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            ToastUtils.show(context, "" + text);
        }
    }

    @Override
    public void CheckResponseData(String requestUrl, String data) {

    }

    @Override
    public void RequestError(Throwable throwable) {

    }
}
