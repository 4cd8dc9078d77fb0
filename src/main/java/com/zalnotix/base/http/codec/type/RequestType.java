package com.zalnotix.base.http.codec.type;

/**
 * 请求类型
 * <p>
 * Internal task type
 * </p>
 */
@Deprecated
public final class RequestType {
    /**
     * The default Get request
     */
    public static final int GET = 0;
    /**
     * The default Post request
     */
    public static final int POST = 1;
    /**
     * the annotation for GET，POST protocol method
     */
    public @interface RequestTypeAnnotation {
    }
}
