package com.edu.owlclass.mobile.utils;

/** The share helpers under the names some screens use; see {@link com.edu.owlclass.mobile.utils.social}. */
public class Share {

    public static class UmengShare extends com.edu.owlclass.mobile.utils.social.UmengShare {
        private static UmengShare instance;

        private UmengShare() {
        }

        public static synchronized UmengShare getInstance() {
            if (instance == null) {
                instance = new UmengShare();
            }
            return instance;
        }
    }

    public static class WeChatPay extends com.edu.owlclass.mobile.utils.social.WeChatPay {
        private WeChatPay() {
        }
    }
}
