/*
 * Builds an id by reading a device system property, with a different key on cloud platforms, and
 * falls back to a random UUID with its dashes removed; it returns the MD5 of that value via
 * Md5Utils.
 */
package com.lordara.base.app.impl;

import android.content.Context;
import android.text.TextUtils;

import com.lordara.base.app.IAppId;
import com.lordara.base.util.DeviceUtils;
import com.lordara.base.util.LogUtils;
import com.lordara.base.util.Md5Utils;
import com.lordara.base.util.SystemPropUtils;

import java.util.UUID;

/**
 * DefaultUuidGeneration will use system prop of device platform to generate uuid,
 * falling back to a random UUID
 */
public class DefaultUuidGenerator implements IAppId.IUuidGeneration {

	private static final String TAG = "AppId";

	@Override
	public String generateUuid(Context context) {
		String boxUuidProp = "ro.mos.uuid";

		if(DeviceUtils.isCloudPlatform()) {
			boxUuidProp = "ro.aliyun.clouduuid";
		}

		String chipId = SystemPropUtils.getProperty(boxUuidProp);
		String uuid;
		if(!TextUtils.isEmpty(chipId)){
			uuid = chipId;
		}else{
			uuid = UUID.randomUUID().toString().replace("-", "");
		}

		// Hashing the property value gives the same id each time on a device where it is set; the
		// random fallback gives a new one on each call.
		String md5 = Md5Utils.md5OfString(uuid);

		LogUtils.logInfo(TAG, "DefaultUuidGeneration chipId =  " + chipId + " , uuid =  " + uuid + " Md5( uuid ) = " + md5);
		return md5;
	}

}
