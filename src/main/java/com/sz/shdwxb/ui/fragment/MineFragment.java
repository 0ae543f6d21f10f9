/*
 * Shows the signed-in user's name, read from APPConfig, beside an address passed in through the
 * fragment's arguments. newInstance stores the address in a Bundle and onCreateView reads it back
 * with requireArguments, so the fragment must be created through newInstance.
 */
package com.sz.shdwxb.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sz.shdwxb.APPConfig;
import com.sz.shdwxb.R;

/**
 * The account's name and the address handed in.
 */
public class MineFragment extends Fragment {

    private static final String ARG_ADDRESS = "address";

    public static MineFragment newInstance(String address, String param2) {
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ADDRESS, address);
        // Arguments are kept when the system recreates the fragment, which a field set at
        // construction would not be.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        ((TextView) view.findViewById(R.id.tv_name)).setText(APPConfig.getUserName());
        ((TextView) view.findViewById(R.id.tv_address)).setText(requireArguments().getString(ARG_ADDRESS));
        return view;
    }
}
