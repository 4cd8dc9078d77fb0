/*
 * Splits a file of known length into fixed-size packets, groups the packets into pages tracked by
 * PageBitmap, and keeps the whole file in one in-memory byte array. Callers write packets by
 * packet index through insertData, and getDownloadPage assigns pages to task ids. isComplete and
 * getCompletedByte read only the page bitmaps, which this class never marks itself, so callers
 * must set received packets in them.
 */
package com.zalnotix.loader.bean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DownloadItem {

    private String mFileId;
    private int mFileLength;
    private int mDownloadLength;

    private int mDefaultPacketLength;
    private int mPageCount;
    private PageBitmap[] mBitmaps;

    private byte[] mData;

    public DownloadItem(String fileId, int fileLength, int packetLength, int pageSize) {
        mFileId = fileId;
        mFileLength = fileLength;
        mDefaultPacketLength = packetLength;
        init(packetLength, pageSize);
    }

    private void init(int packetLength, int pageSize) {
        mData = new byte[mFileLength];
        // Ceiling division: length 2500 with packet 1000 gives 2+1 = 3 packets, while length 2000
        // gives 3, which is cut to 2 because it divides evenly. A zero length still gives 1
        // packet.
        int packetCount = mFileLength / packetLength + 1;
        if (packetCount > 1 && mFileLength % packetLength == 0) {
            --packetCount;
        }
        // A short tail is folded into the previous page. With pageSize 8 and 17 packets the first
        // result is 3 pages, but the remainder 1 is below 2, so there are 2 pages and the last
        // covers packets 8 to 16.
        mPageCount = packetCount / pageSize + 1;
        if (mPageCount > 1 && packetCount % pageSize < pageSize * 0.25) {
            --mPageCount;
        }
        mBitmaps = new PageBitmap[mPageCount];
        for (int i = 0; i < mPageCount; i++) {
            int start = i * pageSize;
            int end = start + pageSize - 1;
            if (i == mPageCount - 1) {
                end = packetCount - 1;
            }
            mBitmaps[i] = new PageBitmap(start, end);
        }
    }

    public void insertData(int offset, byte[] bytes) {
        if (bytes == null || offset < 0) {
            return;
        }
        // offset is a packet index, and the byte position is offset times the packet length,
        // computed as a long so the bounds check sees the real value. Writes that fall out of
        // range are dropped without a trace and do not count toward mDownloadLength.
        long start = (long) offset * mDefaultPacketLength;
        if (start + bytes.length > mData.length) {
            return;
        }
        mDownloadLength += bytes.length;
        System.arraycopy(bytes, 0, mData, (int) start, bytes.length);
    }

    public String getFileId() {
        return mFileId;
    }

    public int getFileLength() {
        return mFileLength;
    }

    public byte[] getData() {
        return mData;
    }

    public int getPageCount() {
        return mPageCount;
    }

    public int getDownloadLength() {
        return mDownloadLength;
    }

    /**
     * Prefers a page this task already holds, then a page no task holds, then shares the first
     * unfinished page by adding this task to it. It returns null only when every page is complete.
     * Synchronized so two tasks cannot both claim the same free page.
     */
    public synchronized PageBitmap getDownloadPage(int taskId) {
        List<Integer> waitList = new ArrayList<>();
        PageBitmap bitmap = null;
        for (int i = 0; i < mBitmaps.length; i++) {
            bitmap = mBitmaps[i];
            if (bitmap.isComplete()) {
                continue;
            }
            waitList.add(i);
            if (bitmap.isTaskDownloading(taskId)) {
                return bitmap;
            }
        }
        for (Integer i : waitList) {
            bitmap = mBitmaps[i];
            if (bitmap.isWaitDownloading()) {
                bitmap.setDownloadingTaskId(taskId);
                return bitmap;
            }
        }
        if (!waitList.isEmpty()) {
            bitmap = mBitmaps[waitList.get(0)];
            bitmap.setDownloadingTaskId(taskId);
        } else {
            bitmap = null;
        }
        return bitmap;
    }

    private PageBitmap getWaitPage() {
        for (PageBitmap bitmap : mBitmaps) {
            if (!bitmap.isComplete()) {
                return bitmap;
            }
        }
        return null;
    }

    public boolean isComplete() {
        return getWaitPage() == null;
    }

    public byte[] getCompletedByte() {
        int validLength = 0;
        for (PageBitmap bitmap : mBitmaps) {
            if (bitmap.isComplete()) {
                // Only the leading run of complete pages counts. The length is capped at the file
                // length because the last packet may be shorter than a full packet.
                validLength = (int) Math.min((long) (bitmap.mEnd + 1) * mDefaultPacketLength, mFileLength);
            } else {
                break;
            }
        }
        return Arrays.copyOfRange(mData, 0, validLength);
    }
}
