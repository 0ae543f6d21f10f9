/*
 * Shows the user's friends in a RecyclerView loaded through FriendViewModel. A header row above
 * the list holds today's date and the user's own address. initView builds the adapter over the
 * list field, and initData requests the data with queryFriend(0, 30). Replies come back through
 * the two LiveData observers set in initViewModel, which replace or trim the list and switch the
 * empty view. dealPosition carries the tapped row from the click listener to the delete dialog and
 * to the delete observer. An AddressEvent fills the header address and a FriendUpdataEvent reloads
 * the list.
 */
package com.sz.shdwxb.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.kongzue.dialog.v2.CustomDialog;
import com.sz.shdwxb.APPConfig;
import com.sz.shdwxb.R;
import com.sz.shdwxb.base.BaseFragment;
import com.sz.shdwxb.event.AddressEvent;
import com.sz.shdwxb.event.FriendUpdataEvent;
import com.sz.shdwxb.net.res.QueryFriendRes;
import com.sz.shdwxb.ui.adapter.FriendAdapter;
import com.sz.shdwxb.ui.viewmodel.FriendViewModel;
import com.sz.shdwxb.utils.JumpUtils;
import com.sz.shdwxb.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link FriendFragment#newInstance} factory method to
 * create an instance of this fragment.
 * 好友列表
 */
public class FriendFragment extends BaseFragment<FriendViewModel> {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ll_empty_data)
    LinearLayout llEmptyData;
    /**
     * The adapter is given this same instance, and the observers change it in place before calling
     * setNewData.
     */
    private List<QueryFriendRes.PageInfoBean.ListBean> list;
    private FriendAdapter adapter;
    /**
     * The position reported by the last item-child tap, used as the index into list.
     */
    private int dealPosition;
    /**
     * Kept in a field so the dialog's own buttons can dismiss it.
     */
    private CustomDialog customDialog;
    /**
     * The header's address view; it stays null until initView inflates the header.
     */
    private TextView tvAddress;

    public FriendFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FriendFragment.
     */
    public static FriendFragment newInstance(String param1, String param2) {
        FriendFragment fragment = new FriendFragment();
        Bundle args = new Bundle();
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

    /**
     * This is the same request that onFriendUpdataEvent sends.
     */
    public void query() {
        viewModel.queryFriend(0, 30);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // The list must exist before the adapter is built so that the adapter and the observers
        // share one instance.
        list = new ArrayList<>();
        adapter = new FriendAdapter(list, context);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerview.setAdapter(adapter);
        recyclerview.setLayoutManager(manager);
        adapter.setOnItemChildClickListener((adapter1, view1, position) -> {
            dealPosition = position;
            QueryFriendRes.PageInfoBean.ListBean bean = list.get(position);
            // getId must hold a decimal number, or parseLong throws before any branch runs.
            long id = Long.parseLong(bean.getId());
            switch (view1.getId()) {
                case R.id.ll_path:
                    // Both rows open the same screen; the location flag tells it which one was
                    // tapped (false for path, true for location).
                    bean.setLocation(false);
                    JumpUtils.goFamilyLocation(bean);
                    break;
                case R.id.ll_location:
                    bean.setLocation(true);
                    JumpUtils.goFamilyLocation(bean);
                    break;
                case R.id.iv_delete:
                    // Opening the dialog removes nothing yet; the row goes only after the server
                    // confirms the delete.
                    showDeleteFriendDialog();
                    break;
            }
        });
        // The parent supplies layout params, but the view is not attached to it because the
        // adapter adds it as a header.
        View headerView = getLayoutInflater().inflate(R.layout.my_location, (ViewGroup) recyclerview.getParent(), false);
        TextView time = headerView.findViewById(R.id.tv_time);
        tvAddress = headerView.findViewById(R.id.tv_address);
        //获取时间
        Calendar mCalendar = Calendar.getInstance();
        // Calendar months count from 0, so a MONTH of 2 prints as "03". The English locale keeps
        // the digits ASCII.
        time.setText(String.format(Locale.ENGLISH,"%04d-%02d-%02d",
                mCalendar.get(Calendar.YEAR),
                mCalendar.get(Calendar.MONTH) + 1,
                mCalendar.get(Calendar.DAY_OF_MONTH)));
        headerView.setOnClickListener(v -> {
            // The pay screen opens only when isToll() is true and isVip() is false; every other
            // case opens the path screen.
            if (APPConfig.isToll() && !APPConfig.isVip()) {
                JumpUtils.goPay();
            } else {
                JumpUtils.goMyPath();
            }
        });
        adapter.addHeaderView(headerView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressEvent(AddressEvent addressEvent) {
        if (addressEvent != null) {
            tvAddress.setText(addressEvent.getAddress());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFriendUpdataEvent(FriendUpdataEvent event) {
        if (event != null) {
            // Any non-null update reloads with the same arguments as query(), replacing the whole
            // list.
            viewModel.queryFriend(0, 30);
        }
    }

    private void showDeleteFriendDialog() {
        // Reuses the dialog_logout layout and swaps its prompt for a warning that a deleted friend
        // cannot be restored without new consent.
        customDialog = CustomDialog.show(getActivity(), R.layout.dialog_logout, (dialog, v) -> {
            View tvCancel = v.findViewById(R.id.tv_cancel);
            View tvConfirm = v.findViewById(R.id.tv_comfirm);
            TextView tvPrompt = v.findViewById(R.id.tv_prompt);
            tvPrompt.setText("删除好友后不可找回，重新添加好友需要好友再次授权，确定删除好友？");
            tvCancel.setOnClickListener(view -> {
                customDialog.doDismiss();
            });
            tvConfirm.setOnClickListener(view -> {
                // The row is read at confirm time from dealPosition, so it is the last row tapped.
                QueryFriendRes.PageInfoBean.ListBean bean = list.get(dealPosition);
                long famId = Long.parseLong(bean.getId());
                long friendId = Long.parseLong(bean.getFriendRequestId());
                // Sends the row's id and its friend-request id, both parsed as longs; the result
                // arrives in deleteFriendLiveData.
                viewModel.deleteFriend(famId, friendId);
                customDialog.doDismiss();
            });
        });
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
        return R.layout.fragment_friend;
    }

    @Override
    protected void initData() {
        query();
    }


    @Override
    protected void initViewModel() {
        // Both observers are tied to this fragment's lifecycle, so replies arrive only while it is
        // active.
        viewModel.queryFriendLiveData.observe(this, response -> {
            if (response.isSuccess()) {
                List<QueryFriendRes.PageInfoBean.ListBean> listBeans = response.getData().getPageInfo().getList();
                // Clearing before adding makes each reply replace the list instead of appending to
                // it.
                list.clear();
                if (listBeans.size() != 0) {
                    list.addAll(listBeans);
                    adapter.setNewData(list);
                    llEmptyData.setVisibility(View.GONE);
                    recyclerview.setVisibility(View.VISIBLE);
                } else {
                    adapter.setNewData(list);
                    recyclerview.setVisibility(View.VISIBLE);
                    llEmptyData.setVisibility(View.VISIBLE);
                }
            } else {
                // On failure the list stays as it was and the server's message is shown.
                ToastUtils.showToast(response.getMessage());
            }
        });
        viewModel.deleteFriendLiveData.observe(this, response -> {
            if (response.isSuccess()) {
                // Removes only the local row at dealPosition; no new query is sent.
                list.remove(dealPosition);
                adapter.setNewData(list);
                // An empty page shows the empty view over the own-location row; after a delete
                // empties the list, the empty view replaces the list.
                if (list.size() == 0) {
                    recyclerview.setVisibility(View.GONE);
                    llEmptyData.setVisibility(View.VISIBLE);
                }
            } else {
                ToastUtils.showToast(response.getMessage());
            }
        });
    }
}
