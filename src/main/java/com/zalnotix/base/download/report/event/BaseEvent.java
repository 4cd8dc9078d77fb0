package com.zalnotix.base.download.report.event;

import java.io.Serializable;

/**
 * 抽象出所有事件都会包含的部分
 *
 * @see HttpEvent
 */
public abstract class BaseEvent implements Serializable {

    /**
     * 事件大类ID
     */
    public abstract int actionId();

    /**
     * 事件小类名称
     */
    public abstract String actionName();

    /**
     * 上报类型
     */
    public abstract short eventId();
}
