/*
 * Holds integer resource identifiers, one for the app name string and one for a file-paths
 * resource, in nested holder classes that cannot be instantiated.
 */
package com.zalnotix.p2p;

/** @noinspection ALL*/
public final class AppResources {

  private AppResources() { }

  public static final class Strings {

    public static final int app_name = 2131689512;

    private Strings() { }
  }

  public static final class Paths {

    public static final int filepaths = 2131886080;

    private Paths() { }
  }
}
