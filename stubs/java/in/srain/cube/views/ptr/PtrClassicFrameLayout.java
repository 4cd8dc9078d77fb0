// Stand-in for the load-more fork of ultra-pull-to-refresh's PtrClassicFrameLayout (the fork is not served): replaces
// that class; the layouts' load-more frame, with the fork's PtrFrameLayout stand-in behind it.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;

public class PtrClassicFrameLayout extends PtrFrameLayout {

    public PtrClassicFrameLayout(Context context) {
        super(context);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
