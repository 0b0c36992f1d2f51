/*
 * Places a batch of words at random in a three-column grid and animates each one in, either
 * growing or moving in from the centre. Callers feed words one by one, then call go2Show, which
 * copies the batch. If the view has no size yet, the copy waits in pending until onSizeChanged
 * posts show. show consumes pending, so each batch is drawn once and replaces every view already
 * shown. Every word sends its clicks, with its TextView, to the one shared listener.
 */
package com.melmelor.zidiannew2013;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Shows a batch of keywords, each a clickable TextView in a cell of its own, flying in over the
 * set duration.
 */
public class KeywordsFlow extends FrameLayout {
    private static final int COLUMNS = 3;
    private static final int[] COLORS = {0xFFB22222, 0xFF1E3A8A, 0xFF006400, 0xFF8B4513, 0xFF4B0082};

    private final List<String> keywords = new ArrayList<String>();
    private final Random random = new Random();
    private List<String> pending;
    private int pendingType;
    private long duration;
    private View.OnClickListener itemClickListener;

    public KeywordsFlow(Context context) {
        super(context);
    }

    public KeywordsFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeywordsFlow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        itemClickListener = listener;
    }

    public void feedKeyword(String keyword) {
        keywords.add(keyword);
    }

    public void rubKeywords() {
        keywords.clear();
    }

    /** Replaces what is shown with the fed batch; type 1 grows the words in, any other flies them in. */
    public void go2Show(int type) {
        // Copied, so feeding or rubbing words after this call leaves the waiting batch unchanged.
        pending = new ArrayList<String>(keywords);
        pendingType = type;
        // With no size the cells would be zero wide, so onSizeChanged picks the batch up instead.
        if (getWidth() > 0 && getHeight() > 0) {
            show();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (pending != null && w > 0 && h > 0) {
            // Deferred to the message queue, so the views are added after the layout pass that
            // reported the new size.
            post(new Runnable() {
                public void run() {
                    show();
                }
            });
        }
    }

    private void show() {
        if (pending == null) {
            return;
        }
        List<String> words = pending;
        pending = null;
        removeAllViews();
        // One row more than the words need leaves spare cells for the shuffle. For example, 10
        // words give (10+2)/3+1 = 5 rows, which is 15 cells with 5 left empty. An empty batch
        // still gives one row and just clears the view.
        int rows = (words.size() + COLUMNS - 1) / COLUMNS + 1;
        int cellWidth = getWidth() / COLUMNS;
        int cellHeight = getHeight() / rows;
        List<Integer> cells = new ArrayList<Integer>();
        for (int i = 0; i < rows * COLUMNS; i++) {
            cells.add(i);
        }
        // Word i takes the i-th shuffled cell, so no two words share a cell.
        Collections.shuffle(cells, random);
        for (int i = 0; i < words.size(); i++) {
            TextView text = new TextView(getContext());
            text.setText(words.get(i));
            text.setGravity(Gravity.CENTER);
            // nextInt(17) returns 0 to 16, so text sizes run from 24 to 40 sp.
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24 + random.nextInt(17));
            text.setTextColor(COLORS[random.nextInt(COLORS.length)]);
            text.setClickable(true);
            text.setOnClickListener(itemClickListener);
            LayoutParams params = new LayoutParams(cellWidth, cellHeight);
            params.leftMargin = cells.get(i) % COLUMNS * cellWidth;
            params.topMargin = cells.get(i) / COLUMNS * cellHeight;
            addView(text, params);
            // The offsets run from the view's centre to the cell's top-left corner, so a flying
            // word's corner starts at the centre. For example, width 300 and cell left 200 give
            // fromX = 150 - 200 = -50.
            text.startAnimation(animation(pendingType, getWidth() / 2 - params.leftMargin,
                    getHeight() / 2 - params.topMargin));
        }
    }

    private Animation animation(int type, int fromX, int fromY) {
        // The shared interpolator keeps the fade in step with the scale or the move.
        AnimationSet set = new AnimationSet(true);
        if (type == 1) {
            set.addAnimation(new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f));
        } else {
            set.addAnimation(new TranslateAnimation(fromX, 0, fromY, 0));
        }
        set.addAnimation(new AlphaAnimation(0f, 1f));
        set.setDuration(duration);
        return set;
    }
}
