// Stand-in for the whiteboard SDK's com.herewhite.sdk.domain.SDKError (not served).
package com.herewhite.sdk.domain;

public class SDKError extends Exception {
    private final String jsStack;

    public SDKError(String message, String jsStack) {
        super(message);
        this.jsStack = jsStack;
    }

    public String getJsStack() {
        return jsStack;
    }
}
