/*
 * Gives a linear layout a rounded-rectangle background drawable that is rebuilt whenever the base
 * color or corner radius changes. Each constructor applies the default color with a radius of
 * zero, and both setters store their value and then redraw using the two stored fields.
 */
package com.kaopiz.kprogresshud;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

class BackgroundLayout extends LinearLayout{

    private int mBackgroundColor;
    private float mCornerRadius;

    public BackgroundLayout(Context context) {
        super(context);
        init();
    }

    public BackgroundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BackgroundLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressWarnings("deprecation")
    private void init(){
        // mCornerRadius is still zero here, so the first shape has square corners, and
        // mBackgroundColor is not set to this default color.
        initBackground(getContext().getResources().getColor(R.color.kprogresshud_default_color), mCornerRadius);
    }

    private void initBackground(int color, float cornerRadius) {

        GradientDrawable roundRect = new GradientDrawable();
        roundRect.setShape(GradientDrawable.RECTANGLE);
        roundRect.setColor(color);
        roundRect.setCornerRadius(cornerRadius);

        // Set our customized background as the parents background for this layout
        this.setBackground(roundRect);
    }

    public void setCornerRadius(float cornerRadius) {
        // The stored radius is the result of Helper.dpToPixel, not the raw argument; calling this
        // before setBaseColor redraws with color 0 and drops the default color.
        this.mCornerRadius = Helper.dpToPixel(cornerRadius, getContext());
        initBackground(mBackgroundColor, mCornerRadius);
    }

    public void setBaseColor(int color) {
        this.mBackgroundColor = color;
        initBackground(mBackgroundColor, mCornerRadius);
    }
}
