package com.edu.owlclass.mobile.utils.social;

import com.edu.owlclass.mobile.MainApplicationLike;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/** Hands a WeChat pay request to the WeChat app; the answer comes to WXPayEntryActivity. */
public class WeChatPay {
    /** The app id is a placeholder, as in the app's other WeChat calls. */
    static final String APP_ID = "YOUR_WECHAT_APP_ID";

    public static boolean sendPayRequest(PayReq req) {
        IWXAPI api = WXAPIFactory.createWXAPI(MainApplicationLike.getContext(), APP_ID);
        api.registerApp(APP_ID);
        return api.sendReq(req);
    }

    public static boolean pay(PayReq req) {
        return sendPayRequest(req);
    }
}
