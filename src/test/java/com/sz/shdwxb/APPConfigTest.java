/*
 * Checks that APPConfig's charging, VIP, pay-prompt, pay-channel and QQ answers follow the login
 * JSON saved under "logininfo". The login helper wraps that JSON as userVo.
 */
package com.sz.shdwxb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sz.shdwxb.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class APPConfigTest {

    private static void login(String userVo) {
        SPUtils.setParam("logininfo", "{\"userVo\":" + userVo + "}");
    }

    @Test
    public void chargingCityFreeAndVipFollowTheSavedLogin() {
        // With no saved login, charging is off.
        assertFalse(APPConfig.isToll());
        // isCharge 1 with an expiry one minute ahead turns charging on and makes the user VIP.
        login("{\"config\":{\"isCharge\":1},\"productFeature\":{\"expireTime\":" + (System.currentTimeMillis() + 60000) + "}}");
        assertTrue(APPConfig.isToll());
        assertTrue(APPConfig.isVip());
        // The saved city-free flag turns charging off even with isCharge 1.
        SPUtils.setParam("is_city_free", true);
        assertFalse(APPConfig.isToll());
        // isCharge 2 with an expiry one minute past. The flag is cleared again so only the login
        // decides, and neither charging nor VIP holds.
        login("{\"config\":{\"isCharge\":2},\"productFeature\":{\"expireTime\":" + (System.currentTimeMillis() - 60000) + "}}");
        SPUtils.setParam("is_city_free", false);
        assertFalse(APPConfig.isToll());
        assertFalse(APPConfig.isVip());
    }

    @Test
    public void payPromptPayChannelsAndQqComeFromTheLoginConfig() {
        login("{\"config\":{\"isAlipay\":1,\"isWchat\":0,\"kfqq\":\"\"},\"map\":{\"isPayPrompt\":\"1\"}}");
        assertEquals("1", APPConfig.getPayPrompt());
        assertTrue(APPConfig.isShowAlipay());
        assertFalse(APPConfig.isShowWxPay());
        assertEquals("", APPConfig.getQQ());
        // This login has no map object, and the pay prompt is expected to fall back to "0".
        login("{\"config\":{\"isAlipay\":0,\"isWchat\":1,\"kfqq\":\"10001\"}}");
        assertEquals("0", APPConfig.getPayPrompt());
        assertFalse(APPConfig.isShowAlipay());
        assertTrue(APPConfig.isShowWxPay());
        assertEquals("10001", APPConfig.getQQ());
    }
}
