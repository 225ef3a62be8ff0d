/*
 * Static helpers shared by the screens. They cut long text for display, convert dp to pixels for
 * padding and sizes, and fill an ImageView from a URL or a default resource.
 */
package com.mellaro.qcloud.xiaozhibo.base;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class TCUtils {
    /**
     * 超过n个字符时截断，并以...标记
     */
    public static String getLimitString(String s, int n) {
        if (s != null && s.length() > n) {
            return s.substring(0, n) + "...";
        }
        return s;
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 1dp at density 1.5 gives 1.5 +
        // 0.5 = 2.0, so 2px rather than 1.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * url为空时显示默认图，否则用Glide加载
     */
    public static void showPicWithUrl(Context context, ImageView view, String url, int defResId) {
        if (TextUtils.isEmpty(url)) {
            // Clearing first cancels any earlier load into this view, so a late result cannot
            // replace the default image set next.
            Glide.clear(view);
            view.setImageResource(defResId);
        } else {
            Glide.with(context).load(url).placeholder(defResId).into(view);
        }
    }
}
