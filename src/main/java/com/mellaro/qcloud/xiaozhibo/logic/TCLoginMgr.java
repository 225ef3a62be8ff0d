/*
 * Eagerly created singleton that passes the last signed-in user straight through from the TLS
 * library and keeps no state of its own.
 */
package com.mellaro.qcloud.xiaozhibo.logic;

import tencent.tls.platform.TLSUserInfo;

/**
 * 登录管理，取最后登录的用户
 */
public class TCLoginMgr {
    private static TCLoginMgr instance = new TCLoginMgr();

    public static TCLoginMgr getInstance() {
        return instance;
    }

    /**
     * @return 最后登录的用户，未登录时为null
     */
    public TLSUserInfo getLastUserInfo() {
        return TLSUserInfo.getLastUserInfo();
    }
}
