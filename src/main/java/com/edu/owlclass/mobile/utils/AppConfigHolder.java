package com.edu.owlclass.mobile.utils;

import android.util.SparseArray;

import com.edu.owlclass.mobile.data.events.IntBox;
import com.edu.owlclass.mobile.data.greendao.LessonEntity;
import com.edu.owlclass.mobile.data.greendao.PlayRecordEntity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the playlist of the video screens (course detail, activity video, live playback) and the
 * type of its items.
 */
public class AppConfigHolder {

    /** A playable video: its URL, title, id and the seconds its signed URL stays valid (0 = no expiry). */
    public interface VideoItem {
        String getVideoUrl();

        String getVideoTitle();

        int getVideoExpireTime();

        int getVideoId();
    }

    /**
     * The playlist of the video screen on top: the videos, the current and the pending (locked,
     * waiting for a purchase) index, the watch time of the current video and the progress per
     * lesson. Whether a video may be played is the screen's Listener's answer: a video it refuses
     * is not played; the listener is told (onBlocked) and the index waits as pending.
     */
    public static class VideoContentManager {

        /** The purchase gate of the screen. */
        public interface Listener {
            boolean isPlayable(int position);

            void onBlocked();
        }

        private static VideoContentManager instance;

        private final List<VideoItem> videos = new ArrayList<>();
        private final SparseArray<Integer> progressMap = new SparseArray<>();
        private Listener listener;
        private int currentIndex = -1;
        private int pendingIndex = -1;
        private boolean ended;
        private long startTime;

        public static synchronized VideoContentManager getInstance() {
            if (instance == null) {
                instance = new VideoContentManager();
            }
            return instance;
        }

        /** Drops the playlist when its screen closes. */
        public static synchronized void release() {
            instance = null;
        }

        /**
         * A new list: nothing is current, pending or ended, no progress is kept, and the previous
         * list's gate goes with it (the caller sets the new list's one).
         */
        public VideoContentManager setVideos(List<? extends VideoItem> list) {
            listener = null;
            videos.clear();
            if (list != null) {
                videos.addAll(list);
            }
            progressMap.clear();
            currentIndex = -1;
            pendingIndex = -1;
            ended = false;
            startTime = 0;
            return this;
        }

        public void setListener(Listener listener) {
            this.listener = listener;
        }

        public List<VideoItem> getVideos() {
            return videos;
        }

        public VideoItem getVideo(int index) {
            return index >= 0 && index < videos.size() ? videos.get(index) : null;
        }

        public VideoItem getCurrentVideo() {
            return getVideo(currentIndex);
        }

        public int getCurrentIndex() {
            return currentIndex;
        }

        /** -1 when the current video is the last one. */
        public int getNextIndex() {
            int next = currentIndex + 1;
            return next < videos.size() ? next : -1;
        }

        /** An index of the list that the listener lets play (any index of the list without a listener). */
        public boolean canPlay(int index) {
            if (index < 0 || index >= videos.size()) {
                return false;
            }
            return listener == null || listener.isPlayable(index);
        }

        /**
         * Makes the video at index the current one and returns it; a new current index is posted
         * as an {@link IntBox}. A video that can not be played is not returned: it waits as the
         * pending index and the listener is told.
         */
        public VideoItem play(int index) {
            if (index < 0 || index >= videos.size()) {
                return null;
            }
            if (!canPlay(index)) {
                pendingIndex = index;
                if (listener != null) {
                    listener.onBlocked();
                }
                return null;
            }
            addWatchTime();
            boolean changed = index != currentIndex;
            currentIndex = index;
            pendingIndex = -1;
            ended = false;
            if (progressMap.get(index) == null) {
                progressMap.put(index, 0);
            }
            startTime = System.currentTimeMillis();
            if (changed) {
                EventBus.getDefault().post(new IntBox(index));
            }
            return videos.get(index);
        }

        private void addWatchTime() {
            Integer time = progressMap.get(currentIndex);
            if (currentIndex >= 0 && time != null) {
                progressMap.put(currentIndex, time + getElapsedSeconds());
            }
        }

        public boolean isEnded() {
            return ended;
        }

        /** The last playable video has ended. */
        public void markEnded() {
            ended = true;
        }

        /** Back from the ended state, e.g. after a purchase. */
        public void replay() {
            ended = false;
        }

        public void setPendingIndex(int index) {
            pendingIndex = index;
        }

        public void clearPendingIndex() {
            pendingIndex = -1;
        }

        /**
         * Takes the pending index: true (and it becomes the current one) when it can be played now,
         * e.g. after its purchase. The pending index is cleared either way.
         */
        public boolean consumePendingIndex() {
            int index = pendingIndex;
            pendingIndex = -1;
            if (index < 0 || !canPlay(index)) {
                return false;
            }
            addWatchTime();
            currentIndex = index;
            ended = false;
            startTime = System.currentTimeMillis();
            return true;
        }

        /** Lesson position to watched time, as the play record stores it. */
        public SparseArray<Integer> getProgressMap() {
            return progressMap;
        }

        /** Takes the lessons' times from a saved play record. */
        public void restoreProgress(PlayRecordEntity record) {
            if (record == null || record.getLessonList() == null) {
                return;
            }
            for (LessonEntity lesson : record.getLessonList()) {
                try {
                    progressMap.put(lesson.getPos(), Integer.parseInt(lesson.getPlaytime()));
                } catch (NumberFormatException e) {
                    progressMap.put(lesson.getPos(), 0);
                }
            }
        }

        /** Seconds since the current video started (0 after setStartTime(0)). */
        public int getElapsedSeconds() {
            if (startTime <= 0) {
                return 0;
            }
            return (int) ((System.currentTimeMillis() - startTime) / 1000);
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }
    }
}
