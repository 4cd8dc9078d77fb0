/*
 * Upgrade event with action id 2 that is serialized in "ext" as {"force":true} or {"force":false}.
 */
package com.lordara.base.version.udp.event;

public class ShowHint extends BaseEvent {

    boolean force;// 是否强制升级

    public ShowHint(boolean force) {
        this.force = force;
    }

    @Override
    public int actionId() {
        return 2;
    }

    @Override
    public String actionName() {
        return "升级服务-显示升级对话框";
    }
}
