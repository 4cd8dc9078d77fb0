/*
 * Serializable response carrying a single boolean result.
 */
package com.edu.owlclass.mobile.data.api;

import java.io.Serializable;

public class AuthReportResp implements Serializable {
    public boolean result;
}
