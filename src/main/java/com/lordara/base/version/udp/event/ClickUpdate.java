/*
 * Fieldless upgrade event with action id 3, so its "ext" JSON is {}.
 */
package com.lordara.base.version.udp.event;

public class ClickUpdate extends BaseEvent {

    @Override
    public int actionId() {
        return 3;
    }

    @Override
    public String actionName() {
        return "升级服务-点击升级按钮";
    }
}
