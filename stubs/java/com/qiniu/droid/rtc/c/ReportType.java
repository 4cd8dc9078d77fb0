// Stand-in for the RTC SDK's QoS report kinds (the SDK is not served).
package com.qiniu.droid.rtc.c;

public enum ReportType {
    EVENT, TASK
}
