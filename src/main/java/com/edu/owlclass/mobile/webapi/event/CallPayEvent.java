package com.edu.owlclass.mobile.webapi.event;

import com.google.gson.Gson;

/** The H5 page asks for the native buy page; the data is JSON of {@link CallPay}. */
public class CallPayEvent {
    private final String data;

    public CallPayEvent(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public CallPay getCallPay() {
        return new Gson().fromJson(data, CallPay.class);
    }

    public static class CallPay {
        private int buyType;
        private int id;
        private int channelId;
        private String source;

        public int getBuyType() {
            return buyType;
        }

        public int getId() {
            return id;
        }

        public int getChannelId() {
            return channelId;
        }

        public String getSource() {
            return source;
        }
    }
}
