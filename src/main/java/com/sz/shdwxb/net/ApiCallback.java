package com.sz.shdwxb.net;

import androidx.lifecycle.MutableLiveData;

import com.sz.shdwxb.net.res.BaseResponse;
import com.sz.shdwxb.utils.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands the server's answer, or an error response for a failed call, to onResult on the main
 * thread; by default it is set on the given live data.
 */
public class ApiCallback<T> implements Callback<BaseResponse<T>> {
    private final MutableLiveData<BaseResponse<T>> liveData;

    public ApiCallback(MutableLiveData<BaseResponse<T>> liveData) {
        this.liveData = liveData;
    }

    /**
     * For calls whose answer no screen observes: the server's message is toasted.
     */
    public static <T> ApiCallback<T> toast() {
        // The live data is null here, which is fine because the overridden onResult never touches
        // it.
        return new ApiCallback<T>(null) {
            @Override
            protected void onResult(BaseResponse<T> response) {
                ToastUtils.showToast(response.getMessage());
            }
        };
    }

    protected void onResult(BaseResponse<T> response) {
        liveData.setValue(response);
    }

    @Override
    public void onResponse(Call<BaseResponse<T>> call, Response<BaseResponse<T>> response) {
        BaseResponse<T> body = response.body();
        // An answer with no body becomes an error carrying the HTTP code, for example "服务器错误：404".
        // Observers therefore never receive null.
        onResult(body != null ? body : BaseResponse.error("服务器错误：" + response.code()));
    }

    @Override
    public void onFailure(Call<BaseResponse<T>> call, Throwable t) {
        // Every failure gets the same message, and code -1 makes isSuccess false.
        onResult(BaseResponse.error("网络连接失败"));
    }
}
