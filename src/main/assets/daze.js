// The container's bridge. Daze.exec queues a call and asks the app to fetch the queue: through
// window.DazeBridge when the app put it into the page, else by loading a dazebridge: URL.
(function () {
    if (window.Daze) {
        return;
    }
    var queue = [];
    var callbacks = {};
    var nextId = 1;
    window.Daze = {
        exec: function (className, methodName, callback) {
            var callbackId = "";
            if (callback) {
                callbackId = String(nextId++);
                callbacks[callbackId] = callback;
            }
            queue.push({className: className, methodName: methodName, callbackId: callbackId});
            if (window.DazeBridge) {
                window.DazeBridge.fetchQueue(JSON.stringify(Daze.fetchQueue()));
            } else {
                var frame = document.createElement("iframe");
                frame.style.display = "none";
                frame.src = "dazebridge://queue";
                document.documentElement.appendChild(frame);
                document.documentElement.removeChild(frame);
            }
        },
        fetchQueue: function () {
            var calls = queue;
            queue = [];
            return calls;
        },
        callback: function (callbackId, result, keepCallback) {
            var callback = callbacks[callbackId];
            if (!keepCallback) {
                delete callbacks[callbackId];
            }
            if (callback) {
                callback(result);
            }
        },
        dispatch: function (eventName, data) {
            var event = document.createEvent("Events");
            event.initEvent(eventName, false, false);
            event.data = data;
            document.dispatchEvent(event);
        },
        register: function (className, methods) {
            var module = Daze[className] = {};
            methods.forEach(function (methodName) {
                module[methodName] = function (callback) {
                    Daze.exec(className, methodName, callback);
                };
            });
        }
    };
})();
