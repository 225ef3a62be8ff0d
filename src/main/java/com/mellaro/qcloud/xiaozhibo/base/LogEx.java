/*
 * Writes a debug-level message to the Android log under one fixed tag.
 */
package com.mellaro.qcloud.xiaozhibo.base;

import android.util.Log;

public class LogEx {
    public static void L(String s) {
        Log.d("xiaozhibo", s);
    }
}
