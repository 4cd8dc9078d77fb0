/*
 * GET request for the security test-environment endpoint, sent with retries disabled and using
 * "rp" as its second domain name.
 */
package com.lordara.base.host;

import com.zalnotix.base.http.request.GetRequest;

public final class SecTestEnvRequest extends GetRequest {

    public SecTestEnvRequest() {
        setMaxRetry(0);
    }

    @Override
    public String getApi() {
        return "/v2/testenv/sec";
    }

    @Override
    protected String getSecondDomainName() {
        return "rp";
    }
}
