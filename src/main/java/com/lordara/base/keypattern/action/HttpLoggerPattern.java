package com.lordara.base.keypattern.action;

import android.app.Activity;
import android.widget.Toast;

import com.lordara.base.app.BaseApplicationLike;
import com.lordara.base.keypattern.KeyPattern;
import com.lordara.base.util.prefs.SpWrapper;
import com.zalnotix.base.download.DownloadManager;
import com.zalnotix.base.http.HttpManager;

/**
 * 159159: switches the HTTP logger (download debugging and HTTP offline mode) on or off; the
 * setting is kept in SP_BASE "SP_HTTP_LOGGER" and read again at the next start.
 */
public class HttpLoggerPattern extends KeyPattern {

    public HttpLoggerPattern() {
        super("159159");
    }

    @Override
    public void onMatch(Activity activity) {
        SpWrapper sp = BaseApplicationLike.getSpBase();
        boolean debug = !sp.getBoolean("SP_HTTP_LOGGER");
        sp.putBoolean("SP_HTTP_LOGGER", debug);
        DownloadManager.setDebug(debug);
        HttpManager.getInstance().setOfflineMode(debug);
        Toast.makeText(activity, "HTTP logger " + (debug ? "on" : "off"), Toast.LENGTH_SHORT).show();
    }
}
