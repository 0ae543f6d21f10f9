/*
 * Hosts two child fragments, a friend list and a message list, in one content frame and switches
 * between them with a radio group by hiding the shown child and showing the other. currentFragment
 * records which child is shown so each switch knows what to hide. The fragment listens on the
 * default EventBus from initView until onDestroy. An AddressEvent relabels the tabs and the add
 * button by APPConfig.isToll(). A ViewMessageEvent checks the message button, which runs the group
 * listener and so shows the message child.
 */
package com.sz.shdwxb.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.sz.shdwxb.APPConfig;
import com.sz.shdwxb.R;
import com.sz.shdwxb.base.BaseFragment;
import com.sz.shdwxb.event.AddressEvent;
import com.sz.shdwxb.event.ViewMessageEvent;
import com.sz.shdwxb.ui.viewmodel.FriendViewModel;
import com.sz.shdwxb.utils.JumpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link CareFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CareFragment extends BaseFragment<FriendViewModel> {

    /**
     * Both children are created once with this fragment and reused whenever the view is rebuilt;
     * each gets empty strings for its two arguments.
     */
    final FriendFragment friendFragment = FriendFragment.newInstance("", "");
    final MessageFragment messageFragment = MessageFragment.newInstance("", "");
    /**
     * Starts as friendFragment because initView adds the friend child visible and the message
     * child hidden.
     */
    Fragment currentFragment = friendFragment;

    /**
     * Keys for the arguments Bundle written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Copied from the arguments in onCreate; they stay null when no arguments were set.
     */
    private String mParam1;
    private String mParam2;
    /**
     * These view fields are filled by CareFragment_ViewBinding and cleared by its unbind.
     */
    @BindView(R.id.friend)
    RadioButton friend;
    @BindView(R.id.message)
    RadioButton message;
    @BindView(R.id.rg_group)
    RadioGroup rgGroup;
    @BindView(R.id.content)
    FrameLayout content;
    @BindView(R.id.tv_add_friend)
    TextView tvAddFriend;

    public CareFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CareFragment.
     */
    public static CareFragment newInstance(String param1, String param2) {
        CareFragment fragment = new CareFragment();
        Bundle args = new Bundle();
        // Keeping the values in the arguments Bundle lets them survive when the system re-creates
        // the fragment through the empty constructor.
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Needed for onAddressEvent and onMessageEvent to receive events; onDestroy removes the
        // registration.
        EventBus.getDefault().register(this);
        final FragmentManager manager = getChildFragmentManager();
        // The message child is added hidden and the friend child visible, which matches the
        // initial value of currentFragment. Children left from an earlier view or restored by the
        // system are removed first.
        for (Fragment restored : manager.getFragments()) {
            manager.beginTransaction().remove(restored).commit();
        }
        manager.beginTransaction().add(R.id.content, messageFragment, "message").hide(messageFragment).commit();
        manager.beginTransaction().add(R.id.content, friendFragment, "friend").commit();
        // Only the friend and message ids switch children; any other id is ignored and changes
        // nothing.
        rgGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.friend:
                    // Hide and show run in one transaction so the two children change together.
                    manager.beginTransaction().hide(currentFragment).show(friendFragment).commit();
                    currentFragment = friendFragment;
                    break;
                case R.id.message:
                    manager.beginTransaction().hide(currentFragment).show(messageFragment).commit();
                    currentFragment = messageFragment;
                    break;
            }
        });
        // Tapping the add button opens the add-friend screen through JumpUtils.
        tvAddFriend.setOnClickListener(v -> {
          JumpUtils.goAddFriend();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressEvent(AddressEvent addressEvent) {
        if (addressEvent != null) {
            if (APPConfig.isToll()) {
                // When isToll() is true the three labels use location wording (location list,
                // message notifications, add location); otherwise they use friend wording.
                friend.setText("定位列表");
                message.setText("消息通知");
                tvAddFriend.setText("添加定位");
            } else {
                friend.setText("好友列表");
                message.setText("好友消息");
                tvAddFriend.setText("添加好友");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ViewMessageEvent viewMessageEvent) {
        if (viewMessageEvent != null) {
            // Checking the button fires the group listener, which shows messageFragment; if the
            // button is already checked the group reports no change and nothing moves.
            rgGroup.check(R.id.message);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected int layoutId() {
        // This layout must hold the five ids the binding class looks up, or binding fails.
        return R.layout.fragment_care;
    }

    @Override
    protected void initData() {
    }


    @Override
    protected void initViewModel() {
    }
}
