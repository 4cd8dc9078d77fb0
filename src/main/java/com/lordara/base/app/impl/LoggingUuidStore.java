/*
 * Forwards reads and names to another store and, on write, skips the delegate's write when the
 * stored value already equals the new one, logging which case applied.
 */
package com.lordara.base.app.impl;

import android.content.Context;
import android.text.TextUtils;

import com.lordara.base.app.IAppId;
import com.lordara.base.util.LogUtils;

/**
 * Wraps an IReadWriteUuid and logs whether a write actually needs to update the stored uuid
 */
public class LoggingUuidStore implements IAppId.IReadWriteUuid {
	private IAppId.IReadWriteUuid delegate;

	public LoggingUuidStore(IAppId.IReadWriteUuid delegate) {
		this.delegate = delegate;
	}

	@Override
	public String readUuid(Context context) throws Exception {
		return delegate.readUuid(context);
	}

	@Override
	public boolean writeUuid(Context context, String value) throws Exception {
		// TextUtils.equals is null-safe, and a read that throws is not caught here but reaches the
		// caller. Example: when the store already holds the value being written, this returns true
		// and the delegate is never written.
		if(TextUtils.equals(readUuid(context), value)){
			LogUtils.logInfo("AppId", "缓存方式："+getReportNameOfReadWriteUuid()+", 缓存的uuid与当前uuid一样，无需更新缓存");
			return true;
		}
		LogUtils.logVerbose("AppId", "缓存方式："+getReportNameOfReadWriteUuid()+", 缓存的uuid与当前uuid不一样，需要更新缓存");
		return delegate.writeUuid(context, value);
	}

	@Override
	public String getReportNameOfReadWriteUuid() {
		return delegate.getReportNameOfReadWriteUuid();
	}
}
