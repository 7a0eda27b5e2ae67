package com.bravivik.mai.utils.webviewLibary;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * WebView carrying the JS bridge. The page calls a handler registered here by name, with data and a
 * callback id; the handler's CallBackFunction sends the reply back under that id. Java can send data
 * to the page the same way. Page messages are fetched from its queue when it loads a yy:// url.
 */
@SuppressLint("SetJavaScriptEnabled")
public class BridgeWebView extends WebView implements WebViewJavascriptBridge {

    /**
     * Name of the script that BridgeWebViewClient passes to JsBridgeUtil.injectScript after each
     * page load.
     */
    static final String BRIDGE_JS = "WebViewJavascriptBridge.js";

    /** Replies awaited from the page: by callback id, and "_fetchQueue" for the queue fetch. */
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    private BridgeHandler defaultHandler;
    private UiErrorCallback errorUiCallBack;
    /**
     * Counter that, together with the clock, keeps each callback id distinct within this view.
     */
    private long uniqueId = 0;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    /**
     * A MessageHandler is adapted into a BridgeHandler, so both kinds share one map; a later
     * registration under the same name replaces the earlier one.
     */
    public void registerHandler(String handlerName, MessageHandler handler) {
        if (handler != null) {
            registerHandler(handlerName, asBridgeHandler(handler));
        }
    }

    /** Handles page messages that name no handler. */
    public void setDefaultHandler(MessageHandler handler) {
        defaultHandler = handler == null ? null : asBridgeHandler(handler);
    }

    public void setErrorUiCallBack(UiErrorCallback errorUiCallBack) {
        this.errorUiCallBack = errorUiCallBack;
    }

    UiErrorCallback getErrorUiCallBack() {
        return errorUiCallBack;
    }

    /**
     * Wraps the bridge's CallBackFunction in the handler's CallBack, so a reply from either kind
     * of handler takes the same path back to the page.
     */
    private static BridgeHandler asBridgeHandler(final MessageHandler handler) {
        return new BridgeHandler() {
            @Override
            public void handler(String data, final CallBackFunction function) {
                handler.handler(data, new CallBack() {
                    @Override
                    public void onCallBack(String reply) {
                        function.onCallBack(reply);
                    }
                });
            }
        };
    }

    @Override
    public void send(String data) {
        send(data, null);
    }

    @Override
    public void send(String data, CallBackFunction responseCallback) {
        BridgeMessage message = new BridgeMessage();
        message.setData(data);
        if (responseCallback != null) {
            // The counter is incremented first, so the first id carries 1; it is joined to the
            // current millis with UNDERSCORE and formatted with CALLBACK_FORMAT.
            String callbackId = String.format(JsBridgeUtil.CALLBACK_FORMAT,
                    ++uniqueId + JsBridgeUtil.UNDERSCORE + System.currentTimeMillis());
            // Registered before the message is dispatched, so the page's answer finds it waiting.
            responseCallbacks.put(callbackId, responseCallback);
            message.setCallbackId(callbackId);
        }
        dispatchMessage(message);
    }

    /** Hands a message to the page's _handleMessageFromNative. */
    private void dispatchMessage(BridgeMessage message) {
        // Backslashes are doubled first and quotes escaped after, so the JSON can sit inside a
        // single-quoted JavaScript string; in the other order the backslashes added for quotes
        // would be doubled again.
        String json = message.toJson().replace("\\", "\\\\").replace("'", "\\'");
        final String command = String.format(JsBridgeUtil.NATIVE_MESSAGE_FORMAT, json);
        // loadUrl has to run on the UI thread, so a call from any other thread is posted to the
        // view's message queue instead.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            loadUrl(command);
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    loadUrl(command);
                }
            });
        }
    }

    /** yy://return/{name}/{data}: the page answers the call registered under name. */
    void handleReturnData(String url) {
        String functionName = JsBridgeUtil.extractFirstSegment(url);
        // remove makes each callback fire at most once; an unknown or repeated name finds nothing
        // and is ignored.
        CallBackFunction function = responseCallbacks.remove(functionName);
        if (function != null) {
            function.onCallBack(JsBridgeUtil.joinPayload(url));
        }
    }

    /** The page has queued messages: fetch the queue and handle each message. */
    void flushMessageQueue() {
        // The key is the fetch script's bare function name, which the page's return url will
        // carry; an earlier fetch still pending under that key is replaced.
        responseCallbacks.put(JsBridgeUtil.stripBridgeCall(JsBridgeUtil.FETCH_QUEUE_SCRIPT), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                handleMessages(data);
            }
        });
        loadUrl(JsBridgeUtil.FETCH_QUEUE_SCRIPT);
    }

    private void handleMessages(String queueJson) {
        if (queueJson == null) {
            return;
        }
        // The queue arrives as a JSON array, and each message is either an answer to a Java send
        // or a call from the page.
        List<BridgeMessage> messages = BridgeMessage.listFromJson(queueJson);
        for (BridgeMessage message : messages) {
            if (message.getResponseId() != null) {
                // the page answers a message sent from here
                CallBackFunction function = responseCallbacks.remove(message.getResponseId());
                // An answer with no waiting callback, for example one already answered, is
                // dropped.
                if (function != null) {
                    function.onCallBack(message.getResponseData());
                }
                continue;
            }
            final String callbackId = message.getCallbackId();
            // A reply goes back only when the page supplied a callback id; otherwise the handler's
            // answer is dropped.
            CallBackFunction reply = new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    if (callbackId != null) {
                        BridgeMessage response = new BridgeMessage();
                        response.setResponseId(callbackId);
                        response.setResponseData(data);
                        dispatchMessage(response);
                    }
                }
            };
            // A named handler that was never registered gets nothing, and the default handler is
            // not used for it; only messages without a handler name go to the default.
            BridgeHandler handler = message.getHandlerName() != null
                    ? messageHandlers.get(message.getHandlerName()) : defaultHandler;
            if (handler != null) {
                handler.handler(message.getData(), reply);
            }
        }
    }
}
