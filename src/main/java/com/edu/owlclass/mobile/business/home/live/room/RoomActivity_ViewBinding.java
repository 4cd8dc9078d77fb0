/*
 * Fills RoomActivity's view fields from a root view and clears them again. The constructor looks
 * up each view by id, casting it to the field's type where one is given, and writes it into the
 * activity; unbind() sets the same fields back to null. The one-argument constructor searches the
 * window's decor view, so the activity's content must already be set when it runs. unbind() works
 * once; a second call throws.
 */
package com.edu.owlclass.mobile.business.home.live.room;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.business.home.live.room.view.LiveChatInfoView;
import com.herewhite.sdk.WhiteBroadView;
import com.qiniu.droid.rtc.QNRemoteSurfaceView;

import de.hdodenhof.circleimageview.CircleImageView;

public class RoomActivity_ViewBinding implements Unbinder {
  /**
   * Non-null means the bindings are live; unbind() sets it to null, and that is how a repeated
   * unbind is detected.
   */
  private RoomActivity target;

  public RoomActivity_ViewBinding(RoomActivity target) {
    // Using the decor view as the root searches the whole window, so every view below must already
    // be inflated or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lets a caller bind against any root view, such as a layout inflated separately from the
   * window.
   */
  public RoomActivity_ViewBinding(RoomActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the hierarchy or the view cannot be
    // cast to the given type; the quoted field name goes into that error message.
    target.mWhiteBroadView = Utils.findRequiredViewAsType(source, R.id.whiteboardview, "field 'mWhiteBroadView'", WhiteBroadView.class);
    target.liveWaitCountdown = Utils.findRequiredViewAsType(source, R.id.live_wait_countdown, "field 'liveWaitCountdown'", TextView.class);
    target.liveWaitTip = Utils.findRequiredViewAsType(source, R.id.live_wait_tip, "field 'liveWaitTip'", TextView.class);
    target.joinWhiteMask = Utils.findRequiredViewAsType(source, R.id.join_white_mask, "field 'joinWhiteMask'", RelativeLayout.class);
    target.overLayout = Utils.findRequiredViewAsType(source, R.id.overLayout, "field 'overLayout'", RelativeLayout.class);
    target.liveLogoView = Utils.findRequiredViewAsType(source, R.id.live_icon, "field 'liveLogoView'", ImageView.class);
    target.liveWaitCourseName = Utils.findRequiredViewAsType(source, R.id.live_course_name, "field 'liveWaitCourseName'", TextView.class);
    target.liveWaitChapterName = Utils.findRequiredViewAsType(source, R.id.live_chapter_name, "field 'liveWaitChapterName'", TextView.class);
    target.liveWaitChapterDesc = Utils.findRequiredViewAsType(source, R.id.live_chapter_desc, "field 'liveWaitChapterDesc'", TextView.class);
    target.teacherImg = Utils.findRequiredViewAsType(source, R.id.live_tea_img, "field 'teacherImg'", CircleImageView.class);
    target.teacherTip = Utils.findRequiredViewAsType(source, R.id.live_tea_title, "field 'teacherTip'", TextView.class);
    target.teacherName = Utils.findRequiredViewAsType(source, R.id.live_tea_name, "field 'teacherName'", TextView.class);
    target.liveWaitDate = Utils.findRequiredViewAsType(source, R.id.live_date, "field 'liveWaitDate'", TextView.class);
    target.liveInfoLayout = Utils.findRequiredViewAsType(source, R.id.live_info_layout, "field 'liveInfoLayout'", LinearLayout.class);
    target.liveingLayout = Utils.findRequiredViewAsType(source, R.id.live_liveing_layout, "field 'liveingLayout'", LinearLayout.class);
    // This and the next field have the same type and are told apart only by their ids, so swapping
    // the ids in the layout would swap which stream each field renders.
    target.remoteVideoView = Utils.findRequiredViewAsType(source, R.id.remote_videoview, "field 'remoteVideoView'", QNRemoteSurfaceView.class);
    target.tutorVideoView = Utils.findRequiredViewAsType(source, R.id.tutor_videoview, "field 'tutorVideoView'", QNRemoteSurfaceView.class);
    target.remoteVideoViewMask = Utils.findRequiredViewAsType(source, R.id.remote_videoview_mask, "field 'remoteVideoViewMask'", ImageView.class);
    target.liveChatInfoView = Utils.findRequiredViewAsType(source, R.id.live_chat_info, "field 'liveChatInfoView'", LiveChatInfoView.class);
    // Bound without a cast, so the field only needs to be a plain View; the exercise hide button
    // and the commit button below are bound the same way.
    target.mRightLayout = Utils.findRequiredView(source, R.id.right_layout, "field 'mRightLayout'");
    target.adjustBroadLayout = Utils.findRequiredViewAsType(source, R.id.adjustBroadLayout, "field 'adjustBroadLayout'", RelativeLayout.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.fullscreen_back_iv, "field 'backBtn'", ImageView.class);
    target.fullScreenBtn = Utils.findRequiredViewAsType(source, R.id.fullscreen_iv, "field 'fullScreenBtn'", ImageView.class);
    target.narrBtn = Utils.findRequiredViewAsType(source, R.id.iv_narr, "field 'narrBtn'", ImageView.class);
    target.amplBtn = Utils.findRequiredViewAsType(source, R.id.iv_ampl, "field 'amplBtn'", ImageView.class);
    target.globalStateWhitebroad = Utils.findRequiredViewAsType(source, R.id.globalStateWhiteboard, "field 'globalStateWhitebroad'", RelativeLayout.class);
    target.exerciseNarrLayout = Utils.findRequiredViewAsType(source, R.id.exerciseNarrLayout, "field 'exerciseNarrLayout'", LinearLayout.class);
    target.exerciseLayout = Utils.findRequiredViewAsType(source, R.id.exerciseLayout, "field 'exerciseLayout'", LinearLayout.class);
    target.exerciseHideBtn = Utils.findRequiredView(source, R.id.exercise_hide_btn, "field 'exerciseHideBtn'");
    target.exerciseItemLayout = Utils.findRequiredViewAsType(source, R.id.exerciseItemLayout, "field 'exerciseItemLayout'", LinearLayout.class);
    target.exerciseCommit = Utils.findRequiredView(source, R.id.exercise_commit, "field 'exerciseCommit'");
    target.exerciseCountdown = Utils.findRequiredViewAsType(source, R.id.exercise_countdown, "field 'exerciseCountdown'", TextView.class);
    target.answerTipLayout = Utils.findRequiredViewAsType(source, R.id.answerTipLayout, "field 'answerTipLayout'", RelativeLayout.class);
    target.answerTip = Utils.findRequiredViewAsType(source, R.id.answer_tip, "field 'answerTip'", TextView.class);
    target.liveChatmsgLayout = Utils.findRequiredViewAsType(source, R.id.liveChatMsgLayout, "field 'liveChatmsgLayout'", RelativeLayout.class);
    target.liveChatmsgBack = Utils.findRequiredViewAsType(source, R.id.liveChatBackView, "field 'liveChatmsgBack'", TextView.class);
    target.liveChatmsgSend = Utils.findRequiredViewAsType(source, R.id.liveChatSendView, "field 'liveChatmsgSend'", TextView.class);
    // The last lookup; if any lookup before it fails, the constructor throws and the fields after
    // that point are never set.
    target.liveChatmsgEdit = Utils.findRequiredViewAsType(source, R.id.liveChatEdit, "field 'liveChatmsgEdit'", EditText.class);
  }

  @Override
  public void unbind() {
    // Copied to a local first so that the field can be cleared before the view fields are reset.
    RoomActivity target = this.target;
    // A second call fails fast rather than nulling fields that a later binding may have filled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding counts as released even if resetting them stops
    // partway.
    this.target = null;

    // Every field set in the constructor is reset here, so any use of these views by the activity
    // after unbind sees null.
    target.mWhiteBroadView = null;
    target.liveWaitCountdown = null;
    target.liveWaitTip = null;
    target.joinWhiteMask = null;
    target.overLayout = null;
    target.liveLogoView = null;
    target.liveWaitCourseName = null;
    target.liveWaitChapterName = null;
    target.liveWaitChapterDesc = null;
    target.teacherImg = null;
    target.teacherTip = null;
    target.teacherName = null;
    target.liveWaitDate = null;
    target.liveInfoLayout = null;
    target.liveingLayout = null;
    target.remoteVideoView = null;
    target.tutorVideoView = null;
    target.remoteVideoViewMask = null;
    target.liveChatInfoView = null;
    target.mRightLayout = null;
    target.adjustBroadLayout = null;
    target.backBtn = null;
    target.fullScreenBtn = null;
    target.narrBtn = null;
    target.amplBtn = null;
    target.globalStateWhitebroad = null;
    target.exerciseNarrLayout = null;
    target.exerciseLayout = null;
    target.exerciseHideBtn = null;
    target.exerciseItemLayout = null;
    target.exerciseCommit = null;
    target.exerciseCountdown = null;
    target.answerTipLayout = null;
    target.answerTip = null;
    target.liveChatmsgLayout = null;
    target.liveChatmsgBack = null;
    target.liveChatmsgSend = null;
    target.liveChatmsgEdit = null;
  }
}
