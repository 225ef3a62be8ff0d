/*
 * Holds one string value, read and replaced through its getter and setter.
 */
package com.mellaro.qcloud.xiaozhibo.mo;

public class MoSimString {
    String s;

    public String getS() {
        return s;
    }

    public void setS(String s) {
        this.s = s;
    }
}
