/*
 * Sends one UDPEvent to the report server as a single UDP datagram and tells the event's listener
 * whether it worked. run lowers the thread priority, checks the network, prepares the event data
 * according to its reporter version, then resolves host and port and sends. For the two Dplus
 * versions, preparation also checks the action name against the report-control list and may
 * forward the event to UMADplus. Any exception on this path is caught in run, logged, and passed
 * to the listener's onReportError. The socket is closed either inside sendUdpData when the send
 * fails or in run's finally block after a successful send.
 */
package com.zalnotix.base.reporter.event_report.impl;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import com.lordara.base.app.AppIdManager;
import com.lordara.base.debug.logger.Logger;
import com.lordara.base.util.NetworkUtils;
import com.lordara.base.util.SystemPropUtils;
import com.umeng.analytics.dplus.UMADplus;
import com.zalnotix.base.reporter.ReporterVersion;
import com.zalnotix.base.reporter.UDPEvent;
import com.zalnotix.base.reporter.bean.Event;
import com.zalnotix.base.reporter.bean.EventReporterError;
import com.zalnotix.base.reporter.bean.ReportControlRsp;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.util.Map;

public class UdpEventReportTask implements Runnable {

    private Context mContext;
    private UDPEvent mEvent;
    /**
     * When non-empty, this replaces whatever host initHostPort resolved from the event.
     */
    private String mAllReporterHost;
    private ReportControlRsp mReportControlRsp;
    /**
     * 域名，用于拼接上报Host
     */
    private String mDomainName;
    /**
     * When true, resolveDomainName prefers the ro.mos.host system property over mDomainName, but
     * only for events that carry no domain of their own.
     */
    private boolean mIsEnableHostFilter;
    /**
     * Values above zero override the event's own port in initHostPort.
     */
    private int mAllReporterPort;
    private String mUdpLogtag;

    private static final int DEFAULT_PORT = 8080;
    //域名：读取系统属性 ro.mos.host
    private static final String DOMAIN_NAME = SystemPropUtils.getSystemProperty("ro.mos.host", (String) null);
    /**
     * 二级域名
     */
    private static final String SECOND_DOMAIN_NAME_UDP = "event";
    /**
     * 用于应用独自的umeng统计
     */
    private boolean mCanUmeng;

    /**
     * The log tag is built here so it is ready for any success or failure log that run writes.
     */
    UdpEventReportTask(Context context,
                       UDPEvent event,
                       boolean canUmeng,
                       String allReporterHost,
                       int allReporterPort,
                       String domainName,
                       boolean isEnableHostFilter,
                       ReportControlRsp reportControlRsp) {
        mContext = context;
        mCanUmeng = canUmeng;
        mAllReporterHost = allReporterHost;
        mAllReporterPort = allReporterPort;
        mDomainName = domainName;
        mIsEnableHostFilter = isEnableHostFilter;
        mReportControlRsp = reportControlRsp;
        mEvent = event;
        initUdpLogTag(mContext, mEvent);
    }

    /**
     * Log打印：拼接UDP上报TAG
     *
     * @param context Context
     * @param event   上报Event对象
     */
    private void initUdpLogTag(Context context, UDPEvent event) {
        String packageName = context.getPackageName();
        String packageNameStr = " ( " + packageName + " )";
        String udpLogtag = event.getLogTag();
        // Example: package "com.a" with log tag "clk" gives "clk ( com.a )"; with an empty log tag
        // it gives "udp ( com.a )".
        mUdpLogtag = !TextUtils.isEmpty(packageName) ? "udp" + packageNameStr : "udp";
        mUdpLogtag = TextUtils.isEmpty(udpLogtag) ? mUdpLogtag : udpLogtag + packageNameStr;
    }

    @Override
    public void run() {
        // 设置当前线程的优先级
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        // Declared outside the try so the finally block can close the socket that a successful
        // send returns.
        DatagramSocket udpSocket = null;
        try {
            if (!NetworkUtils.isConnected(mContext)) {
                // Throwing here sends the offline case through the same catch block, so the
                // listener still receives onReportError.
                throw new NetworkErrorException("The network is disconnected , can't report event!");
            }
            // Builds the version-specific data on the event before sendUdpData reads its bytes. A
            // missing or blocked action name throws at this step, so nothing is sent.
            handleEventDataByReporterVersion(mEvent);
            udpSocket = sendUdpData(mEvent);
            // Success only means send returned without an exception; UDP gives no delivery
            // confirmation.
            if (null != mEvent.getListener()) {
                mEvent.getListener().onReportSuccess(mEvent);
            }
        } catch (Exception e) {
            logUdpReportFail(e.toString());
            if (null != mEvent.getListener()) {
                mEvent.getListener().onReportError(mEvent, new EventReporterError(e));
            }
        } finally {
            // On the failure path this is still null, because sendUdpData already closed its own
            // socket.
            release(udpSocket);
        }
    }

    /**
     * 根据不同的上报版本，处理对应的版本数据
     *
     * @param event udp上报对象
     */
    private UDPEvent handleEventDataByReporterVersion(UDPEvent event) {
        // Only the two Dplus versions validate the action name, apply report control and may
        // forward to Umeng; they differ only in how the action object is built.
        switch (event.getReporterVersion()) {
            case ReporterVersion.UDP_DPLUS:
                checkActionName(event);
                event.createActionObject();
                reportDplus(event);
                break;
            case ReporterVersion.UDP_DPLUS_FLATTEN:
                checkActionName(event);
                event.createActionObjectFlatten();
                reportDplus(event);
                break;
            case ReporterVersion.UDP_FLATTEN:
                event.createDataFlatten();
                break;
            default:
                event.createEventObject();
                break;
        }
        return event;
    }

    private void reportDplus(UDPEvent event) {
        // Umeng is used only when the event is not marked UDP-only, an action object exists, and
        // the task was built with canUmeng. In that case common entries plus "uuid" are registered
        // as super properties before track is called.
        if (!event.isOnlyUdpReport() && null != event.mActionObject && mCanUmeng) {
            for (Map.Entry<String, Object> entry : event.mActionObject.common.entrySet()) {
                UMADplus.registerSuperProperty(mContext, entry.getKey(), entry.getValue());
            }
            UMADplus.registerSuperProperty(mContext, "uuid", AppIdManager.getAppId(mContext));
            UMADplus.track(mContext, event.mActionObject.actionName, event.mActionObject.extra);
        }
    }

    /**
     * An empty name raises NullPointerException and a report-control rejection raises
     * IllegalStateException. Both are caught in run and reported as errors.
     */
    private void checkActionName(Event event) {
        String actionName = event.mActionObject.actionName;
        if (TextUtils.isEmpty(actionName)) {
            throw new NullPointerException("The action name is wrong! You must set action name.");
        }
        Logger.info("EventReporter", "The event : " + actionName);
        if (!canReportEvent(actionName)) {
            throw new IllegalStateException("The event can't report, cause by report_control.");
        }
    }

    /**
     * UDP数据上报
     *
     * @param event UDPEvent事件对象
     * @return DatagramSocket对象
     * @throws IOException
     */
    private DatagramSocket sendUdpData(UDPEvent event) throws IOException {
        byte[] udpData = event.getBytes();
        String[] address = initHostPort(event);
        // Ownership rule: if the send throws, the finally block closes this socket; once sent is
        // true, the caller takes ownership and closes it.
        DatagramSocket udpSocket = new DatagramSocket();
        boolean sent = false;
        try {
            // address[1] always comes from String.valueOf(int) in initHostPort, so parseInt gets a
            // valid number.
            InetSocketAddress socketAddress = new InetSocketAddress(address[0], Integer.parseInt(address[1]));
            DatagramPacket udpPacket = new DatagramPacket(udpData, udpData.length, socketAddress);
            udpSocket.send(udpPacket);
            sent = true;
        } finally {
            if (!sent) release(udpSocket);
        }
        logUdpReportSuccess(address[0], Integer.parseInt(address[1]));
        return udpSocket;
    }

    /**
     * 释放资源
     *
     * @param udpSocket DatagramSocket对象
     */
    private void release(DatagramSocket udpSocket) {
        if (null != udpSocket) udpSocket.close();
    }

    /**
     * 初始化UDP上报的（HOST、PORT）
     *
     * @param event UDPEvent对象
     * @return 上报的（HOST、PORT）数组
     */
    private String[] initHostPort(UDPEvent event) {
        // Example: no event host, a null second-level name and event domain "x.com" give
        // "event.x.com"; an event port of 0 becomes 8080.
        String host = host(event.getSecondDomainName(), event.getDomainName(), event.getHost());
        int port = port(event.getPort());
        host = TextUtils.isEmpty(mAllReporterHost) ? host : mAllReporterHost;
        // The port() call cannot change the value here, because only positive ports pass the
        // check.
        port = mAllReporterPort > 0 ? port(mAllReporterPort) : port;
        return new String[]{host, String.valueOf(port)};
    }

    /**
     * No control response, or an empty event name, lets the event through. Type 1 means white
     * list; any other type means black list.
     */
    private boolean canReportEvent(String event) {
        if (TextUtils.isEmpty(event) || null == mReportControlRsp) {
            return true;
        }
        if (mReportControlRsp.type == 1) {
            return isEventInWhiteList(event);
        } else {
            return !isEventInBlackList(event);
        }
    }

    /**
     * 如果事件名能够再黑名单列表中找到对应的事件名，就不上报
     *
     * @param event 事件名
     * @return true 不上报  false 上报
     */
    private boolean isEventInBlackList(String event) {
        // A null or empty black list blocks nothing.
        if (null == mReportControlRsp.list || mReportControlRsp.list.isEmpty()) {
            return false;
        }
        for (ReportControlRsp.ReportControl reportControl : mReportControlRsp.list) {
            if (null != reportControl) {
                if (TextUtils.equals(event, reportControl.event)) {
                    logUdpReportFail("The black list contains event when it is < " + event + " > , so it will not send data to server!");
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 如果事件名不能再白名单列表中找到对应的事件名，就不上报
     *
     * @param event 事件名
     * @return true 上报  false 不上报
     */
    private boolean isEventInWhiteList(String event) {
        // A null or empty white list falls through to the rejection below, so in white-list mode
        // every event is blocked.
        if (null != mReportControlRsp.list && !mReportControlRsp.list.isEmpty()) {
            for (ReportControlRsp.ReportControl reportControl : mReportControlRsp.list) {
                if (null != reportControl) {
                    if (TextUtils.equals(event, reportControl.event)) {
                        return true;
                    }
                }
            }
        }
        logUdpReportFail("The white list have not event when it is < " + event + " > , so it will not send data to server!");
        return false;
    }

    private String host(String secondDomianName, String domianName, String host) {
        // A non-empty explicit host on the event skips domain assembly entirely.
        if (!TextUtils.isEmpty(host)) {
            return host;
        }
        return resolveSecondDomainName(secondDomianName) + "." + resolveDomainName(domianName);
    }

    /**
     * Precedence: the event's own domain comes first, then the system property if host filtering
     * is on and the property is non-empty, then mDomainName.
     */
    private String resolveDomainName(String domainName) {
        if (!TextUtils.isEmpty(domainName)) {
            return domainName;
        } else {
            domainName = this.mDomainName;
        }
        if (mIsEnableHostFilter && !TextUtils.isEmpty(DOMAIN_NAME)) {
            return DOMAIN_NAME;
        }
        return domainName;
    }

    /**
     * Report成功，打印对应的Log
     *
     * @param url  上报URL
     * @param port 上报Port
     */
    private void logUdpReportSuccess(String url, int port) {
        // Skips building the log strings when logging is off.
        if (!Logger.isEnabled()) return;
        String separator = "---------------------------";
        String separator2 = "----------------------------";
        Logger.info("EventReporter", separator + " Udp Event Report Success " + "----------------------------------------------");
        Logger.info("EventReporter", "UdpLogTag : " + mUdpLogtag);
        Logger.info("EventReporter", "Host : " + url);
        Logger.info("EventReporter", "Port : " + port);
        Logger.info("EventReporter", separator2 + "******** End *********" + "-----------------------------------------");
    }

    /**
     * Report失败，打印Log
     *
     * @param errorMessage 错误消息
     */
    private void logUdpReportFail(String errorMessage) {
        if (!Logger.isEnabled()) return;
        String separator = "---------------------------";
        String separator2 = "----------------------------";
        Logger.error("EventReporter", separator + " Udp Event Report Fail " + "------------------------------------------------");
        Logger.error("EventReporter", "UdpLogTag : " + mUdpLogtag);
        Logger.error("EventReporter", "ErrMsg : " + errorMessage);
        Logger.error("EventReporter", separator2 + "******** End *********" + "-----------------------------------------");
    }

    private int port(int port) {
        // Zero or a negative port falls back to 8080.
        if (port <= 0) {
            port = DEFAULT_PORT;
        }
        return port;
    }

    private String resolveSecondDomainName(String secondDomainName) {
        // Only null falls back to "event"; an empty string is returned unchanged.
        if (secondDomainName != null) {
            return secondDomainName;
        }
        return SECOND_DOMAIN_NAME_UDP;
    }
}
