/*
 * Shows a clear icon as the right compound drawable whenever the field holds text, and empties the
 * field when a touch is released over that icon. updateClear runs again from onTextChanged, so
 * typing, setText and clearing all keep the icon in step. The left, top and bottom drawables set
 * elsewhere are kept.
 */
package com.dorronor.houseStaff.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.dorronor.houseStaff.R;

/**
 * An EditText with a clear icon on the right while it holds text; tapping the icon empties it.
 */
public class ClearEditText extends AppCompatEditText {
    private Drawable clear;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clear = ContextCompat.getDrawable(context, R.mipmap.icon_clear);
        // setCompoundDrawables draws nothing without bounds, so the intrinsic size is applied once
        // here.
        clear.setBounds(0, 0, clear.getIntrinsicWidth(), clear.getIntrinsicHeight());
        updateClear();
    }

    private void updateClear() {
        Drawable[] d = getCompoundDrawables();
        // Indexes 0, 1 and 3 are left, top and bottom and are passed through; only the right slot
        // is swapped.
        setCompoundDrawables(d[0], d[1], length() > 0 ? clear : null, d[3]);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        // Also called from the super constructor, before clear is set.
        if (clear != null) {
            updateClear();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        // super has already handled the touch for focus and cursor. The total right padding
        // includes the icon's width, so with width 300 and total right padding 48, a release at x
        // ≥ 252 counts.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingRight()) {
            // Clearing fires onTextChanged, which removes the icon again.
            setText("");
        }
        return handled;
    }
}
