/*
 * Persists the uuid as a Java-serialized String object under key uuid; reading returns an empty
 * string when nothing is stored under that key.
 */
package com.lordara.base.app.impl;

import android.content.Context;
import android.text.TextUtils;

import com.lordara.base.app.IAppId;
import com.lordara.base.util.SerializeUtils;

/**
 * Java序列化存储uuid
 */
public class SerializedUuidStore implements IAppId.IReadWriteUuid {

	private final static String KEY = "uuid";

	@Override
	public String readUuid(Context context) throws Exception{
		String uuid = "";
		if (SerializeUtils.exists(context, KEY)) {
			// The cast throws ClassCastException if another object type is stored, and that
			// exception propagates through the declared throws.
			uuid = (String) SerializeUtils.readObject(context, KEY);
		}
		return uuid;
	}

	@Override
	public boolean writeUuid(Context context, String uuid) throws Exception{
		SerializeUtils.writeObject(context, KEY, uuid);
		return !TextUtils.isEmpty(readUuid(context));
	}

	@Override
	public String getReportNameOfReadWriteUuid() {
		return "Java序列化";
	}
}
