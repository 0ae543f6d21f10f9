package com.umeng.commonsdk;

import android.content.Context;

/**
 * Stand-in for UMeng's analytics set-up, which is not served: it does nothing.
 */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    /**
     * Empty here; UMeng's init sets up its SDK.
     */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
