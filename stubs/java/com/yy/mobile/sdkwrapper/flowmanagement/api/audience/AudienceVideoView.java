// Stand-in for the host app's video renderer: a View that shows whether it plays (green, "playing") or not.
package com.yy.mobile.sdkwrapper.flowmanagement.api.audience;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.videoid.WhateverVideoId;

public class AudienceVideoView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WhateverVideoId mVideoId;

    public AudienceVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.WHITE);
        mPaint.setTextSize(14 * getResources().getDisplayMetrics().density);
        setBackgroundColor(Color.DKGRAY);
    }

    public void start(WhateverVideoId videoId) {
        mVideoId = videoId;
        setBackgroundColor(Color.rgb(0, 128, 0));
        invalidate();
    }

    public void stop() {
        mVideoId = null;
        setBackgroundColor(Color.DKGRAY);
        invalidate();
    }

    public boolean isPlaying() {
        return mVideoId != null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawText(isPlaying() ? "playing " + mVideoId : "stopped", 8, getHeight() / 2f, mPaint);
    }
}
