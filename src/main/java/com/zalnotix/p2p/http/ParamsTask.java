/*
 * Asks the server for download parameters for one file, using the current P2P session id. Then, on
 * the UI thread, it stores the returned interval and registers each listed peer through addPeer,
 * and the outcome is only logged.
 */
package com.zalnotix.p2p.http;

import android.content.Context;
import android.os.AsyncTask;

import com.cyviria.p2p.javaP2PAPI;
import com.lordara.base.debug.logger.Logger;
import com.zalnotix.p2p.P2PDownloader;
import com.zalnotix.p2p.http.bean.DownloadParams;
import com.zalnotix.p2p.http.request.P2PParamsRequest;

public class ParamsTask extends AsyncTask<Void, Void, DownloadParams> {
    private static final String TAG = "HttpStateRequest";
    private Context context;
    private String fileID;
    private int netSpeed;
    private int success;

    public ParamsTask(Context context, String fileID, int netSpeed, int success) {
        this.context = context;
        this.fileID = fileID;
        this.netSpeed = netSpeed;
        this.success = success;
    }

    @Override
    protected DownloadParams doInBackground(Void... params) {
        // The session id is read from the static field when the task runs, not when it is created.
        return new P2PParamsRequest(context, fileID, javaP2PAPI.sessionId, netSpeed, success).execute();
    }

    @Override
    protected void onPostExecute(DownloadParams downloadParams) {
        boolean result = false;
        if (downloadParams != null) {
            Logger.debug(TAG, "DownloadParams: " + fileID +  " - " + downloadParams.toJson());
            // The interval is stored before any peer is added, so it is kept even if adding a peer
            // fails.
            P2PDownloader.INSTANCE.putIntervalTimeMap(fileID, downloadParams.interval);
            // An exception from any addPeer call, or a null list, stops the loop and sets result
            // to false. Peers already added stay added.
            try {
                for (DownloadParams.PeerList peerList : downloadParams.list) {
                    boolean peerId = javaP2PAPI.addPeer(fileID,
                            peerList.id,
                            peerList.ip,
                            peerList.port,
                            peerList.agent,
                            peerList.nat);
                    Logger.debug(TAG, "PeerID: " + peerId + " - " +peerList.toString());
                }
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
                Logger.debug(TAG, "PeerID Exception: " + e.toString());
                result = false;
            }
        }

        Logger.debug(TAG, "result:　" + result);
    }
}
