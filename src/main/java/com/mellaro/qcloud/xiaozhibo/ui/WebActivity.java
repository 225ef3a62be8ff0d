/*
 * Lays a vertical page (title, optional share text, WebView) inside a FrameLayout, with a hidden
 * PQDShareView pinned to the bottom so the panel covers the page instead of pushing it. All values
 * come from the extras AcJump.openWebActivity writes. When can_share is true, the share extras are
 * copied once into a single PQDShareModel, and every tap on the share text hands that same model
 * to the panel and shows it.
 */
package com.mellaro.qcloud.xiaozhibo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.mellaro.qcloud.xiaozhibo.R;
import com.mellaro.qcloud.xiaozhibo.base.MyAppCompatActivity;
import com.mellaro.qcloud.xiaozhibo.mo.PQDShareModel;
import com.mellaro.qcloud.xiaozhibo.ui.customviews.PQDShareView;

/**
 * 网页界面：标题下用WebView加载url；可分享时有分享按钮，打开分享面板
 */
public class WebActivity extends MyAppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        FrameLayout root = new FrameLayout(this);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        root.addView(page);
        // Created even when sharing is off; it stays GONE unless showpanel is called.
        final PQDShareView shareView = new PQDShareView(this, null);
        root.addView(shareView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        addText(page, intent.getStringExtra("title"));
        // can_share defaults to false, so an intent without that extra gets no share text and no
        // model.
        if (intent.getBooleanExtra("can_share", false)) {
            final PQDShareModel model = new PQDShareModel();
            model.setTitle(intent.getStringExtra("share_title"));
            model.setDescription(intent.getStringExtra("share_text"));
            model.setImage(intent.getStringExtra("share_image"));
            model.setUrl(intent.getStringExtra("share_url"));
            addText(page, getString(R.string.share)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareView.setdata(model);
                    shareView.showpanel();
                }
            });
        }
        WebView webView = new WebView(this);
        page.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        webView.loadUrl(intent.getStringExtra("url"));
        setContentView(root);
    }
}
