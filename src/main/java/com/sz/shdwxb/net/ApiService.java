/*
 * Retrofit declarations for the friend and location endpoints. Each method returns an unstarted
 * Call for the caller to enqueue, and every answer is wrapped in BaseResponse. Form-encoded posts
 * send their arguments as body fields, and GETs send them as query parameters.
 */
package com.sz.shdwxb.net;

import com.sz.shdwxb.net.res.BaseResponse;
import com.sz.shdwxb.net.res.CheckFriendRes;
import com.sz.shdwxb.net.res.FriendLastLocationRes;
import com.sz.shdwxb.net.res.FriendRequestRes;
import com.sz.shdwxb.net.res.QueryFriendRes;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The app's server. The caller is the user name sent in each request's header.
 */
public interface ApiService {

    @GET("friend/check")
    Call<BaseResponse<CheckFriendRes>> checkFriend(@Query("phone") String phone);

    @FormUrlEncoded
    @POST("friend/add")
    Call<BaseResponse<Object>> addFriend(@Field("phone") String phone);

    @GET("friend/requests")
    Call<BaseResponse<List<FriendRequestRes>>> friendRequests();

    /**
     * result is sent as text; MessageFragment passes "0" to agree and "1" to refuse.
     */
    @FormUrlEncoded
    @POST("friend/deal")
    Call<BaseResponse<Object>> dealFriendRequest(@Field("id") String id, @Field("result") String result);

    /**
     * page and size pick one page of friends; the rows come back under pageInfo.list.
     */
    @GET("friend/list")
    Call<BaseResponse<QueryFriendRes>> queryFriend(@Query("page") int page, @Query("size") int size);

    /**
     * Takes both the friend row id and the id of the request behind it. ListBean holds these as
     * strings, so they must be parsed to long before this call.
     */
    @FormUrlEncoded
    @POST("friend/delete")
    Call<BaseResponse<Object>> deleteFriend(@Field("id") long id, @Field("friendRequestId") long friendRequestId);

    @FormUrlEncoded
    @POST("location/request")
    Call<BaseResponse<Object>> requestFriendLocation(@Field("friendName") String friendName);

    @FormUrlEncoded
    @POST("location/deal")
    Call<BaseResponse<Object>> dealFriendLocationRequest(@Field("friendName") String friendName, @Field("result") String result);

    /**
     * Coordinates are sent as strings; the unit of time is whatever the caller passes.
     */
    @FormUrlEncoded
    @POST("location/report")
    Call<BaseResponse<Object>> reportLocation(@Field("lat") String lat, @Field("lon") String lon,
                                              @Field("address") String address, @Field("time") long time);

    /**
     * username picks whose latest recorded position comes back.
     */
    @GET("location/last")
    Call<BaseResponse<FriendLastLocationRes>> lastLocation(@Query("username") String username);

    /**
     * Returns the records of one day for the given user, as a bare list rather than wrapped like
     * lastLocation.
     */
    @GET("location/day")
    Call<BaseResponse<List<FriendLastLocationRes.LocationRecordBean>>> dayLocations(@Query("username") String username,
                                                                                   @Query("date") String date);
}
