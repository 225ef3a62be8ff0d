/*
 * Nested under the additional key of a FetchList request, and carries only a userid.
 */
package com.mellaro.qcloud.xiaozhibo.net.para;

public class ParaFetchLiveListAdditional {
    String userid;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
