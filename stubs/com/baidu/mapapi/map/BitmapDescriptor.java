package com.baidu.mapapi.map;

import android.graphics.Bitmap;

/**
 * Stand-in for a marker image of the Baidu map: a bitmap or a drawable resource id.
 */
public class BitmapDescriptor {
    final Bitmap bitmap;
    final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }
}
