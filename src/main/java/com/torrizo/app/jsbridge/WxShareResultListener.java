/*
 * Routes share replies back to the page. A reply whose resp.c matches a key stored by
 * ShareWebPageSendTask triggers a callback to that key's id, with resp.a under Result and code 0.
 */
package com.torrizo.app.jsbridge;

import com.torrizo.app.util.JsonResponses;
import com.torrizo.app.util.LogUtil;
import com.torrizo.app.wxapi.WXResponseDispatcher;

class WxShareResultListener implements WXResponseDispatcher.WXResponseListener {
    final WebJsBridge jsInterface;

    WxShareResultListener(WebJsBridge jsInterface) {
        this.jsInterface = jsInterface;
    }

    @Override
    public void onResponse(com.tencent.mm.sdk.openapi.b_2 resp) {
        String resultData;
        // Replies with no matching key are ignored. Removing the key afterwards makes each stored
        // callback answer at most once.
        if (jsInterface.stringCache.containsKey(resp.c)) {
            LogUtil.logDebug("weixin", "微信分享结果 resp＝" + resp);
            resultData = JsonResponses.buildResponseWithInt(
                    0, "", "Result", resp.a);
            jsInterface.callbackJsMethod(jsInterface.stringCache.get(resp.c), resultData);
            jsInterface.stringCache.remove(resp.c);
        }
    }

}
