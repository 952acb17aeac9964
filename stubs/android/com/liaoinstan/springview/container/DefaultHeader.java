// A small stand-in for SpringView's DefaultHeader, written for this project.
package com.liaoinstan.springview.container;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The line shown above the content while refreshing.
 */
public class DefaultHeader extends TextView {
    public DefaultHeader(Context context) {
        super(context);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        setGravity(Gravity.CENTER);
        setTextColor(0xFF999999);
        setText("正在刷新...");
    }
}
