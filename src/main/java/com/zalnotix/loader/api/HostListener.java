package com.zalnotix.loader.api;

import com.zalnotix.loader.bean.Host;

/**
 * Description: 替换下载地址
 */
public interface HostListener {

    /**
     * 替换下载地址
     *
     * @param type     下载节点类型
     * @param fileId   下载 id
     * @param oldIp    原节点 ip
     * @param oldPort  原节点端口
     * @param oldExtra 原节点附加信息
     * @return 替换后的节点
     */
    Host replaceHost(int type, String fileId, String oldIp, int oldPort, String oldExtra);

}
