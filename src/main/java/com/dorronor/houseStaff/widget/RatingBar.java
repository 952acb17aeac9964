/*
 * Creates five ImageViews in a horizontal row at construction and shows them all empty. setStar
 * rounds its value, clamps it to 0..5 and fills that many stars from the left.
 */
package com.dorronor.houseStaff.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorronor.houseStaff.R;

/**
 * A row of five stars; setStar fills the rounded number of them.
 */
public class RatingBar extends LinearLayout {
    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < 5; i++) {
            addView(new ImageView(context));
        }
        setStar(0);
    }

    public void setStar(float star) {
        // Math.round rounds half up, so 3.5 fills 4 stars; -1 gives 0, 7.2 gives 5, and NaN rounds
        // to 0.
        int n = Math.max(0, Math.min(5, Math.round(star)));
        for (int i = 0; i < 5; i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < n ? R.mipmap.star_full : R.mipmap.star_empty);
        }
    }
}
