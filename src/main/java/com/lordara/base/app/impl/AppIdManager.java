/*
 * Resolves and caches one app id per instance: stores are read in list order, the first valid
 * value wins, its source is reported, a new id is generated when none was found, and the result is
 * checked and then written back to every store on a background pool thread. The five default
 * stores are each wrapped in LoggingUuidStore, while stores from addReadWriteUuid are appended
 * unwrapped after them, so the defaults are read first. The CopyOnWriteArrayList lets the
 * background write loop iterate while stores are being added.
 */
package com.lordara.base.app.impl;

import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import com.lordara.base.app.IAppId;
import com.lordara.base.util.ActivityLauncher;
import com.lordara.base.util.LogUtils;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

/**
 * This class generates a unique ID.
 */
public class AppIdManager implements IAppId {

	private static final String TAG = "AppId";
	private String uuid;
	private CopyOnWriteArrayList<IReadWriteUuid> uuidStores;
	private IUuidGeneration uuidGenerator = new DefaultUuidGenerator();
	private IUuidReporter uuidReporter;

	public AppIdManager() {
		initStores();
	}

	private void initStores() {
		uuidStores = new CopyOnWriteArrayList<>();
		for (IReadWriteUuid uuid : createDefaultStores()) {
			uuidStores.add(new LoggingUuidStore(uuid));
		}
	}

	private IReadWriteUuid[] createDefaultStores() {
		return new IReadWriteUuid[] {
			new FileUuidStore(),
			new PreferencesUuidStore(),
			new SerializedUuidStore(),
			new SettingsGlobalUuidStore(),
			new SystemPropertyUuidStore()
		};
	}

	@Override
	public synchronized String getUUID(Context context) {
		// The id is resolved once and then cached. The flow is read, report, generate on a miss,
		// validate, then write to all stores. This is synchronized, so concurrent first calls
		// run it only once.
		if (TextUtils.isEmpty(uuid)) {
			// readStoredUuid assigns the uuid field itself when it finds a value and returns the
			// matching store, or null.
			IReadWriteUuid store = readStoredUuid(context);
			reportUuidSource(store);
			// The field is passed in, so generation runs only when no store held a valid value.
			uuid = generateUuidIfEmpty(context, uuid);
			validateUuid(uuid);
			saveUuid(context, uuid);
		}
		return uuid;
	}

	@Override
	public void addReadWriteUuid(IReadWriteUuid uuid) {
		// Null stores and stores already present by equals are ignored.
		if (uuid != null && !uuidStores.contains(uuid)) uuidStores.add(uuid);
	}

	@Override
	public void setUuidGeneration(IUuidGeneration uuidGeneration) {
		// A null generator is ignored, keeping the previous one, which starts as
		// DefaultUuidGenerator.
		if(uuidGeneration != null) {
			uuidGenerator = uuidGeneration;
		}
	}

	@Override
	public void setUuidReporter(IUuidReporter uuidReporter) {
		// Null is accepted and turns reporting off, since reportUuidSource then returns early.
		this.uuidReporter = uuidReporter;
	}

	private IReadWriteUuid readStoredUuid(Context context) {
		IReadWriteUuid store = null;
		String tempUuid = null;
		for(final IReadWriteUuid storage : uuidStores){
			// A store that throws has its exception printed, and the loop moves on to the next
			// store.
			try {
				tempUuid = storage.readUuid(context);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (!TextUtils.isEmpty(tempUuid) && isValidUuid(tempUuid)) {
				uuid = tempUuid;
				store = storage;
				LogUtils.logDebug(TAG, "缓存方式："+storage.getReportNameOfReadWriteUuid()+"，成功获取uuid："+uuid);
				break;
			}
			LogUtils.logVerbose(TAG, "缓存方式: "+storage.getReportNameOfReadWriteUuid()+"，获取uuid失败");
		}
		return store;
	}

	private boolean isValidUuid(String uuid) {
		// Requires exactly 32 ASCII letters or digits: a 32-character hex value passes, while a
		// dashed 36-character UUID string fails.
		return Pattern.compile("^[a-z0-9A-Z]{32}$").matcher(uuid).matches();
	}

	private void reportUuidSource(IReadWriteUuid uuidStore) {

		if(uuidReporter == null){return;}

		String from;

		if(uuidStore == null){
			// Reported when no store had a valid id.
			from = "本地缓存没有 uuid:";
		}else{
			from = uuidStore.getReportNameOfReadWriteUuid();
		}

		uuidReporter.reportReadUuid(from);
	}

	private void saveUuid(final Context context, final String tempUuid) {
		if(TextUtils.isEmpty(tempUuid)){return;}
		// Writes happen on ActivityLauncher.THREAD_POOL, so getUUID returns before any store is
		// updated; each store is tried even if another throws or reports failure.
		ActivityLauncher.THREAD_POOL.execute(new Runnable() {
			@Override
			public void run() {
				Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
				for(IReadWriteUuid storage : uuidStores){
					boolean isSaved;
					String error = "";
					try {
						isSaved = storage.writeUuid(context, tempUuid);
					} catch (Exception e) {
						isSaved = false;
						error = e.toString();
					}
					if (isSaved) {
						LogUtils.logWarn(TAG, "缓存方式："+storage.getReportNameOfReadWriteUuid()+" 保存成功 uuid："+tempUuid);
					}else{
						LogUtils.logVerbose(TAG, "缓存方式："+storage.getReportNameOfReadWriteUuid()
								+" 保存失败 uuid："+tempUuid+"\n 错误："+error);
					}
				}
			}
		});
	}

	private String generateUuidIfEmpty(Context context, String uuid) {
		if (TextUtils.isEmpty(uuid)) {
			uuid = uuidGenerator.generateUuid(context);
			LogUtils.logDebug(TAG, "生成uuid："+uuid);
		}
		return uuid;
	}

	private void validateUuid(String id) {
		if (TextUtils.isEmpty(id)) {
			// All three failures throw NullPointerException: empty, a length other than 32, or
			// digits only, so a 32-character all-digit string is rejected.
			throw new NullPointerException("UUID不合法： UUID不能为空 ！");
		} else if(id.length() != 32) {
			throw new NullPointerException("UUID不合法："+"UUID长度必须等于32 ！UUID = "+id);
		} else if(TextUtils.isDigitsOnly(id)) {
			throw new NullPointerException("UUID不合法："+"UUID不能纯数字 ！UUID = "+id);
		}
	}
}
