/*
 * A GridView subclass that adds no behaviour of its own: each of its three constructors passes its
 * arguments straight to the matching GridView constructor.
 */
package com.melmelor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class BuShouGridView extends GridView {
    public BuShouGridView(Context context) {
        super(context);
    }

    public BuShouGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BuShouGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
