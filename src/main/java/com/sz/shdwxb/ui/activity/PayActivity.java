/*
 * Shows one button per allowed channel. Tapping one calls PayService.pay; the screen closes when
 * that returns true, and otherwise a toast is shown and the user can try again.
 */
package com.sz.shdwxb.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sz.shdwxb.APPConfig;
import com.sz.shdwxb.R;
import com.sz.shdwxb.pay.PayService;
import com.sz.shdwxb.utils.JumpUtils;
import com.sz.shdwxb.utils.ToastUtils;

/**
 * The pay screen: the pay channels the login config allows, each handed to the payment service.
 */
@Route(path = JumpUtils.PAY)
public class PayActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        View alipay = findViewById(R.id.tv_alipay);
        View wxpay = findViewById(R.id.tv_wxpay);
        // GONE rather than INVISIBLE, so a hidden channel takes no room in the layout.
        alipay.setVisibility(APPConfig.isShowAlipay() ? View.VISIBLE : View.GONE);
        wxpay.setVisibility(APPConfig.isShowWxPay() ? View.VISIBLE : View.GONE);
        alipay.setOnClickListener(v -> pay(PayService.ALIPAY));
        wxpay.setOnClickListener(v -> pay(PayService.WXPAY));
    }

    private void pay(String channel) {
        // Only the boolean that pay returns decides the outcome here, so whatever that call
        // reports at return time is what the user sees.
        if (PayService.pay(this, channel)) {
            finish();
        } else {
            ToastUtils.showToast("支付未完成");
        }
    }
}
