/*
 * Static helpers that pick a request encoding type from an API path and turn parameter objects
 * into encoded strings through HttpCodec. resolveRequestType returns 0 or 3 unchanged and
 * otherwise maps the path to 1 or 2. encodeParams and encodeBoxInfo wrap the throwing encoders and
 * return an empty string on any exception, so a caller sees failure only as empty output plus the
 * printed stack trace.
 */
package com.zalnotix.base.http.request.presenter;

import com.lordara.base.bean.BoxIDInfo;
import com.zalnotix.base.http.codec.HttpCodec;
import com.zalnotix.base.http.codec.HttpParamUtils;
import com.zalnotix.base.http.request.util.HttpUtils;

import java.io.File;

/**
 * description: 请求参数编码辅助类
 */
public class ParamEncoder {

    /**
     * <p> 根据请求API解决如何请求</P>
     */
    public static int resolveRequestType(int reqType, String path) {
        // 类型为0或3时直接返回
        if (reqType == 0 || reqType == 3) {
            return reqType;
        }

        // 不以/开头的也允许
        boolean hasPrefix;
        // On Android File.separator is "/", so "/v3/user" and "v3/user" both give 2, while
        // "/v2/user" or "user" give 1.
        if (path.startsWith(File.separator)) {
            hasPrefix = path.startsWith(File.separator + HttpUtils.API_VERSION);
        } else {
            hasPrefix = path.startsWith(HttpUtils.API_VERSION);
        }

        return hasPrefix ? 2 : 1;
    }


    /**
     * Thin wrapper over encodeByType that turns any thrown exception into "".
     */
    public static String encodeParams(int type, Object paramTarget) {
        String encodeParam;
        try {
            encodeParam = encodeByType(type, paramTarget);
        } catch (Exception e) {
            e.printStackTrace();
            encodeParam = "";
        }
        return encodeParam;
    }


    /**
     * Mutates idInfo in place: sn and uuid are replaced first, and the signature is then built
     * from the changed object, so the order of the three steps matters and the caller's object no
     * longer holds the raw values afterwards.
     */
    public static String encodeBoxInfo(int encodeReqType, BoxIDInfo idInfo) {

        String encodeParam;
        try {
            idInfo.sn = HttpParamUtils.encryptCertParam(idInfo.sn);
            idInfo.uuid = HttpParamUtils.appendChecksum(idInfo.uuid);
            String contentSec = HttpParamUtils.buildBoxSignature(idInfo);

            encodeParam = encodeWithKey(encodeReqType, idInfo, contentSec);
        } catch (Exception e) {
            e.printStackTrace();
            encodeParam = "";
        }
        return encodeParam;
    }


    public static String encodeByType(int encodeReqType, Object paramTarget) throws Exception {
        String encodeParam;
        // Only type 1 uses the random-key encoder; every other value, including 0, 2 and 3, falls
        // through to the default-key encoder.
        if (encodeReqType == 1) {
            encodeParam = HttpCodec.encryptRandom(paramTarget);
        } else {
            encodeParam = HttpCodec.encryptWithDefaultKey(paramTarget);
        }

        return encodeParam;
    }


    public static String encodeWithKey(int encodeReqType, Object paramTarget, String encryptContent) throws Exception {
        // Type 1 gives a key length of 32 and any other type gives 48; the signature string is
        // passed through to HttpCodec alongside the object.
        int keyLength = encodeReqType == 1 ? 32 : 48;
        return HttpCodec.encryptWithPrefix(paramTarget, keyLength, encryptContent);
    }


}
