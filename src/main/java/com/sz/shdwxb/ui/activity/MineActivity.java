/*
 * Routed container screen that places a MineFragment in R.id.container, passing it the caller's
 * address.
 */
package com.sz.shdwxb.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sz.shdwxb.R;
import com.sz.shdwxb.ui.fragment.MineFragment;
import com.sz.shdwxb.utils.JumpUtils;

/**
 * Hosts the mine screen with the address handed in as the "address" extra.
 */
@Route(path = JumpUtils.MINE)
public class MineActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        // This runs only on first creation: after a restore the fragment manager recreates the
        // fragment itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            // If the "address" extra is missing, null is passed as the first argument.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, MineFragment.newInstance(getIntent().getStringExtra("address"), "")).commit();
        }
    }
}
