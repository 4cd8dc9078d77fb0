/*
 * Static helpers that report the two upgrade clicks on the membership screen through report2, each
 * with an empty parameter map.
 */
package com.edu.owlclass.mobile.business.vip;

import com.edu.owlclass.mobile.base.EventReporter2;

import java.util.HashMap;

public class VipAnalytics extends EventReporter2 {

    public static void trackUpgradeClick() {
        report2("我的会员-点击-升级", new HashMap<String, Object>());
    }

    public static void trackConfirmUpgrade() {
        report2("我的会员-点击-确认升级", new HashMap<String, Object>());
    }
}
