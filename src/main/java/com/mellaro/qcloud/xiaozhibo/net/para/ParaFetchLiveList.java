/*
 * Request body for the FetchList action. Gson serializes its fields rather than its getters, so
 * the JSON keys are Action, flag, pageno, pagesize and additional, not PageNo or PageSize.
 */
package com.mellaro.qcloud.xiaozhibo.net.para;

public class ParaFetchLiveList {
    String Action;
    /**
     * These int fields are always serialized, and a field that was never set is sent as 0.
     */
    int flag,pageno,pagesize;
    ParaFetchLiveListAdditional additional;

    public ParaFetchLiveListAdditional getAdditional() {
        return additional;
    }

    public void setAdditional(ParaFetchLiveListAdditional additional) {
        this.additional = additional;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getPageNo() {
        return pageno;
    }

    public void setPageNo(int pageNo) {
        this.pageno = pageNo;
    }

    public int getPageSize() {
        return pagesize;
    }

    public void setPageSize(int pageSize) {
        this.pagesize = pageSize;
    }

    public String getAction() {
        return Action;
    }

    public void setAction(String action) {
        Action = action;
    }
}
