/*
 * Redirects a request to another server when it carries an "urlname" header, and passes every
 * other request through unchanged. The first header value selects a base URL. That URL's scheme,
 * host and port replace the request's, while the path and query stay, so any path inside the base
 * URL is not applied. The chosen base URL is also written into the shared Define.REQUEST_URL
 * field. Unless a NoToken header is present, app identity headers are added.
 */
package com.manager.base.http;

import com.manager.XMFunSDKManager;
import com.manager.db.Define;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class MoreBaseUrlInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl oldUrl = request.url();
        HttpUrl newUrl = null;
        Request.Builder builder = request.newBuilder();
        List<String> headerValues = request.headers("urlname");
        if (headerValues.size() > 0) {
            // Removed so the routing hint never reaches the server; SecureInterceptor, added after
            // this one, sees only the rewritten URL.
            builder.removeHeader("urlname");
            String dynamicBaseUrl = headerValues.get(0);
            HttpUrl newBaseURL = null;
            if ("rsserver".equals(dynamicBaseUrl)) { // 设置新的baseurl
                Define.REQUEST_URL = Define.RS_BASE_URL;
                newBaseURL = HttpUrl.parse(Define.RS_BASE_URL);
            } else if ("fdbsserver".equals(dynamicBaseUrl)) {
                newBaseURL = HttpUrl.parse("https://fdbs.cloud.example/");
                Define.REQUEST_URL = "https://fdbs.cloud.example/";
            } else if ("jlinkserver".equals(dynamicBaseUrl)) {
                Define.REQUEST_URL = "https://jvss.cloud.example/";
                newBaseURL = HttpUrl.parse(Define.REQUEST_URL);
            } else if ("jlinktestserver".equals(dynamicBaseUrl)) {
                Define.REQUEST_URL = "https://jvss-core-pre.cloud.example/";
                newBaseURL = HttpUrl.parse(Define.REQUEST_URL);
            }
            newUrl = oldUrl
                    .newBuilder()
                    .scheme(newBaseURL.scheme())
                    .host(newBaseURL.host())
                    .port(newBaseURL.port())
                    .build();
            // Only the presence of NoToken is checked, and the header itself stays on the outgoing
            // request.
            String noToken = request.header("NoToken");
            if (noToken == null) {
                builder.addHeader("uuid", XMFunSDKManager.instance.getAppUuid())
                        .addHeader("appKey", XMFunSDKManager.instance.getAppKey())
                        .addHeader("X-Requested-With", "XMLHttpRequest");
            }
            return chain.proceed(builder.url(newUrl).build());
        }
        return chain.proceed(request);
    }
}
