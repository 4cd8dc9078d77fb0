/*
 * ListView adapter for the lesson menu, built from the video list held by the VideoContentManager
 * singleton. Each row shows a lesson title and is marked selected when its position equals
 * selectedIndex. Tapping a different row reports it through the OnItemClickListener; tapping the
 * selected row does nothing.
 */
package com.edu.owlclass.mobile.widget.video;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.OnItemClickListener;
import com.edu.owlclass.mobile.utils.AppConfigHolder.VideoContentManager;
import com.edu.owlclass.mobile.utils.AppConfigHolder.VideoItem;

import java.util.List;

/**
 * 课程菜单列表的适配器
 */

public class LessonMenuAdapter extends BaseAdapter {

    private int selectedIndex;

    private OnItemClickListener listener;

    @Override
    public int getCount() {
        // The count is read from the singleton on each call, so a null list shows an empty menu.
        List<VideoItem> videos = VideoContentManager.getInstance().getVideos();
        return videos == null ? 0 : videos.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are not exposed as items; callers work with positions only.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent, so layout params from the item's root are not applied.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_menu_item_lesson, null, false);
        }
        TextView tvLessonTitle = (TextView) convertView.findViewById(R.id.tv_lesson_title);
        tvLessonTitle.setText(VideoContentManager.getInstance().getVideos().get(position).getVideoTitle());
        // A new selection only shows in rows bound after setSelectedIndex is called.
        tvLessonTitle.setSelected(position == selectedIndex);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips the callback for the row already selected, so re-tapping the current
                // lesson has no effect.
                if (position != selectedIndex) {
                    listener.onItemClick(v, position);
                }
            }
        });
        return convertView;
    }

    /**
     * Does not rebind rows; visible rows keep their old selected state until next redrawn.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
