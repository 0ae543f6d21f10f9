/*
 * Drives the main screen: its tabs and their state after recreation, the title icons, back, the
 * home tab's add-friend and ask-location forms, JPush messages delivered as broadcasts, and a
 * simulated GPS fix. Each test starts from the base's signed-in user and fresh server and acts
 * through views or broadcasts. It asserts on dialogs, toasts, visible text, the next started
 * screen and the server's state.
 */
package com.sz.shdwxb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.sz.shdwxb.ui.activity.CareActivity;
import com.sz.shdwxb.ui.activity.MineActivity;
import com.sz.shdwxb.ui.activity.PayActivity;
import com.sz.shdwxb.utils.Constant;
import com.sz.shdwxb.utils.SPUtils;

import java.util.Collections;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

public class MainActivityTest extends AppTestBase {

    @Test
    public void startShowsHomeTabAndSwitchesTabs() {
        MainActivity main = startMain();
        // The home tab is checked and shown on start.
        assertTrue(main.home.isChecked());
        assertTrue(main.homeFragment.isVisible());
        assertFalse(main.friendFragment.isVisible());
        main.friend.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.friendFragment.isVisible());
        assertFalse(main.homeFragment.isVisible());

        // After recreation the fragment manager still holds 3 fragments rather than a second set,
        // and the friend tab chosen before stays shown.
        MainActivity rotated = recreate(main);
        assertEquals(3, rotated.fm.getFragments().size());
        assertTrue(rotated.friendFragment.isVisible());
        assertFalse(rotated.homeFragment.isVisible());
    }

    @Test
    public void titleIconsOpenMineAndMessages() {
        MainActivity main = startMain();
        // The address set here is what the mine screen shows under the user name.
        main.setAddress("深圳市南山区");
        main.ivMine.performClick();
        MineActivity mine = startNext(MineActivity.class);
        assertTrue(texts(mine.getWindow().getDecorView()).contains(ME + "|深圳市南山区|"));
        main.ivMessage.performClick();
        CareActivity care = startNext(CareActivity.class);
        assertTrue(texts(care.getWindow().getDecorView()).contains("暂无好友消息"));
    }

    @Test
    public void backMovesTaskToBackground() {
        MainActivity main = startMain();
        main.onBackPressed();
        // Back sends the task to the background instead of finishing the screen.
        assertTrue(shadowOf(main).isTaskMovedToBack());
        assertFalse(main.isFinishing());
    }

    private static void addFromHomeTab(MainActivity main, String phone) {
        ((EditText) main.findViewById(R.id.et_phone)).setText(phone);
        main.findViewById(R.id.btn_add_friend).performClick();
    }

    @Test
    public void addFriendChecksNumberSelfAndPayBeforeTheServer() {
        MainActivity main = startMain();
        // The checks run in order: a number that is too short is refused, then the user's own
        // number, each with its toast.
        addFromHomeTab(main, "12345");
        assertEquals("请输入正确的手机号码", lastToast());
        addFromHomeTab(main, ME);
        assertEquals("不能添加自己好友", lastToast());
        // With charging on and no VIP, the add goes to the pay screen. FRIEND's request list shows
        // that nothing arrived.
        SPUtils.setParam("logininfo", "{\"userVo\":{\"config\":{\"isCharge\":1}}}");
        addFromHomeTab(main, FRIEND);
        startNext(PayActivity.class);
        assertTrue(as(FRIEND, "friend/requests").contains("\"data\":[]"));
    }

    @Test
    public void addFriendShowsTheServerCheck() throws Exception {
        MainActivity main = startMain();
        addFromHomeTab(main, FRIEND);
        // FRIEND has not used the server yet, so the check reports an unregistered number.
        await(() -> dialogText().contains("对方还未注册本软件"));
        // Any call as FRIEND makes FRIEND known to the server, so the next add sends a request.
        as(FRIEND, "location/last", "username", FRIEND);
        addFromHomeTab(main, FRIEND);
        await(() -> dialogText().contains("您的好友请求已经发送成功"));
        assertTrue(as(FRIEND, "friend/requests").contains("\"username\":\"" + ME));
        // Once FRIEND accepts request 1, a third add is answered as already friends.
        as(FRIEND, "friend/deal", "id", "1", "result", "0");
        addFromHomeTab(main, FRIEND);
        await(() -> dialogText().contains("对方已经是您的好友"));
    }

    @Test
    public void askForFriendLocationSendsTheRequest() throws Exception {
        befriend();
        MainActivity main = startMain();
        ((EditText) main.findViewById(R.id.et_phone)).setText(FRIEND);
        main.findViewById(R.id.btn_ask_location).performClick();
        // The dialog shows the friend's number and the request text before anything is sent.
        assertTrue(dialogText().contains(FRIEND + "|申请查看好友历史轨迹和最后位置|"));
        clickInDialog(R.id.tv_comfirm);
        await(() -> "申请已发送".equals(lastToast()));
        // The server records ME's request to see FRIEND as still waiting for an answer.
        assertEquals("waiting", server.locationAnswer(ME, FRIEND));
    }

    private static void push(String title, String message) {
        // JPush's received-message action with title and message extras, sent only to this app's
        // package.
        Intent intent = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .putExtra(JPushInterface.EXTRA_TITLE, title).putExtra(JPushInterface.EXTRA_MESSAGE, message);
        App.getInstance().sendBroadcast(intent.setPackage(App.getInstance().getPackageName()));
        // Idling delivers the broadcast to its receiver.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pushFriendMessagesShowTheirDialogs() throws Exception {
        MainActivity main = startMain();
        push("", FRIEND);
        // A message with an empty title shows no dialog.
        assertEquals("", dialogText());
        push("TITLE_ADD_FRIEND", FRIEND);
        assertTrue(dialogText().contains("您有一条新的添加申请"));
        clickInDialog(R.id.tv_ok);
        startNext(CareActivity.class);

        as(FRIEND, "friend/add", "phone", ME);
        as(ME, "friend/deal", "id", "1", "result", "0");
        // The acceptance message carries the friend's number and the result, joined by a comma.
        push("TITLE_ACCEPT_FRIEND_REQUEST", FRIEND + ",0");
        assertTrue(dialogText().contains(FRIEND + "同意您的好友添加申请"));
        main.friend.performClick();
        await(() -> texts(main.friendFragment.getView()).contains(FRIEND));
    }

    @Test
    public void pushLocationMessagesAreAnswered() throws Exception {
        befriend();
        startMain();
        as(FRIEND, "location/request", "friendName", ME);
        push("TITLT_FRIEND_LOCATION_REQUEST", FRIEND);
        assertTrue(dialogText().contains("您的好友" + FRIEND + "请求查看您的位置"));
        Dialog first = ShadowDialog.getLatestDialog();
        // A second push arrives while the first dialog is still open.
        push("TITLT_FRIEND_LOCATION_REQUEST", FRIEND);
        // Confirming on the first dialog closes it and answers "0". The later dialog stays open to
        // answer the next request.
        first.findViewById(R.id.tv_comfirm).performClick();
        assertFalse(first.isShowing());
        await(() -> "0".equals(server.locationAnswer(FRIEND, ME)));
        as(FRIEND, "location/request", "friendName", ME);
        // Cancelling the latest dialog answers the new request with "1".
        clickInDialog(R.id.tv_cancel);
        await(() -> "1".equals(server.locationAnswer(FRIEND, ME)));

        push("TITLE_ACCEPT_FRIEND_LOCATION_REQUEST", FRIEND + ",0");
        assertTrue(dialogText().contains(FRIEND + "|同意了您的位置查看申请|"));
        // An accepted location request appends FRIEND to Constant.agreeList.
        assertEquals(FRIEND, Constant.agreeList.get(Constant.agreeList.size() - 1).getName());
    }

    @Test
    public void locationFixIsShownPostedAndReported() throws Exception {
        // Charging is switched on for this test's login.
        SPUtils.setParam("logininfo", "{\"userVo\":{\"config\":{\"isCharge\":1}}}");
        MainActivity main = startMain();
        CareActivity care = start(CareActivity.class, null);
        // The geocoder is a private field of the app's location service. Its shadow returns the
        // prepared address line.
        Geocoder geocoder = ReflectionHelpers.getField(App.getInstance().locationService, "geocoder");
        Address address = new Address(Locale.CHINA);
        address.setAddressLine(0, "深圳市南山区科技园");
        shadowOf(geocoder).setFromLocation(Collections.singletonList(address));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.54);
        fix.setLongitude(113.95);
        LocationManager manager = (LocationManager) App.getContext().getSystemService(Context.LOCATION_SERVICE);
        // The simulated GPS fix flows through the location service to both tabs and to the server.
        shadowOf(manager).simulateLocation(fix);
        await(() -> texts(main.homeFragment.getView()).contains("深圳市南山区科技园"));
        main.friend.performClick();
        await(() -> texts(main.friendFragment.getView()).contains("深圳市南山区科技园"));
        // The care screen started earlier is checked for its add button's label after the fix.
        assertEquals("添加定位", ((TextView) care.findViewById(R.id.tv_add_friend)).getText().toString());
        // The server's last location for ME holds lat and lon as the decimal strings
        // reportLocation sends, together with the geocoded address.
        assertTrue(as(ME, "location/last", "username", ME).contains("\"lat\":\"22.54\",\"lon\":\"113.95\",\"address\":\"深圳市南山区科技园\""));
    }
}
