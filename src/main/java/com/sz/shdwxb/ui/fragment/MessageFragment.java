/*
 * Loads the pending requests through FriendViewModel's live data, shows them in a RecyclerView
 * whose adapter shares the fragment's list, and sends an agree or refuse answer for each row.
 * After a successful answer it posts FriendUpdataEvent so friend lists reload, then queries the
 * requests again, which drops the answered row. A failure from either call is shown as a toast.
 */
package com.sz.shdwxb.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sz.shdwxb.R;
import com.sz.shdwxb.base.BaseFragment;
import com.sz.shdwxb.event.FriendUpdataEvent;
import com.sz.shdwxb.net.res.FriendRequestRes;
import com.sz.shdwxb.ui.viewmodel.FriendViewModel;
import com.sz.shdwxb.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The friend requests waiting for me, each agreed or refused.
 */
public class MessageFragment extends BaseFragment<FriendViewModel> {

    /**
     * The adapter is given this same list, so the observer edits it in place and only needs
     * notifyDataSetChanged, never a new list.
     */
    private final List<FriendRequestRes> list = new ArrayList<>();
    private BaseQuickAdapter<FriendRequestRes, BaseViewHolder> adapter;
    /**
     * Shown only when a load succeeds with no requests.
     */
    private View tvEmpty;

    public static MessageFragment newInstance(String param1, String param2) {
        return new MessageFragment();
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        tvEmpty = view.findViewById(R.id.tv_empty);
        adapter = new BaseQuickAdapter<FriendRequestRes, BaseViewHolder>(R.layout.item_message, list) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, FriendRequestRes item) {
                holder.setText(R.id.tv_name, item.getUsername());
            }
        };
        adapter.addChildClickViewIds(R.id.tv_agree, R.id.tv_refuse);
        // The position indexes the shared list directly. The result "0" means agree and "1" means
        // refuse.
        adapter.setOnItemChildClickListener((adapter1, view1, position) ->
                viewModel.dealFriendRequest(list.get(position).getId(), view1.getId() == R.id.tv_agree ? "0" : "1"));
        RecyclerView recyclerView = view.findViewById(R.id.rv_message);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initViewModel() {
        viewModel.friendRequestsLiveData.observe(this, response -> {
            if (response.isSuccess()) {
                list.clear();
                // On success the data must be non-null, because addAll on null throws
                // NullPointerException.
                list.addAll(response.getData());
                adapter.notifyDataSetChanged();
                tvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            } else {
                ToastUtils.showToast(response.getMessage());
            }
        });
        viewModel.dealFriendRequestLiveData.observe(this, response -> {
            if (response.isSuccess()) {
                EventBus.getDefault().post(new FriendUpdataEvent());
                // The list is reloaded rather than having the row removed locally, so it shows
                // what the server now holds.
                viewModel.queryFriendRequests();
            } else {
                ToastUtils.showToast(response.getMessage());
            }
        });
    }

    @Override
    protected void initData() {
        // This is the first load; later loads follow each successful answer.
        viewModel.queryFriendRequests();
    }
}
