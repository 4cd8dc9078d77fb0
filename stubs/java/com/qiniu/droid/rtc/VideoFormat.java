// Stand-in for the RTC SDK's video format class (the SDK is not served).
package com.qiniu.droid.rtc;

public class VideoFormat {
    public final int width;
    public final int height;
    public final int fps;

    public VideoFormat(int width, int height, int fps) {
        this.width = width;
        this.height = height;
        this.fps = fps;
    }
}
