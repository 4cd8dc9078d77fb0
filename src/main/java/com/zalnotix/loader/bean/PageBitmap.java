/*
 * Tracks which packets in the inclusive index range mStart..mEnd have arrived, one bit per packet,
 * plus the ids of the tasks assigned to the page. Completion is cached once every bit has been
 * found set.
 */
package com.zalnotix.loader.bean;

import com.zalnotix.loader.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class PageBitmap {
    private List<Integer> downloadingTaskList = new ArrayList<>();
    private boolean isCompleted = false;
    public int mStart;
    public int mEnd;
    public byte[] mData;

    private static final String TAG = "PageBitmap";

    public PageBitmap(int start, int end) {
        mStart = start;
        mEnd = end;
        // One bit per packet, rounded up to whole bytes: the range 0..9 holds 10 packets, and (9 +
        // 8) / 8 gives 2 bytes.
        mData = new byte[(end - start + 8) / 8];
    }

    public boolean valid(int index) {
        boolean result = index >= mStart && index <= mEnd;
        if (!result) {
            Logger.log(TAG, "index " + index + " out of " + mStart + " - " + mEnd);
        }
        return result;
    }

    public boolean isSet(int index) {
        if (index < mStart || index > mEnd) {
            return false;
        }
        // An index maps to bit (index - mStart) % 8 of byte (index - mStart) / 8. For example,
        // start 8 and index 19 give byte 1, bit 3.
        int shift = index - mStart;
        int off = shift / 8;
        shift = shift % 8;
        return (mData[off] & (1 << shift)) != 0;
    }

    public void setData(int index) {
        if (!valid(index)) {
            return;
        }
        int shift = index - mStart;
        int off = shift / 8;
        shift = shift % 8;
        mData[off] |= (1 << shift);
    }

    public boolean isTaskDownloading(int taskId) {
        for (Integer integer : downloadingTaskList) {
            if (integer == taskId) {
                return true;
            }
        }
        return false;
    }

    public boolean isWaitDownloading() {
        return downloadingTaskList.isEmpty();
    }

    public void setDownloadingTaskId(int taskId) {
        downloadingTaskList.add(taskId);
    }

    public boolean isComplete() {
        if (!isCompleted) {
            int end = mEnd;
            int start = mStart;
            // Checks from both ends toward the middle, so a missing last packet is caught early.
            // The flag is set only after every bit is seen set, and no later call clears it.
            for (; start <= end; start++, end--) {
                if (!isSet(start) || !isSet(end)) {
                    return false;
                }
            }
            isCompleted = true;
        }
        return true;
    }

    public int getLength() {
        // Returns end minus start, which is one less than the number of packets.
        return mEnd - mStart;
    }

    @Override
    public String toString() {
        return "PageBitmap{" +
                "mStart=" + mStart +
                ", mEnd=" + mEnd +
                '}';
    }
}
