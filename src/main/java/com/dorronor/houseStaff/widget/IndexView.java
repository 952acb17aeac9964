/*
 * Draws the letters A to Z in 26 equal rows and maps a touch's y position to one of them. While a
 * finger is down or moving, the strip is tinted, and the listener hears a letter only when the row
 * under the finger changes. Lifting or cancelling clears the highlight and resets current, so the
 * next touch reports again even on the same letter. onDraw and onTouchEvent share the row height
 * from cell() and the current index.
 */
package com.dorronor.houseStaff.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical A-Z strip; touching or sliding over it reports each new letter under the finger.
 */
public class IndexView extends View {
    public interface OnIndexChangeListener {
        void onIndexChange(String word);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnIndexChangeListener listener;
    /**
     * -1 means no letter is highlighted; no row index from 0 to 25 can match it.
     */
    private int current = -1;

    public IndexView(Context context) {
        this(context, null);
    }

    public IndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnIndexChangeListener(OnIndexChangeListener listener) {
        this.listener = listener;
    }

    /** One of 26 equal cells, 20dp each while the view has no height yet. */
    private float cell() {
        int h = getHeight() > 0 ? getHeight() : getMeasuredHeight();
        // A height of 520 px gives 20 px per row. A view with no size yet falls back to 20dp.
        return h > 0 ? h / 26f : 20 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = cell();
        for (int i = 0; i < 26; i++) {
            paint.setColor(i == current ? Color.BLACK : 0xFF666666);
            canvas.drawText(String.valueOf((char) ('A' + i)), getWidth() / 2f,
                    cell * i + (cell - paint.ascent() - paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            setBackgroundColor(0x22000000);
            // Clamping keeps a finger past either end on A or Z. For example, y = 530 with 20 px
            // rows gives 26, clamped to 25 (Z).
            int index = Math.max(0, Math.min(25, (int) (event.getY() / cell())));
            if (index != current) {
                current = index;
                if (listener != null) {
                    listener.onIndexChange(String.valueOf((char) ('A' + index)));
                }
            }
        } else {
            // Reached for UP, CANCEL and any other action, each of which ends the highlight.
            setBackgroundColor(Color.TRANSPARENT);
            current = -1;
        }
        invalidate();
        // Returning true keeps this view receiving the MOVE and UP events of the gesture.
        return true;
    }
}
