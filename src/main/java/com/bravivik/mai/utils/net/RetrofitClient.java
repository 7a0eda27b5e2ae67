/*
 * Builds a Retrofit ApiService on an OkHttp client and runs requests through it. Each getInstance
 * call creates a new client with the shared disk cache, a cache-policy network interceptor chosen
 * by the boolean, an optional progress interceptor and a logger. It then overwrites the static
 * apiService, so the instance methods use whichever service was built last. Observable requests
 * subscribe on the io scheduler and deliver their results on the Android main thread, while
 * getAsync enqueues a Call instead.
 */
package com.bravivik.mai.utils.net;

import android.os.Build;

import com.bravivik.mai.BuildConfig;
import com.bravivik.mai.constant.AppUtils;
import com.bravivik.mai.utils.FileUtils;
import com.bravivik.mai.utils.LogUtils;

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

public class RetrofitClient {

	private static  String baseUrl = BuildConfig.SERVER_URL; // 线上
	

    /**
     * OkHttp 相关
     */
    private static final int CONNECT_TIMEOUT_SECONDS = 15;//请求超时的时间
    private static final int READ_TIMEOUT_SECONDS = 15;
    /**
     * 10 * 1024 * 1024 = 10485760 bytes, the maximum size of the disk cache.
     */
    private static final int CACHE_SIZE = 10 * 1024 * 1024;

    /**
     * This field is static and is replaced by every constructor call, so all RetrofitClient
     * objects use the service from the latest getInstance call.
     */
    private static ApiService apiService;
    private static RetrofitClient instance;
    private static Cache sharedCache;

    /**
     * tag is passed down to createCacheInterceptor. progressListener may be null, and then no
     * progress interceptor is added.
     */
    private RetrofitClient(ProgressListener progressListener, boolean tag) {
        Retrofit retrofit = null;
        try {
            retrofit = new Retrofit.Builder().baseUrl(baseUrl)
                    .client(buildOkHttpClient(tag, progressListener)) // 传入配置好的OkHttpClient
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create()).build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        apiService = retrofit.create(ApiService.class);
    }

    /**
     * Nothing is cached here. Every call builds a new client and interceptors on the shared cache
     * with the given tag and listener. tag selects the branch in createCacheInterceptor.
     */
    public static RetrofitClient getInstance(boolean tag, ProgressListener progressListener) {
        instance = new RetrofitClient(progressListener, tag);
        return instance;
    }

    public void getRequest(String url, Map<String, String> parameters, Subscriber<ResponseBody> subscriber) {
        Observable<ResponseBody> observer;
        // Only a null map selects getData; an empty map still goes through getWithQuery.
        if (parameters != null) {
            observer = apiService.getWithQuery(url, parameters);
        } else {
            observer = apiService.getData(url);
        }
        // Subscription and network work run on the io scheduler, and the subscriber's onNext,
        // onCompleted and onError run on the Android main thread.
        observer.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void postRequest(String url, Map<String, String> parameters, Subscriber<ResponseBody> subscriber) {
        apiService.postForm(url, parameters)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The Call is enqueued directly, so none of the scheduler chain used by the other methods
     * applies here.
     */
    public void getAsync(String url,
                                 Callback<ResponseBody> callback) {
        apiService.getDataCall(url).enqueue(callback);
    }

    public void uploadMultipart(String url, Map<String, RequestBody> requestBodyMap, Subscriber<ResponseBody> subscriber) {
        apiService.postMultipart(url, requestBodyMap)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void uploadFile(String imageUrl,
                                  RequestBody description,
                                  MultipartBody.Part part, Subscriber<ResponseBody> subscriber) {
        apiService.uploadFileTo(imageUrl, description, part)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void uploadFiles(String url, RequestBody description,
                                   Map<String, RequestBody> maps,
                                   MultipartBody.Part part, Subscriber<ResponseBody> subscriber) {
        apiService.uploadFiles(url, description, maps, part)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * 配置OkHttp的缓存
     *
     * @return Cache
     */
    private Cache createCache() {
        Cache cache = null;

        // The cache lives in a fixed HttpResponseCache folder under FileUtils.getCacheDir(). All
        // clients share one cache opened on that folder.
        synchronized (RetrofitClient.class) {
            // The lock makes the null check and the assignment one step, so concurrent first
            // builds still open only one Cache on the folder.
            if (sharedCache == null) {
                File cacheFile = new File(FileUtils.getCacheDir(), "HttpResponseCache");
                LogUtils.e("缓存的路径：" + cacheFile.getAbsolutePath());
                sharedCache = new Cache(cacheFile, CACHE_SIZE);
            }
            cache = sharedCache;
        }

        return cache;
    }

    /**
     * 处理缓存策略
     */
    private Interceptor createCacheInterceptor(final boolean tag) {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
            	Request request = chain.request();
                // With tag true (the callers pass "network connected"), the request is rebuilt with
                // CacheControl.FORCE_NETWORK, and any User-Agent is replaced with buildUserAgent().
                if (tag) {
                    // The rebuilt request replaces the local variable, so the proceed call below
                    // sends the forced-network request with the new User-Agent.
                    request = request.newBuilder().cacheControl(CacheControl.FORCE_NETWORK).removeHeader("User-Agent")
                            .addHeader("User-Agent", buildUserAgent()).build();
                } else {
                    request.newBuilder().removeHeader("User-Agent")
                            .addHeader("User-Agent", buildUserAgent())
                            .addHeader("Content-Type", "application/json; charset=UTF-8")
                            .addHeader("Accept-Encoding", "gzip, deflate")
                            .addHeader("Connection", "keep-alive")
                            .addHeader("Accept", "*/*")
                            .addHeader("Cookie", "add cookies here")
                            .build();
                }
                LogUtils.i(tag+"请求的url内容是==="+request.url().toString());
                Response response = chain.proceed(request);
                if (!tag) {
                    String cacheControl = request.cacheControl().toString();
                    LogUtils.e("有网时接口的请求头 ,cacheControl=" + cacheControl);
                    return response.newBuilder().removeHeader("Pragma").header("Cache-Control", cacheControl).build();
                } else {
                    // 60 * 60 * 24 * 7 = 604800 seconds, which is one week.
                    int maxStale = 60 * 60 * 24 * 7;
                    LogUtils.e("没网时缓存时效 ,maxStale=" + maxStale);
                    // As a network interceptor, this rewritten Cache-Control header is what the
                    // cache sees when it stores the response.
                    return response.newBuilder().header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale).removeHeader("Pragma").build();
                }
            }
        };
    }

    /**
     * 创建OkHttpClient
     *
     * @param tag              传给缓存处理拦截器的缓存策略标志
     * @param progressListener 下载进度监听，可为null
     * @return OkHttpClient
     */
    private OkHttpClient buildOkHttpClient(boolean tag, ProgressListener progressListener) {
        // Every client gets the same shared Cache, so responses stored by one client are visible
        // to clients built later.
        Cache cache = createCache();
        Interceptor interceptor = createCacheInterceptor(tag);

        HttpLoggingInterceptor logger = new HttpLoggingInterceptor();
        //debug 模式打印
        if (AppUtils.isDebug) {
            logger.setLevel(HttpLoggingInterceptor.Level.BODY);
        } else {
            logger.setLevel(HttpLoggingInterceptor.Level.NONE);
        }
        ProgressInterceptor progressInterceptor = null;
        if (progressListener != null) {
            progressInterceptor = new ProgressInterceptor(progressListener);
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // It is added before the logger, so it is the outermost application interceptor and wraps
        // the body the logger returns.
        if (progressInterceptor != null) {
            builder.addInterceptor(progressInterceptor);
        }
        // The cache interceptor is a network interceptor, so it runs only for requests that reach
        // the network. Failed connections are retried, and connect and read each time out after 15
        // seconds.
        builder.addInterceptor(logger)
                .addNetworkInterceptor(interceptor)
                .cache(cache)
                .retryOnConnectionFailure(true)
                .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        return builder.build();
    }

    /**
     * 生成请求使用的UserAgent
     *
     * @return defaultUserAgent
     */
    private String buildUserAgent() {
        String userAgent = "";
        String clientVersion = AppUtils.getVersionName();
        StringBuffer defaultUserAgent = new StringBuffer();
        try {
            String sysUserAgent = System.getProperty("http.agent");
            defaultUserAgent.append("AppClient/" + clientVersion + " ");
            // If http.agent is unset, getProperty returns null and length() throws, which sends
            // control to the catch block and its fallback.
            for (int i = 0, length = sysUserAgent.length(); i < length; i++) {
                char c = sysUserAgent.charAt(i);
                if (c > '\u001f' && c < '\u007f') {
                    defaultUserAgent.append(c);
                } else {
                    defaultUserAgent.append(String.format("\\u%04x", (int) c));
                }
            }
            userAgent = defaultUserAgent.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // The fallback builds the agent from the app version, the Android release, the brand
            // and the model.
            String osVersion = Build.VERSION.RELEASE;
            String brand = android.os.Build.BRAND + "-" + Build.MODEL;
            userAgent = defaultUserAgent.append("AppClient/" + clientVersion + " release/" + osVersion + " (brand/" + brand + ")").toString();
            return userAgent;
        }
        return userAgent;
    }

}
