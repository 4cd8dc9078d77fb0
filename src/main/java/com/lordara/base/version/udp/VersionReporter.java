/*
 * Reports one upgrade-flow event per call as a UDP-only event, doing the work in a task handed to
 * BaseApplicationLike.runOnIOThread at background thread priority. The task updates the shared
 * CommonData with from and to and serializes it under "common". It serializes the event object
 * under "ext", and labels the UDP event with the event's eventId and actionName.
 */
package com.lordara.base.version.udp;

import android.content.Context;
import android.os.Process;

import com.lordara.base.app.BaseApplicationLike;
import com.lordara.base.version.udp.event.BaseEvent;
import com.zalnotix.base.reporter.EventReporter;
import com.zalnotix.base.reporter.ReporterVersion;
import com.zalnotix.base.reporter.UDPEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * @desction: udp自定义事件上报
 */

public class VersionReporter {

    private volatile static VersionReporter sInstance = null;

    public static VersionReporter getInstance() {
        if (sInstance == null) {
            synchronized (VersionReporter.class) {
                if (sInstance == null) {
                    sInstance = new VersionReporter();
                }
            }
        }
        return sInstance;
    }

    public void report(final Context context, final BaseEvent event, final int from, final int to) {

        BaseApplicationLike.runOnIOThread(true, new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

                Map<String, Object> commonMap = new HashMap<>(1);
                // CommonData is fetched when the task runs, so its version fields take these
                // arguments at that point rather than at call time.
                commonMap.put("common", EventReporter.GSON.toJson(CommonData.getInstance(context, from, to)));

                Map<String, Object> extMap = new HashMap<>(1);
                // Gson writes the fields of the runtime subclass, e.g. ShowHint(true) gives
                // {"force":true} and CancelUpdate gives {}.
                extMap.put("ext", EventReporter.GSON.toJson(event));

                new UDPEvent(event.eventId())
                        .addActionName(event.actionName())
                        .addCommonData(commonMap)
                        .addExtObj(extMap)
                        .setLogTag("VersionReporter")
                        .setOnlyUdpReport(true)
                        .setReporterVersion(ReporterVersion.UDP_DPLUS)
                        .report();
            }
        });
    }
}
