package com.bravivik.mai.utils.net;

import android.os.Build;

import c.n;

import com.bravivik.mai.constant.AppUtils;
import com.bravivik.mai.utils.FileUtils;
import com.bravivik.mai.utils.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ac;
import okhttp3.ad;
import okhttp3.ae;
import okhttp3.af;
import okhttp3.w;
import okhttp3.y;
import okhttp3.z;

import rx.d_2;
import rx.j_2;

public class RetrofitClient {

	/**
	 * The trailing '/' keeps the app_front/ segment when relative paths are resolved against this
	 * base.
	 */
	private static  String baseUrl = "https://front.example/app_front/"; // 线上
	

    /**
     * OkHttp 相关
     */
    private static final int CONNECT_TIMEOUT_SECONDS = 15;//请求超时的时间
    /**
     * Both timeouts are 15 seconds. A read timeout surfaces as SocketTimeoutException, which
     * ExceptionHandle maps to SOCKET_ERROR.
     */
    private static final int READ_TIMEOUT_SECONDS = 15;
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes (10 MiB) of on-disk response cache.
     */
    private static final int CACHE_SIZE = 10 * 1024 * 1024;

    /**
     * This field is static, so each new RetrofitClient replaces the service used by every
     * instance, including ones already handed out.
     */
    private static ApiService apiService;
    private static RetrofitClient instance;

    private RetrofitClient(ProgressListener progressListener, boolean tag) {
        n retrofit = null;
        try {
            retrofit = new n.a_2().gC(baseUrl)
                    .a(buildOkHttpClient(tag, progressListener)) // 传入配置好的OkHttpClient
                    .a(c.a.a.e.Uh())
                    .a(c.b.a.a_2.Uk()).Ua();
        } catch (Exception e) {
            e.printStackTrace();
        }
        apiService = retrofit.K(ApiService.class);
    }

    /**
     * Nothing is cached here. Every call builds a new client, cache and interceptors with the
     * given tag and listener. tag selects the branch in createCacheInterceptor.
     */
    public static RetrofitClient getInstance(boolean tag, ProgressListener progressListener) {
        instance = new RetrofitClient(progressListener, tag);
        return instance;
    }

    public void getRequest(String url, Map<String, String> parameters, j_2<af> subscriber) {
        d_2<af> observer;
        // Null parameters use getData, while an empty map still goes through getWithQuery.
        if (parameters != null) {
            observer = apiService.getWithQuery(url, parameters);
        } else {
            observer = apiService.getData(url);
        }
        observer.i(rx.h.c_2.YW())
                .l(rx.h.c_2.YW())
                .f(rx.android.b.a_2.Vw())
                .f(subscriber);
    }

    public void postRequest(String url, Map<String, String> parameters, j_2<af> subscriber) {
        apiService.postForm(url, parameters)
                .i(rx.h.c_2.YW())
                .l(rx.h.c_2.YW())
                .f(rx.android.b.a_2.Vw())
                .f(subscriber);
    }

    public void getAsync(String url,
                                 c.d<af> callback) {
        apiService.getDataCall(url).a(callback);
    }

    public void uploadMultipart(String url, Map<String, ad> requestBodyMap, j_2<af> subscriber) {
        apiService.postMultipart(url, requestBodyMap)
                .i(rx.h.c_2.YW())
                .l(rx.h.c_2.YW())
                .f(rx.android.b.a_2.Vw())
                .f(subscriber);
    }

    public void uploadFile(String imageUrl,
                                  ad description,
                                  y.b_2 part, j_2<af> subscriber) {
        apiService.uploadFileTo(imageUrl, description, part)
                .i(rx.h.c_2.YW())
                .l(rx.h.c_2.YW())
                .f(rx.android.b.a_2.Vw())
                .f(subscriber);
    }

    public void uploadFiles(String url, ad description,
                                   Map<String, ad> maps,
                                   y.b_2 part, j_2<af> subscriber) {
        apiService.uploadFiles(url, description, maps, part)
                .i(rx.h.c_2.YW())
                .l(rx.h.c_2.YW())
                .f(rx.android.b.a_2.Vw())
                .f(subscriber);
    }


    /**
     * 配置OkHttp的缓存
     *
     * @return Cache
     */
    private okhttp3.c_2 createCache() {
        okhttp3.c_2 cache = null;

        // The cache lives in a fixed HttpResponseCache folder under FileUtils.getCacheDir(). Each
        // new client opens a new cache on that same folder.
        File cacheFile = new File(FileUtils.getCacheDir(), "HttpResponseCache");
        LogUtils.e("缓存的路径：" + cacheFile.getAbsolutePath());
        cache = new okhttp3.c_2(cacheFile, CACHE_SIZE);

        return cache;
    }

    /**
     * 处理缓存策略
     */
    private w createCacheInterceptor(final boolean tag) {
        return new w() {
            @Override
            public ae intercept(a_2 chain) throws IOException {
            	ac request = chain.request();
                // With tag true, the request is rebuilt with okhttp3.d.bVf, and any User-Agent is
                // replaced with buildUserAgent().
                if (tag) {
                    request = request.Sn().a(okhttp3.d.bVf).gq("User-Agent")
                            .ai("User-Agent", buildUserAgent()).Ss();
                } else {
                    request.Sn().gq("User-Agent")
                            .ai("User-Agent", buildUserAgent())
                            .ai("Content-Type", "application/json; charset=UTF-8")
                            .ai("Accept-Encoding", "gzip, deflate")
                            .ai("Connection", "keep-alive")
                            .ai("Accept", "*/*")
                            .ai("Cookie", "add cookies here")
                            .Ss();
                }
                LogUtils.i(tag+"请求的url内容是==="+request.PG().toString());
                ae response = chain.proceed(request);
                if (!tag) {
                    String cacheControl = request.So().toString();
                    LogUtils.e("有网时接口的请求头 ,cacheControl=" + cacheControl);
                    return response.Sw().gs("Pragma").ak("Cache-Control", cacheControl).SD();
                } else {
                    // 60*60*24*7 = 604,800 seconds, so cached responses up to 7 days old stay
                    // usable.
                    int maxStale = 60 * 60 * 24 * 7;
                    LogUtils.e("没网时缓存时效 ,maxStale=" + maxStale);
                    return response.Sw().ak("Cache-Control", "public, only-if-cached, max-stale=" + maxStale).gs("Pragma").SD();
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
    private z buildOkHttpClient(boolean tag, ProgressListener progressListener) {
        okhttp3.c_2 cache = createCache();
        w interceptor = createCacheInterceptor(tag);

        okhttp3.a.a_2 logger = new okhttp3.a.a_2();
        //debug 模式打印
        if (AppUtils.isDebug) {
            // Full bodies are logged only when AppUtils.isDebug is true.
            logger.a(okhttp3.a.a_2.a_3.BODY);
        } else {
            logger.a(okhttp3.a.a_2.a_3.NONE);
        }
        ProgressInterceptor progressInterceptor = null;
        // Progress is tracked only when a listener is given. With null, the interceptor is left
        // out.
        if (progressListener != null) {
            progressInterceptor = new ProgressInterceptor(progressListener);
        }
        z.a_2 builder = new z.a_2();
        // The progress interceptor is added before the logger, so it is registered first.
        if (progressInterceptor != null) {
            builder.a(progressInterceptor);
        }
        builder.a(logger)
                .b(interceptor)
                .a(cache)
                .do__2(true)
                .d(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .c(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        return builder.Se();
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
            // If http.agent is unset, getProperty returns null, length() throws, and the catch
            // builds the agent from Build fields instead.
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
            String osVersion = Build.VERSION.RELEASE;
            String brand = android.os.Build.BRAND + "-" + Build.MODEL;
            userAgent = defaultUserAgent.append("AppClient/" + clientVersion + " release/" + osVersion + " (brand/" + brand + ")").toString();
            return userAgent;
        }
        return userAgent;
    }

}
