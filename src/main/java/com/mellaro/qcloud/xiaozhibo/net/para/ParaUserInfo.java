/*
 * Setter-only profile nested in ParaUserCenter; sex is a plain int code chosen by callers.
 */
package com.mellaro.qcloud.xiaozhibo.net.para;

public class ParaUserInfo {
    String nickname,headimg;
    int sex;

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
