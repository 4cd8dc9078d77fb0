/*
 * Sends P2P task lifecycle events (start, progress, download info, stop and task list) as UDP
 * reports. Each report method builds a bean, serializes it with EventReporter.GSON into a
 * one-entry map under EMPTY_KEY and passes it to sendEvent. sendEvent adds
 * P2PDownloader.commonData as common data and sends a UDPEvent to the host returned by
 * P2PDownloader.getUDPPostfixHost. reportDownloadInfo builds the same event inline but also marks
 * it as a base reporter. The singleton keeps no per-call state, so reports share only the
 * downloader's host and common data.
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

public class UdpReporter {
    /**
     * Volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a partly constructed instance.
     */
    private static volatile UdpReporter instance;
    private static final String EMPTY_KEY = "";
    private static final String DEFAULT_LOG_TAG = "";
    private static final int PORT = 8080;
    private static final short EVENT_TYPE = 1793;
    /**
     * Callers pass these type codes, and the report methods test only TYPE_DOWNLOAD and
     * TYPE_SHARE. Every other value falls into an else branch.
     */
    private static final int TYPE_DOWNLOAD = 1;
    private static final int TYPE_SHARE = 2;
    private static final int TYPE_STOP_DOWNLOAD = 3;
    private static final int TYPE_STOP_SHARE = 4;
    private static final int TYPE_STOP_SYSTEM = 5;
    private static final int TYPE_TASK_LIST = 6;

    /**
     * Checks once without locking and again inside the lock, so only the first callers ever
     * synchronize and exactly one instance is created.
     */
    public static UdpReporter getInstance(){
        if (instance == null){
            synchronized (UdpReporter.class){
                if (instance == null){
                    instance = new UdpReporter();
                }
            }
        }
        return instance;
    }

    /**
     * TYPE_DOWNLOAD builds the download bean, which also carries timeout and noData. Any other
     * type, not only TYPE_SHARE, builds the share bean with size and shareTime. In both cases the
     * type itself is written into the bean.
     */
    public void reportStart(P2PTask p2PTask,int type){
        final P2PParams p2PParams = p2PTask.getParams();
        if (type == TYPE_DOWNLOAD){
            final StartDownloadUDPParams startDownloadUDPParams =
                    new StartDownloadUDPParams(p2PParams.fileId,type,p2PParams.size,p2PParams.shareTime,p2PParams.timeout,p2PParams.noData);
            Map<String,Object> map = new HashMap<>(1);
            map.put(EMPTY_KEY, EventReporter.GSON.toJson(startDownloadUDPParams));
            sendEvent(map,"");
        }else {
            final StartShareUDPParams startShareUDPParams =
                    new StartShareUDPParams(p2PParams.fileId,type,p2PParams.size,p2PParams.shareTime);
            Map<String,Object> map = new HashMap<>(1);
            map.put(EMPTY_KEY, EventReporter.GSON.toJson(startShareUDPParams));
            sendEvent(map,"");
        }
    }

    public void reportProgress(String fileId,long size,int progress,long curTime,long taskTime){
        // Multiplying before dividing keeps precision in long arithmetic, for example size
        // 2,000,000 at progress 45 gives 90,000,000 / 100 = 900,000.
        long curSize = size*progress/100;
        // The difference is cast to int and then divided by 1000, so a difference of 12,500
        // becomes 12.
        final DownloadUDPParams downloadUDPParams =
                new DownloadUDPParams(fileId,curSize,progress,(int)(curTime-taskTime)/1000);
        Map<String,Object> map = new HashMap<>(1);
        map.put(EMPTY_KEY, EventReporter.GSON.toJson(downloadUDPParams));
        sendEvent(map,"");
    }

    /**
     * Unlike reportProgress, size and time are sent as given, with no scaling, and the event is
     * built here rather than through sendEvent so that it can also set setBaseReporter(true).
     */
    public void reportDownloadInfo(String fileId,long time,long size,int progress){
        String host = P2PDownloader.INSTANCE.getUDPPostfixHost();
        Logger.debug(DEFAULT_LOG_TAG, "" + time + "" + host);
        final DownloadUDPParams downloadUDPParams =
                new DownloadUDPParams(fileId,size,progress,(int)time);
        Map<String,Object> params = new HashMap<>(1);
        params.put(EMPTY_KEY, EventReporter.GSON.toJson(P2PDownloader.commonData));
        Map<String,Object> map = new HashMap<>(1);
        map.put(EMPTY_KEY, EventReporter.GSON.toJson(downloadUDPParams));
        new UDPEvent(EVENT_TYPE)
                .addActionName("")
                .addCommonData(params)
                .addExtObj(map)
                .setLogTag(DEFAULT_LOG_TAG)
                .setSecondDomainName("")
                .setDomainName(host)
                .setOnlyUdpReport(true)
                .setBaseReporter(true)
                .setReporterVersion(ReporterVersion.UDP_DPLUS).report();
    }

    /**
     * TYPE_DOWNLOAD and TYPE_SHARE both send StopDownloadUDPParams carrying progress. Every other
     * type sends StopShareUDPParamsBySystem, which carries time instead of progress.
     */
    public void reportStop(String fileId,int progress,int time,int type){
        if (type == TYPE_DOWNLOAD){
            final StopDownloadUDPParams stopDownloadUDPParams =
                    new StopDownloadUDPParams(fileId,type,progress);
            Map<String,Object> map = new HashMap<>(1);
            map.put(EMPTY_KEY, EventReporter.GSON.toJson(stopDownloadUDPParams));
            sendEvent(map,"");
        }else if (type == TYPE_SHARE){
            final StopDownloadUDPParams stopDownloadUDPParams =
                    new StopDownloadUDPParams(fileId,type,progress);
            Map<String,Object> map = new HashMap<>(1);
            map.put(EMPTY_KEY, EventReporter.GSON.toJson(stopDownloadUDPParams));
            sendEvent(map,"");
        }else {
            final StopShareUDPParamsBySystem stopShareUDPParams =
                    new StopShareUDPParamsBySystem(fileId,type,time);
            Map<String,Object> map = new HashMap<>(1);
            map.put(EMPTY_KEY, EventReporter.GSON.toJson(stopShareUDPParams));
            sendEvent(map,"");
        }
    }

    /**
     * TYPE_DOWNLOAD sends progress. Any other type is reported as a share stopped by the user and
     * carries time instead of progress.
     */
    public void reportStopByUser(String fileId,int progress,int time,int type){
        final String host = P2PDownloader.INSTANCE.getUDPPostfixHost();
        if (type == TYPE_DOWNLOAD){
            final StopDownloadUDPParams stopDownloadUDPParams =
                    new StopDownloadUDPParams(fileId,type,progress);
            Map<String,Object> map = new HashMap<>(1);
            map.put(EMPTY_KEY, EventReporter.GSON.toJson(stopDownloadUDPParams));
            sendEvent(map,"");
        }else {
            final StopShareUDPParamsByUser stopShareUDPParams =
                    new StopShareUDPParamsByUser(fileId,type,time);
            Map<String,Object> map = new HashMap<>(1);
            map.put(EMPTY_KEY, EventReporter.GSON.toJson(stopShareUDPParams));
            sendEvent(map,"");
        }
    }

    /**
     * The list is wrapped as given, so an empty list still produces an event.
     */
    public void reportTaskList(List<P2PTaskListUDPParams.Files> files){
        P2PTaskListUDPParams p2PTaskUDPParams = new P2PTaskListUDPParams(files);
        Map<String,Object> map = new HashMap<>(1);
        map.put(EMPTY_KEY, EventReporter.GSON.toJson(p2PTaskUDPParams));
        sendEvent(map,"");
    }

    /**
     * The host and commonData are read on every call, so a new host set through P2PService takes
     * effect from the next event, and commonData is serialized as it stands at send time.
     */
    private void sendEvent(Map<String,Object> map,String actionName){
        final String host = P2PDownloader.INSTANCE.getUDPPostfixHost();
        Map<String,Object> params = new HashMap<>(1);
        params.put(EMPTY_KEY, EventReporter.GSON.toJson(P2PDownloader.commonData));
        new UDPEvent(EVENT_TYPE)
                .addActionName(actionName)
                .addCommonData(params)
                .addExtObj(map)
                .setLogTag(DEFAULT_LOG_TAG)
                .setSecondDomainName("")
                .setDomainName(host)
                .setOnlyUdpReport(true)
                .setReporterVersion(ReporterVersion.UDP_DPLUS).report();
    }
}
