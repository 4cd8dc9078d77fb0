/*
 * Queries a local HTTP state endpoint for one source's peers, sums their receive rates, then
 * starts a DownloadRequest on the same executor with that rate and peer count. fetchState runs in
 * the background and records the source id in a field. onStateFetched reads that field later, on
 * the main thread.
 */
package com.zalnotix.p2p.http;

import android.content.Context;
import android.os.AsyncTask;

import com.lordara.base.debug.logger.Logger;
import com.zalnotix.p2p.http.client.HttpStateFetcher;
import com.zalnotix.p2p.http.bean.HttpStateParams;

import java.util.concurrent.ExecutorService;

public class HttpStateRequest extends AsyncTask<String, Void, HttpStateParams> {
    private static final String TAG = "HttpStateRequest";

    private Context context;
    private ExecutorService executor;
    private String sourceId;

    @Override
    protected HttpStateParams doInBackground(String... strings) {
        return fetchState(strings);
    }

    @Override
    protected void onPostExecute(HttpStateParams state) {
        onStateFetched(state);
    }

    public HttpStateRequest(Context context, ExecutorService executor) {
        this.context = context;
        this.executor = executor;
    }

    /**
     * Expects at least three strings, concatenated with no separator into the URL; the third is
     * the source id and so is also the last part of the URL.
     */
    protected HttpStateParams fetchState(String... param) {
        sourceId = param[2];
        return new HttpStateFetcher(param[0] + param[1] + param[2]).fetch();
    }

    protected void onStateFetched(HttpStateParams state) {
        int count = 0;
        int totalRate = 0;
        if (state != null && state.peers != null && state.peers.size() > 0) {
            count = state.peers.size();
            for (HttpStateParams.Peer peer : state.peers) {
                // Null entries are excluded from count and rate; for example three entries, one
                // null and two with rates 10 and 20, give count 2 and totalRate 30.
                if (peer == null) {
                    --count;
                    continue;
                }
                totalRate += peer.recv.rate;
            }
        }

        Logger.debug(TAG, "HttpStateParams: " + count + "/"
                + totalRate + " - " + (state == null ? "null" : state.toJson()));
        // A DownloadRequest is started even when the state fetch returned null, with count and
        // totalRate both 0.
        new DownloadRequest(context, sourceId, totalRate, count).executeOnExecutor(executor);
    }
}
