/*
 * Holds integer resource ids for three strings and two XML resources used by library code, grouped
 * in nested classes that cannot be instantiated.
 */
package com.zalnotix.base.http;

/**
 * Resource ids referenced from library code.
 */
public final class R2 {
  private R2() {
    // prevent instantiation
  }

  public static final class string {
    private string() {
      // prevent instantiation
    }

    public static final int zalnotix_http_brkl = 2131689686;

    public static final int zalnotix_http_brkl_vc = 2131689687;

    public static final int zalnotix_http_broffline = 2131689688;
  }

  public static final class xml {
    private xml() {
      // prevent instantiation
    }

    public static final int filepaths = 2131886080;

    public static final int network_security_config = 2131886081;
  }
}
