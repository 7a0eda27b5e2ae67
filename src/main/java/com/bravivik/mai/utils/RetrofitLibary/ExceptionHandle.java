/*
 * Turns a failure from a Retrofit/RxJava request into a ResponeThrowable that carries a numeric
 * code and a short Chinese message for display. handleException logs the throwable, tests its type
 * in a fixed order, and returns on the first match. Anything that matches no test gets UNKNOWN.
 */
package com.bravivik.mai.utils.RetrofitLibary;

import retrofit2.adapter.rxjava.HttpException;

import com.google.gson.JsonParseException;
import com.bravivik.mai.utils.L;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

public class ExceptionHandle {
    private static final int BAD_GATEWAY = 502;
    private static final int FORBIDDEN = 403;
    private static final int GATEWAY_TIMEOUT = 504;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int UNAUTHORIZED = 401;

    /**
     * TIMEOUT is shared by socket timeouts and other socket failures, so callers cannot tell those
     * two cases apart by code alone.
     */
    public class  ERROR
    {
        /**
         * 未知错误
         */
        public static final int UNKNOWN = 1000;
        /**
         * 解析错误
         */
        public static final int PARSE_ERROR = 1001;
        /**
         * 网络错误
         */
        public static final int NETWORD_ERROR = 1002;
        /**
         * 协议出错
         */
        public static final int HTTP_ERROR = 1003;
        /**
         * 证书出错
         */
        public static final int SSL_ERROR = 1005;
        /**
         * 连接超时
         */
        public static final int TIMEOUT = 999;
    }
    public ExceptionHandle() {
    }
    /**
     * e must be non-null, because its toString() is called before any type test. The order of the
     * checks matters: ConnectException is a subclass of SocketException, so testing it first gives
     * a refused connection NETWORD_ERROR (1002) instead of TIMEOUT (999).
     */
    public static ExceptionHandle.ResponeThrowable handleException(Throwable e) {
        L.e("ExceptionHandle类======"+e.toString());
        ExceptionHandle.ResponeThrowable ex ;
        // Every HttpException failure gets HTTP_ERROR and one fixed message, whatever its status; the status
        // constants above are not consulted.
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            ex = new ExceptionHandle.ResponeThrowable(e,ERROR.HTTP_ERROR);
             httpException.code();
        ex.message = "网络错误";  //均视为网络错误
        return ex;
        }
            else if (e instanceof ServerException) {    //服务器返回的错误
            ServerException resultException = (ServerException) e;
            // The server's code is passed through unchanged, so the returned code may be any
            // value, not only one of ERROR's.
            ex = new ResponeThrowable(resultException,  resultException.code);
            ex .message = resultException.message;
            return ex;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                ) {
            ex = new ResponeThrowable(e,  ERROR.PARSE_ERROR);
            ex .message = "解析错误";            //均视为解析错误
            return ex;
        } else if(e instanceof ConnectException) {
            ex = new ResponeThrowable(e, ERROR.NETWORD_ERROR);
            ex .message = "连接失败";  //均视为网络错误
            return ex;
        } else if(e instanceof SSLHandshakeException) {
            ex = new ResponeThrowable(e, ERROR.SSL_ERROR);
            ex .message = "证书验证失败";
            return ex;
        }
        else if(e instanceof SocketTimeoutException){
            ex = new ResponeThrowable(e, ERROR.TIMEOUT);
            ex .message = "连接超时";
return ex;
        }
        else if(e instanceof SocketException){
            ex = new ResponeThrowable(e, ERROR.TIMEOUT);
            ex .message = "连接终止，请检查网络";
            return ex;
        }
        else {
            ex = new ResponeThrowable(e, ERROR.UNKNOWN);
            ex .message = "未知错误";          //未知错误
            return ex;
        }
    }
    /**
     * This is a non-static inner class, so creating one needs an enclosing ExceptionHandle
     * instance.
     */
    class ServerException extends RuntimeException {
        int code;
        String message;
    }

    /**
     * 约定异常
     */
    public static class ResponeThrowable extends Exception{
        public int code;
        /**
         * This field is separate from Throwable's detail message. Because the constructor passes
         * the cause to super, getMessage() returns the cause's toString(), while this field holds
         * the display text that handleException sets.
         */
        public String message;
        public ResponeThrowable(Throwable throwable, int code) {
            super(throwable);
            this.code = code;
        }
    }
}
