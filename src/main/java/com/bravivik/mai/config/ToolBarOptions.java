package com.bravivik.mai.config;

import com.bravivik.mai.R;

/**
 * The type Tool bar options.
 */
public class ToolBarOptions extends UiDefaults {
  
    /**
     * The Is show title id.
     * 显示title 默认显示标题
     */
    public boolean isShowTitleId = true;
    /**
     * The Title string.
     * 标题
     */
    public String titleString;
  
    /**
     * The Is show logo.
     * 显示logo
     */
    public boolean isShowLogo = true;
    /**
     * The Logo id.
     */
    public int logoId = R.drawable.layerlist_actionbar_dark_logo;
  
    /**
     * The Is show navigate.
     * 显示图标
     */
    public boolean isShowNavigate = true;
    /**
     * The Navigate id.
     */
    public int navigateId = R.mipmap.header_back;
  
    /**
     * The Is need back.
     */
    public boolean isNeedBack = true;
}
