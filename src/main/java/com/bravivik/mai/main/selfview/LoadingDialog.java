/*
 * Progress dialog that shows a message next to a frame-animated icon. The constructor only stores
 * the text and the icon resource. The views are looked up and filled in onCreate, which runs when
 * the dialog is first shown, so setContent must not be called before then.
 */
package com.bravivik.mai.main.selfview;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravivik.mai.R;

public class LoadingDialog extends ProgressDialog {
    private TextView loadingText;
    private ImageView loadingIcon;
    private Context mContext;
    private String message;
    private int iconRes;
    private AnimationDrawable animation;



    public LoadingDialog(Context ctx, String message, int iconRes) {
        super(ctx, R.style.dialog);
        this.mContext = ctx;
        this.message = message;
        this.iconRes = iconRes;
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initData() {
        // iconRes must be an animation-list drawable, or the cast to AnimationDrawable fails.
        loadingIcon.setBackgroundResource(iconRes);
        animation = (AnimationDrawable) loadingIcon.getBackground();
        // Starting the animation is posted so that it runs once the view is attached to a window;
        // starting it directly in onCreate may leave it frozen.
        loadingIcon.post(new Runnable() {
            @Override
            public void run() {
                animation.start();
            }
        });
        loadingText.setText(message);

    }
    public void setContent(String string){
        loadingText.setText(string);

    }
    private void initView() {
        setContentView(R.layout.alert_dialog_loading);
        loadingText = findViewById(R.id.loadingTv);
        loadingIcon = findViewById(R.id.loadingIv);
    }
}
