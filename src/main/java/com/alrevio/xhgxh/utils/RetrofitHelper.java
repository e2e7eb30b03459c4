package com.alrevio.xhgxh.utils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's link to the server: getApi() builds Retrofit with Gson and the RxJava 2 call adapter
 * on the base address set by setBaseUrl (the product's address by default).
 */
public class RetrofitHelper {
    private static RetrofitHelper instance = null;

    private static final String BASE_URL = "http://www.xhgxh.example/";
    // 服务器地址是一项设置：测试与启动时指向本机的服务
    private static volatile String baseUrl = BASE_URL;

    //普通单例模式
    public static RetrofitHelper getInstance() {
        if (instance == null) {
            synchronized (RetrofitHelper.class) {
                if (instance == null) {
                    instance = new RetrofitHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Sets the server address used by the next getApi(); a missing trailing "/" is added.
     */
    public static void setBaseUrl(String url) {
        baseUrl = url.endsWith("/") ? url : url + "/";
    }

    public Api getApi() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .build();
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client);

        return builder.build().create(Api.class);
    }
}
