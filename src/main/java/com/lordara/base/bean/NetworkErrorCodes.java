/*
 * Defines integer codes for HTTP statuses and for request failures detected on the client, and
 * links them two ways. codeForException turns an exception's name text into a code, and
 * messageForCode turns a code into a Chinese description. Codes 590–599 and 603 stand for
 * client-side failures and share the numeric 5xx range with server statuses, so a range check
 * alone cannot tell them apart. The texts for 600–602 are built during class initialization rather
 * than written as literals.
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

import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.ConnectionPoolTimeoutException;

/**
 * The class holds only static members and has no instance state.
 */
public class NetworkErrorCodes {
    // Success code between 200~299
    // 成功请求并返回内容
    public static final int HTTP_OK = 200;
    // 请求的资源没有更改
    public static final int HTTP_NOT_MODIFIED = 304;
    // 请求成功，无内容返回
    public static final int HTTP_NO_CONTENT = 204;
    // 临时重定向
    public static final int HTTP_MOVED_TEMPORARILY = 302;
    //  成功请求，请求服务器返回部分内容，一般用于断点下载
    public static final int HTTP_PARTIAL_CONTENT = 206;

    //Error code between 4xx~5xx
    // 代表请求有权限问题
    public static final int HTTP_FORBIDDEN = 403;
    // 代表问题为未授权请求，无权限
    public static final int HTTP_UNAUTHORIZED = 401;
    // 代表服务器 IO 异常
    public static final int HTTP_INTERNAL_ERROR = 500;
    // 代表资源不存在
    public static final int HTTP_NOT_FOUND = 404;

    /**
     * These five standard statuses carry no comment here, but each one has a description in
     * messageForCode.
     */
    public static final int HTTP_NOT_IMPLEMENTED = 501;

    public static final int HTTP_BAD_REQUEST = 400;

    public static final int HTTP_BAD_GATEWAY = 502;

    public static final int HTTP_UNAVAILABLE = 503;

    public static final int HTTP_GATEWAY_TIMEOUT = 504;

    /**
     * 所请求的范围无法满足，一般用于断点下载，rang字段区间有问题导致
     */
    public static final int HTTP_RANGE_NOT_SATISFIABLE = 416;

    /**
     * Received HTTP_PROXY_AUTH (407) code while not using proxy.
     */
    public static final int PROXY_AUTH_REQUIRED = 407;

    //Client error codes
    // 表示是HC连接池超时(httpClient)
    public static final int CONNECTION_POOL_TIMEOUT = 590;
    // 网络请求，Socket 连接超时
    public static final int CODE_SOCKET_TIMEOUT = 599;
    // 表示发送网络请求失败
    public static final int SEND_FAILED = 596;
    /**
     * 网络请求连接超时
     */
    public static final int CONNECT_TIMEOUT = 598;

    /**
     * 网络请求连接异常，服务器请求超时
     */
    public static final int CONNECT_ERROR = 597;

    /**
     * Https连接握手失败，一般为服务器证书不可信任
     */
    public static final int SSL_HANDSHAKE_FAILED = 595;

    /**
     * Https证书错误
     */
    public static final int CERTIFICATE_ERROR = 594;

    /**
     * Https证书验证不通过，所访问网站的证书不在你可以信任的证书列表中
     */
    public static final int PEER_UNVERIFIED = 593;

    /**
     * 域名解析异常
     */
    public static final int UNKNOWN_HOST = 592;

    /**
     * 表示请求读取无响应，在http请求中，返回Code为200，但是在向流方式写入或读取数据时，出现该异常
     */
    public static final int EOF_ERROR = 591;
    /**
     * 表示请求线程被打断，一般是thread.interrupt()触发，对应 java.io.InterruptedIOException: thread interrupted
     */
    public static final int REQUEST_INTERRUPTED = 603;

    /**
     * No exception maps to 600, 601 or 602 in codeForException; they only receive a text, taken
     * from the MESSAGE_ fields, in messageForCode.
     */
    public static final int CODE_602 = 602;

    public static final int CODE_601 = 601;

    public static final int CODE_600 = 600;
    /**
     * 请求是非法 URL 地址
     */
    public static final int ILLEGAL_URL = 999;

    /**
     * The three messages are computed once, during static initialization, by
     * CryptoHelper.cipherTextWithBits using the same flag and bit count. Reading an int constant
     * such as HTTP_OK from another class does not run this, because compile-time constants are
     * inlined, but the first call to either method does; an exception thrown here surfaces as
     * ExceptionInInitializerError, and the class then stays unusable.
     */
    private static final String MESSAGE_600 = CryptoHelper.cipherTextWithBits(false, "2cEzRmeeeNqYsJvmGXO2PgZEG+XJrZcAVv4V6urESQylm3B/HD1YJUIKIGvFWE2Vt1RYMVm1OBHSg8S+eHAb9xfKEIUQPQm++X+RJB4zHoQnDduAwSHH5tCZJq1ks4BSXRXMwDDTSmQDimk80ffWG1s0Y/8g7TkJ2QOozb2/EwJgYcj4QovEtuVKxu8XSl5vSgtLEAHdKKhcBpyCXJx7xTSzoGmwbuboZeL6E90vDo5Upsfr8DTiC6rW1aTRDOou0+gLM8+YqRdwSqMvjyPO+tXWnTXstLUK5BpGqPqeOQf1WBk91rWA+o71Mb+jWUmyd3m9vldAD1Nk3F+MieamNWTw9EZQ6aj1b4E1P8STTWo=", 48);
    private static final String MESSAGE_601 = CryptoHelper.cipherTextWithBits(false, "Apjc9K1jFRPKA023OsgzXNA5y8rFf+zG43sZeRU5NpMZwogMAg6iSwe/E9Aj9kBBMnxjFe81IeORt9T6cjrsMGWVp8mup7tlGc6cBuRHY+F9l2//7EPGIjYl5TBPDO4FjUgtjyCLaSORYRXfkvO1AVtYioM01kYcZu64Wyp7nPLz7UiK1AfFYR3OkpZ2J3fCoHagYfCZb1PinKvQPGqgglsohBmpmy4vdydCpOuke4MfSoowSxw6A7dMNbxfJCfT", 48);
    private static final String MESSAGE_602 = CryptoHelper.cipherTextWithBits(false, "2cEzRmeeeNqYsJvmGXO2PgZEG+XJrZcAVv4V6urESQylm3B/HD1YJUIKIGvFWE2Vt1RYMVm1OBHSg8S+eHAb9xfKEIUQPQm++X+RJB4zHoQM6Rezb1HEwW+dAnzHg5PWwH+ijs8O+t7Jt/ENiefEBEywCacqzKsJuJhnlhAbhK2PSlYst4Xbvj/2b4CfbaQH", 48);

    /**
     * Matches by substring, not by type, so the argument may be a class name, a toString() result
     * or a whole stack trace, and the first check that matches decides. Example: a trace with an
     * SSLHandshakeException caused by a CertificateException contains both names and yields 595,
     * because the handshake check comes first. A name that matches none of the eleven checks, such
     * as java.io.IOException, yields 596. A null argument throws NullPointerException.
     */
    public static int codeForException(String exceptionName) {
        if (exceptionName.contains(SocketTimeoutException.class.getName())) {
            return CODE_SOCKET_TIMEOUT;
        } else if (exceptionName.contains(ConnectException.class.getName())) {
            return CONNECT_ERROR;
        } else if (exceptionName.contains(ProtocolException.class.getName())) {
            // Any ProtocolException maps to 407, whatever its message says.
            return PROXY_AUTH_REQUIRED;
        } else if (exceptionName.contains(SSLHandshakeException.class.getName())) {
            return SSL_HANDSHAKE_FAILED;
        } else if (exceptionName.contains(CertificateException.class.getName())) {
            return CERTIFICATE_ERROR;
        } else if (exceptionName.contains(SSLPeerUnverifiedException.class.getName())) {
            return PEER_UNVERIFIED;
        } else if (exceptionName.contains(UnknownHostException.class.getName())) {
            return UNKNOWN_HOST;
        } else if (exceptionName.contains(EOFException.class.getName())) {
            return EOF_ERROR;
        } else if (exceptionName.contains(ConnectionPoolTimeoutException.class.getName())) {
            return CONNECTION_POOL_TIMEOUT;
        } else if (exceptionName.contains(ConnectTimeoutException.class.getName())) {
            return CONNECT_TIMEOUT;
        } else if (exceptionName.contains(InterruptedIOException.class.getName())) {
            // Because matching uses names, subclasses such as SocketTimeoutException never reach
            // this check; only text that contains java.io.InterruptedIOException itself gives 603.
            return REQUEST_INTERRUPTED;
        } else {
            return SEND_FAILED;
        }
    }

    /**
     * Looks a code up in one switch; any code without a case, for example 418 or a negative
     * number, returns the empty string and never null. The texts are not unique: 500 and 591 give
     * the same IO-error message, so a text cannot be mapped back to a single code. Two constants
     * with the same value could not both have a case, since duplicate case labels do not compile.
     */
    public static String messageForCode(int errorCode) {
        String errorMessage = "";
        switch (errorCode) {
            // The 2xx and 3xx codes also have descriptions, so a non-empty result does not by
            // itself mean the request failed.
            case HTTP_OK:
                errorMessage = "成功请求并返回内容";
                break;
            case HTTP_NOT_MODIFIED:
                errorMessage = "资源未更改";
                break;
            case HTTP_NO_CONTENT:
                errorMessage = "请求成功，无内容返回";
                break;
            case HTTP_MOVED_TEMPORARILY:
                errorMessage = "临时重定向";
                break;
            case HTTP_PARTIAL_CONTENT:
                errorMessage = "成功请求，请求服务器返回部分内容，一般用于断点下载";
                break;
            case HTTP_BAD_REQUEST:
                errorMessage = "服务器无法解析请求。请求参数有误";
                break;
            case HTTP_UNAUTHORIZED:
                errorMessage = "未授权请求，无权限";
                break;
            case HTTP_FORBIDDEN:
                errorMessage = "服务器拒绝此请求";
                break;
            case HTTP_NOT_FOUND:
                errorMessage = "请求的资源不存在";
                break;
            case HTTP_INTERNAL_ERROR:
                errorMessage = "网络请求IO异常";
                break;
            case HTTP_NOT_IMPLEMENTED:
                errorMessage = "服务器不支持此功能";
                break;
            case HTTP_BAD_GATEWAY:
                errorMessage = "服务器网关错误，从上游获取到无效响应";
                break;
            case HTTP_UNAVAILABLE:
                errorMessage = "服务器维护或过载，无法处理请求";
                break;
            case HTTP_GATEWAY_TIMEOUT:
                errorMessage = "服务器网关超时，上游响应超时";
                break;
            case HTTP_RANGE_NOT_SATISFIABLE:
                errorMessage = "所请求的范围无法满足，一般用于断点下载，rang字段区间有问题导致";
                break;
            case PROXY_AUTH_REQUIRED:
                errorMessage = "Received HTTP_PROXY_AUTH (407) code while not using proxy，在可为此请求提供服务之前，您必须验证此代理服务器";
                break;
            case CONNECTION_POOL_TIMEOUT:
                errorMessage = "连接池超时异常，导致连接超时，对应 ConnectionPoolTimeoutException：Timeout waiting for connection";
                break;
            case CODE_SOCKET_TIMEOUT:
                errorMessage = "网络请求，Socket连接超时";
                break;
            case SEND_FAILED:
                errorMessage = "表示发送网络请求失败";
                break;
            case CONNECT_TIMEOUT:
                errorMessage = "网络请求连接超时";
                break;
            case CONNECT_ERROR:
                errorMessage = "网络请求连接异常，服务器请求超时";
                break;
            case SSL_HANDSHAKE_FAILED:
                errorMessage = "Https连接握手失败，一般为服务器证书不可信任";
                break;
            case ILLEGAL_URL:
                errorMessage = "请求是非法 URL 地址";
                break;
            case CERTIFICATE_ERROR:
                errorMessage = "Https证书错误";
                break;
            case PEER_UNVERIFIED:
                errorMessage = "Https证书验证不通过，所访问网站的证书不在你可以信任的证书列表中";
                break;
            case UNKNOWN_HOST:
                errorMessage = "域名解析异常";
                break;
            case EOF_ERROR:
                errorMessage = "网络请求IO异常";
                break;
            case REQUEST_INTERRUPTED:
                errorMessage = "表示请求线程被打断，一般是thread.interrupt()触发，对应 java.io.InterruptedIOException: thread interrupted";
                break;
            // These cases return the strings computed at class initialization; the switch itself
            // never calls CryptoHelper.
            case CODE_600:
                errorMessage = MESSAGE_600;
                break;
            case CODE_601:
                errorMessage = MESSAGE_601;
                break;
            case CODE_602:
                errorMessage = MESSAGE_602;
                break;
            default:
                break;
        }
        return errorMessage;
    }

}
