/*
 * Hosts the main screen: home and friend tab fragments switched by a radio group, header icons
 * that open the mine and message screens, and all friend-related dialogs. Push notices arrive as
 * AddFriendEvent posts on the EventBus, which is registered in initView and unregistered in
 * onDestroy, and each event title selects a dialog. Adding a friend takes two steps through
 * MainViewModel: addFriend validates the number and stores it, the checkSendFriendRequest result
 * decides whether addFriend is then sent, and the addFriendLiveData result shows the final prompt.
 * Location-view requests are answered with "0" for accept and "1" for reject.
 */
package com.sz.shdwxb;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.kongzue.dialog.v2.CustomDialog;
import com.sz.shdwxb.base.BaseActivity;
import com.sz.shdwxb.bean.ReplyViewFriendBean;
import com.sz.shdwxb.event.AddFriendEvent;
import com.sz.shdwxb.event.FriendUpdataEvent;
import com.sz.shdwxb.ui.fragment.FriendFragment;
import com.sz.shdwxb.ui.fragment.HomeFragment;
import com.sz.shdwxb.ui.fragment.MineFragment;
import com.sz.shdwxb.ui.viewmodel.MainViewModel;
import com.sz.shdwxb.utils.Constant;
import com.sz.shdwxb.utils.JumpUtils;
import com.sz.shdwxb.utils.ToastUtils;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = JumpUtils.MAIN)
public class MainActivity extends BaseActivity<MainViewModel> {

    /**
     * Each fragment is built once per activity instance and reused, and currentFragment tracks the
     * visible one so the tab listener knows which fragment to hide.
     */
    final HomeFragment homeFragment = HomeFragment.newInstance("", "");
    final FriendFragment friendFragment = FriendFragment.newInstance("", "");
    final MineFragment mineFragment = MineFragment.newInstance("", "");
    Fragment currentFragment = homeFragment;
    final FragmentManager fm = getSupportFragmentManager();
    @BindView(R.id.content)
    FrameLayout content;
    @BindView(R.id.rg_group)
    RadioGroup rgGroup;
    @BindView(R.id.iv_mine)
    AppCompatImageView ivMine;
    @BindView(R.id.iv_message)
    AppCompatImageView ivMessage;
    @BindView(R.id.home)
    RadioButton home;
    @BindView(R.id.friend)
    RadioButton friend;
    @BindView(R.id.home_title)
    RelativeLayout homeTitle;


    /**
     * Holds only the most recently shown dialog, because each show method overwrites it.
     */
    private CustomDialog customDialog;
    /**
     * Placeholder text passed to the mine screen until setAddress supplies a location.
     */
    private String address = "暂无位置信息";

    @Override
    protected int layoutId() {
        return R.layout.activity_main;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        //注册极光推送
        JPushInterface.init(getApplicationContext());
        // Uses the saved user name as the push alias, with 2 as the sequence argument.
        JPushInterface.setAlias(this, 2, APPConfig.getUserName());
        // All three fragments are added once and then shown or hidden rather than replaced, so
        // each keeps its state. Home is added last and is the only one left visible. Copies that
        // the system restored after a rotation or restart are removed first.
        for (Fragment restored : fm.getFragments()) {
            fm.beginTransaction().remove(restored).commit();
        }
        fm.beginTransaction().add(R.id.content, mineFragment, "mine").hide(mineFragment).commit();
        fm.beginTransaction().add(R.id.content, friendFragment, "friend").hide(friendFragment).commit();
        fm.beginTransaction().add(R.id.content, homeFragment, "home").commit();

        // Only the home and friend ids are handled. No case shows mineFragment, so it stays hidden
        // after initData.
        rgGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i) {
                case R.id.home:
                    fm.beginTransaction().hide(currentFragment).show(homeFragment).commit();
                    currentFragment = homeFragment;
                    break;
                case R.id.friend:
                    fm.beginTransaction().hide(currentFragment).show(friendFragment).commit();
                    currentFragment = friendFragment;
                    break;
            }
        });
    }


    @Override
    protected void initViewModel() {
        viewModel.checkSendFriendLiveData.observe(this, dataResponse -> {
            if (dataResponse.isSuccess()) {
                // A check of 0 shows the "not registered" prompt and 1 shows "already friends". A
                // check of 2 lets the request go ahead, so the number saved by addFriend is sent.
                // Any other value does nothing.
                switch (dataResponse.getData().getCheck()) {
                    case 0:
                        showAddFriendResultDialog(0);
                        break;
                    case 1:
                        showAddFriendResultDialog(1);
                        break;
                    case 2:

                        viewModel.addFriend(addFriendName);
                        break;
                }
            } else {
                ToastUtils.showToast(dataResponse.getMessage());
            }
        });
        viewModel.addFriendLiveData.observe(this, baseResponse -> {
            if (baseResponse.isSuccess()) {
                // Type 2 shows the "request sent" prompt.
                showAddFriendResultDialog(2);
            } else {
                ToastUtils.showToast(baseResponse.getMessage());
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddFriendEvent(AddFriendEvent event) {
        if (event != null) {
            String title = event.getTitle();
            String message = event.getMessage();
            // An empty or null title stops here. Titles are then matched as exact strings, and any
            // title outside the cases below is ignored.
            if (TextUtils.isEmpty(title)) {
                return;
            }
            switch (title) {
                case "TITLE_ADD_FRIEND":
                    // Only the presence of a message matters here, because its content is not
                    // shown.
                    if (!TextUtils.isEmpty(message)) {
                        showAddFriendRequestDialog();
                    }
                    break;
                case "TITLE_ACCEPT_FRIEND_REQUEST":
                    if (!TextUtils.isEmpty(message)) {
                        // The message has the form "name,flag", where a flag of "0" means agreed.
                        // For example, "a,0" gives name a and true, and "a,1" gives false. A
                        // message without a comma keeps false and uses the whole string as the
                        // name, and three or more parts also give false.
                        String[] split = message.split(",");
                        boolean isAgree = false;
                        if (split.length == 2) {
                            isAgree = split[1].equals("0");
                        }
                        showAddFriendResultDialog(split[0], isAgree);
                    }
                    break;

                case "TITLT_FRIEND_LOCATION_REQUEST": // 好友申请查看我的位置
                    if (!TextUtils.isEmpty(message)) {

                        // The whole message is treated as the requesting friend's name.
                        showViewFriendLocationDialog(message);
                    }
                    break;
                case "TITLE_ACCEPT_FRIEND_LOCATION_REQUEST": // 好友是否同意我查看其位置

                    if (!TextUtils.isEmpty(message)) {
                        String[] split = message.split(",");
                        boolean isAgree = false;
                        if (split.length == 2) {
                            isAgree = split[1].equals("0");
                        }
                        showFriendDealDialog(split[0], isAgree);
                        // Only friends who granted access are added to Constant.agreeList; a
                        // refusal is only shown.
                        if (isAgree) {
                            ReplyViewFriendBean replyViewFriendBean = new ReplyViewFriendBean(split[0], isAgree);
                            Constant.agreeList.add(replyViewFriendBean);
                        }
                    }

                    break;
            }
        }
    }

    /* 查看我位置的对话框*/
    private void showViewFriendLocationDialog(String name) {
        customDialog = CustomDialog.show(this, R.layout.dialog_friend_view_location, (dialog, v) -> {

            TextView tvPrompt = v.findViewById(R.id.tv_add_friend_result);
            TextView tvConfirm = v.findViewById(R.id.tv_comfirm);
            TextView tvCancel = v.findViewById(R.id.tv_cancel);
            tvPrompt.setText("您的好友" + name + "请求查看您的位置");
            tvConfirm.setText("让他查看");
            tvCancel.setText("残忍拒绝");
           /*  点击拒绝*/
            v.findViewById(R.id.tv_cancel).setOnClickListener(v1 -> {
                // Replies "1" to refuse and "0" (below) to allow, the same flag meaning that is
                // read from incoming replies.
                viewModel.dealFriendLocationRequest(name, "1");
                dialog.doDismiss();
            });
           /*  点击同意*/
            v.findViewById(R.id.tv_comfirm).setOnClickListener(v1 -> {

                viewModel.dealFriendLocationRequest(name, "0");
                dialog.doDismiss();
            });
        });
    }

    public void showAskForFriendDialog(String name) {
        customDialog = CustomDialog.show(this, R.layout.dialog_view_friend_location, (dialog, v) -> {

            TextView tvName = v.findViewById(R.id.tv_name);
            TextView tvPrompt = v.findViewById(R.id.tv_prompt);
            TextView tvConfirm = v.findViewById(R.id.tv_comfirm);
            tvName.setText(name);
            tvPrompt.setText("申请查看好友历史轨迹和最后位置");
            tvConfirm.setText("立即申请");

           /*  点击立即申请*/
            v.findViewById(R.id.tv_comfirm).setOnClickListener(v1 -> {

                // Sends the location request for this name; the dialog closes right after the
                // request is sent.
                viewModel.requestFriendLocation(name);
                dialog.doDismiss();
            });
        });
    }

    /*  处理好友对话框*/
    private void showFriendDealDialog(String name, boolean isAgree) {
        customDialog = CustomDialog.show(this, R.layout.dialog_view_friend_location, (dialog, v) -> {

            TextView tvName = v.findViewById(R.id.tv_name);
            TextView tvPrompt = v.findViewById(R.id.tv_prompt);
            TextView tvConfirm = v.findViewById(R.id.tv_comfirm);
            String promptStr = "";
            // Puts either agreed or refused in front of the common suffix to form the prompt.
            if (isAgree) {
                promptStr = "同意";
            } else {
                promptStr = "拒绝";
            }
            promptStr += "了您的位置查看申请";

            tvName.setText(name);
            tvPrompt.setText(promptStr);
            tvConfirm.setText("知道了");

           /*  点击知道了*/
            v.findViewById(R.id.tv_comfirm).setOnClickListener(v1 -> {
                dialog.doDismiss();
            });
        });
    }


    private String addFriendName;

    public void addFriend(String phone) {
        // Rejects empty input and anything that does not match phone_pattern before any network
        // call. Next it stops the user's own number, and when charging is on it sends non-VIP
        // users to the pay screen.
        if (TextUtils.isEmpty(phone) || !isPhone(phone)) {
            ToastUtils.showToast("请输入正确的手机号码");
            return;
        }
        if (phone.equals(APPConfig.getUserName())) {
            ToastUtils.showToast("不能添加自己好友");
            return;
        }
        if (APPConfig.isToll() && !APPConfig.isVip()) {
            JumpUtils.goPay();
            return;
        }
        // The number must be stored before the check request, because the check observer reads it
        // when the answer is 2.
        addFriendName = phone;
        viewModel.checkSendFriendRequest(phone);
    }

    private void showAddFriendRequestDialog() {
        customDialog = CustomDialog.show(this, R.layout.dialog_defult_sing_config, (dialog, v) -> {

            TextView tvOk = v.findViewById(R.id.tv_ok);
            TextView tvPrompt = v.findViewById(R.id.dialog_prompt);
            tvOk.setText("立即查看");
            tvPrompt.setText("您有一条新的添加申请");
           /*  点击取消*/
            v.findViewById(R.id.tv_cancel).setOnClickListener(v1 -> dialog.doDismiss());
           /*  点击立即查看*/
            tvOk.setOnClickListener(v1 -> {

                JumpUtils.goMessage();
                dialog.doDismiss();
            });
        });
    }

    private void showAddFriendResultDialog(String name, boolean isAgree) {
        customDialog = CustomDialog.show(this, R.layout.dialog_defult_sing_config, (dialog, v) -> {

            TextView tvOk = v.findViewById(R.id.tv_ok);
            TextView title = v.findViewById(R.id.dialog_title);
            TextView tvPrompt = v.findViewById(R.id.dialog_prompt);
            title.setText("消息通知");
            String resultMessage = "";
            if (isAgree) {
                resultMessage = "同意";
            } else {
                resultMessage = "拒绝";
            }
            // The prompt puts the name first, then agreed or refused, then the fixed request text.
            tvPrompt.setText(name + resultMessage + "您的好友添加申请");
            if (isAgree) {
                // Posted while the dialog view is being built, so FriendUpdataEvent subscribers
                // learn of an acceptance as soon as the dialog appears, before any tap.
                EventBus.getDefault().post(new FriendUpdataEvent());
            }
           /*  点击取消*/
            v.findViewById(R.id.tv_cancel).setOnClickListener(v1 -> dialog.doDismiss());
           /*  点击确定*/

            tvOk.setOnClickListener(v1 -> {
                dialog.doDismiss();
            });
        });
    }

    private void showAddFriendResultDialog(int type) {
        customDialog = CustomDialog.show(this, R.layout.dialog_defult_sing_config, (dialog, v) -> {

            TextView tvOk = v.findViewById(R.id.tv_ok);
            TextView title = v.findViewById(R.id.dialog_title);
            TextView tvPrompt = v.findViewById(R.id.dialog_prompt);
            title.setText("添加提示");
            String resultMessage = "";
            // Type 2 means the request was sent and 1 means already friends. Any other value,
            // including 0, means the other person is not registered.
            if (type == 2) {
                resultMessage = "您的好友请求已经发送成功";
            } else if (type == 1) {
                resultMessage = "对方已经是您的好友";
            } else {
                resultMessage = "对方还未注册本软件";
            }
            tvPrompt.setText(resultMessage);
           /*  点击取消*/
            v.findViewById(R.id.tv_cancel).setOnClickListener(v1 -> dialog.doDismiss());
            tvOk.setOnClickListener(v1 -> {
                dialog.doDismiss();
            });
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so this activity stops receiving events once
        // it is destroyed.
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();


    }

    @Override
    public void onBackPressed() {
        // Back sends the whole task to the background instead of finishing this activity, so the
        // fragments and the event subscription stay alive.
        moveTaskToBack(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Accepts exactly 11 digits: a prefix of 13, 15, 16, 17, 18 or 19 followed by nine digits,
     * with no spaces or country code. A number starting with 14, or one that is a digit short,
     * fails.
     */
    private final Pattern phone_pattern = Pattern.compile("^(13|15|16|17|18|19)\\d{9}$");

    public boolean isPhone(String phone) {
        return phone_pattern.matcher(phone).matches();
    }


    private void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager.isActive()) {
            inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @OnClick({R.id.iv_mine, R.id.iv_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_mine:
                // Passes the latest address, or the placeholder text when none has been set.
                JumpUtils.goMine(address);
                break;
            case R.id.iv_message:
                JumpUtils.goMessage();
                break;
        }
    }

    /**
     * Public setter for the address that is passed to the mine screen on the next icon tap.
     */
    public void setAddress(String address) {
        this.address = address;
    }
}
