package com.edu.owlclass.mobile.data.events;

/** The WeChat authorisation succeeded. */
public class WeixinAuthEvent {
}
