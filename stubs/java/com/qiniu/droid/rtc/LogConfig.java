// Stand-in for the RTC SDK's com.qiniu.droid.rtc.LogConfig (the SDK is not served): the SDK log level.
package com.qiniu.droid.rtc;

public class LogConfig {
    /** Same order as org.webrtc.Logging.Severity, which RTCCore maps it onto by ordinal. */
    public enum LogLevel { SENSITIVE, VERBOSE, INFO, WARNING, ERROR, NONE }

    private static volatile LogLevel logLevel = LogLevel.INFO;

    public static LogLevel getLogLevel() {
        return logLevel;
    }
}
