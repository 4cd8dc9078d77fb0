// Stand-in for Umeng share's SHARE_MEDIA (share-core is not served): the share targets the app offers.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
