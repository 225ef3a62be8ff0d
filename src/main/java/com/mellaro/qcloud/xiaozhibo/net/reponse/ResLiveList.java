/*
 * Answer whose returnData wraps the pusherlist of TCLiveInfo entries. getPusherlist() can be null,
 * because OKTest shows an empty list in the answer decoding to null.
 */
package com.mellaro.qcloud.xiaozhibo.net.reponse;

import com.mellaro.qcloud.xiaozhibo.logic.TCLiveInfo;

import java.util.List;

public class ResLiveList extends ResSimpleReturn {
    ReturnData returnData;

    public ReturnData getReturnData() {
        return returnData;
    }

    public static class ReturnData {
        List<TCLiveInfo> pusherlist;

        public List<TCLiveInfo> getPusherlist() {
            return pusherlist;
        }
    }
}
