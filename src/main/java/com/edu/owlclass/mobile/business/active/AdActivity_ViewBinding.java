/*
 * Connects AdActivity's view fields to the views with matching ids under a root view, and wires
 * the retry view to AdActivity.retry through a debouncing click listener. The constructor must run
 * before the activity uses those fields. unbind reverses the binding: it nulls the fields,
 * detaches the listener and throws if called a second time.
 */
package com.edu.owlclass.mobile.business.active;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.widget.OwlLoading;
import com.edu.owlclass.mobile.widget.TitleBar;
import com.edu.owlclass.mobile.widget.video.NiceVideoPlayer;

public class AdActivity_ViewBinding implements Unbinder {
    private AdActivity activity;
    /**
     * Kept so unbind can detach its click listener.
     */
    private View retryView;

    public AdActivity_ViewBinding(AdActivity activity) {
        // Without an explicit root, the window's decor view is searched.
        this(activity, activity.getWindow().getDecorView());
    }

    public AdActivity_ViewBinding(final AdActivity activity, View source) {
        this.activity = activity;
        // Each required lookup throws if the id is missing or the view has another type, so a
        // layout without these views fails here rather than at first use.
        activity.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
        activity.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", NiceVideoPlayer.class);
        activity.imgvPoster = Utils.findRequiredViewAsType(source, R.id.imgv_poster, "field 'imgvPoster'", ImageView.class);
        activity.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", LinearLayout.class);
        activity.owlLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'owlLoading'", OwlLoading.class);
        activity.layoutNetError = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutNetError'");
        View view;
        view = Utils.findRequiredView(source, R.id.retry, "method 'retry'");
        this.retryView = view;
        // The debouncing listener drops rapid repeat clicks before calling retry.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.retry();
            }
        });
    }

    @Override
    public void unbind() {
        AdActivity activity = this.activity;
        if(activity == null){
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The activity reference is cleared first so a second unbind hits the check above.
        this.activity = null;
        activity.titleBar = null;
        activity.videoPlayer = null;
        activity.imgvPoster = null;
        activity.mainLayout = null;
        activity.owlLoading = null;
        activity.layoutNetError = null;
        this.retryView.setOnClickListener((View.OnClickListener)null);
        this.retryView = null;
    }
}
