/*
 * Starts GET and form POST requests through a fresh RetrofitUtils instance and turns their RxJava
 * stream into HttpCallBack calls. The shared subscriber keeps the body from onNext and hands it
 * over only on completion: HttpResponseBodyCallBack instances get the body as received, and any
 * other callback gets it read and decoded as a string. Stream errors and read failures both go to
 * the callback's onError. The returned subscriber lets the caller unsubscribe.
 */
package com.bravivik.mai.utils.RetrofitLibary;

import com.bravivik.mai.constants.PhoneConfig;
import com.bravivik.mai.utils.L;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Subscriber;

public class HttpClientManager {
    private static Subscriber<ResponseBody> initSubscriber(final String url, final HttpCallBack callBack) {

        return new Subscriber<ResponseBody>() {
            // Set by onNext and read in onCompleted; it stays null if the stream completes without
            // emitting.
            ResponseBody responseBody = null;

            @Override
            public void onCompleted() {
                try {
                    if (callBack instanceof HttpResponseBodyCallBack) {
                        callBack.onSuccess(responseBody);
                    } else {
                        // string() reads the whole body into memory and closes it before decoding.
                        String rr = PhoneConfig.utf_8_decode(this.responseBody.string());
                        L.d("HttpClientManager==" +url+">>>>"+ "请求到的内容是:" + rr);
                        callBack.onSuccess(rr);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    callBack.onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                callBack.onError(e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                this.responseBody = responseBody;
            }
        };
    }

    //########get
    public static Subscriber<ResponseBody> getJsonData(boolean isCache, String url, Map<String, String> maps, final HttpCallBack callBack) {
        Subscriber<ResponseBody> subscriber = initSubscriber(url, callBack);
        // No progress listener is passed, so the client built here has no progress interceptor.
        RetrofitUtils.getInstance(isCache, null).getJsonDataBody(url, maps, subscriber);
        return subscriber;
    }

    //########post
    public static Subscriber<ResponseBody> postJsonData(boolean isCache, String url, Map<String, String> maps, final HttpCallBack callBack) {
        Subscriber<ResponseBody> subscriber = initSubscriber(url, callBack);
        RetrofitUtils.getInstance(isCache, null).postData(url, maps, subscriber);
        return subscriber;
    }



}
