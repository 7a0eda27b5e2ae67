package com.bravivik.mai.utils.webviewLibary;

import android.content.Context;
import android.webkit.WebView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * @Description:JsBridge工具类(常量,读取asset文件)
 */
public class JsBridgeUtil {
    static final String SCHEME = "yy://";
    static final String RETURN_PREFIX = SCHEME + "return/";
    static final String FETCH_QUEUE_PREFIX = RETURN_PREFIX + "_fetchQueue/";
    /**
     * 空串
     */
    static final String EMPTY = "";
    /**
     * 下划线
     */
    static final String UNDERSCORE = "_";
    /**
     * 斜杠
     */
    static final String SLASH = "/";
    /**
     * 回调ID格式
     */
    static final String CALLBACK_FORMAT = "JAVA_CB_%s";
    /**
     * WebView加载JS协议
     */

    static final String NATIVE_MESSAGE_FORMAT = "javascript:WebViewJavascriptBridge._handleMessageFromNative('%s');";
    static final String FETCH_QUEUE_SCRIPT = "javascript:WebViewJavascriptBridge._fetchQueue();";
    public static final String JAVASCRIPT_PREFIX = "javascript:";

    /**
     过滤URL string类型
     *
     * @param url
     * @return
     */
    public static String stripBridgeCall(String url) {
        // Example: "javascript:WebViewJavascriptBridge._fetchQueue();" loses its prefix, then the
        // greedy pattern removes everything from the first "(" to the last ");", leaving
        // "_fetchQueue".
        String event = url.replace("javascript:WebViewJavascriptBridge.", EMPTY);
        return event.replaceAll("\\(.*\\);", EMPTY);
    }

    /**
     * 获取js返回的数据
     *
     * @param url
     * @return
     */
    public static String joinPayload(String url) {
        // 去掉"yy://return/_fetchQueue/"
        if (url.startsWith(FETCH_QUEUE_PREFIX)) {
            return url.replace(FETCH_QUEUE_PREFIX, EMPTY);
        }

        // 去掉"yy://return/"
        String payload = url.replace(RETURN_PREFIX, EMPTY);
        String[] urls = payload.split(SLASH);
        if (urls.length >= 2) {
            StringBuilder sb = new StringBuilder();
            for (int i = 1; i < urls.length; i++) {// 拼接第一段之后的内容
                sb.append(urls[i]);
            }
            return sb.toString();
        }
        return null;
    }

    /**
     * {@code yy://return/id}
     *
     * @param url
     * @return
     */
    public static String extractFirstSegment(String url) {
        String payload = url.replace(RETURN_PREFIX, EMPTY);
        String[] urls = payload.split(SLASH);
        if (urls.length >= 1) {
            return urls[0];
        }
        return null;
    }

    /**
     * 加载指定js文件
     *
     * @param view     WebView
     * @param jsFileName js文件名
     */
    public static void injectScript(WebView view, String jsFileName) {
        String js = readAssetFile(view.getContext(), jsFileName);
        String url = JAVASCRIPT_PREFIX + js;
        view.loadUrl(url);
    }

    /**
     * 读取js文件
     *
     * @param context     Context
     * @param fileName js文件名
     */
    public static String readAssetFile(final Context context, final String fileName) {
        InputStream is = null;
        //拼接读取的js
        StringBuilder js = new StringBuilder();
        try {
            is = context.getAssets().open(fileName);
            BufferedReader reader =
                    new BufferedReader(new InputStreamReader(is));
            String line = null;
            do {
                line = reader.readLine();
                //过滤掉所有以js逐行注释符//开头的行
                if (line != null && !line.matches("^\\s*\\/\\/.*")) {
                    // Lines are appended without line breaks, so a whole-line // comment would
                    // hide every line after it in the one-line script; lines made of optional
                    // spaces and then // are dropped.
                    js.append(line);
                }
            } while (line != null);
            reader.close();
            is.close();
            return js.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }
        // Reached when opening or reading the asset fails; the error is printed and null is
        // returned.
        return null;
    }
}
