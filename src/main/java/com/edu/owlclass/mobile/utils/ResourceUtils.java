/*
 * Resolves resource ids by name at runtime against the application's package, using the
 * application context from MainApplicationLike, so callers need no context but the application
 * must already exist.
 */
package com.edu.owlclass.mobile.utils;

import android.content.Context;
import android.content.res.Resources;

import com.edu.owlclass.mobile.MainApplicationLike;

/**
 * Description:
 * <p>
 *     用于处理Android资源.
 */
public class ResourceUtils {
    public static int getUpdateIconId(int grade, int subject) {
        // Builds names like ic_update_3_2 for grade 3 and subject 2.
        return ResourceUtils.getDrawableId("ic_update_" + grade + "_" + subject);
    }

    public static int getDefaultIconId(int grade, int subject) {
        return ResourceUtils.getDrawableId("ic_default_" + grade + "_" + subject);
    }

    public static int getResourceId(String resKind, String resName) {
        Context context = MainApplicationLike.getInstance().getApplication();
        String packageName = context.getPackageName();
        Resources resources = context.getResources();
        // getIdentifier returns 0 when no resource of that kind and name exists, which is why
        // DictUtils.load tests for a positive id.
        return resources.getIdentifier(resName, resKind, packageName);
    }

    public static int getDrawableId(String resName) {
        return getResourceId("drawable", resName);
    }

    public static int getMipmapId(String resName) {
        return getResourceId("mipmap", resName);
    }

    public static int getIdResId(String resName) {
        return getResourceId("id", resName);
    }
}
