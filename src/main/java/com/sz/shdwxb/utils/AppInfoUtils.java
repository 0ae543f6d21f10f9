/*
 * Caches the manifest meta-data once init has run and returns its entries as strings.
 */
package com.sz.shdwxb.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the application's manifest meta-data.
 */
public class AppInfoUtils {
    /**
     * Starts empty, so metadata() returns "" before init, when the manifest has no meta-data, or
     * when the package lookup fails.
     */
    private static Bundle metaData = new Bundle();

    public static void init(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                metaData = info.metaData;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static String metadata(String key) {
        Object value = metaData.get(key);
        // Values that are not strings are converted, so an integer 5 comes back as "5".
        return value == null ? "" : String.valueOf(value);
    }
}
