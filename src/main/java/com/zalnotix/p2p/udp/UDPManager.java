/*
 * Builds and sends P2P analytics events as UDP reports. Every reporting method follows the same
 * path: read the current host from P2PDownloader, fill a payload bean for the event kind, and
 * serialize the shared common data and the payload to JSON with the reporter's Gson. Each JSON
 * string goes into a one-entry map keyed "common" or "ext", and the method sends a UDPEvent with
 * the fixed event id, second-level domain and reporter settings. The instance holds no fields, so
 * each report depends only on its arguments and on P2PDownloader's values at call time.
 */
package com.zalnotix.p2p.udp;

import com.lordara.base.debug.logger.Logger;
import com.zalnotix.base.reporter.EventReporter;
import com.zalnotix.base.reporter.ReporterVersion;
import com.zalnotix.base.reporter.UDPEvent;
import com.zalnotix.p2p.P2PDownloader;
import com.zalnotix.p2p.P2PParams;
import com.zalnotix.p2p.P2PTask;
import com.zalnotix.p2p.udp.bean.DownloadUDPParams;
import com.zalnotix.p2p.udp.bean.P2PTaskListUDPParams;
import com.zalnotix.p2p.udp.bean.StartDownloadUDPParams;
import com.zalnotix.p2p.udp.bean.StartShareUDPParams;
import com.zalnotix.p2p.udp.bean.StopDownloadUDPParams;
import com.zalnotix.p2p.udp.bean.StopShareUDPParamsBySystem;
import com.zalnotix.p2p.udp.bean.StopShareUDPParamsByUser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UDPManager {

    private static final int startActionId = 1; // 开启下载或共享事件的actionID
    private static final int downloadingActionId = 2; // P2P下载中事件的actionID
    private static final int completeActionId = 3; // P2P下载完成事件的actionID
    private static final int systemStopActionId = 4; // P2P下载或共享系统原因停止的actionID
    private static final int userStopActionId = 5; // P2P下载或共享用户原因停止的actionID
    private static final int p2pTasksListActionId = 6; // 返回所有任务状态的actionID


    private static final int port = 8080; // UDP端口，固定
    /**
     * Shared by every event sent here; the reports differ only by action name and ext payload.
     */
    private static final short eventId = 0x0701; // UDP事件码，p2p,0x0701
    private static final String ip = "p2pevent"; // url的前半部分，p2pevent
    private static final String UDP_LOG = "P2P";

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private volatile static UDPManager sInstance;

    /**
     * The first null check skips locking once the instance exists. The second, under the class
     * lock, stops two threads that both saw null from creating two instances.
     */
    public static UDPManager getInstance() {
        if (sInstance == null) {
            synchronized (UDPManager.class) {
                if (sInstance == null) {
                    sInstance = new UDPManager();
                }
            }
        }

        return sInstance;
    }

    /**
     * An actionId of startActionId (1) reports a download start that includes the timeout and
     * no-data limits. Any other value reports a share start with only size and share time, and
     * actionId is copied into either payload.
     */
    public void startP2PUDP(P2PTask task, int actionId) {

        // Read on each call, so a changed host applies to the next report.
        String domainName = P2PDownloader.INSTANCE.getUDPPostfixHost();

        P2PParams params = task.getParams();
        if (actionId == startActionId) {
            StartDownloadUDPParams extParams = new StartDownloadUDPParams(
                    params.fileId,
                    actionId,
                    params.size,
                    params.shareTime,
                    params.timeout,
                    params.noData);
            // Initial capacity 1 fits the single entry each map holds. Common data goes to the
            // event via addCommonData and the payload via addExtObj.
            Map<String, String> commonMap = new HashMap<>(1);
            // commonData is serialized now, so the event carries its values at the moment of
            // reporting.
            commonMap.put("common", EventReporter.GSON.toJson(P2PDownloader.commonData));

            Map<String, String> extMap = new HashMap<>(1);
            extMap.put("ext", EventReporter.GSON.toJson(extParams));
            // Each call builds a fresh UDPEvent, and the builder settings are the same across
            // every event in this class apart from the action name and maps.
            new UDPEvent(eventId)
                    .addActionName("开启P2P下载")
                    .addCommonData(commonMap)
                    .addExtObj(extMap)
                    .setLogTag(UDP_LOG)
                    .setSecondDomainName(ip)
                    .setDomainName(domainName)
                    .setOnlyUdpReport(true)
                    .setBaseReporter(true)
                    .setReporterVersion(ReporterVersion.UDP_DPLUS)
                    .report();
        } else {
            StartShareUDPParams extParams = new StartShareUDPParams(params.fileId,
                    actionId,
                    params.size,
                    params.shareTime);
            Map<String, String> commonMap = new HashMap<>(1);
            commonMap.put("common", EventReporter.GSON.toJson(P2PDownloader.commonData));

            Map<String, String> extMap = new HashMap<>(1);
            extMap.put("ext", EventReporter.GSON.toJson(extParams));
            // The share start uses the same eventId as the download start; only the action name
            // and payload type set them apart.
            new UDPEvent(eventId)
                    .addActionName("开启P2P共享")
                    .addCommonData(commonMap)
                    .addExtObj(extMap)
                    .setLogTag(UDP_LOG)
                    .setSecondDomainName(ip)
                    .setDomainName(domainName)
                    .setOnlyUdpReport(true)
                    .setBaseReporter(true)
                    .setReporterVersion(ReporterVersion.UDP_DPLUS)
                    .report();
        }
    }


    /**
     * Unlike startP2PUDP, this method and the completion method take raw values rather than a
     * P2PTask, so callers supply the file id and times directly.
     */
    public void downloadingP2PUDP(String fileId, long fileSize, int rate, long timeList, long timePepare) {
        String domainName = P2PDownloader.INSTANCE.getUDPPostfixHost();

        // rate is a percentage of fileSize: rate 40 with fileSize 1000 gives 40 * 1000 / 100 =
        // 400, computed in long because fileSize is long. The time span is divided by 1000 with
        // truncation, so a difference of 12,500 becomes 12.
        DownloadUDPParams extParams =
                new DownloadUDPParams(fileId, rate * fileSize / 100, rate, (int) (timeList - timePepare) / 1000);
        Map<String, String> commonMap = new HashMap<>(1);
        commonMap.put("common", EventReporter.GSON.toJson(P2PDownloader.commonData));

        Map<String, String> extMap = new HashMap<>(1);
        extMap.put("ext", EventReporter.GSON.toJson(extParams));
        new UDPEvent(eventId)
                .addActionName("P2P下载中")
                .addCommonData(commonMap)
                .addExtObj(extMap)
                .setLogTag(UDP_LOG)
                .setSecondDomainName(ip)
                .setDomainName(domainName)
                .setOnlyUdpReport(true)
                .setBaseReporter(true)
                .setReporterVersion(ReporterVersion.UDP_DPLUS)
                .report();
    }

    public void downloadCompleteP2PUDP(String fileId, long timeFinish, long timePrepare, int count) {
        String domainName = P2PDownloader.INSTANCE.getUDPPostfixHost();
        Logger.debug("P2PManager", "downloadCompleteP2PUDP: " + timeFinish + " - " + domainName);
        int time = (int) (timeFinish);
        // Reuses the progress payload type, with timePrepare in its second slot, count in the rate
        // slot, and timeFinish cast to int with no division as the time.
        DownloadUDPParams extParams =
                new DownloadUDPParams(fileId, timePrepare, count, time);
        Map<String, String> commonMap = new HashMap<>(1);
        commonMap.put("common", EventReporter.GSON.toJson(P2PDownloader.commonData));

        Map<String, String> extMap = new HashMap<>(1);
        extMap.put("ext", EventReporter.GSON.toJson(extParams));
        // Sent under a different action name from the progress event, although both carry
        // DownloadUDPParams.
        new UDPEvent(eventId)
                .addActionName("P2P下载完成")
                .addCommonData(commonMap)
                .addExtObj(extMap)
                .setLogTag(UDP_LOG)
                .setSecondDomainName(ip)
                .setDomainName(domainName)
                .setOnlyUdpReport(true)
                .setBaseReporter(true)
                .setReporterVersion(ReporterVersion.UDP_DPLUS)
                .report();
    }

    /**
     * 用于系统停止P2P下载和共享
     *
     * @param actionId ；1下载超时 2：进度为零超时 3 P2P共享完成
     */
    public void stopP2PUDPFromSystem(String fileID, int size, int count, int actionId) {
        // The host is looked up before branching, so all three stop variants use the same value.
        String domainName = P2PDownloader.INSTANCE.getUDPPostfixHost();
        // Values 1 and 2 report download stops carrying size. Every other value, not only 3,
        // reports a completed share carrying count.
        if (actionId == 1) {
            StopDownloadUDPParams extParams =
                    new StopDownloadUDPParams(fileID, actionId, size);
            Map<String, String> commonMap = new HashMap<>(1);
            commonMap.put("common", EventReporter.GSON.toJson(P2PDownloader.commonData));

            Map<String, String> extMap = new HashMap<>(1);
            extMap.put("ext", EventReporter.GSON.toJson(extParams));
            new UDPEvent(eventId)
                    .addActionName("P2P下载总时长超时")
                    .addCommonData(commonMap)
                    .addExtObj(extMap)
                    .setLogTag(UDP_LOG)
                    .setSecondDomainName(ip)
                    .setDomainName(domainName)
                    .setOnlyUdpReport(true)
                    .setBaseReporter(true)
                    .setReporterVersion(ReporterVersion.UDP_DPLUS)
                    .report();
        } else if (actionId == 2) {
            // Same payload as the branch above; only the action name differs.
            StopDownloadUDPParams extParams =
                    new StopDownloadUDPParams(fileID, actionId, size);
            Map<String, String> commonMap = new HashMap<>(1);
            commonMap.put("common", EventReporter.GSON.toJson(P2PDownloader.commonData));

            Map<String, String> extMap = new HashMap<>(1);
            extMap.put("ext", EventReporter.GSON.toJson(extParams));
            new UDPEvent(eventId)
                    .addActionName("P2P下载0进度超时")
                    .addCommonData(commonMap)
                    .addExtObj(extMap)
                    .setLogTag(UDP_LOG)
                    .setSecondDomainName(ip)
                    .setDomainName(domainName)
                    .setOnlyUdpReport(true)
                    .setBaseReporter(true)
                    .setReporterVersion(ReporterVersion.UDP_DPLUS)
                    .report();
        } else {
            // size is not sent on this path; count is.
            StopShareUDPParamsBySystem extParams =
                    new StopShareUDPParamsBySystem(fileID, actionId, count);
            Map<String, String> commonMap = new HashMap<>(1);
            commonMap.put("common", EventReporter.GSON.toJson(P2PDownloader.commonData));

            Map<String, String> extMap = new HashMap<>(1);
            extMap.put("ext", EventReporter.GSON.toJson(extParams));
            // Sent as a share-completion event even though it comes from the system-stop method.
            new UDPEvent(eventId)
                    .addActionName("P2P共享完成")
                    .addCommonData(commonMap)
                    .addExtObj(extMap)
                    .setLogTag(UDP_LOG)
                    .setSecondDomainName(ip)
                    .setDomainName(domainName)
                    .setOnlyUdpReport(true)
                    .setBaseReporter(true)
                    .setReporterVersion(ReporterVersion.UDP_DPLUS)
                    .report();
        }
    }

    /**
     * 用于用户停止P2P下载和共享
     *
     * @param actionId 1:下载停止；2：共享停止
     */
    public void stopP2PUDPFromUser(String fileID, int size, int count, int actionId) {
        String domainName = P2PDownloader.INSTANCE.getUDPPostfixHost();

        // A value of 1 reports a user download stop with size. Any other value reports a user
        // share stop with count and ignores size.
        if (actionId == 1) {
            StopDownloadUDPParams extParams =
                    new StopDownloadUDPParams(fileID, actionId, size);
            Map<String, String> commonMap = new HashMap<>(1);
            commonMap.put("common", EventReporter.GSON.toJson(P2PDownloader.commonData));

            Map<String, String> extMap = new HashMap<>(1);
            extMap.put("ext", EventReporter.GSON.toJson(extParams));
            new UDPEvent(eventId)
                    .addActionName("P2P停止下载")
                    .addCommonData(commonMap)
                    .addExtObj(extMap)
                    .setLogTag(UDP_LOG)
                    .setSecondDomainName(ip)
                    .setDomainName(domainName)
                    .setOnlyUdpReport(true)
                    .setBaseReporter(true)
                    .setReporterVersion(ReporterVersion.UDP_DPLUS)
                    .report();
        } else {
            // Share stops carry count rather than size, matching the system share path.
            StopShareUDPParamsByUser extParams =
                    new StopShareUDPParamsByUser(fileID, actionId, count);
            Map<String, String> commonMap = new HashMap<>(1);
            commonMap.put("common", EventReporter.GSON.toJson(P2PDownloader.commonData));

            Map<String, String> extMap = new HashMap<>(1);
            extMap.put("ext", EventReporter.GSON.toJson(extParams));
            new UDPEvent(eventId)
                    .addActionName("P2P停止共享")
                    .addCommonData(commonMap)
                    .addExtObj(extMap)
                    .setLogTag(UDP_LOG)
                    .setSecondDomainName(ip)
                    .setDomainName(domainName)
                    .setOnlyUdpReport(true)
                    .setBaseReporter(true)
                    .setReporterVersion(ReporterVersion.UDP_DPLUS)
                    .report();
        }

    }

    public void sendAllP2PTasks(List<P2PTaskListUDPParams.Files> files) {
        String domainName = P2PDownloader.INSTANCE.getUDPPostfixHost();
        // The payload constructor receives only the list, so no file id or action id is passed for
        // this event.
        P2PTaskListUDPParams extParams =
                new P2PTaskListUDPParams(files);
        Map<String, String> commonMap = new HashMap<>(1);
        commonMap.put("common", EventReporter.GSON.toJson(P2PDownloader.commonData));

        Map<String, String> extMap = new HashMap<>(1);
        extMap.put("ext", EventReporter.GSON.toJson(extParams));
        new UDPEvent(eventId)
                .addActionName("P2P文件列表的上报")
                .addCommonData(commonMap)
                .addExtObj(extMap)
                .setLogTag(UDP_LOG)
                .setSecondDomainName(ip)
                .setDomainName(domainName)
                .setOnlyUdpReport(true)
                .setBaseReporter(true)
                .setReporterVersion(ReporterVersion.UDP_DPLUS)
                .report();
    }
}
