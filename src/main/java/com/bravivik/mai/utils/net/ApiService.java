package com.bravivik.mai.utils.net;

import c.c.l;
import c.c.o;
import c.c.q;
import c.c.r;
import c.c.u;
import c.c.x;

import java.util.Map;

import okhttp3.ad;
import okhttp3.af;
import okhttp3.y;

import rx.d_2;

/**
 * Every method except uploadFile takes the full request url as its first argument. RetrofitClient
 * calls these and applies the same scheduling chain to each d_2 result.
 */
public interface ApiService {
    /**
     * 上传单个文件
     **/
    @l
    @o
    c.b_2<af> uploadFile(@q("description") ad description,
                             @q y.b_2 part);

    /**
     * 上传文件到指定地址
     **/
    @l
    @o
    d_2<af> uploadFileTo(@x String url, @q("description") ad description,
                                     @q y.b_2 part);

    /**
     * 带参数上传文件
     **/
    @l
    @o
    d_2<af> uploadFiles(@x String url, @q("description") ad description,
                                 @r Map<String, ad> maps,
                                 @q y.b_2 part);

    /**
     * 带查询参数的get请求
     **/
    @c.c.f
    d_2<af> getWithQuery(@x String url, @u Map<String, String> maps);

    /**
     * Each map entry is sent as its own form field.
     */
    @c.c.e
    @o
    d_2<af> postForm(@x String url, @c.c.d Map<String, String> fieldsMap);


    /**
     * Each map entry becomes its own part, keyed by the map key.
     */
    @l
    @o
    d_2<af> postMultipart(@x String url, @r Map<String, ad> requestBodyMap);

    /**
     * 不带参数的get请求
     **/
    @c.c.f
    d_2<af> getData(@x String url);

    /**
     * This returns c.b_2 rather than d_2, so RetrofitClient.getAsync runs it with a callback
     * instead of a subscriber.
     */
    @c.c.f
    c.b_2<af> getDataCall(@x String url);

}
