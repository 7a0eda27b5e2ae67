package com.bravivik.mai.utils.net;

import com.bravivik.mai.constant.AppUtils;
import com.bravivik.mai.utils.LogUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Subscriber;

public class HttpClientManager {

	/**
	 * Only the last ResponseBody passed to onNext is kept, and onCompleted then hands that one to the callback.
	 */
	private static Subscriber<ResponseBody> createSubscriber(
            final String url,final RequestCallback callback) {
        return new Subscriber<ResponseBody>() {
            ResponseBody responseBody = null;

            public void setResponseBody(ResponseBody responseBody) {
                this.responseBody = responseBody;
            }

            @Override
            public void onNext(ResponseBody t) {
                setResponseBody(t);
            }

            @Override
            public void onCompleted() {
                try {
                    // A SilentCallback gets the ResponseBody unread. Any other callback gets the body read
                    // as a String, passed through AppUtils.identity and logged with the url.
                    if (callback instanceof SilentCallback) {
                        callback.onSuccess(responseBody);
                    } else {
                        String result = responseBody.string();
                        result = AppUtils.identity(result);
                        LogUtils.d("HttpClientManager=="+url+">>>>请求到的内容是:"+result);
                        callback.onSuccess(result);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    callback.onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                callback.onError(e);
            }

        };
    }

    /**
     * Null parameters send a GET without a query string. Each call builds a fresh RetrofitClient
     * with no progress listener, and useCache picks the branch of createCacheInterceptor.
     */
    public static Subscriber<ResponseBody> get(boolean useCache,
                                      String url,
                                      Map<String, String> parameters,
                                      RequestCallback callback) {
        Subscriber<ResponseBody> subscriber = createSubscriber(url, callback);
        RetrofitClient.getInstance(useCache, null).getRequest(url, parameters, subscriber);
        return subscriber;
    }

    public static Subscriber<ResponseBody> post(boolean useCache,
                                       String url,
                                       Map<String, String> parameters,
                                       RequestCallback callback) {
        Subscriber<ResponseBody> subscriber = createSubscriber(url, callback);
        RetrofitClient.getInstance(useCache,null).postRequest(url, parameters, subscriber);
        return subscriber;
    }


}
