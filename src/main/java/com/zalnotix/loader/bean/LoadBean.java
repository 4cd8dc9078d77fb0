/*
 * Bundles a file id and length with the endpoint Authority and the two listeners used for one
 * load. toString leaves out the listeners.
 */
package com.zalnotix.loader.bean;

import com.zalnotix.loader.api.EventListener;
import com.zalnotix.loader.api.HostListener;

public class LoadBean {
    public String mFileId;
    public int mFileLength;

    public Authority mAuthority;

    public HostListener mHostListener;
    public EventListener mEventListener;

    /**
     * The revListener argument is stored as the host listener.
     */
    public LoadBean(String fileId, int length, Authority authority,
                    HostListener revListener, EventListener eventListener) {
        mFileId = fileId;
        mFileLength = length;
        mAuthority = authority;
        mHostListener = revListener;
        mEventListener = eventListener;
    }

    @Override
    public String toString() {
        return "LoadBean{" +
                "mFileId='" + mFileId + '\'' +
                ", mFileLength=" + mFileLength +
                ", mAuthority=" + mAuthority +
                '}';
    }
}
