/*
 * Builds explicit intents for two screens and starts them from the given activity. Each value
 * travels as a string or boolean extra under a key the target screen reads back, so a key renamed
 * here must also change in WebActivity or PublishSettingActivity.
 */
package com.mellaro.qcloud.xiaozhibo.logic;

import android.app.Activity;
import android.content.Intent;

import com.mellaro.qcloud.xiaozhibo.ui.PublishSettingActivity;
import com.mellaro.qcloud.xiaozhibo.ui.WebActivity;

/**
 * 界面跳转
 */
public class AcJump {
    /**
     * 打开网页界面，canShare时可分享
     * @param last 调用方传空串，未使用
     */
    public static void openWebActivity(Activity activity, String url, String title, boolean canShare,
                                       String shareTitle, String shareText, String shareImage,
                                       String shareUrl, String last) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("can_share", canShare);
        intent.putExtra("share_title", shareTitle);
        intent.putExtra("share_text", shareText);
        intent.putExtra("share_image", shareImage);
        intent.putExtra("share_url", shareUrl);
        activity.startActivity(intent);
    }

    /**
     * 打开预告的发布设置界面
     */
    public static void openPublishSettingActivity(Activity activity, TCLiveInfo info) {
        Intent intent = new Intent(activity, PublishSettingActivity.class);
        intent.putExtra("title", info.getTitle());
        // Reads frontcover through getUserinfo(), so info must carry a non-null userinfo or this
        // line throws NullPointerException.
        intent.putExtra("cover", info.getUserinfo().frontcover);
        activity.startActivity(intent);
    }
}
