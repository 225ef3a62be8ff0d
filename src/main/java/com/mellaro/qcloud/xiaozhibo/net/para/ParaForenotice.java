/*
 * Setter-only request body for a forenotice call, with the content nested as a ParaForceNoticeData
 * in datas. The field Action starts upper-case, unlike the others. Its values leave only through
 * same-package access or reflection, so the field names are part of what is sent.
 */
package com.mellaro.qcloud.xiaozhibo.net.para;

public class ParaForenotice {
    String Action,userid,fileid,createtime;
    int flag,status;
    ParaForceNoticeData datas;

    public void setAction(String action) {
        Action = action;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setFileid(String fileid) {
        this.fileid = fileid;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setDatas(ParaForceNoticeData datas) {
        this.datas = datas;
    }
}
