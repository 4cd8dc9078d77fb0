/*
 * Stores the uuid under key id in the app preferences file through an SpWrapper opened in
 * MODE_MULTI_PROCESS, so other processes of the app can read it.
 */
package com.lordara.base.app.impl;

import android.content.Context;

import com.lordara.base.app.IAppId;
import com.lordara.base.util.ActivityLauncher;
import com.lordara.base.util.prefs.SpWrapper;

/**
 * SharePreferences存储Uuid
 */
public class PreferencesUuidStore implements IAppId.IReadWriteUuid {
	private static final String PREFS_NAME = "app";
	private static final String KEY_ID = "id";

	/**
	 * A wrapper is requested on every read and write rather than kept in a field.
	 */
	private static SpWrapper getPreferences(Context context) {
		return ActivityLauncher.getInstance(context).create(context, PREFS_NAME, Context.MODE_MULTI_PROCESS, false);
	}

	@Override
	public String readUuid(Context context) {
		return getPreferences(context).getString(KEY_ID);
	}

	@Override
	public boolean writeUuid(Context context, String uuid) {
		return getPreferences(context).putString(KEY_ID, uuid);
	}
		
	@Override
	public String getReportNameOfReadWriteUuid() {
		return "SharePreferences";
	}
}
