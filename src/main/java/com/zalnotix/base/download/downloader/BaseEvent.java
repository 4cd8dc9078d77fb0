/*
 * Reporting event that supplies its own action name and short event id.
 */
package com.zalnotix.base.download.downloader;

import java.io.Serializable;

public abstract class BaseEvent implements Serializable {

    public abstract String actionName();

    public abstract short eventId();

}
