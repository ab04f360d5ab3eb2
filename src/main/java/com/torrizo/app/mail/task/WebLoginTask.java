package com.torrizo.app.mail.task;

import android.text.TextUtils;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.google.gson.Gson;
import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.mail.MailGatewayApi;
import com.torrizo.app.data.model.email.MailBase;
import com.torrizo.app.data.model.email.MailRequest;
import com.torrizo.app.data.model.email.MailResponse;
import com.torrizo.app.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * Sends the request described by a JSON-encoded MailRequest, then forwards the response to the
 * gateway under this task's session key, account and user id.
 */
public class WebLoginTask extends CommonAsyncTask<String, Integer, MailBase> {
    public static final String TAG = WebLoginTask.class.getSimpleName();
    
    private String account;
    private String sessionKey;
    private String userId;
    private String token;
    private String cookie;
    private String extra;
    
    private WeakReference<WebLoginCallback> listenerRef;
    
    public WebLoginTask(String account, String sessionKey, String userId, String token, String cookie, String extra) {
        super();
        this.account = account;
        this.sessionKey = sessionKey;
        this.userId = userId;
        this.token = token;
        this.cookie = cookie;
        this.extra = extra;
    }
    
    public void setCallback(WebLoginCallback callback) {
        listenerRef = new WeakReference<WebLoginCallback>(callback);
    }
    
    @Override
    protected MailBase doInBackground(String... params) {
        MailBase res = null;
        // With no argument, or a null or empty first argument, no request is sent and the result
        // is null.
        if (params != null && params.length > 0 && !TextUtils.isEmpty(params[0])) {
            MailRequest base = null;
            String reqJson = params[0];
            Gson gson = new Gson();
            try {
                base = gson.fromJson(reqJson, MailRequest.class);
            } catch (Exception e) {
                LogUtil.logError(TAG, Log.getStackTraceString(e));
                base = null;
            }
            
            if (base != null) {
                MailResponse resp = sendHttpRequest(base);
                // Code 0 is reported only when a response was received; -1 covers a non-200
                // status, an empty URL and any exception.
                int code = -1;
                if (resp != null) {
                    code = 0;
                }
                // When resp is null, Gson serialises it as the JSON literal "null", and that text
                // is still forwarded with code -1.
                String responsJsonStr = new Gson().toJson(resp);
                res = MailGatewayApi.setUrlResponse(sessionKey, account, userId, responsJsonStr, code);
            }
        }
        return res;
    }
    
    @Override
    protected void onPostExecute(MailBase result) {
        // The callback is held weakly, so it is skipped if it has already been collected.
        if (listenerRef != null && listenerRef.get() != null) {
            // The result fields are filled from differently named constructor arguments (userId
            // from token, token from cookie, cookie from extra, extra from userId); receivers read
            // them under the names given here.
            WebLoginResult data = new WebLoginResult();
            data.account = account;
            data.sessionKey = sessionKey;
            data.userId = token;
            data.token = cookie;
            data.cookie = extra;
            data.extra = userId;
            listenerRef.get().onResult(result, data);
        }

        // The reference is dropped after one delivery, so a callback fires at most once per task.
        if (listenerRef != null) {
            listenerRef.clear();
            listenerRef = null;
        }
    }
    
    public interface WebLoginCallback {
        
        public void onResult(MailBase res, WebLoginResult data);
    }
    
    public static class WebLoginResult {
        public String account;
        public String sessionKey;
        public String userId;
        public String token;
        public String cookie;
        public String extra;
    }
    
    
    /**
     * Returns null for an empty URL, a non-200 status or any exception; only the exact method
     * string "POST" sends a body, and anything else is sent as GET.
     */
    private static MailResponse sendHttpRequest(MailRequest request) {
        MailResponse result = null;
        String urlStr = request.url;
        Map<String, String> headers = request.header;
        String body = request.data;
        
        HttpURLConnection connection = null;
        OutputStream outstream = null;
        if (!TextUtils.isEmpty(urlStr)) {
            try {
                URL url = new URL(urlStr);
                URLConnection urlconnection = url.openConnection();
                connection = (HttpURLConnection) NBSInstrumentation.openConnection(urlconnection);
                if (headers != null && !headers.isEmpty()) {
                    Set<Entry<String, String>> headerSet = headers.entrySet();
                    for (Map.Entry<String, String> entry : headerSet) {
                        connection.setRequestProperty(entry.getKey(), entry.getValue());
                    }
                }
                connection.setDoInput(true);

                if ("POST".equals(request.method)) {
                    connection.setDoOutput(true);
                    connection.setUseCaches(false);
                    connection.setRequestMethod("POST");
                    // An empty body opens no output stream, so the POST goes out with no payload.
                    if (!TextUtils.isEmpty(body)) {
                        outstream = connection.getOutputStream();
                        outstream.write(body.getBytes("UTF-8"));
                        outstream.flush();
                        outstream.close();
                    }
                } else {
                    connection.setRequestMethod("GET");
                }
                
                // Only HTTP 200 counts as success; other 2xx codes and redirects that are not
                // followed return null.
                if (HttpURLConnection.HTTP_OK == connection.getResponseCode()){
                        
                    result = new MailResponse();
                    
                    connection.getHeaderFields();
                    connection.getHeaderFields();
                    result.header = headersToMap(connection.getHeaderFields());
                    
                    InputStream in = connection.getInputStream();
                    
                    ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                    byte[] bytes = new byte[1024];
                    int length = 0;
                    while ((length = in.read(bytes)) != -1) {
                        byteStream.write(bytes, 0, length);
                    }
                    
                    byte[] tempArray = byteStream.toByteArray();
                    result.body = new String(tempArray, "UTF-8");

                    byteStream.close();
                    in.close();
                } else{
                    result = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                result = null;
            }
            
        }
        
        return result;
    }
    

    
    /**
     * Returns null for null or empty input. Entries with a null key are dropped; for HTTP that is
     * the status line.
     */
    private static Map<String, String> headersToMap(Map<String, List<String>> headers) {
        Map<String, String> res;
        if (headers == null || headers.isEmpty()) {
            res = null;
        } else {
            res = new HashMap<String, String>();
            Set<Entry<String, List<String>>> entries = headers.entrySet();
            Iterator<Entry<String, List<String>>> iterator = entries.iterator();
            while (iterator.hasNext()) {
                Entry<String, List<String>> entry = iterator.next();
                String key = entry.getKey();
                if (key != null) {
                    List<String> values = entry.getValue();
                    // Multiple values for one header are joined with no separator, so "a" and "b"
                    // become "ab".
                    StringBuilder sb = new StringBuilder("");
                    if ((values != null) && values.size() > 0) {
                        for (String value : values) {
                            sb.append(value);
                        }
                    }
                    res.put(key, sb.toString());
                }
            }
        }
        
        return res;
    }
}
