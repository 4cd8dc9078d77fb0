/*
 * Hands out two SpWrapper stores, one named for HTTP data and one for config. Each call fetches
 * the store through ActivityLauncher's helper, using the context held by the HttpManager
 * singleton; only the name passed in tells the two stores apart.
 */
package com.zalnotix.base.http.cache;

import com.lordara.base.util.ActivityLauncher;
import com.lordara.base.util.prefs.SpWrapper;
import com.zalnotix.base.http.HttpManager;

public class CacheFactory {

    private static final String CACHE_NAME = "zalnotix_http";

    private static final String CONFIG_CACHE_NAME = "zalnotix_http_config";

    /**
     * @return 创建包含Http相关的缓存
     */
    public static SpWrapper getCache() {
        return ActivityLauncher.getHelper(HttpManager.getInstance().getContext()).getSp(HttpManager.getInstance().getContext(), CACHE_NAME, true);
    }

    /**
     * @return 创建包含config相关的缓存
     */
    public static SpWrapper getConfigCache() {
        return ActivityLauncher.getHelper(HttpManager.getInstance().getContext()).getSp(HttpManager.getInstance().getContext(), CONFIG_CACHE_NAME, true);
    }
}
