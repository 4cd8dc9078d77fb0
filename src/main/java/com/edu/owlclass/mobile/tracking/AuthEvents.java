/*
 * Sends authorization-page tracking events through the inherited EventReporter2 helpers. One
 * method picks between two fixed event names by a flag, and the other sends a small property map.
 */
package com.edu.owlclass.mobile.tracking;

import com.edu.owlclass.mobile.base.EventReporter2;

import java.util.HashMap;

public class AuthEvents extends EventReporter2 {
    public static void reportAuthAgreement(boolean isAgree) {
        // The flag only chooses which literal event name report3 receives, and no properties are
        // attached.
        if (isAgree) {
            report3("\u5e94\u7528\u6388\u6743\u9875-\u70b9\u51fb-\u540c\u610f");
        } else {
            report3("\u5e94\u7528\u6388\u6743\u9875-\u70b9\u51fb-\u4e0d\u540c\u610f");
        }
    }

    public static void reportAuthFlag(boolean isAgree) {
        HashMap<String, Object> props = new HashMap<String, Object>();
        props.put("", isAgree ? "" : "");
        report2("", props);
    }

}
