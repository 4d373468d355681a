// Stand-in for the host app's title bar: a bar with a centered title.
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SimpleTitleBar extends FrameLayout {
    private final TextView mCenterTitle;

    public SimpleTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCenterTitle = new TextView(context);
        mCenterTitle.setTextSize(17);
        mCenterTitle.setTextColor(0xff333333);
        mCenterTitle.setSingleLine();
        addView(mCenterTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public TextView getCenterTitleTextView() {
        return mCenterTitle;
    }

    public void setTitlte(String title) {
        mCenterTitle.setText(title);
    }
}
