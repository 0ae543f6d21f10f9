/*
 * Base for the screen tests. Before each test it starts a LocationServer and saves its address and
 * a signed-in user into preferences. After each test it destroys every screen the test started and
 * then stops the server. Tests act as other users by calling the server directly through as().
 * They open screens through start or startNext so teardown tracks them, and wait for network
 * replies with await, which drives the main looper. texts, dialogText and lastToast turn the
 * visible UI into strings for assertions.
 */
package com.sz.shdwxb;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sz.shdwxb.server.LocationServer;
import com.sz.shdwxb.utils.SPUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A signed-in user with the server replacement running on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final String ME = "13800000001";
    protected static final String FRIEND = "13900000002";
    protected LocationServer server;
    /** Started screens, closed after each test as the system would, so none outlives it. */
    private static final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void signIn() throws Exception {
        server = new LocationServer();
        // start() returns the address stored under server_url. It is set before any screen starts,
        // so the screens call this run's server.
        SPUtils.setParam("server_url", server.start());
        SPUtils.setParam("username", ME);
        SPUtils.setParam("token", "token-" + ME);
        // An empty login leaves charging off unless a test saves its own login JSON.
        SPUtils.setParam("logininfo", "");
        // A first call as ME, so the server has seen ME before the test begins.
        as(ME, "friend/requests");
    }

    @After
    public void stopServer() throws InterruptedException {
        // The sleep lets network replies still in flight arrive, and idling the main looper
        // delivers their callbacks before the screens close.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> controller : started) {
            // Screens close newest first, because start inserts each one at the front of the list.
            controller.pause().stop().destroy();
        }
        started.clear();
        server.stop();
    }

    /** One server call made by another user, as that user's app would. */
    protected String as(String user, String path, String... keyValues) {
        Map<String, String> params = new HashMap<>();
        // keyValues holds key, value pairs, so its length must be even; ("phone", ME) becomes
        // {phone=ME}.
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        // The reply is returned as Gson JSON so tests can search it as text.
        return new Gson().toJson(server.handle(user, path, params));
    }

    /** FRIEND asks, I agree: both are friends on the server, friendship ids 2 (FRIEND's) and 3 (mine). */
    protected void befriend() {
        // On the fresh server FRIEND's request becomes request 1, which ME then accepts with
        // result "0".
        as(FRIEND, "friend/add", "phone", ME);
        as(ME, "friend/deal", "id", "1", "result", "0");
    }

    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // Runs up to 250 rounds of 20 ms of looper time plus 20 ms of real sleep, about 5 seconds
        // in all. The real sleep gives the network threads time to answer.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    protected static MainActivity startMain() {
        return start(MainActivity.class, null);
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // setup() takes the screen through create, start and resume.
        started.add(0, controller);
        return controller.get();
    }

    /** Rotation or a restore after the process died: the screen is rebuilt from its saved state. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T recreate(T activity) {
        for (ActivityController<?> controller : started) {
            if (controller.get() == activity) {
                // The controller stays in the list, so teardown destroys the recreated instance.
                return (T) controller.recreate().get();
            }
        }
        throw new IllegalArgumentException("not started: " + activity);
    }

    protected static <T extends Activity> T startNext(Class<T> type) {
        Intent intent = shadowOf(App.getInstance()).getNextStartedActivity();
        // The intent must exist and target type. It is passed on so its extras reach the new
        // screen.
        assertTrue(String.valueOf(intent), intent != null && intent.getComponent().getClassName().equals(type.getName()));
        return start(type, intent);
    }

    protected static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? texts(dialog.getWindow().getDecorView()) : "";
    }

    protected static void clickInDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Every shown text under view, joined by "|". */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A hidden view hides its whole subtree, so nothing under it is collected.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            // EditText and Button are TextViews too, so their text is collected. A name followed
            // by an address gives "name|address|".
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
