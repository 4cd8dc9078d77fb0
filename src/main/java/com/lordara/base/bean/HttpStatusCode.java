/*
 * Defines the integer codes for network results, the standard HTTP statuses plus local codes from
 * 591 up and 999, and turns them into text. getExceptionCode maps text naming an exception class
 * to one of the local codes, and getHttpStatusMsg maps any code to a description. The three
 * messages for 600 to 602 are decrypted from constants when the class initializes, so only those
 * cases depend on CryptoHelper.
 */
package com.lordara.base.bean;

import com.lordara.base.util.CryptoHelper;

import java.io.EOFException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;
import java.security.cert.CertificateException;

/**
 * Http请求返回错误码
 */

public class HttpStatusCode {

    /**
     * Decrypted once during class initialization and returned by getHttpStatusMsg for SC_RSP_FAIL;
     * the two below serve 601 and 602 the same way.
     */
    private static final String SC_RSP_FAIL_MSG = CryptoHelper.cipherTextWithBits(false, "2cEzRmeeeNqYsJvmGXO2PgZEG+XJrZcAVv4V6urESQylm3B/HD1YJUIKIGvFWE2Vt1RYMVm1OBHSg8S+eHAb9xfKEIUQPQm++X+RJB4zHoQnDduAwSHH5tCZJq1ks4BSXRXMwDDTSmQDimk80ffWG1s0Y/8g7TkJ2QOozb2/EwJgYcj4QovEtuVKxu8XSl5vSgtLEAHdKKhcBpyCXJx7xTSzoGmwbuboZeL6E90vDo5Upsfr8DTiC6rW1aTRDOou0+gLM8+YqRdwSqMvjyPO+tXWnTXstLUK5BpGqPqeOQf1WBk91rWA+o71Mb+jWUmyd3m9vldAD1Nk3F+MieamNWTw9EZQ6aj1b4E1P8STTWo=", 16 | 32);

    private static final String SC_THIRD_API_FAIL_MSG = CryptoHelper.cipherTextWithBits(false, "Apjc9K1jFRPKA023OsgzXNA5y8rFf+zG43sZeRU5NpMZwogMAg6iSwe/E9Aj9kBBMnxjFe81IeORt9T6cjrsMGWVp8mup7tlGc6cBuRHY+F9l2//7EPGIjYl5TBPDO4FjUgtjyCLaSORYRXfkvO1AVtYioM01kYcZu64Wyp7nPLz7UiK1AfFYR3OkpZ2J3fCoHagYfCZb1PinKvQPGqgglsohBmpmy4vdydCpOuke4MfSoowSxw6A7dMNbxfJCfT", 16 | 32);

    private static final String SC_THIRD_API_SUCCESS_MSG = CryptoHelper.cipherTextWithBits(false, "2cEzRmeeeNqYsJvmGXO2PgZEG+XJrZcAVv4V6urESQylm3B/HD1YJUIKIGvFWE2Vt1RYMVm1OBHSg8S+eHAb9xfKEIUQPQm++X+RJB4zHoQM6Rezb1HEwW+dAnzHg5PWwH+ijs8O+t7Jt/ENiefEBEywCacqzKsJuJhnlhAbhK2PSlYst4Xbvj/2b4CfbaQH", 16 |32);

    /**
     * 状态码，表示客户端的请求已成功
     */
    public static final int SC_OK = 200;

    /**
     * 无内容，请求执行成功
     */
    public static final int SC_NO_CONTENT = 204;

    /**
     * 成功请求，请求服务器返回部分内容，一般用于断点下载
     */
    public static final int SC_PARTIAL_CONTENT = 206;


    /**
     * 临时重定向
     */
    public static final int SC_MOVED_TEMPORARILY = 302;

    /**
     * 状态码指示控制台应使用来自其缓存的所请求页的缓存版本
     */
    public static final int SC_NOT_MODIFIED = 304;

    /**
     * 服务器无法理解该请求，一般是请求参数有问题
     */
    public static final int SC_BAD_REQUEST = 400;

    /**
     * 未授权，code=403表示服务器拒绝此请求
     */
    public static final int SC_UNAUTHORIZED = 401;


    /**
     * 服务器理解该请求，但是拒绝执行它
     */
    public static final int SC_FORBIDDEN = 403;

    /**
     * 服务器找不到请求的目标路径
     */
    public static final int SC_NOT_FOUND = 404;

    /**
     * 要求身份验证
     */
    public static final int SC_PROTOCOL_EXCEPTION = 407;

    /**
     * 所请求的范围无法满足，一般用于断点下载，rang字段区间问题导致
     */
    public static final int SC_REQUESTED_RANGE_NOT_SATISFIABLE = 416;

    /**
     * 可恢复的服务器内部发生错误, 请求服务器的资源, 无法完成请求
     */
    public static final int SC_INTERNAL_SERVER_ERROR = 500;

    /**
     * 网络请求IO异常
     */
    public static final int SC_EOF_EXCEPTION = 591;

    /**
     * 域名解析异常
     */
    public static final int SC_UNKNOWNHOST_EXCEPTION = 592;

    /**
     * Https证书验证不通过，所访问网站的证书不在你可以信任的证书列表中
     */
    public static final int SC_SSLPEERUNVERIFIED_EXCEPTION = 593;

    /**
     * Https证书错误
     */
    public static final int SC_CERTIFICATE_EXCEPTION = 594;

    /**
     * Https连接握手失败，一般为服务器证书不可信任
     */
    public static final int SC_SSLHANDSHAKE_EXCEPTION = 595;

    /**
     * 表示发送网络请求失败
     */
    public static final int SC_HTTP_REQUEST_FAIL = 596;

    /**
     * 网络请求连接异常
     */
    public static final int SC_CONNECT_EXCEPTION = 597;

    /**
     * 网络请求连接超时
     */
    public static final int SC_CONNECT_TIMEOUT = 598;

    /**
     * 网络请求，Socket连接超时
     */
    public static final int SC_SOCKET_TIMEOUT = 599;

    /**
     * Local code with no standard HTTP meaning; getHttpStatusMsg returns SC_RSP_FAIL_MSG for it.
     */
    public static final int SC_RSP_FAIL = 600;

    /**
     * 第三方接口请求失败
     */
    public static final int SC_THIRD_API_FAIL = 601;

    /**
     * 第三方接口请求成功
     */
    public static final int SC_THIRD_API_SUCCESS = 602;


    /**
     * 请求是非法 URL 地址
     */
    public static final int SC_ILLEGAL_URL = 999;

    /**
     * 服务器不支持此功能
     */
    public static final int SC_NOT_IMPLEMENTED = 501;

    /**
     * 服务器网关错误，从上游获取到无效响应
     */
    public static final int SC_BAD_GATEWAY = 502;

    /**
     * 服务器维护或过载，无法处理请求
     */
    public static final int SC_SERVICE_UNAVAILABLE = 503;

    /**
     * 服务器网关超时，上游响应超时
     */
    public static final int SC_GATEWAY_TIMEOUT = 504;


    /**
     * 异常的错误码转换
     * @param exceptionName     异常名称
     * @return                  http异常错误码
     */
    public static int getExceptionCode(String exceptionName){
        // Text naming none of the classes below, such as a plain java.io.IOException, yields 596.
        int result = SC_HTTP_REQUEST_FAIL;
        // Matching is a substring test on fully qualified class names, so an exception's toString
        // text works; when the text names several classes, the first branch in this order wins.
        // exceptionName must not be null.
        if(exceptionName.contains(SocketTimeoutException.class.getName())){
            result = SC_SOCKET_TIMEOUT;
        }else if(exceptionName.contains(InterruptedIOException.class.getName())){
            result = SC_SOCKET_TIMEOUT;
        }else if(exceptionName.contains(ConnectException.class.getName())){
            result = SC_CONNECT_EXCEPTION;
        }else if(exceptionName.contains(ProtocolException.class.getName())){
            // ProtocolException maps to 407, whose message in getHttpStatusMsg speaks of proxy
            // authentication.
            result = SC_PROTOCOL_EXCEPTION;
        }else if (exceptionName.contains(SSLHandshakeException.class.getName())){
            result = SC_SSLHANDSHAKE_EXCEPTION;
        }else if(exceptionName.contains(CertificateException.class.getName())){
            result = SC_CERTIFICATE_EXCEPTION;
        }else if(exceptionName.contains(SSLPeerUnverifiedException.class.getName())){
            result = SC_SSLPEERUNVERIFIED_EXCEPTION;
        }else if (exceptionName.contains(UnknownHostException.class.getName())) {
            // Example: "java.net.UnknownHostException: Unable to resolve host" contains this class
            // name and yields 592.
            result = SC_UNKNOWNHOST_EXCEPTION;
        }else if (exceptionName.contains(EOFException.class.getName())){
            // EOFException gives 591, which getHttpStatusMsg describes as an IO exception.
            result = SC_EOF_EXCEPTION;
        }
        return result;
    }
    /**
     * http状态码描述
     */
    public static String getHttpStatusMsg(int statusCode){
        // Codes with no case below, such as 201, return this empty string.
        String result = "";
        switch (statusCode){
            case SC_OK:
                result = "成功请求并返回内容";
                break;
            case SC_NO_CONTENT:
                result = "请求成功，无内容返回";
                break;
            case SC_PARTIAL_CONTENT:
                result = "成功请求，请求服务器返回部分内容，一般用于断点下载";
                break;
            case SC_MOVED_TEMPORARILY:
                result = "临时重定向";
                break;
            case SC_NOT_MODIFIED:
                result = "资源未更改";
                break;
            case SC_BAD_REQUEST:
                result = "服务器无法解析请求。请求参数有误";
                break;
            case SC_UNAUTHORIZED:
                result = "未授权请求，无权限";
                break;
            case SC_FORBIDDEN:
                result = "服务器拒绝此请求";
                break;
            case SC_NOT_FOUND:
                result = "请求的资源不存在";
                break;
            case SC_PROTOCOL_EXCEPTION:
                result = "Received HTTP_PROXY_AUTH (407) code while not using proxy，在可为此请求提供服务之前，您必须验证此代理服务器";
                break;
            case SC_REQUESTED_RANGE_NOT_SATISFIABLE:
                result = "所请求的范围无法满足，一般用于断点下载，rang字段区间问题导致";
                break;
            case SC_NOT_IMPLEMENTED:
                result = "服务器不支持此功能";
                break;
            case SC_BAD_GATEWAY:
                result = "服务器网关错误，从上游获取到无效响应";
                break;
            case SC_SERVICE_UNAVAILABLE:
                result = "服务器维护或过载，无法处理请求";
                break;
            case SC_GATEWAY_TIMEOUT:
                result = "服务器网关超时，上游响应超时";
                break;
            case SC_UNKNOWNHOST_EXCEPTION:
                result = "域名解析异常";
                break;
            case SC_SSLPEERUNVERIFIED_EXCEPTION:
                result = "Https证书验证不通过，所访问网站的证书不在你可以信任的证书列表中";
                break;
            case SC_CERTIFICATE_EXCEPTION:
                result = "Https证书错误";
                break;
            case SC_SSLHANDSHAKE_EXCEPTION:
                result = "Https连接握手失败，一般为服务器证书不可信任";
                break;
            // EOF failures and 500 share one message.
            case SC_EOF_EXCEPTION:
            case SC_INTERNAL_SERVER_ERROR:
                result = "网络请求IO异常";
                break;
            case SC_HTTP_REQUEST_FAIL:
                result = "表示发送网络请求失败";
                break;
            case SC_CONNECT_EXCEPTION:
                result = "网络请求连接异常";
                break;
            case SC_CONNECT_TIMEOUT:
                result = "网络请求连接超时";
                break;
            case SC_SOCKET_TIMEOUT:
                result = "网络请求，Socket连接超时";
                break;
            case SC_RSP_FAIL:
                // The three local result codes return the messages decrypted at class
                // initialization.
                result = SC_RSP_FAIL_MSG;
                break;
            case SC_THIRD_API_FAIL:
                result = SC_THIRD_API_FAIL_MSG;
                break;
            case SC_THIRD_API_SUCCESS:
                result = SC_THIRD_API_SUCCESS_MSG;
                break;
            case SC_ILLEGAL_URL:
                result = "请求是非法 URL 地址";
                break;
        }

        return result;
    }
}
