/*
 * Gives forenotice answers their own type while reading only the shared status and message.
 */
package com.mellaro.qcloud.xiaozhibo.net.reponse;

public class ResForceNotice extends ResSimpleReturn {
}
