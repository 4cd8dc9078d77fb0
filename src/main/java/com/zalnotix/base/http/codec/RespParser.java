/*
 * Sets the final body of an HttpResponse, in order. An earlier HttpError is left as it is. A raw
 * string is kept when no type or String is wanted and the response is not marked for decoding.
 * Empty content becomes an HttpError. Otherwise the request path is attached and the body is
 * decoded by the response's request type, and any failure or null result becomes an HttpError.
 */
package com.zalnotix.base.http.codec;

import android.text.TextUtils;

import com.lordara.base.util.CryptoHelper;
import com.lordara.base.util.UrlUtils;
import com.zalnotix.base.http.request.error.HttpError;
import com.zalnotix.base.http.request.result.HttpResponse;
import com.zalnotix.base.http.request.upload.V3KeyRequest;
import com.zalnotix.base.http.xkl.XKLFacade;

/**
 * 响应内容解析器
 */
public class RespParser {

    private static final String TAG = "RespParser";

    // 解密并解析，失败时以 HttpError 作为结果
    private static void parseEncrypted(HttpResponse response, Class<?> clzz,String json) {
        Object result = null;
        try {
            String url = response.getReqUrl(), needsApi = "";
            needsApi = UrlUtils.getPath(url);
            // The path is attached after "***" so the codec can split it off and use it in its
            // logs and error messages.
            String data = json + "***" + needsApi;
            result = decodeByMode(response.getReqType(), response.getParseRspType(), data, clzz, response.getV3KeyApiRequestBuilder());
        } catch (Exception e) {
            String warn = "RespParser error : the content cannot be decrypt to an instance of 《" + clzz.getSimpleName() + "";
            result = new HttpError(warn, e);
        } finally {
            // Runs after both success and failure, so the body is always set. A decode that
            // returns null without throwing, which Gson does for empty input, still gives an
            // HttpError.
            if (result == null) {
                String warn = "RespParser error : the content cannot be decrypt to an instance of 《" + clzz.getSimpleName() + "";
                result = new HttpError(warn);
            }
            response.setBody(result);
        }
    }

    /**
     * 对原始响应结果进行解析
     * <p>
     * 1.先调用{@link #isError(Object)}判断原始结果是否已经为异常结果
     * 2.需要原始字符串时直接返回
     * 3.响应内容为空时创建异常对象
     * 4.否则解密并解析
     *
     * @param response 包含原始响应结果，及请求的描述信息
     * @param clzz     真正返回的结果类型
     */
    public static void parse(HttpResponse response, Class<?> clzz) {
        if (isError(response.getBody())) {
            return;
        }
        // response body 原始字符串，没有做任何改变
        String json = response.getResponseString();
        // 直接返回原始字符串
        if (isRawResult(response, clzz)) {
            response.setBody(json);
            return;
        }

        Object result;
        // 响应内容为空
        if (TextUtils.isEmpty(json)) {
            String err = "RespParser error : You want to get an instance of " + clzz.getSimpleName() + ", but the response content is empty.";
            result = new HttpError(err);
            response.setBody(result);
            return;
        }

        // 解密并解析

        parseEncrypted(response, clzz,json);
    }

    private static Object decodeByMode(int mode, int rspType, String data, Class<?> clzz, V3KeyRequest type) throws Exception {
        // 1 uses 32-bit decoding, 2 uses XKLFacade with the V3 key builder, and 3 uses 48-bit
        // decoding. Any other value goes to decodeApi, which parses the JSON without decoding it.
        switch (mode) {
            case 1:
                return HttpCodec.decodeResponse32(data, clzz);
            case 2:
                return XKLFacade.decrypt(data, clzz, type);
            case 3:
                return HttpCodec.decodeResponse48(data, clzz);
        }
        return HttpCodec.decodeApi(data, clzz);
    }

    private static boolean isError(Object result) {
        // instanceof is already false for null, so this is true only for an HttpError body.
        return result != null && result instanceof HttpError;
    }

    private static boolean isRawResult(HttpResponse response, Class<?> clzz) {
        // A null class counts as String, so such responses get the raw string unless
        // isResultDeContent asks for decoding.
        return (clzz == null || String.class.equals(clzz)) && !response.isResultDeContent();
    }

    public static String getKey(){
        // Uses whatever HttpCodec.defaultValue holds at call time, because that field is public
        // and can be changed by other code.
        return CryptoHelper.decipherText(false, HttpCodec.defaultValue, 48);
    }
}
