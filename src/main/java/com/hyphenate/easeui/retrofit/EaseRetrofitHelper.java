package com.hyphenate.easeui.retrofit;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class EaseRetrofitHelper {
    private static EaseRetrofitHelper instance = null;


    private static final String BASE_URL = "http://www.shop.example";
    private static final String LOCAL_URL = "http://192.168.2.249:8098";

    //普通单例模式
    public static EaseRetrofitHelper getInstance() {
        if (instance == null) {
            synchronized (EaseRetrofitHelper.class) {
                if (instance == null) {
                    instance = new EaseRetrofitHelper();
                }
            }
        }
        return instance;
    }


    /**
     * Each call builds a new client and Retrofit, so separate api objects share no connection
     * pool.
     */
    public QSFurnitureApi getApi() {
        // Only the connect timeout is set to 20 s; read and write timeouts keep OkHttp defaults.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .build();
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(BASE_URL+"/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client);

        return builder.build().create(QSFurnitureApi.class);
    }


}
