/*
 * Shows the reason a broadcast cannot start, using text passed in the launching Intent under
 * TIP_STRING. The single OK button just closes the screen. The tip is read in onCreate, after the
 * layout has been set and before the views are bound.
 */
package com.mellaro.qcloud.xiaozhibo.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.mellaro.qcloud.xiaozhibo.R;
import com.mellaro.qcloud.xiaozhibo.base.MyAppCompatActivity;

/**
 * 显示不能开播原因的提示界面
 */

public class CantLiveTipActivity extends MyAppCompatActivity {

    /**
     * Callers must put the tip text under this extra key, or the screen shows no text.
     */
    public static final String TIP_STRING = "tip_string";

    TextView tip, btnOk;
    String tipContent = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cant_live_tip_activity);

        // getStringExtra returns null when the extra is missing, which replaces the empty-string
        // default.
        tipContent = getIntent().getStringExtra(TIP_STRING);

        // These lookups must come after setContentView, because both ids live in the
        // cant_live_tip_activity layout.
        btnOk = (TextView) findViewById(R.id.btn_ok);
        tip = (TextView) findViewById(R.id.tip);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tip.setText(tipContent);
    }
}
