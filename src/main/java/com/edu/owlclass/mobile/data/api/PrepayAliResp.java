package com.edu.owlclass.mobile.data.api;

import java.io.Serializable;

/** Alipay prepay order: the signed order string handed to PayTask.payV2. */
public class PrepayAliResp implements Serializable {
    private String response;

    public String getResponse() {
        return response;
    }
}
