/*
 * Binds the view with id videoView in a LiveCoursePlayBackActivity to its videoPlayer field and
 * clears that field on unbind. The one-argument constructor searches the activity window's decor
 * view, and a binding can be unbound only once.
 */
package com.edu.owlclass.mobile.business.home.live.course;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.widget.video.NiceVideoPlayer;

public class LiveCoursePlayBackActivity_ViewBinding implements Unbinder {
  private LiveCoursePlayBackActivity target;

  public LiveCoursePlayBackActivity_ViewBinding(LiveCoursePlayBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LiveCoursePlayBackActivity_ViewBinding(LiveCoursePlayBackActivity target, View source) {
    this.target = target;

    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoPlayer'", NiceVideoPlayer.class);
  }

  @Override
  public void unbind() {
    LiveCoursePlayBackActivity target = this.target;
    // A second unbind call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
  }
}
