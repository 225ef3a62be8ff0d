/*
 * Receives one outcome per request from OK: either the parsed result object or an error code with
 * a message.
 */
package com.mellaro.qcloud.xiaozhibo.net;

public interface MyCallBack{
    /**
     * 返回的是响应解析后的net.reponse中的对象
     * @param response
     */
    void onResponse(Object response);

    /**
     * 有错误
     * @param errorCode 网络错误时为请求id，解析失败时为-1，否则为服务器返回值
     * @param errorMsg  服务器返回的信息，其他情况为空
     */
    public void onError( int errorCode,String errorMsg);
}
