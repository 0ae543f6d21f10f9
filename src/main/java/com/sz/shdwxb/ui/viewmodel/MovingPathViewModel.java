/*
 * Loads a friend's last location and one day's points for the map screen, and deletes the friend
 * from there. The last location and the deletion go through ApiCallback into public LiveData. The
 * day's points are converted here into LatlngPoint objects and published through the read-only
 * points view. Only this class sets the backing pointsData.
 */
package com.sz.shdwxb.ui.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.sz.shdwxb.data.entity.LatlngPoint;
import com.sz.shdwxb.net.ApiCallback;
import com.sz.shdwxb.net.RetrofitClient;
import com.sz.shdwxb.net.res.BaseResponse;
import com.sz.shdwxb.net.res.FriendLastLocationRes;
import com.sz.shdwxb.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MovingPathViewModel extends ViewModel {

    public final MutableLiveData<BaseResponse<FriendLastLocationRes>> findFriendLocationLiveData = new MutableLiveData<>();
    public final MutableLiveData<BaseResponse<Object>> deleteFriendLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<LatlngPoint>> pointsData = new MutableLiveData<>();
    /**
     * The points of the chosen day, newest first, as the server gives them.
     */
    public final LiveData<List<LatlngPoint>> points = pointsData;

    public void findRecentLocationRecord(String name) {
        RetrofitClient.api().lastLocation(name).enqueue(new ApiCallback<>(findFriendLocationLiveData));
    }

    /**
     * month is 1 to 12.
     */
    public void getPointsByDate(String name, int year, int month, int day) {
        // Locale.ENGLISH keeps ASCII digits whatever the device language. The year is padded to
        // four digits and the month and day to two, so month 3 and day 7 become 03 and 07.
        String date = String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month, day);
        RetrofitClient.api().dayLocations(name, date).enqueue(new ApiCallback<List<FriendLastLocationRes.LocationRecordBean>>(null) {
            @Override
            protected void onResult(BaseResponse<List<FriendLastLocationRes.LocationRecordBean>> response) {
                // The callback handles the reply itself. On failure the server's message is
                // toasted and points keeps its previous list.
                if (!response.isSuccess()) {
                    ToastUtils.showToast(response.getMessage());
                    return;
                }
                List<LatlngPoint> list = new ArrayList<>();
                for (FriendLastLocationRes.LocationRecordBean record : response.getData()) {
                    // lat and lon arrive as strings and are parsed here, keeping the order of the
                    // server's list.
                    list.add(new LatlngPoint(Double.parseDouble(record.getLat()), Double.parseDouble(record.getLon())));
                }
                pointsData.setValue(list);
            }
        });
    }

    public void deleteFriend(long id, long friendRequestId) {
        RetrofitClient.api().deleteFriend(id, friendRequestId).enqueue(new ApiCallback<>(deleteFriendLiveData));
    }
}
