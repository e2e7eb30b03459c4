/*
 * Shows one tip at a time on a single line, cut off with an ellipsis at the end. When there are
 * two or more tips, it moves to the next one every three seconds by posting the turn runnable to
 * itself, and slides each new line in from below. setTipList restarts the cycle, and attaching or
 * detaching the view resumes or stops it.
 */
package com.alrevio.xhgxh.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页滚动公告：每条显示几秒后从下方滚入下一条，最后一条之后从头开始。
 */
public class LooperTextView extends AppCompatTextView {
    private static final long INTERVAL = 3000;

    private final List<String> tipList = new ArrayList<>();
    private int index;
    /**
     * Advances one tip, and showTip wraps the position: with three tips, index 2 leads to
     * showTip(3), which shows tip 0.
     */
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            showTip(index + 1);
        }
    };

    public LooperTextView(Context context) {
        this(context, null);
    }

    public LooperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setTipList(List<String> tips) {
        // Drops a pending turn so the old list and the new list never cycle at once. An empty list
        // returns before showTip, whose modulo by a size of zero would throw.
        removeCallbacks(turn);
        tipList.clear();
        tipList.addAll(tips);
        if (tipList.isEmpty()) {
            setText("");
            return;
        }
        showTip(0);
    }

    private void showTip(int position) {
        index = position % tipList.size();
        setText(tipList.get(index));
        // A single tip stays still: no animation runs and no next turn is posted, so the cycle
        // ends here.
        if (tipList.size() > 1) {
            // Starts one full view height below its place and slides up to it over 300 ms.
            Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
            in.setDuration(300);
            startAnimation(in);
            postDelayed(turn, INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first keeps repeated attaches from queuing two turns.
        removeCallbacks(turn);
        if (tipList.size() > 1) {
            postDelayed(turn, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
