/*
 * Builds SMS verification-code requests for /v3/owlm/sms on the user domain. One constructor takes
 * GetCodeParams to send a code, and the other takes CheckCodeParams to check a code; either object
 * becomes the whole parameter set. Sending adds a random number, a seconds timestamp and a token
 * signed with MD5 over the path, the timestamp, the random number and part of the stored token.
 * Checking carries only the code, the number and the member id.
 */
package com.edu.owlclass.mobile.data.api;

import android.text.TextUtils;

import com.edu.owlclass.mobile.data.user.UserManager;
import com.edu.owlclass.mobile.utils.LogUtils;
import com.edu.owlclass.mobile.utils.Md5Util;
import com.edu.owlclass.mobile.utils.PreferenceHelper;
import com.zalnotix.base.http.request.GetRequest;

import java.io.Serializable;

/**
 * 短信验证码
 */

public class SmsReq extends GetRequest {

    private static final String TAG = "SmsReq";

    public SmsReq(GetCodeParams getCodeParams) {
        setParamObject(getCodeParams);
    }

    public SmsReq(CheckCodeParams checkCodeParams) {
        setParamObject(checkCodeParams);
    }

    @Override
    public String getApi() {
        return "/v3/owlm/sms";
    }

    @Override
    protected String getSecondDomainName() {
        return "user";
    }

    /**
     * Type 1 marks a send request; each instance computes its random number, timestamp and token
     * once, when it is constructed.
     */
    public static class GetCodeParams implements Serializable {
        private int type;
        private int sn;
        private String token;
        private String requestId;
        private String tm;
        private String number;
        private int memberId;
        private String from;

        /**
         * @param reqIds 请求的唯一标识，为空时使用时间戳
         * @param mobile 手机号
         */
        public GetCodeParams(String reqIds, String mobile) {
            this.type = 1;//1-发送短信，2-验证短信

            try {
                // sn is a random whole number from 0 to 7999, truncated from Math.random() * 8000.
                sn = (int) (Math.random() * 8000);
            } catch (Exception e) {
                sn = 0;
            }
            // Milliseconds divided by 1000 give whole seconds. The same text feeds the token, the
            // requestId fallback and tm, so all three agree.
            String tm = String.valueOf(System.currentTimeMillis() / 1000);//时间戳（当前时间的10位时间戳）
            // The path here is the same literal that getApi returns.
            token = getToken("/v3/owlm/sms", tm, "" + sn);
            // A null or empty reqIds makes the timestamp the request id.
            requestId = TextUtils.isEmpty(reqIds) ? tm : reqIds;
            this.tm = tm;
            number = mobile;
            memberId = UserManager.getInstance().getMemberId();
            from = "android";
        }

        /**
         * Splits the stored token into all but its last eight characters and those last eight. The
         * prefix goes into the MD5 input, and the suffix is appended unchanged. For a 20-character
         * token, the first 12 characters are hashed after path + tm + sn, and the last 8 follow
         * the hash. An empty stored token is logged and returned as is, so the request carries an
         * empty token; a non-empty token needs at least eight characters for the substring calls.
         */
        private String getToken(String path, String tm, String sn) {
            String token = PreferenceHelper.getInstance().getString("Token", "");
            if (token.isEmpty()) {
                LogUtils.logError(TAG, "getTokenResp isEmpty");
                return token;
            }

            String prefixToken = token.substring(0, token.length() - 8);
            String suffixToken = token.substring(token.length() - 8);
            return Md5Util.md5(path + tm + sn + prefixToken) + suffixToken;
        }

        @Override
        public String toString() {
            return "GetCodeParams{" +
                    "type=" + type +
                    ", sn=" + sn +
                    ", token='" + token + '\'' +
                    ", requestId='" + requestId + '\'' +
                    ", tm='" + tm + '\'' +
                    ", number='" + number + '\'' +
                    ", memberId=" + memberId +
                    ", from='" + from + '\'' +
                    '}';
        }
    }

    /**
     * Type 2 marks a check request; it carries the typed code and no token, random number or
     * timestamp.
     */
    public static class CheckCodeParams implements Serializable {
        private int type;
        private String authCode;
        private String number;
        private int memberId;
        private String from;

        public CheckCodeParams(String authCode, String mobile) {
            this.type = 2;
            this.authCode = authCode;
            number = mobile;
            memberId = UserManager.getInstance().getMemberId();
            from = "android";
        }

        /**
         * Prints type, code and number but not memberId or from.
         */
        @Override
        public String toString() {
            return "CheckCodeParams{" +
                    "type=" + type +
                    ", authCode='" + authCode + '\'' +
                    ", number='" + number + '\'' +
                    '}';
        }
    }
}
