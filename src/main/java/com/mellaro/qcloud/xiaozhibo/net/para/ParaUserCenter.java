/*
 * Setter-only request body for a user-center call, holding account fields and a nested
 * ParaUserInfo profile. Without getters, its field names, upper-case Action included, are what
 * leaves the object.
 */
package com.mellaro.qcloud.xiaozhibo.net.para;

public class ParaUserCenter {
    String Action,username,password;
    int flag;
    ParaUserInfo userinfo;

    public void setAction(String action) {
        Action = action;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUserinfo(ParaUserInfo userinfo) {
        this.userinfo = userinfo;
    }
}
