// Stand-in for the whiteboard SDK's com.herewhite.sdk.domain.Promise (not served).
package com.herewhite.sdk.domain;

public interface Promise<T> {
    void then(T result);

    void catchEx(SDKError error);
}
