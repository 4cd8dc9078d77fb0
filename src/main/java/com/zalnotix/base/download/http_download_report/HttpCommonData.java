/*
 * Concrete subclass that makes the abstract app and device report data instantiable without adding
 * any fields.
 */
package com.zalnotix.base.download.http_download_report;

import android.content.Context;

public class HttpCommonData extends CommonData {

    public HttpCommonData(Context context, int p2pVersion) {
        super(context, p2pVersion);
    }
}
