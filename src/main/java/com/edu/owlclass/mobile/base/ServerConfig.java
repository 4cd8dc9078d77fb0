/*
 * Holds server endpoints. The main and test domains are read from manifest meta-data once at class
 * load, each with a built-in fallback host. Seven consecutive port numbers and a fixed offline
 * host sit alongside them.
 */
package com.edu.owlclass.mobile.base;

import com.edu.owlclass.mobile.MainApplicationLike;
import com.lordara.base.util.MetaDataUtils;

/**
 * 服务地址配置
 */

public class ServerConfig {

    //主服务地址
    public static final String MAIN_DOMAIN = MetaDataUtils.getStringMetaData(MainApplicationLike.getContext(), "MAIN_URL", "api.example");
    //测试服务地址
    public static final String TEST_DOMAIN = MetaDataUtils.getStringMetaData(MainApplicationLike.getContext(), "TEST_URL", "test-api.example");
    /**
     * The ports run from 2049 to 2055 in steps of one.
     */
    public static final int SERVICE_PORT_1 = 2049;
    public static final int SERVICE_PORT_2 = 2050;
    public static final int SERVICE_PORT_3 = 2051;
    public static final int SERVICE_PORT_4 = 2052;
    public static final int SERVICE_PORT_5 = 2053;
    public static final int SERVICE_PORT_6 = 2054;
    public static final int SERVICE_PORT_7 = 2055;
    /**
     * BaseAppConfig passes this as the offline domain name.
     */
    public static final String OFFLINE_HOST = "192.168.1.199";

}
