package com.sz.shdwxb.pay;

import android.app.Activity;

/**
 * Stand-in for the payment service, which is not rebuilt: the account is never a member and every
 * payment answers unpaid.
 */
public class PayService {
    public static final String ALIPAY = "alipay";
    public static final String WXPAY = "wxpay";

    public static boolean pay(Activity activity, String channel) {
        return false;
    }
}
