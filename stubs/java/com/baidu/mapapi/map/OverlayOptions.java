// Stand-in for the Baidu map SDK, which no registry serves: something to draw on a map.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
