/*
 * Base activity for screens built in code: subclasses call addText to append a padded, dark-text
 * line to a layout, then style or wire the TextView it returns.
 */
package com.mellaro.qcloud.xiaozhibo.base;

import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 各界面的基类
 */
public class MyAppCompatActivity extends AppCompatActivity {
    /**
     * 用代码布局的界面在parent中加一行文字
     */
    protected TextView addText(ViewGroup parent, CharSequence text) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextColor(0xFF212121);
        int p = TCUtils.dip2px(this, 8);
        view.setPadding(p, p, p, p);
        parent.addView(view);
        return view;
    }
}
