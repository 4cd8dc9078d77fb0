/*
 * Package-private interface of the five level methods each logging backend implements; Logger
 * holds one implementation at a time.
 */
package com.lordara.base.debug.logger;

interface Logger2 {

    void verbose(String tag, String msg);

    void debug(String tag, String msg);

    void info(String tag, String msg);

    void warn(String tag, String msg);

    void error(String tag, String msg);
}
