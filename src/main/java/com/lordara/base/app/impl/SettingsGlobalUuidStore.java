/*
 * Keeps the uuid in Settings.System under the package name plus .appId, so the value lives in the
 * system settings provider rather than in app storage.
 */
package com.lordara.base.app.impl;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.lordara.base.app.IAppId;

public class SettingsGlobalUuidStore implements IAppId.IReadWriteUuid {

	private String getSettingKey(Context context) {
		return context.getPackageName() + ".appId";
	}

	@Override
	public String readUuid(Context context) {
		return Settings.System.getString(context.getContentResolver(), getSettingKey(context));
	}

	@Override
	public boolean writeUuid(Context context, String uuid) {
		// Android throws a SecurityException here when the app lacks permission to write system
		// settings; otherwise success means a non-empty read-back.
		Settings.System.putString(context.getContentResolver(), getSettingKey(context), uuid);
		return !TextUtils.isEmpty(readUuid(context));
	}
	
	@Override
	public String getReportNameOfReadWriteUuid() {
		return "SettingGlobals";
	}
}
