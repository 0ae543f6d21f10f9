/*
 * Keeps one cached ApiService and rebuilds it whenever the configured server address differs from
 * the one it was built for, so a changed address takes effect on the next call. Callers should
 * call api() per request rather than hold on to the instance.
 */
package com.sz.shdwxb.net;

import android.os.Handler;
import android.os.Looper;

import com.sz.shdwxb.APPConfig;
import com.sz.shdwxb.utils.AppInfoUtils;
import com.sz.shdwxb.utils.SPUtils;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the API for the server address saved under "server_url", or the manifest's SERVER_URL.
 */
public class RetrofitClient {
    private static ApiService api;
    private static String baseUrl;

    public static synchronized ApiService api() {
        // The address is read on every call so a changed setting is noticed; the cast expects a
        // String to be stored.
        String url = (String) SPUtils.getParam("server_url", AppInfoUtils.metadata("SERVER_URL"));
        // baseUrl records the address the cached instance was built with.
        if (api == null || !url.equals(baseUrl)) {
            // The interceptor reads the user name and token each time a request is sent, so a
            // later login is picked up without a rebuild.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                            .header("username", APPConfig.getUserName())
                            .header("token", APPConfig.getToken())
                            .build()))
                    .build();
            // Callbacks are posted to the main looper, which lets ApiCallback set live data values
            // directly.
            Handler main = new Handler(Looper.getMainLooper());
            api = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .callbackExecutor(main::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiService.class);
            baseUrl = url;
        }
        return api;
    }
}
