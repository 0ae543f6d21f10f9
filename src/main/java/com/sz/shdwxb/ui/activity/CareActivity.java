package com.sz.shdwxb.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sz.shdwxb.R;
import com.sz.shdwxb.event.ViewMessageEvent;
import com.sz.shdwxb.ui.fragment.CareFragment;
import com.sz.shdwxb.utils.JumpUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Hosts the care screen and opens it on its message tab.
 */
@Route(path = JumpUtils.CARE)
public class CareActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        // After recreation the fragment manager restores the fragment, so adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, CareFragment.newInstance("", "")).commit();
        }
    }

    /**
     * Posted on every creation, including after rotation, so the message tab is shown each time.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The fragment's views exist from onStart on, so its handler is registered by now.
        EventBus.getDefault().post(new ViewMessageEvent());
    }
}
