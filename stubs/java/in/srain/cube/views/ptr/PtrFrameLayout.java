// Stand-in for the load-more fork of ultra-pull-to-refresh's PtrFrameLayout (the fork is not served; the served
// in.srain.cube:ultra-ptr 1.0.11 has no footer): replaces that class; pull-up load-more with a footer, position maths
// handed on to the served PtrIndicator, UI callbacks to the served PtrUIHandler.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one content view (its first child) and, below it, a footer. In LOAD_MORE mode a pull up
 * at the end of the content shows the footer; released past the footer's offset it starts loading
 * (the handler's onLoadMoreBegin) until refreshComplete().
 */
public class PtrFrameLayout extends ViewGroup {

    public enum Mode {
        NONE, LOAD_MORE
    }

    public static final byte PTR_STATUS_INIT = 1;
    public static final byte PTR_STATUS_PREPARE = 2;
    public static final byte PTR_STATUS_LOADING = 3;
    public static final byte PTR_STATUS_COMPLETE = 4;

    private final PtrIndicator indicator = new PtrIndicator();
    private final List<PtrUIHandler> uiHandlers = new ArrayList<>();
    private Mode mode = Mode.NONE;
    private View content;
    private View footer;
    private PtrHandler handler;
    private byte status = PTR_STATUS_INIT;
    private boolean dragging;

    public PtrFrameLayout(Context context) {
        super(context);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            content = getChildAt(0);
        }
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    /** The footer shown under the content; a footer that is a PtrUIHandler gets the UI callbacks. */
    public void setFooterView(View view) {
        if (footer != null) {
            removeView(footer);
            uiHandlers.remove(footer);
        }
        footer = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (view instanceof PtrUIHandler) {
            uiHandlers.add((PtrUIHandler) view);
        }
    }

    public void setPtrHandler(PtrHandler handler) {
        this.handler = handler;
    }

    /** Loading starts on release past the offset, not while pulling. */
    public boolean isPullToRefresh() {
        return false;
    }

    public int getOffsetToRefresh() {
        return indicator.getOffsetToRefresh();
    }

    /** Ends the load: the footer is told and slides away. */
    public void refreshComplete() {
        if (status == PTR_STATUS_LOADING) {
            status = PTR_STATUS_COMPLETE;
            indicator.onUIRefreshComplete();
            for (PtrUIHandler h : uiHandlers) {
                h.onUIRefreshComplete(this);
            }
        }
        if (!dragging) {
            moveTo(0, false);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == footer) {
                measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                indicator.setHeaderHeight(child.getMeasuredHeight());
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int pos = indicator.getCurrentPosY();
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == footer) {
                child.layout(0, height - pos, child.getMeasuredWidth(), height - pos + child.getMeasuredHeight());
            } else {
                child.layout(0, -pos, child.getMeasuredWidth(), child.getMeasuredHeight() - pos);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (mode != Mode.LOAD_MORE || content == null || footer == null) {
            return super.dispatchTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                indicator.onPressDown(e.getX(), e.getY());
                dragging = false;
                super.dispatchTouchEvent(e);
                return true;
            case MotionEvent.ACTION_MOVE:
                indicator.onMove(e.getX(), e.getY());
                int offset = (int) -indicator.getOffsetY();
                boolean pulling = indicator.getCurrentPosY() > 0 || (offset > 0 && canLoadMore());
                if (pulling && status != PTR_STATUS_LOADING && status != PTR_STATUS_COMPLETE) {
                    dragging = true;
                    moveTo(Math.max(0, indicator.getCurrentPosY() + offset), true);
                    return true;
                }
                return super.dispatchTouchEvent(e);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    indicator.onRelease();
                    onRelease();
                    return true;
                }
                return super.dispatchTouchEvent(e);
            default:
                return super.dispatchTouchEvent(e);
        }
    }

    private boolean canLoadMore() {
        return !content.canScrollVertically(1);
    }

    private void onRelease() {
        if (status == PTR_STATUS_PREPARE && indicator.isOverOffsetToRefresh()) {
            status = PTR_STATUS_LOADING;
            moveTo(footer.getMeasuredHeight(), false);
            for (PtrUIHandler h : uiHandlers) {
                h.onUIRefreshBegin(this);
            }
            if (handler instanceof PtrDefaultHandler2) {
                ((PtrDefaultHandler2) handler).onLoadMoreBegin(this);
            }
        } else if (status != PTR_STATUS_LOADING) {
            moveTo(0, false);
        }
    }

    private void moveTo(int pos, boolean underTouch) {
        if (pos == indicator.getCurrentPosY()) {
            return;
        }
        indicator.setCurrentPos(pos);
        if (pos > 0 && status == PTR_STATUS_INIT) {
            status = PTR_STATUS_PREPARE;
            for (PtrUIHandler h : uiHandlers) {
                h.onUIRefreshPrepare(this);
            }
        }
        for (PtrUIHandler h : uiHandlers) {
            h.onUIPositionChange(this, underTouch, status, indicator);
        }
        if (pos == 0 && status != PTR_STATUS_INIT && status != PTR_STATUS_LOADING) {
            status = PTR_STATUS_INIT;
            for (PtrUIHandler h : uiHandlers) {
                h.onUIReset(this);
            }
        }
        requestLayout();
    }
}
