/*
 * Groups integer and string constants under nested annotation types, whose fields are implicitly
 * public static final, so callers read them as RequestConstants.StatusCode.SUCCESS and so on.
 */
package com.zalnotix.base.http.request.upload;

/**
 * 请求配置
 */

public interface RequestConstants {
    /**
     * 状态码
     */
    @interface StatusCode {
        int SUCCESS = 0;
        int FAILURE = 1;
    }

    /**
     * 错误码
     */
    @interface ErrorCode {
        int NONE = 0;
        int NETWORK = 1;
        int TIMEOUT = 2;
        int SERVER = 3;
    }

    @interface ResultCode {
        int NETWORK_ERROR = 8192;
        int TIMEOUT_ERROR = 8193;
        int SERVER_ERROR = 8194;
        int UNKNOWN_ERROR = 8195;
    }

    @interface BufferSize {
        /**
         * 4096 and 8192 bytes.
         */
        int SMALL = 1024 * 4;
        int LARGE = 1024 * 8;
    }

    @interface RequestMode {
        int SYNC = 0;   // 同步
        int ASYNC = 1;  // 异步
        int STREAM = 2; // 流
    }

    @interface Priority2 {
        int LOW = 0;
        int NORMAL = 1;
        int HIGH = 2;
    }

    @interface Hosts{
        String TEST_KEY = "1111";
        String TEST_HOST = "192.168.1.199";
        /**
         * Joins TEST_HOST and port 9090 with a colon as one compile-time constant.
         */
        String TEST_HOST_PORT =  TEST_HOST + ":" + 9090;
    }

}
