package com.sz.shdwxb.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sz.shdwxb.App;
import com.sz.shdwxb.MainActivity;
import com.sz.shdwxb.R;
import com.sz.shdwxb.base.BaseFragment;
import com.sz.shdwxb.event.AddressEvent;
import com.sz.shdwxb.service.LocationService;
import com.sz.shdwxb.ui.viewmodel.MainViewModel;

import org.greenrobot.eventbus.EventBus;

/**
 * The home tab: my address from the location service, and the phone field that adds a friend
 * or asks to see a friend's location.
 */
public class HomeFragment extends BaseFragment<MainViewModel> implements LocationService.OnLocationListener {

    private TextView tvAddress;
    private LocationService locationService;

    public static HomeFragment newInstance(String param1, String param2) {
        return new HomeFragment();
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        tvAddress = view.findViewById(R.id.tv_address);
        EditText etPhone = view.findViewById(R.id.et_phone);
        view.findViewById(R.id.btn_add_friend).setOnClickListener(v ->
                ((MainActivity) getActivity()).addFriend(etPhone.getText().toString().trim()));
        view.findViewById(R.id.btn_ask_location).setOnClickListener(v ->
                ((MainActivity) getActivity()).showAskForFriendDialog(etPhone.getText().toString().trim()));
    }

    @Override
    protected void initViewModel() {
    }

    @Override
    protected void initData() {
        // The service is shared app-wide; this tab registers with it and starts it.
        locationService = App.getInstance().locationService;
        locationService.registerListener(this);
        locationService.start();
    }

    /**
     * Shows the fix, hands it to the main screen and the other tabs, and reports it to the server.
     */
    @Override
    public void onLocation(double lat, double lon, String address) {
        // Called on the main thread, so the view can be set directly.
        tvAddress.setText(address);
        ((MainActivity) getActivity()).setAddress(address);
        EventBus.getDefault().post(new AddressEvent(address));
        // Every fix is reported, so the report rate follows the 5000 ms and 10 m limits in
        // start().
        viewModel.reportLocation(lat, lon, address);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // stop() ends GPS updates for every listener of the shared service, not just this one.
        locationService.unregisterListener(this);
        locationService.stop();
    }
}
