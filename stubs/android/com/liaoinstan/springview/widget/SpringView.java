// A small stand-in for the SpringView pull-to-refresh library, written for this project.
package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;

/**
 * Vertical container around one scrolling child: pulling down past 40dp at the top refreshes,
 * pulling up past 40dp at the bottom loads more.
 */
public class SpringView extends LinearLayout {
    public enum Give {BOTH, TOP, BOTTOM, NONE}

    public enum Type {OVERLAP, FOLLOW}

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    private Give give = Give.BOTH;
    private Type type = Type.FOLLOW;
    private OnFreshListener listener;
    private View header;
    private View footer;
    private float downY;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View content = content();
        // A match_parent child shares the height with the header and footer instead of hiding them.
        if (content != null && content.getLayoutParams().height == LayoutParams.MATCH_PARENT) {
            LayoutParams lp = (LayoutParams) content.getLayoutParams();
            lp.height = 0;
            lp.weight = 1;
        }
    }

    public void setGive(Give give) {
        this.give = give;
    }

    /**
     * The type is stored but never read, so OVERLAP and FOLLOW behave alike here; in the library
     * it decides how the content moves with the header.
     */
    public void setType(Type type) {
        this.type = type;
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    public void setHeader(DefaultHeader view) {
        removeView(header);
        header = view;
        view.setVisibility(GONE);
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setFooter(DefaultFooter view) {
        removeView(footer);
        footer = view;
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void callFresh() {
        if (header != null) {
            header.setVisibility(VISIBLE);
        }
        if (listener != null) {
            listener.onRefresh();
        }
    }

    public void onFinishFreshAndLoad() {
        if (header != null) {
            header.setVisibility(GONE);
        }
        if (footer != null) {
            footer.setVisibility(GONE);
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v != header && v != footer) {
                return v;
            }
        }
        return null;
    }

    private boolean canPull(float dy) {
        View content = content();
        if (dy > 0) {
            return (give == Give.TOP || give == Give.BOTH) && (content == null || !content.canScrollVertically(-1));
        }
        return (give == Give.BOTTOM || give == Give.BOTH) && (content == null || !content.canScrollVertically(1));
    }

    /**
     * Takes the gesture from the child once it moves past the touch slop in a direction that can pull.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            return Math.abs(dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop() && canPull(dy);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - downY;
            // A refresh or load fires only on release past 40dp, with no header drag or
            // spring-back animation as in the library.
            if (Math.abs(dy) > 40 * getResources().getDisplayMetrics().density && canPull(dy)) {
                if (dy > 0) {
                    callFresh();
                } else {
                    if (footer != null) {
                        footer.setVisibility(VISIBLE);
                    }
                    if (listener != null) {
                        listener.onLoadmore();
                    }
                }
            }
        }
        return true;
    }
}
