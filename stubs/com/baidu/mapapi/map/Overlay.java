package com.baidu.mapapi.map;

/**
 * Stand-in for an overlay on the Baidu map.
 */
public class Overlay {
    BaiduMap map;
    private int zIndex;

    public void remove() {
        if (map != null) {
            map.overlays.remove(this);
        }
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }
}
