/*
 * RecyclerView adapter that renders one card per live course room, plus a trailing "no more"
 * footer. setRooms replaces an internal list copy, getItemCount adds one footer slot and
 * getItemViewType marks the last position as the footer. onBindViewHolder fills a card from its
 * room and stores the room as a view tag, and shared click listeners read that tag back to report
 * analytics through EventReporter2 and forward to the OnRoomClickListener. Each bind also reports
 * a course-list exposure event.
 */
package com.edu.owlclass.mobile.business.home.live.rooms;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.EventReporter2;
import com.edu.owlclass.mobile.business.home.live.rooms.view.TeahInfoView;
import com.edu.owlclass.mobile.data.api.LiveRoomsResp;
import com.edu.owlclass.mobile.utils.DensityUtils;

import java.util.ArrayList;

class RoomListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    static final int TYPE_ITEM = 0;    //item类型
    static final int TYPE_FOOTER = 1;  //底部提示类型

    private OnRoomClickListener listener;

    void setOnRoomClickListener(OnRoomClickListener listener) {
        this.listener = listener;
    }

    /**
     * Owned by the adapter; setRooms copies into it, so the caller's list object is not kept.
     */
    private ArrayList<LiveRoomsResp.LiveRoom> rooms = new ArrayList<>();

    /**
     * Does not notify observers, so callers must call notifyDataSetChanged afterwards.
     */
    void setRooms(ArrayList<LiveRoomsResp.LiveRoom> rooms) {
        this.rooms.clear();
        if (!(rooms == null || rooms.isEmpty())) {
            this.rooms.addAll(rooms);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_ITEM) {
            // Inflated with no parent, so the RecyclerView does not supply layout params for the
            // item root.
            View layout = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.desgin_liverooms_item, null);
            return new RoomViewHolder(layout);
        } else {
            // The footer is built in code; FooterViewHolder styles it.
            return new FooterViewHolder(new TextView(viewGroup.getContext()));
        }

    }

    /**
     * Leading spaces that shift the course-name text: a name of up to two characters, such as
     * "数学", gets 10 spaces, and longer names get 16.
     */
    private String getNamePadding(String courseName) {
        if (courseName.length() <= 2) {
            return "          ";
        }
        return "                ";
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof RoomViewHolder) {
            RoomViewHolder realHolder = (RoomViewHolder) viewHolder;
            // Only card holders reach here, so position is always below rooms.size(), and the
            // footer slot never indexes the list.
            LiveRoomsResp.LiveRoom room = rooms.get(position);
            if (room == null) return;
            realHolder.subjectName.setText(room.cname);
            realHolder.courseName.setText(getNamePadding(room.cname) + room.name);
            realHolder.openTime.setText(room.openTime + " · " + room.chapterCount + "次课");
            // openStatus 3 maps to "正在直播", 2 to "即将开始", and any other value to "敬请期待"; the
            // background uses the same mapping.
            realHolder.liveState.setText(room.openStatus == 3 ? "正在直播" : (room.openStatus == 2 ? "即将开始" : "敬请期待"));
            realHolder.liveState.setBackgroundResource(room.openStatus == 3 ? R.drawable.live_ing : (room.openStatus == 2 ? R.drawable.live_wait : R.drawable.live_next));
            // Status 0 or a blank chapter name hides the chapter row, so its live-state click
            // cannot fire for that room.
            if (room.openStatus == 0 || TextUtils.isEmpty(room.chapterName)) {
                realHolder.liveStateLayout.setVisibility(View.GONE);
            } else {
                realHolder.liveStateLayout.setVisibility(View.VISIBLE);
                realHolder.chapterName.setText(room.chapterName);
                realHolder.chapterOpenTime.setText(room.chapterOpenTimeStartStr + " ~ " + room.chapterOpenTimeEndStr);
            }

            realHolder.teachersLayout.setTeachers(room.lecturer, room.tutorship);

            // Storing the room as a tag lets the two shared listeners find the row's room without
            // creating a listener per bind.
            realHolder.itemView.setTag(R.id.obj, room);
            realHolder.itemView.setOnClickListener(itemClickListener);
            realHolder.liveStateLayout.setTag(R.id.obj, room);
            realHolder.liveStateLayout.setOnClickListener(liveStateClickListener);
            realHolder.tagAudition.setVisibility(room.isTagAudition() ? View.VISIBLE : View.GONE);

            // Runs on every bind, including rebinds while scrolling, so one room can be reported
            // many times.
            EventReporter2.reportMyCourseList(room.cname, room.name, room.lecturer);
        }

    }

    /**
     * Shared by all rows; it reports the state label with the same status mapping as the bind,
     * then forwards the room.
     */
    private View.OnClickListener liveStateClickListener = v -> {
        LiveRoomsResp.LiveRoom room = (LiveRoomsResp.LiveRoom) v.getTag(R.id.obj);
        String liveState = (room.openStatus == 3 ? "正在直播" : (room.openStatus == 2 ? "即将开始" : "敬请期待"));
        EventReporter2.reportLiveNotice(liveState, room.cname, room.name, room.lecturer);
        if (listener != null) {
            listener.onLiveStateClick(room);
        }

    };

    private View.OnClickListener itemClickListener = v -> {
        LiveRoomsResp.LiveRoom room = (LiveRoomsResp.LiveRoom) v.getTag(R.id.obj);
        EventReporter2.reportCourseInfoClick(room.cname, room.name, room.lecturer);
        if (listener != null) {
            listener.onItemClick(room);
        }

    };

    /**
     * Returns the first two characters, so "语文课" becomes "语文"; null, empty and short titles come
     * back unchanged.
     */
    private String abbreviate(String title) {
        if (TextUtils.isEmpty(title) || title.length() <= 2) return title;
        return title.substring(0, 2);
    }

    @Override
    public int getItemViewType(int position) {
        // The position equal to rooms.size() is the footer; with no rooms, position 0 is the
        // footer.
        return position == rooms.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // The +1 is the footer slot, so the footer shows even when the list is empty.
        return rooms.size() + 1;
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {

        FooterViewHolder(View itemView) {
            super(itemView);
            if (itemView instanceof TextView) {
                TextView realView = (TextView) itemView;
                realView.setTextColor(Color.parseColor("#666666"));
                // -1 is MATCH_PARENT width; the height is a fixed 70dp, and the text sits 20dp
                // above the bottom.
                realView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(70.0F)));
                realView.setGravity(Gravity.CENTER | Gravity.BOTTOM);
                realView.setPadding(0, 0, 0, DensityUtils.dpToPx(20.0F));
                realView.setText("- 没有更多了哦 -");
            }
        }
    }

    /**
     * Caches the card's child views once per inflated layout, so binds skip findViewById.
     */
    static class RoomViewHolder extends RecyclerView.ViewHolder {
        TextView subjectName;
        TextView courseName;
        TextView openTime;
        TeahInfoView teachersLayout;
        RelativeLayout liveStateLayout;
        TextView chapterName;
        TextView chapterOpenTime;
        TextView liveState;
        TextView tagAudition;

        RoomViewHolder(View itemView) {
            super(itemView);
            subjectName = itemView.findViewById(R.id.subject_name);
            courseName = itemView.findViewById(R.id.course_name);
            openTime = itemView.findViewById(R.id.open_time);
            teachersLayout = itemView.findViewById(R.id.teachers_layout);
            liveStateLayout = itemView.findViewById(R.id.live_state_layout);
            chapterName = itemView.findViewById(R.id.chapter_name);
            chapterOpenTime = itemView.findViewById(R.id.chapter_opentime);
            liveState = itemView.findViewById(R.id.live_state);
            tagAudition = itemView.findViewById(R.id.tag_audition);
        }
    }

    /**
     * Implemented by RoomsActivity; both callbacks receive the room taken from the clicked view's
     * tag.
     */
    public interface OnRoomClickListener {
        void onItemClick(LiveRoomsResp.LiveRoom room);

        /**
         * 上课状态点击
         */
        void onLiveStateClick(LiveRoomsResp.LiveRoom room);
    }

}
