/*
 * Keeps the uuid in a system property whose name is derived from the package: the MD5 of the
 * package name, characters 8 to 23 of it, wrapped as sys.<16 chars>.uuid, which makes 25
 * characters. The name is computed lazily and cached in a volatile field. Writes go through
 * SystemPropUtils.setProperty with a command string and a key,value argument.
 */
package com.lordara.base.app.impl;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.lordara.base.app.IAppId;
import com.lordara.base.util.LogUtils;
import com.lordara.base.util.Md5Utils;
import com.lordara.base.util.SystemPropUtils;

/**
 * 属性存储
 */

public class SystemPropertyUuidStore implements IAppId.IReadWriteUuid {

	private volatile String cachedKey;

	private String getPropertyKey(final Context context) {

		if (TextUtils.isEmpty(cachedKey)) {
			String pkg = context.getPackageName();
			String md5 = Md5Utils.md5OfString(pkg);
			final String tag = "AppId";
			LogUtils.logInfo(tag, "start to generate the property of uuid key...");
			LogUtils.logInfo(tag,"pkg = "+pkg+" , md5(32) = "+md5);

			md5 = md5.substring(8,24);
			LogUtils.logInfo(tag,"md5(16) = "+md5);

			cachedKey = "sys."+md5+".uuid";
			LogUtils.logInfo(tag,"succeed to generate the property of uuid key = "+ cachedKey +
					" , length = "+ cachedKey.length() +"...");
		}

		return cachedKey;
	}

	@Override
	public String readUuid(Context context) {
		return SystemPropUtils.getProperty(getPropertyKey(context));
	}

	@Override
	public boolean writeUuid(Context context, String uuid) {
		String command = "linkin.setprop";
		String arg = getPropertyKey(context)+","+uuid;

		SystemPropUtils.setProperty(command,arg);
		// Waits 500 ms before reading back, then clears the cached key so the next call derives it
		// again.
		SystemClock.sleep(500);
		String tempuuid = readUuid(context);
		boolean result = !TextUtils.isEmpty(tempuuid);
		cachedKey = null;
		return result;
	}

	@Override
	public String getReportNameOfReadWriteUuid() {
		return "属性私有区";
	}
}
