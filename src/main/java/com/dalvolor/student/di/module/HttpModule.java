/*
 * Builds the network stack for Dagger as a chain: a builder becomes the shared OkHttpClient, that
 * client backs two Retrofit instances told apart by the DoDoUrl and WechatUrl qualifiers, and each
 * Retrofit yields its API interface. Every provider is singleton-scoped, so the component creates
 * each piece once.
 */
package com.dalvolor.student.di.module;

import com.dalvolor.student.di.qualifier.DoDoUrl;
import com.dalvolor.student.di.qualifier.WechatUrl;
import com.dalvolor.student.model.api.DoDoApis;
import com.dalvolor.student.model.api.WeChatApis;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One OkHttp client shared by a Retrofit per server; replies are parsed with Gson and returned
 * as RxJava 2 Flowables.
 */
@Module
public class HttpModule {

    @Provides
    @Singleton
    public OkHttpClient.Builder provideOkHttpBuilder() {
        return new OkHttpClient.Builder();
    }

    @Provides
    @Singleton
    public OkHttpClient provideClient(OkHttpClient.Builder builder) {
        // A connect waits at most 10 seconds, and each read or write at most 20 seconds;
        // retryOnConnectionFailure lets OkHttp retry after a connection-level failure.
        return builder.connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();
    }

    @Provides
    @Singleton
    @DoDoUrl
    public Retrofit provideDoDoRetrofit(OkHttpClient client) {
        return createRetrofit(client, DoDoApis.HOST);
    }

    @Provides
    @Singleton
    @WechatUrl
    public Retrofit provideWechatRetrofit(OkHttpClient client) {
        return createRetrofit(client, WeChatApis.HOST);
    }

    @Provides
    @Singleton
    public DoDoApis provideDoDoService(@DoDoUrl Retrofit retrofit) {
        return retrofit.create(DoDoApis.class);
    }

    @Provides
    @Singleton
    public WeChatApis provideWechatService(@WechatUrl Retrofit retrofit) {
        return retrofit.create(WeChatApis.class);
    }

    /**
     * Both hosts share this setup, and only baseUrl differs between them. Retrofit rejects a base
     * URL whose path does not end in '/'.
     */
    private Retrofit createRetrofit(OkHttpClient client, String url) {
        return new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
