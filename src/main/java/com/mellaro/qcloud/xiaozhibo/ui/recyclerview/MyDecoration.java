/*
 * Draws a 1dp divider after each list child. getItemOffsets reserves that gap below each row for a
 * vertical list, or to its right otherwise. onDraw paints a rect of the same size into the gap,
 * across the list's full width or height.
 */
package com.mellaro.qcloud.xiaozhibo.ui.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mellaro.qcloud.xiaozhibo.base.TCUtils;

/**
 * 列表行之间的分隔线
 */
public class MyDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int orientation;
    private final int size;

    public MyDecoration(Context context, int orientation) {
        this.orientation = orientation;
        // Computed once in pixels and used for both the offset and the drawing, so the line always
        // fills the reserved gap exactly; density 3 gives 3px.
        size = TCUtils.dip2px(context, 1);
        paint.setColor(0xFFE0E0E0);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any orientation other than VERTICAL is treated as horizontal.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.VERTICAL) {
                c.drawRect(0, child.getBottom(), parent.getWidth(), child.getBottom() + size, paint);
            } else {
                c.drawRect(child.getRight(), 0, child.getRight() + size, parent.getHeight(), paint);
            }
        }
    }
}
