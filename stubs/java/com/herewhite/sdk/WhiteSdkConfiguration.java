// Stand-in for the whiteboard SDK's com.herewhite.sdk.WhiteSdkConfiguration (not served).
package com.herewhite.sdk;

import com.herewhite.sdk.domain.DeviceType;

public class WhiteSdkConfiguration {
    private final DeviceType deviceType;
    private final double zoomMaxScale;
    private final double zoomMinScale;

    public WhiteSdkConfiguration(DeviceType deviceType, double zoomMaxScale, double zoomMinScale) {
        this.deviceType = deviceType;
        this.zoomMaxScale = zoomMaxScale;
        this.zoomMinScale = zoomMinScale;
    }
}
