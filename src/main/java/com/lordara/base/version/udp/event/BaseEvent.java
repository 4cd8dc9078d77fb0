/*
 * Base for upgrade-flow events: subclasses give actionId and actionName, and all share eventId
 * 0x0504 unless they override it.
 */
package com.lordara.base.version.udp.event;

import java.io.Serializable;

public abstract class BaseEvent implements Serializable {

    public abstract int actionId();

    public abstract String actionName();

    public short eventId() {
        return 0x0504;
    }
}
