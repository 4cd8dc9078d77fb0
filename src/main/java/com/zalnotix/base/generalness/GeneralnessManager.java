/*
 * Lazily created process-wide singleton that initialises logging, the event reporter, the HTTP
 * manager and the screen adapter from one application context, and keeps that context for later
 * lookups. Callers must run init or initWithConfig before getAppContext returns a non-null value.
 */
package com.zalnotix.base.generalness;

import android.content.Context;

import com.lordara.base.debug.logger.Logger;
import com.zalnotix.base.http.HttpManager;
import com.zalnotix.base.http.request.presenter.RequestBuilder;
import com.zalnotix.base.reporter.EventReporter;
import com.zalnotix.base.reporter.bean.EventReporterConfig;
import com.zalnotix.ui.tvlayout.ScreenAdapter;

public class GeneralnessManager {
    private Context appContext;
    /**
     * Double-checked locking needs volatile so that other threads never see a partly built
     * instance.
     */
    private volatile static GeneralnessManager instance;

    private GeneralnessManager() {
    }

    public void init(Context context) {
        // Passes null for both the request builder and the reporter config.
        initWithConfig(context, null, null);
    }

    public void initWithConfig(Context context, RequestBuilder requestBuilder, EventReporterConfig eventReporterConfig) {
        // Keeps the application context instead of the caller's context, so a passed-in Activity
        // is not held.
        appContext = context.getApplicationContext();
        Logger.init(appContext);
        EventReporter.getInstance().init(appContext, eventReporterConfig);
        HttpManager.getInstance().init(appContext, requestBuilder);
        // the screen size the tvlayout widgets scale their children by
        ScreenAdapter.init(appContext);
    }

    public Context getAppContext() {
        return appContext;
    }

    public static GeneralnessManager getInstance() {
        if (instance == null) {
            synchronized (GeneralnessManager.class) {
                if (instance == null) {
                    instance = new GeneralnessManager();
                }
            }
        }
        return instance;
    }
}
