/*
 * Exercises the friends tab, the friend map screen and the care screen against the loopback
 * server. Each test prepares server state by calling as() for the other user and opens the screens
 * a user would. It then waits on visible text, Baidu map overlays, dialogs or toasts. Where needed
 * it checks the server's side again through as().
 */
package com.sz.shdwxb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.sz.shdwxb.ui.activity.CareActivity;
import com.sz.shdwxb.ui.activity.PayActivity;
import com.sz.shdwxb.ui.activity.location.ViewLocationActivity;
import com.sz.shdwxb.ui.adapter.FriendAdapter;
import com.sz.shdwxb.ui.viewmodel.MovingPathViewModel;
import com.sz.shdwxb.utils.SPUtils;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

public class FriendScreensTest extends AppTestBase {

    private MainActivity friendTab() throws Exception {
        MainActivity main = startMain();
        main.friend.performClick();
        // The header's my-path label marks the tab as loaded.
        await(() -> texts(main.friendFragment.getView()).contains("我的轨迹"));
        return main;
    }

    private static View row(MainActivity main, int id) throws Exception {
        RecyclerView list = main.friendFragment.getView().findViewById(R.id.recyclerview);
        // Position 0 is the header, so the first friend's row is at 1. Waiting until that row is
        // bound lets the list's reply arrive.
        await(() -> list.findViewHolderForAdapterPosition(1) != null);
        return list.findViewHolderForAdapterPosition(1).itemView.findViewById(id);
    }

    private void report(String user, double lat, double lon, long time) {
        // Reports reach the server as they would from that user's app, with the time in
        // milliseconds.
        as(user, "location/report", "lat", String.valueOf(lat), "lon", String.valueOf(lon), "address", "地址",
                "time", String.valueOf(time));
    }

    private static List<Overlay> overlays(ViewLocationActivity map) {
        BaiduMap baiduMap = ((MapView) map.findViewById(R.id.bmapView)).getMap();
        return baiduMap.getOverlays();
    }

    @Test
    public void friendRowsOpenTheLastPositionAndTheDaysPath() throws Exception {
        befriend();
        long now = System.currentTimeMillis();
        // Two fixes a minute apart; the newer one is at 22.60, 113.80.
        report(FRIEND, 22.50, 113.90, now - 60000);
        report(FRIEND, 22.60, 113.80, now);
        MainActivity main = friendTab();
        assertTrue(texts(row(main, R.id.tv_name)).contains(FRIEND));

        row(main, R.id.ll_path).performClick();
        ViewLocationActivity path = startNext(ViewLocationActivity.class);
        // The path of two points shows three overlays, with the line at index 0 and a marker at
        // index 2.
        await(() -> overlays(path).size() == 3);
        // viewModel is a private field of the screen and is read through reflection.
        MovingPathViewModel model = ReflectionHelpers.getField(path, "viewModel");
        await(() -> model.findFriendLocationLiveData.getValue() != null);
        Object first = model.findFriendLocationLiveData.getValue();
        // Loading the last location again must not add overlays, so the count stays 3.
        model.findRecentLocationRecord(FRIEND);
        await(() -> model.findFriendLocationLiveData.getValue() != first);
        assertEquals(3, overlays(path).size());
        Polyline line = (Polyline) overlays(path).get(0);
        // The line starts at the older fix, 22.50, and the marker sits on the newer one.
        assertEquals(22.50, line.getPoints().get(0).latitude, 1e-9);
        assertEquals(22.60, ((Marker) overlays(path).get(2)).getPosition().latitude, 1e-9);

        row(main, R.id.ll_location).performClick();
        ViewLocationActivity location = startNext(ViewLocationActivity.class);
        // The location screen shows only the newest fix, as one marker at longitude 113.80.
        await(() -> overlays(location).size() == 1);
        assertEquals(113.80, ((Marker) overlays(location).get(0)).getPosition().longitude, 1e-9);
    }

    @Test
    public void deletingAFriendFromTheListRemovesItOnBothSides() throws Exception {
        befriend();
        MainActivity main = friendTab();
        row(main, R.id.iv_delete).performClick();
        assertTrue(dialogText().contains("删除好友后不可找回"));
        clickInDialog(R.id.tv_comfirm);
        await(() -> !texts(main.friendFragment.getView()).contains(FRIEND));
        // The friendship is gone on FRIEND's side too: FRIEND's friend list no longer names ME.
        assertFalse(as(FRIEND, "friend/list", "page", "0", "size", "30").contains(ME));
    }

    @Test
    public void deletingAFriendTheServerNoLongerHasToastsItsMessage() throws Exception {
        befriend();
        MainActivity main = friendTab();
        // FRIEND removes the friendship first, using friendship 2 and request 1. ME's delete then
        // reaches a server that no longer has it.
        as(FRIEND, "friend/delete", "id", "2", "friendRequestId", "1");
        row(main, R.id.iv_delete).performClick();
        clickInDialog(R.id.tv_comfirm);
        // The server's not-found message is toasted and the row stays.
        await(() -> "该好友不存在".equals(lastToast()));
        assertTrue(texts(main.friendFragment.getView()).contains(FRIEND));
    }

    @Test
    public void headerOpensPayWhenChargingWithoutVipElseMyPath() throws Exception {
        MainActivity main = friendTab();
        View header = ((FriendAdapter) ((RecyclerView) main.friendFragment.getView().findViewById(R.id.recyclerview))
                .getAdapter()).getHeaderLayout().getChildAt(0);
        // Charging is on with Alipay as the only channel. The header opens the pay screen with
        // tv_wxpay hidden.
        SPUtils.setParam("logininfo", "{\"userVo\":{\"config\":{\"isCharge\":1,\"isAlipay\":1}}}");
        header.performClick();
        PayActivity pay = startNext(PayActivity.class);
        assertFalse(pay.findViewById(R.id.tv_wxpay).isShown());
        pay.findViewById(R.id.tv_alipay).performClick();
        // The Alipay button is expected to end with the payment-not-completed toast.
        assertEquals("支付未完成", lastToast());

        // With the login cleared, charging is off and the header opens the user's own path. One
        // report yields two overlays.
        SPUtils.setParam("logininfo", "");
        report(ME, 22.5, 113.9, System.currentTimeMillis());
        header.performClick();
        ViewLocationActivity myPath = startNext(ViewLocationActivity.class);
        await(() -> overlays(myPath).size() == 2);
    }

    @Test
    public void anEmptyDayShowsItsDialogAndThePickedDayIsLoaded() throws Exception {
        befriend();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -1);
        // The only fix is dated yesterday, so the day the path screen first shows has no points
        // and the empty-day dialog appears.
        report(FRIEND, 22.5, 113.9, day.getTimeInMillis());
        MainActivity main = friendTab();
        row(main, R.id.ll_path).performClick();
        ViewLocationActivity path = startNext(ViewLocationActivity.class);
        await(() -> dialogText().contains("好友在当前时间段没有位置信息。"));
        clickInDialog(R.id.tv_ok);

        path.findViewById(R.id.ll_select_data).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        pick(picker, R.id.np_year, day.get(Calendar.YEAR));
        // Calendar months count from 0, while the month picker counts from 1.
        pick(picker, R.id.np_month, day.get(Calendar.MONTH) + 1);
        pick(picker, R.id.np_day, day.get(Calendar.DAY_OF_MONTH));
        picker.findViewById(R.id.tv_ok).performClick();
        // %tF formats the day as year-month-day, the text the screen shows for the picked day.
        assertEquals(String.format("%tF", day), ((TextView) path.findViewById(R.id.tv_select_data)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        path.findViewById(R.id.iv_view_path).performClick();
        // One fix on the picked day gives two overlays.
        await(() -> overlays(path).size() == 2);
    }

    /** Turns a picker to value as a user's scroll does, its listener told. */
    private static void pick(Dialog dialog, int id, int value) {
        // setValueInternal is NumberPicker's private setter. Passing true notifies the
        // value-change listener, which setValue does not do.
        ReflectionHelpers.callInstanceMethod(NumberPicker.class, dialog.findViewById(id), "setValueInternal",
                ClassParameter.from(int.class, value), ClassParameter.from(boolean.class, true));
    }

    @Test
    public void deletingFromTheMapRemovesTheFriendAndCloses() throws Exception {
        befriend();
        MainActivity main = friendTab();
        row(main, R.id.ll_location).performClick();
        ViewLocationActivity location = startNext(ViewLocationActivity.class);
        location.findViewById(R.id.tv_delete_friend).performClick();
        clickInDialog(R.id.tv_comfirm);
        // The map screen closes itself once the delete succeeds.
        await(location::isFinishing);
        await(() -> !texts(main.friendFragment.getView()).contains(FRIEND));
    }

    @Test
    public void aWaitingRequestAgreedOnTheMessageTabJoinsTheFriendList() throws Exception {
        as(FRIEND, "friend/add", "phone", ME);
        MainActivity main = startMain();
        main.ivMessage.performClick();
        CareActivity care = startNext(CareActivity.class);
        // The waiting request shows the friend's number followed by its agree and refuse buttons.
        await(() -> texts(care.getWindow().getDecorView()).contains(FRIEND + "|同意|拒绝|"));
        care.findViewById(R.id.tv_agree).performClick();
        // After agreeing, the message list shows its empty text.
        await(() -> texts(care.getWindow().getDecorView()).contains("暂无好友消息"));
        care.findViewById(R.id.friend).performClick();
        // The friend tab now lists FRIEND with the path, location and delete labels.
        await(() -> texts(care.getWindow().getDecorView()).contains(FRIEND + "|轨迹|位置|删除|"));
    }

    @Test
    public void careAddFriendButtonReturnsToTheMainScreen() {
        // The screen is started and then recreated at once, as after rotation. The restored care
        // fragment must still hold exactly two child fragments, not duplicates.
        CareActivity care = recreate(start(CareActivity.class, null));
        Fragment careFragment = care.getSupportFragmentManager().getFragments().get(0);
        assertEquals(2, careFragment.getChildFragmentManager().getFragments().size());
        care.findViewById(R.id.tv_add_friend).performClick();
        MainActivity main = startNext(MainActivity.class);
        // The main screen is reached with FLAG_ACTIVITY_CLEAR_TOP, so the screens above it close
        // instead of a second main screen stacking on top.
        assertTrue((main.getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
