package com.zhy.http.okhttp.callback;

import okhttp3.Call;

/**
 * Stand-in for the HTTP helper library's string callback (the library is not served):
 * called on the main thread with the answer's body, or with the failure.
 */
public abstract class StringCallback {
    /**
     * Lacks the library's onBefore, onAfter and inProgress hooks.
     */
    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
