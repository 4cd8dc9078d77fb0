package com.edu.owlclass.mobile.webapi.event;

import com.google.gson.Gson;

/** The H5 page asks to pay; the data is JSON: {"url": ..., "params": {@link H5ReqParams}}. */
public class OpenPayPageEvent {
    private final String data;
    private Payload payload;

    public OpenPayPageEvent(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public String getUrl() {
        return payload().url;
    }

    public H5ReqParams getParams() {
        return payload().params;
    }

    private Payload payload() {
        if (payload == null) {
            payload = new Gson().fromJson(data, Payload.class);
        }
        return payload;
    }

    private static class Payload {
        String url;
        H5ReqParams params;
    }

    public static class H5ReqParams {
        private int buyTypeId;
        private int buyType;
        private int cardId;
        private String type;
        private int couponId;
        private int memberId;

        public int getBuyTypeId() {
            return buyTypeId;
        }

        public int getBuyType() {
            return buyType;
        }

        public int getCardId() {
            return cardId;
        }

        /** "weipay" or "alipay". */
        public String getType() {
            return type;
        }

        public int getCouponId() {
            return couponId;
        }

        public int getMemberId() {
            return memberId;
        }
    }
}
