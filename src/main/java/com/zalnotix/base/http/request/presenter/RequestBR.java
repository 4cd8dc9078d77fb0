/*
 * Broadcast receiver for two app-private actions: one delivers a key response (XKLRsp) and the
 * other a host status integer. The constructor builds both action intents from deciphered string
 * resources suffixed with the package name and registers itself at once, as not exported on
 * Android 13 and later. A key broadcast stores the response, clears the per-kId flag in
 * HttpManager, wakes one thread waiting on the per-kId lock, then has XKLFacade decrypt the
 * pending requests; a status broadcast updates RequestManager and may cache the value.
 */
package com.zalnotix.base.http.request.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.lordara.base.util.CryptoHelper;
import com.lordara.base.util.Md5Utils;
import com.lordara.base.util.ProcessUtils;
import com.zalnotix.base.http.HttpManager;
import com.zalnotix.base.http.R2;
import com.zalnotix.base.http.cache.CacheFactory;
import com.zalnotix.base.http.xkl.XKLFacade;
import com.zalnotix.base.http.xkl.XKLRsp;

/**
 * description: 全局广播, 包括私锁更新&接收HOST状态
 */

public class RequestBR extends BroadcastReceiver {

    private RequestManager requestManager;
    private Intent klIntent;
    private Intent offlineIntent;
    private Context context;

    public RequestBR(RequestManager requestManager) {
        this.requestManager = requestManager;
        // The context has to be taken from requestManager before the intents are built, because
        // buildAction and the registration below both use it.
        context = requestManager.getAppContext();
        klIntent = buildAction(context, R2.string.zalnotix_http_brkl);
        offlineIntent = buildAction(context, R2.string.zalnotix_http_broffline);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(this, createFilter(), Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(this, createFilter());
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String curPkg = context.getPackageName();
        com.lordara.base.debug.logger.Logger.debug("RequestBR", "action : " + action + " pkg : " + curPkg);

        // A key broadcast without a "KL" extra matches neither branch's work and is ignored rather
        // than passed on as null.
        if (TextUtils.equals(action, klIntent.getAction()) && intent.hasExtra("KL")) {
            XKLRsp rsp = intent.getParcelableExtra("KL");
            updateKl(rsp);
        } else if (TextUtils.equals(action, offlineIntent.getAction())) {
            handleHostStatus(context, intent, curPkg);
        }
    }

    /**
     * 在文本末尾追加由其首、尾、中间各4个字符的MD5得到的4位校验
     */
    public static String appendChecksum(String text) {
        int length = text.length();
        int middle = length / 2;
        // The text needs at least 4 characters or substring throws; for "abcdefgh" (length 8,
        // middle 4) the MD5 input is "abcd" + "efgh" + "cdef", and the last 4 characters of the
        // digest are appended.
        String digest = Md5Utils.md5OfString(text.substring(0, 4) + text.substring(length - 4) + text.substring(middle - 2, middle + 2));
        return text + digest.substring(digest.length() - 4);
    }

    /**
     * Synchronized so two key updates run one after another; the response is stored before the
     * waiter is woken and before pending requests are decrypted.
     */
    public synchronized void updateKl(XKLRsp rsp) {
        String kId = rsp.kId;
        com.lordara.base.debug.logger.Logger.debug("HttpRequest", "It's ready to update xkl kid = " + kId);
        XKLFacade.addRsp(requestManager.getXklList(kId), rsp);
        com.lordara.base.debug.logger.Logger.debug("HttpRequest", "Get the new v3 key , now parser first fail http rsp! kId = " + kId);
        // The flag for this kId is set to false before notify, so a thread that rechecks it after
        // waking reads the new value.
        HttpManager.getInstance().ensureFlag(kId).put(kId, false);
        // notify must be called while holding that same lock object's monitor; it wakes only one
        // waiting thread.
        synchronized (HttpManager.getInstance().ensureLock(kId).get(kId)) {
            HttpManager.getInstance().ensureLock(kId).get(kId).notify();
        }
        XKLFacade.decryptAll(kId, requestManager.getRequests());
    }

    private void handleHostStatus(Context context, Intent intent, String curPkg) {
        // A missing "HOST_STATUS" extra sets the status to 0.
        requestManager.setHostStatus(intent.getIntExtra("HOST_STATUS", 0));
        // Only the process whose name equals the package name, the app's default process, writes
        // the status to the cache; other processes keep it only in RequestManager.
        if (TextUtils.equals(curPkg, ProcessUtils.getCurrentProcessName(context.getApplicationContext()))) {
            CacheFactory.getCache().putInt2("HostStatusKeyPattern", requestManager.getHostStatus());
        }
    }

    void sendKl(XKLRsp rsp) {
        if (klIntent != null) {
            // Both send methods reuse and mutate the same Intent objects that define the
            // registered actions.
            klIntent.putExtra("KL", rsp);
            // Unlike sendHostStatus, the key intent is limited to this package.
            klIntent.setPackage(context.getPackageName());
            context.sendBroadcast(klIntent);
        }
    }

    void sendHostStatus(int hostStatus) {
        if (offlineIntent != null) {
            offlineIntent.putExtra("HOST_STATUS", hostStatus);
            context.sendBroadcast(offlineIntent);
        }
    }

    private IntentFilter createFilter() {
        return buildFilter(klIntent, offlineIntent);
    }

    private Intent buildAction(Context context, int actionResId) {
        boolean isDes = false;
        String s = CryptoHelper.decipherText(isDes, context.getString(actionResId), 16);
        String pkg = context.getPackageName();
        return new Intent(s + "_" + pkg);
    }

    private IntentFilter buildFilter(Intent... intents) {
        IntentFilter filter = new IntentFilter();
        for (Intent intent : intents) {
            filter.addAction(intent.getAction());
        }
        return filter;
    }


}
