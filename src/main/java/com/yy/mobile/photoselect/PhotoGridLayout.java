/*
 * Frame layout that measures both dimensions with the width spec, so under an exact width its
 * height equals that width and each grid cell comes out square.
 */
package com.yy.mobile.photoselect;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PhotoGridLayout extends FrameLayout {

    public PhotoGridLayout(Context context) {
        super(context);
    }

    public PhotoGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
