/*
 * Builds a Retrofit client over OkHttp and runs GET, form POST, download and upload requests
 * through it. Each getInstance call builds a new OkHttp client with an optional progress
 * interceptor, a logging interceptor, a cache interceptor and one disk cache shared by every
 * client, then stores the created service in a static field. As a result, the request methods of
 * every instance use the service from the latest call. The Observable methods do network work on
 * the RxJava io scheduler and deliver to the subscriber on the Android main thread.
 */
package com.bravivik.mai.utils.RetrofitLibary;

import android.os.Build;

import com.bravivik.mai.BuildConfig;
import com.bravivik.mai.constant.AppUtils;
import com.bravivik.mai.utils.FileUtils;
import com.bravivik.mai.utils.LogUtils;
import com.bravivik.mai.utils.net.ApiService;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Retrofit2 + RxJava的访问工具类
 */
public class RetrofitUtils {
    //指定落后无缓存的空间大小为10M。
    private static final int HTTP_RESPONSE_DISK_CACHE_MAX_SIZE = 10 * 1024 * 1024;
    /**
     * Read and connect timeouts are in seconds, applied through TimeUnit.SECONDS.
     */
    private static final int TIMEOUT_READ = 15;
    // 设置连接超时时间
    private static final int TIMEOUT_CONNECTION = 15;
    private static RetrofitUtils sNewInstance;
    /**
     * Created once under the class lock in cache() and reused by every client afterwards.
     */
    private static Cache sCache;
    private static String baseUrl = BuildConfig.SERVER_URL;

    private static ApiService service;

    /**
     * Wires the OkHttp client, the RxJava call adapter that lets endpoints return Observable, and
     * the Gson converter; isCache selects the cache mode, and a listener, when not null, adds
     * progress reporting.
     */
    private RetrofitUtils(RetroProgressListener listener, boolean isCache) {
        Retrofit retrofit = null;
        try {
            //baseUrl地址,必须加上
            Retrofit.Builder reBuild = new Retrofit.Builder().baseUrl(baseUrl);
            reBuild.client(getCacheOkHttpClien(isCache, listener));
            reBuild.addCallAdapterFactory(RxJavaCallAdapterFactory.create());
            reBuild.addConverterFactory(GsonConverterFactory.create());
            retrofit = reBuild.build();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        service = retrofit.create(ApiService.class);
    }

    /**
     * isCache true makes every request on the new client cache-only; see cacheInterceptor.
     */
    public static RetrofitUtils getInstance(boolean isCache, RetroProgressListener progListenr) {
        // Builds a new client and service, on the shared cache, on every call; sNewInstance only
        // holds the latest one.
        sNewInstance = new RetrofitUtils(progListenr, isCache);
        return sNewInstance;
    }


    /**
     * get请求--动态url和参数--返回的是json串
     */
    public void getJsonDataBody(String url,
                                Map<String, String> maps,
                                Subscriber<ResponseBody> subscriber) {
        Observable<ResponseBody> observable;
        // A null map picks the overload without query parameters; an empty map still takes the
        // query path and adds nothing to the URL.
        if (maps != null) {
            observable = service.getWithQuery(url, maps);

        } else {
            observable = service.getData(url);
        }
        // subscribeOn runs the request on the io scheduler, observeOn moves onNext, onCompleted
        // and onError to the main thread, and unsubscribing also happens on io; subscribe is what
        // starts the request.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void postData(String url, Map<String, String> fieldMap,
                         Subscriber<ResponseBody> subscriber) {
        service.postForm(url, fieldMap)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * 下载文件
     */
    public void downLoadFile(String fileurl,
                             Callback<ResponseBody> callback) {

        // enqueue runs the call asynchronously on OkHttp's dispatcher and reports to the Retrofit
        // callback; RxJava is not involved here.
        service.getDataCall(fileurl).enqueue(callback);
    }

    /**********************上传文件 ***********/
    /**
     * 多文件上传
     */
    public void upLoadMulFile(
            String url,
            Map<String, RequestBody> maps,
            Subscriber<ResponseBody> subscriber) {

        service.postMultipart(url, maps)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 单文件上传
     */
    public void upLoadFile(
            String url,
            RequestBody description,
            MultipartBody.Part file,
            Subscriber<ResponseBody> subscriber) {

        service.uploadFileTo(url, description, file)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 文件上传（睡在接口上加其他参数）
     */
    public void upLoadFileWithParam(
            String url,
            RequestBody description,
            Map<String, RequestBody> maps,
            MultipartBody.Part file,
            Subscriber<ResponseBody> subscriber) {
        service.uploadFiles(url, description, maps, file)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**********OKhttp的拦截器方法**************/
    private OkHttpClient getCacheOkHttpClien(boolean hasNetWork, RetroProgressListener progListenr) {
        //先设置缓存路径
        Cache cache = cache();
        //设置缓存拦截器
        Interceptor cacheInt = cacheInterceptor(hasNetWork);
        //设置日志拦截
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // BODY logs the headers and full bodies of every request and response; NONE turns logging
        // off.
        if (AppUtils.isDebug) {
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        } else {
            interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        }

        //带进度监听情况的OK
        RetroProgressInterceptor progInt = null;
        if (progListenr != null) {
            progInt = new RetroProgressInterceptor(progListenr);
        }

        // Application interceptors run in the order added, so the progress interceptor is
        // outermost and wraps the body last, after logging and cache handling. cacheInt is also
        // added as a network interceptor. At application level it rewrites the request before the
        // cache sees it, and at network level it rewrites response headers before the cache stores
        // them. retryOnConnectionFailure lets OkHttp retry some connection failures.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //先判断是否带接口的OKHTTP
        if (progInt != null) {
            builder.addInterceptor(progInt);
        }
        //再设置拦截器和缓存和路径
        builder.addInterceptor(interceptor)
                .addInterceptor(cacheInt)
                .addNetworkInterceptor(cacheInt)
                .cache(cache)
                .retryOnConnectionFailure(true)
                .connectTimeout(TIMEOUT_CONNECTION, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_READ, TimeUnit.SECONDS);
        return builder.build();
    }

    /*********缓存*********/
    private Cache cache() {
        // Locking on the class makes concurrent first calls create a single Cache, so every client
        // built later shares one object over the same directory.
        synchronized (RetrofitUtils.class) {
            if (sCache == null) {
                File cacheDir = FileUtils.getCacheDir();
                //设置缓存路径
                File httpCacheDiretory = new File(cacheDir, "HttpResponseCache");
                LogUtils.e("缓存的路径：" + httpCacheDiretory.getAbsolutePath());
                //设置缓存 10M
                sCache = new Cache(httpCacheDiretory, HTTP_RESPONSE_DISK_CACHE_MAX_SIZE);
            }
            return sCache;
        }
    }

    /*******缓存拦截器*********/
    private Interceptor cacheInterceptor(final boolean isCache) {
        Interceptor cache = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // FORCE_CACHE means only-if-cached with an unlimited max-stale, so OkHttp answers
                // from the disk cache without using the network, or with a 504 response when
                // nothing is cached.
                if (isCache) {//无网时 强制使用缓存
                    request = request.newBuilder()
                            .cacheControl(CacheControl.FORCE_CACHE)
                            .removeHeader("User-Agent")
                            .addHeader("User-Agent", getUserAgent())
                            .build();
                } else {
                    //添加请求头 其实可以不用写（构建出的请求并未使用）
                    request.newBuilder()
                            .removeHeader("User-Agent")
                            .addHeader("User-Agent", getUserAgent())
                            .addHeader("Content-Type", "application/json; charset=UTF-8")
                            .addHeader("Accept-Encoding", "gzip, deflate")
                            .addHeader("Connection", "keep-alive")
                            .addHeader("Accept", "*/*")
                            .addHeader("Cookie", "add cookies here")
                            .build();
                }
                LogUtils.i(isCache + "请求的url内容是===" + request.url().toString());
                Response originalResponse = chain.proceed(request);
                if (!isCache) {
                    //有网时 沿用请求的缓存控制
                    String cacheControl = request.cacheControl().toString();
                    LogUtils.e("有网时接口的请求头 ,cacheControl=" + cacheControl);
                    return originalResponse.newBuilder()
                            .removeHeader("Pragma")
                            .header("Cache-Control", cacheControl)
                            .build();
                } else {
                    //没网 设置1星期
                    int maxStale = 60 * 60 * 24 * 7;
                    // maxStale is 60 × 60 × 24 × 7 = 604800 seconds, one week, written into the
                    // response Cache-Control together with only-if-cached.
                    LogUtils.e("没网时缓存时效 ,maxStale=" + maxStale);
                    return originalResponse.newBuilder()
                            .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                            .removeHeader("Pragma")
                            .build();
                }

            }
        };
        return cache;
    }

    /**
     * 添加UA
     */
    private String getUserAgent() {
        String versionName = AppUtils.getVersionName();

        StringBuffer userAgent = new StringBuffer();
        try {
            // If http.agent is unset, getProperty returns null, length() throws, and the catch
            // builds the user agent from the OS release, brand and model instead.
            String httpAgent = System.getProperty("http.agent");
            userAgent.append("LaundryBoy/" + versionName + " ");
            for (int i = 0, length = httpAgent.length(); i < length; i++) {
                char c = httpAgent.charAt(i);
                if ((c > '\u001f' && c < '\u007f')) {
                    userAgent.append(c);
                } else {
                    // 非可打印ASCII字符转义为\\uXXXX
                    userAgent.append(String.format("\\u%04x", (int) c));
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            String sysrelease = android.os.Build.VERSION.RELEASE;
            String phoneModel = android.os.Build.BRAND + "-" + android.os.Build.MODEL;
            return userAgent.append(
                    "LaundryBoy/" + versionName + " " + "release/" + sysrelease + " " + "(brand/" + phoneModel + ")")
                    .toString();
        }
        return userAgent.toString();
    }


}
