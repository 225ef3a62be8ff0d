/*
 * Answer whose returnData list holds untyped objects; tests read each ad as a Map.
 */
package com.mellaro.qcloud.xiaozhibo.net.reponse;

import java.util.List;

public class ResAdList extends ResSimpleReturn {
    List<Object> returnData;

    public List<Object> getReturnData() {
        return returnData;
    }
}
