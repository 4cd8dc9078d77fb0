/*
 * Serializable payload for feedback requests. The constructor captures the model, vendor ID,
 * serial number, and Ethernet and Wi-Fi MAC addresses from the device helpers, alongside the
 * caller's report and content.
 */
package com.lordara.base.reporter;

import android.content.Context;

import com.lordara.base.provider.SnCodeHelper;
import com.lordara.base.util.DeviceUtils;
import com.lordara.base.util.NetworkUtils;

import java.io.Serializable;

public class FeedbackParams implements Serializable {

    String model;
    String vendorID;
    String sn;
    String mac;
    String wifiMac;

    String report;
    Object content;

    /**
     * Values are snapshots taken at construction; device changes made later are not reflected.
     */
    public FeedbackParams(Context context, String report, Object content) {
        this.report = report;
        this.content = content;
        model = DeviceUtils.getModel();
        vendorID = DeviceUtils.getVendorId(context);
        sn = SnCodeHelper.getSn(context);
        mac = NetworkUtils.getEthMac(context);
        wifiMac = NetworkUtils.getWifiMac(context);
    }

    @Override
    public String toString() {
        // Labels itself ReportParam and prints content through the content object's own toString.
        return "ReportParam{" +
                "model='" + model + '\'' +
                ", vendorID='" + vendorID + '\'' +
                ", sn='" + sn + '\'' +
                ", mac='" + mac + '\'' +
                ", wifiMac='" + wifiMac + '\'' +
                ", report='" + report + '\'' +
                ", content=" + content +
                '}';
    }
}
