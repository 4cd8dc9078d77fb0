/*
 * Fetches peer-download parameters for one source off the main thread, then hands the returned
 * interval and peer list to the P2P layer on the main thread. doInBackground delegates to
 * fetchParams, which builds a SourceFetcher from the stored context, source id, rate and peer
 * count plus the global session id. onPostExecute passes the result, possibly null, to
 * handleParams.
 */
package com.zalnotix.p2p.http;

import android.content.Context;
import android.os.AsyncTask;

import com.cyviria.p2p.javaP2PAPI;
import com.lordara.base.debug.logger.Logger;
import com.zalnotix.p2p.P2PDownloader;
import com.zalnotix.p2p.http.client.SourceFetcher;
import com.zalnotix.p2p.http.bean.DownloadParams;

import java.lang.ref.WeakReference;

public class DownloadRequest extends AsyncTask<Void, Void, DownloadParams> {
    private static final String TAG = "HttpStateRequest";

    /**
     * Held weakly so a pending task does not keep the Context alive; fetchParams returns null once
     * it has been collected.
     */
    private WeakReference<Context> contextRef;
    private String sourceId;
    private int rate;
    private int peerCount;

    @Override
    protected DownloadParams doInBackground(Void... voids) {
        return fetchParams(voids);
    }

    @Override
    protected void onPostExecute(DownloadParams param) {
        handleParams(param);
    }

    /**
     * Package-private; the shown caller, HttpStateRequest, passes the summed receive rate and the
     * non-null peer count from the local state endpoint.
     */
    DownloadRequest(Context context, String sourceId, int rate, int peerCount) {
        this.contextRef = new WeakReference<>(context);
        this.sourceId = sourceId;
        this.rate = rate;
        this.peerCount = peerCount;
    }

    protected DownloadParams fetchParams(Void... param) {
        return contextRef.get() == null ? null :
                new SourceFetcher(contextRef.get(), sourceId, javaP2PAPI.sessionId, rate, peerCount).fetch();
    }

    protected void handleParams(DownloadParams param) {
        boolean result = false;
        if (param != null) {
            result = true;
            Logger.debug(TAG, "DownloadParams: " + sourceId + " - " + param.toJson());
            // The interval is stored before any peer is added, so it is recorded even if adding a
            // peer throws.
            P2PDownloader.INSTANCE.putIntervalTimeMap(sourceId, param.interval);

            // One try wraps the whole loop, so an exception on any peer skips the remaining ones;
            // a null list also ends up in this catch.
            try {
                for (DownloadParams.PeerList peer : param.list) {
                    Logger.debug(TAG, "PeerID: " + javaP2PAPI.addPeer(
                            sourceId, peer.id, peer.ip, peer.port, peer.agent, peer.nat)
                            + " - " + peer.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.debug(TAG, "PeerID Exception: " + e.toString());
            }
        }
        // result is true whenever parameters were returned, regardless of how many peers were
        // added.
        Logger.debug(TAG, "result:　" + result);
    }
}
