/*
 * Shows a screen with a toolbar, a pull-to-refresh view and a set of tappable labels. After the
 * base onCreate, it sets the toolbar's title and logo through setToolBar, fills hotLabelView with
 * one TextView per hotLabels entry, and gives the refresh view a listener. A tap on a label toasts
 * that label's text and then opens an email compose intent. A pull ends its refresh three seconds
 * later.
 */
package com.bravivik.mai.main;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.bravivik.mai.BaseActivity;
import com.bravivik.mai.R;
import com.bravivik.mai.config.UiDefaults;
import com.bravivik.mai.main.selfview.HotLableLayout;
import com.bravivik.mai.testdesign.fragment.PullToRefreshView;
import com.bravivik.mai.utils.ToastUtils;

public class MainActivityTwo extends BaseActivity {

    @Override
    protected void onBackClick() {
        finish();
    }

    private static final float PULL_DISTANCE = 200.0F;

    @BindView(R.id.action_bar_right_clickable_textview)
    TextView actionBarRightClickableTextview;
    @BindView(R.id.toolbar_main_activitytwo)
    Toolbar toolbarMainActivitytwo;
    @BindView(R.id.hotLabelView)
    HotLableLayout hotLabelView;
    @BindView(R.id.touch_poll_view)
    PullToRefreshView touch_poll_view;

    @BindView(R.id.relative_layout)
    RelativeLayout relative_layout;

    private float startY;

    /**
     * Label texts in display order; each label's index in this array is stored as its view tag and
     * read back on click.
     */
    private String[] hotLabels = {"", "", "",
            "", "", "", "", ""};


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title and logo drawable reach setToolBar in a UiDefaults object, together with the
        // id of the toolbar in this layout.
        UiDefaults uiDefaults = new UiDefaults();
        uiDefaults.title = "";
        uiDefaults.logoRes = R.drawable.layerlist_actionbar_white_logo;
        setToolBar(R.id.toolbar_main_activitytwo, uiDefaults);

        // Dereferences hotLabelView, so it has to run after super.onCreate, once the view fields
        // are bound.
        initHotLabels();


        touch_poll_view.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Posting through the view runs the reset on the UI thread after 3 * 1000 = 3000
                // ms; each pull schedules its own reset.
                touch_poll_view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //三秒后结束刷新
                        touch_poll_view.setRefreshing(false);
                    }
                }, 3 * 1000);
            }
        });


    }


    /**
     * 初始化热门标签
     */
    private void initHotLabels() {
        // One MarginLayoutParams instance is passed with every label: wrap-content size, 30 px
        // margins left and top, 10 px right and bottom.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(30, 30, 10, 10);
        for (int i = 0; i < hotLabels.length; i++) {
            final TextView label = new TextView(this);
            // The tag holds the loop index as an Integer so the click handler can find the text
            // again; the third label has tag 2 and toasts hotLabels[2].
            label.setTag(i);
            label.setTextSize(15.0F);
            label.setText(hotLabels[i]);
            label.setPadding(24, 11, 24, 11);
            label.setTextColor(Color.BLACK);
            label.setBackgroundResource(R.drawable.select_viewlable);

            hotLabelView.addView(label, params);

            label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag comes back as Object and is unboxed by the (int) cast.
                    ToastUtils.showToast(getApplicationContext(),
                            hotLabels[(int) label.getTag()]);


                    sendFeedbackEmail();


                }
            });
        }

    }


    /**
     * 发送邮件
     */
    private void sendFeedbackEmail() {
        String emailReciver = "";
        String emailTitle = "";
        String emailContent = "";
        // ACTION_SENDTO takes its recipient from the data Uri; subject and body go in
        // EXTRA_SUBJECT and EXTRA_TEXT.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse(emailReciver));
        intent.putExtra(Intent.EXTRA_SUBJECT, emailTitle);
        intent.putExtra(Intent.EXTRA_TEXT, emailContent);
        startActivity(intent); //启动邮件发送
    }


    @Override
    public void onNetChange(int netMobile) {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main_two;
    }

    @Override
    public void CheckResponseData(String response, String request) {

    }

    /**
     * 请求失败
     *
     * @param error
     */
    @Override
    public void RequestError(Throwable error) {

    }


    @Override
    protected int getFragmentContentId() {
        return 0;
    }

}
