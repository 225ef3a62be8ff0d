/*
 * Builds its whole layout in code from the two extras AcJump.openPublishSettingActivity writes,
 * title and cover. The screen shows a large heading, the title line, and a fixed-height cropped
 * cover image.
 */
package com.mellaro.qcloud.xiaozhibo.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mellaro.qcloud.xiaozhibo.R;
import com.mellaro.qcloud.xiaozhibo.base.MyAppCompatActivity;
import com.mellaro.qcloud.xiaozhibo.base.TCUtils;

/**
 * 预告的发布设置界面，显示预告的标题和封面
 */
public class PublishSettingActivity extends MyAppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        addText(root, getString(R.string.publish_settings)).setTextSize(18);
        addText(root, getIntent().getStringExtra("title"));
        ImageView cover = new ImageView(this);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The cover is 160dp tall at full width, so covers of any shape take the same space after
        // CENTER_CROP.
        root.addView(cover, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                TCUtils.dip2px(this, 160)));
        // An empty or missing cover extra shows no_pic through showPicWithUrl instead of starting
        // a load.
        TCUtils.showPicWithUrl(this, cover, getIntent().getStringExtra("cover"), R.mipmap.no_pic);
        setContentView(root);
    }
}
