package com.sz.shdwxb.ui.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sz.shdwxb.R;
import com.sz.shdwxb.net.res.QueryFriendRes;

import java.util.List;

/**
 * One row a friend: the name, the path and location buttons and the delete button.
 */
public class FriendAdapter extends BaseQuickAdapter<QueryFriendRes.PageInfoBean.ListBean, BaseViewHolder> {

    public FriendAdapter(List<QueryFriendRes.PageInfoBean.ListBean> list, Context context) {
        super(R.layout.item_friend, list);
        // Taps on these views go to the item child click listener, not the row click listener.
        addChildClickViewIds(R.id.ll_path, R.id.ll_location, R.id.iv_delete);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, QueryFriendRes.PageInfoBean.ListBean item) {
        holder.setText(R.id.tv_name, item.getFriendUsername());
    }

    /**
     * The list screen refills the list it handed in; the library skips that list, so the rows are
     * refreshed here.
     */
    @Override
    public void setNewData(@Nullable List<QueryFriendRes.PageInfoBean.ListBean> data) {
        // Compared by identity: the same list instance is only redrawn, and any other list goes to
        // the library.
        if (data == getData()) {
            notifyDataSetChanged();
        } else {
            super.setNewData(data);
        }
    }
}
