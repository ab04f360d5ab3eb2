// The page side of the app's "comjs" bridge (jsbridge/WebJsBridge). PG.exec(method, args,
// callback) hands the call to the app as "pg://" + the URL-encoded JSON {Method, CallbackId,
// Args}; the app answers through PGCallback(callbackId, URL-encoded result).
(function () {
    if (window.PG) {
        return;
    }
    var callbacks = {};
    var nextId = 1;
    window.PG = {
        exec: function (method, args, callback) {
            var callbackId = "";
            if (callback) {
                callbackId = "cb" + (nextId++);
                callbacks[callbackId] = callback;
            }
            var call = {
                Method: method,
                CallbackId: callbackId,
                Args: typeof args === "string" ? args : JSON.stringify(args || {})
            };
            window.comjs.notify("pg://" + encodeURIComponent(JSON.stringify(call)));
        }
    };
    window.PGCallback = function (callbackId, data) {
        var callback = callbacks[callbackId];
        if (!callback) {
            return;
        }
        var text = decodeURIComponent(data || "");
        var value = text;
        try {
            value = JSON.parse(text);
        } catch (e) {
            // not JSON: the text itself
        }
        callback(value);
    };
})();
