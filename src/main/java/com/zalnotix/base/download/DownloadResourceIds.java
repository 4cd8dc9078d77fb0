/*
 * Integer resource ids for the download module, grouped by type: xml files, styleable attribute
 * arrays, strings and attributes.
 */
package com.zalnotix.base.download;

public final class DownloadResourceIds {
  private DownloadResourceIds() {}

  public static final class XmlIds {
    /**
     * Same value as ReporterResourceIds.FilepathIds.filepaths.
     */
    public static final int filepaths = 2131886080;

    public static final int network_security_config = 2131886081;

    private XmlIds() {}
  }

  public static final class StyleableIds {
    public static final int XMVideoView_xm_mesure_type = 0;

    public static final int XMVideoView_xm_surface_type = 1;

    /**
     * The index constants 0 and 1 above select xm_mesure_type and xm_surface_type within a
     * TypedArray obtained with this array.
     */
    public static final int[] XMVideoView = { 0x7f040294, 0x7f040295 };

    private StyleableIds() {}
  }

  public static final class StringIds {
    public static final int app_name = 2131689512;

    public static final int zalnotix_http_brkl = 2131689686;

    public static final int zalnotix_http_brkl_vc = 2131689687;

    public static final int zalnotix_http_broffline = 2131689688;

    private StringIds() {}
  }

  public static final class AttrIds {
    public static final int xm_mesure_type = 2130969236;

    public static final int xm_surface_type = 2130969237;

    private AttrIds() {}
  }
}
