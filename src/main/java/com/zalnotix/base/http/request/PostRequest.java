/*
 * Fixes POST defaults (method code 2, port 0, plain http, a non-fixed domain, certificate checking
 * on) and turns the post object into body bytes.
 */
package com.zalnotix.base.http.request;

import com.zalnotix.base.http.codec.HttpCodec;

/**
 * Desc :post请求实现类
 */

public abstract class PostRequest extends BaseRequest {
    @Override
    public int method() {
        return 2;
    }

    @Override
    protected int getPort() {
        return 0;
    }

    @Override
    protected boolean isFixed() {
        return false;
    }

    @Override
    public boolean isHttps() {
        return false;
    }

    @Override
    public byte[] postContent() {
        return encryptContent(getPostObject());
    }

    private byte[] encryptContent(Object content) {
        // Stays an empty array when the content is null or encoding throws, since the exception is
        // only printed.
        byte[] postContent = new byte[0];
        try {
            if (content != null) {
                // Set only by reqUrl; type 1 and types 2 or 3 choose the two encrypting codecs,
                // while any other type, including 0 before reqUrl runs, sends JSON.
                int reqType = getReqType();
                if (reqType == 1) {
                    postContent = HttpCodec.encryptBytes(content);
                }
                else if (reqType == 2 || reqType == 3) {
                    postContent = HttpCodec.encryptBytes48(content);
                }
                else {
                    postContent = HttpCodec.toJsonBytes(content);
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return postContent;
    }

    @Override
    public boolean isCheckHttpsCertificate() {
        return true;
    }
}
