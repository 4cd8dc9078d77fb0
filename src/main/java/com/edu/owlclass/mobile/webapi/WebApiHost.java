package com.edu.owlclass.mobile.webapi;

import com.web.host.api.Host;
import com.web.host.api.HostCallback;

/**
 * Web访客接口。
 *
 */
public interface WebApiHost extends Host {

    /**
     * 获取当前Host绑定的Key。
     *
     * @return 当前Host绑定的Key。
     */
    String getKey();

    /**
     * 该档Host的释放方法。
     */
    void release();


    /**
     * 获取是否准备好利用。
     *
     * @return <code>true</code>表示可以调用。
     */
    boolean isReady();

    /**
     * 获取该Host的回调接口。
     *
     * @return Host的回调接口。
     */
    HostCallback getCallback();

    /**
     * 设置该Host的回调接口。
     *
     * @param callback 新的回调接口。
     */
    void setCallback(HostCallback callback);

}
