/*
 * Sends download events as UDP reports through a single shared instance. report() moves the work
 * onto the ThreadPools executor, builds HttpCommonData from the manager's context and the P2P
 * version, and hands both to reportEvent. reportEvent serializes the common data and the event to
 * JSON with EventReporter's GSON, wraps each in a one-entry map under the keys "common" and "ext",
 * and logs after sending. reportUdp builds a UDPEvent from the event's id and action name, limited
 * to UDP with the UDP_DPLUS reporter version.
 */
package com.zalnotix.base.download.downloader;

import com.lordara.base.debug.logger.Logger;
import com.lordara.base.util.ThreadPools;
import com.zalnotix.base.download.DownloadManager;
import com.zalnotix.base.download.http_download_report.CommonData;
import com.zalnotix.base.download.http_download_report.HttpCommonData;
import com.zalnotix.base.download.http_download_report.event.HttpEvent;
import com.zalnotix.base.reporter.EventReporter;
import com.zalnotix.base.reporter.ReporterVersion;
import com.zalnotix.base.reporter.UDPEvent;
import com.zalnotix.p2p.P2PManager;

import java.util.HashMap;
import java.util.Map;

public class DownloadReporter {

    private static final String TAG = "DownloadReporter";
    private static final String LOG_TAG = "download";

    private DownloadReporter() {
    }

    public static DownloadReporter getInstance() {
        return Holder.INSTANCE;
    }

    public void report(final HttpEvent event) {
        ThreadPools.execute(new Runnable() {
            @Override
            public void run() {
                HttpCommonData data = new HttpCommonData(DownloadManager.getContext(), P2PManager.INSTANCE.getVersion());
                reportEvent(event, data);
            }
        });
    }

    private void reportEvent(BaseEvent event, CommonData commonData) {
        Map<String, Object> comm = new HashMap<>(1);
        comm.put("common", EventReporter.GSON.toJson(commonData));
        Map<String, Object> ext = new HashMap<>(1);
        ext.put("ext", EventReporter.GSON.toJson(event));
        // errorEvent is always false here, so no default common data is added to the UDPEvent.
        reportUdp(event, comm, ext, false);
        Logger.debug(TAG, "http download reporter \n" +
                "actionName = " + event.actionName() + "comm = " + comm.toString() + " ext = " + ext.toString());
    }

    private void reportUdp(BaseEvent event, Map<String, Object> common, Map<String, Object> ext, boolean errorEvent) {
        new UDPEvent(event.eventId())
                .addActionName(event.actionName())
                .addCommonData(common)
                .addExtObj(ext)
                .setLogTag(LOG_TAG)
                .setAddDefaultCommon(errorEvent)
                .setOnlyUdpReport(true)
                .setReporterVersion(ReporterVersion.UDP_DPLUS)
                .report();
    }

    private static class Holder {
        /**
         * The holder class is initialized on the first getInstance call, which creates the single
         * instance once.
         */
        private static final DownloadReporter INSTANCE = new DownloadReporter();
    }
}
