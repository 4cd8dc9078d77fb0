/*
 * Serializable POST body for HttpReportRequest, holding device identifiers together with the
 * caller's report and content.
 */
package com.lordara.base.reporter;

import android.content.Context;

import com.lordara.base.provider.SnCodeHelper;
import com.lordara.base.util.DeviceUtils;
import com.lordara.base.util.NetworkUtils;

import java.io.Serializable;

public class HttpReportTag implements Serializable {

    /**
     * The field initializer runs before the constructor body, so the model is read first and the
     * context-based values after it.
     */
    String model = DeviceUtils.getModel();
    String vendorID;
    String sn;
    String mac;
    String wifiMac;

    String report;
    Object content;

    protected HttpReportTag(Context context, String report, Object content) {
        vendorID = DeviceUtils.getVendorId(context);
        sn = SnCodeHelper.getSn(context);
        mac = NetworkUtils.getEthMac(context);
        wifiMac = NetworkUtils.getWifiMac(context);
        this.report = report;
        this.content = content;
    }
}
