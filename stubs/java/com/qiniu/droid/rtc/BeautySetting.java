// Stand-in for the RTC SDK's com.qiniu.droid.rtc.BeautySetting (the SDK is not served): beauty filter parameters.
package com.qiniu.droid.rtc;

public class BeautySetting {
}
