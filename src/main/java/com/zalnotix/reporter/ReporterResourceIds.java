/*
 * Holds the integer resource id of the filepaths XML resource for the reporter module.
 */
package com.zalnotix.reporter;

public final class ReporterResourceIds {
  private ReporterResourceIds() {}

  public static final class FilepathIds {
    public static final int filepaths = 2131886080;

    private FilepathIds() {}
  }
}
