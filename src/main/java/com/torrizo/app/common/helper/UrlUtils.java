/*
 * String helpers that build and merge URLs with Android's Uri.Builder. appendPaths and appendQuery
 * add encoded path segments or query parameters. mergeQuery splits a URL at its first '?', reads
 * the old parameters with parseQueryParams, merges in the new ones and rebuilds the query through
 * appendQuery. Parameter order in merged output follows HashMap iteration, not input order.
 */
package com.torrizo.app.common.helper;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * url工具类
 */
public class UrlUtils {

    /**
     * 拼接url path
     */
    public static String appendPaths(String url, String... paths) {

        String newUrl = "";
        if (!TextUtils.isEmpty(url) && paths != null) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (String path : paths) {
                if (path != null) {
                    builder.appendPath(path);
                }
            }
            newUrl = builder.build().toString();
        }

        return newUrl;
    }

    /**
     * 拼接url query string
     */
    public static String appendQuery(String url, Map<String, String> paramsMap) {

        String newUrl = "";
        // An empty or null url, or a null map, yields an empty string. An empty map returns the
        // url rebuilt with no new parameters. Null keys and values are sent as empty strings.
        if (!TextUtils.isEmpty(url) && paramsMap != null) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                builder.appendQueryParameter(entry.getKey() == null ? "" : entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
            newUrl = builder.build().toString();
        }

        return newUrl;
    }

    /**
     * 拼接url query string
     */
    public static String mergeQuery(String url, Map<String, String> paramsMap, boolean useOldValueIfEmpty) {

        HashMap<String, String> _paramsMap = parseQueryParams(url); //保存老参数
        for (Map.Entry<String, String> e : _paramsMap.entrySet()) {
            // Old values are decoded because appendQuery encodes them again. Without this step, a
            // value such as a%20b would come out as a%2520b.
            e.setValue(Uri.decode(e.getValue()));
        }
        //新参数合并到老参数中

        String newUrl = url;
        String oldPath = url; //参数前的路径
        int index = indexOfQuery(url);
        if (-1 != index) {
            oldPath = url.substring(0, index);
            newUrl = oldPath;
        }

        // When false, a key present in both maps keeps its old value, unless the old value is
        // empty and the new one is not. The key is then removed from the caller's map, so putAll
        // can't overwrite it. When true, every new value replaces the old one.
        if (!useOldValueIfEmpty) {
            for (Map.Entry<String, String> e : _paramsMap.entrySet()) {
                String k = e.getKey();
                String v = e.getValue();
                if (paramsMap.containsKey(k)) {
                    if (TextUtils.isEmpty(v) && !TextUtils.isEmpty(paramsMap.get(k))) {
                        e.setValue(paramsMap.get(k));
                    }
                    paramsMap.remove(k);
                }
            }
        }

        _paramsMap.putAll(paramsMap);

        String queryString = appendQuery("~~~~~", _paramsMap);
        queryString = queryString.replace("~~~~~", "");
        newUrl += queryString;

        return newUrl;
    }

    /**
     * 解析queryString，只解析第一级参数
     */
    public static HashMap<String, String> parseQueryParams(String url) {
        HashMap<String, String> paramsWrap = new HashMap<String, String>();
        int index = indexOfQuery(url);
        if (-1 != index) {
            // Everything after the first '?' is split, and values are kept as they appear, still
            // percent-encoded.
            String params = url.substring(index + 1, url.length());
            String[] split = params.split("&");
            for (int i = 0; i < split.length; i++) {
                String param = split[i];
                if (param.contains("=")) {
                    // Only the first "=" splits key from value, so "a=b=c" gives a="b=c".
                    // Example: "x=1&y&z=" gives {x=1, z=""}; "y" has no "=" and is skipped. A
                    // repeated key keeps the last value.
                    String[] kv = param.split("=", 2);
                    List<String> ps = Arrays.asList(kv);
                    String k = ps.size() >= 1 ? ps.get(0) : "";
                    String v = ps.size() >= 2 ? ps.get(1) : "";
                    paramsWrap.put(k, v);
                }
            }
        }
        return paramsWrap;
    }

    /**
     * 查找url query string 分隔符位置
     */
    public static int indexOfQuery(String url) {
        int index = -1;
        if (!TextUtils.isEmpty(url)) {
            // Returns -1 for a null or empty url, or for one with no '?'.
            index = url.indexOf("?");
        }

        return index;
    }

}
