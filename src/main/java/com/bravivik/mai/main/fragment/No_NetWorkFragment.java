/*
 * Sets up the toolbar for a fragment that shows the global error layout. The class is abstract, so
 * subclasses supply the remaining fragment behaviour. initView turns off the title, logo and back
 * icon, hands those settings to setupToolbar, and then calls an event hook that is empty.
 */
package com.bravivik.mai.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.bravivik.mai.BaseFragment;
import com.bravivik.mai.R;
import com.bravivik.mai.config.UiDefaults;

public abstract class No_NetWorkFragment extends BaseFragment {
    @BindView(R.id.toolbar_main_activitytwo)
    Toolbar toolbarMainActivitytwo;
    private Context context;

    @Override
    public void initView(View contentView, Bundle savedInstanceState) {
        context = getActivity();
        // All three flags are false, so setupToolbar below makes no change to the toolbar.
        UiDefaults uiDefaults = new UiDefaults();
        uiDefaults.showLogo = false;
        uiDefaults.showTitle = false;
        uiDefaults.showBackIcon = false;

        setupToolbar(toolbarMainActivitytwo, uiDefaults);
        initEvent();

    }


    private void initEvent() {
    }


    /**
     * Applies only the parts whose flag is set. When showTitle is on but the title is empty, it
     * prints a stack trace instead of throwing, and the toolbar keeps the title it already had.
     */
    public void setupToolbar(Toolbar toolbar, UiDefaults uiDefaults) {
        if (uiDefaults.showTitle) {

            if (!TextUtils.isEmpty(uiDefaults.title)) {
                toolbar.setTitle(uiDefaults.title);
            } else {
                Exception e = new Exception("title can" + "'" + "t be null");
                e.printStackTrace();
            }
        }

        if (uiDefaults.showLogo) {
            toolbar.setLogo(uiDefaults.logoRes);
        }
        if (uiDefaults.showBackIcon) {
            toolbar.setNavigationIcon(uiDefaults.backIconRes);
        }
    }


    @Override
    public int getFragmentLayoutId() {
        return R.layout.global_error_view;
    }
}
