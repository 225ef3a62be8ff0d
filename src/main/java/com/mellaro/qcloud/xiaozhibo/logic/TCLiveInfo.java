/*
 * Carries one entry of the fetched list, decoded field by field from the answer's keys, with the
 * host's nickname, avatar and cover nested in UserInfo. types decides the kind of entry, and only
 * for types "0" does type tell a live from a replay, so read types first. overMenuOn does not come
 * from the answer; it records on the entry itself whether its row's menu is open.
 */
package com.mellaro.qcloud.xiaozhibo.logic;

/**
 * FetchList返回的pusherlist中的一条记录
 */
public class TCLiveInfo {
    public String userid;
    public String groupid;
    public String playurl;
    public String title;
    public String fileid;
    public long timestamp;
    /**
     * types为"0"时：0 直播中，1 回放
     */
    public int type;
    public int viewercount;
    public int likecount;
    /**
     * "0" 直播或回放，"1" 预告
     */
    public String types;
    public String starttime;
    public String content;
    public UserInfo userinfo;

    /**
     * 列表中该行的菜单是否打开，不属于json
     */
    transient boolean overMenuOn;

    /**
     * Field names mirror the keys of the nested userinfo object, so renaming one stops it from
     * being filled.
     */
    public static class UserInfo {
        public String nickname;
        public String headpic;
        public String frontcover;
    }

    public String getUserid() {
        return userid;
    }

    public String getTitle() {
        return title;
    }

    public String getFileid() {
        return fileid;
    }

    public int getType() {
        return type;
    }

    public int getViewercount() {
        return viewercount;
    }

    public int getLikecount() {
        return likecount;
    }

    public String getTypes() {
        return types;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getContent() {
        return content;
    }

    public UserInfo getUserinfo() {
        return userinfo;
    }

    public boolean isOverMenuOn() {
        return overMenuOn;
    }

    public void setOverMenuOn(boolean overMenuOn) {
        this.overMenuOn = overMenuOn;
    }
}
