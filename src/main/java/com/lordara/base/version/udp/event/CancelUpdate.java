/*
 * Fieldless upgrade event with action id 4, so its "ext" JSON is {}.
 */
package com.lordara.base.version.udp.event;

public class CancelUpdate extends BaseEvent {

    @Override
    public int actionId() {
        return 4;
    }

    @Override
    public String actionName() {
        return "升级服务-点击取消按钮";
    }
}
