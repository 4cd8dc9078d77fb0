/*
 * Response model holding a single result string; HttpReporter's requests are parsed into it.
 */
package com.lordara.base.reporter;

public class HttpReportResult {

    public String result;

    @Override
    public String toString() {
        return "HttpReportResult{" +
                "result='" + result + '\'' +
                '}';
    }
}
