/*
 * Short reply and push-outcome codes, grouped inside a source-retained annotation that is
 * discarded after compilation while its constants stay usable.
 */
package com.zalnotix.base.push.api.impl;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface MessageCodes {

    @Retention(RetentionPolicy.SOURCE)
    @interface Code {

        short CODE_REPLY_OK = 0x0101;

        short CODE_REPLY_ERROR = 0x0102;

        short CODE_PUSH_ARRIVED = 0x0103;

        short CODE_PUSH_EXPIRED = 0x0104;

        short CODE_PUSH_UNKNOWN = 0x0105;

    }
}
