package com.bravivik.mai.utils.net;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Every method takes the full request url as its first argument. RetrofitClient
 * calls these and applies the same scheduling chain to each Observable result.
 */
public interface ApiService {
    /**
     * 上传单个文件
     **/
    @Multipart
    @POST
    Call<ResponseBody> uploadFile(@Url String url, @Part("description") RequestBody description,
                             @Part MultipartBody.Part part);

    /**
     * 上传文件到指定地址
     **/
    @Multipart
    @POST
    Observable<ResponseBody> uploadFileTo(@Url String url, @Part("description") RequestBody description,
                                     @Part MultipartBody.Part part);

    /**
     * 带参数上传文件
     **/
    @Multipart
    @POST
    Observable<ResponseBody> uploadFiles(@Url String url, @Part("description") RequestBody description,
                                 @PartMap Map<String, RequestBody> maps,
                                 @Part MultipartBody.Part part);

    /**
     * 带查询参数的get请求
     **/
    @GET
    Observable<ResponseBody> getWithQuery(@Url String url, @QueryMap Map<String, String> maps);

    /**
     * Each map entry is sent as its own form field.
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> postForm(@Url String url, @FieldMap Map<String, String> fieldsMap);


    /**
     * Each map entry becomes its own part, keyed by the map key.
     */
    @Multipart
    @POST
    Observable<ResponseBody> postMultipart(@Url String url, @PartMap Map<String, RequestBody> requestBodyMap);

    /**
     * 不带参数的get请求
     **/
    @GET
    Observable<ResponseBody> getData(@Url String url);

    /**
     * This returns Call rather than Observable, so RetrofitClient.getAsync runs it with a callback
     * instead of a subscriber.
     */
    @GET
    Call<ResponseBody> getDataCall(@Url String url);

}
