/*
 * Provides a LinearLayout that always ends measurement as a square whose side is its measured
 * width, and it draws nothing of its own on top of its children.
 */
package com.gmail.prebhans.adotspuzzle;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import kotlin.jvm.internal.Intrinsics;

public final class SubLinearLayout extends LinearLayout {
    public SubLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Keeps the layout square: the height follows the measured width.
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Letting LinearLayout measure first sets the measured width read on the next line, and
        // lays out the children against the original specs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int edge = getMeasuredWidth();
        // Overrides the height from the super pass. For example, a measured width of 720 px yields
        // 720 × 720, whatever height the parent offered.
        setMeasuredDimension(edge, edge);
    }

    public final void setGeometry(String geometry) {
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // A null canvas fails this Kotlin runtime check with an exception before anything else
        // runs.
        Intrinsics.checkNotNullParameter(canvas, "canvas");
    }
}
