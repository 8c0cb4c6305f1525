// Stand-in for the SwipeRevealLayout library's row: the first child lies behind, at the right
// edge; the second child lies on top and a horizontal drag slides it left to reveal the first.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class SwipeRevealLayout extends FrameLayout {

    public interface StateListener {
        void onStateChanged(SwipeRevealLayout layout, boolean opened);
    }

    private final ViewDragHelper dragHelper;
    private boolean opened;
    private int closedLeft;
    private StateListener stateListener;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        // The attrs go only to FrameLayout, so attributes the library reads, such as app:dragEdge
        // and app:mode, are ignored here, and the row always opens from the right edge whatever
        // they say.
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
    }

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    public boolean isOpened() {
        return opened;
    }

    public void open(boolean animation) {
        opened = true;
        moveMainView(animation);
    }

    public void close(boolean animation) {
        opened = false;
        moveMainView(animation);
    }

    private View behindView() {
        return getChildAt(0);
    }

    private View mainView() {
        return getChildAt(1);
    }

    private int openLeft() {
        return closedLeft - behindView().getWidth();
    }

    private void moveMainView(boolean animation) {
        View main = mainView();
        if (main == null) {
            return;
        }
        int left = opened ? openLeft() : closedLeft;
        if (animation && dragHelper.smoothSlideViewTo(main, left, main.getTop())) {
            postInvalidateOnAnimation();
        } else {
            dragHelper.abort();
            main.offsetLeftAndRight(left - main.getLeft());
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() < 2) {
            return;
        }
        View behind = behindView();
        int end = getWidth() - getPaddingRight();
        behind.layout(end - behind.getMeasuredWidth(), behind.getTop(), end, behind.getBottom());
        closedLeft = mainView().getLeft();
        if (opened) {
            mainView().offsetLeftAndRight(openLeft() - closedLeft);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return getChildCount() >= 2 && dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getChildCount() < 2) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == mainView();
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return behindView().getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return Math.max(openLeft(), Math.min(closedLeft, left));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public void onViewReleased(View child, float xvel, float yvel) {
            // A fast fling decides the side; otherwise the nearer half does.
            float minFling = dragHelper.getMinVelocity();
            boolean open = xvel < -minFling
                    || (xvel <= minFling && child.getLeft() < closedLeft - behindView().getWidth() / 2);
            dragHelper.settleCapturedViewAt(open ? openLeft() : closedLeft, child.getTop());
            postInvalidateOnAnimation();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_DRAGGING) {
                getParent().requestDisallowInterceptTouchEvent(true);
            } else if (state == ViewDragHelper.STATE_IDLE) {
                boolean nowOpened = mainView().getLeft() != closedLeft;
                if (nowOpened != opened) {
                    opened = nowOpened;
                    if (stateListener != null) {
                        stateListener.onStateChanged(SwipeRevealLayout.this, opened);
                    }
                }
            }
        }
    }
}
