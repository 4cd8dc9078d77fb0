// Stand-in for the load-more fork of Ultra-Pull-To-Refresh (not served): pulling up at the content's end loads more.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

import java.util.ArrayList;
import java.util.List;

public class PtrFrameLayout extends FrameLayout {
    public enum Mode { NONE, LOAD_MORE }

    /** The footer is pulled out but the load has not started. */
    public static final byte PTR_STATUS_PREPARE = 2;

    private final List<PtrUIHandler> uiHandlers = new ArrayList<>();
    private final PtrIndicator indicator = new PtrIndicator();
    private final int touchSlop;
    private Mode mode = Mode.NONE;
    private PtrHandler handler;
    private View footer;
    private boolean pullToRefresh;
    private boolean pulling;
    private boolean loading;
    private float downY;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setPtrHandler(PtrHandler handler) {
        this.handler = handler;
    }

    public void setFooterView(View footer) {
        if (this.footer != null) {
            removeView(this.footer);
            uiHandlers.remove(this.footer);
        }
        this.footer = footer;
        footer.setVisibility(GONE);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        if (footer instanceof PtrUIHandler) {
            uiHandlers.add((PtrUIHandler) footer);
        }
    }

    /** True: loading starts as soon as the footer shows, without waiting for the release. */
    public boolean isPullToRefresh() {
        return pullToRefresh;
    }

    public void setPullToRefresh(boolean pullToRefresh) {
        this.pullToRefresh = pullToRefresh;
    }

    /** How far the content must be pulled up before a release loads more: the footer's height. */
    public int getOffsetToRefresh() {
        int height = footer == null ? 0 : footer.getHeight();
        return height > 0 ? height : (int) (48 * getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                onPull((int) (downY - ev.getY()) - touchSlop);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onRelease();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void onPull(int distance) {
        if (!pulling) {
            View content = getChildCount() > 0 ? getChildAt(0) : null;
            if (loading || distance <= 0 || mode != Mode.LOAD_MORE || !(handler instanceof PtrHandler2)
                    || content == null || content == footer
                    || !((PtrHandler2) handler).checkCanDoLoadMore(this, content, footer)) {
                return;
            }
            pulling = true;
            if (footer != null) {
                footer.setVisibility(VISIBLE);
            }
            for (PtrUIHandler h : uiHandlers) {
                h.onUIRefreshPrepare(this);
            }
        }
        indicator.setCurrentPos(Math.max(distance, 0));
        for (PtrUIHandler h : uiHandlers) {
            h.onUIPositionChange(this, true, PTR_STATUS_PREPARE, indicator);
        }
        if (pullToRefresh) {
            onRelease();
        }
    }

    private void onRelease() {
        if (!pulling) {
            return;
        }
        pulling = false;
        if (pullToRefresh || indicator.getCurrentPosY() >= getOffsetToRefresh()) {
            loading = true;
            for (PtrUIHandler h : uiHandlers) {
                h.onUIRefreshBegin(this);
            }
            ((PtrHandler2) handler).onLoadMoreBegin(this);
        } else {
            reset();
        }
        indicator.setCurrentPos(0);
    }

    /** Ends a load: the footer hides until the next pull. */
    public void refreshComplete() {
        if (loading) {
            loading = false;
            for (PtrUIHandler h : uiHandlers) {
                h.onUIRefreshComplete(this, false);
            }
        }
        reset();
    }

    private void reset() {
        if (footer != null) {
            footer.setVisibility(GONE);
        }
        for (PtrUIHandler h : uiHandlers) {
            h.onUIReset(this);
        }
    }
}
