package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Stand-in for the HTTP helper library, which no registry serves: postString() builds a POST
 * that is handed on to OkHttp 3 asynchronously; the callback runs on the main thread with
 * request id 0, and an answer that is not 2xx is an error.
 */
public class OkHttpUtils {
    private static final OkHttpClient client = new OkHttpClient();

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    public static class PostStringBuilder {
        private String url, content;
        private MediaType mediaType;
        /**
         * Always 0, whereas the library's builders let id(int) set it.
         */
        private final int id = 0;

        public PostStringBuilder url(String url) {
            this.url = url;
            return this;
        }

        public PostStringBuilder content(String content) {
            this.content = content;
            return this;
        }

        public PostStringBuilder mediaType(MediaType mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        /**
         * Returns the builder itself, where the library builds a separate RequestCall.
         */
        public PostStringBuilder build() {
            return this;
        }

        public void execute(final StringCallback callback) {
            final Handler main = new Handler(Looper.getMainLooper());
            // A null mediaType sends no Content-Type header, where the library falls back to
            // text/plain.
            Request request = new Request.Builder().url(url).post(RequestBody.create(mediaType, content)).build();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(final Call call, final IOException e) {
                    main.post(() -> callback.onError(call, e, id));
                }

                @Override
                public void onResponse(final Call call, Response response) throws IOException {
                    final String body = response.body().string();
                    if (!response.isSuccessful()) {
                        onFailure(call, new IOException("HTTP " + response.code()));
                        return;
                    }
                    main.post(() -> callback.onResponse(body, id));
                }
            });
        }
    }
}
