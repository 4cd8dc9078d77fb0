/*
 * Fetches peer state for one file in the background. Then, on the UI thread, it counts the
 * non-null peers, sums their receive rates, and passes both with the file id to a ParamsTask run
 * on the executor given at construction.
 */
package com.zalnotix.p2p.http;

import android.content.Context;
import android.os.AsyncTask;

import com.lordara.base.debug.logger.Logger;
import com.zalnotix.p2p.http.bean.HttpStateParams;
import com.zalnotix.p2p.http.client.HttpStateFetcher;

import java.util.concurrent.ExecutorService;

public class HttpStateTask extends AsyncTask<String, Void, HttpStateParams> {
    private static final String TAG = "HttpStateRequest";
    private Context context;
    private ExecutorService mHttpExecutorService;
    private String fileId;

    public HttpStateTask(Context context, ExecutorService executorService) {
        this.context = context;
        mHttpExecutorService = executorService;
    }

    @Override
    protected HttpStateParams doInBackground(String... params) {
        // Saved in a field for onPostExecute, which runs only after this method returns.
        fileId = params[2];
        // The three params are joined with no separator, and params[2] is also the file id.
        return new HttpStateFetcher(params[0] + params[1] + params[2]).fetch();
    }

    @Override
    protected void onPostExecute(HttpStateParams httpStateParams) {
        int totalRate = 0;

        int peersCount = 0;
        // Example: peers [rate 10, null, rate 5] give a count of 2 and a rate of 15. A null result
        // or an empty list gives 0 and 0, and ParamsTask still runs.
        if (httpStateParams != null && httpStateParams.peers != null && httpStateParams.peers.size() > 0) {
            peersCount = httpStateParams.peers.size();
            for (HttpStateParams.Peer peer : httpStateParams.peers) {
                if (peer == null) {
                    peersCount--;
                    continue;
                }
                totalRate += peer.recv.rate;
            }
        }
        Logger.debug(TAG, "HttpStateParams: " + peersCount + "/" + totalRate + " - " + (httpStateParams != null ? httpStateParams.toJson() : "null"));
        // totalRate becomes the task's netSpeed and peersCount its success argument.
        new ParamsTask(context, fileId, totalRate, peersCount).executeOnExecutor(mHttpExecutorService);
    }
}
