// A small stand-in for SpringView's DefaultFooter, written for this project.
package com.liaoinstan.springview.container;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The line shown below the content while loading more.
 */
public class DefaultFooter extends TextView {
    public DefaultFooter(Context context) {
        super(context);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        setGravity(Gravity.CENTER);
        setTextColor(0xFF999999);
        setText("正在加载...");
    }
}
