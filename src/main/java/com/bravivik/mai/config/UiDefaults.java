/*
 * Holds title-bar display settings as public mutable fields, defaulting to showing every element
 * with the dark logo and header back icon; title starts null.
 */
package com.bravivik.mai.config;

import com.bravivik.mai.R;

public class UiDefaults {
    public boolean showTitle = true;
    public boolean showLogo = true;
    public int logoRes = R.drawable.layerlist_actionbar_dark_logo;
    public boolean showBackIcon = true;
    public int backIconRes = R.mipmap.header_back;
    public boolean backClickable = true;
    public String title;
    public boolean showMenu = true;
    public boolean showRightText = true;
    public boolean showBackText = true;
    public boolean showFirstItem = true;
    public boolean showSecondItem = true;
    public boolean showThirdItem = true;
}
