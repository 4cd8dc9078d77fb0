/*
 * Keeps the uuid in uuid.txt in the app's private files directory; reading returns an empty string
 * when the file does not exist.
 */
package com.lordara.base.app.impl;

import android.content.Context;
import android.text.TextUtils;

import com.lordara.base.app.IAppId;
import com.lordara.base.util.FileUtils;

import java.io.File;

/**
 * 文件存储uuid
 */
public class FileUuidStore implements IAppId.IReadWriteUuid {
	private static final String FILE_NAME = "uuid.txt";

	@Override
	public String readUuid(Context context) {
		return FileUtils.fileExists(context.getFilesDir() + File.separator + FILE_NAME)
				? FileUtils.readPrivateFile(FILE_NAME, context)
				: "";
	}

	@Override
	public boolean writeUuid(Context context, String uuid) {
		FileUtils.writePrivateFile(FILE_NAME, uuid, context);
		// Success means the file reads back non-empty, not that it equals the value written.
		return !TextUtils.isEmpty(readUuid(context));
	}

	@Override
	public String getReportNameOfReadWriteUuid() {
		return "文件";
	}
}
