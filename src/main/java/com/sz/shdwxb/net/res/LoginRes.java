/*
 * Gson-bound shape of the login answer. The user object carries a config block of switches and
 * contact values, a product feature block with an expiry time, and a free string map.
 */
package com.sz.shdwxb.net.res;

import java.util.Map;

/**
 * The saved login answer that APPConfig reads its flags from.
 */
public class LoginRes {
    private UserVoBean userVo;

    public UserVoBean getUserVo() {
        return userVo;
    }

    public static class UserVoBean {
        private ConfigBean config;
        private ProductFeatureBean productFeature;
        /**
         * Gson leaves any block missing from the JSON as null, this map included.
         */
        private Map<String, String> map;

        public ConfigBean getConfig() {
            return config;
        }

        public ProductFeatureBean getProductFeature() {
            return productFeature;
        }

        public Map<String, String> getMap() {
            return map;
        }

        public static class ConfigBean {
            /**
             * These flags are plain ints; which value means "on" is decided by whoever reads them,
             * not here.
             */
            private int isCharge;
            private int isAlipay;
            private int isWchat;
            private String wxAppid;
            private String kfqq;

            public int getIsCharge() {
                return isCharge;
            }

            public int getIsAlipay() {
                return isAlipay;
            }

            public int getIsWchat() {
                return isWchat;
            }

            public String getWxAppid() {
                return wxAppid;
            }

            public String getKfqq() {
                return kfqq;
            }
        }

        public static class ProductFeatureBean {
            /**
             * This is a boxed Long, so it is null when the server omits it, and unboxing it then
             * throws NullPointerException.
             */
            private Long expireTime;

            public Long getExpireTime() {
                return expireTime;
            }
        }
    }
}
