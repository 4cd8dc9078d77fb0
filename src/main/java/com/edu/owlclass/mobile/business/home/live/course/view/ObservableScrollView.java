/*
 * Extends ScrollView so that one outside listener learns of every scroll offset change. The
 * framework's onScrollChanged runs its base handling first and is then forwarded to whichever
 * ScrollViewListener was set last.
 */
package com.edu.owlclass.mobile.business.home.live.course.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {
    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Only one listener is kept: setting another replaces it, and setting null stops forwarding
     * without error.
     */
    ScrollViewListener scrollViewListener  = null;

    public  void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this. scrollViewListener = scrollViewListener;
    }

    @Override
    protected  void onScrollChanged( int x,  int y,  int oldx,  int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null ) {
            // Passes this view along so that one listener can serve several scroll views and tell
            // which one moved.
            scrollViewListener.onScrollChanged( this, x, y, oldx, oldy);
        }
    }

    public interface ScrollViewListener {

        void onScrollChanged(ObservableScrollView scrollView,
                             int x, int y, int oldx, int oldy);

    }
}
