/*
 * Turns any Throwable raised by a request into a ResponseThrowable that carries a numeric code
 * from ERROR and a short Chinese message for display. handleException logs the throwable, then
 * tests its type in a fixed order and returns on the first match, so for related exception types
 * the earlier check wins. Anything that matches no branch becomes UNKNOWN (1000). The original
 * throwable is always kept as the cause. ApiException is the only branch whose code and message
 * come from the throwable itself.
 */
package com.bravivik.mai.utils.net;

import com.google.gson.JsonParseException;
import com.bravivik.mai.utils.LogUtils;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

public class ExceptionHandle {
    /**
     * 对应HTTP的状态码
     */
    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;

    /**
     * Each branch builds a new ResponseThrowable and sets its message field before returning it,
     * so the result is never null.
     */
    public static ResponseThrowable handleException(Throwable e) {
        LogUtils.e("ExceptionHandle类" + "======" + e.toString());
        ResponseThrowable ex;
        if (e instanceof retrofit2.adapter.rxjava.HttpException) {//HTTP错误
        	retrofit2.adapter.rxjava.HttpException exception = (retrofit2.adapter.rxjava.HttpException) e;
            // Every HttpException becomes NETWORK_ERROR (1003) with a fixed message, whatever its
            // details.
            ex = new ResponseThrowable(e, ERROR.NETWORK_ERROR);
            exception.code();
            ex.message = "网络错误";
            return ex;
        } else if (e instanceof ApiException) {
        	ApiException resultException = (ApiException) e;
            // The code and message are copied as they are, so an ApiException with code 2001 comes
            // back as 2001.
            ex = new ResponseThrowable(resultException, resultException.code);
            ex.message = resultException.message;
            return ex;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException ) {
            //解析错误
            ResponseThrowable resultThrowable = new ResponseThrowable(e, ERROR.PARSE_ERROR);
            resultThrowable.message = "解析错误";
            return resultThrowable;
        } else if (e instanceof ConnectException) {
            //连接错误
            ResponseThrowable resultThrowable = new ResponseThrowable(e, ERROR.CONNECT_ERROR);
            resultThrowable.message = "连接失败";
            return resultThrowable;
        }
        else if (e instanceof SSLHandshakeException) {
            //证书验证失败
            ResponseThrowable resultThrowable = new ResponseThrowable(e, ERROR.SSL_ERROR);
            resultThrowable.message = "证书验证失败";
            return resultThrowable;
        }
        else if(e instanceof java.net.SocketTimeoutException){
            //服务器响应超时
            ResponseThrowable resultThrowable = new ResponseThrowable(e, ERROR.SOCKET_ERROR);
            resultThrowable.message = "连接超时";
            return resultThrowable;
        }
        else if(e instanceof SocketException){
            //网络连接被关闭
            ResponseThrowable resultThrowable = new ResponseThrowable(e, ERROR.SOCKET_ERROR);
            resultThrowable.message = "连接终止，请检查网络";
            return resultThrowable;

        }


        else {
            //未知错误
            ResponseThrowable resultThrowable = new ResponseThrowable(e, ERROR.UNKNOWN);
            resultThrowable.message = "未知错误";
            return resultThrowable;
        }
    }


    /**
     * 约定异常
     */
    public class ERROR {
        /**
         * 未知错误
         */
        public static final int UNKNOWN = 1000;

        /**
         * socket超时
         */
        public static final int SOCKET_ERROR = 999;


        /**
         * 解析错误
         */
        public static final int PARSE_ERROR = 1001;

        /**
         * 网络错误
         */
        public static final int CONNECT_ERROR = 1002;

        /**
         * 网络错误
         */
        public static final int NETWORK_ERROR = 1003;

        /**
         * 证书出错
         */
        public static final int SSL_ERROR = 1005;
    }

    /**
     * The public code and message fields hold the mapped result. The message field is separate
     * from getMessage(), which returns the text derived from the cause passed to super.
     */
    public static class ResponseThrowable extends Exception {
        public int code;
        public String message;

        public ResponseThrowable(Throwable throwable, int code) {
            super(throwable);
            this.code = code;
        }

    }

    /**
     * 约定异常
     */
    class ApiException extends RuntimeException {
        int code;
        String message;

    }
}
