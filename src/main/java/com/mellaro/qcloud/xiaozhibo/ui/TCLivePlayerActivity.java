/*
 * Reads room_title, pusher_name and play_url from the intent. It stacks a back text, the title and
 * the host above a full-size VideoView, then starts playback once the layout is set. onDestroy
 * stops that playback.
 */
package com.mellaro.qcloud.xiaozhibo.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.VideoView;

import com.mellaro.qcloud.xiaozhibo.R;
import com.mellaro.qcloud.xiaozhibo.base.MyAppCompatActivity;

/**
 * 播放直播或回放：用系统的VideoView播放play_url，显示标题和主播
 */
public class TCLivePlayerActivity extends MyAppCompatActivity {
    VideoView videoView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        addText(root, getString(R.string.back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        addText(root, getIntent().getStringExtra("room_title")).setTextSize(18);
        addText(root, getIntent().getStringExtra("pusher_name"));
        videoView = new VideoView(this);
        root.addView(videoView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        setContentView(root);

        // The path is set after setContentView, so the view is already in the window. Calling
        // start() before the stream is prepared only marks playback as wanted, and VideoView
        // begins once preparation finishes.
        videoView.setVideoPath(getIntent().getStringExtra("play_url"));
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        // Stopped before super.onDestroy so the player is released while the activity is still
        // intact.
        videoView.stopPlayback();
        super.onDestroy();
    }
}
