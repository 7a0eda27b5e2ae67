// Stand-in for the Baidu search SDK, which no registry serves: a POI search instance; nothing to release.
package com.baidu.mapapi.search.poi;

public class PoiSearch {

    public void destroy() {
    }
}
