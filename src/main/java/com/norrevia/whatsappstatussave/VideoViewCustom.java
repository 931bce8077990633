/*
 * Provides a VideoView whose measured size is fixed by the caller instead of being derived from
 * the video or the layout specs. setDimensions stores a width and height, and every measure pass
 * reports exactly those values. Until setDimensions is called both are 0, so the view measures to
 * zero size.
 */
package com.norrevia.whatsappstatussave;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class VideoViewCustom extends VideoView {

    private int mForceHeight = 0;
    private int mForceWidth = 0;

    public VideoViewCustom(Context context) {
        super(context);
    }

    public VideoViewCustom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public VideoViewCustom(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public void setDimensions(int w, int h)
    {
        this.mForceHeight = h;
        this.mForceWidth = w;
    }


    // Always measures to the size set through setDimensions
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(mForceWidth, mForceHeight);
    }
}
