/*
 * Upgrade event with action id 7 whose only "ext" field is the given file path.
 */
package com.lordara.base.version.udp.event;

public class DownloadSuccess extends BaseEvent {

    String filepath;// 安装包文件路径

    public DownloadSuccess(String filepath) {
        this.filepath = filepath;
    }

    @Override
    public int actionId() {
        return 7;
    }

    @Override
    public String actionName() {
        return "升级服务-下载升级文件-成功";
    }
}
