/*
 * Serializable patch response: checksum, patch and app versions, download URL, P2P parameters, a
 * force flag and an error message.
 */
package com.lordara.base.hotpatch.bean;

import com.zalnotix.p2p.P2PParams;

import java.io.Serializable;

/**
 * 描述：补丁返回的数据
 */

public class HotPatchRsp implements Serializable {
    public String md5;
    public String patchVersion;
    public String softVersion;
    public String url;
    public P2PParams p2p;
    /**
     * Unless assigned, isForce stays true and errorMsg keeps its placeholder text rather than
     * false or null.
     */
    public boolean isForce = true;
    public String errorMsg = "无";

    @Override
    public String toString() {
        return "HotPatchRsp{" +
                "md5='" + md5 + '\'' +
                ", patchVersion='" + patchVersion + '\'' +
                ", softVersion='" + softVersion + '\'' +
                ", url='" + url + '\'' +
                ", p2p=" + p2p +
                ", isForce=" + isForce +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }
}
