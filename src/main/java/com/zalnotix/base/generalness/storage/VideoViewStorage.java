/*
 * Opens the preference store named by CACHE_NAME, going through ActivityLauncher with the
 * generalness app context and passing the HTTP manager's context to getSp.
 */
package com.zalnotix.base.generalness.storage;

import com.lordara.base.util.ActivityLauncher;
import com.lordara.base.util.prefs.SpWrapper;
import com.zalnotix.base.generalness.GeneralnessManager;
import com.zalnotix.base.http.HttpManager;

public class VideoViewStorage {
    private static final String CACHE_NAME = "generalness_xmvideoview";

    public static SpWrapper getStore() {
        return ActivityLauncher.with(GeneralnessManager.getInstance().getAppContext()).getSp(HttpManager.getInstance().getContext(), CACHE_NAME, true);
    }
}
