/*
 * Declares the Retrofit HTTP endpoints, each taking its target through @Url so the address is
 * given per call and resolved against the client's base URL. Methods returning Observable run when
 * subscribed and emit the raw ResponseBody, while those returning Call are run by the caller with
 * execute or enqueue. GET requests carry an optional query map, the POST sends form-encoded
 * fields, and the upload methods build multipart bodies from a fixed "description" part, extra
 * named parts from a map and a file part.
 */
package com.bravivik.mai.utils.RetrofitLibary;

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
 * Retrofit的接口方法体类
 */
public interface ApiService{

    /***********************************************
     * ##############get方法#####################*
     ***********************************************/

    // GET get请求—动态url和参数 异步
    @GET
    Observable<ResponseBody> getData(@Url String url,
                           @QueryMap Map<String, String> maps);

    /**
     * Overload without a query map, for URLs that already hold whatever parameters they need;
     * Retrofit treats each overload as its own endpoint.
     */
    @GET
    Observable<ResponseBody> getData(@Url String url);

    // GET get请求—动态url 同步
    @GET
    Call<ResponseBody> downloadFileWithDynamicUrlSync(
            @Url String fileUrl);

    /***********************************************
     * ##############POST方法#####################
     ***********************************************/

    /**
     * POST post请求 异步
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> postData(@Url String url,
                            @FieldMap Map<String, String> fields);

    /***********************************************
     * ##############上传文件#################### *
     ***********************************************/

    /**
     * 文件上传 通过Part部分
     */
    @Multipart
    @POST
    Observable<ResponseBody> uploadFile(@Url String url,
                              @Part("description") RequestBody description,
                              @Part MultipartBody.Part file);

    /**
     * 文件上传 同时加其他参数
     */
    @Multipart
    @POST
    Observable<ResponseBody> uploadFileWithParam(
            @Url String url,
            @Part("description") RequestBody description,
            @PartMap Map<String, RequestBody> maps,
            @Part MultipartBody.Part file);

    /**
     * 多文件上传
     */
    @Multipart
    @POST
    Observable<ResponseBody> upLoadMulFile(
            @Url String url,
            @PartMap Map<String, RequestBody> maps);

    /***********************************************
     * ************上传文件****同步*****************
     ***********************************************/
    @Multipart
    @POST
    Call<ResponseBody> upload(
            @Url String url,
            @Part("description") RequestBody description,
            @Part MultipartBody.Part file);
}
