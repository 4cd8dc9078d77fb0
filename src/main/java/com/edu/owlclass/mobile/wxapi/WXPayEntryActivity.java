/*
 * Receives WeChat payment results. The SDK object made in onCreate passes the launching intent,
 * and any later one from onNewIntent, to onResp. For pay responses, onResp shows a toast and posts
 * a success or failure event. It then always posts WxPayResultEvent and closes the activity.
 */
package com.edu.owlclass.mobile.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.edu.owlclass.mobile.business.pay.live_order.event.WxPayResultEvent;
import com.edu.owlclass.mobile.data.events.NameBox;
import com.edu.owlclass.mobile.data.events.PayFailedEvent;
import com.edu.owlclass.mobile.utils.LogUtils;
import com.edu.owlclass.mobile.utils.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final String TAG = "WXPayEntryActivity";

    private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        LogUtils.logError(TAG,"onCreate, WXPayEntryActivity");
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
	}

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return the newest callback
        // rather than the launching one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }
	
	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
        LogUtils.logError(TAG,"onPayFinish, errCode = " + resp.errCode);
        LogUtils.logError(TAG,"onPayFinish, errStr = " + resp.errStr);
        // Responses of other types skip the toast and specific event but still get the generic
        // result event.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
            PayResp payResp = (PayResp) resp;
            if (payResp.errCode == PayResp.ErrCode.ERR_OK) {
                ToastUtils.show("支付成功");
                // The success event carries the prepay id of the finished order.
                EventBus.getDefault().post(new NameBox(payResp.prepayId));
            } else if (payResp.errCode == PayResp.ErrCode.ERR_COMM){
                ToastUtils.show("支付失败");
                EventBus.getDefault().post(new PayFailedEvent());
            }
        }
        EventBus.getDefault().post(new WxPayResultEvent());
        finish();
	}
}
