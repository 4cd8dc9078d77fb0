/*
 * Asks the version server whether a newer build exists and delivers the answer to an
 * ICheckResultListener: onYes with the parsed AppVInfo, or onNo with an error code. The api,
 * domains and HTTPS flag come from a DomainConfig supplied by the application helper, and the
 * given AppInfo is sent as the request parameters. On some failures it retries against a list of
 * backup hosts, one per attempt, by rewriting that DomainConfig and executing again after a
 * one-second pause. start() sends the first request, and cancel() stops the pending call and any
 * further backup retries.
 */
package com.lordara.base.version;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.os.SystemClock;

import com.lordara.base.app.BaseApplication;
import com.lordara.base.app.BaseApplicationLike;
import com.lordara.base.bean.NetworkErrorCodes;
import com.lordara.base.debug.logger.Logger;
import com.lordara.base.util.AppUtils;
import com.lordara.base.util.RomUtils;
import com.lordara.base.version.bean.AppInfo;
import com.lordara.base.version.bean.AppVInfo;
import com.lordara.base.version.dialog.VersionDebugDialog;
import com.lordara.base.version.listener.ICheckResultListener;
import com.lordara.base.version.support.VersionSp;
import com.lordara.base.version.udp.VersionReporter;
import com.lordara.base.version.udp.event.ReceiveUpdate;
import com.zalnotix.base.http.HttpManager;
import com.zalnotix.base.http.core.RequestEncoder;
import com.zalnotix.base.http.request.GetRequest;
import com.zalnotix.base.http.request.util.HttpUtils;
import com.zalnotix.base.http.request.error.HttpError;
import com.zalnotix.base.http.request.upload.UpdateStore;
import com.zalnotix.base.reporter.EventReporter;
import com.zalnotix.p2p.P2PParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class VersionCheckRequest extends GetRequest{

    private Context context;
    private ICheckResultListener resultListener;
    /**
     * Holds the value returned by execute for the latest attempt; cancel() passes it to
     * HttpManager.cancelRequest, and the retry log prints it.
     */
    private String responseBody;
    /**
     * Set by cancel() and checked both before and after the backup delay, so a cancel during the
     * one-second wait stops the retry.
     */
    private boolean cancelled;
    private DomainConfig config;
    private RequestEncoder callback;
    private List<String> backupHosts;
    /**
     * Index of the backup host last chosen; -1 means no backup host has been chosen yet. Each
     * error other than no-content advances it by one, even when no retry follows.
     */
    private int hostIndex = -1;

    private static final String TAG = "VManager";

    /**
     * Builds the host list and attaches info as the request parameters; nothing is sent until
     * start().
     */
    VersionCheckRequest(
            Context context,
            AppInfo info,
            ICheckResultListener resultListener
    ) {
        this.context = context;
        this.resultListener = resultListener;
        this.backupHosts = new ArrayList<>();
        this.callback = new HttpCheckCallback();
        this.config = BaseApplication.getApplicationHelper().getVersionDomainConfig();

        initBackupHosts(config.backupHosts);
        setParamObject(info);
    }

    /**
     * The order is configured hosts first, then one fixed fallback host, then either one fixed
     * address on TV platforms or two addresses in random order elsewhere, so other devices split
     * roughly evenly over which address is tried first. combine only records the chosen order for
     * the log.
     */
    private void initBackupHosts(String[] backupHosts) {
        if(backupHosts != null && backupHosts.length > 0 )
            Collections.addAll(this.backupHosts, backupHosts);

        this.backupHosts.add("backup-host.example");
        if (RomUtils.isTvPlatform()) {
            this.backupHosts.add("203.0.113.3");
        }else {
            String[] IPGroups = {"203.0.113.23", "203.0.113.81"};
            double random = Math.random();
            int combine = 1;
            if (random < 0.5D){
                this.backupHosts.add(IPGroups[0]);
                this.backupHosts.add(IPGroups[1]);
            } else {
                this.backupHosts.add(IPGroups[1]);
                this.backupHosts.add(IPGroups[0]);
                combine = 2;
            }
            Logger.debug(TAG, "升级备用域名，IP组合：" + combine + " 随机数 ： " + random);
        }

        Logger.info(TAG, "---------------------------------- initBackUpHost start ----------------------------------");
        for (String host : this.backupHosts) {
            Logger.debug(TAG, "host : " + host);
        }
        Logger.info(TAG, "---------------------------------- initBackUpHost end ----------------------------------");
    }

    public void cancel() {
        HttpManager.getInstance().cancelRequest(responseBody);
        cancelled = true;
    }

    /**
     * Clears cancelled so a reused object can retry again, calls onStart and sends the first
     * attempt; it returns this so the caller can keep the request for cancel().
     */
    public VersionCheckRequest start() {
        try {
            cancelled = false;
            resultListener.onStart();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        executeRequest();
        return this;
    }

    private String executeRequest() {
        // reset() runs before every execute, both for the first attempt and for each backup retry.
        return responseBody = reset().execute(callback, AppVInfo.class);
    }

    /**
     * Package-local broadcast for the debug dialog carrying the new version code, or NO UPDATE on
     * failure.
     */
    private void broadcastVersion( String versionCode){
        Intent intent = new Intent(VersionDebugDialog.versionAction);
        intent.putExtra("version", versionCode);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }


    /**
     * These overrides read the DomainConfig at call time, so a backup retry that rewrites domain,
     * secondDomain and fixed takes effect on the next execute.
     */
    @Override
    public String getApi() {
        return config.getApi();
    }

    @Override
    protected String getSecondDomainName() {
        return config.getSecondDomain();
    }

    @Override
    protected String getDomainName() {
        return config.getDomain();
    }

    @Override
    public boolean isHttps() {
        return config.isHttps();
    }

    @Override
    protected boolean isFixed() {
        return config.isFixed();
    }

    private class HttpCheckCallback implements RequestEncoder {


        @Override
        public void onHttpSuccess(String url, Object result) {
            UpdateStore.saveAppCode(200);

            if (result != null) {
                AppVInfo vInfo = (AppVInfo) result;
                Logger.info(TAG, vInfo.toJson());
                vInfo.p2p = vInfo.p2p == null ? new P2PParams() : vInfo.p2p;

                int currVCode = AppUtils.getVersionCode(context);
                int nextVCode = vInfo.versionCode;
                String response = EventReporter.GSON.toJson(result);
                VersionReporter.getInstance()
                        .report(
                                context,
                                new ReceiveUpdate(response),
                                currVCode,
                                nextVCode
                        );

                VersionSp.setLatestVersion(context,nextVCode);
                broadcastVersion(nextVCode+"");
                try{
                    resultListener.onYes(vInfo);
                }catch (RemoteException remote){
                    remote.printStackTrace();
                }
            }
        }

        @Override
        public void onHttpError(String url, int code, HttpError error) {
            // A 204 goes straight to the no-update path. Other codes retry only when not cancelled
            // and either the host was unknown or the current domain is an IP address; once
            // switched to an IP host, every later error qualifies. With 3 backup hosts, the third
            // error sets hostIndex to 2 and may retry, while the fourth reaches 3 and falls
            // through to onNo.
            if (code != NetworkErrorCodes.HTTP_NO_CONTENT) {
                hostIndex++;
                if (hostIndex < backupHosts.size()) {
                    String currDomain = config.domain;
                    boolean toQueryBackup = !cancelled && (code == NetworkErrorCodes.UNKNOWN_HOST || HttpUtils.isIpAddress(currDomain));

                    Logger.debug(TAG, "当前域名 = " + currDomain + " 请求状态码 = " + code + " 是否取消升级请求 = " + cancelled);
                    Logger.debug(TAG, "是否请求升级备用域名 = " + toQueryBackup);

                    if (toQueryBackup) {
                        BaseApplicationLike.runOnIOThread(
                            true,
                            new Runnable() {
                                @Override
                                public void run() {
                                    Logger.warn(TAG, "等待1秒后，请求备用域名...");
                                    // The wait runs on the IO thread; cancelled is read again
                                    // afterwards because cancel() may have run during the sleep.
                                    SystemClock.sleep(1000);

                                    if(cancelled) {
                                        Logger.warn(TAG, responseBody + " 升级请求已取消，不执行请求升级备用域名");
                                        return ;
                                    }

                                    switchToBackupHost();
                                    Logger.debug(TAG, "请求升级备用域名 域名 : " + config.domain + " 下标 : " + hostIndex);
                                }

                                private void switchToBackupHost() {
                                    updateBackupDomain();
                                    executeRequest();
                                }

                                private void updateBackupDomain() {
                                    // Overwrites the values read by getDomainName,
                                    // getSecondDomainName and isFixed, so the next execute uses
                                    // this host.
                                    config.domain = backupHosts.get(hostIndex);
                                    config.secondDomain = "";
                                    config.fixed = true;
                                }
                            }
                        );
                        return;
                    }
                }
            }

            // Saves the failing code and reports no update. The kill decision sits in finally, so
            // it runs after onNo whether or not that call throws.
            UpdateStore.saveAppCode(code);
            Logger.error(TAG, "update fail \n code = " + code + ", error = " + error);

            broadcastVersion("NO UPDATE");
            try{
                resultListener.onNo(code);
            }catch (RemoteException remote){
                remote.printStackTrace();
            } finally {
                if(BaseApplicationLike.getApplicationHelper().shouldKillVOnNoUpdate()) VersionManager.getInstance().kill();
            }

        }
    }

    /**
     * Mutable holder for where the check is sent; the no-arg and three-argument constructors leave
     * https and fixed false and backupHosts null.
     */
    public static class DomainConfig{
        private String api, domain, secondDomain;
        private boolean https;
        private String[] backupHosts;
        private boolean fixed;

        public DomainConfig(){

        }

        public DomainConfig(String api, String domain, String secondDomain ) {
            this(api, domain, secondDomain, false, null);
        }

        public DomainConfig(String api, String domain, String secondDomain, boolean https,
            String[] backupHosts
        ) {
            this.api = api;
            this.domain = domain;
            this.secondDomain = secondDomain;
            this.https = https;
            this.backupHosts = backupHosts;
        }

        public String getApi() {
            return api;
        }

        public String getDomain() {
            return domain;
        }

        public String getSecondDomain() {
            return secondDomain;
        }

        public boolean isHttps() {
            return https;
        }

        public String[] getBackupHosts() {
            return backupHosts;
        }

        public boolean isFixed() {
            return fixed;
        }

        public void setFixed(boolean fixed) {
            this.fixed = fixed;
        }

        public DomainConfig setApi(String api) {
            this.api = api;
            return this;
        }

        public DomainConfig setDomain(String domain) {
            this.domain = domain;
            return this;
        }

        public DomainConfig setSecondDomain(String secondDomain) {
            this.secondDomain = secondDomain;
            return this;
        }

        public DomainConfig setHttps(boolean https) {
            this.https = https;
            return this;
        }

        public DomainConfig setBackupHosts(String[] backupHosts) {
            this.backupHosts = backupHosts;
            return this;
        }
    }

}
