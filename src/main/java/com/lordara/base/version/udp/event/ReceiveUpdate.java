/*
 * Upgrade event with action id 1 that holds the upgrade JSON as a plain string, so it appears
 * escaped inside "ext".
 */
package com.lordara.base.version.udp.event;

public class ReceiveUpdate extends BaseEvent {

    String json;// 升级json信息

    public ReceiveUpdate(String json) {
        this.json = json;
    }

    @Override
    public int actionId() {
        return 1;
    }

    @Override
    public String actionName() {
        return "升级服务-收到升级信息";
    }
}
