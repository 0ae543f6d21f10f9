/*
 * Holds the friend list, friend request and friend deletion calls of the friends screens. Each
 * method starts an asynchronous Retrofit call and gives ApiCallback the LiveData field that
 * matches that call. Screens observe that field for the reply. Having one LiveData per call keeps
 * the replies of different calls apart.
 */
package com.sz.shdwxb.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.sz.shdwxb.net.ApiCallback;
import com.sz.shdwxb.net.RetrofitClient;
import com.sz.shdwxb.net.res.BaseResponse;
import com.sz.shdwxb.net.res.FriendRequestRes;
import com.sz.shdwxb.net.res.QueryFriendRes;

import java.util.List;

public class FriendViewModel extends ViewModel {

    public final MutableLiveData<BaseResponse<QueryFriendRes>> queryFriendLiveData = new MutableLiveData<>();
    public final MutableLiveData<BaseResponse<Object>> deleteFriendLiveData = new MutableLiveData<>();
    public final MutableLiveData<BaseResponse<List<FriendRequestRes>>> friendRequestsLiveData = new MutableLiveData<>();
    public final MutableLiveData<BaseResponse<Object>> dealFriendRequestLiveData = new MutableLiveData<>();

    public void queryFriend(int page, int size) {
        RetrofitClient.api().queryFriend(page, size).enqueue(new ApiCallback<>(queryFriendLiveData));
    }

    /**
     * Two ids are needed: id names the friendship and friendRequestId names the request it came
     * from. In the tests, FRIEND's side is friendship 2 with request 1.
     */
    public void deleteFriend(long id, long friendRequestId) {
        RetrofitClient.api().deleteFriend(id, friendRequestId).enqueue(new ApiCallback<>(deleteFriendLiveData));
    }

    public void queryFriendRequests() {
        RetrofitClient.api().friendRequests().enqueue(new ApiCallback<>(friendRequestsLiveData));
    }

    /**
     * result "0" agrees, "1" refuses.
     */
    public void dealFriendRequest(String id, String result) {
        RetrofitClient.api().dealFriendRequest(id, result).enqueue(new ApiCallback<>(dealFriendRequestLiveData));
    }
}
