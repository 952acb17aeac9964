// A small stand-in for the MultipleStatusView library, written for this project.
package com.classic.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Shows either its content children or a centred "暂无数据" line.
 */
public class MultipleStatusView extends FrameLayout {
    private TextView empty;

    public MultipleStatusView(Context context) {
        super(context);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This stub offers only empty and content states; the library also has loading, error and
     * no-network views.
     */
    public void showEmpty() {
        if (empty == null) {
            empty = new TextView(getContext());
            empty.setGravity(Gravity.CENTER);
            empty.setTextColor(0xFF999999);
            empty.setText("暂无数据");
            addView(empty, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        show(false);
    }

    public void showContent() {
        show(true);
    }

    private void show(boolean content) {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            v.setVisibility((v == empty) != content ? VISIBLE : GONE);
        }
    }
}
