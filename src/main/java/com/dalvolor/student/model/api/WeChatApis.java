/*
 * Declares two GET calls to a separate news server, both on the same "wxnew" path with key, num
 * and page query parameters. The search variant adds a word parameter, and both results come back
 * as a WXHttpResponse holding a list of WXItemBean.
 */
package com.dalvolor.student.model.api;

import com.dalvolor.student.model.bean.WXItemBean;
import com.dalvolor.student.model.response.WXHttpResponse;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * @desc 微信服务器接口类
 */
public interface WeChatApis {

    /**
     * Fixed full base address ending in '/', so that Retrofit appends the relative "wxnew" path to
     * it instead of replacing its last segment.
     */
    String HOST = "http://api.tianapi.com/";

    /**
     * 首页新闻
     */
    @GET("wxnew")
    Flowable<WXHttpResponse<List<WXItemBean>>> getWXHot(@Query("key") String key,
                                                        @Query("num") int num,
                                                        @Query("page") int page);

    /**
     * 新闻搜索
     */
    @GET("wxnew")
    Flowable<WXHttpResponse<List<WXItemBean>>> getWXHotSearch(@Query("key") String key,
                                                              @Query("num") int num,
                                                              @Query("page") int page,
                                                              @Query("word") String word);
}
