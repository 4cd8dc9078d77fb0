// Stand-in for the RTC SDK's com.qiniu.droid.rtc.QNRTCSetting (the SDK is not served): the engine settings.
package com.qiniu.droid.rtc;

public class QNRTCSetting {
    public enum CAMERA_FACING_ID { BACK, FRONT }

    private CAMERA_FACING_ID cameraId = CAMERA_FACING_ID.FRONT;
    private boolean hwCodecEnabled = true;
    private boolean screenCaptureEnabled;
    private boolean externalVideoInputEnabled;
    private boolean externalAudioInputEnabled;
    private boolean videoEnabled = true;
    private boolean audioEnabled = true;
    private boolean h264Preferred = true;
    private boolean defaultSpeakerphoneOn = true;
    private VideoFormat captureFormat = new VideoFormat(640, 480, 20);
    private VideoFormat encodeFormat = new VideoFormat(640, 480, 20);
    private int audioBitrate = 64000;
    private int videoBitrate = 800000;
    private int minBitrate;
    private int maxBitrate;
    private int videoBandwidth;

    public QNRTCSetting setHWCodecEnabled(boolean enabled) {
        hwCodecEnabled = enabled;
        return this;
    }

    public QNRTCSetting setCameraID(CAMERA_FACING_ID id) {
        cameraId = id;
        return this;
    }

    public QNRTCSetting setScreenCaptureEnabled(boolean enabled) {
        screenCaptureEnabled = enabled;
        return this;
    }

    public QNRTCSetting setExternalVideoInputEnabled(boolean enabled) {
        externalVideoInputEnabled = enabled;
        return this;
    }

    public QNRTCSetting setVideoPreviewFormat(VideoFormat format) {
        captureFormat = format;
        return this;
    }

    public QNRTCSetting setVideoEncodeFormat(VideoFormat format) {
        encodeFormat = format;
        return this;
    }

    public QNRTCSetting setAudioBitrate(int bitrate) {
        audioBitrate = bitrate;
        return this;
    }

    public QNRTCSetting setVideoBitrate(int bitrate) {
        videoBitrate = bitrate;
        return this;
    }

    public QNRTCSetting setBitrateRange(int min, int max) {
        minBitrate = min;
        maxBitrate = max;
        return this;
    }

    public CAMERA_FACING_ID getCameraID() {
        return cameraId;
    }

    public CAMERA_FACING_ID getVideoDevice() {
        return cameraId;
    }

    public boolean isHWCodecEnabled() {
        return hwCodecEnabled;
    }

    public boolean isScreenCaptureEnabled() {
        return screenCaptureEnabled;
    }

    public boolean isExternalVideoInputEnabled() {
        return externalVideoInputEnabled;
    }

    public boolean isExternalAudioInputEnabled() {
        return externalAudioInputEnabled;
    }

    public boolean isVideoEnabled() {
        return videoEnabled;
    }

    public boolean isAudioEnabled() {
        return audioEnabled;
    }

    public boolean isH264Preferred() {
        return h264Preferred;
    }

    public boolean isDefaultSpeakerphoneOn() {
        return defaultSpeakerphoneOn;
    }

    public VideoFormat getVideoCaptureFormat() {
        return captureFormat;
    }

    public VideoFormat getVideoEncodeFormat() {
        return encodeFormat;
    }

    public int getAudioBitrate() {
        return audioBitrate;
    }

    public int getVideoBitrate() {
        return videoBitrate;
    }

    public int getMinBitrate() {
        return minBitrate;
    }

    public int getMaxBitrate() {
        return maxBitrate;
    }

    public int getVideoStartBitrate() {
        return videoBitrate;
    }

    public int getVideoBandwidth() {
        return videoBandwidth;
    }
}
