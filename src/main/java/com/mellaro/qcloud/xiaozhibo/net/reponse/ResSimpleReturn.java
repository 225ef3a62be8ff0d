/*
 * Base of every answer type here: subclasses add only their returnData, so status checks read the
 * same two fields everywhere.
 */
package com.mellaro.qcloud.xiaozhibo.net.reponse;

/**
 * 服务器返回的公共部分，returnValue为0时成功
 */
public class ResSimpleReturn {
    int returnValue;
    String returnMsg;

    public int getReturnValue() {
        return returnValue;
    }

    public String getReturnMsg() {
        return returnMsg;
    }
}
