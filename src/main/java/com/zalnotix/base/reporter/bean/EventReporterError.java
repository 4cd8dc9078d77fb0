/*
 * Checked exception built from another exception's message and that exception's cause, not from
 * the exception itself.
 */
package com.zalnotix.base.reporter.bean;

/**
 * 事件上报失败异常描述类
 */

public class EventReporterError extends Exception {

    public EventReporterError(Exception e) {
        super(e.getMessage(), e.getCause());
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
