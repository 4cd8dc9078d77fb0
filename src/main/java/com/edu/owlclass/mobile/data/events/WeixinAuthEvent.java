package com.edu.owlclass.mobile.data.events;

/** The WeChat authorisation succeeded and its login starts (delivered as {@link LoginLoadingEvent}). */
public class WeixinAuthEvent extends LoginLoadingEvent {
}
