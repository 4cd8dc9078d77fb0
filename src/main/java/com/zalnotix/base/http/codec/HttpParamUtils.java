/*
 * Builds request parameter values: a checksum added through RequestBR, encryption through
 * HttpEncryptor, and a 4-character device signature. Each method logs a failure and falls back to
 * a value instead of throwing.
 */
package com.zalnotix.base.http.codec;

import android.text.TextUtils;

import com.lordara.base.bean.BoxIDInfo;
import com.lordara.base.debug.logger.Logger;
import com.lordara.base.util.CryptoHelper;
import com.lordara.base.util.Md5Utils;
import com.zalnotix.base.http.report.HttpEncryptor;
import com.zalnotix.base.http.request.presenter.RequestBR;

public class HttpParamUtils {

    private static final String TAG = "HttpCerParam";

    public static String appendChecksum(String data){
        try {
            // On any exception the input is returned unchanged, so callers always receive a value.
            data = RequestBR.appendChecksum(data);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(TAG, CryptoHelper.decipherText(false, "", 32) + Logger.stackTraceToString(e));
        }
        return data;
    }

    /**
     * 双证书模式接口加密
     *
     * @param data c参
     * @return 加密后的c参数值，失败时返回原值
     * @see com.zalnotix.base.http.report.HttpEncryptor
     */
    public static String encryptCertParam(String data) {
        try {
            // Null or empty input is returned as is without calling the encryptor, and on failure
            // the unencrypted input is returned.
            if (!TextUtils.isEmpty(data) && !TextUtils.equals("", data)) {
                data = HttpEncryptor.encrypt(data);
            }
        } catch (Exception e) {
            Logger.error(TAG, CryptoHelper.decipherText(false, "", 32) + Logger.stackTraceToString(e));
        }
        return data;
    }


    // 取设备信息 md5 的末 4 位，失败时返回随机 key
    public static String buildBoxSignature(BoxIDInfo baseInfo) {
        String cleverKey;
        try {
            // Concatenates the five device fields and a CryptoHelper output, hashes them, and
            // keeps the last 4 characters of the hash, so a hash ending in "3f9a" gives "3f9a". A
            // null baseInfo or any other exception gives a random 4-character key from generateKey
            // instead.
            String md5 = Md5Utils.md5OfString(baseInfo.channel + baseInfo.mac + baseInfo.model + baseInfo.sn + baseInfo.uuid
                    + CryptoHelper.cipherText(false, ""));
            cleverKey = md5.substring(md5.length() - 4);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(TAG, CryptoHelper.cipherText(false , "") + Logger.stackTraceToString(e));
            cleverKey = HttpCodec.generateKey();
        }
        return cleverKey;
    }

}
