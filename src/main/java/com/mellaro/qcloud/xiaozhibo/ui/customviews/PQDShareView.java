/*
 * Bottom panel that starts GONE and is driven in order. setdata stores a PQDShareModel and shows
 * its title and url, and showpanel makes the panel visible. Its share button then sends the
 * model's title, description and url as one plain-text ACTION_SEND through a system chooser, and
 * the panel hides again. Cancel only hides the panel, and the stored model stays until the next
 * setdata.
 */
package com.mellaro.qcloud.xiaozhibo.ui.customviews;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellaro.qcloud.xiaozhibo.R;
import com.mellaro.qcloud.xiaozhibo.base.TCUtils;
import com.mellaro.qcloud.xiaozhibo.mo.PQDShareModel;

/**
 * 分享面板，showpanel()之前隐藏；分享交给系统的分享列表
 */
public class PQDShareView extends LinearLayout {
    PQDShareModel model;
    TextView title, link;

    public PQDShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        // Clickable, so taps on blank parts of the panel are consumed here instead of reaching the
        // page underneath.
        setClickable(true);
        int p = TCUtils.dip2px(context, 16);
        setPadding(p, p, p, p);
        setVisibility(GONE);

        title = new TextView(context);
        title.setTextColor(0xFF212121);
        addView(title);
        link = new TextView(context);
        link.setTextColor(0xFF1976D2);
        addView(link);
        addButton(R.string.share, 0xFF1976D2, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // share() reads model directly, so setdata must run before the panel is shown;
                // WebActivity does this inside its click handler.
                share();
            }
        });
        addButton(R.string.cancel, 0xFF757575, new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
            }
        });
    }

    private void addButton(int text, int color, OnClickListener listener) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(color);
        int p = TCUtils.dip2px(getContext(), 8);
        button.setPadding(p, p, p, p);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = p;
        button.setOnClickListener(listener);
        addView(button, params);
    }

    public void setdata(PQDShareModel model) {
        this.model = model;
        title.setText(model.getTitle());
        link.setText(model.getUrl());
    }

    public void showpanel() {
        setVisibility(VISIBLE);
    }

    private void share() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, model.getTitle());
        // Joins title, description and url with newlines. A null part becomes the text null, so a
        // missing description gives the title, then null, then the url.
        intent.putExtra(Intent.EXTRA_TEXT, model.getTitle() + "\n" + model.getDescription() + "\n" + model.getUrl());
        getContext().startActivity(Intent.createChooser(intent, getContext().getString(R.string.share)));
        setVisibility(GONE);
    }
}
