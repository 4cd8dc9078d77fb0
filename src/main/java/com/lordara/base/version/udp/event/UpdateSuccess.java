/*
 * Fieldless upgrade event with action id 8, so its "ext" JSON is {}.
 */
package com.lordara.base.version.udp.event;

public class UpdateSuccess extends BaseEvent {

    @Override
    public int actionId() {
        return 8;
    }

    @Override
    public String actionName() {
        return "升级服务-升级成功";
    }
}
