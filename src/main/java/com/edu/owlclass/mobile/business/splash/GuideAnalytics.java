/*
 * Reports guide-page analytics through report2 from EventReporter2: a page exposure event carrying
 * the page number, and a skip-click event with an empty parameter map.
 */
package com.edu.owlclass.mobile.business.splash;

import com.edu.owlclass.mobile.base.EventReporter2;

import java.util.HashMap;

public class GuideAnalytics extends EventReporter2 {

    public static void trackPageExposure(int pageNum) {
        HashMap<String, Object> params = new HashMap<>();
        // The number is the zero-based ViewPager position, so the first page reports 0.
        params.put("页数", pageNum);
        report2("曝光-引导页", params);
    }

    public static void trackSkipClick() {
        HashMap<String, Object> params = new HashMap<>();
        report2("引导页-点击-跳过", params);
    }
}
