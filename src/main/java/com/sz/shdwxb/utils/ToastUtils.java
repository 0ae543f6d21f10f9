/*
 * Shows short toasts through the application context stored by init. Null or empty messages show
 * nothing.
 */
package com.sz.shdwxb.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtils {
    private static Context context;

    public static void init(Context context) {
        // The application context is kept so that the static field holds no Activity.
        ToastUtils.context = context.getApplicationContext();
    }

    public static void showToast(String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
