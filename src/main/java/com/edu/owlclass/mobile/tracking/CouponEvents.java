/*
 * Reports coupon events by filling a fresh map with the coupon id as a string, its name and a type
 * label from couponTypeName, then passing it to report2. The two event-only methods call report3
 * with just a name. Each call builds its own map, so nothing is shared between calls.
 */
package com.edu.owlclass.mobile.tracking;

import com.edu.owlclass.mobile.base.EventReporter2;

import java.util.HashMap;

public class CouponEvents extends EventReporter2 {
    public static void reportCouponClaim(int couponId, String couponName, int couponType) {
        // Capacity 3 only sizes the map for the three puts; it is not a limit.
        HashMap<String, Object> props = new HashMap<String, Object>(3);
        // String.valueOf turns the int id into text, so an id of 42 is stored as "42".
        props.put("", String.valueOf(couponId));
        props.put("", couponName);
        props.put("", couponTypeName(couponType));
        report2("\u9886\u5238\u4e2d\u5fc3\u9875-\u70b9\u51fb-\u7acb\u5373\u9886\u53d6", props);
    }

    public static void reportCouponUse(int couponId, String couponName, int couponType) {
        HashMap<String, Object> props = new HashMap<String, Object>(3);
        props.put("", String.valueOf(couponId));
        props.put("", couponName);
        props.put("", couponTypeName(couponType));
        report2("\u9886\u5238\u4e2d\u5fc3\u9875-\u70b9\u51fb-\u4f7f\u7528", props);
    }

    public static void reportCoupon(int couponId, String couponName, int couponType) {
        HashMap<String, Object> props = new HashMap<String, Object>(3);
        props.put("", String.valueOf(couponId));
        props.put("", couponName);
        props.put("", couponTypeName(couponType));
        report2("", props);
    }

    public static void reportCouponCenterVisit() {
        // Uses report3 because this event carries no properties.
        report3("");
    }

    public static void reportCouponListClick() {
        report3("\u4f18\u60e0\u5238\u5217\u8868\u9875-\u70b9\u51fb-\u9886\u5238\u4e2d\u5fc3");
    }

    /**
     * Only couponType 1 gets the first label, and every other value, such as 0, 2 or a negative
     * number, falls to the second.
     */
    private static String couponTypeName(int couponType) {
        if (1 == couponType) {
            return "";
        } else {
            return "";
        }
    }
}
