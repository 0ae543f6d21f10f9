/*
 * Reads app settings and account flags stored through SPUtils. Most of them come from parsing the
 * saved login JSON under "logininfo" into a LoginRes with Gson, once per call. Payment and charge
 * flags come from the user's config block: a value of exactly 1 means enabled, and anything else,
 * or no stored login, means disabled. VIP status compares the product expiry time with the current
 * time. The simple getters return single stored keys with fixed defaults, and clear resets the
 * saved credentials, save time and protocol flag.
 */
package com.sz.shdwxb;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.sz.shdwxb.net.res.LoginRes;
import com.sz.shdwxb.utils.SPUtils;

import java.util.Map;

public class APPConfig {

    /**
     * 是否是要收费
     **/
    public static boolean isToll() {
        // The city-free flag overrides everything: when it is true, nothing is charged, whatever
        // the login config says.
        Boolean isHZMaJor = (Boolean) SPUtils.getParam("is_city_free", false);
        if (isHZMaJor) {//城市免费
            return false;
        }
        // Charging is on only when a login is stored, its config exists and isCharge equals
        // exactly 1, so a value of 0 or 2 both fall through to false.
        String loginInfo = (String) SPUtils.getParam("logininfo", "");
        if (!TextUtils.isEmpty(loginInfo)) {
            Gson gson = new Gson();
            LoginRes res = gson.fromJson(loginInfo, LoginRes.class);
            LoginRes.UserVoBean.ConfigBean config = res.getUserVo().getConfig();
            if (config != null) {
                if (config.getIsCharge() == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isShowVerification() {
        return (Boolean) SPUtils.getParam("isShowVerification", false);
    }

    public static String getPayPrompt() {
        String loginInfo = (String) SPUtils.getParam("logininfo", "");
        if (!TextUtils.isEmpty(loginInfo)) {
            Gson gson = new Gson();
            LoginRes res = gson.fromJson(loginInfo, LoginRes.class);
            // The value comes from a free-form string map in the user object. The "isPayPrompt"
            // entry is returned as stored, even if it maps to null, and "0" is the fallback when
            // there is no login, no map or no such key.
            Map<String, String> map = res.getUserVo().getMap();
            if (map != null) {
                if (map.containsKey("isPayPrompt")) {
                    String isPayPrompt = map.get("isPayPrompt");
                    return isPayPrompt;
                }
            }
        }
        return "0";
    }

    /**
     * 配置是否显示支付宝支付
     **/
    public static boolean isShowAlipay() {
        String loginInfo = (String) SPUtils.getParam("logininfo", "");
        if (!TextUtils.isEmpty(loginInfo)) {
            Gson gson = new Gson();
            LoginRes res = gson.fromJson(loginInfo, LoginRes.class);
            LoginRes.UserVoBean.ConfigBean config = res.getUserVo().getConfig();
            if (config != null) {
                // This follows the same rule as charging: only an isAlipay of exactly 1 shows the
                // option, and isShowWxPay below applies the same rule to isWchat.
                if (config.getIsAlipay() == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 配置是否显示微信支付
     **/
    public static boolean isShowWxPay() {
        String loginInfo = (String) SPUtils.getParam("logininfo", "");
        if (!TextUtils.isEmpty(loginInfo)) {
            Gson gson = new Gson();
            LoginRes res = gson.fromJson(loginInfo, LoginRes.class);
            LoginRes.UserVoBean.ConfigBean config = res.getUserVo().getConfig();
            if (config != null) {
                if (config.getIsWchat() == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取wx id
     **/
    public static String getWXpayId() {
        String loginInfo = (String) SPUtils.getParam("logininfo", "");
        // The id starts empty, so a missing login or config yields "", while a present config
        // returns getWxAppid() as it is, which may be null.
        String config_wx_id = "";
        if (!TextUtils.isEmpty(loginInfo)) {
            Gson gson = new Gson();
            LoginRes res = gson.fromJson(loginInfo, LoginRes.class);
            LoginRes.UserVoBean.ConfigBean config = res.getUserVo().getConfig();
            if (config != null) {
                config.getWxAppid();
                config_wx_id = config.getWxAppid();
            }
        }
        return config_wx_id;
    }

    public static String getQQ() {
        String loginInfo = (String) SPUtils.getParam("logininfo", "");
        String qq = "";
        if (!TextUtils.isEmpty(loginInfo)) {
            Gson gson = new Gson();
            LoginRes res = gson.fromJson(loginInfo, LoginRes.class);
            LoginRes.UserVoBean.ConfigBean config = res.getUserVo().getConfig();
            if (config != null) {
                qq = config.getKfqq();
                // Null and empty getKfqq values both end in "", so this method never returns null.
                if (!TextUtils.isEmpty(qq)) {
                    return qq;
                }
            }
        }
        return "";
    }

    /**
     * 是否是vip
     **/
    public static boolean isVip() {
        String loginInfo = (String) SPUtils.getParam("logininfo", "");
        if (!TextUtils.isEmpty(loginInfo)) {
            Gson gson = new Gson();
            LoginRes res = gson.fromJson(loginInfo, LoginRes.class);
            LoginRes.UserVoBean.ProductFeatureBean productFeature = res.getUserVo().getProductFeature();
            if (productFeature != null) {
                // expireTime is compared with System.currentTimeMillis(), so it is in epoch
                // milliseconds, and an expiry equal to the current instant already counts as not
                // VIP.
                Long expireTime = productFeature.getExpireTime();
                if (expireTime > System.currentTimeMillis()) {
                    return true;
                }
            }
        }
        return false;
    }

    public static String getHelpRemarks() {
        // These are the help label and number returned when nothing was saved under these keys.
        return (String) SPUtils.getParam("helpremarks", "紧急救助");
    }

    public static String getHelpPhone() {
        return (String) SPUtils.getParam("helpphone", "119");
    }

    public static String getUserName() {
        return (String) SPUtils.getParam("username", "");
    }

    public static String getUserPassword() {
        return (String) SPUtils.getParam("userpassword", "");
    }

    public static String getUserSex() {
        return (String) SPUtils.getParam("usersex", "保密");
    }

    public static String getUserAge() {
        return (String) SPUtils.getParam("userage", "18");
    }

    public static boolean isReadProtocol() {
        return (Boolean) SPUtils.getParam("readprotocol", false);
    }

    public static boolean isReadFirstDialog() {
        return (Boolean) SPUtils.getParam("first_help", false);
    }

    public static String getToken() {
        return (String) SPUtils.getParam("token", "");
    }

    /**
     * Blanks the saved user name and password, zeroes the save time and unsets protocol
     * acceptance. logininfo and token are not touched, so isToll, isVip and the payment flags
     * still read the previous login afterwards.
     */
    public static void clear() {
        SPUtils.setParam("username", "");
        SPUtils.setParam("userpassword", "");
        SPUtils.setParam("savetime", 0L);
        SPUtils.setParam("readprotocol", false);
    }
}
