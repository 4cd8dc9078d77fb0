/*
 * Fieldless upgrade event with action id 5, so its "ext" JSON is {}.
 */
package com.lordara.base.version.udp.event;

public class DownloadStart extends BaseEvent {

    @Override
    public int actionId() {
        return 5;
    }

    @Override
    public String actionName() {
        return "升级服务-下载升级文件-开始";
    }
}
