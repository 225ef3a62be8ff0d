/*
 * Request body that carries only an action name, serialized under the capitalized key Action.
 */
package com.mellaro.qcloud.xiaozhibo.net.para;

public class ParaOnlyAction {
    String Action;

    public String getAction() {
        return Action;
    }

    public void setAction(String action) {
        Action = action;
    }
}
