package com.edu.owlclass.mobile.business.home.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CacheManagerTest {

    private static void write(File file, int bytes) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
    }

    @Test
    public void sizeCountsBothCacheFoldersAndClearingEmptiesThem() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Context context = RuntimeEnvironment.getApplication();
        File nested = new File(context.getCacheDir(), "glide/a.bin");
        write(nested, 1024 * 1024);
        write(new File(context.getExternalCacheDir(), "b.bin"), 512 * 1024);

        assertEquals("1.50M", CacheManager.getCacheSize(context));

        CacheManager.clearAllCache(context);
        assertFalse(nested.exists());
        assertEquals("0.00M", CacheManager.getCacheSize(context));
    }
}
