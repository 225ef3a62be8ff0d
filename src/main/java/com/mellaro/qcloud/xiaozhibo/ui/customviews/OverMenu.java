/*
 * Vertical dark strip of white text items, rebuilt on each setMenu call. codes and names are
 * parallel arrays, and tapping item i passes codes[i] to the callback; the MENU_ constants are
 * codes callers can pass.
 */
package com.mellaro.qcloud.xiaozhibo.ui.customviews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellaro.qcloud.xiaozhibo.base.TCUtils;

/**
 * 列表每行的浮层菜单，每项点击时回调该项的code
 */
public class OverMenu extends LinearLayout {
    public static final int MENU_SHARE = 0;
    public static final int MENU_DELETE = 1;
    public static final int MENU_PUBLISH_LIVE = 2;

    public interface MyCall {
        void back(int code);
    }

    public OverMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xEE424242);
    }

    public void setMenu(int[] codes, String[] names, final MyCall call) {
        // Clears the old items first, so calling setMenu again replaces the menu instead of
        // appending to it.
        removeAllViews();
        int p = TCUtils.dip2px(getContext(), 10);
        // The loop runs over names, so codes must be at least as long: three names with two codes
        // throw ArrayIndexOutOfBoundsException at i = 2.
        for (int i = 0; i < names.length; i++) {
            final int code = codes[i];
            TextView item = new TextView(getContext());
            item.setText(names[i]);
            item.setTextColor(Color.WHITE);
            item.setPadding(2 * p, p, 2 * p, p);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    call.back(code);
                }
            });
            addView(item);
        }
    }
}
