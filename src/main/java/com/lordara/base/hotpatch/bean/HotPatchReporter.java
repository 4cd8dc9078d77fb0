/*
 * Serializable record of one hot-patch statistics event: the constructor sets the action name, and
 * two initially empty maps carry extra and common key/value data, all of which toString prints for
 * logging.
 */
package com.lordara.base.hotpatch.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 描述：统计补丁行为
 */

public class HotPatchReporter implements Serializable {

    public HotPatchReporter(String actionName) {
        this.actionName = actionName;
    }

    public String actionName;
    public Map<String, Object> extraData = new HashMap<>(1);
    public Map<String, Object> commonData = new HashMap<>(1);

    @Override
    public String toString() {
        return "HotPatchReporter{" +
                "actionName='" + actionName + '\'' +
                ", extraData=" + extraData +
                ", commonData=" + commonData +
                '}';
    }
}
