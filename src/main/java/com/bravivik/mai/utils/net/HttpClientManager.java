package com.bravivik.mai.utils.net;

import com.bravivik.mai.constant.AppUtils;
import com.bravivik.mai.utils.LogUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.af;

import rx.j_2;

public class HttpClientManager {

	/**
	 * Only the last af passed to aQ is kept, and IX then hands that one to the callback.
	 */
	private static j_2<af> createSubscriber(
            final String url,final RequestCallback callback) {
        return new j_2<af>() {
            af responseBody = null;

            public void setResponseBody(af responseBody) {
                this.responseBody = responseBody;
            }

            @Override
            public void aQ(af t) {
                setResponseBody(t);
            }

            @Override
            public void IX() {
                try {
                    // A SilentCallback gets the af unread. Any other callback gets the body read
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
     * with no progress listener, and useCache picks the cache branch.
     */
    public static j_2<af> get(boolean useCache,
                                      String url,
                                      Map<String, String> parameters,
                                      RequestCallback callback) {
        j_2<af> subscriber = createSubscriber(url, callback);
        RetrofitClient.getInstance(useCache, null).getRequest(url, parameters, subscriber);
        return subscriber;
    }

    public static j_2<af> post(boolean useCache,
                                       String url,
                                       Map<String, String> parameters,
                                       RequestCallback callback) {
        j_2<af> subscriber = createSubscriber(url, callback);
        RetrofitClient.getInstance(useCache,null).postRequest(url, parameters, subscriber);
        return subscriber;
    }


}
