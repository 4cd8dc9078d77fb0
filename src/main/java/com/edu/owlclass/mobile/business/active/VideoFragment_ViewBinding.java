/*
 * Binds VideoFragment's player view by id, and fails if it is missing or of another type. unbind
 * clears the field, and a second unbind throws because target is already null.
 */
package com.edu.owlclass.mobile.business.active;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.widget.video.NiceVideoPlayer;

public class VideoFragment_ViewBinding implements Unbinder {
    private VideoFragment target;

    public VideoFragment_ViewBinding(VideoFragment target, View source) {
        this.target = target;

        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", NiceVideoPlayer.class);
    }

    @Override
    public void unbind() {
        VideoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoPlayer = null;
    }
}
