/*
 * Serializable base for download reports that captures app and device details when it is
 * constructed: package, version code, app id, model, vendor id, chip id, serial number and both
 * MAC addresses. The caller supplies the P2P version, and subclasses add nothing to these values.
 */
package com.zalnotix.base.download.http_download_report;

import android.content.Context;
import android.text.TextUtils;

import com.lordara.base.app.AppIdManager;
import com.lordara.base.provider.SnCodeHelper;
import com.lordara.base.util.AppUtils;
import com.lordara.base.util.DeviceUtils;
import com.lordara.base.util.NetworkUtils;
import com.zalnotix.base.download.DownloadManager;

import java.io.Serializable;

public abstract class CommonData implements Serializable {
    String packagename;
    int version;
    String uuid;
    int p2pversion;
    String model;
    String vendorid;
    String chipid;
    String sn;
    String ethmac;
    String wifimac;
    String hotpatch_version;

    CommonData(Context context, int p2pversion) {
        this.packagename = context.getPackageName();
        this.version = AppUtils.getVersionCode(context);
        this.uuid = AppIdManager.getAppId(context);
        this.p2pversion = p2pversion;
        this.model = DeviceUtils.getModel();
        this.vendorid = DeviceUtils.getVendorId(context);
        // The chipid field is filled from DeviceUtils.getUuid, not from a getter named for the
        // chip.
        this.chipid = DeviceUtils.getUuid(context);
        this.sn = SnCodeHelper.getSn(context);
        this.ethmac = NetworkUtils.getEthMac(context);
        this.wifimac = NetworkUtils.getWifiMac(context);
        // When DownloadManager returns a null or empty hot-patch version, the field falls back to
        // the app version code as a string; for example, code 10166 gives "10166".
        this.hotpatch_version = TextUtils.isEmpty(DownloadManager.getHotPatchVersion()) ? String.valueOf(AppUtils.getVersionCode(context)) : DownloadManager.getHotPatchVersion();
    }
}
