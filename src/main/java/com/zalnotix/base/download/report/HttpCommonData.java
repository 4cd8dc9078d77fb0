/*
 * Concrete form of the shared report parameters for HTTP download reports.
 */
package com.zalnotix.base.download.report;

import android.content.Context;

public class HttpCommonData extends CommonData {

    HttpCommonData(Context context, int p2pversion) {
        super(context, p2pversion);
    }
}
