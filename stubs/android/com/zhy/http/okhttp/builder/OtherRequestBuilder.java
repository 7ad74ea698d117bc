// Stand-in for okhttputils (com.zhy.http.okhttp) OtherRequestBuilder: a PUT or DELETE with an
// optional string body.
package com.zhy.http.okhttp.builder;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Missing content sends an empty text body; the library rejects a body-less PUT.
 */
public class OtherRequestBuilder extends OkHttpRequestBuilder<OtherRequestBuilder> {
    private final String method;
    private String content;

    public OtherRequestBuilder(String method) {
        this.method = method;
    }

    public OtherRequestBuilder content(String content) {
        this.content = content;
        return this;
    }

    @Override
    protected Request buildRequest(Request.Builder builder) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain;charset=utf-8"), content == null ? "" : content);
        return builder.method(method, body).build();
    }
}
