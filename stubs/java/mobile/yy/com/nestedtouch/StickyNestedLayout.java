// Stand-in for the nested-touch library's sticky layout: the head scrolls away under a sticky offset; listeners hear each scroll.
package mobile.yy.com.nestedtouch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class StickyNestedLayout extends LinearLayout {
    public interface OnScrollListener {
        void onScroll(StickyNestedLayout view, int scrollX, int scrollY);
    }

    private final List<OnScrollListener> mListeners = new ArrayList<>();
    private final int mTouchSlop;
    private int mStickyOffsetHeight;
    private float mDownY;
    private float mLastY;

    public StickyNestedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setStickyOffsetHeight(int height) {
        mStickyOffsetHeight = height;
        requestLayout();
    }

    public int getHeadViewHeight() {
        return getChildCount() == 0 ? 0 : getChildAt(0).getMeasuredHeight();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        mListeners.add(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() < 2) return;
        View content = getChildAt(getChildCount() - 1);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = Math.max(0, getMeasuredHeight() - mStickyOffsetHeight);
        content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    public void scrollTo(int x, int y) {
        int max = Math.max(0, getHeadViewHeight() - mStickyOffsetHeight);
        super.scrollTo(x, Math.max(0, Math.min(y, max)));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (OnScrollListener listener : new ArrayList<>(mListeners)) listener.onScroll(this, l, t);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = mLastY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getY() - mDownY) > mTouchSlop) {
            mLastY = ev.getY();
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = mLastY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            scrollBy(0, (int) (mLastY - ev.getY()));
            mLastY = ev.getY();
        }
        return true;
    }
}
