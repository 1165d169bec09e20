package com.dalvolor.student.model.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * @desc 文件下载
 *
 */
public interface LoadFileApi {

    /**
     * 加载 pdf 资源
     *
     * @Url 当 Url 放在 url参数时 其他参数信息 会无效
     */
    @GET
    Call<ResponseBody> loadPdfFile(@Url String url);


}
