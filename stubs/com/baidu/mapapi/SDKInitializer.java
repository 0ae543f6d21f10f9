package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK's initializer: the native map engine cannot run on the JVM, so
 * there is nothing to set up.
 */
public class SDKInitializer {

    /**
     * Empty here, unlike the SDK, which initialises its engine.
     */
    public static void initialize(Context context) {
    }

    public static void setCoordType(CoordType coordType) {
    }
}
