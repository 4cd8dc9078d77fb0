/*
 * Integer resource ids grouped by resource kind in holder classes whose private constructors
 * prevent instantiation.
 */
package com.zalnotix.base.push;

public final class ResourceIds {
  private ResourceIds() {
  }

  public static final class FilePaths {
    public static final int filepaths = 2131886080;

    private FilePaths() {
    }
  }

  public static final class Strings {
    public static final int app_name = 2131689512;

    private Strings() {
    }
  }
}
