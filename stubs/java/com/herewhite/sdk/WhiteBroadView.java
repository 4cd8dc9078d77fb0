// Stand-in for the whiteboard SDK's com.herewhite.sdk.WhiteBroadView (not served): a plain view; no web whiteboard is rendered.
package com.herewhite.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import wendu.dsbridge.OnReturnValue;

public class WhiteBroadView extends View {

    public WhiteBroadView(Context context) {
        super(context);
    }

    public WhiteBroadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No JavaScript whiteboard runs here, so no handler answers. */
    public <T> void callHandler(String method, Object[] args, OnReturnValue<T> handler) {
    }
}
