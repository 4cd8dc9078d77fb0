/*
 * Keeps one SpWrapper per preferences name, so callers asking for the same name share one
 * instance. The constructor can pre-register wrappers from an optional string-array resource named
 * spmanager. Its items look like name,true or name,false, where the flag marks files that
 * clearCrashSps wipes. The create, getSpWrapper, getSharedPrefs and getPreferences methods all
 * delegate to getSp, and cache access goes through synchronized methods.
 */
package com.lordara.base.util.prefs;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

public class SpManager {

    private ArrayMap<String, SpWrapper> cache = new ArrayMap<>(2);

    public SpManager(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("spmanager", "array", context.getPackageName());
        // A missing resource gives id 0, and the constructor then registers nothing; an empty
        // array or a malformed item throws.
        if (id > 0) {
            String[] content = resources.getStringArray(id);
            if (content.length == 0) {
                throw new NullPointerException("The resource of R.string.spmanager should not be null!");
            }
            for (String spContent : content) {
                String[] spData = spContent.split(",");
                if (spData.length > 1) {
                    String isClearCrash = spData[1];
                    // Only the exact lower-case strings pass. For example, "cache,True", "cache,
                    // true" or "cache" alone reaches the throw, while "cache,true,x" is accepted
                    // and the extra part ignored.
                    if (TextUtils.equals(isClearCrash, "true") || TextUtils.equals(isClearCrash, "false")) {
                        getSp(context, spData[0], Boolean.valueOf(isClearCrash));
                        continue;
                    }
                }
                throw new NullPointerException("The content of R.string.spmanager should be liked " +
                        "'SpName,isClearCrash(true/false)'!");
            }
        }
    }

    public synchronized SpWrapper getSp(Context context, String name, boolean isClearOnCrash) {
        return getSp(context, name, Context.MODE_PRIVATE, isClearOnCrash);
    }

    public synchronized SpWrapper getSp(Context context, String name, int mode, boolean isClearOnCrash) {
        // The first call for a name fixes its mode and clear-on-crash flag; later calls with other
        // values get the cached wrapper unchanged.
        SpWrapper statistics = getCached(name);
        if (statistics == null) {
            statistics = SpWrapper.create(context, name, mode, isClearOnCrash);
            cache.put(name, statistics);
        }
        return statistics;
    }

    public SpWrapper create(Context context, String name, int mode, boolean isClearOnCrash) {
        return getSp(context, name, mode, isClearOnCrash);
    }

    public SpWrapper create(Context context, String name, boolean isClearOnCrash) {
        return getSp(context, name, isClearOnCrash);
    }

    public SpWrapper getSpWrapper(Context context, String name, boolean isClearOnCrash) {
        return getSp(context, name, isClearOnCrash);
    }

    public SpWrapper getSharedPrefs(Context context, String name, boolean isClearOnCrash) {
        return getSp(context, name, isClearOnCrash);
    }

    public SpWrapper getPreferences(Context context, String name, boolean isClearOnCrash) {
        return getSp(context, name, isClearOnCrash);
    }

    public synchronized void remove(String name) {
        cache.remove(name);
    }

    public synchronized SpWrapper getCached(String name) {
        return cache.get(name);
    }

    public synchronized boolean clearSpFile(String name) {
        // Looks only in the cache, so the name must already have been obtained through getSp.
        return cache.get(name).clearAll();
    }

    /**
     * Clears matching files with apply, so this returns before the data reaches disk; the wrappers
     * stay cached.
     */
    public synchronized void clearCrashSps() {
        int size = cache.size();
        for (int i = 0; i < size; i++) {
            SpWrapper spWrapper = cache.valueAt(i);
            if (spWrapper.getClearOnCrash()) {
                spWrapper.clearAllAsync();
            }
        }
    }

}
