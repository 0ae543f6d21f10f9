package com.sz.shdwxb.utils;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sz.shdwxb.APPConfig;
import com.sz.shdwxb.App;
import com.sz.shdwxb.net.res.QueryFriendRes;

/**
 * Every screen change of the app, through ARouter's routes.
 */
public class JumpUtils {
    public static final String MAIN = "/app/main";
    public static final String LOCATION = "/app/location";
    public static final String CARE = "/app/care";
    public static final String MINE = "/app/mine";
    public static final String PAY = "/app/pay";

    /**
     * The friend's map; bean.isLocation() picks the last position or the day's path.
     */
    public static void goFamilyLocation(QueryFriendRes.PageInfoBean.ListBean bean) {
        // The bean travels as JSON through JsonServiceImpl under "listBean", and the map screen
        // must read that key. Navigation starts from the application context, so callers need no
        // activity.
        ARouter.getInstance().build(LOCATION).withObject("listBean", bean).navigation(App.getInstance());
    }

    public static void goMyPath() {
        // A bean with only my user name set. It goes through the same route as a friend's row.
        QueryFriendRes.PageInfoBean.ListBean bean = new QueryFriendRes.PageInfoBean.ListBean();
        bean.setFriendUsername(APPConfig.getUserName());
        goFamilyLocation(bean);
    }

    /**
     * The care screen on its message tab.
     */
    public static void goMessage() {
        ARouter.getInstance().build(CARE).navigation(App.getInstance());
    }

    /**
     * Back to the main screen, whose home tab adds friends.
     */
    public static void goAddFriend() {
        // CLEAR_TOP with SINGLE_TOP returns to the existing main screen, closing screens above it.
        // The intent is delivered to that screen instead of creating a new one.
        ARouter.getInstance().build(MAIN)
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation(App.getInstance());
    }

    public static void goMine(String address) {
        // "address" must match the key the mine screen passes to MineFragment.
        ARouter.getInstance().build(MINE).withString("address", address).navigation(App.getInstance());
    }

    public static void goPay() {
        ARouter.getInstance().build(PAY).navigation(App.getInstance());
    }
}
