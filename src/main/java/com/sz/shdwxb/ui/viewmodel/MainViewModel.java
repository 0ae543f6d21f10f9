/*
 * Backs the main screen's friend adding, location requests and location reporting. Adding a friend
 * takes two calls, a check by phone number and then the add itself, and each has its own LiveData.
 * The three location calls pass ApiCallback.toast() instead, so their reply reaches the user only
 * as a toast and nothing observes it.
 */
package com.sz.shdwxb.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.sz.shdwxb.net.ApiCallback;
import com.sz.shdwxb.net.RetrofitClient;
import com.sz.shdwxb.net.res.BaseResponse;
import com.sz.shdwxb.net.res.CheckFriendRes;

public class MainViewModel extends ViewModel {

    public final MutableLiveData<BaseResponse<CheckFriendRes>> checkSendFriendLiveData = new MutableLiveData<>();
    public final MutableLiveData<BaseResponse<Object>> addFriendLiveData = new MutableLiveData<>();

    public void checkSendFriendRequest(String phone) {
        RetrofitClient.api().checkFriend(phone).enqueue(new ApiCallback<>(checkSendFriendLiveData));
    }

    public void addFriend(String phone) {
        RetrofitClient.api().addFriend(phone).enqueue(new ApiCallback<>(addFriendLiveData));
    }

    public void requestFriendLocation(String name) {
        RetrofitClient.api().requestFriendLocation(name).enqueue(ApiCallback.toast());
    }

    /**
     * result "0" lets the friend see my location, "1" refuses.
     */
    public void dealFriendLocationRequest(String name, String result) {
        RetrofitClient.api().dealFriendLocationRequest(name, result).enqueue(ApiCallback.toast());
    }

    /**
     * Coordinates go out as decimal strings, so 22.54 becomes "22.54". The time is taken when this
     * call is made, not when the fix was taken.
     */
    public void reportLocation(double lat, double lon, String address) {
        RetrofitClient.api().reportLocation(String.valueOf(lat), String.valueOf(lon), address,
                System.currentTimeMillis()).enqueue(ApiCallback.toast());
    }
}
