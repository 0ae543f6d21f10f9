package com.sz.shdwxb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sz.shdwxb.ui.activity.CareActivity;
import com.sz.shdwxb.ui.activity.MineActivity;

import org.junit.Test;

public class MainActivityTest extends AppTestBase {

    @Test
    public void startShowsHomeTabAndSwitchesTabs() {
        MainActivity main = startMain();
        assertTrue(main.home.isChecked());
        assertTrue(main.homeFragment.isVisible());
        assertFalse(main.friendFragment.isVisible());
        main.friend.performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(main.friendFragment.isVisible());
        assertFalse(main.homeFragment.isVisible());
    }

    @Test
    public void titleIconsOpenMineAndMessages() throws Exception {
        MainActivity main = startMain();
        main.setAddress("深圳市南山区");
        main.ivMine.performClick();
        MineActivity mine = startNext(MineActivity.class);
        assertTrue(texts(mine.getWindow().getDecorView()), texts(mine.getWindow().getDecorView()).contains(ME + "|深圳市南山区|"));
        main.ivMessage.performClick();
        CareActivity care = startNext(CareActivity.class);
        assertTrue(texts(care.getWindow().getDecorView()).contains("暂无好友消息"));
    }
}
