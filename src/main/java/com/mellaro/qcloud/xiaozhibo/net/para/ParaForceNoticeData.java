/*
 * Setter-only holder for a forenotice's details, nested as the datas of a ParaForenotice. It has
 * no getters, so its values leave only through same-package field access or reflection. Field
 * names such as start_time and create_time therefore matter beyond this class and should not be
 * renamed lightly.
 */
package com.mellaro.qcloud.xiaozhibo.net.para;

public class ParaForceNoticeData {
    String frontcover,title,desc,content,nickname,headpic,start_time,create_time;
    int status;

    public void setFrontcover(String frontcover) {
        this.frontcover = frontcover;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
