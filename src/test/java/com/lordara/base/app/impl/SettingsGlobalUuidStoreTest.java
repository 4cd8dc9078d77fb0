package com.lordara.base.app.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsGlobalUuidStoreTest {

    @Test
    public void uuidIsWrittenAndReadBackUnderThePackageKey() {
        Context context = RuntimeEnvironment.getApplication();
        SettingsGlobalUuidStore store = new SettingsGlobalUuidStore();
        assertNull(store.readUuid(context));
        assertTrue(store.writeUuid(context, "0123456789abcdef0123456789abcdef"));
        assertEquals("0123456789abcdef0123456789abcdef", store.readUuid(context));
        assertEquals("0123456789abcdef0123456789abcdef", android.provider.Settings.System.getString(
                context.getContentResolver(), "com.edu.owlclass.mobile.appId"));
    }
}
