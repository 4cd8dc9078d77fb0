/*
 * Declares no members; its behaviour comes wholly from WXCallbackActivity.
 */
package com.edu.owlclass.mobile.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
