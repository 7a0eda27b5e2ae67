// Stand-in for the Baidu map SDK, which no registry serves: gesture settings of a map.
package com.baidu.mapapi.map;

public class UiSettings {
    private boolean enlargeCenterWithDoubleClick;

    public void setEnlargeCenterWithDoubleClickEnable(boolean enable) {
        this.enlargeCenterWithDoubleClick = enable;
    }
}
