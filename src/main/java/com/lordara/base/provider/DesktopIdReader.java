/*
 * Reads a desktop ID from a fixed content provider, returning the first non-empty value found
 * among the query's rows, or an empty string when there is none or the query throws.
 */
package com.lordara.base.provider;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.lordara.base.util.StringUtils;

/**
 * 读取桌面ID
 */
public class DesktopIdReader {

    /**
     * The private constructor leaves only the static method usable.
     */
    private DesktopIdReader() {
    }

    public static String getDesktopId(Context context) {
        String desktopId = "";
        try {
            ContentResolver resolver = context.getContentResolver();
            String contentProvider = "com.lordara.provider.DesktopIdProvider";
            String baseUriString = "content://" + contentProvider;
            Uri uri = Uri.parse(baseUriString);
            Cursor c = resolver.query(uri, null, null, null, null);
            if (c != null) {
                try {
                    if (c.moveToFirst()) {
                        do {
                            // The loop stops at the first non-empty value; if every row is empty,
                            // the last row's value is kept.
                            desktopId = c.getString(c.getColumnIndex("_desktopId"));
                        } while (StringUtils.isEmpty(desktopId) && c.moveToNext());
                    }
                } finally {
                    c.close();
                }
            }
            // That last value may be null, so null is turned into an empty string for callers.
            return desktopId == null ? "" : desktopId;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
