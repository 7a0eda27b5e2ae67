// Page side of the JS bridge (see utils/webviewLibary/BridgeWebView). The loader joins the lines
// without line breaks and drops comment lines, so every statement ends with a semicolon.
(function() {
    if (window.WebViewJavascriptBridge) {
        return;
    }
    var messagingIframe = document.createElement('iframe');
    messagingIframe.style.display = 'none';
    document.documentElement.appendChild(messagingIframe);
    var sendMessageQueue = [];
    var messageHandlers = {};
    var responseCallbacks = {};
    var uniqueId = 1;
    function doSend(message, responseCallback) {
        if (responseCallback) {
            var callbackId = 'cb_' + (uniqueId++) + '_' + new Date().getTime();
            responseCallbacks[callbackId] = responseCallback;
            message.callbackId = callbackId;
        }
        sendMessageQueue.push(message);
        messagingIframe.src = 'yy://__QUEUE_MESSAGE__/';
    }
    function fetchQueue() {
        var messageQueueString = JSON.stringify(sendMessageQueue);
        sendMessageQueue = [];
        messagingIframe.src = 'yy://return/_fetchQueue/' + encodeURIComponent(messageQueueString);
    }
    function handleMessageFromNative(messageJSON) {
        var message = JSON.parse(messageJSON);
        if (message.responseId) {
            var callback = responseCallbacks[message.responseId];
            if (callback) {
                delete responseCallbacks[message.responseId];
                callback(message.responseData);
            }
            return;
        }
        var reply;
        if (message.callbackId) {
            reply = function(responseData) {
                doSend({ responseId: message.callbackId, responseData: responseData });
            };
        }
        var handler = message.handlerName ? messageHandlers[message.handlerName] : WebViewJavascriptBridge._messageHandler;
        if (handler) {
            handler(message.data, reply);
        }
    }
    window.WebViewJavascriptBridge = {
        init: function(messageHandler) { WebViewJavascriptBridge._messageHandler = messageHandler; },
        send: function(data, responseCallback) { doSend({ data: data }, responseCallback); },
        registerHandler: function(handlerName, handler) { messageHandlers[handlerName] = handler; },
        callHandler: function(handlerName, data, responseCallback) { doSend({ handlerName: handlerName, data: data }, responseCallback); },
        _fetchQueue: fetchQueue,
        _handleMessageFromNative: handleMessageFromNative
    };
    var readyEvent = document.createEvent('Events');
    readyEvent.initEvent('WebViewJavascriptBridgeReady');
    readyEvent.bridge = WebViewJavascriptBridge;
    document.dispatchEvent(readyEvent);
})();
